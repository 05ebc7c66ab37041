/*
 * Builds a phone-binding request. The base class writes the shared device and game fields, then
 * putParams adds protocol 10006 with the login name, password, phone number and the random value.
 * The constructor keeps every argument of the original bindPhone call. When the user confirms a
 * network-error prompt, the manager makes the same call again with the same target activity and
 * result callback.
 */
package com.ixtemex.unionsdk.sdks.gamesdk.request;

import android.app.Activity;

import com.ixtemex.unionsdk.sdks.gamesdk.callback.ResultCallback;
import com.ixtemex.unionsdk.util.FormattedJsonObject;

import lombok.SneakyThrows;

final class BindPhoneRequest extends GameBaseRequest {
    final SdkRequestManager api;
    private final Activity targetActivity;
    private final String loginName;
    private final String password;
    private final String phoneNumber;
    private final String random;
    /**
     * Kept only for the retry; the result of this request goes to the callback handed to the
     * superclass.
     */
    private final ResultCallback resultCallback;

    BindPhoneRequest(SdkRequestManager manager, Activity activity, String loadingText, ResultCallback callback,
                      Activity targetActivity, String loginName, String password, String phoneNumber,
                      String random, ResultCallback resultCallback) {
        super(activity, loadingText, callback);
        this.api = manager;
        this.targetActivity = targetActivity;
        this.loginName = loginName;
        this.password = password;
        this.phoneNumber = phoneNumber;
        this.random = random;
        this.resultCallback = resultCallback;
    }

    @Override
    public final void onNetworkErrOkCallback() {
        api.bindPhone(targetActivity, loginName, password, phoneNumber, random, resultCallback);
    }

    @Override
    @SneakyThrows
    public final void putParams(FormattedJsonObject json) {
        json.put("protocol", 10006);
        json.put("loginname", loginName);
        json.put("password", password);
        json.put("pnumber", phoneNumber);
        json.put("random", random);
    }

}
