/*
 * Eye-checkbox handler for the phone registration form. When checked, it shows the password as
 * plain text with HideReturnsTransformationMethod; when unchecked, it masks it again with
 * PasswordTransformationMethod.
 */
package com.ixtemex.unionsdk.sdks.gamesdk.ui;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;
import android.widget.EditText;

final class PasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {
    final RegisterMobileFragment fragment;
    private final EditText passwordField;

    PasswordVisibilityListener(RegisterMobileFragment registerMobileFragment, EditText text) {
        this.fragment = registerMobileFragment;
        this.passwordField = text;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            this.passwordField.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            // The early return keeps the masking call below for the unchecked case only.
            return;
        }
        this.passwordField.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }
}
