/*
 * Handles a registration response on the UI thread. On result code 1, a quick registration fills
 * the form with the server's account and password and shows a QuickLoginInfoDialog whose
 * SaveScreenshotCallback goes on from there. A normal registration passes the form's values to
 * finishRegister instead. Any other code clears a quick-registration form, sets login state 10002
 * and reports failure to the stored UsListener.
 */
package com.ixtemex.unionsdk.sdks.gamesdk.ui;

import android.text.method.HideReturnsTransformationMethod;

import com.ixtemex.unionsdk.define.GameSDKStateCode;
import com.ixtemex.unionsdk.helper.UsLocalSaveHelper;
import com.ixtemex.unionsdk.listener.UsListener;
import com.ixtemex.unionsdk.sdks.gamesdk.dialog.GameState;
import com.ixtemex.unionsdk.sdks.gamesdk.dialog.QuickLoginInfoDialog;

import java.util.Map;

import org.json.JSONObject;

final class RegisterResultRunnable implements Runnable {
    final RegisterFragment fragment;
    private final int resultCode;
    private final Map resultData;
    private final String resultMessage;

    RegisterResultRunnable(RegisterFragment fragment, int resultCode, Map resultData, String resultMessage) {
        this.fragment = fragment;
        this.resultCode = resultCode;
        this.resultData = resultData;
        this.resultMessage = resultMessage;
    }

    @Override
    public final void run() {
        if (this.resultCode == 1) {
            // Expects a JSONObject under "datas"; optString turns each missing field into an empty
            // string.
            JSONObject object = (JSONObject) this.resultData.get("datas");
            String userId = object.optString("id", "");
            String sessionId = object.optString("sessionid", "");
            String account = object.optString("loginname", "");
            String password = object.optString("password", "");
            String idCardVerify = object.optString("is_idcard_verify", "");
            if (this.fragment.isQuickRegister) {
                // Reset first, so a later manual registration on the same fragment takes the
                // normal path.
                this.fragment.isQuickRegister = false;
                this.fragment.accountEdit.setText(account);
                this.fragment.passwordEdit.setText(password);
                this.fragment.passwordAgainEdit.setText(password);
                // Unmasks the account field, which the quick-register click had masked; the
                // password field stays masked.
                this.fragment.accountEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                String acc = this.fragment.accountEdit.getText().toString().trim();
                String pwd = this.fragment.passwordEdit.getText().toString().trim();
                QuickLoginInfoDialog dialog = new QuickLoginInfoDialog(this.fragment.getActivity(),
                        new SaveScreenshotCallback(this, acc, userId, pwd, sessionId, idCardVerify));
                dialog.setMessage(String.format("点击确定将截图保存您的账号与密码\n请及时修改密码并删除截图\n\n账号：%s\n密码：%s", account, password));
                dialog.show();
            } else {
                // For a normal registration the account and password come from the form, not from
                // the response.
                String userName = this.fragment.accountEdit.getText().toString().trim();
                String pwd = this.fragment.passwordEdit.getText().toString().trim();
                this.fragment.finishRegister(userId, userName, pwd, sessionId, idCardVerify);
            }
        } else {
            if (this.fragment.isQuickRegister) {
                this.fragment.isQuickRegister = false;
                this.fragment.accountEdit.setText("");
                this.fragment.passwordEdit.setText("");
                this.fragment.passwordAgainEdit.setText("");
            }
            GameState.getInstance().setLoginState(10002);
            UsListener usListener = UsLocalSaveHelper.getInstance().getUsListener();
            String loginPlatform = UsLocalSaveHelper.getInstance().getLoginPlatform();
            // Without a stored listener, the failure is recorded only in the login state.
            if (usListener != null) {
                usListener.onLoginFailed(loginPlatform,
                        2,
                        GameSDKStateCode.JYFUSIONSDK_LOGIN_FAIL,
                        this.resultMessage);
            }
        }
    }
}
