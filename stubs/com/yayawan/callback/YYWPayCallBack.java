/* Stand-in for the yayawan channel SDK's YYWPayCallBack (not the real SDK): only the methods this project implements. */
package com.yayawan.callback;

import com.yayawan.domain.YYWOrder;
import com.yayawan.domain.YYWUser;

public interface YYWPayCallBack {
    void onPaySuccess(YYWUser user, YYWOrder order, Object param);

    void onPayFailed(String message, Object param);

    void onPayCancel(String message, Object param);
}
