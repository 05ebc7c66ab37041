/*
 * Wraps the TrackingIO analytics library so events are reported only after a successful setup.
 * init calls the library only when both the app id and channel id are non-empty, and sets the
 * shared initialized flag only if that call does not throw. Every other method checks the flag
 * first, so calls made before a successful init are dropped without notice. Each library exception
 * is logged instead of passed to the caller. Both payment stages report their amounts with the
 * currency fixed to CNY.
 */
package com.ixtemex.unionsdk.util;

import android.app.Activity;
import android.text.TextUtils;

import com.reyun.sdk.TrackingIO;

/**
 * 数据统计工具类
 */
public final class TrackingHelper {

	private static boolean initialized = false;

	/**
	 * 初始化统计时调用。
	 */
	public static void init(Activity activity, String appId, String channelId) {

		if (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(channelId)) {
			try {
				TrackingIO.initWithKeyAndChannelId(activity, appId, channelId);
				initialized = true;
				YnLog.d("TrackingIO 数据统计SDK初始化成功 " + channelId);
			} catch (Exception e) {
				YnLog.e(e.getMessage(), e);
			}
		}
	}

	/**
	 * 注册统计
	 */
	public static void setRegisterAccount(String accountId) {
		if (initialized) {
			try {
				TrackingIO.setRegisterWithAccountID(accountId);
			} catch (Exception e) {
				YnLog.e(e.getMessage(), e);
			}
		}
	}

	public static void setLoginSuccess(String accountId) {
		if (initialized) {
			try {
				TrackingIO.setLoginSuccessBusiness(accountId);
			} catch (Exception e) {
				YnLog.e(e.getMessage(), e);
			}
		}
	}

	/**
	 * 支付第1阶段统计
	 */
	public static void setPaymentStart(String transactionId, String paymentType, float currencyAmount) {
		if (initialized) {
			try {

				TrackingIO.setPaymentStart(transactionId, paymentType, "CNY", currencyAmount);
			} catch (Exception e) {
				YnLog.e(e.getMessage(), e);
			}
		}
	}

	/**
	 * 支付第2阶段统计
	 */
	public static void setPayment(String transactionId, String paymentType, float currencyAmount) {
		if (initialized) {
			try {

				TrackingIO.setPayment(transactionId, paymentType, "CNY", currencyAmount);
			} catch (Exception e) {
				YnLog.e(e.getMessage(), e);
			}
		}
	}

	public static void exit() {
		if (initialized) {
			try {
				TrackingIO.exitSdk();
				YnLog.d("TrackingIO 数据统计SDK退出");
			} catch (Exception e) {
				YnLog.e(e.getMessage(), e);
			}
		}
	}
}
