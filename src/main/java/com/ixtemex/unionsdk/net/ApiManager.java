/*
 * Entry points for the union server API. Each method wraps its arguments in its own
 * ApiRequestCallback subclass, which later supplies the request data. It then posts through
 * ApiRequester.postApi to ServerHost.unionApiUrl plus an endpoint name, tagged with a request type
 * from 20001 to 20007. submitGameInfo and pay first require an account id saved by a successful
 * login. payNotify posts to the order's own URL instead of the API base.
 */
package com.ixtemex.unionsdk.net;

import android.app.Activity;
import android.text.TextUtils;

import com.ixtemex.unionsdk.entity.ApiLoginAccount;
import com.ixtemex.unionsdk.entity.GameRoleInfo;
import com.ixtemex.unionsdk.entity.UsOrderInfo;
import com.ixtemex.unionsdk.entity.UsPayParams;
import com.ixtemex.unionsdk.helper.UsLocalSaveHelper;
import com.ixtemex.unionsdk.inf.ApiRequestCallback;
import com.ixtemex.unionsdk.inf.IUnionRequestCallback;
import com.ixtemex.unionsdk.server.ServerHost;
import com.ixtemex.unionsdk.util.YnLog;
import com.ixtemex.unionsdk.util.YnUtil;

import org.json.JSONObject;

public final class ApiManager {

	/**
	 * Created lazily on the first getInstance call. The instance holds no per-request state.
	 */
	private static ApiManager instance = null;

	public static ApiManager getInstance() {
		if (instance == null) {
			instance = new ApiManager();
		}
		return instance;
	}

	/**
	 * Progress texts handed to the callbacks. RoleInfoCallback is built without one.
	 */
	private static String activateMsg = "正在进行初始化请求，请稍候....";
	private static String loginMsg = "正在进行登录请求，请稍候....";
	private static String payMsg = "正在进行支付请求，请稍候....";
	private static String payNotifyMsg = "正在进行支付通知请求，请稍候....";
	private static String announcementMsg = "正在进行获取公告请求，请稍候....";

	public void activate(Activity activity, IUnionRequestCallback callback) {
		ApiRequestCallback apiRequestCallback = new DeviceInfoCallback(this, activity, activateMsg, callback, activity, callback);
		// For example, activate posts to unionApiUrl + "Activate" with type 20001. The URL is a
		// plain concatenation, so unionApiUrl has to end with the separator the server expects.
		ApiRequester.postApi(activity, ServerHost.unionApiUrl + "Activate", apiRequestCallback, 20001);
	}

	public void checkVersion(Activity activity, IUnionRequestCallback callback) {
		ApiRequestCallback apiRequestCallback = new NetworkInfoCallback(this, activity, activateMsg, callback, activity, callback);
		// Posts to unionApiUrl + "Version" with type 20002.
		ApiRequester.postApi(activity, ServerHost.unionApiUrl + "Version", apiRequestCallback, 20002);
	}

	public void login(Activity activity, ApiLoginAccount apiLoginAccount, IUnionRequestCallback callback) {
		ApiRequestCallback apiRequestCallback = new AccountInfoCallback(this, activity, loginMsg, callback, activity, apiLoginAccount, callback);
		// The login account is handed to AccountInfoCallback, which builds the request data from
		// it.
		ApiRequester.postApi(activity, ServerHost.unionApiUrl + "Login", apiRequestCallback, 20003);
	}

	public void submitGameInfo(Activity activity, GameRoleInfo roleInfo, IUnionRequestCallback callback) {
		// Without a saved account id, the call stops after a tip and a log line. The callback is
		// never invoked, so a caller waiting on it gets no answer.
		if (TextUtils.isEmpty(UsLocalSaveHelper.getInstance().getAccountID())) {
			YnUtil.showTip(activity, "未获取登录数据，请确认是否已经登录");
			YnLog.e("unionsdk 未获取登录数据，请确认是否已经登录");
			return;
		}

		ApiRequestCallback apiRequestCallback = new RoleInfoCallback(this, activity, callback, activity, roleInfo, callback);
		ApiRequester.postApi(activity, ServerHost.unionApiUrl + "GameInfo", apiRequestCallback, 20004);
	}


	public void pay(Activity activity, UsPayParams usPayParams, GameRoleInfo roleInfo, IUnionRequestCallback callback) {
		// Same rule as submitGameInfo, with a different tip shown to the player.
		if (TextUtils.isEmpty(UsLocalSaveHelper.getInstance().getAccountID())) {
			YnUtil.showTip(activity, "暂未登录不可使用充值功能");
			YnLog.e("unionsdk 未获取登录数据，请确认是否已经登录");
			return;
		}
		
		ApiRequestCallback apiRequestCallback = new PayInfoCallback(this, activity, payMsg, callback, activity, usPayParams,
				roleInfo, callback);
		ApiRequester.postApi(activity, ServerHost.unionApiUrl + "Pay", apiRequestCallback, 20005);
	}

	public void payNotify(Activity activity, UsOrderInfo usOrderInfo, JSONObject jsonObject,
			IUnionRequestCallback callback) {
		ApiRequestCallback apiRequestCallback = new OrderExtCallback(this, activity, payNotifyMsg, callback, activity,
				usOrderInfo, jsonObject, callback);
		// Posts to the notify URL carried by the order rather than unionApiUrl, so usOrderInfo
		// must be non-null.
		ApiRequester.postApi(activity, usOrderInfo.getUsNotifyUrl(), apiRequestCallback, 20006);
	}

	public void getAnnouncement(Activity activity, IUnionRequestCallback callback) {
		ApiRequestCallback apiRequestCallback = new NoDataCallback(this, activity, announcementMsg, callback, activity, callback);
		// Posts to unionApiUrl + "Announcement" with type 20007.
		ApiRequester.postApi(activity, ServerHost.unionApiUrl + "Announcement", apiRequestCallback, 20007);
	}

	
	
}
