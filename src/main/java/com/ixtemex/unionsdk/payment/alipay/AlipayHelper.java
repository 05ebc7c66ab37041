/*
 * Builds a signed order string and runs the payment on a background PayThread. The result comes
 * back through the static PayHandler. The activity and handler are static and are shared with
 * PayThread and PayHandler, so a new AlipayHelper replaces the activity that every later payment
 * uses.
 */
package com.ixtemex.unionsdk.payment.alipay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;

import com.ixtemex.unionsdk.adapter.IAdapter;
import com.ixtemex.unionsdk.payment.ynpay.YnPayFinisher;
import com.ixtemex.unionsdk.util.YnLog;

import java.net.URLEncoder;

/**
 * 支付宝辅助
 */
@SuppressLint("SimpleDateFormat")
public final class AlipayHelper {
    /**
     * Created when the class loads, so it binds to the looper of the thread that first touches
     * AlipayHelper.
     */
    static final Handler handler = new PayHandler();
    /**
     * PayThread joins these parts in order to get the class name it loads by reflection.
     */
    static final String[] CLASS_NAME_PARTS = {"com.al", "ipa", "y.sdk.app.PayTask"};
    /**
     * 构造函数中的参数主要是activity
     * @param activity  外层Android引用的activity
     */
    public AlipayHelper(Activity activity) {
        // The constructor writes a static field, so the latest instance decides the activity used
        // by PayThread and PayHandler.
        AlipayHelper.activity = activity;
    }
    /**
     *
     * @param subject 标题
     * @param body 描述
     * @param totalFee  总费用
     * @param notifyUrl 通知回调地址
     * @param orderid 订单号
     * @param partner 合作者身份ID
     * @param sellerId 卖家账号
     * @param privateKey 签名用的私钥
     */
    public final void pay(String subject, String body, String totalFee, String notifyUrl,
                    String orderid, String partner, String sellerId, String privateKey) {
        try {
            // Every value is wrapped in double quotes and joined with &, and only notifyUrl is
            // URL-encoded; it_b_pay of 1m sets the unpaid-order timeout.
            String orderInfo = new StringBuilder()
            .append("partner=\"").append(partner).append("\"&out_trade_no=\"")
            .append(orderid).append("\"&subject=\"").append(subject).append("\"&body=\"")
            .append(body).append("\"&total_fee=\"").append(totalFee).append("\"&notify_url=\"")
            .append(URLEncoder.encode(notifyUrl, "UTF-8"))
            .append("\"&service=\"mobile.securitypay.pay")
            .append("\"&_input_charset=\"UTF-8").append("\"&payment_type=\"1")
            .append("\"&seller_id=\"").append(sellerId).append("\"&it_b_pay=\"1m")// 未付款交易的超时时间
            .append("\"").toString();
            // The signature covers exactly the unsigned orderInfo string, so it must not change
            // after this line.
            String sign = RsaSigner.sign(orderInfo, privateKey);
            // If signing fails and returns null, this encode throws, the catch logs the error, and
            // no thread is started.
            sign = URLEncoder.encode(sign, "UTF-8");
            // The sign and sign_type fields are appended after the signed content, so they are not
            // covered by the signature.
            String payInfo = new StringBuilder(orderInfo).append("&sign=\"").append(sign)
            .append("\"&sign_type=\"RSA\"").toString();
            // The payment call runs off the calling thread; its result reaches the static handler.
            Thread payThread = new PayThread(this, payInfo);
            payThread.start();
        } catch (Exception e) {
            YnLog.e(e.getMessage(), e);
            e.printStackTrace();
        }
    }
    /**
     * Shared completion step for PayHandler and BindCallback: the adapter is notified first, and
     * then YnPayFinisher runs.
     */
    static void finishPay(IAdapter adapter) {
        adapter.afterPaySDK();
        YnPayFinisher.finish();
    }
    /**
     * Set by the constructor and read by PayThread and PayHandler; it stays null until an
     * AlipayHelper is constructed.
     */
    static Activity activity = null;
}
