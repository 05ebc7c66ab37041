/*
 * Process-wide singleton that forwards Activity events to a channel adapter built by
 * AdapterFactory. It chooses what to forward by the channel name read at construction. Only
 * onCreate and onNewIntent act; every other hook is empty. onCreate builds a new adapter on each
 * call, so onNewIntent uses the adapter from the latest onCreate, and forwards nothing before one
 * has run.
 */
package com.ixtemex.unionsdk.helper;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.ixtemex.unionsdk.adapter.AdapterFactory;
import com.ixtemex.unionsdk.adapter.IAdapter;
import com.ixtemex.unionsdk.inf.IUnionActivitySDK;

/**
 * 适配器转发帮助类
 * 
 */
public class SDKAdapterHelper implements IUnionActivitySDK {
	
	private static SDKAdapterHelper instance = null;
	private IAdapter adapter = null;
	private String sdkName = "";
	/**
	 * Set only by the first channel branch in onCreate, so a first onCreate can be told apart from
	 * a later one with a different activity.
	 */
	private Activity activity = null;
	
	public SDKAdapterHelper(){
		// The channel name is read once here; if setUnionConfig has not yet run, sdkName stays "",
		// and a config without the name gives null; then no channel branch below matches.
		sdkName = UnionConfigParamsHelper.getInstance().getSDKName();
	}
	
	public static SDKAdapterHelper getInstance() {
		if (instance == null) {
			instance = new SDKAdapterHelper();
		}
		return instance;
	}

	@Override
	public void onCreate(Activity activity) {
		//创建adapter
		adapter = AdapterFactory.createAdapter(activity);
		
		//如果是应用宝，在onCreate传递过来后，在做初始化
        if("yingyongbao".equals(sdkName) && (adapter != null)){
        	// A first call, or a repeat with the same activity, goes to adapter.onCreate; a later
        	// call with a different activity goes to onExtend instead.
        	if ((this.activity != null) && !(this.activity.equals(activity))) {
        		adapter.onExtend(activity);
			}else {
				adapter.onCreate(activity);
			}
        	this.activity = activity;
	    }
        
        //如果是百度，初始化百度渠道配置参数
        if("baidu".equals(sdkName) && (adapter != null)){
        	adapter.initSDK(activity);
	    }
        
        //如果是阿里UC，扩展初始化activity
        if("uc".equals(sdkName) && (adapter != null)){
        	adapter.onExtend(activity);
	    }
	}

	@Override
	public void onStart(Activity activity) {
		
	}

	@Override
	public void onRestart(Activity activity) {
		
	}

	@Override
	public void onResume(Activity activity) {
		
	}


	@Override
	public void onPause(Activity activity) {
		
	}

	@Override
	public void onStop(Activity activity) {
		
	}

	@Override
	public void onDestroy(Activity activity) {
		
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		
	}

	@Override
	public void onActivityResult(Activity activity, int requestCode,
			int resultCode, Intent data) {
		
	}

	@Override
	public void onNewIntent(Intent intent) {
		//应用宝和以tt结尾的渠道，转发onNewIntent
        if("yingyongbao".equals(sdkName) && (adapter != null)){
        	adapter.onNewIntent(intent);
	    }
        
        // Unlike the equals calls above, which accept a null argument, endsWith is called on
        // sdkName itself, so the null check is needed here.
        if(sdkName != null && sdkName.endsWith("tt") && (adapter != null)){
        	adapter.onNewIntent(intent);
        }
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		
	}

	@Override
	public void onBackPressed() {
		
	}

	
}
