/*
 * Handles the union server's login response. On code 1 it reads the account fields from the
 * response map and saves them in UsLocalSaveHelper. It then records register and login tracking
 * events and delivers a LoginUserInfo built from userid, username and sessionid. Any other code
 * shows the server message as a tip and reports onLoginFailed to the listener.
 */
package com.ixtemex.unionsdk.adapter;

import android.text.TextUtils;

import com.ixtemex.unionsdk.entity.LoginUserInfo;
import com.ixtemex.unionsdk.helper.UsLocalSaveHelper;
import com.ixtemex.unionsdk.inf.IUnionRequestCallback;
import com.ixtemex.unionsdk.listener.UsListener;
import com.ixtemex.unionsdk.util.MapConverter;
import com.ixtemex.unionsdk.util.TrackingHelper;
import com.ixtemex.unionsdk.util.YnLog;
import com.ixtemex.unionsdk.util.YnUtil;

import java.util.HashMap;
import java.util.Map;

final class LoginCallback implements IUnionRequestCallback {
    final BaseAdapter adapter;
    /**
     * May be null. When given, it receives the successful result in place of the listener.
     */
    private final IAdapterCallback callback;
    private final String platform;
    private final UsListener listener;

    LoginCallback(BaseAdapter baseAdapter, IAdapterCallback callback, String platform, UsListener listener) {
        this.adapter = baseAdapter;
        this.callback = callback;
        this.platform = platform;
        this.listener = listener;
    }

    @Override
    public final void onUnionSDKRequestCallback(int code, String message, Map map) {
        if (code == 1) {
            // Each value is cast to String, so a missing key yields null, which is then saved as
            // is.
            String username=(String)map.get("username");
            String userid = (String) map.get("userid");
            String sessionid = (String) map.get("sessionid");
            String uid = (String) map.get("uid");
            String extStr= (String) map.get("ext");
            // The ext string is optional. It is converted and saved only when non-empty, so exts
            // saved earlier stay in place when a response has none.
            if (!TextUtils.isEmpty(extStr)) {
                HashMap<String, String> ext = MapConverter.toMap(extStr);
                UsLocalSaveHelper.getInstance().setUsLoginExts(ext);
            }

            UsLocalSaveHelper.getInstance().setAccountID(userid);
            UsLocalSaveHelper.getInstance().setAccountName(username);
            // The session id is saved as the login token and also becomes the token field of
            // LoginUserInfo.
            UsLocalSaveHelper.getInstance().setLoginToken(sessionid);
            UsLocalSaveHelper.getInstance().setSdkAdapterUid(uid);


            // 统计代码
            TrackingHelper.setRegisterAccount(userid);
            // Both tracking events use userid, so every successful login is also reported as a
            // registration.
            TrackingHelper.setLoginSuccess(userid);


            LoginUserInfo userInfo = new LoginUserInfo(userid, username, sessionid);
            YnLog.d(userInfo.toString());

            // With no IAdapterCallback, the listener must be non-null here or the call throws
            // NullPointerException.
            if (callback != null) {
                callback.onCallback(this.platform, userInfo);
            } else {
                this.listener.onLoginSuccess(this.platform, userInfo);
            }
        } else {
            YnUtil.showTip(LoginCallback.this.adapter.appActivity, message);
            // Passes 2 as the error type, where AfterLoginFailedRunnable passes
            // UnionErrType.FS_SDK_ERR. The listener must be non-null on this path too.
            this.listener.onLoginFailed(this.platform, 2, code, message);
        }
    }
 
}
