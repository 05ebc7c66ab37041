/*
 * Asks for a reset-password code. The base class supplies the shared device and game fields.
 * Unlike the phone-code request, this body carries the login name and has no action key. The
 * loading text given at construction goes to the superclass together with the activity and
 * callback.
 */
package com.ixtemex.unionsdk.sdks.gamesdk.request;

import android.app.Activity;

import com.ixtemex.unionsdk.sdks.gamesdk.callback.ResultCallback;
import com.ixtemex.unionsdk.util.FormattedJsonObject;

import lombok.SneakyThrows;

/**
 * Protocol 10007 request for a reset-password code that sends login name and phone number; its retry
 * calls requestResetPasswordCode.
 */
final class ResetPasswordCodeRequest extends GameBaseRequest {
    final SdkRequestManager api;
    private final Activity targetActivity;
    private final String loginName;
    private final String phoneNumber;
    /**
     * Held only for the retry; the result of this request goes to the callback given to the
     * superclass.
     */
    private final ResultCallback resultCallback;

    ResetPasswordCodeRequest(SdkRequestManager manager, Activity activity, String loadingText, ResultCallback callback,
                     Activity targetActivity, String loginName, String phoneNumber, ResultCallback resultCallback) {
        super(activity, loadingText, callback);
        this.api = manager;
        this.targetActivity = targetActivity;
        this.loginName = loginName;
        this.phoneNumber = phoneNumber;
        this.resultCallback = resultCallback;
    }

    @Override
    public final void onNetworkErrOkCallback() {
        // The retry repeats requestResetPasswordCode with the stored values.
        api.requestResetPasswordCode(targetActivity, loginName, phoneNumber, resultCallback);
    }

    @Override
    @SneakyThrows
    public final void putParams(FormattedJsonObject json) {
        json.put("protocol", 10007);
        json.put("loginname", loginName);
        json.put("pnumber", phoneNumber);
    }

}
