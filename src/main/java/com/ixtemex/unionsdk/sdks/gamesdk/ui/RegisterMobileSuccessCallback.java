/*
 * Reacts to the LoginInfoDialog shown after login. Logging out goes through GameSdkManager.logout
 * with the stored listener. Auto-hide reports the login success to the listener with the platform
 * and user info, then attaches and shows the floating view on the adapter's app activity.
 */
package com.ixtemex.unionsdk.sdks.gamesdk.ui;

import com.ixtemex.unionsdk.adapter.BaseAdapter;
import com.ixtemex.unionsdk.entity.LoginUserInfo;
import com.ixtemex.unionsdk.listener.UsListener;
import com.ixtemex.unionsdk.sdks.gamesdk.dialog.FloatViewManager;
import com.ixtemex.unionsdk.sdks.gamesdk.dialog.GameSdkManager;
import com.ixtemex.unionsdk.sdks.gamesdk.dialog.LoginInfoCallback;

final class RegisterMobileSuccessCallback implements LoginInfoCallback {
	private final LoginUserInfo userInfo;
	private final UsListener listener;
	private final BaseAdapter adapter;
	private final String platform;
	final LoginCompleteCallback parent;

	RegisterMobileSuccessCallback(LoginCompleteCallback parent, UsListener listener, String platform, LoginUserInfo userInfo, BaseAdapter adapter) {
		this.parent = parent;
		this.listener = listener;
		this.platform = platform;
		this.userInfo = userInfo;
		this.adapter = adapter;
	}

	@Override
	public void onLogout() {
		GameSdkManager.logout(this.listener);
	}

	@Override
	public void onAutoHide() {
		// The listener hears of the success before the float view is attached and shown.
		this.listener.onLoginSuccess(this.platform, this.userInfo);
		FloatViewManager.getInstance().attach(this.adapter.getAppActivity());
		FloatViewManager.getInstance().setVisible(true);
	}
}
