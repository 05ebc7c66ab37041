package com.ixtemex.unionsdk.sdks.gamesdk.ui;

import com.ixtemex.unionsdk.sdks.gamesdk.dialog.RealNameCallback;

final class RetryLoginCallback implements RealNameCallback {
    final RegisterFragment fragment;
    private final String account;
    private final String userId;
    private final String sessionId;

    RetryLoginCallback(RegisterFragment registerFragment, String str, String str2, String str3) {
        this.fragment = registerFragment;
        this.account = str;
        this.userId = str2;
        this.sessionId = str3;
    }

    @Override
    public final void onCertified() {
        this.fragment.completeLogin(this.account, this.userId, this.sessionId);
    }

    @Override
    public final void onCancel() {
        this.fragment.completeLogin(this.account, this.userId, this.sessionId);
    }
}
