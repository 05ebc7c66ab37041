/*
 * Touch handler for the floating button, sharing its state through fields of the FloatViewManager
 * it was built with. A press records the down point and clears the drag flag. A move of more than
 * 20 pixels marks a drag and makes the view follow the finger. A release either snaps the view to
 * the nearer side of the screen or, for a tap, toggles the menu dialog, and each position change
 * is pushed with updateViewLayout.
 */
package com.ixtemex.unionsdk.sdks.gamesdk.dialog;

import android.view.Display;
import android.view.MotionEvent;
import android.view.View;

final class FloatViewTouchListener implements View.OnTouchListener {
    private final int viewSize;
    private final Display display;

    final FloatViewManager manager;

    FloatViewTouchListener(final FloatViewManager manager, int viewSize, Display display) {
	this.manager = manager;
	this.viewSize = viewSize;
	this.display = display;
    }

    @Override
    @SuppressWarnings("deprecation")
    public final boolean onTouch(View v, MotionEvent event) {
	switch (event.getAction()) {
	case MotionEvent.ACTION_DOWN:
	    // A negative idleTime stops the idle counter while the finger is down. ACTION_UP sets it
	    // back to 1, which restarts counting.
	    manager.idleTime = -2;
	    manager.dragging = false;
	    manager.downX = event.getX();
	    manager.downY = event.getY();
	    break;
	case MotionEvent.ACTION_UP:
	    manager.idleTime = 1;
	    int screenWidth = display.getWidth();
	    int screenHeight = display.getHeight();
	    if (!manager.dragging) {
		// 判断是点击悬浮按钮还是要靠边
		if (event.getRawX() > (screenWidth / 2)) {
		    if (manager.layoutParams.x > screenWidth - viewSize) {
			manager.layoutParams.x = screenWidth - viewSize;
		    } else {
			if(manager.menuDialog != null && manager.menuDialog.isShowing()){
			    manager.menuDialog.dismiss();
			}
			else if(manager.menuDialog != null && !manager.menuDialog.isShowing()){
			    manager.menuDialog.show();
			}
			break;
		    }
		} else {
		    if (manager.layoutParams.x < 0) {
			manager.layoutParams.x = 0;
		    } else {
			if(manager.menuDialog != null && manager.menuDialog.isShowing()){
			    manager.menuDialog.dismiss();
			}
			else if(manager.menuDialog != null && !manager.menuDialog.isShowing()){
			    manager.menuDialog.show();
			}
			break;
		    }
		}
	    } else {
		// End of a drag: the view is centred on the release point, kept at least one size above
		// the bottom, then docked to the side the finger is on. Example: screenHeight 1920,
		// viewSize 120 and release y 1900 give y 1840, which is too low, so y becomes 1920 - 180 =
		// 1740.
		manager.layoutParams.x = (int) event.getRawX() - viewSize / 2;
		manager.layoutParams.y = (int) event.getRawY() - viewSize / 2;

		if (screenHeight - manager.layoutParams.y < viewSize) {
		    manager.layoutParams.y = screenHeight - 3 * viewSize / 2;
		}
		if (event.getRawX() > (screenWidth / 2)) {
		    manager.layoutParams.x = screenWidth - viewSize;
		} else {
		    manager.layoutParams.x = 0;
		}
	    }
	    manager.windowManager.updateViewLayout(manager.floatView, manager.layoutParams);
	    break;
	case MotionEvent.ACTION_CANCEL:
	    manager.dragging = false;
	    break;
	case MotionEvent.ACTION_MOVE:
	    // Moves within 20 pixels of the down point on both axes still count as a tap, so small
	    // jitter doesn't start a drag.
	    if (Math.abs(event.getX() - manager.downX) > 20 || Math.abs(event.getY() - manager.downY) > 20) {
		manager.dragging = true;
		manager.layoutParams.x = (int) event.getRawX() - (viewSize / 2 / 2);
		manager.layoutParams.y = (int) event.getRawY() - viewSize;
		manager.windowManager.updateViewLayout(manager.floatView, manager.layoutParams);
		manager.resetIdleTimer();
	    }
	    break;
	default:
	    break;
	}
	// Returning false leaves the event unconsumed, so the view's own touch handling still runs.
	return false;
    }
}
