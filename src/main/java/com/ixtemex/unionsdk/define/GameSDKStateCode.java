/*
 * Holds shared integer result codes for payment and login outcomes: 0 for a successful payment,
 * and 101 to 104 for failure, cancel or unknown.
 */
package com.ixtemex.unionsdk.define;

/**
 *类定义：yngamesdk 统一的状态码定义
 */
public class GameSDKStateCode {
    /**
     * 支付成功
     */
    public static int GAMESDK_PAY_SUCCESS = 0;
    public static int GAMESDK_PAY_FAIL = 101;
    public static int JYFUSIONSDK_LOGIN_FAIL = 102;
    public static int JYFUSIONSDK_LOGIN_CANCEL = 103;
    public static int GAMESDK_PAY_UNKNOW = 104;
}
