/*
 * Receives the game SDK's init result. Code 1 counts as success; every other code counts as
 * failure.
 */
package com.ixtemex.unionsdk.adapter;

import android.app.Activity;

import com.ixtemex.unionsdk.sdks.gamesdk.callback.ErrorCallback;
import com.ixtemex.unionsdk.sdks.gamesdk.dialog.GameState;
import com.ixtemex.unionsdk.util.YnUtil;

final class InitCallback implements ErrorCallback {
    final SDKyn7725Adapter adapter;
    private final BaseAdapter baseAdapter;
    private final Activity activity;

    InitCallback(SDKyn7725Adapter adapter, BaseAdapter baseAdapter, Activity activity) {
        this.adapter = adapter;
        this.baseAdapter = baseAdapter;
        this.activity = activity;
    }

    @Override
    public final void onError(int code, String message) {
        if (code == 1) {
            // GameState gets the adapter and the application context before device info is
            // submitted and sdkInitialized is set, so they are in place by the time afterInitSDK
            // runs. The application context outlives the activity.
            GameState.getInstance().setAdapter(this.baseAdapter);
            GameState.getInstance().setContext(this.activity.getApplicationContext());

            SDKyn7725Adapter.submitDeviceInfo(this.activity);
            this.adapter.sdkInitialized = true;

            this.adapter.afterInitSDK();
        } else {
            YnUtil.showTip(this.activity, "初始化失败！");
            // The failure path shows a tip, then passes the raw code and message on.
            this.adapter.afterInitSDKFailed(code, message);
        }
    }
}
