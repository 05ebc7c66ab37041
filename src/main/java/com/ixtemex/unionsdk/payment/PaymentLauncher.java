/*
 * Entry point for payment: it sends the pay request through ApiManager and has PayCallback handle
 * the reply.
 */
package com.ixtemex.unionsdk.payment;

import android.app.Activity;

import com.ixtemex.unionsdk.entity.GameRoleInfo;
import com.ixtemex.unionsdk.entity.UsPayParams;
import com.ixtemex.unionsdk.net.ApiManager;

/**
 * 支付逻辑所需的「启动器」
 */
public final class PaymentLauncher {
	/**
	 * PayCallback compares the server's swop value with this flag to choose the wap payment path.
	 */
	static String alipaySwopFlag = "1";

	/**
	 * 开始支付流程
	 * 
	 * @param activity    当前activity信息
	 * @param payParams   支付参数，未指定商品编号时以金额确定商品编号
	 * @param gameRoleInfo 游戏角色信息
	 */
	public static void startPay(Activity activity, UsPayParams payParams, GameRoleInfo gameRoleInfo) {
		// The same params, role and activity are passed both to the request and to the callback
		// that acts on its reply.
		ApiManager.getInstance().pay(activity, payParams, gameRoleInfo, new PayCallback(payParams, gameRoleInfo, activity));
	}
}
