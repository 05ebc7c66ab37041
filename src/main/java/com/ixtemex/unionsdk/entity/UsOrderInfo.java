package com.ixtemex.unionsdk.entity;

import com.ixtemex.unionsdk.util.DecimalFormatUtil;

import java.io.Serializable;

/**
 * 渠道订单实体<br>
 */

public class UsOrderInfo implements Serializable {
	/**
	 * Amount in yuan as a double; getPayMoneyLong and getPayMoneyString derive the fen and text
	 * forms.
	 */
	private double payMoney; // 支付金额
	private String goodsName; // 商品名称
	private String goodsDesc; // 商品描述
	private String goodsId = ""; // 商品id
	private int goodsCount = 1; // 商品数量
	private String usBillNo = ""; // 游戏订单号
	private String usNotifyUrl = ""; // 支付结果通知地址
	private String cpExt = ""; // 扩展信息
	private int isSandbox = 0; // 是否沙盒模式 0 false 1 true
	private int exchangeGoldRate = 10; // 元宝数与人民币的汇率，默认1：10
	/**
	 * Included in toString, so logging the order prints this key.
	 */
	private String privateKey = ""; // 自定义私钥参数

	public UsOrderInfo() {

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
	 * @param goodsCount
	 *            商品数量
	 * @param usBillNo
	 *            游戏订单号
	 * @param usNotifyUrl
	 *            支付结果通知地址
	 * @param cpExt
	 *            扩展信息
	 * @param isSandbox
	 *            是否沙盒模式 0 false 1 true
	 * @param exchangeGoldRate
	 *            元宝数与人民币的汇率，默认1：10
	 * @param privateKey
	 *            自定义私钥参数
	 */
	public UsOrderInfo(double payMoney, String goodsName, String goodsDesc, String goodsId, int goodsCount, String usBillNo, String usNotifyUrl, String cpExt, int isSandbox, int exchangeGoldRate,
			String privateKey) {
		super();
		this.payMoney = payMoney;
		this.goodsName = goodsName;
		this.goodsDesc = goodsDesc;
		this.goodsId = goodsId;
		this.goodsCount = goodsCount;
		this.usBillNo = usBillNo;
		this.usNotifyUrl = usNotifyUrl;
		this.cpExt = cpExt;
		this.isSandbox = isSandbox;
		this.exchangeGoldRate = exchangeGoldRate;
		this.privateKey = privateKey;
	}

	public String getPrivateKey() {
		return privateKey;
	}

	public void setPrivateKey(String privateKey) {
		this.privateKey = privateKey;
	}

	/**
	 * 
	 * @return 支付金额,单位元
	 */
	public double getPayMoney() {
		return payMoney;
	}

	/**
	 * 
	 * @return 支付金额,单位分
	 */
	public long getPayMoneyLong() {
		// Rounds to the nearest fen to absorb double error: 0.29 yuan is 28.999... times 100,
		// which rounds to 29, where a plain cast would give 28.
		return Math.round(payMoney * 100);
	}

	/**
	 * 
	 * @return 支付金额,单位元，字符串化
	 */
	public String getPayMoneyString() {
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
	 * 
	 * @return 商品总数+商品名称，例如1000金币
	 */
	public String getGoodsFullName() {
		// Truncates toward zero, with no rounding: 6.0 yuan at rate 10 gives "60" plus the name;
		// 0.99 at 10 gives "9".
		return (int) (payMoney * exchangeGoldRate) + goodsName;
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
	 * @return 商品id
	 */
	public String getGoodsId() {
		return goodsId;
	}

	/**
	 * 
	 * @return 游戏订单号
	 */
	public String getUsBillNo() {
		return usBillNo;
	}

	/**
	 * 
	 * @return 游戏通知回调通知地址
	 */
	public String getUsNotifyUrl() {
		return usNotifyUrl;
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

	@Override
	public String toString() {
		// Labels say fsBillNo and fsNotifyUrl for the usBillNo and usNotifyUrl fields, and
		// isSandbox is left out.
		return "UsOrderInfo [payMoney=" + payMoney + ", goodsName=" + goodsName + ", goodsDesc=" + goodsDesc + ", goodsId=" + goodsId + ", goodsCount=" + goodsCount + ", fsBillNo=" + usBillNo
				+ ", fsNotifyUrl=" + usNotifyUrl + ", cpExt=" + cpExt + ", exchangeGoldRate=" + exchangeGoldRate + ", privateKey=" + privateKey + "]";
	}

}
