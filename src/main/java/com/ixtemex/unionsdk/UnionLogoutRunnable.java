/*
 * Posted by UnionSDK.logout to run the adapter's logout on the UI thread, using the adapter read
 * at run time.
 */
package com.ixtemex.unionsdk;

import android.app.Activity;

/**
 * 注销
 */
final class UnionLogoutRunnable implements Runnable {
    final UnionSDK unionSDK;
    private final Activity activity;

    UnionLogoutRunnable(final UnionSDK unionSDK, final Activity activity) {
        this.unionSDK = unionSDK;
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.unionSDK.adapter.logout(this.activity);
    }
}
