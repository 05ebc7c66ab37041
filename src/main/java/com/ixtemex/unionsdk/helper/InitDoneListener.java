/*
 * Called back by the announcement dialog that SdkInitNotifier builds, and completes init by
 * reporting success to the stored listener.
 */
package com.ixtemex.unionsdk.helper;

import com.ixtemex.unionsdk.listener.UsListener;
import com.ixtemex.unionsdk.util.SimpleCallback;

final class InitDoneListener implements SimpleCallback {
	
	final SdkInitNotifier parent;
	private final UsListener listener;
	
	InitDoneListener(SdkInitNotifier parent, UsListener listener) {
		this.parent = parent;
		this.listener = listener;
	}
	
	@Override
	public final void call() {
		this.listener.onInitSuccess();
	}
	
}
