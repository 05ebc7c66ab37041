/*
 * Reacts to the dialog shown after login. onLogout passes the listener to GameSdkManager.logout.
 * onAutoHide is where the game's listener receives onLoginSuccess with the platform and user info;
 * the floating view is then attached to the game's activity and made visible.
 */
package com.ixtemex.unionsdk.sdks.gamesdk.ui;

import com.ixtemex.unionsdk.adapter.BaseAdapter;
import com.ixtemex.unionsdk.entity.LoginUserInfo;
import com.ixtemex.unionsdk.listener.UsListener;
import com.ixtemex.unionsdk.sdks.gamesdk.dialog.FloatViewManager;
import com.ixtemex.unionsdk.sdks.gamesdk.dialog.GameSdkManager;
import com.ixtemex.unionsdk.sdks.gamesdk.dialog.LoginInfoCallback;

final class LoginSuccessCallback implements LoginInfoCallback {
    final LoginAdapterCallback outer;
    private final UsListener listener;
    private final String platform;
    private final LoginUserInfo loginUserInfo;
    private final BaseAdapter adapter;

    LoginSuccessCallback(LoginAdapterCallback outer, UsListener listener, String platform, LoginUserInfo loginUserInfo, BaseAdapter adapter) {
        this.outer = outer;
        this.listener = listener;
        this.platform = platform;
        this.loginUserInfo = loginUserInfo;
        this.adapter = adapter;
    }

    @Override
    public final void onLogout() {
        // The logout path never calls onLoginSuccess for this login.
        GameSdkManager.logout(this.listener);
    }

    @Override
    public final void onAutoHide() {
        this.listener.onLoginSuccess(this.platform, this.loginUserInfo);
        FloatViewManager.getInstance().attach(this.adapter.getAppActivity());
        FloatViewManager.getInstance().setVisible(true);
    }
}
