/*
 * Base class for the game account requests. The inherited request flow asks getDataJson for the
 * body, which writes the device, network, app and game identifiers shared by every subclass and
 * then calls putParams for the keys of one protocol. A result and a user's cancel of a
 * network-error prompt both end in the single ResultCallback given at construction, if it is not
 * null. Each subclass supplies the confirm half of that prompt itself.
 */
package com.ixtemex.unionsdk.sdks.gamesdk.request;

import android.app.Activity;
import android.os.Build;

import com.ixtemex.unionsdk.entity.UsInitParams;
import com.ixtemex.unionsdk.inf.ApiRequestCallback;
import com.ixtemex.unionsdk.sdks.gamesdk.callback.ResultCallback;
import com.ixtemex.unionsdk.util.DeviceUtil;
import com.ixtemex.unionsdk.util.FormattedJsonObject;
import com.ixtemex.unionsdk.util.UsStatUtil;
import com.ixtemex.unionsdk.util.YnLog;
import com.ixtemex.unionsdk.util.YnUtil;

import java.util.Map;

import lombok.SneakyThrows;

public abstract class GameBaseRequest extends ApiRequestCallback {
    /**
     * May be null: each use below checks it, so without a callback a result is dropped and a
     * cancel only writes the log line.
     */
    private ResultCallback callback;
    private Activity activity;

    public abstract void putParams(FormattedJsonObject json);

    public GameBaseRequest(Activity activity, String loadingText, ResultCallback callback) {
        super(activity, loadingText);
        this.activity = activity;
        this.callback = callback;
    }

    public GameBaseRequest(Activity activity, ResultCallback callback) {
        super(activity);
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onApiRequestCallback(int status, String msg, Map data) {
        if (callback != null) {
            callback.onResult(status, msg, data);
        }
    }

    @Override
    @SneakyThrows
    public FormattedJsonObject getDataJson(UsInitParams mUsInitParams) {
        FormattedJsonObject json = new FormattedJsonObject();
        json.put("imei", DeviceUtil.getImei(activity));
        json.put("imsi", DeviceUtil.getImsi(activity));
        json.put("mac", DeviceUtil.getMacAddress(activity));
        json.put("system", "android");
        json.put("sdkversion", "3.1.0");
        json.put("gameid", YnUtil.getYn7725GameID());
        json.put("channelid", YnUtil.getYn7725ChannelID());
        json.put("deviceid", UsStatUtil.getFacNo(activity));
        json.put("device_info", UsStatUtil.getDeviceInfo());
        json.put("nettype", DeviceUtil.getNetType(activity));
        json.put("apilevel", String.valueOf(Build.VERSION.SDK_INT));
        json.put("version_code", DeviceUtil.getVersionCode(activity));
        json.put("version_name", DeviceUtil.getVersionName(activity));
        // Runs last, so a subclass key with the same name as a common one is the final write to
        // that key.
        putParams(json);
        return json;
    }

    @Override
    public void onNetworkErrCancelCallback() {
        YnLog.e("玩家取消了网络操作");
        if (callback != null) {
            // Status -3 with null data reports the cancel; the message text is fixed, whatever the
            // request was.
            callback.onResult(-3, "调用SDK的API函数发生网络错误", null);
        }
    }
}
