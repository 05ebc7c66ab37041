package com.ixtemex.unionsdk.sdks.gamesdk.ui;

import java.util.Map;

import com.ixtemex.unionsdk.sdks.gamesdk.callback.ResultCallback;

/**
 * Moves the bind result onto the UI thread; a result that arrives after the fragment left its
 * activity is dropped.
 */
final class BindResultCallback implements ResultCallback {
    final BindPhoneFragment fragment;

    BindResultCallback(BindPhoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onResult(int code, String message, Map map) {
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.getActivity().runOnUiThread(
                new BindResultRunnable(this, code, message));
    }
}
