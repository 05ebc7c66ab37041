/*
 * Applies a bind-phone result on the UI thread. Code 1 counts as success: the phone is recorded, a
 * tip is shown, the dialog is dismissed and the optional confirm callback fires. Any other code
 * shows the returned message as the tip.
 */
package com.ixtemex.unionsdk.sdks.gamesdk.dialog;

import com.ixtemex.unionsdk.util.YnUtil;

final class BindResultRunnable implements Runnable {

	final BindResultCallback callback;
	private final int resultCode;
	private final String message;

	BindResultRunnable(BindResultCallback resultCallback, int code,
			String msg) {
		callback = resultCallback;
		resultCode = code;
		message = msg;
	}

	@Override
	public final void run() {
		if (resultCode == 1) {
			// The bound phone number is stored in GameState.
			GameState.getInstance().setBoundPhone(callback.owner.phone);
			YnUtil.showTip(BindPhoneDialog.activity, "手机号绑定成功");
			// The dialog is dismissed before onConfirm runs, so the callback always sees the
			// dialog already closed.
			this.callback.owner.dismiss();
			if (this.callback.owner.callback != null) {
				this.callback.owner.callback.onConfirm();
			}
		}else {
			YnUtil.showTip(BindPhoneDialog.activity, message);
		}
	}
}
