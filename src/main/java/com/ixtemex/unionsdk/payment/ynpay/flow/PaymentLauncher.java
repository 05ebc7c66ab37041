/*
 * Turns a game order into a third-party payment: pay submits the recharge through
 * SdkRequestManager, and on result 1 launchPayment parses the returned "datas" array into one
 * argument object per pay type and starts MainPaymentActivity with them as Intent extras. The
 * handle methods read those extras back from an Intent under the same public key constants and
 * start the Alipay, PayPlugin H5, UnionPay or WAP flows. A non-1 result and an exception while
 * parsing are both reported through the stored UsListener via notifyPayFailed.
 */
package com.ixtemex.unionsdk.payment.ynpay.flow;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.switfpass.pay.MainApplication;
import com.switfpass.pay.activity.PayPlugin;
import com.switfpass.pay.bean.RequestMsg;
import com.unionpay.UPPayAssistEx;
import com.ixtemex.unionsdk.define.UnionErrType;
import com.ixtemex.unionsdk.entity.GameRoleInfo;
import com.ixtemex.unionsdk.entity.UsOrderInfo;
import com.ixtemex.unionsdk.helper.UsLocalSaveHelper;
import com.ixtemex.unionsdk.listener.UsListener;
import com.ixtemex.unionsdk.payment.alipay.AlipayHelper;
import com.ixtemex.unionsdk.payment.ynpay.MainPaymentActivity;
import com.ixtemex.unionsdk.payment.ynpay.WapPayActivity;
import com.ixtemex.unionsdk.payment.ynpay.args.AlipayParams;
import com.ixtemex.unionsdk.payment.ynpay.args.BankUnionPayArgs;
import com.ixtemex.unionsdk.payment.ynpay.args.WftpayPayArgs;
import com.ixtemex.unionsdk.payment.ynpay.args.WxGFPayArgs;
import com.ixtemex.unionsdk.sdks.gamesdk.callback.ResultCallback;
import com.ixtemex.unionsdk.sdks.gamesdk.request.SdkRequestManager;
import com.ixtemex.unionsdk.util.YnLog;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 拉起第三方支付发起调用
 * @ClassName PaymentLauncher.java
 *
 */
public final class PaymentLauncher {
	/**
	 * Created lazily on the first getInstance call; the class keeps no per-payment state, and only
	 * pay and handleAlipay need an instance.
	 */
	private static PaymentLauncher instance = null;

	/**
	 * Values of the "paytype" field in each datas entry; launchPayment compares them with equals,
	 * so matching is exact and case-sensitive.
	 */
	private static String alipayType = "alipay";
	private static String unionpayType = "upmp";
	private static String wxWftpayType = "wxpay_wft";
	private static String wxGfpayType = "wxpayh5_gf";

	/**
	 * Intent extra keys written by launchPayment and read back by the handle methods; both sides
	 * must use the same constant or the hand-off finds null.
	 */
	public static String alipayParamsKey = "alipay_params";
	public static String unionpayParamsKey = "unionpay_params";
	public static String wxWftpayParamsKey = "wx_wftpay_params";
	public static String wxGfParamsKey = "wx_gf_params";
	/**
	 * wapUrlKey and wapTypeKey are the two extras startWapPay puts on the Intent for
	 * WapPayActivity.
	 */
	public static String wapUrlKey = "wap_url";
	public static String wapTypeKey = "wap_type";//WAP支付类型，2为微信WAP支付

	public static PaymentLauncher getInstance(){
		if(instance == null){
			instance = new PaymentLauncher();
		}
		return instance;
	}

	/**
	 * 提交充值请求，成功后拉起第三方支付SDK
	 * @param activity context、
	 * @param order 订单信息
	 * @param roleInfo 角色信息
	 */
	public void pay(final Activity activity, UsOrderInfo order, GameRoleInfo roleInfo) {
		// Runs when the recharge request completes: only result 1 continues to launchPayment with
		// the response map; any other code and its message reach the listener as a pay failure.
		ResultCallback resultCallback = new ResultCallback() {
			@Override
			public void onResult(int result, String msg, Map params) {
				if(result == 1){
					PaymentLauncher.getInstance().launchPayment(activity, params);
				}else {
					notifyPayFailed(result, msg);
				}
			}
		};
		SdkRequestManager.getInstance().submitRecharge(activity, order, roleInfo, resultCallback);
	}
	/**
	 * 拉起第三方支付SDK支付页面
	 * @param args "datas"中为JSONArray，每项按"paytype"区分支付方式
	 */
	public static void launchPayment(Activity activity, Map args){
		try {
			AlipayParams alipayParams = null;
			BankUnionPayArgs bankUnionPayArgs = null;
			WxGFPayArgs wxGFPayArgs = null;
			WftpayPayArgs wftpayPayArgs = null;
			// args must map "datas" to an org.json JSONArray; a missing key gives a null that
			// throws on length(), and another type throws ClassCastException, both caught below as
			// error 10018.
			JSONArray jsonArray = (JSONArray)args.get("datas");
			for(int i=0; i<jsonArray.length(); i++){
				// optJSONObject yields null for a non-object entry, and the following optString
				// call then throws into the same catch.
				JSONObject obj = jsonArray.optJSONObject(i);
				String paytype = obj.optString("paytype");
				// The four checks are independent ifs, so unknown paytypes are ignored and a
				// repeated paytype overwrites earlier arguments: for
				// [{paytype:"upmp",tn:"A"},{paytype:"upmp",tn:"B"}] the Intent carries tn "B".
				// Absent fields become empty strings through optString.
				if(paytype.equals(alipayType)){
					String subject = obj.optString("subject");
					String body = obj.optString("body");
					String total_fee = obj.optString("total_fee");
					String notify_url = obj.optString("notify_url");
					String out_trade_no = obj.optString("out_trade_no");
					String partner = obj.optString("partner");
					String seller_id = obj.optString("seller_id");
					String sign_key = obj.optString("sign_key");
					alipayParams = new AlipayParams(subject, body, total_fee, notify_url, out_trade_no, partner, seller_id, sign_key);
				}
				
				if(paytype.equals(unionpayType)){
					String merchant_id = obj.optString("merchant_id");
					String tn = obj.optString("tn");
					bankUnionPayArgs = new BankUnionPayArgs(merchant_id, tn);
				}
			    
				if(paytype.equals(wxWftpayType)){
                    String token_id = obj.optString("token_id");
					wftpayPayArgs = new WftpayPayArgs(token_id);
				}
				if(paytype.equals(wxGfpayType)){
					String mweb_url = obj.optString("mweb_url");
					wxGFPayArgs = new WxGFPayArgs(mweb_url);
				}
			}

			// Only pay types found in datas get an extra, so handleWxPay can test its keys for
			// null; with an empty array the Intent carries no payment extras at all.
			Intent intent = new Intent();
			if(alipayParams != null){
				intent.putExtra(alipayParamsKey, alipayParams);
			}
			if(bankUnionPayArgs != null){
				intent.putExtra(unionpayParamsKey, bankUnionPayArgs);
			}
			if(wftpayPayArgs != null){
				intent.putExtra(wxWftpayParamsKey, wftpayPayArgs);
			}
			if(wxGFPayArgs != null){
				intent.putExtra(wxGfParamsKey, wxGFPayArgs);
			}
			// A null or finishing activity cannot start a new screen; the payment then ends with a
			// debug log and no failure callback.
			if(activity != null && !activity.isFinishing()){
				intent.setClass(activity, MainPaymentActivity.class);
				activity.startActivity(intent);
			}else{
				YnLog.d("activity isFinishing");
			}
			
			
		} catch (Exception e) {
			// Any exception while parsing or building the Intent is reported to the game as pay
			// failure code 10018 before it is logged.
			notifyPayFailed(10018, UnionErrType.getErrorDesc(2));
            YnLog.e(e.getMessage(), e);
		}
	}
	/**
	 * 回调支付失败
	 */
	 private static void notifyPayFailed(int code, String msg) {
        // The listener is read from UsLocalSaveHelper at failure time; when none is set the
        // failure is only logged. The first argument 2 to onPayFailed is the same for every
        // failure sent from this class.
        UsListener usListener = UsLocalSaveHelper.getInstance().getUsListener();
        if (usListener != null) {
            usListener.onPayFailed(2, code, msg);
        } else {
            YnLog.e("afterPaySDKFailed，未设置SDK支付监听器,无法回调支付结果");
        }
	    }

	/**
	 * 拉起支付宝
	 * @param activity
	 * @param intent
	 */
	public void handleAlipay(Activity activity, Intent intent){
		// Expects an Intent built by launchPayment that carries the alipay_params extra.
		AlipayParams alipayParams = (AlipayParams) intent.getSerializableExtra(alipayParamsKey);

		String subject = alipayParams.getSubject();
		String body = alipayParams.getBody();
		String totalFee = alipayParams.getTotalFee();
		String notifyUrl = alipayParams.getNotifyUrl();
		String outTradeNo = alipayParams.getOutTradeNo();
		String partner = alipayParams.getPartner();
		String sellerId = alipayParams.getSellerId();
		String signKey = alipayParams.getSignKey();

		// runOnUiThread runs the Alipay call at once when already on the UI thread and queues it
		// otherwise; with a null activity nothing happens.
		if(activity != null){
			activity.runOnUiThread(new AlipayRunnable(this,
					subject,
					body,
					signKey,
					totalFee,
					notifyUrl,
					outTradeNo,
					partner,
					sellerId,activity));
		}
	}

	/**
	 * 在UI线程拉起支付宝支付
	 */
	static final class AlipayRunnable implements Runnable {
		/**
		 * Copies of the order fields taken before posting, so run needs neither the Intent nor
		 * AlipayParams.
		 */
		private final String subject;
		private final String body;
		private final String signKey;
		private final String totalFee;
		private final String notifyUrl;
		private final String outTradeNo;
		private final String partner;
		private final String sellerId;
		private final Activity activity;

		AlipayRunnable(PaymentLauncher launcher, String subject, String body, String signKey, String totalFee,
				String notifyUrl, String outTradeNo, String partner, String sellerId, Activity activity) {
			this.subject = subject;
			this.body = body;
			this.signKey = signKey;
			this.totalFee = totalFee;
			this.notifyUrl = notifyUrl;
			this.outTradeNo = outTradeNo;
			this.partner = partner;
			this.sellerId = sellerId;
			this.activity = activity;
		}

		@Override
		public void run() {
			// signKey is passed last here, while the constructor takes it third.
			new AlipayHelper(activity).pay(subject, body, totalFee, notifyUrl, outTradeNo, partner, sellerId, signKey);
		}
	}

	/**
	 * 微信支付
	 * @param intent
	 */
	public static void handleWxPay(Activity activity, Intent intent){
		WftpayPayArgs wftpayParams = (WftpayPayArgs) intent.getSerializableExtra(wxWftpayParamsKey);
		// Both pay types are handled when both are present.
		WxGFPayArgs wxGFPayArgs = (WxGFPayArgs) intent.getSerializableExtra(wxGfParamsKey);
		// A non-empty token is wrapped in a RequestMsg with the WeChat WAP trade type and handed
		// to PayPlugin.unifiedH5Pay; TextUtils.isEmpty also treats a null token as empty, which is
		// only logged.
		if(wftpayParams != null){
            String tokenId = wftpayParams.getTokenId();
            if(!TextUtils.isEmpty(tokenId)){

				final RequestMsg msg = new RequestMsg();
				msg.setTokenId(tokenId);
				msg.setTradeType(MainApplication.PAY_WX_WAP);
				PayPlugin.unifiedH5Pay(activity, msg);
            }else{
            	YnLog.e("威富通微信支付错误，参数不全，请检查威富通微信参数");
            }
		}
		
		// Opens WapPayActivity with type 2 and the stored URL; startWapPay itself rejects an empty
		// URL.
		if(wxGFPayArgs != null) {
		    startWapPay(activity,0x02,wxGFPayArgs.getPayUrl()); //2-微信wap
		}
	}

	/**
	 * 银联支付
	 * @param intent
	 */
	public static void handleUnionPay(Activity activity, Intent intent){

		// Expects the unionpay_params extra; the transaction serial number tn is the only field
		// passed to UPPayAssistEx.startPay, with a fixed last argument "00".
		BankUnionPayArgs param = (BankUnionPayArgs) intent.getSerializableExtra(unionpayParamsKey);
		String tn = param.getTn();
		UPPayAssistEx.startPay(activity, null, null, tn, "00");
	}

	/**
	 * 拉起WAP支付
	 * @param wapType WAP支付类型
	 * @param url 支付地址
	 */
	public static void startWapPay(Activity activity,int wapType,String url){
		// An empty or null url is only logged and no WAP screen opens; otherwise url and wapType
		// reach WapPayActivity under wapUrlKey and wapTypeKey.
		if(!TextUtils.isEmpty(url)){
			Intent intent = new Intent();
			intent.putExtra(wapUrlKey, url);
			intent.putExtra(wapTypeKey, wapType);
			intent.setClass(activity, WapPayActivity.class);
			activity.startActivity(intent);
		}else{
            YnLog.e("WAP支付错误，参数不全，请检查WAP支付参数");
        }
	}
}
