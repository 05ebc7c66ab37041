package com.ixtemex.unionsdk.sdks.gamesdk.dialog;

/**
 * Result hooks for the bind dialog: onConfirm after a successful bind, onCancel on close.
 */
public abstract interface ClickCallback {

	public abstract void onConfirm();

	public abstract void onCancel();
}
