/*
 * Receives the send-verification-code result and posts a SendCodeResultRunnable to the UI thread.
 * If the fragment no longer has an activity, the result is dropped.
 */
package com.ixtemex.unionsdk.sdks.gamesdk.ui;

import com.ixtemex.unionsdk.sdks.gamesdk.callback.ResultCallback;

import java.util.Map;

final class RegisterMobileSendCodeCallback implements ResultCallback {
	final RegisterMobileFragment fragment;

	RegisterMobileSendCodeCallback(RegisterMobileFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onResult(int resultCode, String message, Map response) {
		if (this.fragment.getActivity() == null) {
			return;
		}
		this.fragment.getActivity().runOnUiThread(new SendCodeResultRunnable(this, resultCode, message));
	}
}
