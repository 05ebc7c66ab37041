/*
 * Singleton front end of the union SDK that the game calls for init, login, payment, role
 * reporting and exit. init loads the config, builds the platform adapter through AdapterFactory,
 * and stores the listener and parameters. Every later call checks that adapter and otherwise does
 * nothing or returns false or null, so init must come first. Calls that reach SDK UI are wrapped
 * in small Runnable classes and posted with runOnUiThread. Lifecycle forwarding comes from
 * UnionActivitySDK through the same adapter field.
 */
package com.ixtemex.unionsdk;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.widget.Toast;

import com.ixtemex.unionsdk.adapter.AdapterFactory;
import com.ixtemex.unionsdk.define.UnionErrType;
import com.ixtemex.unionsdk.entity.GameRoleInfo;
import com.ixtemex.unionsdk.entity.SDKUserInfo;
import com.ixtemex.unionsdk.entity.UsInitParams;
import com.ixtemex.unionsdk.entity.UsPayParams;
import com.ixtemex.unionsdk.helper.UnionConfigParamsHelper;
import com.ixtemex.unionsdk.helper.UsLocalSaveHelper;
import com.ixtemex.unionsdk.inf.IUnionSDK;
import com.ixtemex.unionsdk.listener.UsListener;
import com.ixtemex.unionsdk.util.TrackingHelper;
import com.ixtemex.unionsdk.util.YnLog;

public class UnionSDK extends UnionActivitySDK implements IUnionSDK{

    /**
     * Created eagerly when the class loads, so the null check in getInstance only acts as a
     * fallback.
     */
    private static UnionSDK instance = new UnionSDK();

    private UnionSDK(){

    }

    public static String getVersion(){
        return "1.3.0";
    }

    public static UnionSDK getInstance() {
        if (instance == null) {
            instance = new UnionSDK();
        }
        return instance;
    }

    /**
     * 显示Toast提示
     */
    private static void showToast(Context context, String msg){
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 初始化聚合SDK，初始化SDK各类参数
     */
    @Override
    public void init(final Activity activity, UsInitParams initParams, UsListener listener){
        // Each failure path shows a toast and reports through notifyInitFailed. On success this
        // method returns before the adapter's initSDK runs, because that call is posted to the UI
        // thread.
        YnLog.i("UnionSDK init");
        // 初始化配置
        boolean success = UnionConfigParamsHelper.getInstance().setUnionConfig(activity);
        // Without a config file nothing else is set up, and adapter keeps whatever value it had
        // before.
        if (!success) {
            String msg = "找不到SDK配置,请检查assets文件夹下是否存在yn_unionsdk_config文件!";
            showToast(activity, msg);
            notifyInitFailed(listener,msg);
        }
        if (success) {
            adapter = AdapterFactory.createAdapter(activity);
            if (adapter == null) {
                String msg = "初始化SDK适配器失败";
                YnLog.e(msg);
                showToast(activity, msg);
                notifyInitFailed(listener,msg);
            } else {
                try {
                    // Stored before any adapter callback runs, so they are already in place when
                    // it does.
                    UsLocalSaveHelper.getInstance().setUsInitParams(initParams);
                    UsLocalSaveHelper.getInstance().setUsListener(listener);
                    String key = UnionConfigParamsHelper.getInstance().getSDKParam("YN_TRACKINGIO_APPKEY");
                    String channelId = UnionConfigParamsHelper.getInstance().getSDKParam("YN_TRACKINGIO_CHANNRLID");
                    // An empty or missing channel id falls back to the SDK name. For example, a
                    // config without the channel key reports tracking under the configured SDK
                    // name.
                    if (TextUtils.isEmpty(channelId)){
                        channelId = UnionConfigParamsHelper.getInstance().getSDKName();
                    }
                    TrackingHelper.init(activity,key,channelId);
                    adapter.onCreate(activity);
                    adapter.setAppActivity(activity);
                    // Only an explicit landscape request counts as landscape; unspecified or
                    // sensor orientations are passed as false.
                    adapter.setIsLandScape(activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    // Posted last, after the adapter has its activity and orientation.
                    activity.runOnUiThread(new UnionInitRunnable(this,activity));
                } catch (Exception e) {
                    // An exception from any step above is reported as an init failure that carries
                    // the exception message.
                    YnLog.e("unioninitSDK exception=" + e.getMessage(),e);
                    showToast(activity, "初始化融合SDK失败");
                    notifyInitFailed(listener,e.getMessage());
                }
            }
        }
    }

    /**
     * SDK初始化失败回调
     */
    private static void notifyInitFailed(UsListener listener,String msg){
        if (listener != null){
            listener.onInitFailed(UnionErrType.FS_INIT_ERR, -1, msg);
        }

    }

    /**
     * 登录接口
     */
    @Override
    public void login(final Activity activity){
        YnLog.i("UnionSDK login");
        try {
            if (adapter != null) {
                // The current activity is handed to the adapter before login is posted, because
                // login may be called from a different activity than init.
                adapter.setAppActivity(activity);
                String adapterType = UnionConfigParamsHelper.getInstance().getSDKName();
                activity.runOnUiThread(new UnionLoginRunnable(this,activity, adapterType));
            }
        } catch (Exception e) {
            YnLog.e("unionlogin exception=" + e.getMessage(),e);
            // Errors are always logged, but they are shown as a toast only when isShowErrTip
            // allows it.
            if(UsLocalSaveHelper.getInstance().isShowErrTip()){
                showToast(activity, "登录融合SDK失败，" + e.getMessage());
            }
        }
    }


    /**
     * 注销
     */
    @Override
    public void logout(final Activity activity){
        YnLog.i("UnionSDK logout");
        if (adapter != null) {
            activity.runOnUiThread(new UnionLogoutRunnable(this,activity));
        }
    }


    /**
     * 支付
     */
    @Override
    public void pay(final Activity activity, UsPayParams usPayParams, GameRoleInfo gameRoleInfo ){
        YnLog.i("UnionSDK pay");
        try {
            if (adapter != null) {
                // The pay parameters are saved locally before the payment task is posted.
                UsLocalSaveHelper.getInstance().setUsPayParams(usPayParams);
                String adapterType = UnionConfigParamsHelper.getInstance().getSDKName();
                activity.runOnUiThread(new UnionPayRunnable(this,activity, adapterType, usPayParams, gameRoleInfo));
            }
        } catch (Exception e) {
            YnLog.e("unionpay exception=" + e.getMessage(),e);
            if(UsLocalSaveHelper.getInstance().isShowErrTip()){
                showToast(activity, "充值融合SDK失败，" + e.getMessage());
            }
        }
    }

    /**
     * 退出游戏
     */
    @Override
    public void exit(final Activity activity){
        YnLog.i("UnionSDK exit");
        if (adapter != null) {
            activity.runOnUiThread(new UnionExitRunnable(this, activity));
        }
    }

    /**
     * 设置横竖屏
     */
    @Override
    public void setIsLandScape(boolean isLandScape){
        if (adapter != null) {
            adapter.setIsLandScape(isLandScape);
        }
    }

    @Override
    public boolean isShowExitDialog() {
        // This and the other query methods return false or null while no adapter is set, for
        // example before init.
        return adapter != null && adapter.isShowExitDialog();
    }

    /**
     * 检查SDK是否支持指定方法
     * @param methodName 方法名
     */
    @Override
    public boolean isSupportMethod(String methodName) {
        return adapter != null && adapter.isSupportMethod(methodName);
    }

    /**
     *  SDK名字
     */
    @Override
    public String getSdkName() {
        return adapter != null ? adapter.getSdkName():null;
    }

	/**
	 * @param activity
	 * @param funType  函数类型
	 * @param jsonParams   函数参数(json)
	 * @return 函数执行返回
	 */
	@Override
	public String callFunction(Activity activity,int funType, String jsonParams) {
		return adapter != null ? adapter.callFunction(activity, funType, jsonParams):null;
	}

    /**
     * 获取额外配置
     */
    @Override
    public String getExtrasConfig(String key) {
        return adapter != null ? adapter.getExtrasConfig(key):null;
    }

    /**
     *  提交角色信息
     */
    @Override
    public void submitGameRoleInfo(final Activity activity, GameRoleInfo gameRoleInfo){
        // gameRoleInfo must not be null, because getDataType is called before the try block.
        YnLog.i("UnionSDK submitGameRoleInfo, dataType = " + gameRoleInfo.getDataType());
        try {
            if (adapter != null) {
                // Only the posting is guarded; exceptions thrown later inside the runnable are not
                // caught here.
                activity.runOnUiThread(new UnionSubmitRoleRunnable(this,activity,gameRoleInfo));
            }
        } catch (Exception e) {
            YnLog.e("unionsub exception=" + e.getMessage(),e);
        }
    }

    /**
     *  设置浮标显示隐藏
     */
    @Override
    public void showFloatView(final Activity activity, boolean visible){
        if (adapter != null) {
            activity.runOnUiThread(new UnionFloatViewRunnable(this,activity, visible));
        }
    }


    /**
	 * @return  是否支持显示个人中心
     */
    @Override
    public boolean isShowUserCenter() {
        return  adapter != null && adapter.isShowUserCenter();
    }

    /**
     * 显示个人中心接口
     */
    @Override
    public void showUserCenter(final Activity activity, boolean visible) {
        if (adapter != null) {
            activity.runOnUiThread(new UnionUserCenterRunnable(this,activity, visible));
        }
    }


    /**
     * 是否需要自定义登录框
     */
    @Override
    public boolean checkNeedLoginView(){
        return adapter != null && adapter.isAdapterLoginDialog();
    }

    @Override
    public SDKUserInfo queryUserInfo() {
		return adapter != null? adapter.queryUserInfo():null;
    }


    @Override
    public boolean logoutBtnIsAdheretUserCenter() {
		return adapter != null && adapter.logoutBtnIsAdheretUserCenter();
    }
}
