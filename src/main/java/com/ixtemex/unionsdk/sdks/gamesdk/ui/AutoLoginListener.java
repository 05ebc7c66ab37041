/*
 * Writes the auto-login checkbox state to shared preferences on every change, so
 * isAutoLoginEnabled reads the latest choice the next time accounts load.
 */
package com.ixtemex.unionsdk.sdks.gamesdk.ui;

import android.widget.CompoundButton;

final class AutoLoginListener implements CompoundButton.OnCheckedChangeListener {
    final LoginFragment fragment;

    AutoLoginListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        LoginFragment.saveAutoLoginSetting(this.fragment.getActivity(), isChecked);
    }
}
