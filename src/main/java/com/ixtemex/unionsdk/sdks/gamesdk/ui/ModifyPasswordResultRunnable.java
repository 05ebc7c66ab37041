/*
 * Applies a password-change result on the UI thread. On result code 1 it calls
 * GameState.markStarted, saves the trimmed new-password field locally under the current login
 * name, closes the fragment and shows a success tip. Any other code shows the server message.
 */
package com.ixtemex.unionsdk.sdks.gamesdk.ui;

import com.ixtemex.unionsdk.sdks.gamesdk.dialog.GameState;
import com.ixtemex.unionsdk.util.YnUtil;

final class ModifyPasswordResultRunnable implements Runnable {
	private final int resultCode;
	private final String message;
	final ModifyPasswordFragment fragment;

	ModifyPasswordResultRunnable(ModifyPasswordFragment fragment,int resultCode, String message) {
		this.fragment = fragment;
		this.resultCode = resultCode;
		this.message = message;
	}

	@Override
	public final void run() {
		if (this.resultCode == 1) {
			GameState.getInstance().markStarted();
			ModifyPasswordFragment.storeNewPassword(fragment, GameState.getInstance().getLoginName(),
					this.fragment.newPasswordEdit.getText().toString().trim());
			fragment.close();
			YnUtil.showTip(fragment.getActivity(), "密码修改成功");
		} else YnUtil.showTip(fragment.getActivity(), message);

	}
}
