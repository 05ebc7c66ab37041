/*
 * Handles taps on the get-code button by passing the owning dialog straight to
 * BindPhoneDialog.requestVerifyCode.
 */
package com.ixtemex.unionsdk.sdks.gamesdk.dialog;

import android.view.View;

final class SendCodeClickListener implements View.OnClickListener {
	final BindPhoneDialog owner;

	SendCodeClickListener(BindPhoneDialog dialog) {
		owner = dialog;
	}

	@Override
	public final void onClick(View view) {
		BindPhoneDialog.requestVerifyCode(owner);
	}
}
