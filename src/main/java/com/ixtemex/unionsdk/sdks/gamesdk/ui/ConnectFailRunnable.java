/*
 * Shows a tip on the fragment's activity with the given message, or with a fixed connection-failed
 * text when the message is null.
 */
package com.ixtemex.unionsdk.sdks.gamesdk.ui;

import com.ixtemex.unionsdk.util.YnUtil;

final class ConnectFailRunnable implements Runnable {
    final BaseSdkFragment fragment;
    private final String message;

    ConnectFailRunnable(BaseSdkFragment fragment, String message) {
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public final void run() {
        if (this.message == null) {
            YnUtil.showTip(this.fragment.getActivity(), "连接失败");
        } else {
            YnUtil.showTip(this.fragment.getActivity(), this.message);
        }
    }
}
