/*
 * Switches one password field between plain and masked text as its eye checkbox changes. Checked
 * shows the characters through HideReturnsTransformationMethod; unchecked masks them through
 * PasswordTransformationMethod.
 */
package com.ixtemex.unionsdk.sdks.gamesdk.ui;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;
import android.widget.EditText;

final class ModifyPasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener
{
	private final EditText editText;
	final ModifyPasswordFragment parent;

	ModifyPasswordVisibilityListener(ModifyPasswordFragment parent, EditText editText)
	{
		this.parent = parent;
		this.editText = editText;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		// Only the display transformation changes; the field's text stays the same.
		if (isChecked)
			this.editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
		else
			this.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
	}
}
