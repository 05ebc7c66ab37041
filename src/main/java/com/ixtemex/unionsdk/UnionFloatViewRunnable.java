/*
 * Posted by UnionSDK.showFloatView so the adapter shows or hides its floating icon on the UI
 * thread. It uses whichever adapter is set at run time.
 */
package com.ixtemex.unionsdk;

import android.app.Activity;

/**
 * 设置浮动标识显示
 *
 */
final class UnionFloatViewRunnable implements Runnable {
    final UnionSDK unionSDK;
    private final Activity activity;
    private final boolean show;

    UnionFloatViewRunnable(final UnionSDK unionSDK, final Activity activity, final boolean show) {
        this.unionSDK = unionSDK;
        this.activity = activity;
        this.show = show;
    }

    @Override
    public final void run() {
        this.unionSDK.adapter.showFloatView(this.activity, this.show);
    }
}
