/*
 * Handles the logout button: it dismisses the banner, sets logoutClicked so the later slide-out
 * end does not report an auto-hide, and then calls onLogout if a callback is set.
 */
package com.ixtemex.unionsdk.sdks.gamesdk.dialog;

import android.view.View;

final class LoginInfoLogoutListener implements View.OnClickListener {
    final LoginInfoDialog loginInfoDialog;

    LoginInfoLogoutListener(LoginInfoDialog loginInfoDialog) {
        this.loginInfoDialog = loginInfoDialog;
    }

    @Override
    public final void onClick(View v) {
        loginInfoDialog.dismiss();
        loginInfoDialog.logoutClicked = true;
        if (loginInfoDialog.callback != null) {
            loginInfoDialog.callback.onLogout();
        }

    }
}
