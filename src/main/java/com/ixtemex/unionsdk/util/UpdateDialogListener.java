/*
 * Receives UpdateDialog's outcomes: onCancel from the cancel button or a dialog cancel, and
 * onDownload from the download button.
 */
package com.ixtemex.unionsdk.util;

public interface UpdateDialogListener {
    void onCancel();
    void onDownload();
}
