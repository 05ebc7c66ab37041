/* Stand-in for the yayawan channel SDK's YYWUserCallBack (not the real SDK): only the methods this project implements. */
package com.yayawan.callback;

import com.yayawan.domain.YYWUser;

public interface YYWUserCallBack {
    void onLogout(Object param);

    void onLoginSuccess(YYWUser user, Object param);

    void onLoginFailed(String message, Object param);

    void onCancel();
}
