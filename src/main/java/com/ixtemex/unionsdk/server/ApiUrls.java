/*
 * Holds two app package names and the platform API endpoints, each formed by appending a path to
 * ServerHost.baseUrl.
 */
package com.ixtemex.unionsdk.server;

public final class ApiUrls {
    
    public static String wechatPackage = "com.tencent.mm";
    public static String qqPackage = "com.tencent.mobileqq";
    
	/**
	 * Computed once when ApiUrls is initialized, so later changes to ServerHost.baseUrl do not
	 * reach them.
	 */
	public static String activateUrl = ServerHost.baseUrl + "api/activate.do";
	public static String loginAccountUrl = ServerHost.baseUrl + "api/loginAccount.do";
	public static String checkSdkUrl = ServerHost.baseUrl + "api/checkSdk.do";
	public static String payRequestUrl = ServerHost.baseUrl + "api/payRequest.do";
	public static String payNotifyUrl = ServerHost.baseUrl + "api/payNotify.do";
	public static String initRequestUrl = ServerHost.baseUrl + "api/initRequest.do";
	public static String createRoleUrl = ServerHost.baseUrl + "api/createRole.do";
    public static String loginRoleUrl = ServerHost.baseUrl + "api/loginRole.do";

}
