package com.ixtemex.unionsdk.sdks.gamesdk.ui;

import java.util.Map;

import com.ixtemex.unionsdk.sdks.gamesdk.callback.ResultCallback;

/**
 * Receives the unbind result and hands it to the UI thread, because onResult may run off the main
 * thread.
 */
final class UnbindResultCallback implements ResultCallback {
    final UnbindPhoneFragment fragment;

    UnbindResultCallback(UnbindPhoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onResult(int code, String message, Map map) {
        // getActivity() returns null once the fragment is removed; the result is then dropped.
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.getActivity().runOnUiThread(
                new UnbindResultRunnable(this, code, message));
    }
}
