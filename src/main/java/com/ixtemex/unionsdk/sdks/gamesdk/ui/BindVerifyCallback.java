package com.ixtemex.unionsdk.sdks.gamesdk.ui;

import com.ixtemex.unionsdk.sdks.gamesdk.dialog.ClickCallback;

final class BindVerifyCallback implements ClickCallback {
    private final String account;
    private final String userId;
    private final String sessionId;
    private final String idCardVerify;
    final RegisterFragment fragment;

    BindVerifyCallback(RegisterFragment registerFragment, String str, String str2, String str3, String str4) {
        this.fragment = registerFragment;
        this.account = str;
        this.userId = str2;
        this.sessionId = str3;
        this.idCardVerify = str4;
    }

    @Override
    public final void onConfirm() {
        this.fragment.checkBindAndLogin(this.account, this.userId, this.sessionId, this.idCardVerify);
    }

    @Override
    public final void onCancel() {
        this.fragment.checkBindAndLogin(this.account, this.userId, this.sessionId, this.idCardVerify);
    }
}
