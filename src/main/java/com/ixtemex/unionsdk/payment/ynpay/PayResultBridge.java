/*
 * JavaScript bridge that WapPayActivity exposes as payResult. A page call to onPayResult ends the
 * web payment as an unknown result.
 */
package com.ixtemex.unionsdk.payment.ynpay;

import android.app.Activity;
import android.webkit.JavascriptInterface;

final class PayResultBridge {
	final WapPayActivity wapPayActivity;

	@Override
	@JavascriptInterface
	public final String toString() {
		return "injectedObject";
	}

	public PayResultBridge(WapPayActivity wapPayActivity, Activity activity) {
		
		this.wapPayActivity = wapPayActivity;
		
	}

	@JavascriptInterface
	public final void onPayResult() {
		wapPayActivity.reportPayUnknown();
	}
}
