/*
 * Carries the account, user id, session id and ID-card-verify flag through the bind-phone dialog.
 * Confirming and cancelling both call the fragment's checkRealNameAndLogin with the same values,
 * so the user's choice in that dialog does not change the next step.
 */
package com.ixtemex.unionsdk.sdks.gamesdk.ui;

import com.ixtemex.unionsdk.sdks.gamesdk.dialog.ClickCallback;

final class BindVerifyCallback implements ClickCallback {
    private final String account;
    private final String userId;
    private final String sessionId;
    private final String idCardVerify;
    final RegisterFragment fragment;

    BindVerifyCallback(RegisterFragment fragment, String account, String userId, String sessionId, String idCardVerify) {
        this.fragment = fragment;
        this.account = account;
        this.userId = userId;
        this.sessionId = sessionId;
        this.idCardVerify = idCardVerify;
    }

    @Override
    public final void onConfirm() {
        this.fragment.checkRealNameAndLogin(this.account, this.userId, this.sessionId, this.idCardVerify);
    }

    @Override
    public final void onCancel() {
        this.fragment.checkRealNameAndLogin(this.account, this.userId, this.sessionId, this.idCardVerify);
    }
}
