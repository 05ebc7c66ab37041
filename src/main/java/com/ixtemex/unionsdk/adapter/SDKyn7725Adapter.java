/*
 * Connects BaseAdapter to the game SDK run by GameSdkManager, with payment through PaymentLauncher
 * and a floating view through FloatViewManager. initSDK either notes that this platform already
 * finished init or loads ChannelConfig and starts GameSdkManager's combined init-and-login with an
 * InitCallback. A missing config is reported as init failure with code -7. The sdkInitialized flag
 * gates login, logout, exit and the floating view, so those calls do nothing while it is false.
 */
package com.ixtemex.unionsdk.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;

import com.ixtemex.unionsdk.define.UnionPlatform;
import com.ixtemex.unionsdk.entity.GameRoleInfo;
import com.ixtemex.unionsdk.entity.UsOrderInfo;
import com.ixtemex.unionsdk.helper.UsLocalSaveHelper;
import com.ixtemex.unionsdk.payment.ynpay.flow.PaymentLauncher;
import com.ixtemex.unionsdk.sdks.gamesdk.bean.DeviceInfo;
import com.ixtemex.unionsdk.sdks.gamesdk.dialog.ChannelConfig;
import com.ixtemex.unionsdk.sdks.gamesdk.dialog.DeviceInfoStore;
import com.ixtemex.unionsdk.sdks.gamesdk.dialog.FloatViewManager;
import com.ixtemex.unionsdk.sdks.gamesdk.dialog.GameSdkManager;
import com.ixtemex.unionsdk.sdks.gamesdk.dialog.LocalIpHelper;
import com.ixtemex.unionsdk.util.YnLog;
import com.ixtemex.unionsdk.util.YnUtil;

import org.json.JSONObject;

public class SDKyn7725Adapter extends BaseAdapter {
    /**
     * Package-private and false by default; this class sets it true only when init had already
     * finished.
     */
    boolean sdkInitialized;

    @Override
    public void initSDK(Activity activity) {
        if(UsLocalSaveHelper.getInstance().isSdkInitFinished(UnionPlatform.SDK_YN7725)) {
            // This path calls no afterInitSDK; only a tip is shown.
            sdkInitialized = true;
			YnUtil.showTip(activity, "已经初始化成功，无需再次初始化！");
        } else {
            if (ChannelConfig.getInstance().init(activity)) {
                GameSdkManager.initAndLogin(activity, new InitCallback(this, this, activity));
            } else {
				YnUtil.showTip(activity, "yn7725SDK初始化失败，找不到相关配置项");
				// -7 marks a missing channel configuration.
				this.afterInitSDKFailed(-7, "yn7725SDK初始化失败，找不到相关配置项");
            }
        }
    }

    @Override
    public void login(Activity activity, String extras) {
        if (sdkInitialized) {
            GameSdkManager.startLogin(activity);
        }
    }

    @Override
    public void logout(Activity activity) {
        if (sdkInitialized) {
            // Logout goes to GameSdkManager with the stored UsListener, not through
            // afterLogoutSDK.
            GameSdkManager.logout(UsLocalSaveHelper.getInstance().getUsListener());
        }
    }

    @Override
    public void exit(Activity activity) {
        if (sdkInitialized) {
            // reset runs before afterExitSDK; while sdkInitialized is false neither runs, so no
            // exit is reported.
            GameSdkManager.reset();
            afterExitSDK();
        }
    }

    @Override
    public void showFloatView(Activity activity, boolean isVisible) {
        if (sdkInitialized) {
            YnLog.i("createFloatView");
            FloatViewManager.getInstance().attach(activity);
            FloatViewManager.getInstance().setVisible(isVisible);
        }
    }

    /**
     * 收集设备信息（IP、android_id、机型等）并保存
     */
    static void submitDeviceInfo(Activity activity) {
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.setGameId(YnUtil.getYn7725GameID());
        WifiManager wifiManager = (WifiManager) activity.getSystemService(Context.WIFI_SERVICE);
        String ip;
        if (wifiManager.isWifiEnabled()) {
            int ipAddress = wifiManager.getConnectionInfo().getIpAddress();
            ip = (ipAddress & 0xff) + "." + (ipAddress >> 8 & 0xff)
                    + "." + (ipAddress >> 16 & 0xff) + "." + (ipAddress >> 24 & 0xff);
        } else {
            ip = LocalIpHelper.getLocalIpAddress();
        }
        deviceInfo.setIp(ip);
        deviceInfo.setAndroidId(Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));
        // Joins six Build fields with slashes: manufacturer, model, hardware, host, build id and
        // release.
        deviceInfo.setDeviceModel(Build.MANUFACTURER + "/" + Build.MODEL + "/"
                + Build.HARDWARE + "/" + Build.HOST + "/" + Build.ID + "/"
                + Build.VERSION.RELEASE);
        deviceInfo.setPlatform("0");
        DeviceInfoStore.getInstance().setDeviceInfo(deviceInfo);
    }

    @Override
    public void onDestroy(Activity activity) {
        super.onDestroy(activity);
        // Reset here does not depend on sdkInitialized, unlike exit.
        GameSdkManager.reset();
    }

    @Override
    public void submitGameRoleInfo(Activity activity, GameRoleInfo gameRoleInfo) {
        super.submitGameRoleInfo(activity, gameRoleInfo);
        GameSdkManager.submitRoleInfo(activity, gameRoleInfo);
    }

    @Override
    public void pay(Activity activity, UsOrderInfo usOrderInfo, GameRoleInfo gameRoleInfo, JSONObject extras) {
        // Payment ignores extras and makes no afterPaySDK call here.
        PaymentLauncher.getInstance().pay(activity, usOrderInfo, gameRoleInfo);
    }
    
    /**
     * 不显示自定义退出框
     */
    @Override
    public boolean isShowExitDialog() {
        return false;
    }
}
