/*
 * Callback handed to the announcement dialog by the notice step; when it is invoked it reports
 * code 1, with the message saved at construction, to the caller's error callback.
 */
package com.ixtemex.unionsdk.sdks.gamesdk.dialog;

import com.ixtemex.unionsdk.sdks.gamesdk.callback.ErrorCallback;
import com.ixtemex.unionsdk.util.SimpleCallback;

final class DialogConfirmListener implements SimpleCallback {
    final NoticeResultCallback parent;

    private final String message;
    private final ErrorCallback callback;

    DialogConfirmListener(NoticeResultCallback parent, ErrorCallback callback, String message) {
	this.parent = parent;
	this.callback = callback;
	this.message = message;
    }

    @Override
    public final void call() {
	callback.onError(1, message);
    }
}
