/*
 * Applies the send-code result on the UI thread. On result code 1 it shows a sent tip and starts a
 * new CodeCountDownTimer on the fragment's verifyCodeView; otherwise it shows the server message.
 */
package com.ixtemex.unionsdk.sdks.gamesdk.ui;

import com.ixtemex.unionsdk.util.YnUtil;

final class SendCodeResultRunnable implements Runnable {
	private final int resultCode;
	private final String message;
	final RegisterMobileSendCodeCallback parent;

	SendCodeResultRunnable(RegisterMobileSendCodeCallback parent, int resultCode, String message) {
		this.parent = parent;
		this.resultCode = resultCode;
		this.message = message;
	}

	@Override
	public final void run() {
		if (this.resultCode == 1) {
			YnUtil.showTip(this.parent.fragment.getActivity(), "验证码发送成功，请查收");  
			CodeCountDownTimer timer = new CodeCountDownTimer(this.parent.fragment, this.parent.fragment.verifyCodeView);
			//启动倒计时
			timer.start();
		} else {
			YnUtil.showTip(this.parent.fragment.getActivity(), this.message);
		}
	}
}
