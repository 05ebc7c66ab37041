/*
 * Cancel button of the registration wait dialog: it sets login state 10003, calls
 * HttpClient.cancel and dismisses the fragment's waitDialog.
 */
package com.ixtemex.unionsdk.sdks.gamesdk.ui;

import android.view.View;

import com.ixtemex.unionsdk.net.HttpClient;
import com.ixtemex.unionsdk.sdks.gamesdk.dialog.GameState;

final class CancelDialogListener implements View.OnClickListener {
    final RegisterFragment fragment;

    CancelDialogListener(RegisterFragment registerFragment) {
        this.fragment = registerFragment;
    }

    @Override
    public final void onClick(View view) {
        GameState.getInstance().setLoginState(10003);
        HttpClient.cancel();
        this.fragment.waitDialog.dismiss();
    }
}
