/*
 * Receives the real-name dialog outcome. Certifying and cancelling both call the fragment's
 * completeLogin with the captured account, user id and session id, so login goes on either way.
 */
package com.ixtemex.unionsdk.sdks.gamesdk.ui;

import com.ixtemex.unionsdk.sdks.gamesdk.dialog.RealNameCallback;

final class RegisterRealNameCallback implements RealNameCallback {
    final RegisterFragment fragment;
    private final String account;
    private final String userId;
    private final String sessionId;

    RegisterRealNameCallback(RegisterFragment fragment, String account, String userId, String sessionId) {
        this.fragment = fragment;
        this.account = account;
        this.userId = userId;
        this.sessionId = sessionId;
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
