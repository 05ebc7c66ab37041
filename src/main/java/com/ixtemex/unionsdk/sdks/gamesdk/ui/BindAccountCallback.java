/*
 * Click callback for the bind-phone prompt shown after login. On confirm and on cancel alike, it
 * passes the captured account, user id, session id and verification flag to the login fragment's
 * realNameValidate, so either choice continues the same login path.
 */
package com.ixtemex.unionsdk.sdks.gamesdk.ui;

import com.ixtemex.unionsdk.sdks.gamesdk.dialog.ClickCallback;

final class BindAccountCallback implements ClickCallback {
    final LoginResultRunnable outer;
    private final String account;
    private final String userId;
    private final String sessionId;
    private final String verifyFlag;

    BindAccountCallback(LoginResultRunnable outer, String account, String userId, String sessionId, String verifyFlag) {
        this.outer = outer;
        this.account = account;
        this.userId = userId;
        this.sessionId = sessionId;
        this.verifyFlag = verifyFlag;
    }

    @Override
    public final void onConfirm() {
        this.outer.fragment.realNameValidate(this.account, this.userId, this.sessionId, this.verifyFlag);
    }

    @Override
    public final void onCancel() {
        this.outer.fragment.realNameValidate(account, this.userId, this.sessionId, this.verifyFlag);
    }
}
