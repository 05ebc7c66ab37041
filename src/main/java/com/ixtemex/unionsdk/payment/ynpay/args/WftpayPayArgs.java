/*
 * Carries the single token id of a wxpay_wft payment as a Serializable Intent extra; handleWxPay
 * starts the H5 plugin only when that token is non-empty.
 */
package com.ixtemex.unionsdk.payment.ynpay.args;

import java.io.Serializable;

/**
 * 威富通支付参数封装
 * 
 * @ClassName WftpayPayArgs.java
 * 
 */
public final class WftpayPayArgs implements Serializable {

	/** tokenId **/
	private String tokenId;

	public String getTokenId() {
		return tokenId;
	}

	public WftpayPayArgs(String tokenId) {
		this.tokenId = tokenId;
	}

	@Override
	public String toString() {
		return "WftpayPayArgs [token_id=" + tokenId + "]";
	}
}
