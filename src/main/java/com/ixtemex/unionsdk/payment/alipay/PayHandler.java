package com.ixtemex.unionsdk.payment.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.ixtemex.unionsdk.adapter.AdapterFactory;
import com.ixtemex.unionsdk.adapter.IAdapter;
import com.ixtemex.unionsdk.helper.UsLocalSaveHelper;
import com.ixtemex.unionsdk.sdks.gamesdk.dialog.BindPhoneDialog;
import com.ixtemex.unionsdk.sdks.gamesdk.dialog.GameState;
import com.ixtemex.unionsdk.util.YnLog;
import com.ixtemex.unionsdk.util.YnUtil;

/**
 * Runs on the looper that AlipayHelper.handler is bound to and handles the result string that
 * PayThread sends with what = 1. Only the status "9000" leads to any action; it either shows a
 * phone-binding dialog or finishes the payment at once.
 */
final class PayHandler extends Handler {
    @Override
    public final void handleMessage(Message msg) {
        // msg.obj is the raw string from the reflective pay call; the status is parsed from it
        // only when it is asked for.
        PayResult payResult = new PayResult((String) msg.obj);
        switch(msg.what) {
        case 1:
            UsLocalSaveHelper.getInstance().getUsListener();
            // "9000" is the code mapped to 支付成功 in PayResult; other statuses fall through with no
            // callback.
            if (payResult.getResultStatus().equals("9000")) {
                Activity activity = AlipayHelper.activity;
                IAdapter adapter = AdapterFactory.getAdapter();
                try {
                    String loginName = GameState.getInstance().getLoginName();
                    // The dialog is shown only when no phone is bound and the not-show flag for
                    // this login name is unset.
                    if ( TextUtils.isEmpty(GameState.getInstance().getBoundPhone()) && !YnUtil.getIsNotShowBindTag(activity, loginName) ) {
                        BindPhoneDialog bindPhoneDialog = new BindPhoneDialog(activity, new BindCallback(activity, adapter));
                        bindPhoneDialog.show();
                        // Returning here delays finishPay until BindCallback gets the user's
                        // choice in the dialog.
                        return;
                    }
                    AlipayHelper.finishPay(adapter);
                } catch (Exception e) {
                	// The payment is still finished after an error, so the adapter is always
                	// notified on success.
                	AlipayHelper.finishPay(adapter);
                    YnLog.e(e.getMessage(), e);
                }
            }
            break;
        }
    }
}
