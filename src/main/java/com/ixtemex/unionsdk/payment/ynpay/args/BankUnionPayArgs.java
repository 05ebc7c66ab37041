/*
 * Holds the merchant id and transaction serial number for a UnionPay online-banking payment; being
 * Serializable lets it travel as an Intent extra between launcher and payment screen.
 */
package com.ixtemex.unionsdk.payment.ynpay.args;

import java.io.Serializable;

/**
 * 银联网银的支付参数封装
 * @ClassName BankUnionPayArgs.java
 */
public final class BankUnionPayArgs implements Serializable {

    /** 商户号 **/
	private String merchantId;
	/** 交易流水号 **/
	private String tn;
	
	public String getMerchantId() {
		return merchantId;
	}

	public String getTn() {
		return tn;
	}

	public BankUnionPayArgs(String merchantId, String tn) {
		this.merchantId = merchantId;
		this.tn = tn;
	}

	@Override
	public String toString() {
		return "BankUnionPayArgs [merchant_id=" + merchantId + ", tn=" + tn + "]";
	}
}
