package com.ixtemex.unionsdk.sdks.gamesdk.ui;

import android.os.CountDownTimer;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtemex.unionsdk.util.DimenUtil;

final class FindPasswordCodeTimer extends CountDownTimer {
    final FindPasswordFragment owner;
    private TextView tvGuardianCode;

    public FindPasswordCodeTimer(FindPasswordFragment owner, TextView tvGuardianCode) {
        super(60000, 1000);
        this.owner = owner;
        this.tvGuardianCode = tvGuardianCode;
    }

    /**
     * 不能点击后的效果
     */
    @Override
    public void onTick(long l) {
        tvGuardianCode.setClickable(false);
        tvGuardianCode.setText("  " + l / 1000 + "秒后可重新获取  ");
        owner.setBackgroundSelector(tvGuardianCode,"yn_dr_common_button_gray_bg");//设置背景颜色为灰色
        LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, DimenUtil.dip.toPx(35));
        tvGuardianCode.setLayoutParams(btnParams);
    }

    /**
     * 可以点击后的效果
     */
    @Override
    public void onFinish() {
        tvGuardianCode.setText("获取验证码");
        tvGuardianCode.setClickable(true);
        owner.setBackgroundSelector(tvGuardianCode,"yn_dr_common_button_orange_bg");//设置背景颜色为橘黄色
        LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(DimenUtil.dip.toPx(100), DimenUtil.dip.toPx(32));
        tvGuardianCode.setLayoutParams(btnParams);
    }

}
