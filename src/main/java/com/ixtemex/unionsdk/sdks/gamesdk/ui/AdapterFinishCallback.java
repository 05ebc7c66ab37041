/*
 * Receives the outcome of the login-info dialog shown after a registration login. A logout request
 * goes to GameSdkManager.logout with the stored listener. An automatic hide reports login success
 * to that listener with the captured platform and user info. It then attaches the floating view to
 * the adapter's app activity and makes it visible.
 */
package com.ixtemex.unionsdk.sdks.gamesdk.ui;

import com.ixtemex.unionsdk.adapter.BaseAdapter;
import com.ixtemex.unionsdk.entity.LoginUserInfo;
import com.ixtemex.unionsdk.listener.UsListener;
import com.ixtemex.unionsdk.sdks.gamesdk.dialog.FloatViewManager;
import com.ixtemex.unionsdk.sdks.gamesdk.dialog.GameSdkManager;
import com.ixtemex.unionsdk.sdks.gamesdk.dialog.LoginInfoCallback;

final class AdapterFinishCallback implements LoginInfoCallback {
    final AdapterLoginCallback parent;
    private final UsListener listener;
    private final String platform;
    private final LoginUserInfo userInfo;
    private final BaseAdapter adapter;

    AdapterFinishCallback(AdapterLoginCallback parent, UsListener listener, String platform, LoginUserInfo userInfo, BaseAdapter adapter) {
        this.parent = parent;
        this.listener = listener;
        this.platform = platform;
        this.userInfo = userInfo;
        this.adapter = adapter;
    }

    @Override
    public final void onLogout() {
        GameSdkManager.logout(this.listener);
    }

    @Override
    public final void onAutoHide() {
        this.listener.onLoginSuccess(this.platform, this.userInfo);
        FloatViewManager.getInstance().attach(this.adapter.getAppActivity());
        FloatViewManager.getInstance().setVisible(true);
    }
}
