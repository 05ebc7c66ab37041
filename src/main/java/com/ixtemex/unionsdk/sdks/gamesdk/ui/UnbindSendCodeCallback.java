/*
 * Receives the unbind screen's send-code result and drops it when the fragment has lost its
 * activity. Otherwise it posts an UnbindSendCodeRunnable with the code and message to the UI
 * thread.
 */
package com.ixtemex.unionsdk.sdks.gamesdk.ui;

import java.util.Map;

import com.ixtemex.unionsdk.sdks.gamesdk.callback.ResultCallback;

final class UnbindSendCodeCallback implements ResultCallback {
    final UnbindPhoneFragment fragment;

    UnbindSendCodeCallback(UnbindPhoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onResult(int code, String message, Map map) {
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.getActivity().runOnUiThread(
                new UnbindSendCodeRunnable(this, code, message));
    }
}
