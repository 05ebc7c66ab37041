/*
 * Builds a password-change request. After the base class writes the shared device and game fields,
 * putParams adds protocol 10004, the login name, the current password and the new one. All
 * arguments are stored at construction so that a confirmed network-error prompt can repeat
 * changePassword on the manager unchanged.
 */
package com.ixtemex.unionsdk.sdks.gamesdk.request;

import android.app.Activity;

import com.ixtemex.unionsdk.sdks.gamesdk.callback.ResultCallback;
import com.ixtemex.unionsdk.util.FormattedJsonObject;

import lombok.SneakyThrows;

final class ChangePasswordRequest extends GameBaseRequest {
    final SdkRequestManager api;
    private final Activity targetActivity;
    private final String loginName;
    private final String password;
    private final String newPassword;
    private final ResultCallback resultCallback;

    ChangePasswordRequest(SdkRequestManager manager, Activity activity, String loadingText, ResultCallback callback,
                          Activity targetActivity, String loginName, String password, String newPassword,
                          ResultCallback resultCallback) {
        super(activity, loadingText, callback);
        this.api = manager;
        this.targetActivity = targetActivity;
        this.loginName = loginName;
        this.password = password;
        this.newPassword = newPassword;
        this.resultCallback = resultCallback;
    }

    @Override
    public final void onNetworkErrOkCallback() {
        api.changePassword(targetActivity, loginName, password, newPassword, resultCallback);
    }

    /**
     * Because of SneakyThrows, a checked exception from put leaves this method as an unchecked
     * throw rather than being caught here.
     */
    @Override
    @SneakyThrows
    public final void putParams(FormattedJsonObject json) {
        json.put("protocol", 10004);
        json.put("loginname", loginName);
        json.put("password", password);
        json.put("newpassword", newPassword);
    }

}
