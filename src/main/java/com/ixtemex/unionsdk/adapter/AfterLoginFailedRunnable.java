/*
 * Reports a failed SDK login to the stored listener, passing UnionErrType.FS_SDK_ERR with the code
 * and message. Nothing is reported if no listener is stored.
 */
package com.ixtemex.unionsdk.adapter;

import com.ixtemex.unionsdk.define.UnionErrType;
import com.ixtemex.unionsdk.helper.UsLocalSaveHelper;
import com.ixtemex.unionsdk.listener.UsListener;
import com.ixtemex.unionsdk.util.YnLog;

final class AfterLoginFailedRunnable implements Runnable {
	final BaseAdapter adapter;
	private final int code;
	private final String message;

	AfterLoginFailedRunnable(BaseAdapter baseAdapter, int code, String message) {
		this.adapter = baseAdapter;
		this.code = code;
		this.message = message;
	}

	@Override
	public final void run() {
		YnLog.i("afterLoginSDKFailed");
		UsListener unionSDKListener = UsLocalSaveHelper.getInstance().getUsListener();
		// The platform comes from the login platform saved in UsLocalSaveHelper.
		// AfterLoginRunnable instead uses the configured SDK name.
		String platform = UsLocalSaveHelper.getInstance().getLoginPlatform();

		if (unionSDKListener != null) {
			unionSDKListener.onLoginFailed(platform, UnionErrType.FS_SDK_ERR, this.code, this.message);
		}
	}
}
