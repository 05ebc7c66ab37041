/*
 * Prepares a support Fragment whose view comes from a layout inflated by name rather than from the
 * given inflater. A subclass calls loadResources from onCreate, which stores a ResourceHelper and
 * inflates rootView early. onCreateView then returns that view, and onActivityCreated hands it to
 * initViews. The background and image setters use the stored helper, so loadResources must have
 * run before them.
 */
package com.ixtemex.unionsdk.resource.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixtemex.unionsdk.resource.common.ResourceHelper;
import com.ixtemex.unionsdk.resource.common.SdkViewUtils;

public class BaseFragment extends Fragment {

	protected View rootView;
	protected ResourceHelper resources;

	protected final void loadResources(Bundle savedInstanceState, String resName) {
		// Runs Fragment.onCreate itself, so it takes the place of the super call in a subclass's
		// onCreate; both helper lookups use getActivity, which must be attached by then.
		super.onCreate(savedInstanceState);
		// 加载资源
		if (resources == null) {
			resources = ResourceHelper.getInstance(getActivity());
		}

		if(!TextUtils.isEmpty(resName)){
			rootView = ResourceHelper.getInstance(getActivity()).inflateLayout(resName);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Null when loadResources got an empty name or was never called, leaving the fragment with
		// no UI.
		return rootView;
	}

	// 子类重写该方法获取view对象
	public void initViews(View rootView) {

	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initViews(rootView);
	}

	/**
	 * 设置背景图片资源。
	 * @param view 需要设置的View
	 * @param resName 图片名
	 */
	public final void setBackgroundResource(View view, String resName) {
		SdkViewUtils.setBackground(view, resources.getDrawable(resName, false));
	}


	/**
	 * 用getXmlDrawable加载的资源设置背景。
	 * @param view 需要设置的View
	 * @param resName 资源名
	 */
	public final void setBackgroundSelector(View view, String resName) {
		SdkViewUtils.setBackground(view, resources.getXmlDrawable(resName));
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
