/*
 * Bundles eight string fields of an Alipay order. They are set only in the constructor and read
 * back through getters, with no validation or conversion. Serializable lets the object be put in
 * an Intent or Bundle.
 */
package com.ixtemex.unionsdk.payment.ynpay.args;

import java.io.Serializable;

/**
 * 支付宝支付参数封装
 * @ClassName AlipayParams.java
 */
public final class AlipayParams implements Serializable {

	private String subject;
	private String body;
	/**
	 * The fee is kept as text exactly as passed; nothing here parses it as a number.
	 */
	private String totalFee;
	private String notifyUrl;
	private String outTradeNo;
	private String partner;
	private String sellerId;
	private String signKey;

	/**
	 * The argument order is subject, body, totalFee, notifyUrl, outTradeNo, partner, sellerId,
	 * signKey. Swapping two of these strings still compiles.
	 */
	public AlipayParams(String subject, String body, String totalFee, String notifyUrl, String outTradeNo,
			String partner, String sellerId, String signKey) {
		this.subject = subject;
		this.body = body;
		this.totalFee = totalFee;
		this.notifyUrl = notifyUrl;
		this.outTradeNo = outTradeNo;
		this.partner = partner;
		this.sellerId = sellerId;
		this.signKey = signKey;
	}

	public String getSubject() {
		return subject;
	}

	public String getBody() {
		return body;
	}

	public String getTotalFee() {
		return totalFee;
	}

	public String getNotifyUrl() {
		return notifyUrl;
	}

	public String getOutTradeNo() {
		return outTradeNo;
	}

	public String getPartner() {
		return partner;
	}

	public String getSellerId() {
		return sellerId;
	}

	public String getSignKey() {
		return signKey;
	}
}
