/*
 * Download-button handler for UpdateDialog: calls the listener's onDownload when one was given and
 * leaves the dialog showing, so closing it is up to the listener.
 */
package com.ixtemex.unionsdk.util;

import android.view.View;

final class DownloadClickListener implements View.OnClickListener {
    final UpdateDialog dialog;
    private final UpdateDialogListener listener;

    DownloadClickListener(UpdateDialog dialog, UpdateDialogListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public final void onClick(View v) {
        if (listener != null) {
            listener.onDownload();
        }
    }
}
