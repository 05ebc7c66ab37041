package com.ixtemex.unionsdk.net;

/**
 * Http请求结果
 * 
 */
public final class HttpResult {
	/**
	 * 请求是否成功
	 */
	public boolean success = false;
	/**
	 * 请求返回的内容
	 */
	public String body = null;
}
