/*
 * Gives every channel adapter shared behaviour: config lookups through UnionConfigParamsHelper,
 * per-user state through UsLocalSaveHelper, and after... methods that a subclass calls from its
 * channel SDK callbacks. Most result methods wrap the outcome in a runnable and post it with
 * runOnUiThread on the activity from setAppActivity, so that activity must be set before any
 * channel result arrives; any exception is only logged. A channel login continues through the
 * four-argument afterLoginSDK, which saves the account and asks ApiManager to log in to the
 * server. Start, resume, pause, stop and destroy go to ThirdComponentsUtil; the other hooks and
 * optional features are empty defaults.
 */
package com.ixtemex.unionsdk.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.ixtemex.unionsdk.net.ApiManager;
import com.ixtemex.unionsdk.entity.ApiLoginAccount;
import com.ixtemex.unionsdk.entity.GameRoleInfo;
import com.ixtemex.unionsdk.entity.SDKUserInfo;
import com.ixtemex.unionsdk.entity.UsOrderInfo;
import com.ixtemex.unionsdk.helper.SdkActions;
import com.ixtemex.unionsdk.helper.UnionConfigParamsHelper;
import com.ixtemex.unionsdk.helper.UsLocalSaveHelper;
import com.ixtemex.unionsdk.listener.UsListener;
import com.ixtemex.unionsdk.util.ThirdComponentsUtil;
import com.ixtemex.unionsdk.util.YnLog;
import com.ixtemex.unionsdk.util.YnUtil;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public abstract class BaseAdapter implements IAdapter {
    /**
     * Package-private; every runOnUiThread dispatch below targets it, and submitGameRoleInfo hands
     * it to third-party components.
     */
    Activity appActivity = null;
    /**
     * Starts as landscape until setIsLandScape changes it; the adapter only stores the flag.
     */
    private boolean landScape = true;
    /**
     * False by default and only read or written through its getter and setter here.
     */
    private boolean adapterLoginDialog = false;

    public String getAppName(Activity activity) {
        return YnUtil.getAppName(activity);
    }
    /**
     * 返回SDK名称(string)
     */
    public String getSdkName() {
        return UnionConfigParamsHelper.getInstance().getSDKName();
    }

    /**
     * 返回GAME_ID(int)
     */
    public int getGameID() {
        return UnionConfigParamsHelper.getInstance().getGameID();
    }

    /**
     * 获取渠道的参数，如：QQ/微信的appid
     * @param paramName appid的变量名称
     * @return appid的值
     */
    public String getSdkParam(String paramName) {
        return UnionConfigParamsHelper.getInstance().getSDKParam(paramName);
    }

    /**
     * 获取是否开启调试模式
     * @return 是否为调试模式
     */
    public boolean isDebugMode() {
        String openDebug = getSdkParam("is_debug");
        // The comparison lower-cases under Locale.US, so "TRUE" or "True" turn debug on, while a
        // missing parameter (null) or any other text such as "1" gives false.
        if(openDebug!=null && openDebug.toLowerCase(Locale.US).equals("true")) {
            return true;
        }
        return false;
    }

    public void setIsLandScape(boolean isLandScape) {
        landScape = isLandScape;
    }

    public boolean isLandScape() {
        return landScape;
    }

    public boolean isAdapterLoginDialog() {
        return adapterLoginDialog;
    }

    public boolean isShowUserCenter() {
        return false;
    }

    public void setIsAdapterLoginDialog(boolean isAdapterLoginDialog) {
        adapterLoginDialog = isAdapterLoginDialog;
    }

    public void setAppActivity(Activity activity) {
        appActivity = activity;
    }

    public Activity getAppActivity() {
        return appActivity;
    }

    /**
	 * 获取渠道标识UID，即平台的UserID
	 * @return 平台标识UID
	 */
	public String getLoginAccount() {
        // Returns the same stored value as getSdkAdapterUid.
        return UsLocalSaveHelper.getInstance().getSdkAdapterUid();
	}

    /**
     * 获取我们平台登录接口中的"登录渠道账号信息"
     * @return 登录渠道账号信息
     */
    public static ApiLoginAccount getApiLoginAccount(String userName, String accountID, String loginToken) {
        // The token map always holds exactly the keys accountID and loginToken; a null argument is
        // stored as a null value, since HashMap allows it.
        Map<String, String> loginTokens = new HashMap<String, String>();
        loginTokens.put("accountID", accountID);
        loginTokens.put("loginToken", loginToken);
        return new ApiLoginAccount(userName, loginTokens);
    }

    /**
     * 提供我们平台使用的登录参数
     */
    public Map getUsLoginExts() {
        return UsLocalSaveHelper.getInstance().getUsLoginExts();
    }

    /**
     * 提供我们平台使用的支付参数
     */
    public void setUsPayExts(Map usPayExts) {
        UsLocalSaveHelper.getInstance().setUsPayExts(usPayExts);
    }

    /**
     * 获取用户标识(渠道的用户标识，而非我们平台的)
     * @return 用户标识
     */
    public String getSdkAdapterUid() {
        return UsLocalSaveHelper.getInstance().getSdkAdapterUid();
    }

    /**
     * SDK切换用户登录（热切换等）。若渠道SDK无切换用户接口，直接调用登录接口
     * @param activity  activity
     * @param extras 其他扩展参数
     */
    public void switchLogin(Activity activity, String extras) {
        // Default for channels without a switch-account call: it runs the subclass's login with
        // the same extras.
        login(activity, extras);
    }


	


    /**
	 * 渠道SDK的初始化完成
	 */
    public void afterInitSDK() {
        // Success is reported as code 0 with an empty message; the failure variant passes its own
        // code and text through.
        dispatchInitResult(true, 0, "");
    }

    /**
     * 渠道SDK的初始化失败
     */
    public void afterInitSDKFailed(int errorCode, String errorMsg) {
        dispatchInitResult(false, errorCode, errorMsg);
    }

    /**
     * If appActivity is still null, the NullPointerException is caught and logged, so the result
     * never reaches AfterInitRunnable.
     */
    private void dispatchInitResult(final boolean isSuccess, final int errorCode, final String errorMsg) {
        try {
            appActivity.runOnUiThread(new AfterInitRunnable(this, isSuccess, errorCode, errorMsg));
        } catch (Exception e) {
            YnLog.e(e.getMessage(), e);
        }
    }

	/**
	 * 注销SDK账号成功
	 * 
	 */
	public void afterLogoutSDK() {
        dispatchLogoutResult(true, 0, "");
	}

    /**
	 * 注销SDK账号失败
	 * 
	 */
	public void afterLogoutSDKFailed(int errorCode, String errorMsg) {
        dispatchLogoutResult(false, errorCode, errorMsg);
	}

    /**
     * Same UI-thread relay as dispatchInitResult, carrying the logout outcome.
     */
    private void dispatchLogoutResult(final boolean isSuccess, final int errorCode, final String errorMsg) {
        try {
            appActivity.runOnUiThread(new AfterLogoutRunnable(this, isSuccess, errorCode, errorMsg));
        } catch (Exception e) {
            YnLog.e(e.getMessage(), e);
        }
    }


	/**
	 * 退出游戏
	 * 
	 */
	public void afterExitSDK() {
		try {
			// Exit carries no code or message; the runnable receives only the adapter.
			appActivity.runOnUiThread(new AfterExitRunnable(this));
		} catch (Exception e) {
			YnLog.e(e.getMessage(), e);
		}
	}


	/**
	 * 取消登录或登录失败
	 */
	public void afterLoginSDKFailed(int errorCode, String errorMsg) {
        try {
            // Cancel and failure share this path; callers tell them apart only by code and
            // message.
            appActivity.runOnUiThread(new AfterLoginFailedRunnable(this, errorCode, errorMsg));
        } catch(Exception e) {
            YnLog.e(e.getMessage(), e);
        }
	}

    /**
     * 登录成功
     * @param loginAccount 渠道SDK用户登录信息
     */
	public void afterLoginSDK(ApiLoginAccount loginAccount) {
        try {
            // This overload only relays the channel account on the UI thread; the server login
            // lives in the four-argument overload.
            appActivity.runOnUiThread(new AfterLoginRunnable(this, loginAccount));
        } catch(Exception e) {
            YnLog.e(e.getMessage(), e);
        }
	}

    public void afterLoginSDK(Activity activity, final ApiLoginAccount loginAccount, final String platform, final IAdapterCallback callback) {
        // The account is saved and the logout flag reset to false before the request starts, so
        // both are already in place when LoginCallback runs.
        UsLocalSaveHelper.getInstance().setSdkUserLoginRet(loginAccount);
        UsLocalSaveHelper.getInstance().setLogoutState(false);
        // The listener is read once here and captured by the callback together with platform and
        // the caller's IAdapterCallback.
        final UsListener usListener = UsLocalSaveHelper.getInstance().getUsListener();
        ApiManager.getInstance().login(activity, loginAccount, new LoginCallback(this, callback, platform, usListener));
	}

	/**
	 * 支付成功
	 * 
	 */
	public void afterPaySDK() {
        dispatchPayResult(true, 0, "");
    }

    /**
     * 支付失败
     * @param resultCode 支付结果码
     * @param message 支付失败描述，可以为空
     */
    public void afterPaySDKFailed(int resultCode, String message) {
        dispatchPayResult(false, resultCode, message);
    }

    /**
     * Same UI-thread relay as the other dispatchers; afterPaySDK sends code 0 and an empty
     * message.
     */
    private void dispatchPayResult(final boolean isSuccess, final int resultCode, final String message) {
        try {
            appActivity.runOnUiThread(new AfterPayRunnable(this, isSuccess, resultCode, message));
        } catch (Exception e) {
            YnLog.e(e.getMessage(), e);
        }
    }

    /**
     * 支付完成后，调用支付结果接口
     * @param activity activity
     * @param usOrderInfo 用户支付订单信息
     * @param extras 渠道回传参数
     */
    public void afterPayNotify(Activity activity, UsOrderInfo usOrderInfo, JSONObject extras) {
        YnLog.i("afterPayNotify");
        try {
            // Unlike the other result methods this skips runOnUiThread and calls ApiManager on the
            // caller's thread; failures are logged with YnLog.d rather than YnLog.e.
            ApiManager.getInstance().payNotify(activity, usOrderInfo, extras, new PayNotifyCallback(this));
        } catch(Exception e){
            YnLog.d(e.getMessage(), e);
        }

    }

    /**
     * SDK扩展接口回调
     * @param resultCode 扩展接口返回码
     * @param message 扩展接口返回信息
     */
    public void afterExtendSDK(int resultCode, String message) {
        try {
            // Relays the extension result code and message on the UI thread.
            appActivity.runOnUiThread(new AfterExtendRunnable(this, resultCode, message));
        } catch (Exception e) {
            YnLog.e(e.getMessage(), e);
        }
    }

    /**
     * 获取支付成功后的Token，部分渠道返回token
     * @return 支付成功后的Ｔoken
     */
    public String getPayTokens() {
        // Empty string, not null, for channels that return no pay token.
        return "";
    }

    /**
     * By default no extra method is supported, callFunction returns null and getExtrasConfig
     * returns null.
     */
    public boolean isSupportMethod(String methodName) {
        return false;
    }

    public String callFunction(Activity activity, int function, String params) {
        return null;
    }

    /**
     * 获取渠道的扩展配置，SDK可以含有多种扩展配置但这些配置都不是必选。
     * @param tag 扩展标识
     * @return 扩展配置的数据
     */
    public String getExtrasConfig(String tag) {
        return null;
    }

    /**
     * 提交角色信息，数据类型为3或4时同时提交给第三方组件
     */
    public void submitGameRoleInfo(Activity activity, GameRoleInfo gameRoleInfo){
        try {
            YnLog.i("syncSubmitGameRole");
            // Every role report goes to SdkActions; only start-game and level-up reports also go
            // to ThirdComponentsUtil, so a create-role report skips it. The third-party call uses
            // the stored appActivity, not the activity argument. Exceptions are logged and
            // swallowed, so subclass code after super still runs.
            SdkActions.submitGameRoleInfo(activity, gameRoleInfo);
            if( gameRoleInfo.getDataType() == GameRoleInfo.COMMIT_START_GAME
                    || gameRoleInfo.getDataType() == GameRoleInfo.COMMIT_LEVEL_UP) {
                ThirdComponentsUtil.getInstance().submitGameRoleInfo(appActivity, gameRoleInfo);
            }
        } catch (Exception e) {
            YnLog.e(e.getMessage(), e);
        }
    }

    public void showFloatView(Activity activity, final boolean isVisible)  {
    }

    public void showUserCenter(Activity activity, final boolean isVisible){
    }

    public void onCreate(Activity activity) {
    }
    public void onExtend(Activity activity) {
    }

    /**
     * Overrides should call super so ThirdComponentsUtil still gets the event; onRestart forwards
     * nothing.
     */
    public void onStart(Activity activity) {
        ThirdComponentsUtil.getInstance().onStart(activity);
    }
    public void onRestart(Activity activity) {}
    public void onResume(Activity activity) {
        ThirdComponentsUtil.getInstance().onResume(activity);
    }
    public void onPause(Activity activity) {
        ThirdComponentsUtil.getInstance().onPause(activity);
    }
    public void onStop(Activity activity) {
        ThirdComponentsUtil.getInstance().onStop(activity);
    }
    public void onDestroy(Activity activity) {
        ThirdComponentsUtil.getInstance().onDestroy(activity);
    }

    public void onSaveInstanceState(Bundle savedInstanceState) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }


    public void onNewIntent(Intent intent) {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }
    public void onBackPressed() {}

    public SDKUserInfo queryUserInfo() {
        // Null by default when the channel offers no user-info query.
        return null;
    }

    /**
     * 用户中心的注销按钮是否调用渠道的注销账号接口
     * @return ture 调用渠道SDK的注销账号接口。false 调用我们平台的注销接口
     */
    public boolean logoutBtnIsAdheretUserCenter() {
        return false;
    }

}
