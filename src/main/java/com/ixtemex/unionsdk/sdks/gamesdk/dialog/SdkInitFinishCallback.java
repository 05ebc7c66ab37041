/*
 * Ends the init chain started by startLogin: whatever code or message arrives, it opens the SDK
 * activity for the saved activity.
 */
package com.ixtemex.unionsdk.sdks.gamesdk.dialog;

import android.app.Activity;

import com.ixtemex.unionsdk.sdks.gamesdk.callback.ErrorCallback;

final class SdkInitFinishCallback implements ErrorCallback {
    private final Activity activity;

    SdkInitFinishCallback(Activity activity) {
	this.activity = activity;
    }

    @Override
    public final void onError(int code, String msg) {
	GameSdkManager.openGameActivity(activity);
    }
}
