/*
 * Handles the server's reply to a pay request. On success (result 1) it builds a UsOrderInfo from
 * the caller's UsPayParams and the reply map, stores it, reports tracking events, and then starts
 * either a wap payment or the adapter's own payment. When there is no adapter, or the reply is a
 * failure, it reports onPayFailed to the listener registered in UsLocalSaveHelper, and only logs
 * when no listener is set.
 */
package com.ixtemex.unionsdk.payment;

import android.app.Activity;
import android.text.TextUtils;

import com.ixtemex.unionsdk.adapter.AdapterFactory;
import com.ixtemex.unionsdk.adapter.IAdapter;
import com.ixtemex.unionsdk.entity.GameRoleInfo;
import com.ixtemex.unionsdk.entity.UsOrderInfo;
import com.ixtemex.unionsdk.entity.UsPayParams;
import com.ixtemex.unionsdk.helper.UsLocalSaveHelper;
import com.ixtemex.unionsdk.inf.IUnionRequestCallback;
import com.ixtemex.unionsdk.listener.UsListener;
import com.ixtemex.unionsdk.util.ThirdComponentsUtil;
import com.ixtemex.unionsdk.util.TrackingHelper;
import com.ixtemex.unionsdk.util.YnLog;
import com.ixtemex.unionsdk.util.YnUtil;

import java.util.Map;

/**
 * 支付SDK回调
 */
final class PayCallback implements IUnionRequestCallback {
	/**
	 * Role, params and activity are captured at request time so the asynchronous reply can finish
	 * the same payment.
	 */
	private final GameRoleInfo gameRoleInfo;
	private final UsPayParams payParams;
	private final Activity activity;

	PayCallback(UsPayParams payParams, GameRoleInfo gameRoleInfo, Activity activity) {
		this.payParams = payParams;
		this.gameRoleInfo = gameRoleInfo;
		this.activity = activity;
	}

	@Override
	public final void onUnionSDKRequestCallback(int result, String msg, @SuppressWarnings("rawtypes") Map map) {
		if (result == 1) {
			IAdapter adapter = AdapterFactory.getAdapter();
			if (adapter != null) {
				// All six values come from the reply map and are cast to String; missing keys
				// yield null.
				String prikey  = (String) map.get("prikey");
				String orderid = (String) map.get("orderid");
				String callback= (String) map.get("callback");
				String ext     = (String) map.get("ext");
				String swop    = (String) map.get("swop");
				String url     = (String) map.get("url");

				if (TextUtils.isEmpty(swop)) {
					swop = "";
				}
				/**
				 * 生成订单信息 UsOrderInfo
				 */
				String goodsID4Paymoney = YnUtil.getGoodsID4Paymoney(payParams.getPayMoney());
				// Amount, name, description, count and rate come from the caller's params, and the
				// goods ID is derived from the amount; order ID, callback, ext and key come from
				// the server reply.
				UsOrderInfo payOrder = new UsOrderInfo(payParams.getPayMoney(),
													   payParams.getGoodsName(),
													   payParams.getGoodsDesc(),
													   goodsID4Paymoney,
													   payParams.getGoodsCount(),
													   orderid,
													   callback,
													   ext,
													   0,
													   payParams.getExchangeGoldRate(),
													   prikey);

				YnLog.i(payOrder.toString());
				YnLog.i(gameRoleInfo.toString());

				// The order is saved into the shared singleton before any payment UI starts.
				UsLocalSaveHelper.getInstance().setUsOrderInfo(payOrder);

				// Tracking gets the server order ID, a fixed "default" channel and the amount
				// narrowed to float.
				TrackingHelper.setPaymentStart(orderid, "default", (float) payParams.getPayMoney());
				ThirdComponentsUtil.getInstance().onPayRequest(activity, payOrder);

				try {
					// A swop equal to PaymentLauncher.alipaySwopFlag routes to the ynpay wap flow
					// with the server URL; any other value goes to the adapter.
					if (swop.equals(PaymentLauncher.alipaySwopFlag)) {
						com.ixtemex.unionsdk.payment.ynpay.flow.PaymentLauncher.startWapPay(activity, 1, url);
					} else {
						adapter.pay(activity, payOrder, gameRoleInfo, YnUtil.getJsonObject4Map(map));
					}
				} catch (Exception e) {
					// On any exception the adapter payment is tried as a fallback, so adapter.pay
					// can run a second time if it threw in the else branch.
					adapter.pay(activity, payOrder, gameRoleInfo, YnUtil.getJsonObject4Map(map));
					YnLog.e(e.getMessage(), e);
				}
			} else {
				try {
					UsListener listener = UsLocalSaveHelper.getInstance().getUsListener();
					if (listener != null) {
						// No adapter means no payment channel, so the listener gets fixed error
						// codes and a message.
						listener.onPayFailed(3, -5, "初始化支付组件失败，请联系GM解决");
					} else {
						YnLog.e("afterPaySDKFailed，未设置SDK支付监听器,无法回调支付结果");
					}
				} catch (Exception e) {
					YnLog.e(e.getMessage(), e);
				}
			}
		} else {
			// The server message is shown to the user and is also forwarded to the listener as the
			// failure reason.
			YnUtil.showTip(activity, msg);
			try {
				UsListener listener = UsLocalSaveHelper.getInstance().getUsListener();
				if (listener != null) {
					listener.onPayFailed(3, result, msg);
				} else {
					YnLog.e("afterPaySDKFailed，未设置SDK支付监听器,无法回调支付结果");
				}
			} catch (Exception e) {
				YnLog.e(e.getMessage(), e);
			}
		}
	}
}
