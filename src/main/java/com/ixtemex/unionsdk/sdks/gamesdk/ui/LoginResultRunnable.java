/*
 * Applies a login response for LoginFragment on the UI thread. On result code 1 it reads the user
 * fields from the "datas" JSON object, stores them in the shared GameState, saves the account and
 * sets the state to 10001. It then either asks the user to bind a phone or goes straight to
 * real-name validation. Any other code clears the quick-login fields and reports the message
 * through loginFailed.
 */
package com.ixtemex.unionsdk.sdks.gamesdk.ui;

import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;

import com.ixtemex.unionsdk.sdks.gamesdk.dialog.BindPhoneDialog;
import com.ixtemex.unionsdk.sdks.gamesdk.dialog.GameState;
import com.ixtemex.unionsdk.util.YnUtil;

import java.util.Map;

import org.json.JSONObject;

final class LoginResultRunnable implements Runnable {
    final LoginFragment fragment;
    private final int resultCode;
    private final Map data;
    private final String message;

    LoginResultRunnable(LoginFragment fragment, int resultCode, Map data, String message) {
        this.fragment = fragment;
        this.resultCode = resultCode;
        this.data = data;
        this.message = message;
    }

    @Override
    public final void run() {
        if (resultCode == 1) {
            // This assumes data holds a JSONObject under "datas". optString turns each missing key
            // into an empty string.
            JSONObject datasBean = ((JSONObject) data.get("datas"));
            String id = datasBean.optString("id", "");
            String loginname = datasBean.optString("loginname", "");
            String password = datasBean.optString("password", "");
            String sessionId = datasBean.optString("sessionid", "");
            String idCard = datasBean.optString("idcard", "");
            String pnumber = datasBean.optString("pnumber", "");
            String isIdcardVerify = datasBean.optString("is_idcard_verify", "");

            // In quick-login mode the response supplies the credentials, so they are written into
            // the input fields before being read back below. The account field is also shown as
            // plain text.
            if (fragment.quickLoginMode) {
                fragment.endQuickLogin();
                fragment.accountEditText.setText(loginname);
                fragment.passwordEditText.setText(password);
                fragment.accountEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            }

            // Name and password come from the fields, not from the response, so the trimmed field
            // text is what gets saved.
            String loginName = fragment.accountEditText.getText().toString().trim();
            String userPwd = fragment.passwordEditText.getText().toString().trim();
            GameState.getInstance().setUserId(id);
            GameState.getInstance().setLoginName(loginName);
            GameState.getInstance().setSessionId(sessionId);
            GameState.getInstance().setIdCard(idCard);
            GameState.getInstance().setBoundPhone(pnumber);
            fragment.saveLoggedInAccount(loginName, userPwd);
            GameState.getInstance().setLoginState(10001);
            // Example: pnumber "" with no not-show flag for this name opens the bind-phone dialog,
            // while any bound number skips it.
            if (TextUtils.isEmpty(pnumber) && !YnUtil.getIsNotShowBindTag(fragment.getActivity(), loginName)) {
                BindPhoneDialog dialog = new BindPhoneDialog(fragment.getActivity(), new BindAccountCallback(this, loginName, id, sessionId, isIdcardVerify));
                dialog.show();
            } else {
                fragment.realNameValidate(loginName, id, sessionId, isIdcardVerify);
            }
        } else {
            if (this.fragment.quickLoginMode) {
                fragment.endQuickLogin();
                fragment.accountEditText.setText("");
                fragment.passwordEditText.setText("");
            }
            this.fragment.loginFailed(message);
        }
    }
}
