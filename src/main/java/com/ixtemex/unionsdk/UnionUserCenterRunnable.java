/*
 * Posted by UnionSDK.showUserCenter so the adapter shows or hides its user center on the UI
 * thread, using the adapter read when the task runs.
 */
package com.ixtemex.unionsdk;

import android.app.Activity;

/**
 * 设置用户中心显示
 *
 */
final class UnionUserCenterRunnable implements Runnable {
    final UnionSDK unionSDK;
    private final Activity activity;
    private final boolean show;

    UnionUserCenterRunnable(final UnionSDK unionSDK, final Activity activity, final boolean show) {
        this.unionSDK = unionSDK;
        this.activity = activity;
        this.show = show;
    }

    @Override
    public final void run() {
        this.unionSDK.adapter.showUserCenter(this.activity, this.show);
    }
}
