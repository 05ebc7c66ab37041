package com.ixtemex.unionsdk.sdks.gamesdk.ui;

import android.view.View;

import com.ixtemex.unionsdk.sdks.gamesdk.dialog.QuickLoginConfirmCallback;
import com.ixtemex.unionsdk.util.YnUtil;

final class SaveScreenshotCallback implements QuickLoginConfirmCallback {
    private final String account;
    private final String userId;
    private final String password;
    private final String sessionId;
    private final String idCardVerify;
    final LoginResultRunnable3 parent;

    SaveScreenshotCallback(LoginResultRunnable3 loginResultRunnable3, String str, String str2, String str3, String str4, String str5) {
        this.parent = loginResultRunnable3;
        this.account = str;
        this.userId = str2;
        this.password = str3;
        this.sessionId = str4;
        this.idCardVerify = str5;
    }

    @Override
    public final void onConfirm(View view) {
        String fileName = this.account + "_register.jpg";
        if (YnUtil.snapShotWithStatusBarAndSave(this.parent.fragment.getActivity(), view, "YnGameSdk/img/", fileName)) {
            YnUtil.showTip(this.parent.fragment.getActivity(), "您的注册信息截图已保存到：YnGameSdk/img/" + fileName, 5000);
        } else {
            YnUtil.showTip(this.parent.fragment.getActivity(), "截图保存失败");
        }
        this.parent.fragment.finishRegister(this.userId, this.account, this.password, this.sessionId, this.idCardVerify);
    }
}
