/*
 * Wraps an AlertDialog that shows promptData with one OK button and turns its dismissal into a
 * call of closeCallback. shouldShow is true only for a non-null, non-empty string.
 */
package com.ixtemex.unionsdk.sdks.gamesdk.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.ixtemex.unionsdk.util.VoidCallback;

/**
 * 登录成功后的提示框，关闭后回调继续登录
 */
public final class LoginPromptDialog implements DialogInterface.OnDismissListener {
    private final AlertDialog dialog;
    private final VoidCallback closeCallback;

    public static boolean shouldShow(String promptData) {
        return !TextUtils.isEmpty(promptData);
    }

    public LoginPromptDialog(Activity activity, String promptData, VoidCallback closeCallback) {
        this.closeCallback = closeCallback;
        // A null click listener on the positive button still dismisses the dialog, and that
        // dismissal is what reaches onDismiss.
        this.dialog = new AlertDialog.Builder(activity).setMessage(promptData)
                .setPositiveButton(android.R.string.ok, null).create();
        // The listener fires on any dismissal, whether by OK, the back key or cancel, so
        // closeCallback runs once each time the dialog goes away.
        dialog.setOnDismissListener(this);
    }

    public void show() {
        dialog.show();
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        closeCallback.call();
    }
}
