/*
 * Listener for the update dialog built by the version check. It holds the url, the forced flag and
 * the caller's callback and message, and either opens the url or, on cancel, ends or continues the
 * init chain.
 */
package com.ixtemex.unionsdk.sdks.gamesdk.dialog;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.ixtemex.unionsdk.define.UnionPlatform;
import com.ixtemex.unionsdk.helper.UsLocalSaveHelper;
import com.ixtemex.unionsdk.sdks.gamesdk.callback.ErrorCallback;
import com.ixtemex.unionsdk.sdks.gamesdk.request.SdkRequestManager;
import com.ixtemex.unionsdk.util.YnLog;
import com.ixtemex.unionsdk.util.YnUtil;

/**
 * Opens the update URL in any VIEW handler. Cancelling finishes the activity when the update is
 * forced, and otherwise goes on with init (the notice fetch).
 */
final class UpdateDownloadListener implements com.ixtemex.unionsdk.util.UpdateDialogListener {
    private final String url;
    private final Activity activity;
    private final boolean forced;
    private final ErrorCallback callback;
    private final String message;

    UpdateDownloadListener(String url, Activity activity, boolean forced, ErrorCallback callback, String message) {
	this.url = url;
	this.activity = activity;
	this.forced = forced;
	this.callback = callback;
	this.message = message;
    }

    @Override
    public final void onDownload() {
	try {
	    // Uri.parse doesn't validate the url; a bad url shows up only as ActivityNotFoundException
	    // when no app handles it, and the user then gets a tip.
	    final Uri uri = Uri.parse(url);
	    final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
	    activity.startActivity(intent);
	} catch (ActivityNotFoundException e) {
	    YnLog.e(e.getMessage(), e);
	    YnUtil.showTip(activity, "非法的更新链接，请联系GM解决");
	}
    }

    @Override
    public final void onCancel() {
	if (this.forced) {
	    // Finishing the activity leaves init unfinished, so a forced update can't be skipped.
	    activity.finish();
	} else {
	    UsLocalSaveHelper.getInstance().setSdkInitFinished(UnionPlatform.SDK_YN7725);
	    SdkRequestManager.getInstance().fetchNotice(activity, new NoticeResultCallback(activity, callback, message));
	}
    }
}
