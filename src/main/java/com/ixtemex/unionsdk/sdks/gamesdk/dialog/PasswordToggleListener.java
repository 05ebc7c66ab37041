/*
 * Reveals or masks a password field as a checkbox changes. Checked shows plain text through
 * HideReturnsTransformationMethod, and unchecked brings back dot masking through
 * PasswordTransformationMethod.
 */
package com.ixtemex.unionsdk.sdks.gamesdk.dialog;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;
import android.widget.EditText;

final class PasswordToggleListener implements
		CompoundButton.OnCheckedChangeListener {

	private final EditText passwordField;
	final BindPhoneDialog owner;

	PasswordToggleListener(BindPhoneDialog dialog,
			EditText editText) {
		owner = dialog;
		passwordField = editText;
	}

	@Override
	public final void onCheckedChanged(CompoundButton button,
			boolean isChecked) {
		// Both transformation methods are shared instances from getInstance. Swapping them changes
		// only how the field's text is displayed, not the text itself.
		if (isChecked) {
			this.passwordField
					.setTransformationMethod(HideReturnsTransformationMethod
							.getInstance());
			return;
		}
		this.passwordField
				.setTransformationMethod(PasswordTransformationMethod
						.getInstance());
	}
}
