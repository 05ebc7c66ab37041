/*
 * Request task for protocol 10001 that sends the app's own version code, built by
 * SdkRequestManager.checkVersion. hostActivity serves both putParams, which uses its package name,
 * and the retry hook, which calls checkVersion again.
 */
package com.ixtemex.unionsdk.sdks.gamesdk.request;

import android.app.Activity;

import com.ixtemex.unionsdk.sdks.gamesdk.callback.ResultCallback;
import com.ixtemex.unionsdk.util.FormattedJsonObject;
import com.ixtemex.unionsdk.util.YnUtil;

final class VersionCheckTask extends GameBaseRequest {
    VersionCheckTask(SdkRequestManager sdkRequestManager, Activity activity, String message, ResultCallback callback, Activity hostActivity, ResultCallback resultCallback) {
        super(activity, message, callback);
        manager = sdkRequestManager;
        this.hostActivity = hostActivity;
        this.resultCallback = resultCallback;
    }
    final SdkRequestManager manager;
    private final Activity hostActivity;
    private final ResultCallback resultCallback;

    @Override
    public final void onNetworkErrOkCallback() {
        this.manager.checkVersion(this.hostActivity, this.resultCallback);
    }

    @Override
    public final void putParams(FormattedJsonObject json) {
        try {
            json.put("protocol", 10001);
            // The version code is looked up through YnUtil for hostActivity's package name each
            // time the body is built, so a null hostActivity fails here with a
            // NullPointerException that rethrow passes on.
            json.put("version", YnUtil.getApkVersionCode(this.hostActivity, this.hostActivity.getPackageName()));
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
