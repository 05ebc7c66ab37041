/*
 * Runs on the UI thread with a bind result. Code 1 shows a success tip and calls close(), which
 * may finish the whole activity when finishOnClose is set. Any other code shows the returned
 * message and keeps the form open.
 */
package com.ixtemex.unionsdk.sdks.gamesdk.ui;

import com.ixtemex.unionsdk.util.YnUtil;

final class BindResultRunnable implements Runnable {
    final BindResultCallback callback;
    private final int code;
    private final String message;

    BindResultRunnable(BindResultCallback callback, int code, String message) {
        this.callback = callback;
        this.code = code;
        this.message = message;
    }

    @Override public void run() {
        if (code == 1) {    // 手机号绑定成功
            YnUtil.showTip(callback.fragment.getActivity(), "手机号绑定成功");
            callback.fragment.close();
        } else {
            YnUtil.showTip(callback.fragment.getActivity(), message);
        }
    }
}
