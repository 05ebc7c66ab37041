/*
 * Request task for protocol 10021 that sends a real name, an id card number and the current user
 * id, built by SdkRequestManager.verifyIdentity. The retry hook calls verifyIdentity with the same
 * name and number, making a new task.
 */
package com.ixtemex.unionsdk.sdks.gamesdk.request;

import android.app.Activity;

import com.ixtemex.unionsdk.sdks.gamesdk.callback.ResultCallback;
import com.ixtemex.unionsdk.sdks.gamesdk.dialog.GameState;
import com.ixtemex.unionsdk.util.FormattedJsonObject;

final class RealNameTask extends GameBaseRequest {
    final SdkRequestManager manager;
    private final Activity hostActivity;
    private final ResultCallback resultCallback;
    private final String idCard;
    private final String trueName;

    RealNameTask(SdkRequestManager sdkRequestManager, Activity activity, String message, ResultCallback callback, Activity hostActivity, String trueName, String idCard, ResultCallback resultCallback) {
        super(activity, message, callback);
        manager = sdkRequestManager;
        this.hostActivity = hostActivity;
        // The constructor takes trueName before idCard, the same order in which verifyIdentity
        // passes realName and idNumber.
        this.trueName = trueName;
        this.idCard = idCard;
        this.resultCallback = resultCallback;
    }

    @Override
    public final void onNetworkErrOkCallback() {
        this.manager.verifyIdentity(this.hostActivity, this.trueName, this.idCard, this.resultCallback);
    }

    @Override
    public final void putParams(FormattedJsonObject json) {
        try {
            json.put("protocol", 10021);
            json.put("truename", this.trueName);
            // Read from GameState when the body is built; it is not checked here or in
            // verifyIdentity.
            json.put("userid", GameState.getInstance().getUserId());
            json.put("idcard", this.idCard);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
