/*
 * Handles the mobile-registration result on the UI thread. On result code 1 it reads id, sessionid
 * and loginname from the datas JSON and stores them in GameState. It then saves the account with
 * the form's trimmed password and sets login state 10001. Next it either shows a RealNameDialog,
 * whose LoginVerifyListener resumes the login, or logs in to the platform directly. Any other code
 * reports failure with the message.
 */
package com.ixtemex.unionsdk.sdks.gamesdk.ui;

import android.text.TextUtils;

import com.ixtemex.unionsdk.sdks.gamesdk.dialog.GameState;
import com.ixtemex.unionsdk.sdks.gamesdk.dialog.RealNameDialog;

import java.util.Map;

import org.json.JSONObject;

final class RegisterMobileResultRunnable implements Runnable {
	private final int resultCode;
	private final Map response;
	private final String message;
	final RegisterMobileFragment fragment;

	RegisterMobileResultRunnable(RegisterMobileFragment fragment, int resultCode, Map response, String message) {
		this.fragment = fragment;
		this.resultCode = resultCode;
		this.response = response;
		this.message = message;
	}

	@Override
	public final void run() {
		if (this.resultCode == 1) {
			JSONObject datas = (JSONObject) response.get("datas");
			// optString turns missing keys into empty strings, so GameState may receive empty
			// values.
			String userId = datas.optString("id", "");
			String sessionId = datas.optString("sessionid", "");
		    String account = datas.optString("loginname", "");
			String gamePassword = this.fragment.passwordEdit.getText().toString().trim();
			String isIdcardVerify = datas.optString("is_idcard_verify", "");
			GameState.getInstance().setUserId(userId);
			GameState.getInstance().setLoginName(account);
			GameState.getInstance().setSessionId(sessionId);
			RegisterMobileFragment.saveLoginRecord(this.fragment, account, gamePassword);
			GameState.getInstance().setLoginState(10001);
			// The real-name dialog appears only when GameState has no id card and
			// RealNameDialog.isRealNameRequired accepts is_idcard_verify.
			if ((TextUtils.isEmpty(GameState.getInstance().getIdCard())) && (RealNameDialog.isRealNameRequired(isIdcardVerify))) {
				RealNameDialog realNameDialog = new RealNameDialog(this.fragment.getActivity(), isIdcardVerify,
						new LoginVerifyListener(this, account, userId, sessionId));
				realNameDialog.show();
			} else {
				RegisterMobileFragment.loginToPlatform(this.fragment, account, userId, sessionId);
			}
		} else {
			RegisterMobileFragment.notifyLoginFailed(this.message);
		}
	}
}
