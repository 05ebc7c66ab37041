/*
 * Binds the Kgame channel SDK to BaseAdapter: each channel action calls the matching Kgame method,
 * and each Kgame callback becomes the right after... call. Init runs initSdk, onCreate and an
 * animation, and however the animation ends, init is reported as successful. A login success
 * builds an ApiLoginAccount from the user's uid, name and token, while failure and cancel map to
 * code -1 with a fixed message. Role reports take the shared BaseAdapter path and then reach
 * Kgame.setData, and lifecycle events reach ThirdComponentsUtil through super, then Kgame.
 */
package com.ixtemex.unionsdk.adapter;

import android.app.Activity;
import android.content.Intent;

import com.yayawan.callback.YYWAnimCallBack;
import com.yayawan.callback.YYWExitCallback;
import com.yayawan.callback.YYWPayCallBack;
import com.yayawan.callback.YYWUserCallBack;
import com.yayawan.domain.YYWOrder;
import com.yayawan.domain.YYWUser;
import com.yayawan.main.Kgame;
import com.ixtemex.unionsdk.entity.GameRoleInfo;
import com.ixtemex.unionsdk.entity.UsOrderInfo;

import org.json.JSONObject;

public class SDKqianguo2Adapter extends BaseAdapter {

    @Override
    public void initSDK(Activity activity) {
        Kgame.getInstance().initSdk(activity);
        // Kgame.onCreate is called at init time; BaseAdapter.onCreate is empty and this class does
        // not override it.
        Kgame.getInstance().onCreate(activity);
        Kgame.getInstance().anim(activity, new YYWAnimCallBack() {
            // Success, failure and cancel of the animation all call afterInitSDK, so an animation
            // problem never blocks init.
            @Override
            public void onAnimSuccess(String message, Object param) {
                SDKqianguo2Adapter.this.afterInitSDK();
            }

            @Override
            public void onAnimFailed(String message, Object param) {
                SDKqianguo2Adapter.this.afterInitSDK();
            }

            @Override
            public void onAnimCancel(String message, Object param) {
                SDKqianguo2Adapter.this.afterInitSDK();
            }
        });
    }

    @Override
    public void login(Activity activity, String extras) {
        startLogin(activity);
    }

    private void startLogin(Activity activity) {
        Kgame.getInstance().login(activity, new YYWUserCallBack() {
            @Override
            public void onLogout(Object param) {
                SDKqianguo2Adapter.this.afterLogoutSDK();
            }

            @Override
            public void onLoginSuccess(YYWUser user, Object param) {
                // The channel uid becomes accountID and the token becomes loginToken in the
                // ApiLoginAccount map.
                String uid = user.uid;
                String userName = user.userName;
                String token = user.token;
                SDKqianguo2Adapter.this.afterLoginSDK(SDKqianguo2Adapter.getApiLoginAccount(userName, uid, token));
            }

            @Override
            public void onLoginFailed(String message, Object param) {
                // Failure and cancel both use -1; only the message tells them apart.
                SDKqianguo2Adapter.this.afterLoginSDKFailed(-1, "登录失败！");
            }

            @Override
            public void onCancel() {
                SDKqianguo2Adapter.this.afterLoginSDKFailed(-1, "取消登录！");
            }
        });
    }


    @Override
    public void logout(Activity activity) {
        Kgame.getInstance().logout(activity);
        // Logout is reported as success as soon as the Kgame call returns, without waiting for a
        // Kgame callback.
        afterLogoutSDK();
    }

    @Override
    public void pay(Activity activity, UsOrderInfo usOrderInfo, GameRoleInfo gameRoleInfo, JSONObject extras) {

        //订单Id
        String orderId = usOrderInfo.getUsBillNo();
        //商品名称
        String goods = usOrderInfo.getGoodsName();
        //商品金额
        long money = usOrderInfo.getPayMoneyLong();
        //透传参数
        String ext =  usOrderInfo.getUsBillNo();
        // The platform bill number serves as both order id and pass-through value, and the amount
        // from getPayMoneyLong goes unchanged into YYWOrder.
        YYWOrder yywOrder = new YYWOrder(orderId, goods, money, ext);
        Kgame.getInstance().pay(activity, yywOrder, new YYWPayCallBack() {
            @Override
            public void onPaySuccess(YYWUser user, YYWOrder order, Object param) {
                SDKqianguo2Adapter.this.afterPaySDK();
            }

            @Override
            public void onPayFailed(String message, Object param) {
                SDKqianguo2Adapter.this.afterPaySDKFailed(-1, "支付失败！");
            }

            @Override
            public void onPayCancel(String message, Object param) {
                SDKqianguo2Adapter.this.afterPaySDKFailed(-1, "取消支付！");
            }
        });
    }

    @Override
    public void exit(Activity activity) {
        // afterExitSDK runs only when Kgame calls onExit.
        Kgame.getInstance().exit(activity, new YYWExitCallback() {
            @Override
            public void onExit() {
                afterExitSDK();
            }
        });
    }

    @Override
    public boolean isShowExitDialog() {
        return true;
    }

    @Override
    public void showFloatView(Activity activity, boolean isVisible) {
        // Delegates to BaseAdapter, whose version does nothing.
        super.showFloatView(activity, isVisible);
    }

    @Override
    public void submitGameRoleInfo(Activity activity, GameRoleInfo gameRoleInfo) {
        // The shared submission runs first, then Kgame receives the role data.
        super.submitGameRoleInfo(activity, gameRoleInfo);
        setGameRoleInfo(activity, gameRoleInfo);

    }

    /**
     * Level, server id and creation time become strings; the last setData argument is "1" for
     * start game, "2" for create role and "3" for level up, and any other data type sends nothing
     * to Kgame.
     */
    private void setGameRoleInfo(Activity activity, GameRoleInfo gameRoleInfo) {
        String roleId  = gameRoleInfo.getRoleID();
        String roleName = gameRoleInfo.getRoleName();
        String roleLevel = String.valueOf(gameRoleInfo.getRoleLevel());
        String zoneId = String.valueOf(gameRoleInfo.getServerID());
        String zoneName = gameRoleInfo.getServerName();
        String roleCTime = String.valueOf(gameRoleInfo.getCreateRoleTime());
        if(gameRoleInfo.getDataType() == GameRoleInfo.COMMIT_START_GAME) {
            Kgame.getInstance().setData(activity, roleId, roleName, roleLevel, zoneId, zoneName, roleCTime, "1");
        }else if(gameRoleInfo.getDataType() == GameRoleInfo.COMMIT_CREATE_ROLE) {
            Kgame.getInstance().setData(activity, roleId, roleName, roleLevel, zoneId, zoneName, roleCTime, "2");
        }else if(gameRoleInfo.getDataType() == GameRoleInfo.COMMIT_LEVEL_UP) {
            Kgame.getInstance().setData(activity, roleId, roleName, roleLevel, zoneId, zoneName, roleCTime, "3");
        }
    }

    @Override
    public void onStop(Activity activity) {
        // Each lifecycle override calls super first, so ThirdComponentsUtil, where BaseAdapter
        // forwards the event, sees it before Kgame.
        super.onStop(activity);
        Kgame.getInstance().onStop(activity);
    }

    @Override
    public void onResume(Activity activity) {
        super.onResume(activity);
        Kgame.getInstance().onResume(activity);
    }

    @Override
    public void onPause(Activity activity) {
        super.onPause(activity);
        Kgame.getInstance().onPause(activity);
    }

    @Override
    public void onRestart(Activity activity) {
        super.onRestart(activity);
        Kgame.getInstance().onRestart(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        super.onDestroy(activity);
        Kgame.getInstance().onDestroy(activity);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        super.onActivityResult(activity, requestCode, resultCode, data);
        Kgame.getInstance().onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Kgame.getInstance().onNewIntent(intent);
    }


    
}
