/*
 * Request task for protocol 10019 that sends a login name, a phone number and a code, created by
 * SdkRequestManager.unbindPhone with the unbind progress message. The retry hook calls unbindPhone
 * with the stored values, which posts a new task.
 */
package com.ixtemex.unionsdk.sdks.gamesdk.request;

import android.app.Activity;

import com.ixtemex.unionsdk.sdks.gamesdk.callback.ResultCallback;
import com.ixtemex.unionsdk.util.FormattedJsonObject;

final class PhoneUnbindTask extends GameBaseRequest {
    final SdkRequestManager manager;
    private final Activity hostActivity;
    private final ResultCallback resultCallback;
    private final String loginName;
    private final String phoneNumber;
    private final String randomCode;

    /**
     * The argument order loginName, phoneNumber, randomCode matches unbindPhone's username, phone,
     * code, so each value lands under the key that follows from it.
     */
    PhoneUnbindTask(SdkRequestManager sdkRequestManager, Activity activity, String message, ResultCallback callback, Activity hostActivity, String loginName, String phoneNumber, String randomCode, ResultCallback resultCallback) {
        super(activity, message, callback);
        manager = sdkRequestManager;
        this.hostActivity = hostActivity;
        this.loginName = loginName;
        this.phoneNumber = phoneNumber;
        this.randomCode = randomCode;
        this.resultCallback = resultCallback;
    }

    @Override
    public final void onNetworkErrOkCallback() {
        this.manager.unbindPhone(this.hostActivity, this.loginName, this.phoneNumber, this.randomCode, this.resultCallback);
    }

    @Override
    public final void putParams(FormattedJsonObject json) {
        try {
            json.put("protocol", 10019);
            // loginname comes from the caller here, not from GameState, unlike RechargeTask.
            json.put("loginname", this.loginName);
            json.put("pnumber", this.phoneNumber);
            json.put("random", this.randomCode);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
