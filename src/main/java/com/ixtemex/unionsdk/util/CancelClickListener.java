/*
 * Cancel-button handler for UpdateDialog: dismisses the dialog first, then calls the listener's
 * onCancel when one was given; with a null listener it only dismisses.
 */
package com.ixtemex.unionsdk.util;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
    final UpdateDialog dialog;
    private final UpdateDialogListener listener;

    CancelClickListener(UpdateDialog dialog, UpdateDialogListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        if (listener != null) {
            listener.onCancel();
        }
    }
}
