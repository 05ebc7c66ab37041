/*
 * Gives SDK activities a layout loaded by resource name. A subclass calls loadLayout from its
 * onCreate. That call runs the framework onCreate, keeps a ResourceHelper and inflates the named
 * layout as content view, then calls initView and afterLayoutLoaded in that order.
 * setImageFromResource needs the helper that loadLayout stores.
 */
package com.ixtemex.unionsdk.resource.base;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.ixtemex.unionsdk.resource.common.ResourceHelper;
import com.ixtemex.unionsdk.resource.common.SdkViewUtils;

public class BaseActivity extends Activity {

	protected View contentView;
	protected ResourceHelper resources;

	protected final void loadLayout(Bundle savedInstanceState, String resName) {
		super.onCreate(savedInstanceState);
		// 加载资源
		if (resources == null) {
			resources = ResourceHelper.getInstance(this.getApplicationContext());
		}
		// With an empty or null name nothing is inflated, contentView stays null and neither hook
		// runs.
		if(!TextUtils.isEmpty(resName)){
			contentView = ResourceHelper.getInstance(this).inflateLayout(resName);
			setContentView(contentView);
			initView(contentView);
			afterLayoutLoaded();
		}
	}

	// 子类重写该方法获取view对象
	public void initView(View rootView) {

	}

	// 布局加载完成后调用，子类可重写
	public void afterLayoutLoaded() {

	}

	/**
	 * 给ImageView设置资源中的图片。
	 * @param view    ImageView
	 * @param resName 图片资源名
	 */
	public final void setImageFromResource(ImageView view, String resName) {
		SdkViewUtils.setImageFromDrawable(view, resources.getDrawable(resName, false));
	}
}
