package com.ixtemex.unionsdk.sdks.gamesdk.dialog;

import android.view.View;

/**
 * Passes the trimmed code text to bindPhone, so surrounding spaces are dropped.
 */
final class InputClickListener implements View.OnClickListener {
	final BindPhoneDialog owner;

	InputClickListener(BindPhoneDialog dialog) {
		owner = dialog;
	}

	@Override
	public final void onClick(View view) {
		String str = owner.verifyCodeEdit.getText().toString().trim();
		BindPhoneDialog.bindPhone(owner, str);
	}
}
