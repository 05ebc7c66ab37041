/*
 * Runs on a background thread for each logout, waits half a second off the UI thread, then posts a
 * LogoutResultTask to the activity's UI thread with the same outcome, listener and error details.
 */
package com.ixtemex.unionsdk.helper;

import android.app.Activity;

import com.ixtemex.unionsdk.listener.UsListener;

final class LogoutDelayTask  implements Runnable {
	
	private final Activity activity;
	private final boolean success;
	private final UsListener listener;
	private final int code;
	private final String message;
	
	LogoutDelayTask(Activity activity, boolean success, UsListener listener, int errCode, String errDesc) {
		this.activity = activity;
		this.success = success;
		this.listener = listener;
		this.code = errCode;
		this.message = errDesc;
	}
	
	@Override
	public final void run() {
		try {
			Thread.sleep(500L);
			this.activity.runOnUiThread(
					new LogoutResultTask(this, this.success, this.listener, this.code, this.message));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

}
