/*
 * Lists SDK and login-platform name strings and tells whether a login platform is one of the two
 * Tencent ones.
 */
package com.ixtemex.unionsdk.define;

/**
 * 渠道平台定义
 */

public class UnionPlatform
{

    public static String SDK_YN7725 = "yn7725";
    public static String SDK_YSDK = "ysdk";
    public static String SDK_MSDK = "msdk";

    public static String Platform_YN7725 = "yn7725";
    public static String Platform_QQ    = "qq";
    public static String Platform_WX    = "weixin";
	
    /**
     * Calling equals on the constant side makes a null argument return false; e.g. "weixin" gives
     * true, while "yn7725" gives false.
     */
    public static boolean isTencentPlatform(String loginPlatform)
    {
    	if(Platform_QQ.equals(loginPlatform) || Platform_WX.equals(loginPlatform))
    	{
    		return true;
    	}
    	return false;
    }
}
