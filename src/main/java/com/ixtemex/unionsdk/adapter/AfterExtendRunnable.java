/*
 * Forwards an extension call's code and message unchanged to the listener stored in
 * UsLocalSaveHelper. The listener is looked up when run executes, not when the runnable is built.
 * With none set, only the log line is written.
 */
package com.ixtemex.unionsdk.adapter;

import com.ixtemex.unionsdk.helper.UsLocalSaveHelper;
import com.ixtemex.unionsdk.listener.UsListener;
import com.ixtemex.unionsdk.util.YnLog;

final class AfterExtendRunnable implements Runnable {
	final BaseAdapter adapter;
	private final int code;
	private final String message;

	AfterExtendRunnable(BaseAdapter baseAdapter, int code, String message) {
		this.adapter = baseAdapter;
		this.code = code;
		this.message = message;
	}

	@Override
	public final void run() {
		YnLog.i("afterExtendSDK");
		UsListener unionSDKListener = UsLocalSaveHelper.getInstance().getUsListener();
		if (unionSDKListener != null) {
			unionSDKListener.onExtendResult(this.code, this.message);
		}
	}
}
