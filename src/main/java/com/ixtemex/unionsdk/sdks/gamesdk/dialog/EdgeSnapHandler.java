/*
 * Handles message 10 for the floating icon. It snaps the icon to the nearest horizontal screen
 * edge so that a third of it stays visible, then closes the menu dialog if it is open.
 */
package com.ixtemex.unionsdk.sdks.gamesdk.dialog;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Display;

final class EdgeSnapHandler extends Handler {

	private final Display display;
	private final int iconSize;
	final FloatViewManager owner;

	EdgeSnapHandler(FloatViewManager manager, Looper looper,
			Display screenDisplay, int size) {
		super(looper);
		owner = manager;
		display = screenDisplay;
		iconSize = size;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		int width = this.display.getWidth();
		// Any other message code, a detached manager, or a hidden icon leaves the layout
		// unchanged. The isShownOnScreen check also sets idleTime to -2 when the icon is hidden.
		if ((msg.what == 10)
				&& (owner.layoutParams != null)
				&& (owner.windowManager != null)
				&& (owner.isShownOnScreen())) {
			// Example with width 1080 and a 135 px icon: x 300 becomes -90, so only the right
			// third shows; x 700 becomes 1035.
			if (owner.layoutParams.x < width / 2)
				owner.layoutParams.x = (-2 * iconSize / 3);
			else {
				owner.layoutParams.x = (width - iconSize / 3);
			}

			owner.windowManager.updateViewLayout(owner.floatView,
					owner.layoutParams);
			// The menu is dismissed because it no longer lines up with the icon that just moved.
			if ((owner.menuDialog != null) && (owner.menuDialog.isShowing()))
				owner.menuDialog.dismiss();
		}
	}
}
