/*
 * Receives the activation reply: status 1 moves init on to a version check whose reply goes to a
 * VersionCheckCallback, and any other status reports init failure.
 */
package com.ixtemex.unionsdk.helper;

import android.app.Activity;

import com.ixtemex.unionsdk.inf.IUnionRequestCallback;
import com.ixtemex.unionsdk.listener.UsListener;
import com.ixtemex.unionsdk.net.ApiManager;

import java.util.Map;

final class ActivateCallback implements IUnionRequestCallback {
	
	private final Activity activity;
	private final UsListener listener;
	
	ActivateCallback(Activity activity, UsListener listener) {
		this.activity = activity;
		this.listener = listener;
	}

	@Override
	public final void onUnionSDKRequestCallback(int respStat, String respMsg, Map data) {
		if (respStat == 1) {
			ApiManager.getInstance().checkVersion(
					this.activity,
					new VersionCheckCallback(this, activity, listener));
		} else {
			// Passes the server status and message through unchanged, with 2 as the first
			// argument.
			listener.onInitFailed(2, respStat, respMsg);
		}

	}
	
}
