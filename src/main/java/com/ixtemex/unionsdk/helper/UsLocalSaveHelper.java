/*
 * Process-wide in-memory store for SDK session state: init and pay parameters, the listener, game
 * extension maps, login results, the current order, the logout flag and per-platform init status.
 * Nothing is persisted, so values last only as long as the singleton. The SDK name and game ID are
 * not stored here; each call reads them from UnionConfigParamsHelper.
 */
package com.ixtemex.unionsdk.helper;

import com.ixtemex.unionsdk.entity.ApiLoginAccount;
import com.ixtemex.unionsdk.entity.UsInitParams;
import com.ixtemex.unionsdk.entity.UsOrderInfo;
import com.ixtemex.unionsdk.entity.UsPayParams;
import com.ixtemex.unionsdk.listener.UsListener;

import java.util.HashMap;
import java.util.Map;

public class UsLocalSaveHelper {
	
	private static UsLocalSaveHelper instance = null;
	private UsInitParams initParams = null;
	private UsPayParams payParams = null;
	private boolean logoutState = false;//当前是否已经注销
	/**
	 * Keyed by platform name; a name that was never set reads as not finished, the same as one
	 * marked failed.
	 */
	private Map sdkInitStatus = new HashMap();//第三方平台或者渠道初始化状态
	private UsListener listener;
	//游戏扩展参数
	private Map payExts = null;
	private Map loginExts = null;
	private Map roleExts = null;
	
	//sdk登录结果
	private String accountId = "";
	private String accountName = "";
	private String loginToken = "";
	private String sdkAdapterUid = "";
	private UsOrderInfo orderInfo;
	/**
	 * Starts as a fresh ApiLoginAccount rather than null, so getSdkUserLoginRet returns non-null
	 * until a caller sets null.
	 */
	private ApiLoginAccount sdkUserLoginRet = new ApiLoginAccount();
	
	/**
	 * Private, so getInstance is the only way to obtain the store.
	 */
	private UsLocalSaveHelper() {
	}
	
	public static UsLocalSaveHelper getInstance() {
		if (instance == null) {
			instance = new UsLocalSaveHelper();
		}
		return instance;
	}
	
	public UsOrderInfo getUsOrderInfo() {
		return orderInfo;
	}
	public void setUsOrderInfo(UsOrderInfo orderInfo){
		this.orderInfo = orderInfo;
	}
	public String getAccountID() {
		return accountId;
	}
	public String getAccountName() {
		return accountName;
	}
	public String getLoginToken() {
		return loginToken;
	}
	//adapter适配器中返回的uid
	public String getSdkAdapterUid() {
		return sdkAdapterUid;
	}
	public void setSdkAdapterUid(String sdkAdapterUid) {
		this.sdkAdapterUid = sdkAdapterUid;
	}
	public void setAccountID(String accountId) {
		this.accountId = accountId;
	}
	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}
	public void setLoginToken(String loginToken) {
		this.loginToken = loginToken;	
	}
	public String getLoginPlatform() {
		return getSdkName();
	}
	
	
	/**
	 * 记录第三方平台或者渠道的初始化状态
	 */
	public void setSdkInitFinished(String sdkName) {
		sdkInitStatus.put(sdkName, true);
	}
	public void setSdkInitFailed(String sdkName) {
		sdkInitStatus.put(sdkName, false);
	}
	public boolean isSdkInitFinished(String sdkName) {
		// Boolean.TRUE.equals treats a missing key (null) as false without unboxing, so an unknown
		// name returns false instead of throwing.
		return Boolean.TRUE.equals(sdkInitStatus.get(sdkName));
	}
	
	
	public Map getUsPayExts() {
		return payExts;
	}
	public void setUsPayExts(Map exts) {
		this.payExts = exts;
	}
	public Map getUsLoginExts() {
		return loginExts;
	}
	public void setUsLoginExts(Map exts) {
		this.loginExts = exts;
	}
	public Map getUsRoleExts() {
		return roleExts;
	}
	public void setUsRoleExts(Map exts) {
		this.roleExts = exts;
	}
	
	public boolean isShowErrTip() {
		return initParams != null ? initParams.showErrTip : false;
	}
	public boolean isShowLoadingDialog(){
		// Always true; no stored setting is checked.
		return true;
	}
	public int getLogLevel() {
		// Falls back to log level 1 until setUsInitParams has run.
		return initParams != null ? initParams.logLevel : 1;
	}
	public String getSdkName() {
		// Reads from the config helper on each call, so it is empty until setUnionConfig succeeds.
		return UnionConfigParamsHelper.getInstance().getSDKName();
	}
	public int getGameID() {
        // Returns 0 when the config is not loaded or the game ID is not an integer.
        return UnionConfigParamsHelper.getInstance().getGameID();
	}
	public UsInitParams getUsInitParams() {
		return initParams;
	}
	public void setUsInitParams(UsInitParams initParams) {
		this.initParams = initParams;
	}
	public UsPayParams getUsPayParams() {
		return payParams;
	}
	public void setUsPayParams(UsPayParams payParams) {
		this.payParams = payParams;
	}
	public UsListener getUsListener() {
		return listener;
	}
	public void setUsListener(UsListener listener) {
		this.listener = listener;
	}
	public ApiLoginAccount getSdkUserLoginRet() {
		return sdkUserLoginRet;
	}
	public void setSdkUserLoginRet(ApiLoginAccount accountData) {
		this.sdkUserLoginRet = accountData;
	}
	public boolean isLogoutState() {
		return logoutState;
	}
	public void setLogoutState(boolean logoutState) {
		this.logoutState = logoutState;
	}
	
	

}
