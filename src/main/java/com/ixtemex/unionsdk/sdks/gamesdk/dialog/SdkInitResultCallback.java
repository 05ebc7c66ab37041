/*
 * Handles the init request: code 1 moves on to the version check and passes the caller's callback
 * down the chain; any other code goes straight to that callback with the server's code and
 * message.
 */
package com.ixtemex.unionsdk.sdks.gamesdk.dialog;

import android.app.Activity;

import com.ixtemex.unionsdk.sdks.gamesdk.callback.ErrorCallback;
import com.ixtemex.unionsdk.sdks.gamesdk.callback.ResultCallback;
import com.ixtemex.unionsdk.sdks.gamesdk.request.SdkRequestManager;

import java.util.Map;

final class SdkInitResultCallback implements ResultCallback {
    private final ErrorCallback callback;
    private final Activity activity;

    SdkInitResultCallback(Activity activity, ErrorCallback callback) {
	this.activity = activity;
	this.callback = callback;
    }

    @Override
    public final void onResult(int code, String msg, Map ext) {
	if (code == 1) {
	    SdkRequestManager.getInstance().checkVersion(activity, new UpdateCheckCallback(this, activity, callback));
	} else {
	    callback.onError(code, msg);
	}
    }
}
