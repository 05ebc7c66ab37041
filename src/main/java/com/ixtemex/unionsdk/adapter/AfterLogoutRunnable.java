/*
 * Passes the logout outcome to SdkActions.logout, together with the adapter's activity and the
 * stored listener. There is no null check here, so a missing listener reaches SdkActions as null.
 */
package com.ixtemex.unionsdk.adapter;

import com.ixtemex.unionsdk.helper.SdkActions;
import com.ixtemex.unionsdk.helper.UsLocalSaveHelper;
import com.ixtemex.unionsdk.listener.UsListener;
import com.ixtemex.unionsdk.util.YnLog;

final class AfterLogoutRunnable implements Runnable {
	final BaseAdapter adapter;
	private final boolean success;
	private final int code;
	private final String message;

	AfterLogoutRunnable(BaseAdapter baseAdapter, boolean isSuccess, int code, String message) {
		this.adapter = baseAdapter;
		this.success = isSuccess;
		this.code = code;
		this.message = message;
	}

	@Override
	public final void run() {
		YnLog.i("afterLogoutSDK,isSuccess=" + this.success);
		UsListener usListener = UsLocalSaveHelper.getInstance().getUsListener();
		SdkActions.logout(this.adapter.appActivity, this.success, this.code, this.message, usListener);
	}
}
