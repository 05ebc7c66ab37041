package com.ixtemex.unionsdk.inf;

/**
 * API网络错误回调
 *
 */
public interface ApiNetworkErrCallback {

    /**
     * 点击取消按钮回调
     */
    void onNetworkErrCancelCallback();

    /**
     * 点击确定按钮回调
     */
    void onNetworkErrOkCallback();
}
