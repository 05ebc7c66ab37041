/*
 * Switches the password field between plain text and masked dots as the eye checkbox changes:
 * checked shows the password and unchecked hides it. The quick-login button unchecks the box so
 * this masks the field.
 */
package com.ixtemex.unionsdk.sdks.gamesdk.ui;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

final class LoginPasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {
    final LoginFragment fragment;

    LoginPasswordVisibilityListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            this.fragment.passwordEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            this.fragment.passwordEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }

    }
}
