package com.ixtemex.unionsdk.inf;

import java.util.Map;

/**
 * 调用SDK函数中API回调
 *
 */
public interface IUnionRequestCallback {

    /**
     * 联盟SDK请求回调
     *
     * @param resultCode 结果码
     * @param msg        提示信息或错误信息
     * @param data       API返回的数据
     */
    void onUnionSDKRequestCallback(int resultCode, String msg, Map data);
}
