/*
 * Switches the password field between readable and masked text as the checkbox changes. Checked
 * shows the characters through HideReturnsTransformationMethod, and unchecked masks them with
 * PasswordTransformationMethod, both shared singleton instances.
 */
package com.ixtemex.unionsdk.sdks.gamesdk.ui;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;
import android.widget.EditText;

final class BindPhonePasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {
    final BindPhoneFragment fragment;
    private final EditText passwordEdit;

    BindPhonePasswordVisibilityListener(BindPhoneFragment fragment, EditText passwordEdit) {
        this.fragment = fragment;
        this.passwordEdit = passwordEdit;
    }

    @Override
    public void onCheckedChanged(CompoundButton v, boolean isChecked) {
        if (isChecked) {
            passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }
}
