/*
 * Confirm/cancel callback used by the bind dialog. onConfirm follows a successful bind, and
 * onCancel follows the close button.
 */
package com.ixtemex.unionsdk.sdks.gamesdk.dialog;

public interface ClickCallback {

	void onConfirm();

	void onCancel();
}
