/*
 * Runs on the UI thread after onResume has rebuilt and sorted accountList newest first. It fills
 * the form with the first (most recent) account and may click login automatically. Afterwards, an
 * account name passed in after a password reset replaces the account field, clears the password
 * and is used only once.
 */
package com.ixtemex.unionsdk.sdks.gamesdk.ui;

import android.text.TextUtils;

import com.ixtemex.unionsdk.sdks.gamesdk.bean.AccountInfo;
import com.ixtemex.unionsdk.sdks.gamesdk.dialog.GameState;

final class AccountAutoFillRunnable implements Runnable {
    final LoginFragment fragment;

    AccountAutoFillRunnable(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (this.fragment.accountList.size() > 0) {
            AccountInfo accountInfo = (AccountInfo) this.fragment.accountList.get(0);
            LoginFragment.fillAccountFields(this.fragment, accountInfo.getAccount(), accountInfo.getPassword());
            // Auto-login needs three things: the global login state is not 1004, disableAutoLogin
            // was not called, and the saved preference (true by default) is on. If any one fails,
            // the form is filled but nothing is clicked.
            if (GameState.getInstance().getLoginState() != 1004 && !this.fragment.autoLoginDisabled) {
                if (LoginFragment.isAutoLoginEnabled(this.fragment.getActivity())) {
                    this.fragment.loginButton.performClick();
                }
            }
        }
        // TextUtils.isEmpty treats null as empty, so a reset name that onCreate read as null is
        // skipped here.
        if (!TextUtils.isEmpty(fragment.resetAccountName)) {
            fragment.accountEditText.setText(fragment.resetAccountName);
            fragment.passwordEditText.setText("");
            fragment.resetAccountName = "";

        }
    }

}
