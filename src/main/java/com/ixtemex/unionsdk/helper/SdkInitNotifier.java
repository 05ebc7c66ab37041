package com.ixtemex.unionsdk.helper;

import android.app.Activity;

import com.ixtemex.unionsdk.inf.IUnionRequestCallback;
import com.ixtemex.unionsdk.listener.UsListener;
import com.ixtemex.unionsdk.util.AnnouncementDialog;

import java.util.Map;

final class SdkInitNotifier implements IUnionRequestCallback {
	
	private final Activity activity;
	private final UsListener listener;
	
	SdkInitNotifier(Activity activity, UsListener listener) {
		this.activity = activity;
		this.listener = listener;
	}
	
	@Override
	public final void onUnionSDKRequestCallback(int respStat, String respMsg, Map data) {
		// Status 1 shows the announcement; onInitSuccess then waits for InitDoneListener. Any
		// other status reports success at once.
		if (respStat == 1) {
			AnnouncementDialog dialog = new AnnouncementDialog(this.activity,
					new InitDoneListener(this, listener));
			// The dialog is shown before setContent fills it with the reply data.
			dialog.show();
			dialog.setContent(data);
		} else {
			listener.onInitSuccess();
		}
	}
	
}
