package com.ixtemex.unionsdk.sdks.gamesdk.dialog;

import android.view.View;

/**
 * Requests a verification code through the dialog.
 */
final class ActionClickListener implements View.OnClickListener {
	final BindPhoneDialog owner;

	ActionClickListener(BindPhoneDialog dialog) {
		owner = dialog;
	}

	@Override
	public final void onClick(View view) {
		BindPhoneDialog.requestVerifyCode(owner);
	}
}
