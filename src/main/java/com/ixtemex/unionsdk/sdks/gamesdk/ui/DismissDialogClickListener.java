/*
 * Cancel-button handler for the login wait dialog. It sets the login state to 10003, calls
 * HttpClient.cancel(), then dismisses the fragment's waitDialog.
 */
package com.ixtemex.unionsdk.sdks.gamesdk.ui;

import android.view.View;

import com.ixtemex.unionsdk.net.HttpClient;
import com.ixtemex.unionsdk.sdks.gamesdk.dialog.GameState;

final class DismissDialogClickListener implements View.OnClickListener {
    final LoginFragment fragment;

    DismissDialogClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        GameState.getInstance().setLoginState(10003);
        HttpClient.cancel();
        this.fragment.waitDialog.dismiss();
    }
}
