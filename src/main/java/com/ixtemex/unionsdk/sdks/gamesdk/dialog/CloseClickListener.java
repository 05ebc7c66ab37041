/*
 * Handles the close button. It dismisses the owning bind dialog first, then calls onCancel on the
 * optional ClickCallback, and skips the call when no callback was given.
 */
package com.ixtemex.unionsdk.sdks.gamesdk.dialog;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
	private final ClickCallback callback;
	final BindPhoneDialog owner;

	CloseClickListener(BindPhoneDialog dialog,
			ClickCallback clickCallback) {
		owner = dialog;
		callback = clickCallback;
	}

	@Override
	public final void onClick(View view) {
		owner.dismiss();
		if (callback != null)
			this.callback.onCancel();
	}
}
