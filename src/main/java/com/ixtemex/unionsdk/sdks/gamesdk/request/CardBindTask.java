/*
 * Request task that sends protocol 10017 with a card id, a role id and the logged-in user id, and
 * is built by SdkRequestManager.claimGift. putParams fills the JSON body, and
 * onNetworkErrOkCallback repeats the same claimGift call with the stored arguments, which builds
 * and posts a fresh task.
 */
package com.ixtemex.unionsdk.sdks.gamesdk.request;

import android.app.Activity;

import com.ixtemex.unionsdk.sdks.gamesdk.callback.ResultCallback;
import com.ixtemex.unionsdk.sdks.gamesdk.dialog.GameState;
import com.ixtemex.unionsdk.util.FormattedJsonObject;

final class CardBindTask extends GameBaseRequest {
    final SdkRequestManager manager;
    private final Activity hostActivity;
    private final ResultCallback resultCallback;
    private final String cardId;
    private final String roleId;

    CardBindTask(SdkRequestManager sdkRequestManager, Activity activity, String message, ResultCallback callback, Activity hostActivity, String cardId, String roleId, ResultCallback resultCallback) {
        super(activity, message, callback);
        manager = sdkRequestManager;
        // claimGift passes the same Activity and callback twice, so hostActivity and
        // resultCallback equal what the superclass got and are kept for the retry.
        this.hostActivity = hostActivity;
        this.cardId = cardId;
        this.roleId = roleId;
        this.resultCallback = resultCallback;
    }

    @Override
    public final void onNetworkErrOkCallback() {
        this.manager.claimGift(this.hostActivity, this.cardId, this.roleId, this.resultCallback);
    }

    @Override
    public final void putParams(FormattedJsonObject json) {
        try {
            json.put("protocol", 10017);
            json.put("cardid", this.cardId);
            // The user id is read from GameState when the body is built, not when the task was
            // made.
            json.put("userid", GameState.getInstance().getUserId());
            json.put("roleid", this.roleId);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
