/*
 * Delivers the SDK init outcome to the game. On success it does not call the listener directly: it
 * hands the adapter's activity and the listener to SdkActions.initSdk. On failure it reports
 * onInitFailed. When no listener is stored, neither branch runs and nothing beyond the log line
 * happens.
 */
package com.ixtemex.unionsdk.adapter;

import com.ixtemex.unionsdk.define.UnionErrType;
import com.ixtemex.unionsdk.helper.SdkActions;
import com.ixtemex.unionsdk.helper.UsLocalSaveHelper;
import com.ixtemex.unionsdk.listener.UsListener;
import com.ixtemex.unionsdk.util.YnLog;

/**
 * Adapter 回调Runnable : 初始化
 */
final class AfterInitRunnable implements Runnable {

	final BaseAdapter adapter;
	private final boolean initSuccess;
	/**
	 * errorCode and errorMsg are read only when initSuccess is false.
	 */
	private final int errorCode;
	private final String errorMsg;

	AfterInitRunnable(BaseAdapter adapter, boolean isInitSuccess, int errorCode, String errorMsg) {
		this.adapter = adapter;
		this.initSuccess = isInitSuccess;
		this.errorCode = errorCode;
		this.errorMsg = errorMsg;
	}

	@Override
	public final void run() {
		YnLog.i("afterInitSDK,isInitSuccess=" + this.initSuccess);
		UsListener unionSDKListener = UsLocalSaveHelper.getInstance().getUsListener();
		if (unionSDKListener != null) {
			if (this.initSuccess) {
				// The success path goes through SdkActions.initSdk, which receives both the
				// activity and the listener.
				SdkActions.initSdk(this.adapter.appActivity, unionSDKListener);
			} else {
				// FS_SDK_ERR comes before the error code and message, the same value the other failure
				// callbacks pass.
				unionSDKListener.onInitFailed(UnionErrType.FS_SDK_ERR, this.errorCode, this.errorMsg);
			}
		}
	}
}
