/*
 * Passes a logged-in account to the adapter's afterLoginSDK, along with the adapter's activity and
 * the configured SDK name as the platform. Unlike the failure runnable, it does not look up the
 * listener itself.
 */
package com.ixtemex.unionsdk.adapter;

import com.ixtemex.unionsdk.entity.ApiLoginAccount;
import com.ixtemex.unionsdk.helper.UnionConfigParamsHelper;
import com.ixtemex.unionsdk.util.YnLog;

final class AfterLoginRunnable implements Runnable {

	final BaseAdapter adapter;
	private final ApiLoginAccount account;

	AfterLoginRunnable(BaseAdapter baseAdapter, ApiLoginAccount account) {
		this.adapter = baseAdapter;
		this.account = account;
	}

	@Override
	public final void run() {
		YnLog.i("afterLoginSDK");
		// 返回的登录平台
		String platform = UnionConfigParamsHelper.getInstance().getSDKName();
		this.adapter.afterLoginSDK(this.adapter.appActivity, this.account, platform, null);
	}
}
