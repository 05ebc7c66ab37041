/*
 * Toggles whether the new-password field shows its text as the eye checkbox changes, by swapping
 * the field's transformation method.
 */
package com.ixtemex.unionsdk.sdks.gamesdk.ui;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;
import android.widget.EditText;

final class FindPasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {
    final FindPasswordFragment owner;
    private final EditText editText;

    FindPasswordVisibilityListener(FindPasswordFragment owner, EditText editText) {
        this.owner = owner;
        this.editText = editText;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checked shows plain text through HideReturnsTransformationMethod; unchecked masks it
        // again with PasswordTransformationMethod.
        if (isChecked) {
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }
}
