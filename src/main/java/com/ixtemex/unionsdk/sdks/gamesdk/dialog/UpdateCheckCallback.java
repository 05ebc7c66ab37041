/*
 * Handles the version check in the init chain. Code 1 means an update is available, and an update
 * dialog shows the download url, version name and size from ext. Any other code with a non-null
 * ext marks init finished and fetches the notice; a null ext reports code 2 to the caller.
 */
package com.ixtemex.unionsdk.sdks.gamesdk.dialog;

import android.app.Activity;

import com.ixtemex.unionsdk.define.UnionPlatform;
import com.ixtemex.unionsdk.helper.UsLocalSaveHelper;
import com.ixtemex.unionsdk.sdks.gamesdk.callback.ErrorCallback;
import com.ixtemex.unionsdk.sdks.gamesdk.callback.ResultCallback;
import com.ixtemex.unionsdk.sdks.gamesdk.request.SdkRequestManager;
import com.ixtemex.unionsdk.util.UpdateDialog;
import com.ixtemex.unionsdk.util.YnUtil;

import java.util.Map;

final class UpdateCheckCallback implements ResultCallback {
    final SdkInitResultCallback parent;

    private final Activity activity;
    private final ErrorCallback callback;

    UpdateCheckCallback(SdkInitResultCallback parent, Activity activity, ErrorCallback callback) {
	this.parent = parent;
	this.activity = activity;
	this.callback = callback;
    }

    @Override
    public final void onResult(int code, String resultMessage, Map ext) {
	// Unchecked assignment: ext is expected to hold string values.
	Map<String, String> extInfo = ext;

	if (code == 1) {
	    // On code 1, ext must be non-null and carry a flag entry, or this line throws
	    // NullPointerException.
	    String flag = extInfo.get("flag");
	    // A flag of "1" is a forced update: the dialog can't be dismissed and cancelling it finishes
	    // the activity; any other flag is optional and cancelling goes on to the notice fetch.
	    if (flag.equals("1")) {
		String url = extInfo.get("filepath");
		String version = extInfo.get("version_name");
		String size = extInfo.get("size");
		UpdateDialog updateDialog = new UpdateDialog(activity, false, new UpdateDownloadListener(url, activity, true, callback, resultMessage));
		updateDialog.setTitle(YnUtil.getAppName(activity) + " 有新的版本啦！");
		updateDialog.setVersion(version);
		updateDialog.setSize(size);
		updateDialog.show();
	    } else {
		String url = extInfo.get("filepath");
		String version = extInfo.get("version_name");
		String size = extInfo.get("size");
		UpdateDialog updateDialog = new UpdateDialog(activity, true, new UpdateDownloadListener(url, activity, false, callback, resultMessage));
		updateDialog.setTitle(YnUtil.getAppName(activity) + " 有新的版本啦！");
		updateDialog.setVersion(version);
		updateDialog.setSize(size);
		updateDialog.show();
	    }
	} else {
	    if (extInfo != null) {
		// Init is marked finished before the notice fetch, so a failed notice still leaves init
		// counted as finished.
		UsLocalSaveHelper.getInstance().setSdkInitFinished(UnionPlatform.SDK_YN7725);
		SdkRequestManager.getInstance().fetchNotice(activity, new NoticeResultCallback(activity, callback, resultMessage));
	    } else
		callback.onError(2, resultMessage);
	}
    }
}
