/*
 * Builds a body from the shared device and game fields plus the login name and password, the same
 * two keys the login request sends. The superclass constructor used here takes no loading text, so
 * none is passed on.
 */
package com.ixtemex.unionsdk.sdks.gamesdk.request;

import android.app.Activity;

import com.ixtemex.unionsdk.sdks.gamesdk.callback.ResultCallback;
import com.ixtemex.unionsdk.util.FormattedJsonObject;

import lombok.SneakyThrows;

/**
 * Protocol 10002 register request that keeps its arguments so a network-error confirm can send
 * them again, through loginAccount.
 */
final class RegisterRequest extends GameBaseRequest {
    final SdkRequestManager api;
    private final Activity targetActivity;
    private final String loginName;
    private final String password;
    private final ResultCallback resultCallback;

    RegisterRequest(SdkRequestManager manager, Activity activity, ResultCallback callback,
                    Activity targetActivity, String loginName, String password, ResultCallback resultCallback) {
        super(activity, callback);
        this.api = manager;
        this.targetActivity = targetActivity;
        this.loginName = loginName;
        this.password = password;
        this.resultCallback = resultCallback;
    }

    @Override
    public final void onNetworkErrOkCallback() {
        api.loginAccount(targetActivity, loginName, password, resultCallback);
    }

    @Override
    @SneakyThrows
    public final void putParams(FormattedJsonObject json) {
        // This protocol value is the only difference between this body and the login body.
        json.put("protocol", 10002);
        json.put("loginname", loginName);
        json.put("password", password);
    }

}
