package com.ixtemex.unionsdk.payment.alipay;

import android.app.Activity;

import com.ixtemex.unionsdk.adapter.IAdapter;
import com.ixtemex.unionsdk.sdks.gamesdk.dialog.ClickCallback;
import com.ixtemex.unionsdk.util.YnUtil;

/**
 * Finishes the payment whether the phone-binding dialog is confirmed or cancelled; confirming also
 * shows a success tip.
 */
final class BindCallback implements ClickCallback {
    private final IAdapter adapter;
    private final Activity activity;

    BindCallback(Activity activity, IAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public final void onConfirm() {
        YnUtil.showTip(activity, "手机号码绑定成功！");
        AlipayHelper.finishPay(adapter);
    }

    @Override
    public final void onCancel() {
    	AlipayHelper.finishPay(adapter);
    }
}
