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

    AdapterFinishCallback(AdapterLoginCallback adapterLoginCallback, UsListener usListener, String str, LoginUserInfo loginUserInfo, BaseAdapter baseAdapter) {
        this.parent = adapterLoginCallback;
        this.listener = usListener;
        this.platform = str;
        this.userInfo = loginUserInfo;
        this.adapter = baseAdapter;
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
