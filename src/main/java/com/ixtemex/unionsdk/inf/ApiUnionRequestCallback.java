/*
 * Adapts ApiRequestCallback for SDK calls made on behalf of the game, forwarding every decoded
 * result to an IUnionRequestCallback. getDataJson fills the shared device and game fields, then
 * calls handleDataJson so each concrete request can add its own fields to the same object. A user
 * cancelling after a network error is reported to the game as -4.
 */
package com.ixtemex.unionsdk.inf;

import android.app.Activity;

import com.ixtemex.unionsdk.entity.UsInitParams;
import com.ixtemex.unionsdk.helper.UsLocalSaveHelper;
import com.ixtemex.unionsdk.util.DeviceUtil;
import com.ixtemex.unionsdk.util.FormattedJsonObject;
import com.ixtemex.unionsdk.util.UsStatUtil;
import com.ixtemex.unionsdk.util.YnLog;
import com.ixtemex.unionsdk.util.YnUtil;

import java.util.Map;

import lombok.SneakyThrows;

/**
 * 自定义API请求回调抽象类
 *
 */
public abstract class ApiUnionRequestCallback extends ApiRequestCallback {
    /**
     * May be null; then results are dropped, and a cancellation is only logged.
     */
    private IUnionRequestCallback unionCallback;

    /**
     * Uses the loading-dialog constructor, so a progress dialog covers the request.
     */
    public ApiUnionRequestCallback(Activity activity, String loadingText, IUnionRequestCallback unionCallback) {
        super(activity, loadingText);
        this.unionCallback = unionCallback;
    }

    public ApiUnionRequestCallback(Activity activity, IUnionRequestCallback unionCallback) {
        super(activity);
        this.unionCallback = unionCallback;
    }

    @Override
    public void onNetworkErrCancelCallback() {
        YnLog.e("玩家取消了网络操作");
        if (unionCallback != null) {
            unionCallback.onUnionSDKRequestCallback(-4, "调用SDK的API函数发生网络错误", null);
        }
    }


    @Override
    @SneakyThrows
    public FormattedJsonObject getDataJson(final UsInitParams initParams) {
        FormattedJsonObject dataJSON = new FormattedJsonObject();

        // 公共参数
        dataJSON.put("imei", DeviceUtil.getImei(activity));
        dataJSON.put("imsi", DeviceUtil.getImsi(activity));
        dataJSON.put("mac", DeviceUtil.getMacAddress(activity));
        dataJSON.put("gameid", YnUtil.getUnionSDKGameID());
        dataJSON.put("channel", UsLocalSaveHelper.getInstance().getSdkName());
        dataJSON.put("deviceid", UsStatUtil.getFacNo(activity));
        dataJSON.put("device_info", UsStatUtil.getDeviceInfo());
        dataJSON.put("unionsdk_version", "1.3.0");
        dataJSON.put("version_code", DeviceUtil.getVersionCode(activity));
        dataJSON.put("version_name", DeviceUtil.getVersionName(activity));


        // Runs after the common fields are set, so the subclass hook sees them already in
        // dataJSON.
        handleDataJson(initParams, dataJSON);
        return dataJSON;
    }


    @Override
    public void onApiRequestCallback(int result, String msg, Map data) {
        if (unionCallback != null) {
            unionCallback.onUnionSDKRequestCallback(result, msg, data);
        }
    }


    public abstract void handleDataJson(final UsInitParams initParams, FormattedJsonObject dataJSON);

}
