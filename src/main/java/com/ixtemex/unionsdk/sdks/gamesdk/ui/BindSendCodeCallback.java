/*
 * Receives the bind screen's send-code result and drops it when the fragment no longer has an
 * activity. Otherwise it posts a BindSendCodeRunnable with the code and message to the UI thread.
 */
package com.ixtemex.unionsdk.sdks.gamesdk.ui;

import java.util.Map;

import com.ixtemex.unionsdk.sdks.gamesdk.callback.ResultCallback;

final class BindSendCodeCallback implements ResultCallback {
    final BindPhoneFragment fragment;

    BindSendCodeCallback(BindPhoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onResult(int code, String message, Map map) {
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.getActivity().runOnUiThread(
                new BindSendCodeRunnable(this, code, message));
    }
}
