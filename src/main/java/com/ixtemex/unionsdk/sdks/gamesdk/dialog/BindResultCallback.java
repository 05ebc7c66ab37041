/*
 * Receives the result of the bind-phone request and moves its handling onto the UI thread. It does
 * this through runOnUiThread on the dialog's static activity, passing only the code and message to
 * a BindResultRunnable.
 */
package com.ixtemex.unionsdk.sdks.gamesdk.dialog;

import com.ixtemex.unionsdk.sdks.gamesdk.callback.ResultCallback;

import java.util.Map;

final class BindResultCallback implements ResultCallback {

	final BindPhoneDialog owner;

	BindResultCallback(BindPhoneDialog dialog) {
		this.owner = dialog;
	}

	@Override
	public final void onResult(int code, String msg, Map data) {
		BindPhoneDialog.activity.runOnUiThread(new BindResultRunnable(this, code,
				msg));
	}
}
