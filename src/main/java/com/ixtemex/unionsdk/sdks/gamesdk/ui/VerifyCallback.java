/*
 * Real-name verification callback for LoginFragment. Whether the user is certified or cancels, it
 * finishes the login through loginSuccess with the account, user id and session id captured when
 * verification began.
 */
package com.ixtemex.unionsdk.sdks.gamesdk.ui;

import com.ixtemex.unionsdk.sdks.gamesdk.dialog.RealNameCallback;

final class VerifyCallback implements RealNameCallback {
    final LoginFragment fragment;
    private final String account;
    private final String userId;
    private final String sessionId;

    VerifyCallback(LoginFragment fragment, String account, String userId, String sessionId) {
        this.fragment = fragment;
        this.account = account;
        this.userId = userId;
        this.sessionId = sessionId;
    }

    @Override
    public final void onCertified() {
        this.fragment.loginSuccess(this.account, this.userId, this.sessionId);
    }

    @Override
    public final void onCancel() {
        this.fragment.loginSuccess(this.account, this.userId, this.sessionId);
    }
}
