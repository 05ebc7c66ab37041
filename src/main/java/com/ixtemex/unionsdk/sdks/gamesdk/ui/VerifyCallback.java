package com.ixtemex.unionsdk.sdks.gamesdk.ui;

import com.ixtemex.unionsdk.sdks.gamesdk.dialog.RealNameCallback;

final class VerifyCallback implements RealNameCallback {
    final LoginFragment fragment;
    private final String account;
    private final String password;
    private final String verifyCode;

    VerifyCallback(LoginFragment fragment, String account, String password, String verifyCode) {
        this.fragment = fragment;
        this.account = account;
        this.password = password;
        this.verifyCode = verifyCode;
    }

    @Override
    public final void onCertified() {
        this.fragment.loginSuccess(this.account, this.password, this.verifyCode);
    }

    @Override
    public final void onCancel() {
        this.fragment.loginSuccess(this.account, this.password, this.verifyCode);
    }
}
