/*
 * Posted by UnionSDK.exit to run the adapter's exit flow on the UI thread. The adapter is read
 * when the task runs, not when it is posted.
 */
package com.ixtemex.unionsdk;

import android.app.Activity;

/**
 * 退出游戏
 *
 */
final class UnionExitRunnable implements Runnable {
    final UnionSDK unionSDK;
    private final Activity activity;

    UnionExitRunnable(final UnionSDK unionSDK, final Activity activity) {
        this.unionSDK = unionSDK;
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.unionSDK.adapter.exit(this.activity);
    }
}
