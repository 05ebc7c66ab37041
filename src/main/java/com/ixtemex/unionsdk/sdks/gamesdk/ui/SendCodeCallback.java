/*
 * Receives the send-code response for the find-password screen and posts SendCodeResultTask to the
 * UI thread, unless the fragment is detached and getActivity() returns null, in which case nothing
 * happens.
 */
package com.ixtemex.unionsdk.sdks.gamesdk.ui;

import android.app.Activity;

import com.ixtemex.unionsdk.sdks.gamesdk.callback.ResultCallback;

import java.util.Map;

final class SendCodeCallback implements ResultCallback {
    final FindPasswordFragment owner;

    SendCodeCallback(FindPasswordFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(int code, String message, Map params) {
        Activity activity = owner.getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new SendCodeResultTask(this, code, message));
    }
}
