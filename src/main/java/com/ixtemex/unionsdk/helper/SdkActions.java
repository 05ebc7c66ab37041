package com.ixtemex.unionsdk.helper;

import android.app.Activity;

import com.ixtemex.unionsdk.entity.GameRoleInfo;
import com.ixtemex.unionsdk.listener.UsListener;
import com.ixtemex.unionsdk.net.ApiManager;
import com.ixtemex.unionsdk.util.YnLog;

/**
 * SDK功能方法集
 * 
 */
public final class SdkActions {

	/**
	 * <pre>
	 * 功能描述：上报游戏角色信息
	 * </pre>
	 */
	public static void submitGameRoleInfo(Activity activity, GameRoleInfo gameRole) {
		// A data type of 0 means unset; the report is dropped with only a log entry.
		if(gameRole.getDataType() == 0){
			YnLog.e(new StringBuilder("UnionSDK submitGameRoleInfo ")
					.append("没有设置数据类型setDataType(int dataType) 发送失败")
					.toString());
			return;
		}
		
		YnLog.i(new StringBuilder("UnionSDK submitGameRoleInfo ")
				.append(gameRole.toString())
				.toString());
		// The reply only reaches RoleSubmitCallback, which logs it; the caller gets no result.
		ApiManager.getInstance().submitGameInfo(activity, gameRole, 
				new RoleSubmitCallback(gameRole));
	}
	
	/**
	 * <pre>
	 * 功能描述：初始化SDK
	 * </pre>
	 */
	public static void initSdk(Activity activity, UsListener listener) {
		// Init chain: activate, then checkVersion in ActivateCallback, then announcement in
		// VersionCheckCallback, and finally onInitSuccess or onInitFailed on the listener.
		ApiManager.getInstance().activate(activity, 
				new ActivateCallback(activity, listener));
	}
	
	/**
	 * <pre>
	 * 功能描述：注销
	 * </pre>
	 * 
	 * @param activity
	 * @param unionListener
	 */
	public static void logout(Activity activity, boolean success, int errCode, String errDesc, UsListener unionListener) {
        // With a null listener nothing runs, so the logout state is not changed either.
        if (unionListener != null) {
            // The result is delivered about 500 ms later on the UI thread via LogoutDelayTask.
            new Thread(new LogoutDelayTask(activity, success, unionListener, errCode, errDesc)).start();
        }
    }
}
