package com.ixtemex.unionsdk.inf;

import android.app.Activity;

import com.ixtemex.unionsdk.entity.GameRoleInfo;
import com.ixtemex.unionsdk.entity.SDKUserInfo;
import com.ixtemex.unionsdk.entity.UsInitParams;
import com.ixtemex.unionsdk.entity.UsPayParams;
import com.ixtemex.unionsdk.listener.UsListener;

/**
 * 联盟SDK的基础接口类--定义联盟SDK的最基础功能
 *
 */
public interface IUnionSDK extends IUnionActivitySDK {

    /**
     * 联盟SDK初始化
     *
     * @param activity        Activity
     * @param initParams      初始化参数
     * @param sdkListener     SDK回调监听器
     */
    void init(Activity activity, UsInitParams initParams, UsListener sdkListener);

    /**
     * 登陆
     *
     * @param activity Activity
     */
    void login(Activity activity);

    /**
     * 切换账号
     *
     * @param activity Activity
     */
    void logout(Activity activity);

    /**
     * 获得用户信息
     *
     * @return 联盟用户信息
     */
    SDKUserInfo queryUserInfo();

    /**
     * 联盟游戏SDK支付
     *
     * @param activity 支付Activity
     * @param payInfo  充值参数
     * @param gameRole 已经选择游戏角色信息
     */
    void pay(Activity activity, UsPayParams payInfo, GameRoleInfo gameRole);

    /**
     * 显示联盟游戏SDK退出界面
     */
    void exit(Activity activity);

    /**
     * 显示或关闭联盟游戏SDK浮动按钮
     *
     * @param showOrClose 如果参数为true，表示显示浮动按钮，否则表示关闭浮动按钮
     */
    void showFloatView(Activity activity, boolean showOrClose);

    /**
     * 开启或关闭联盟SDK用户中心
     *
     * @param showOrClose 是否开启联盟SDK用户中心
     */
    void showUserCenter(Activity activity, boolean showOrClose);

    /**
     * 是否需要登录界面
     */
    boolean checkNeedLoginView();

    /**
     * 游戏角色创建成功或者进入游戏时调用该方法
     *
     * @param gamerole 游戏角色对象
     */
    void submitGameRoleInfo(Activity activity, GameRoleInfo gamerole);

    /**
     * 获得SDK名称
     *
     * @return SDK名称
     */
    String getSdkName();

    /**
     * 是否显示用户中心
     */
    boolean isShowUserCenter();

    /**
     * @return true--SDK要显示退出界面
     */
    boolean isShowExitDialog();

    /**
     * @return 是否支持指定的方法
     */
    boolean isSupportMethod(final String methodName);

    /**
     * 设置游戏方向
     */
    void setIsLandScape(final boolean isLandScape);

    /**
     * 调用自定义SDK功能
     */
    String callFunction(final Activity activity, final int funcID, final String jsonParams);

    /**
     * 获得不同渠道自定义extras配置
     */
    String getExtrasConfig(final String key);

    /**
     * @return 注销是否与用户中心绑定
     */
    boolean logoutBtnIsAdheretUserCenter();
}
