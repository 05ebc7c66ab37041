/*
 * Receives the real-name dialog's outcome after mobile registration and continues to the platform
 * login with the kept account, user id and session id. Certification and cancellation make the
 * same loginToPlatform call, so cancelling does not stop the login.
 */
package com.ixtemex.unionsdk.sdks.gamesdk.ui;

import com.ixtemex.unionsdk.sdks.gamesdk.dialog.RealNameCallback;

final class LoginVerifyListener implements RealNameCallback {
	private final String account;
	private final String userId;
	private final String sessionId;
	final RegisterMobileResultRunnable parent;

	LoginVerifyListener(RegisterMobileResultRunnable parent, String account, String userId, String sessionId) {
		this.parent = parent;
		this.account = account;
		this.userId = userId;
		this.sessionId = sessionId;
	}

	@Override
	public void onCertified() {
		RegisterMobileFragment.loginToPlatform(this.parent.fragment, this.account, this.userId, this.sessionId);
	}

	@Override
	public void onCancel() {
		RegisterMobileFragment.loginToPlatform(this.parent.fragment, this.account, this.userId, this.sessionId);
	}
}
