/*
 * Last step of the init chain, handling the notice request. Code 1 shows an announcement dialog
 * filled from ext, and its confirm callback reports to the caller; any other code reports right
 * away. Either way the caller's callback receives code 1 with the message carried from the version
 * check.
 */
package com.ixtemex.unionsdk.sdks.gamesdk.dialog;

import android.app.Activity;

import com.ixtemex.unionsdk.sdks.gamesdk.callback.ErrorCallback;
import com.ixtemex.unionsdk.sdks.gamesdk.callback.ResultCallback;
import com.ixtemex.unionsdk.util.AnnouncementDialog;

import java.util.Map;

final class NoticeResultCallback implements ResultCallback {
    private final String message;
    private final ErrorCallback callback;

    private final Activity activity;

    NoticeResultCallback(Activity activity, ErrorCallback callback, String message) {
	this.activity = activity;
	this.callback = callback;
	this.message = message;
    }

    @Override
    public final void onResult(int code, String resultMessage, Map ext) {
	if (code == 1) {
	    AnnouncementDialog dialog = new AnnouncementDialog(activity, new DialogConfirmListener(this, callback, message));
	    dialog.show();
	    dialog.setContent(ext);
	} else {
	    callback.onError(1, message);
	}
    }
}
