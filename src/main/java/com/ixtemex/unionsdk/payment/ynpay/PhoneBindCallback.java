/*
 * Button callback for the bind-phone dialog shown after a successful payment. Confirming also
 * shows a tip, and both buttons end the flow through MainPaymentActivity.finishPayFlow.
 */
package com.ixtemex.unionsdk.payment.ynpay;

import android.app.Activity;

import com.ixtemex.unionsdk.adapter.IAdapter;
import com.ixtemex.unionsdk.sdks.gamesdk.dialog.ClickCallback;
import com.ixtemex.unionsdk.util.YnUtil;

final class PhoneBindCallback implements ClickCallback {
	final MainPaymentActivity mainActivity;
	private final Activity activity;
	private final IAdapter adapter;

	PhoneBindCallback(MainPaymentActivity mainActivity, Activity activity, IAdapter adapter) {
		this.mainActivity = mainActivity;

		this.activity = activity;
		this.adapter = adapter;
	}

	@Override
	public final void onConfirm() {
		YnUtil.showTip(activity, "手机号码绑定成功！");
		MainPaymentActivity.finishPayFlow(adapter);
	}

	@Override
	public final void onCancel() {
		MainPaymentActivity.finishPayFlow(adapter);
	}
}
