/*
 * Keeps at most one ProgressDialog for the whole process. Each show first dismisses the current
 * dialog, then shows a new non-cancelable one on the given activity. disProgressDialog dismisses
 * the dialog and forgets it.
 */
package com.ixtemex.unionsdk.util;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * 带提示文字的加载进度框，同一时间只显示一个
 */
public final class LoadingProgressDialog {
    private static LoadingProgressDialog instance;
    private ProgressDialog dialog;

    public static LoadingProgressDialog getInstance() {
        if (instance == null) {
            instance = new LoadingProgressDialog();
        }
        return instance;
    }

    public void showProgressDialog(Activity activity, String text) {
        // Because dismissal comes first, a null or finishing activity still clears any earlier
        // dialog and leaves none showing.
        disProgressDialog();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        dialog = new ProgressDialog(activity);
        dialog.setMessage(text);
        // The dialog is not cancelable, so the back key does not close it; only disProgressDialog
        // does.
        dialog.setCancelable(false);
        dialog.show();
    }

    public void disProgressDialog() {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            // dismiss can throw if the dialog's window is gone. The error is logged and the
            // reference is dropped anyway.
            YnLog.e(e.getMessage(), e);
        }
        dialog = null;
    }
}
