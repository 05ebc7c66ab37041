/*
 * Receives the identity check result for the request started by RealNameCertifyListener.
 */
package com.ixtemex.unionsdk.sdks.gamesdk.dialog;

import android.app.Activity;

import com.ixtemex.unionsdk.sdks.gamesdk.callback.ResultCallback;
import com.ixtemex.unionsdk.util.YnUtil;

import java.util.Map;

final class RealNameCertifyCallback implements ResultCallback {
    final RealNameCertifyListener parent;
    private final String idNumber;
    private final RealNameCallback callback;
    private final Activity activity;

    RealNameCertifyCallback(RealNameCertifyListener parent, String idNumber, RealNameCallback callback, Activity activity) {
        this.parent = parent;
        this.idNumber = idNumber;
        this.callback = callback;
        this.activity = activity;
    }

    /**
     * Status 1 counts as success: the ID number is stored in GameState, the dialog is dismissed
     * through the parent listener, and onCertified runs. Any other status shows msg as a tip and
     * leaves the dialog open for another try; data is not read.
     */
    @Override
    public final void onResult(int status, String msg, Map data) {
        if (status == 1) {
            GameState.getInstance().setIdCardNumber(idNumber);
            parent.realNameDialog.dismiss();
            if (callback != null) {
                callback.onCertified();
            }
        } else {
            YnUtil.showTip(activity, msg);
        }
    }
}
