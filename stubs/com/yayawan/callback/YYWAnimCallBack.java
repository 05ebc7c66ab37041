/* Stand-in for the yayawan channel SDK's YYWAnimCallBack (not the real SDK): only the methods this project implements. */
package com.yayawan.callback;

public interface YYWAnimCallBack {
    void onAnimSuccess(String message, Object param);

    void onAnimFailed(String message, Object param);

    void onAnimCancel(String message, Object param);
}
