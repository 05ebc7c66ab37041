/*
 * Request task for protocol 10023 that registers by phone, sending the number, a password and a
 * code, made by SdkRequestManager.registerByPhone with no message string. The retry hook re-enters
 * registerByPhone with the same three strings, building a new task.
 */
package com.ixtemex.unionsdk.sdks.gamesdk.request;

import android.app.Activity;

import com.ixtemex.unionsdk.sdks.gamesdk.callback.ResultCallback;
import com.ixtemex.unionsdk.util.FormattedJsonObject;

final class PhoneRegisterTask extends GameBaseRequest {
    final SdkRequestManager manager;
    private final Activity hostActivity;
    private final ResultCallback resultCallback;
    private final String phoneNumber;
    private final String password;
    private final String randomCode;

    PhoneRegisterTask(SdkRequestManager sdkRequestManager, Activity activity, ResultCallback callback, Activity hostActivity, String phone, String password, String code, ResultCallback resultCallback) {
        super(activity, callback);
        manager = sdkRequestManager;
        this.hostActivity = hostActivity;
        // The constructor takes phone, password and code in that order, matching registerByPhone's
        // arguments; swapping them would put values under the wrong keys.
        this.phoneNumber = phone;
        this.password = password;
        this.randomCode = code;
        this.resultCallback = resultCallback;
    }

    @Override
    public final void onNetworkErrOkCallback() {
        this.manager.registerByPhone(this.hostActivity, this.phoneNumber, this.password, this.randomCode, this.resultCallback);
    }

    @Override
    public final void putParams(FormattedJsonObject json) {
        try {
            json.put("protocol", 10023);
            json.put("pnumber", this.phoneNumber);
            json.put("password", this.password);
            // The code is sent under the key random, the same key PhoneUnbindTask uses.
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
