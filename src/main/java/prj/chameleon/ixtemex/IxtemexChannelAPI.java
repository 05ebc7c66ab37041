/*
 * Bridges the Ixtemex union SDK to the channel dispatcher interface. The listener given to the SDK
 * in init is where login, logout, pay and exit results arrive, so init has to run before those
 * calls. Each of those calls stores its IDispatcherCb in a field before starting the SDK call, and
 * the listener answers that field with a numeric code. uploadUserData keeps the latest role as
 * mRoleInfo, which buy hands to the SDK's pay and the exit handler resubmits as a logout. charge
 * is turned into a buy, and the lifecycle methods forward to the SDK after the base class.
 */
package prj.chameleon.ixtemex;

import android.app.Activity;
import android.content.Intent;

import com.ijunhai.sdk.common.util.Log;
import com.ixtemex.unionsdk.UnionSDK;
import com.ixtemex.unionsdk.entity.GameRoleInfo;
import com.ixtemex.unionsdk.entity.LoginUserInfo;
import com.ixtemex.unionsdk.entity.UsInitParams;
import com.ixtemex.unionsdk.entity.UsPayParams;
import com.ixtemex.unionsdk.listener.UsListener;

import org.json.JSONObject;

import prj.chameleon.channelapi.IAccountActionListener;
import prj.chameleon.channelapi.IDispatcherCb;
import prj.chameleon.channelapi.JsonMaker;
import prj.chameleon.channelapi.SingleSDKChannelAPI;
import prj.chameleon.channelapi.UserInfo;

/**
 * Adapts the Ixtemex union SDK to the channel API. A single listener, registered in init, routes the
 * asynchronous login, logout, pay and exit results to the callback saved by the matching call.
 */
public class IxtemexChannelAPI  extends SingleSDKChannelAPI.SingleSDK {

    /**
     * Each callback is set by its own call and overwritten by the next call of that kind, so only
     * the latest caller is answered; only logoutCb is cleared after it answers.
     */
    private IDispatcherCb loginCb,logoutCb,payCb,exitCb; 
    private boolean isLogout = false;
    /**
     * Null until uploadUserData first runs; every such call replaces it with a new object, which
     * buy and the exit handler read.
     */
    private GameRoleInfo mRoleInfo;

    /*************************初始化************************/
    @Override
    public void init(final Activity activity, boolean isDebug, IDispatcherCb cb) {
        Log.d("Ixtemex init");
		// Success is reported as 0 and failure as 8.
		UsInitParams params = new UsInitParams();
		params.logLevel = 1;
		// 开启SDK日志
		UnionSDK.getInstance().init(activity, params, new UsListener() {
			@Override
			public void onInitSuccess() {
				Log.d("Ixtemex init Success");
				cb.onFinished(0, null);
			}

			@Override
			public void onInitFailed(int errType, int code, String resultDesc) {
				Log.d("Ixtemex init Failed");
				cb.onFinished(8, null);
			}

			@Override
			public void onLoginSuccess(String platformName, LoginUserInfo loginUserInfo) {
				Log.d("Ixtemex onLoginSuccess platformName="+platformName+", loginUserInfo = "+loginUserInfo.toString());
				// Builds the inherited userInfo from the SDK account: the account ID becomes uid,
				// the account name becomes name and the login token becomes sessionID; the same
				// values go into the login response together with mChannelId.
				userInfo = new UserInfo();
				userInfo.uid = loginUserInfo.getAccountID();
				userInfo.name = loginUserInfo.getAccountName();
				userInfo.sessionID = loginUserInfo.getLoginToken();
				JSONObject lJson = JsonMaker.makeLoginResponse(userInfo.uid, userInfo.name, userInfo.sessionID, mChannelId, false, "");
				// Code 0 reports login success, and the floating view is shown only after the
				// callback has been answered.
				loginCb.onFinished(0, lJson);
				Log.d("userInfo = " + userInfo);
				UnionSDK.getInstance().showFloatView(activity, true);
			}

			@Override
			public void onLoginFailed(String platformName, int errType, int code, String resultDesc) {
				Log.d("Ixtemex onLoginFailed");
				// Failure is reported as 4 with no payload; the SDK's error type, code and
				// description are only passed in, not forwarded.
				loginCb.onFinished(4, null);
			}

			@Override
			public void onLogoutSuccess() {
				Log.d("Ixtemex onLogoutSuccess");
				isLogout = true;
				// A non-null logoutCb means the game asked for the logout, so the result goes back
				// with code 22. Otherwise the logout started inside the SDK and is passed to the
				// account listener. logoutCb is cleared once it has answered, so a later logout
				// started inside the SDK goes to the account listener.
				if (logoutCb != null) {
					logoutCb.onFinished(22, null);//注销成功
					logoutCb = null;
				} else if (accountActionListener != null) {
					accountActionListener.onAccountLogout();
				}
			}

			@Override
			public void onLogoutFailed(int errType, int code, String resultDesc) {
				Log.d("Ixtemex onLogoutFailed");
				if (logoutCb != null) {
					// A failed logout with no stored callback is not passed to the account
					// listener, so code 23 reaches only a logout the game asked for.
					logoutCb.onFinished(23, null);//注销失败
					logoutCb = null;
				}
			}

			@Override
			public void onPaySuccess() {
				Log.d("Ixtemex onPaySuccess");
				// Pay results go to the callback saved by the latest buy: 0 for success, 11 for
				// failure.
				payCb.onFinished(0, null);
			}

			@Override
			public void onPayFailed(int errType, int code, String resultDesc) {
				Log.d("Ixtemex onPayFailed");
				payCb.onFinished(11, null);//支付失败
			}

			@Override
			public void onExitSuccess() {
				Log.d("Ixtemex onExitSuccess");
				// Before exit is answered, the stored role is resubmitted with its data type
				// switched to COMMIT_LOGOUT; if no role was uploaded this step is skipped.
				if (mRoleInfo != null) {
					mRoleInfo.setDataType(GameRoleInfo.COMMIT_LOGOUT);
					Log.d("ixtemex roleInfo = " + mRoleInfo);
					UnionSDK.getInstance().submitGameRoleInfo(activity,	mRoleInfo);
				}
				try {
					// The exit answer is code 25 with msg, content 32 and an empty extra; if
					// building the JSON throws, the trace is printed and the callback is not
					// called.
					JSONObject cbJSon = new JSONObject();
					cbJSon.put("msg", "退出游戏");
					cbJSon.put("content", 32);
					cbJSon.put("extra", "");
					exitCb.onFinished(25, cbJSon);
				} catch (Exception e) {
					e.printStackTrace();
				}
				
			}

			@Override
			public void onExtendResult(int code, String resultDesc) {
				// Extended results are only logged.
				Log.d("Ixtemex onExtendResult ExtendResult:type=" + code+ ",msg=" + resultDesc);
			}
			

		});
    }
    /************************登录***************************/
    @Override
    public void login(Activity activity, IDispatcherCb cb, IAccountActionListener accountActionListener) {
        Log.d("Ixtemex login");
        super.login(activity, cb, accountActionListener);
        // Stored before the SDK login starts, so the listener's login handlers find this callback.
        loginCb = cb;
		UnionSDK.getInstance().login(activity);
    }
    /************************注销***************************/
    @Override
    public void logout(Activity activity, IDispatcherCb cb) {
        Log.d("Ixtemex logout");
        // Stored before the SDK logout starts; a non-null value here is what marks the logout as
        // requested by the game.
        logoutCb = cb;
		UnionSDK.getInstance().logout(activity);
    }

    @Override
    public void charge(Activity activity, String orderId, String roleId,
                       String roleName, String serverId, String currencyName,
                       String payInfo, int rate, int realPayMoney,
                       boolean allowUserChange, String notifyUrl, IDispatcherCb cb) {
        Log.d("Ixtemex charge");
        // A charge is sent through buy: the currency name becomes the product name, the product ID
        // is empty and the count is the currency the money buys at rate, so buy's rate is rate.
        buy(activity, orderId, roleId, roleName, serverId, currencyName, "", payInfo, rate * realPayMoney / 100, realPayMoney, notifyUrl, cb);
    }
    /***************************支付*******************************/
    /**
     * @param activity     Activity
     * @param orderId      订单号 同时作为透传字段
     * @param roleId       角色ID
     * @param roleName     角色名称
     * @param serverId     区服ID
     * @param productName  商品名称
     * @param productID    商品ID
     * @param payInfo      商品描述
     * @param productCount 商品数量
     * @param realPayMoney 人民币价格(单位分)
     * @param notifyUrl    回调url
     * @param cb           回调
     */
    @Override
    public void buy(Activity activity, String orderId, String roleId, String roleName, String serverId, String productName, String productID, String payInfo, int productCount, int realPayMoney, String notifyUrl, IDispatcherCb cb) {
        Log.d("Ixtemex buy");
        payCb = cb;
        UsPayParams params = new UsPayParams();
        // The order ID is sent both as the order ID and as the pass-through field.
        params.setCpExt(orderId);
        params.setCpOrderId(orderId);
        params.setGoodsId(productID);
        params.setGoodsName(productName);
        params.setGoodsDesc(payInfo);
        // Currency per yuan is derived from count and price: for the charge example, 60 * 100 /
        // 600 = 10; realPayMoney is a divisor here, so it must not be zero.
        params.setExchangeGoldRate(productCount * 100 / realPayMoney);
        params.setPayType(0);
        // Converts fen to yuan as a double, so 600 becomes 6.0.
        params.setPayMoney((double) realPayMoney / 100);

        // The role passed is whatever the last uploadUserData built, or null if none has run.
        UnionSDK.getInstance().pay(activity, params, mRoleInfo);
    }
    /****************************退出*****************************/
    @Override
    public void exit(Activity activity, IDispatcherCb cb) {
        Log.d("Ixtemex exit");
         exitCb = cb;
		 
         // When the SDK shows its own exit dialog, the answer comes later from onExitSuccess with
         // code 25; otherwise the game is told at once with code 26.
         if(UnionSDK.getInstance().isShowExitDialog()){
    		    UnionSDK.getInstance().exit(activity);
    		}else{
                cb.onFinished(26, null);
    		}
    }
    @Override
    public void uploadUserData(Activity context, JSONObject params){
        super.uploadUserData(context, params);

        // A new role is built from the game's JSON on every call; optString gives an empty string
        // and optInt and optLong give 0 for absent keys, so partial input still yields a role.
        mRoleInfo = new GameRoleInfo();
        mRoleInfo.setRoleID(params.optString("roleID"));// 角色ID
        mRoleInfo.setRoleName(params.optString("roleName"));// 角色名称
        mRoleInfo.setRoleLevel(params.optInt("roleLevel")); // 角色等级
        mRoleInfo.setServerID(params.optInt("serverID")); // 区服ID
        mRoleInfo.setServerName(params.optString("serverName")); // 区服名称
        mRoleInfo.setVipLevel(params.optInt("vipLevel")); // vip等级
        mRoleInfo.setFamilyName(params.optString("partyName"));// 角色所属公会
        mRoleInfo.setCoinNum(params.optString("balance"));// coinNum(游戏里虚拟币数量)
        mRoleInfo.setExtras("");// extras : 扩展字段
        mRoleInfo.setRoleCategory("");// 角色职位
        mRoleInfo.setCreateRoleTime(params.optLong("role_create_time"));// 角色创建时间 时间戳
        // Actions 1, 2 and 3 submit the role with data types COMMIT_START_GAME, 2 and 4; any other
        // value, including 0 for an absent key, stores the role without submitting it.
        int action = params.optInt("action");
        switch (action) {
            case 1:
                /*************************进入游戏**************************/
                mRoleInfo.setDataType(GameRoleInfo.COMMIT_START_GAME); //3 : 登录游戏
                Log.d("ixtemex roleInfo = " + mRoleInfo);
                UnionSDK.getInstance().submitGameRoleInfo(context, mRoleInfo);
                break;
            case 2:
                /************************角色升级***************************/
                mRoleInfo.setDataType(2);//2 : 角色升级
                Log.d("ixtemex roleInfo = " + mRoleInfo);
                UnionSDK.getInstance().submitGameRoleInfo(context, mRoleInfo);
                break;
            case 3:
                /***********************创建角色 *****************************/
                mRoleInfo.setDataType(4);//4 : 创建角色
                Log.d("ixtemex roleInfo = " + mRoleInfo);
                UnionSDK.getInstance().submitGameRoleInfo(context, mRoleInfo);
                break;
        }
    }
    @Override
	public void onCreate(Activity activity) {
		Log.d("Ixtemex onCreate");
		super.onCreate(activity);
        // Each lifecycle method runs the base class first and then forwards the same event to the
        // SDK.
        UnionSDK.getInstance().onCreate(activity);
	}

	@Override
	public void onStart(Activity activity) {
		Log.d("Ixtemex onStart");
		super.onStart(activity);
        UnionSDK.getInstance().onStart(activity);
	}

	@Override
	public void onResume(Activity activity,IDispatcherCb cb) {
		Log.d("Ixtemex onResume");
		super.onResume(activity,cb);
        UnionSDK.getInstance().onResume(activity);
        // The floating view is shown on every resume and hidden on every pause, besides being
        // shown after login.
        UnionSDK.getInstance().showFloatView(activity,true);
	}

	@Override
	public void onPause(Activity activity) {
		Log.d("Ixtemex onPause");
		super.onPause(activity);
        UnionSDK.getInstance().onPause(activity);
        UnionSDK.getInstance().showFloatView(activity,false);
	}

	@Override
	public void onStop(Activity activity) {
		Log.d("Ixtemex onStop");
		super.onStop(activity);
        UnionSDK.getInstance().onStop(activity);
	}

	@Override
	public void onDestroy(Activity activity) {
		Log.d("Ixtemex onDestroy");
		super.onDestroy(activity);
        UnionSDK.getInstance().onDestroy(activity);
	}

	@Override
	public void onRestart(Activity activity) {
		Log.d("Ixtemex onRestart");
		super.onRestart(activity);
        UnionSDK.getInstance().onRestart(activity);
	}

	@Override
	public void onNewIntent(Activity activity, Intent intent) {
		Log.d("Ixtemex onNewIntent");
		super.onNewIntent(activity,intent);
        // Only the intent is forwarded to the SDK here, not the activity.
        UnionSDK.getInstance().onNewIntent(intent);
	}


    @Override
	public void onActivityResult(Activity activity, int requestCode, int resultCode,
			Intent data) {
		Log.d("Ixtemex onActivityResult");
		super.onActivityResult(activity, requestCode, resultCode, data);
        UnionSDK.getInstance().onActivityResult(activity, requestCode, resultCode, data);
	}
}
