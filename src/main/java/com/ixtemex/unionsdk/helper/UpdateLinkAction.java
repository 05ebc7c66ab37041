/*
 * Button handler for the update dialog. Download opens the update URL in whichever app handles
 * ACTION_VIEW. Cancel either exits or resumes init depending on forceExit, which
 * VersionCheckCallback sets to true for forced updates.
 */
package com.ixtemex.unionsdk.helper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.ixtemex.unionsdk.listener.UsListener;
import com.ixtemex.unionsdk.net.ApiManager;
import com.ixtemex.unionsdk.util.UpdateDialogListener;
import com.ixtemex.unionsdk.util.YnLog;
import com.ixtemex.unionsdk.util.YnUtil;

final class UpdateLinkAction implements UpdateDialogListener {
	
	private final String url;
	private final Activity activity;
	private final boolean forceExit;
	private final UsListener listener;

	UpdateLinkAction(String url, Activity activity, boolean forceExit, UsListener listener) {
		this.url = url;
		this.activity = activity;
		this.forceExit = forceExit;
		this.listener = listener;
	}

	@Override
	public final void onDownload() {
		try {
			// Uri.parse does not validate the link. A link that no activity can handle surfaces as
			// ActivityNotFoundException, and only a tip is shown; init does not continue from
			// here.
			Uri uri = Uri.parse(this.url);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			this.activity.startActivity(intent);
		}catch (ActivityNotFoundException e) {
			YnLog.e(e.getMessage(), e);
			YnUtil.showTip(this.activity,"非法的更新链接，请联系GM解决");
		}
	}

	@Override
	public final void onCancel() {
		// A forced update exits the process when cancelled; an optional one goes on with init
		// (announcement, then onInitSuccess).
		if (this.forceExit) {
			System.exit(0);
		} else {
			ApiManager.getInstance().getAnnouncement(this.activity, new SdkInitNotifier(this.activity, this.listener));
		}
	}
	
}
