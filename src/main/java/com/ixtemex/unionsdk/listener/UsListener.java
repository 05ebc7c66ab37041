package com.ixtemex.unionsdk.listener;

import com.ixtemex.unionsdk.entity.LoginUserInfo;

/**
 * 用于接收sdk结果的监听器
 */
public interface UsListener {
	/**
	 * 登录成功后，SDK将此次登录的用户的信息返回给接入方。
	 * 
	 * @param platform
	 *            登录平台
	 * @param userInfo
	 *            用户登录成功后的全部整体信息。
	 */
	public void onLoginSuccess(String platform, LoginUserInfo userInfo);

	/**
	 * 登录失败
	 * 
	 * @param platform
	 *            登录平台
	 */
	public void onLoginFailed(String platform, int errType, int subResult, String failReason);

	/**
	 * 退出成功
	 */
	public void onExitSuccess();

	/**
	 * 支付成功
	 */
	public void onPaySuccess();

	/**
	 * 支付失败
	 */
	public void onPayFailed(int errType, int subResult, String failReason);

	/**
	 * 注销成功
	 */
	public void onLogoutSuccess();

	/**
	 * 注销失败
	 */
	public void onLogoutFailed(int errType, int subResult, String failReason);

	/**
	 * 额外功能的返回结果。
	 * 
	 * @param actionCode
	 *            功能代码
	 * @param msg
	 *            备注信息
	 */
	public void onExtendResult(int actionCode, String msg);

	/**
	 * 初始化SDK成功的回调
	 */
	public void onInitSuccess();

	/**
	 * 初始化SDK失败的回调
	 * 
	 * @param failReason
	 *            初始化失败的原因
	 */
	public void onInitFailed(int errType, int subResult, String failReason);
}
