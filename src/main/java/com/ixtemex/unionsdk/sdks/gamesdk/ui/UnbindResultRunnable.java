/*
 * Handles an unbind result on the UI thread. Code 1 shows a success tip and removes the unbind
 * fragment through close(). Any other code shows the returned message and keeps the form open.
 */
package com.ixtemex.unionsdk.sdks.gamesdk.ui;

import com.ixtemex.unionsdk.util.YnUtil;

final class UnbindResultRunnable implements Runnable {
    final UnbindResultCallback callback;
    private final int code;
    private final String message;

    UnbindResultRunnable(UnbindResultCallback callback, int code, String message) {
        this.callback = callback;
        this.code = code;
        this.message = message;
    }

    @Override public void run() {
        if (code == 1) {    // 手机号解绑成功
            YnUtil.showTip(callback.fragment.getActivity(), "手机号解绑成功");
            callback.fragment.close();
        } else {
            YnUtil.showTip(callback.fragment.getActivity(), message);
        }
    }
}
