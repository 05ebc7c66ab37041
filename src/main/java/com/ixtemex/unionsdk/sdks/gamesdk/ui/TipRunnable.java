/*
 * Wraps a tip message as a Runnable, so it can be posted to the UI thread and shown on the
 * fragment's current activity.
 */
package com.ixtemex.unionsdk.sdks.gamesdk.ui;

import com.ixtemex.unionsdk.util.YnUtil;

final class TipRunnable implements Runnable {

    final BaseSdkFragment fragment;
    private final String message;

    TipRunnable(BaseSdkFragment baseSdkFragment, String message) {
        this.fragment = baseSdkFragment;
        this.message = message;
    }

    @Override public void run() {
        YnUtil.showTip(fragment.getActivity(), message);
    }
}
