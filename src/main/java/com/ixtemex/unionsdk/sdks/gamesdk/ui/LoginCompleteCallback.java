/*
 * Runs when the platform adapter reports a finished login. It finishes the fragment's activity,
 * then, if the adapter's app activity is still alive, shows a LoginInfoDialog for the current
 * login name. The dialog gets a RegisterMobileSuccessCallback carrying the platform, user info,
 * listener and adapter.
 */
package com.ixtemex.unionsdk.sdks.gamesdk.ui;

import com.ixtemex.unionsdk.adapter.BaseAdapter;
import com.ixtemex.unionsdk.adapter.IAdapterCallback;
import com.ixtemex.unionsdk.entity.LoginUserInfo;
import com.ixtemex.unionsdk.helper.UsLocalSaveHelper;
import com.ixtemex.unionsdk.listener.UsListener;
import com.ixtemex.unionsdk.sdks.gamesdk.dialog.GameState;
import com.ixtemex.unionsdk.sdks.gamesdk.dialog.LoginInfoDialog;

final class LoginCompleteCallback implements IAdapterCallback {
	private final BaseAdapter adapter;
	final RegisterMobileFragment fragment;

	LoginCompleteCallback(RegisterMobileFragment fragment, BaseAdapter adapter) {
		this.fragment = fragment;
		this.adapter = adapter;
	}

	@Override
	public void onCallback(String platform, LoginUserInfo userInfo) {
		fragment.getActivity().finish();
		// Returns without showing the dialog if the app activity is gone or finishing.
		if ((this.adapter.getAppActivity() == null) || (this.adapter.getAppActivity().isFinishing()))
			return;
		UsListener listener = UsLocalSaveHelper.getInstance().getUsListener();
		LoginInfoDialog loginInfoDialog = new LoginInfoDialog(this.adapter.getAppActivity(), GameState.getInstance().getLoginName());
		loginInfoDialog.show();
		loginInfoDialog.setCallback(new RegisterMobileSuccessCallback(this, listener, platform, userInfo, this.adapter));
	}
}
