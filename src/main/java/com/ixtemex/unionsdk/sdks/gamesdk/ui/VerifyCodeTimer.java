/*
 * Counts down 60 seconds in 1-second ticks on the unbind screen's get-code button. Each tick makes
 * the button unclickable, shows the seconds left, and turns it gray at wrap-content width and 35
 * dp height. At the end it restores the label, clickability and orange background at 100 by 32 dp.
 */
package com.ixtemex.unionsdk.sdks.gamesdk.ui;

import android.os.CountDownTimer;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtemex.unionsdk.util.DimenUtil;

final class VerifyCodeTimer extends CountDownTimer {
    final UnbindPhoneFragment fragment;
    private TextView button;

    public VerifyCodeTimer(UnbindPhoneFragment fragment, TextView button) {
        super(60000, 1000);
        this.fragment = fragment;
        this.button = button;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setClickable(false);
        // Integer division truncates, so 59,998 ms left shows 59.
        button.setText( "  " + (millisUntilFinished / 1000)+"秒后可重新获取  ");
        fragment.setBackgroundSelector(button, "yn_dr_common_button_gray_bg");
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, DimenUtil.dip.toPx(35.0F));
        button.setLayoutParams(params);
    }

    @Override
    public void onFinish() {
        button.setText("获取验证码");
        button.setClickable(true);
        fragment.setBackgroundSelector(button, "yn_dr_common_button_orange_bg");
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DimenUtil.dip.toPx(100.0F), DimenUtil.dip.toPx(32.0F));
        button.setLayoutParams(params);
    }


}
