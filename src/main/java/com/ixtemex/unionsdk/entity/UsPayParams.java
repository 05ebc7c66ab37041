package com.ixtemex.unionsdk.entity;

import com.ixtemex.unionsdk.util.DecimalFormatUtil;

import java.io.Serializable;

/**
 * 渠道下单实体<br>
 * 包含支付类型、沙盒模式、汇率配置及游戏订单号cpOrderId
 */

public class UsPayParams implements Serializable {
	/**
	 * Unlike UsOrderInfo, the string fields here start null, so unset values reach callers as
	 * null.
	 */
	private double payMoney; // 支付金额
	private String goodsName; // 商品名称
	private String goodsDesc; // 商品描述
	private String goodsId; // 商品id
	private int goodsCount = 1; // 商品数量，默认1
	private String cpOrderId; // 游戏订单号
	private String cpNotifyUrl; // 游戏后台通知地址
	/**
	 * Not set by the constructor; only setCp3rdPaySdk fills it, otherwise it stays null.
	 */
	private String cp3rdPaySdk; // 游戏的第三方支付渠道参数
	private int payType = 0;// 支付类型，默认0
	private String cpExt; // 游戏扩展信息
	private int isSandbox = 0; // 是否沙盒模式 0 false 1 true
	private int exchangeGoldRate = 10; // 元宝数与人民币的汇率，默认1：10

	public UsPayParams() {

	}

	/**
	 * 容器初始化
	 * 
	 * @param payMoney
	 *            支付金额,单位元
	 * @param goodsName
	 *            商品名称
	 * @param goodsDesc
	 *            商品描述
	 * @param goodsId
	 *            商品id
	 * @param cpOrderId
	 *            游戏订单号
	 * @param cpExt
	 *            扩展信息
	 * @param exchangeGoldRate
	 *            元宝数与人民币的汇率，默认1：10
	 */
	public UsPayParams(double payMoney, String goodsName, String goodsDesc, String goodsId, String cpOrderId, String cpExt, int exchangeGoldRate) {
		// Leaves goodsCount at 1, payType at 0, isSandbox at 0 and cpNotifyUrl null; set these
		// through setters.
		super();
		this.payMoney = payMoney;
		this.goodsName = goodsName;
		this.goodsDesc = goodsDesc;
		this.goodsId = goodsId;
		this.cpOrderId = cpOrderId;
		this.cpExt = cpExt;
		this.exchangeGoldRate = exchangeGoldRate;
	}

	/**
	 * 
	 * @return 支付金额，单位元
	 */
	public double getPayMoney() {
		return payMoney;
	}

	/**
	 * 
	 * @param payMoney 支付金额，单位元
	 */
	public void setPayMoney(double payMoney) {
		this.payMoney = payMoney;
	}

	/**
	 * 
	 * @return 支付金额,单位分
	 */
	public long getPayMoneyLong() {
		// Rounded rather than truncated so values like 0.29 yuan yield 29 fen, not 28.
		return Math.round(payMoney * 100);
	}

	/**
	 * 
	 * @return 支付金额,单位元，字符串化
	 */
	public String getPayMoneyString() {
		// Two-decimal text form of the yuan amount, e.g. 6.0 becomes the formatter's two-place
		// output.
		return DecimalFormatUtil.formatTwoDecimals(payMoney);
	}

	/**
	 * 
	 * @return 商品名称
	 */
	public String getGoodsName() {
		return goodsName;
	}

	/**
	 * 商品名称
	 * 
	 */
	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	/**
	 * 
	 * @return 商品描述
	 */
	public String getGoodsDesc() {
		return goodsDesc;
	}

	/**
	 * 
	 * @param goodsDesc 商品描述
	 */
	public void setGoodsDesc(String goodsDesc) {
		this.goodsDesc = goodsDesc;
	}

	/**
	 * 
	 * @return 商品id
	 */
	public String getGoodsId() {
		return goodsId;
	}

	/**
	 * 商品id，即商品编号
	 * 
	 */
	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}

	/**
	 * 
	 * @return 游戏订单号
	 */
	public String getCpOrderId() {
		return cpOrderId;
	}

	/**
	 * 
	 * @param cpOrderId
	 *            游戏订单号
	 */
	public void setCpOrderId(String cpOrderId) {
		this.cpOrderId = cpOrderId;
	}

	/**
	 * 
	 * @return 游戏通知回调通知地址
	 */
	public String getCpNotifyUrl() {
		return cpNotifyUrl;
	}

	/**
	 * 游戏后台通知地址
	 * 
	 * @param cpNotifyUrl
	 */
	public void setCpNotifyUrl(String cpNotifyUrl) {
		this.cpNotifyUrl = cpNotifyUrl;
	}

	public String getCp3rdPaySdk() {
		return cp3rdPaySdk;
	}

	public void setCp3rdPaySdk(String cp3rdPaySdk) {
		this.cp3rdPaySdk = cp3rdPaySdk;
	}

	public int getPayType() {
		return payType;
	}

	public void setPayType(int payType) {
		this.payType = payType;
	}

	/**
	 * 
	 * @return 游戏扩展信息
	 */
	public String getCpExt() {
		return cpExt;
	}

	public void setCpExt(String cpExt) {
		this.cpExt = cpExt;
	}

	/**
	 * 
	 * @return 是否沙盒模式 0 false 1 true
	 */
	public int getIsSandbox() {
		return isSandbox;
	}

	public void setIsSandbox(int isSandbox) {
		this.isSandbox = isSandbox;
	}

	public int getExchangeGoldRate() {
		return exchangeGoldRate;
	}

	/**
	 * 设置金额元宝兑换比例，默认10
	 * 
	 * @param exchangeGoldRate
	 */
	public void setExchangeGoldRate(int exchangeGoldRate) {
		this.exchangeGoldRate = exchangeGoldRate;
	}

	public int getGoodsCount() {
		return goodsCount;
	}

	public void setGoodsCount(int goodsCount) {
		this.goodsCount = goodsCount;
	}
}
