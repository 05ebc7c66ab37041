package com.ixtemex.unionsdk.helper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.ixtemex.unionsdk.util.UpdateDialogListener;
import com.ixtemex.unionsdk.util.YnLog;
import com.ixtemex.unionsdk.util.YnUtil;

final class UpdateLinkAction implements UpdateDialogListener {
	
	private final String url;
	private final Activity activity;
	private final boolean forceExit;

	UpdateLinkAction(String url, Activity activity, boolean forceExit) {
		this.url = url;
		this.activity = activity;
		this.forceExit = forceExit;
	}

	@Override
	public final void onDownload() {
		try {
			Uri uri = Uri.parse(this.url);
			Intent intent = new Intent("android.intent.action.VIEW", uri);
			this.activity.startActivity(intent);
		}catch (ActivityNotFoundException e) {
			YnLog.e(e.getMessage(), e);
			YnUtil.showTip(this.activity,"非法的更新链接，请联系GM解决");
		}
	}

	@Override
	public final void onCancel() {
		// Exits the process when the dialog is cancelled and forceExit is false; with forceExit
		// true, cancel does nothing here.
		if (!this.forceExit) {
			System.exit(0);
		}
	}
	
}
