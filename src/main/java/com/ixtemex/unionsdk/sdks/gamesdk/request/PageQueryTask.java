/*
 * Request task for paged queries under protocol 10015, sending pageIndex and pageSize, created by
 * SdkRequestManager.queryRecords. Unlike most tasks it passes no message string to the superclass.
 * The retry hook calls queryRecords with the same page values and showLoading flag, so it posts
 * again through the same branch, with or without a dialog.
 */
package com.ixtemex.unionsdk.sdks.gamesdk.request;

import android.app.Activity;

import com.ixtemex.unionsdk.sdks.gamesdk.callback.ResultCallback;
import com.ixtemex.unionsdk.util.FormattedJsonObject;

final class PageQueryTask extends GameBaseRequest {
    final SdkRequestManager manager;
    private final Activity hostActivity;
    private final ResultCallback resultCallback;
    private final int pageIndex;
    private final int pageSize;
    /**
     * Not used in the body; kept only so a retry picks the same posting path.
     */
    private final boolean showLoading;

    PageQueryTask(SdkRequestManager sdkRequestManager, Activity activity, ResultCallback callback, Activity hostActivity, int pageIndex, int pageSize, boolean showLoading, ResultCallback resultCallback) {
        super(activity, callback);
        manager = sdkRequestManager;
        this.hostActivity = hostActivity;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        this.showLoading = showLoading;
        this.resultCallback = resultCallback;
    }

    @Override
    public final void onNetworkErrOkCallback() {
        this.manager.queryRecords(this.hostActivity, this.pageIndex, this.pageSize, this.showLoading, this.resultCallback);
    }

    @Override
    public final void putParams(FormattedJsonObject json) {
        try {
            json.put("protocol", 10015);
            json.put("pageIndex", this.pageIndex);
            json.put("pageSize", this.pageSize);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
