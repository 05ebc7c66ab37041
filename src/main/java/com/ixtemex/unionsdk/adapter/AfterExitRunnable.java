/*
 * Runs after the SDK exit: it records the exit with TrackingHelper first, then calls onExitSuccess
 * only if a listener is stored. The tracking call happens even when no listener is set.
 */
package com.ixtemex.unionsdk.adapter;

import com.ixtemex.unionsdk.helper.UsLocalSaveHelper;
import com.ixtemex.unionsdk.listener.UsListener;
import com.ixtemex.unionsdk.util.TrackingHelper;

final class AfterExitRunnable implements Runnable {

	final BaseAdapter adapter;

	AfterExitRunnable(BaseAdapter baseAdapter) {
		this.adapter = baseAdapter;
	}

	@Override
	public final void run() {
		TrackingHelper.exit();

		final UsListener usListener = UsLocalSaveHelper.getInstance().getUsListener();
		if (usListener != null) {
			usListener.onExitSuccess();
		}
	}
}
