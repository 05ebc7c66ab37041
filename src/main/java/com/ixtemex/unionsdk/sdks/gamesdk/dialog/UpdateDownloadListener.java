package com.ixtemex.unionsdk.sdks.gamesdk.dialog;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.ixtemex.unionsdk.util.YnLog;
import com.ixtemex.unionsdk.util.YnUtil;

/**
 * Opens the update URL in any VIEW handler. Cancelling finishes the activity only when the update
 * is not forced.
 */
final class UpdateDownloadListener implements com.ixtemex.unionsdk.util.UpdateDialogListener {
    private final String url;
    private final Activity activity;
    private final boolean forced;

    UpdateDownloadListener(String url, Activity activity, boolean t) {
	this.url = url;
	this.activity = activity;
	this.forced = t;
    }

    @Override
    public final void onDownload() {
	try {
	    // An unparseable or unhandled URL ends in ActivityNotFoundException, which shows a tip
	    // instead of crashing.
	    final Uri uri = Uri.parse(url);
	    final Intent intent = new Intent("android.intent.action.VIEW", uri);
	    activity.startActivity(intent);
	} catch (ActivityNotFoundException e) {
	    YnLog.e(e.getMessage(), e);
	    YnUtil.showTip(activity, "非法的更新链接，请联系GM解决");
	}
    }

    @Override
    public final void onCancel() {
	if (!this.forced) {
	    activity.finish();
	}
    }
}
