/*
 * Receives a raw network reply tagged with its request type and success flag.
 */
package com.ixtemex.unionsdk.inf;

public interface YnRequestCallback {

    /**
     * 请求回调
     */
    boolean onRequestCallback(int requestType, boolean success, String result);
}
