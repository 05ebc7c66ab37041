package com.ixtemex.unionsdk.sdks.gamesdk.request;

import android.app.Activity;

import com.ixtemex.unionsdk.sdks.gamesdk.callback.ResultCallback;
import com.ixtemex.unionsdk.util.FormattedJsonObject;

import lombok.SneakyThrows;

/**
 * Protocol 10003 login request that keeps its arguments so a network-error confirm can send them
 * again, through registerAccount.
 */
final class LoginRequest extends GameBaseRequest {
    final SdkRequestManager api;
    private final Activity targetActivity;
    private final String loginName;
    private final String password;
    private final ResultCallback resultCallback;

    LoginRequest(SdkRequestManager manager, Activity activity, ResultCallback callback,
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
        // The retry goes through the manager with the same name, password and callback.
        api.registerAccount(targetActivity, loginName, password, resultCallback);
    }

    @Override
    @SneakyThrows
    public final void putParams(FormattedJsonObject json) {
        // Same body keys as register; only the protocol number tells the two apart.
        json.put("protocol", 10003);
        json.put("loginname", loginName);
        json.put("password", password);
    }

}
