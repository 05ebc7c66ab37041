/*
 * Switches an EditText between shown and masked text as its eye checkbox changes. Checked applies
 * HideReturnsTransformationMethod so the characters are visible; unchecked applies
 * PasswordTransformationMethod so they are masked.
 */
package com.ixtemex.unionsdk.sdks.gamesdk.ui;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;
import android.widget.EditText;

final class PasswordToggleListener implements CompoundButton.OnCheckedChangeListener {
    private final EditText editText;
    final RegisterFragment fragment;

    PasswordToggleListener(RegisterFragment registerFragment, EditText editText) {
        this.fragment = registerFragment;
        this.editText = editText;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Only the display changes; the typed text itself is left as it is.
        if (isChecked) {
            this.editText.setTransformationMethod(HideReturnsTransformationMethod
                    .getInstance());
        } else {
            this.editText.setTransformationMethod(PasswordTransformationMethod
                    .getInstance());
        }
    }
}
