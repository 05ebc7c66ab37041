/*
 * Handles the OK button of QuickLoginInfoDialog: it first gives the confirm callback the dialog's
 * content view, skipping that when the callback is null, and only then dismisses, so the callback
 * reads the views while the dialog is still showing.
 */
package com.ixtemex.unionsdk.sdks.gamesdk.dialog;

import android.view.View;

final class QuickLoginOkListener implements View.OnClickListener {
    final QuickLoginInfoDialog quickLoginDialog;
    private final QuickLoginConfirmCallback callback;
    private final View contentView;

    QuickLoginOkListener(QuickLoginInfoDialog quickLoginDialog, QuickLoginConfirmCallback callback, View contentView) {
        this.quickLoginDialog = quickLoginDialog;
        this.callback = callback;
        this.contentView = contentView;
    }

    @Override
    public final void onClick(View v) {
        if (callback != null) {
            callback.onConfirm(contentView);
        }
        quickLoginDialog.dismiss();
    }
}
