/*
 * Request task for protocol 10022 that sends only a phone number, made by
 * SdkRequestManager.requestPhoneVerifyCode with the shared verify-code message. The retry hook
 * calls requestPhoneVerifyCode again with the same number, so each retry builds and posts a new
 * task.
 */
package com.ixtemex.unionsdk.sdks.gamesdk.request;

import android.app.Activity;

import com.ixtemex.unionsdk.sdks.gamesdk.callback.ResultCallback;
import com.ixtemex.unionsdk.util.FormattedJsonObject;

final class PhoneVerifyCodeTask extends GameBaseRequest {
    final SdkRequestManager manager;
    private final Activity hostActivity;
    private final ResultCallback resultCallback;
    private final String phoneNumber;

    PhoneVerifyCodeTask(SdkRequestManager sdkRequestManager, Activity activity, String message, ResultCallback callback, Activity hostActivity, String phoneNumber, ResultCallback resultCallback) {
        super(activity, message, callback);
        manager = sdkRequestManager;
        this.hostActivity = hostActivity;
        this.phoneNumber = phoneNumber;
        this.resultCallback = resultCallback;
    }

    @Override
    public final void onNetworkErrOkCallback() {
        this.manager.requestPhoneVerifyCode(this.hostActivity, this.phoneNumber, this.resultCallback);
    }

    @Override
    public final void putParams(FormattedJsonObject json) {
        try {
            json.put("protocol", 10022);
            // pnumber is the same key the phone register and unbind tasks use for their numbers.
            json.put("pnumber", this.phoneNumber);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // A NullPointerException or other unchecked error caught above passes through unchanged.
        throw (T) thrown;
    }
}
