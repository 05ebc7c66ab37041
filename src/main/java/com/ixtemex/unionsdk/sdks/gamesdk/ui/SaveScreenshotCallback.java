/*
 * Handles confirmation of the quick-registration info dialog. It tries to save a screenshot of the
 * given view, status bar included, under YnGameSdk/img/ with a name built from the account. It
 * shows a tip for success or failure, then always calls finishRegister, so a failed screenshot
 * does not stop registration.
 */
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
    final RegisterResultRunnable parent;

    SaveScreenshotCallback(RegisterResultRunnable parent, String account, String userId, String password, String sessionId, String idCardVerify) {
        this.parent = parent;
        this.account = account;
        this.userId = userId;
        this.password = password;
        this.sessionId = sessionId;
        this.idCardVerify = idCardVerify;
    }

    @Override
    public final void onConfirm(View view) {
        // For the account "abc123" the file is named "abc123_register.jpg".
        String fileName = this.account + "_register.jpg";
        if (YnUtil.snapShotWithStatusBarAndSave(this.parent.fragment.getActivity(), view, "YnGameSdk/img/", fileName)) {
            YnUtil.showTip(this.parent.fragment.getActivity(), "您的注册信息截图已保存到：YnGameSdk/img/" + fileName, 5000);
        } else {
            YnUtil.showTip(this.parent.fragment.getActivity(), "截图保存失败");
        }
        this.parent.fragment.finishRegister(this.userId, this.account, this.password, this.sessionId, this.idCardVerify);
    }
}
