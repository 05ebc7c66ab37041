/*
 * Declares what a channel adapter provides: config and debug lookups, orientation and activity
 * setup, the channel actions login, switchLogin, logout, pay and exit, and after... methods
 * through which an adapter reports each outcome. BaseAdapter leaves initSDK, login, logout, pay,
 * exit and isShowExitDialog unimplemented, so each channel subclass supplies them.
 */
package com.ixtemex.unionsdk.adapter;

import android.app.Activity;

import com.ixtemex.unionsdk.entity.ApiLoginAccount;
import com.ixtemex.unionsdk.entity.GameRoleInfo;
import com.ixtemex.unionsdk.entity.SDKUserInfo;
import com.ixtemex.unionsdk.entity.UsOrderInfo;
import com.ixtemex.unionsdk.inf.IUnionActivitySDK;

import org.json.JSONObject;

public interface IAdapter extends IUnionActivitySDK{

    /**
     * Starts the channel SDK; completion is signalled through afterInitSDK or afterInitSDKFailed.
     */
    void initSDK(final Activity activity);

    /**
     * 获取渠道的参数，如：QQ/微信的appid
     * @param key appid的变量名称
     * @return appid的值
     */
    String getSdkParam(String key);
    boolean isDebugMode();
    String getSdkName();
    int getGameID();
    String getLoginAccount();
    void setIsLandScape(boolean landscape);
    boolean isLandScape();
    boolean isAdapterLoginDialog();
    boolean isShowUserCenter();
	public void setAppActivity(Activity activity);

	/**
	 * In BaseAdapter these relay results on the UI thread of the activity given to setAppActivity,
	 * so that call must come first.
	 */
	public void afterInitSDK();
    public void afterInitSDKFailed(int errCode, String reason);
	public void afterLogoutSDK();
	public void afterLogoutSDKFailed(int errCode, String reason);
	public void afterExitSDK();
	public void afterLoginSDKFailed(int errCode, String reason);
	public void afterLoginSDK(ApiLoginAccount loginAccount);
	public void afterPaySDK();
	public void afterPaySDKFailed(int errCode, String reason);
	void afterExtendSDK(int errCode, String reason);

    public void login(final Activity activity, String extras);
    public void switchLogin(final Activity activity, String extras);
    public void logout(Activity activity);
    public void pay(Activity activity, UsOrderInfo usOrderInfo, GameRoleInfo gameRoleInfo, JSONObject extras);
    void exit(final Activity activity);
    void onExtend(Activity activity);
    public SDKUserInfo queryUserInfo();
    String getPayTokens();
    boolean isSupportMethod(String method);
    String callFunction(Activity activity, int function, String params);
    String getExtrasConfig(String tag);
    void submitGameRoleInfo(Activity activity, GameRoleInfo gameRoleInfo);
    public void showFloatView(Activity activity, final boolean isVisible);
    void showUserCenter(Activity activity, boolean isVisible);
    public boolean logoutBtnIsAdheretUserCenter();
    /**
     * Returns true in the qianguo2 adapter and false in the yn7725 adapter.
     */
    public boolean isShowExitDialog();

}
