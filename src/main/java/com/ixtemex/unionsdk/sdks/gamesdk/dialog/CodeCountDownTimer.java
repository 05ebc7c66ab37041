/*
 * Runs the 60-second cooldown of the get-code button. On each one-second tick the button stays
 * disabled and gray, sizes to its content, and shows the remaining seconds. When the timer
 * finishes, the button becomes a clickable 100x32 dp orange button again.
 */
package com.ixtemex.unionsdk.sdks.gamesdk.dialog;

import android.os.CountDownTimer;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtemex.unionsdk.util.DimenUtil;

final class CodeCountDownTimer extends CountDownTimer {

	private TextView codeButton;
	final BindPhoneDialog owner;

	public CodeCountDownTimer(BindPhoneDialog dialog,
			TextView textView) {
		// The total is 60,000 ms with a 1,000 ms tick interval.
		super(60000L, 1000L);
		owner = dialog;
		this.codeButton = textView;
	}

	@Override
	public void onFinish() {
		// This restores both the label and the fixed size that onTick replaced.
		codeButton.setText("获取验证码");
		codeButton.setClickable(true);
		BindPhoneDialog.setLayoutBackground(codeButton,
				"yn_dr_common_button_orange_bg");
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				DimenUtil.dip.toPx(100.0F), DimenUtil.dip.toPx(32.0F));
		this.codeButton.setLayoutParams(layoutParams);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		codeButton.setClickable(false);
		// Integer division rounds down: 59,400 ms left shows 59, and 999 ms shows 0.
		codeButton.setText("  " + millisUntilFinished / 1000L + "秒后可重新获取  ");
		BindPhoneDialog.setLayoutBackground(codeButton,
				"yn_dr_common_button_gray_bg");
		// Wrap-content width lets the longer countdown text fit. The height is 35 dp, while the
		// finished button uses 32 dp.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, DimenUtil.dip.toPx(35.0F));
		this.codeButton.setLayoutParams(layoutParams);
	}
}
