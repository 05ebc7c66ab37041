/*
 * Builds the device-information body that a retry sends again through initSdk. On top of the
 * shared fields it adds protocol 10000, identifiers read from the target activity, the build model
 * and the screen size. A confirmed network-error prompt calls initSdk with the same target
 * activity and result callback.
 */
package com.ixtemex.unionsdk.sdks.gamesdk.request;

import android.app.Activity;
import android.os.Build;

import com.ixtemex.unionsdk.sdks.gamesdk.callback.ResultCallback;
import com.ixtemex.unionsdk.util.DeviceUtil;
import com.ixtemex.unionsdk.util.FormattedJsonObject;
import com.ixtemex.unionsdk.util.YnUtil;

import lombok.SneakyThrows;

public final class DeviceInfoRequest extends GameBaseRequest {
    final SdkRequestManager api;
    private final Activity targetActivity;
    private final ResultCallback resultCallback;

    DeviceInfoRequest(SdkRequestManager manager, Activity activity, String loadingText, ResultCallback callback,
                      Activity targetActivity, ResultCallback resultCallback) {
        super(activity, loadingText, callback);
        this.api = manager;
        this.targetActivity = targetActivity;
        this.resultCallback = resultCallback;
    }

    /**
     * 当前游戏的7725游戏ID，保存账号时写入game_id
     */
    public int getGameId() {
        return YnUtil.getYn7725GameID();
    }

    @Override
    public final void onNetworkErrOkCallback() {
        api.initSdk(targetActivity, resultCallback);
    }

    @Override
    @SneakyThrows
    public final void putParams(FormattedJsonObject json) {
        json.put("protocol", 10000);
        // The base class already wrote these three keys from its own activity; these writes come
        // later and use the target activity instead.
        json.put("imei", DeviceUtil.getImei(targetActivity));
        json.put("imsi", DeviceUtil.getImsi(targetActivity));
        json.put("mac", DeviceUtil.getMacAddress(targetActivity));
        json.put("ptype", Build.MODEL);
        // getDisplayMetrics is called once per key: element 0 goes to pwidth and element 1 to
        // pheight.
        json.put("pwidth", YnUtil.getDisplayMetrics(targetActivity)[0]);
        json.put("pheight", YnUtil.getDisplayMetrics(targetActivity)[1]);
    }

}
