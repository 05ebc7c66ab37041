package com.ixtemex.unionsdk.sdks.gamesdk.ui;

import java.util.Map;

import com.ixtemex.unionsdk.sdks.gamesdk.callback.ResultCallback;

/**
 * Moves the bind result onto the UI thread. It needs the fragment to still be attached to an
 * activity.
 */
final class BindResultCallback implements ResultCallback {
    final BindPhoneFragment fragment;

    BindResultCallback(BindPhoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onResult(int code, String message, Map map) {
        fragment.getActivity().runOnUiThread(
                new BindResultRunnable(this, code, message));
    }
}
