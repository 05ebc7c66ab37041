/*
 * Handles the cancel button: it dismisses the dialog first and then calls onCancel, skipping the
 * call when no callback was given.
 */
package com.ixtemex.unionsdk.sdks.gamesdk.dialog;

import android.view.View;

final class RealNameCancelListener implements View.OnClickListener {
    final RealNameDialog realNameDialog;
    private final RealNameCallback callback;

    RealNameCancelListener(RealNameDialog realNameDialog, RealNameCallback callback) {
        this.realNameDialog = realNameDialog;
        this.callback = callback;
    }

    @Override
    public final void onClick(View v) {
        realNameDialog.dismiss();
        if (callback != null) {
            callback.onCancel();
        }
    }
}
