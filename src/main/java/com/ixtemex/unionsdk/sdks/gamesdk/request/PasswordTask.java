/*
 * Request task for protocol 10009 that sends one password field, made by
 * SdkRequestManager.setPassword without a message string. The retry hook calls setPassword again
 * with the stored password and callback, so a fresh task is built and posted.
 */
package com.ixtemex.unionsdk.sdks.gamesdk.request;

import android.app.Activity;

import com.ixtemex.unionsdk.sdks.gamesdk.callback.ResultCallback;
import com.ixtemex.unionsdk.util.FormattedJsonObject;

final class PasswordTask extends GameBaseRequest {
    final SdkRequestManager manager;
    private final Activity hostActivity;
    private final String password;
    private final ResultCallback resultCallback;

    PasswordTask(SdkRequestManager sdkRequestManager, Activity activity, ResultCallback callback, Activity hostActivity, String password, ResultCallback resultCallback) {
        super(activity, callback);
        manager = sdkRequestManager;
        this.hostActivity = hostActivity;
        this.password = password;
        this.resultCallback = resultCallback;
    }

    @Override
    public final void onNetworkErrOkCallback() {
        this.manager.setPassword(this.hostActivity, this.password, this.resultCallback);
    }

    @Override
    public final void putParams(FormattedJsonObject json) {
        try {
            json.put("protocol", 10009);
            // The password goes into the body as given; this class checks it for neither null nor
            // empty.
            json.put("password", this.password);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Runtime exceptions caught above, such as a NullPointerException, come back out
        // unchanged.
        throw (T) thrown;
    }
}
