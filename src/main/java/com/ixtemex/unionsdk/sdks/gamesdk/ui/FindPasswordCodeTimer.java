/*
 * Counts down sixty seconds in one-second ticks after a verification code is sent. Meanwhile the
 * find-password send button stays gray and unclickable, with the seconds left as its label. At the
 * end the orange, clickable button comes back.
 */
package com.ixtemex.unionsdk.sdks.gamesdk.ui;

import android.os.CountDownTimer;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtemex.unionsdk.util.DimenUtil;

final class FindPasswordCodeTimer extends CountDownTimer {
    final FindPasswordFragment owner;
    private TextView sendButton;

    public FindPasswordCodeTimer(FindPasswordFragment owner, TextView sendButton) {
        // 60000 ms total with a 1000 ms interval; nothing happens until start() is called, as
        // SendCodeResultTask does.
        super(60000, 1000);
        this.owner = owner;
        this.sendButton = sendButton;
    }

    /**
     * 不能点击后的效果
     */
    @Override
    public void onTick(long millisUntilFinished) {
        sendButton.setClickable(false);
        // Integer division drops the fraction, so 59400 ms left shows 59.
        sendButton.setText("  " + millisUntilFinished / 1000 + "秒后可重新获取  ");
        owner.setBackgroundSelector(sendButton,"yn_dr_common_button_gray_bg");//设置背景颜色为灰色
        LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, DimenUtil.dip.toPx(35));
        sendButton.setLayoutParams(btnParams);
    }

    /**
     * 可以点击后的效果
     */
    @Override
    public void onFinish() {
        sendButton.setText("获取验证码");
        sendButton.setClickable(true);
        owner.setBackgroundSelector(sendButton,"yn_dr_common_button_orange_bg");//设置背景颜色为橘黄色
        LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(DimenUtil.dip.toPx(100), DimenUtil.dip.toPx(32));
        sendButton.setLayoutParams(btnParams);
    }

}
