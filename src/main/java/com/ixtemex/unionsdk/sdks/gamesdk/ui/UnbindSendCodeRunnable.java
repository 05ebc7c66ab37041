/*
 * Shows the unbind screen's send-code result on the UI thread. Code 1 shows a success tip and
 * starts a 60-second VerifyCodeTimer that locks and relabels verifyCodeText. Any other code shows
 * the returned message.
 */
package com.ixtemex.unionsdk.sdks.gamesdk.ui;

import com.ixtemex.unionsdk.util.YnUtil;

final class UnbindSendCodeRunnable implements Runnable {
    final UnbindSendCodeCallback callback;
    private final int code;
    private final String message;

    UnbindSendCodeRunnable(UnbindSendCodeCallback callback, int code, String message) {
        this.callback = callback;
        this.code = code;
        this.message = message;
    }

    @Override public void run() {
        if (code == 1) {    // 验证码发送成功
            YnUtil.showTip(callback.fragment.getActivity(), "验证码发送成功，请查收");
            new VerifyCodeTimer(callback.fragment, callback.fragment.verifyCodeText).start();
        } else {
            YnUtil.showTip(callback.fragment.getActivity(), message);
        }
    }
}
