/*
 * Resets a password through the phone. putParams adds protocol 10008, the login name, the phone
 * number, the random value and the new password to the shared device and game fields. Every
 * constructor argument is stored so that a confirmed network-error prompt can call resetPassword
 * on the manager again with the same values and result callback.
 */
package com.ixtemex.unionsdk.sdks.gamesdk.request;

import android.app.Activity;

import com.ixtemex.unionsdk.sdks.gamesdk.callback.ResultCallback;
import com.ixtemex.unionsdk.util.FormattedJsonObject;

import lombok.SneakyThrows;

final class PhoneResetPasswordRequest extends GameBaseRequest {
    final SdkRequestManager api;
    private final Activity targetActivity;
    private final String loginName;
    private final String phoneNumber;
    /**
     * Sent under the key random, the same key the bind-phone request uses; this class passes it on
     * without checking it.
     */
    private final String random;
    private final String newPassword;
    private final ResultCallback resultCallback;

    PhoneResetPasswordRequest(SdkRequestManager manager, Activity activity, String loadingText, ResultCallback callback,
                              Activity targetActivity, String loginName, String phoneNumber, String random,
                              String newPassword, ResultCallback resultCallback) {
        super(activity, loadingText, callback);
        this.api = manager;
        this.targetActivity = targetActivity;
        this.loginName = loginName;
        this.phoneNumber = phoneNumber;
        this.random = random;
        this.newPassword = newPassword;
        this.resultCallback = resultCallback;
    }

    @Override
    public final void onNetworkErrOkCallback() {
        api.resetPassword(targetActivity, loginName, phoneNumber, random, newPassword, resultCallback);
    }

    @Override
    @SneakyThrows
    public final void putParams(FormattedJsonObject json) {
        json.put("protocol", 10008);
        json.put("loginname", loginName);
        json.put("pnumber", phoneNumber);
        json.put("random", random);
        json.put("newpassword", newPassword);
    }

}
