/*
 * Single entry point whose every method only writes a debug line through YnLog. init stores
 * sdkName and logs it. The lifecycle hooks log their event with that name, and the role and
 * payment hooks log the role id or bill number from their argument.
 */
package com.ixtemex.unionsdk.util;

import android.app.Activity;
import android.content.Context;

import com.ixtemex.unionsdk.entity.GameRoleInfo;
import com.ixtemex.unionsdk.entity.UsOrderInfo;

/**
 * 第三方组件的统一入口：应用启动、生命周期、角色上报和支付事件都经过这里
 */
public final class ThirdComponentsUtil {
    private static ThirdComponentsUtil instance;
    /**
     * Set only by init, so hooks called before init log "null" for it.
     */
    private String sdkName;

    public static ThirdComponentsUtil getInstance() {
        if (instance == null) {
            instance = new ThirdComponentsUtil();
        }
        return instance;
    }

    public void init(Context context, String sdkName) {
        this.sdkName = sdkName;
        YnLog.d("third components init " + sdkName);
    }

    public void onStart(Activity activity) {
        YnLog.d("third components onStart " + sdkName);
    }

    public void onResume(Activity activity) {
        YnLog.d("third components onResume " + sdkName);
    }

    public void onPause(Activity activity) {
        YnLog.d("third components onPause " + sdkName);
    }

    public void onStop(Activity activity) {
        YnLog.d("third components onStop " + sdkName);
    }

    public void onDestroy(Activity activity) {
        YnLog.d("third components onDestroy " + sdkName);
    }

    /**
     * roleInfo is dereferenced, so a null argument throws NullPointerException.
     */
    public void submitGameRoleInfo(Activity activity, GameRoleInfo roleInfo) {
        YnLog.d("third components submitGameRoleInfo " + roleInfo.getRoleID());
    }

    /**
     * orderInfo is dereferenced here and in onPaySuccess, so it must not be null.
     */
    public void onPayRequest(Activity activity, UsOrderInfo orderInfo) {
        YnLog.d("third components onPayRequest " + orderInfo.getUsBillNo());
    }

    public void onPaySuccess(Activity activity, UsOrderInfo orderInfo) {
        YnLog.d("third components onPaySuccess " + orderInfo.getUsBillNo());
    }
}
