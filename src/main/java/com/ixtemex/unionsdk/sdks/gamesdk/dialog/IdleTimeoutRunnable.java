/*
 * Background loop that counts idle ticks every 1.5 seconds while the float view is on screen and
 * idleTime is positive. Past 10 ticks it sends message 10 to the handler and stops counting until
 * idleTime is set positive again.
 */
package com.ixtemex.unionsdk.sdks.gamesdk.dialog;

import android.util.Log;

import com.ixtemex.unionsdk.util.YnLog;

final class IdleTimeoutRunnable implements Runnable {
    final FloatViewManager manager;

    IdleTimeoutRunnable(FloatViewManager manager) {
	this.manager = manager;
    }

    @Override
    public final void run() {
	Log.e("floatViewIdelTime", manager.idleTime + "");
	// The outer loop restarts after an interrupt, so only the released flag ends the thread.
	while (true) {
	    try {
		while (true) {
		    Thread.sleep(1500L);
		    if (manager.released) {
			return;
		    }
		    if (manager.idleTime > 0 && manager.isShownOnScreen()) {
			manager.idleTime = manager.idleTime + 1;
			// idle for long enough: notify the handler and restart counting
			if (manager.idleTime > 10) {
			    manager.handler.sendEmptyMessage(10);
			    manager.idleTime = -2;
			}
		    }
		}
	    } catch (InterruptedException e) {
		YnLog.e(e.getMessage(), e);
	    }
	}
    }
}
