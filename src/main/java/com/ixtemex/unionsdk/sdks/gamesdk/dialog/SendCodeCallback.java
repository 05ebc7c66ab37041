/*
 * Receives the result of the send-code request and moves its handling onto the UI thread. It does
 * this through runOnUiThread on the dialog's static activity, passing the code and message to a
 * SendCodeRunnable.
 */
package com.ixtemex.unionsdk.sdks.gamesdk.dialog;

import com.ixtemex.unionsdk.sdks.gamesdk.callback.ResultCallback;

import java.util.Map;

final class SendCodeCallback implements ResultCallback {

	final BindPhoneDialog owner;

	SendCodeCallback(BindPhoneDialog dialog) {
		this.owner = dialog;
	}

	@Override
	public final void onResult(int code, String msg, Map data) {
		BindPhoneDialog.activity.runOnUiThread(new SendCodeRunnable(this, code, msg));
	}
}
