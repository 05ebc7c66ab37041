/*
 * Posted at the end of UnionSDK.init so the adapter's initSDK runs on the UI thread after the
 * config, listener and activity are in place.
 */
package com.ixtemex.unionsdk;

import android.app.Activity;

/**
 * 初始化
 */
final class UnionInitRunnable implements Runnable {
    final UnionSDK unionSDK;
    private final Activity activity;

    UnionInitRunnable(final UnionSDK unionSDK, final Activity activity) {
        this.unionSDK = unionSDK;
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.unionSDK.adapter.initSDK(this.activity);
    }
}
