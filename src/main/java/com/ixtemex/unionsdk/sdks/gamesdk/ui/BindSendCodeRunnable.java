/*
 * Reports the bind screen's send-code result on the UI thread. Code 1 shows a success tip and
 * starts a ResendCodeTimer on the fragment's verifyCodeText. Any other code only shows the
 * returned message and leaves the button unchanged.
 */
package com.ixtemex.unionsdk.sdks.gamesdk.ui;

import com.ixtemex.unionsdk.util.YnUtil;

final class BindSendCodeRunnable implements Runnable {
    final BindSendCodeCallback callback;
    private final int code;
    private final String message;

    BindSendCodeRunnable(BindSendCodeCallback callback, int code, String message) {
        this.callback = callback;
        this.code = code;
        this.message = message;
    }

    @Override public void run() {
        if (code == 1) {    // 验证码发送成功
            YnUtil.showTip(callback.fragment.getActivity(), "验证码发送成功，请查收");
            /*开始倒计时*/
            new ResendCodeTimer(callback.fragment, callback.fragment.verifyCodeText).start();
        } else {
            YnUtil.showTip(callback.fragment.getActivity(), message);
        }
    }
}
