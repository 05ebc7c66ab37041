/*
 * Shows the payment-method chooser for one order and hands the chosen method to PaymentLauncher.
 * onCreate reads the order from UsLocalSaveHelper and fills the product, quantity and total lines.
 * It also hides each method whose launch arguments, carried as intent extras, are missing or
 * incomplete. onActivityResult reports success through the adapter, possibly after a bind-phone
 * dialog, and the back key reports failure to the stored UsListener. Both paths end in
 * YnPayFinisher.finish(), and this activity registers with YnPayFinisher in onCreate and
 * unregisters in onDestroy.
 */
package com.ixtemex.unionsdk.payment.ynpay;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtemex.unionsdk.adapter.AdapterFactory;
import com.ixtemex.unionsdk.adapter.IAdapter;
import com.ixtemex.unionsdk.define.GameSDKStateCode;
import com.ixtemex.unionsdk.entity.UsPayParams;
import com.ixtemex.unionsdk.helper.UsLocalSaveHelper;
import com.ixtemex.unionsdk.listener.UsListener;
import com.ixtemex.unionsdk.payment.ynpay.args.AlipayParams;
import com.ixtemex.unionsdk.payment.ynpay.args.BankUnionPayArgs;
import com.ixtemex.unionsdk.payment.ynpay.args.WftpayPayArgs;
import com.ixtemex.unionsdk.payment.ynpay.args.WxGFPayArgs;
import com.ixtemex.unionsdk.payment.ynpay.flow.PaymentLauncher;
import com.ixtemex.unionsdk.resource.base.BaseActivity;
import com.ixtemex.unionsdk.resource.common.ResourceHelper;
import com.ixtemex.unionsdk.resource.common.SdkViewUtils;
import com.ixtemex.unionsdk.resource.common.StringTable;
import com.ixtemex.unionsdk.sdks.gamesdk.dialog.BindPhoneDialog;
import com.ixtemex.unionsdk.sdks.gamesdk.dialog.GameState;
import com.ixtemex.unionsdk.server.ApiUrls;
import com.ixtemex.unionsdk.util.DecimalFormatUtil;
import com.ixtemex.unionsdk.util.LoadingProgressDialog;
import com.ixtemex.unionsdk.util.YnLog;
import com.ixtemex.unionsdk.util.YnUtil;

public class MainPaymentActivity extends BaseActivity implements View.OnClickListener {
	private LinearLayout actionItem;
	private ImageView alipayGoIcon;
	private LinearLayout alipayItem;
	private ImageView alipayLogo;

	private ImageView bankGoIcon;
	private LinearLayout bankPayItem;
	private ImageView bankLogo;
	private TextView downTextView;
	private ImageView cardGoIcon;
	private LinearLayout cardPayItem;
	private ImageView cardLogo;
	private TextView exchangeTextView;
	/**
	 * Time of the last accepted click in milliseconds. It starts at 0, so the first click always
	 * passes the 500 ms gate in onClick.
	 */
	private long lastClickTime = 0;
	/**
	 * Kept so onClick can pass the same payment-argument extras that onCreate checks to
	 * PaymentLauncher.
	 */
	private Intent intent;
	/**
	 * Read once in onCreate. When it is null, handlePayResult only logs and reports nothing.
	 */
	private UsListener usListener;
	private LinearLayout morePayItem;
	private TextView numberTextView;
	private TextView productTextView;

	private LinearLayout wxPayItem;
	private ImageView wxGoIcon;
	private ImageView wxLogo;
	private TextView valueTextView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The view fields used below are assigned only in initView, so they must be set once
		// loadLayout returns.
		super.loadLayout(savedInstanceState, "yn_act_mainpay_layout");
		YnPayFinisher.register(this);

		intent = this.getIntent();
		usListener = UsLocalSaveHelper.getInstance().getUsListener();

		UsPayParams payParams = UsLocalSaveHelper.getInstance().getUsPayParams();

		// These defaults apply when no order is stored. The empty price leaves the quantity at
		// "0", so the default rate is never parsed.
		String price = "";
		String productName = "元宝";
		String exchangeRate = "10";

		if (payParams != null) {
			price = DecimalFormatUtil.formatTwoDecimals(payParams.getPayMoney());
			productName = payParams.getGoodsName();
			exchangeRate = String.valueOf(payParams.getExchangeGoldRate());
		}

		// Quantity is the rate times the formatted price, truncated toward zero. A rate of 10 with
		// "6.00" gives 60, and with "0.99" the product 9.9 is cast down to 9.
		String number = "0";
		if (!TextUtils.isEmpty(price)) {
			float money = Float.parseFloat(price);
			int goldRate = Integer.parseInt(exchangeRate);
			number = String.valueOf((int) (goldRate * money));
		}

		productTextView.setText(productName);
		setLabeledText(numberTextView, "数量：", number);
		// With no stored order the text is just "￥", which is non-empty, so setLabeledText still
		// shows it.
		setLabeledText(valueTextView, "总价：", "￥" + price);
		exchangeTextView.setText("");

		AlipayParams aliArgs = (AlipayParams) intent.getSerializableExtra(PaymentLauncher.alipayParamsKey);
		if (aliArgs != null) {
			// The alipay item stays visible only when all eight argument strings are non-empty. A
			// missing extra or any single empty field hides it.
			if (TextUtils.isEmpty(aliArgs.getOutTradeNo()) || TextUtils.isEmpty(aliArgs.getSubject())
					|| TextUtils.isEmpty(aliArgs.getBody()) || TextUtils.isEmpty(aliArgs.getTotalFee())
					|| TextUtils.isEmpty(aliArgs.getNotifyUrl()) || TextUtils.isEmpty(aliArgs.getPartner())
					|| TextUtils.isEmpty(aliArgs.getSellerId()) || TextUtils.isEmpty(aliArgs.getSignKey())) {
				alipayItem.setVisibility(View.GONE);
			}
		} else {
			alipayItem.setVisibility(View.GONE);
		}

		BankUnionPayArgs bankUnionPayArgs = (BankUnionPayArgs) intent.getSerializableExtra(PaymentLauncher.unionpayParamsKey);

		// The bank and card items share one argument object. Both are hidden when it is absent or
		// lacks a merchant id or tn.
		if (bankUnionPayArgs == null || TextUtils.isEmpty(bankUnionPayArgs.getMerchantId())
				|| TextUtils.isEmpty(bankUnionPayArgs.getTn())) {
			bankPayItem.setVisibility(View.GONE);
			cardPayItem.setVisibility(View.GONE);
		}

		WftpayPayArgs wftpayArgs = (WftpayPayArgs) intent.getSerializableExtra(PaymentLauncher.wxWftpayParamsKey);

		WxGFPayArgs wxPayArgs = (WxGFPayArgs) intent.getSerializableExtra(PaymentLauncher.wxGfParamsKey);

		// The wx item needs at least one of its two argument objects, and the check below also
		// requires the package named by ApiUrls.wechatPackage to be installed.
		if (wftpayArgs == null && wxPayArgs == null) {
			wxPayItem.setVisibility(View.GONE);
		}
		if (!YnUtil.hasInstallApk(this, ApiUrls.wechatPackage)) {
			wxPayItem.setVisibility(View.GONE);
		}
	}

	/**
	 * Every view is found by tag, so each tag string must exist in the layout. findViewWithTag
	 * returns null for an unknown tag, and the listener calls below use these fields directly.
	 */
	@Override
	public void initView(View rootView) {
		super.initView(rootView);

		wxPayItem = (LinearLayout) rootView.findViewWithTag("yn_paytype_item_wx");
		bankPayItem = (LinearLayout) rootView.findViewWithTag("yn_paytype_item_bank");
		alipayItem = (LinearLayout) rootView.findViewWithTag("yn_paytype_item_alipay");
		cardPayItem = (LinearLayout) rootView.findViewWithTag("yn_paytype_item_card");
		morePayItem = (LinearLayout) rootView.findViewWithTag("yn_paytype_item_more");
		actionItem = (LinearLayout) rootView.findViewWithTag("yn_paytype_item_action");
		downTextView = (TextView) rootView.findViewWithTag("yn_paytype_action_down_tv");

		productTextView = (TextView) rootView.findViewWithTag("yn_paytype_product_tv");
		numberTextView = (TextView) rootView.findViewWithTag("yn_paytype_number_tv");
		valueTextView = (TextView) rootView.findViewWithTag("yn_paytype_value_tv");
		exchangeTextView = (TextView) rootView.findViewWithTag("yn_paytype_exchange_tv");

		alipayLogo = (ImageView) rootView.findViewWithTag("yn_paytype_alipay_logo_iv");
		wxLogo = (ImageView) rootView.findViewWithTag("yn_paytype_item_wx_logo_iv");
		bankLogo = (ImageView) rootView.findViewWithTag("yn_paytype_item_bank_logo_iv");
		cardLogo = (ImageView) rootView.findViewWithTag("yn_paytype_item_card_logo_iv");
		alipayGoIcon = (ImageView) rootView.findViewWithTag("yn_paytype_alipay_go_iv");
		wxGoIcon = (ImageView) rootView.findViewWithTag("yn_paytype_item_wx_go_iv");
		bankGoIcon = (ImageView) rootView.findViewWithTag("yn_paytype_item_bank_go_iv");
		cardGoIcon = (ImageView) rootView.findViewWithTag("yn_paytype_item_card_go_iv");

		wxPayItem.setOnClickListener(this);
		bankPayItem.setOnClickListener(this);
		alipayItem.setOnClickListener(this);
		cardPayItem.setOnClickListener(this);
		// morePayItem gets no listener; it is only revealed by a click on actionItem.
		actionItem.setOnClickListener(this);
	}

	@Override
	public final void afterLayoutLoaded() {
		super.afterLayoutLoaded();
		setImageFromResource(alipayLogo, "yn_pay_alipay_bg");
		setImageFromResource(wxLogo, "yn_pay_wx_bg");
		setImageFromResource(bankLogo, "yn_pay_card_bg");
		setImageFromResource(cardLogo, "yn_pay_bank_bg");
		setImageFromResource(alipayGoIcon, "yn_pay_back_bg");
		setImageFromResource(wxGoIcon, "yn_pay_back_bg");
		setImageFromResource(bankGoIcon, "yn_pay_back_bg");
		setImageFromResource(cardGoIcon, "yn_pay_back_bg");
		SdkViewUtils.setBackground(alipayItem, resources.getPressedDrawable("yn_abc_list_pressed_holo",
				"yn_abc_list_pressed_holo_light", true));
		SdkViewUtils.setBackground(wxPayItem, resources.getPressedDrawable("yn_abc_list_pressed_holo",
				"yn_abc_list_pressed_holo_light", true));
		SdkViewUtils.setBackground(bankPayItem, resources.getPressedDrawable("yn_abc_list_pressed_holo",
				"yn_abc_list_pressed_holo_light", true));
		SdkViewUtils.setBackground(cardPayItem, resources.getPressedDrawable("yn_abc_list_pressed_holo",
				"yn_abc_list_pressed_holo_light", true));

		downTextView.setText(StringTable.getString("yn_pay_msg_down"));
		downTextView.setSingleLine(true);
		Drawable d = ResourceHelper.getInstance(this).getDrawable("yn_pay_more_bg1", false);
		// setCompoundDrawables draws nothing until the drawable has bounds, so its minimum size is
		// set first.
		d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
		downTextView.setCompoundDrawables(null, null, d, null);

	}

	/**
	 * Shows label plus text with only the text part in red. For example, "数量：" (3 chars) plus "60"
	 * gets a span over indices 3 to 5. If either string is empty, the view keeps its previous
	 * text.
	 */
	private static void setLabeledText(TextView view, String label, String text) {
		if (!TextUtils.isEmpty(label) && !TextUtils.isEmpty(text)) {
			char[] labelChars = label.toCharArray();

			String labeledText = new StringBuffer().append(label).append(text).toString();
			char[] labeledChars = labeledText.toCharArray();

			// 数值部分标红
			SpannableStringBuilder builder = new SpannableStringBuilder(labeledText);
			builder.setSpan(new ForegroundColorSpan(Color.RED), labelChars.length, labeledChars.length,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			view.setText(builder);
		}
	}

	/**
	 * The keys "resultCode" and "pay_result" are checked independently of each other. Only a
	 * success value reaches handlePayResult; fail, cancel and other values just show a tip. The
	 * base class sees the result only when extras are present.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (data != null && data.getExtras() != null) {
			Bundle temp = data.getExtras();
			String str = temp.getString("resultCode");
			if (!TextUtils.isEmpty(str)) {
				if (str.equalsIgnoreCase("success")) {
					YnUtil.showTip(this, "恭喜，支付成功！");
					handlePayResult(true, GameSDKStateCode.GAMESDK_PAY_SUCCESS, "支付成功");
				} else if (str.equalsIgnoreCase("success") == false) {
					YnUtil.showTip(this, "订单未支付");
				}
			}

			// The empty default keeps the comparisons below null-free. An absent or unknown value
			// matches none of them and does nothing.
			String str2 = "";
			if (temp.getString("pay_result") != null) {
				str2 = temp.getString("pay_result");
			}
			if (str2.equalsIgnoreCase("success")) {
				YnUtil.showTip(this, "恭喜，支付成功！");
				handlePayResult(true, GameSDKStateCode.GAMESDK_PAY_SUCCESS, "恭喜，支付成功！");
			} else if (str2.equalsIgnoreCase("fail")) {
				YnUtil.showTip(this, "支付失败！");
			} else if (str2.equalsIgnoreCase("cancel")) {
				YnUtil.showTip(this, "订单未支付");
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * On success, completion goes to the adapter rather than to usListener, and errorCode and
	 * errorMsg are unused. On failure, usListener.onPayFailed gets 2 with the given code and
	 * message. Nothing is reported when usListener is null.
	 */
	private void handlePayResult(boolean isPaySucceed, int errorCode, String errorMsg) {
		if (usListener != null) {
			if (isPaySucceed) {
				IAdapter adapter = AdapterFactory.getAdapter();
				try {
					String loginName = GameState.getInstance().getLoginName();
					// The dialog is skipped when a phone is already bound or getIsNotShowBindTag
					// is true for this login name. Otherwise only the dialog's buttons, through
					// PhoneBindCallback, finish the flow.
					if (!TextUtils.isEmpty(GameState.getInstance().getBoundPhone())
							|| YnUtil.getIsNotShowBindTag(this, loginName)) {
						finishPayFlow(adapter);
					} else {
						BindPhoneDialog dlg = new BindPhoneDialog(this, new PhoneBindCallback(this, this, adapter));
						dlg.show();
					}
				} catch (Exception e) {
					finishPayFlow(adapter);
					YnLog.e(e.getMessage(), e);
				}
			} else {
				usListener.onPayFailed(2, errorCode, errorMsg);
			}
		} else {
			YnLog.e("afterPaySDK，未设置SDK支付监听器,无法回调支付结果");// 回调为空
		}
		YnLog.w("注意！！！该回调仅供CP进行更新UI的处理，具体支付状态以后端的回调通知为准！！！");
	}

	/**
	 * This is static and package-visible so PhoneBindCallback can end the flow too. afterPaySDK
	 * runs before YnPayFinisher.finish().
	 */
	static void finishPayFlow(IAdapter adapter) {
		adapter.afterPaySDK();
		YnPayFinisher.finish();
	}

	/**
	 * A click counts only if more than 500 ms have passed since the last accepted one. With a mark
	 * at 1000, a click at 1400 is ignored and one at 1501 passes and becomes the new mark. The
	 * bank and card items share the union-pay path.
	 */
	@Override
	public void onClick(View v) {
		if (System.currentTimeMillis() - lastClickTime > 500) {
			lastClickTime = System.currentTimeMillis();

			if (v == alipayItem) {
				PaymentLauncher.getInstance().handleAlipay(this, intent);
			}
			if (v == wxPayItem) {
				PaymentLauncher.handleWxPay(this, intent);
			}
			if (v == bankPayItem || v == cardPayItem) {
				PaymentLauncher.handleUnionPay(this, intent);
			}
			// The action item expands only once; while morePayItem is visible, further clicks on
			// it do nothing.
			if ((v == actionItem) && (morePayItem.getVisibility() == View.GONE)) {
				morePayItem.setVisibility(View.VISIBLE);
				downTextView.setVisibility(View.GONE);
			}

		}
	}

	/**
	 * The first back event reports failure, ends the flow and consumes the key. Repeats from a
	 * held key, and all other keys, go to the base class.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean retBool = false;
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			handlePayResult(false, GameSDKStateCode.GAMESDK_PAY_FAIL, "支付失败");
			YnPayFinisher.finish();
			retBool = true;
		} else {
			retBool = super.onKeyDown(keyCode, event);
		}
		return retBool;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Dismisses any loading dialog still showing, then undoes the register call made in onCreate.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		LoadingProgressDialog.getInstance().disProgressDialog();
		YnPayFinisher.unregister(this);
	}
}
