/*
 * Carries the WeChat WAP payment URL as a Serializable Intent extra; the constructor replaces the
 * empty default, and startWapPay refuses an empty URL.
 */
package com.ixtemex.unionsdk.payment.ynpay.args;

import java.io.Serializable;

/**
 * 微信WAP支付参数封装
 * @ClassName WxGFPayArgs.java
 */
public final class WxGFPayArgs implements Serializable {

	private String payUrl = ""; //wap支付url

	public String getPayUrl() {
		return payUrl;
	}
	
	public WxGFPayArgs(String payUrl) {
        this.payUrl = payUrl;
    }
	@Override
	public String toString() {
		return "WxGFPayArgs [pay_url=" + payUrl + "]";
	}
}
