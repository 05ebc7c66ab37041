/*
 * Handles a send-code result on the UI thread. Code 1 shows a "sent" tip and starts a new
 * 60-second CodeCountDownTimer on the dialog's code button. Any other code shows the returned
 * message as the tip.
 */
package com.ixtemex.unionsdk.sdks.gamesdk.dialog;

import com.ixtemex.unionsdk.util.YnUtil;

final class SendCodeRunnable implements Runnable {

	final SendCodeCallback callback;
	private final int resultCode;
	private final String message;

	SendCodeRunnable(SendCodeCallback codeCallback, int code,
			String msg) {
		callback = codeCallback;
		resultCode = code;
		message = msg;
	}

	@Override
	public final void run() {
		if (resultCode == 1) {
			YnUtil.showTip(BindPhoneDialog.activity, "验证码发送成功，请查收");
			new CodeCountDownTimer(callback.owner,
					callback.owner.verifyCodeText).start();
			return;
		}else {
			YnUtil.showTip(BindPhoneDialog.activity, message);
		}
	}
}
