/*
 * Posted by UnionSDK.pay to start payment on the UI thread. Unlike the other runnables it does not
 * call the adapter; run passes the activity, the order parameters and the role info to
 * PaymentLauncher.startPay.
 */
package com.ixtemex.unionsdk;

import android.app.Activity;

import com.ixtemex.unionsdk.entity.GameRoleInfo;
import com.ixtemex.unionsdk.entity.UsPayParams;
import com.ixtemex.unionsdk.payment.PaymentLauncher;

/**
 * 支付
 *
 */
final class UnionPayRunnable implements Runnable {
    final UnionSDK unionSDK;
    private final Activity activity;
    private final GameRoleInfo roleInfo;
    private final UsPayParams payParams;
    private final String adapterType;

    UnionPayRunnable(final UnionSDK unionSDK, final Activity activity, String adapterType, UsPayParams usPayParams, GameRoleInfo gameRoleInfo) {
        this.unionSDK = unionSDK;
        this.activity = activity;
        this.adapterType = adapterType;
        this.payParams = usPayParams;
        this.roleInfo = gameRoleInfo;
    }

    @Override
    public final void run() {
        PaymentLauncher.startPay(this.activity, this.payParams,this.roleInfo);
    }
}
