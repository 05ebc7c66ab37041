/*
 * Posted by UnionSDK.login to start sign-in on the UI thread. The locally saved logout flag
 * decides whether the adapter switches login or logs in plainly.
 */
package com.ixtemex.unionsdk;

import android.app.Activity;

import com.ixtemex.unionsdk.helper.UsLocalSaveHelper;

/**
 * 登陆
 *
 */
final class UnionLoginRunnable implements Runnable {
    final UnionSDK unionSDK;
    private final Activity activity;
    private final String adapterType;

    UnionLoginRunnable(final UnionSDK unionSDK, final Activity activity, String adapterType) {
        this.unionSDK = unionSDK;
        this.activity = activity;
        this.adapterType = adapterType;
    }

    @Override
    public final void run() {
        // A prior logout recorded in UsLocalSaveHelper sends the call to switchLogin instead of
        // login.
        if (UsLocalSaveHelper.getInstance().isLogoutState()) {
            this.unionSDK.adapter.switchLogin(this.activity, this.adapterType);
        } else {
            this.unionSDK.adapter.login(this.activity, this.adapterType);
        }
    }
}
