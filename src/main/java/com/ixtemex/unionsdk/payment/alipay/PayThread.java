package com.ixtemex.unionsdk.payment.alipay;

import android.app.Activity;
import android.os.Message;

import com.ixtemex.unionsdk.util.YnLog;
import com.ixtemex.unionsdk.util.YnUtil;

/**
 * Runs the payment on a background thread. It loads the payment class by reflection, calls pay
 * with the signed order string, and posts the result to AlipayHelper.handler.
 */
final class PayThread extends Thread {
    private final String payInfo;
	final AlipayHelper alipay;
    PayThread(AlipayHelper alipay, String payInfo) {
        this.alipay = alipay;
        this.payInfo = payInfo;
    }
    @Override public final void run() {
        try {
// The class name is rebuilt from CLASS_NAME_PARTS, and each part is logged.
String temp = "";
            for (String part : AlipayHelper.CLASS_NAME_PARTS) {
                temp += part;
                YnLog.i(part);
            }
            Class<?> payTaskClz = Class.forName(temp);
            java.lang.reflect.Constructor<?> con = payTaskClz.getConstructor(Activity.class);
            // The constructor takes an Activity, and the static AlipayHelper.activity is passed to
            // it.
            Object payTask = con.newInstance(AlipayHelper.activity);
            String result = (String) YnUtil.reflectInvoke(payTask, "pay", payInfo);
            YnLog.i("ali result = " + result);
            Message msg = new Message();
            // what = 1 is the only case that PayHandler handles.
            msg.what = 1;
            msg.obj = result;
            AlipayHelper.handler.sendMessage(msg);
        } catch (Exception e) {
            // On failure, such as the class being absent, only a stack trace is printed; no
            // message is sent, so PayHandler never runs.
            e.printStackTrace();
        }
    }
}
