/*
 * Response handler for the pay-notify request. It only logs the returned data and ignores code and
 * message; data must be non-null because toString is called on it.
 */
package com.ixtemex.unionsdk.adapter;

import com.ixtemex.unionsdk.inf.IUnionRequestCallback;
import com.ixtemex.unionsdk.util.YnLog;

import java.util.Map;

final class PayNotifyCallback implements IUnionRequestCallback {
    final BaseAdapter adapter;

    PayNotifyCallback(BaseAdapter baseAdapter) {
        this.adapter = baseAdapter;
    }

    @Override
    public final void onUnionSDKRequestCallback(int code, String message, Map data) {
        YnLog.d("afterPayNotify " + data.toString());
    }
}
