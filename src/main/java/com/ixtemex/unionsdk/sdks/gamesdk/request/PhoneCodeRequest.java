/*
 * Asks for a verification code to be sent. putParams adds protocol 10005, the phone number and the
 * action string to the shared fields. The login name is stored but not put in the body. It is kept
 * so that a confirmed network-error prompt can call requestVerifyCode again with exactly the
 * original arguments and result callback.
 */
package com.ixtemex.unionsdk.sdks.gamesdk.request;

import android.app.Activity;

import com.ixtemex.unionsdk.sdks.gamesdk.callback.ResultCallback;
import com.ixtemex.unionsdk.util.FormattedJsonObject;

import lombok.SneakyThrows;

final class PhoneCodeRequest extends GameBaseRequest {
    final SdkRequestManager api;
    private final Activity targetActivity;
    private final String loginName;
    private final String phoneNumber;
    /**
     * Passed through as given and sent under the action key; nothing here checks its value.
     */
    private final String action;
    private final ResultCallback resultCallback;

    PhoneCodeRequest(SdkRequestManager manager, Activity activity, String loadingText, ResultCallback callback,
                     Activity targetActivity, String loginName, String phoneNumber, String action,
                     ResultCallback resultCallback) {
        super(activity, loadingText, callback);
        this.api = manager;
        this.targetActivity = targetActivity;
        this.loginName = loginName;
        this.phoneNumber = phoneNumber;
        this.action = action;
        this.resultCallback = resultCallback;
    }

    @Override
    public final void onNetworkErrOkCallback() {
        api.requestVerifyCode(targetActivity, loginName, phoneNumber, action, resultCallback);
    }

    @Override
    @SneakyThrows
    public final void putParams(FormattedJsonObject json) {
        json.put("protocol", 10005);
        json.put("pnumber", phoneNumber);
        json.put("action", action);
    }

}
