/*
 * Delivers the payment result. On success it sends a payment tracking event and notifies the
 * third-party components, both only when order info is saved, then calls onPaySuccess. On failure
 * it calls onPayFailed with FS_SDK_ERR.
 */
package com.ixtemex.unionsdk.adapter;

import com.ixtemex.unionsdk.define.UnionErrType;
import com.ixtemex.unionsdk.entity.UsOrderInfo;
import com.ixtemex.unionsdk.helper.UsLocalSaveHelper;
import com.ixtemex.unionsdk.listener.UsListener;
import com.ixtemex.unionsdk.util.ThirdComponentsUtil;
import com.ixtemex.unionsdk.util.TrackingHelper;
import com.ixtemex.unionsdk.util.YnLog;

final class AfterPayRunnable implements Runnable {

	final BaseAdapter adapter;
	private final boolean paySuccess;
	private final int code;
	private final String message;

	AfterPayRunnable(BaseAdapter baseAdapter, boolean isPaySuccess, int code, String message) {
		this.adapter = baseAdapter;
		this.paySuccess = isPaySuccess;
		this.code = code;
		this.message = message;
	}

	@Override
	public final void run() {
		YnLog.i("afterPaySDK,isPaySuccess=" + this.paySuccess);
		UsListener usListener = UsLocalSaveHelper.getInstance().getUsListener();
		// Every step depends on the listener. Without one, no tracking or third-party notification
		// happens either, and only the error log is written.
		if (usListener != null) {
			if (this.paySuccess) {
				// When no order info is saved, tracking and ThirdComponentsUtil are skipped, but
				// onPaySuccess is still called.
				UsOrderInfo usOrderInfo = UsLocalSaveHelper.getInstance().getUsOrderInfo();

				if (usOrderInfo != null) {
					// 发送计费事件
					TrackingHelper.setPayment(usOrderInfo.getUsBillNo(), //订单号
							"default", //现金币种
							(float) usOrderInfo.getPayMoney()); //现金额度
				}

				if(usOrderInfo != null){
					ThirdComponentsUtil.getInstance().onPaySuccess(this.adapter.appActivity, usOrderInfo);
				}
				usListener.onPaySuccess();
			} else {
				usListener.onPayFailed(UnionErrType.FS_SDK_ERR, this.code, this.message);
			}
		} else {
			YnLog.e("afterPaySDK，未设置SDK支付监听器,无法回调支付结果");
		}
	}
}
