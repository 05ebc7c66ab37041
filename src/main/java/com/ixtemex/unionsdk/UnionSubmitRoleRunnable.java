/*
 * Posted by UnionSDK.submitGameRoleInfo so the adapter receives the role info on the UI thread.
 * The role object is passed through as given.
 */
package com.ixtemex.unionsdk;

import android.app.Activity;

import com.ixtemex.unionsdk.entity.GameRoleInfo;

/**
 * 提交角色信息
 *
 */
final class UnionSubmitRoleRunnable implements Runnable {
    final UnionSDK unionSDK;
    private final Activity activity;
    private final GameRoleInfo roleInfo;

    UnionSubmitRoleRunnable(UnionSDK unionSDK, Activity activity, GameRoleInfo gameRoleInfo) {
        this.unionSDK = unionSDK;
        this.activity = activity;
        this.roleInfo = gameRoleInfo;
    }

    @Override
    public final void run() {
        this.unionSDK.adapter.submitGameRoleInfo(this.activity, this.roleInfo);
    }
}
