/*
 * Runs on the UI thread after LogoutDelayTask's wait and reports the logout outcome to the
 * listener.
 */
package com.ixtemex.unionsdk.helper;

import com.ixtemex.unionsdk.define.UnionErrType;
import com.ixtemex.unionsdk.listener.UsListener;

final class LogoutResultTask implements Runnable {
	
	final LogoutDelayTask parent;
	private final boolean success;
	private final UsListener listener;
	private final int code;
	private final String message;
	
	LogoutResultTask(LogoutDelayTask parent, boolean success, UsListener listener, int errCode, String errDesc){
		this.parent = parent;
		this.success = success;
		this.listener = listener;
		this.code = errCode;
		this.message = errDesc;
	}
	
	@Override
	public final void run() {
		if (this.success) {
			// The shared logout flag is set before the listener is told, so code reached from
			// onLogoutSuccess already sees isLogoutState() as true.
			UsLocalSaveHelper.getInstance().setLogoutState(true);
			this.listener.onLogoutSuccess();
		} else {
			this.listener.onLogoutFailed(UnionErrType.FS_SDK_ERR, code, message);
		}	
	}

}
