/*
 * Handles the send-code result on the UI thread. Code 1 shows a success tip and starts the
 * sixty-second countdown on the fragment's verify-code button; any other code shows the server
 * message as a tip.
 */
package com.ixtemex.unionsdk.sdks.gamesdk.ui;

import com.ixtemex.unionsdk.util.YnUtil;

final class SendCodeResultTask implements Runnable {
    final SendCodeCallback owner;
    private final int code;
    private final String message;

    SendCodeResultTask(SendCodeCallback owner, int code, String message) {
        this.owner = owner;
        this.code = code;
        this.message = message;
    }

    @Override
    public void run() {
        if (code == 1) {
            YnUtil.showTip(owner.owner.getActivity(), "验证码发送成功，请查收");
            // 启动timer
            new FindPasswordCodeTimer(owner.owner, owner.owner.verifyCodeButton).start();
        } else {
            YnUtil.showTip(owner.owner.getActivity(), message);
        }
    }
}
