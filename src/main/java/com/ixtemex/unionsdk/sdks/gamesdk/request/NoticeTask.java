/*
 * Request task for protocol 10020 whose body holds nothing but the protocol number, created by
 * SdkRequestManager.fetchNotice. onNetworkErrOkCallback calls fetchNotice again with the stored
 * Activity and callback, posting a new task rather than reusing this one.
 */
package com.ixtemex.unionsdk.sdks.gamesdk.request;

import android.app.Activity;

import com.ixtemex.unionsdk.sdks.gamesdk.callback.ResultCallback;
import com.ixtemex.unionsdk.util.FormattedJsonObject;

final class NoticeTask extends GameBaseRequest {
    final SdkRequestManager manager;
    private final Activity hostActivity;
    private final ResultCallback resultCallback;

    NoticeTask(SdkRequestManager sdkRequestManager, Activity activity, String message, ResultCallback callback, Activity hostActivity, ResultCallback resultCallback) {
        super(activity, message, callback);
        manager = sdkRequestManager;
        this.hostActivity = hostActivity;
        this.resultCallback = resultCallback;
    }

    @Override
    public final void onNetworkErrOkCallback() {
        this.manager.fetchNotice(this.hostActivity, this.resultCallback);
    }

    @Override
    public final void putParams(FormattedJsonObject json) {
        try {
            json.put("protocol", 10020);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call and the cast is erased, so any throwable,
        // checked or not, leaves with its own class.
        throw (T) thrown;
    }
}
