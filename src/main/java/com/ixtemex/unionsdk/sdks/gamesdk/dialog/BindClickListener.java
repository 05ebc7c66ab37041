/*
 * Handles taps on the bind button: it trims whitespace from the verification code field and passes
 * the code, with the owning dialog, to BindPhoneDialog.bindPhone.
 */
package com.ixtemex.unionsdk.sdks.gamesdk.dialog;

import android.view.View;

final class BindClickListener implements View.OnClickListener {
	final BindPhoneDialog owner;

	BindClickListener(BindPhoneDialog dialog) {
		owner = dialog;
	}

	@Override
	public final void onClick(View view) {
		String verifyCode = owner.verifyCodeEdit.getText().toString().trim();
		BindPhoneDialog.bindPhone(owner, verifyCode);
	}
}
