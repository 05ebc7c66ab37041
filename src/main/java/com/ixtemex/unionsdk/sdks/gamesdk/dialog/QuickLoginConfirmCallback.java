/*
 * Lets the caller read the quick-login dialog's views when OK is pressed.
 */
package com.ixtemex.unionsdk.sdks.gamesdk.dialog;

import android.view.View;

public interface QuickLoginConfirmCallback {

    void onConfirm(View contentView);
}
