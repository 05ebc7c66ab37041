/*
 * Runs a 60-second countdown, ticking once per second, on the verification-code send button of
 * RegisterMobileFragment. While ticking, the button is unclickable, gray and shows the seconds
 * left. On finish it becomes clickable and orange again, with its label restored.
 */
package com.ixtemex.unionsdk.sdks.gamesdk.ui;

import android.os.CountDownTimer;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtemex.unionsdk.util.DimenUtil;

final class CodeCountDownTimer extends CountDownTimer
{
  private TextView sendButton;
  final RegisterMobileFragment fragment;

  public CodeCountDownTimer(RegisterMobileFragment fragment, TextView sendButton)
  {
    super(60000L, 1000L);
    this.fragment = fragment;
    this.sendButton = sendButton;
  }

  @Override
  public final void onTick(long millisUntilFinished)
  {
    this.sendButton.setClickable(false);
    // Integer division of millisUntilFinished by 1000 gives the seconds shown, so 45300 ms
    // displays 45.
    this.sendButton.setText("  "+millisUntilFinished / 1000L + "秒后可重新获取  ");
    this.fragment.setBackgroundSelector(this.sendButton, "yn_dr_common_button_gray_bg");
    LinearLayout.LayoutParams lp = 
    new LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT,
        DimenUtil.dip.toPx(35.0F));
	
    this.sendButton.setLayoutParams(lp);
  }

  @Override
  public final void onFinish() {
    this.sendButton.setText("获取验证码");
    this.sendButton.setClickable(true);
    this.fragment.setBackgroundSelector(this.sendButton, "yn_dr_common_button_orange_bg");
    // Finish uses a fixed 100x32 dip size, unlike the wrap-content width used while counting.
    LinearLayout.LayoutParams lp = 
    new LinearLayout.LayoutParams(
        DimenUtil.dip.toPx(100.0F),
        DimenUtil.dip.toPx(32.0F));
	
    this.sendButton.setLayoutParams(lp);
  }
}
