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
        // Relies on the fragment still being attached. getActivity() returns null after it is
        // removed.
        fragment.getActivity().runOnUiThread(
                new UnbindResultRunnable(this, code, message));
    }
}
