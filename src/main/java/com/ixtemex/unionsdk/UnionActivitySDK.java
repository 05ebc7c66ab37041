/*
 * Forwards each activity lifecycle callback to the platform adapter when one is set, and does
 * nothing otherwise. The adapter field stays null until a subclass assigns it, as UnionSDK.init
 * does, so calls made before that are dropped.
 */
package com.ixtemex.unionsdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.ixtemex.unionsdk.adapter.IAdapter;
import com.ixtemex.unionsdk.inf.IUnionActivitySDK;
import com.ixtemex.unionsdk.util.LoadingProgressDialog;
import com.ixtemex.unionsdk.util.TrackingHelper;

/**
 *  实现Activity整个生命周期
 * 
 */
public class UnionActivitySDK implements IUnionActivitySDK {

	/**
	 * Shared with the Union*Runnable classes in this package, which read it at the moment they
	 * run.
	 */
	protected IAdapter adapter = null;


	@Override
	public void onCreate(Activity activity) {
		if (adapter != null) {
			adapter.onCreate(activity);
		}

	}

	@Override
	public void onStart(Activity activity) {
		if (adapter != null) {
			adapter.onStart(activity);
		}
	}

	@Override
	public void onRestart(Activity activity) {
		if (adapter != null) {
			adapter.onRestart(activity);
		}
	}

	@Override
	public void onResume(Activity activity) {
		if (adapter != null) {
			adapter.onResume(activity);
		}
	}

	@Override
	public void onPause(Activity activity) {
		if (adapter != null) {
			adapter.onPause(activity);
		}
	}

	@Override
	public void onStop(Activity activity) {
		if (adapter != null) {
			adapter.onStop(activity);
		}
	}

	@Override
	public void onDestroy(Activity activity) {
		// Besides notifying the adapter, destroy dismisses the shared loading dialog and shuts
		// down tracking, but only when an adapter exists.
		if (adapter != null) {
			adapter.onDestroy(activity);
			LoadingProgressDialog.getInstance().disProgressDialog();
			TrackingHelper.exit();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		if (adapter != null) {
			adapter.onSaveInstanceState(outState);
		}
	}

	@Override
	public void onActivityResult(Activity activity,int requestCode, int resultCode,Intent data) {
		if (adapter != null) {
			adapter.onActivityResult(activity,requestCode, resultCode, data);
		}
	}

	@Override
	public void onNewIntent(Intent intent) {
		if (adapter != null) {
			adapter.onNewIntent(intent);
		}
	}

	@Override
	public void onBackPressed() {
		if (adapter != null) {
			adapter.onBackPressed();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		if (adapter != null) {
			adapter.onConfigurationChanged(newConfig);
		}
	}

}
