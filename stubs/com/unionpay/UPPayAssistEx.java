/*
 * Stand-in for the UnionPay plugin's UPPayAssistEx (not the real plugin): only startPay. No network and
 * no UI: it posts to the main looper a call of the activity's onActivityResult with an Intent whose
 * "pay_result" extra is "cancel" (unpaid). A test may call setNextResult("success") (or "fail") first;
 * that choice covers one startPay call only. Under Robolectric, idle the main looper to deliver it.
 */
package com.unionpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class UPPayAssistEx {
    private static final int REQUEST_CODE = 10;
    private static String nextResult = "cancel";

    /** Test-only: the "pay_result" of the next startPay call, one of "success", "fail", "cancel". */
    public static synchronized void setNextResult(String payResult) {
        if (!"success".equals(payResult) && !"fail".equals(payResult) && !"cancel".equals(payResult)) {
            throw new IllegalArgumentException("expected success, fail or cancel: " + payResult);
        }
        nextResult = payResult;
    }

    private static synchronized String takeNextResult() {
        String result = nextResult;
        nextResult = "cancel";
        return result;
    }

    public static void startPay(final Activity activity, String spId, String sysProvider, String tn, String mode) {
        final String result = takeNextResult();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Intent data = new Intent();
                data.putExtra("pay_result", result);
                int resultCode = "success".equals(result) ? Activity.RESULT_OK : Activity.RESULT_CANCELED;
                deliverResult(activity, REQUEST_CODE, resultCode, data);
            }
        });
    }

    private static void deliverResult(Activity activity, int requestCode, int resultCode, Intent data) {
        try {
            Method m = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
            m.setAccessible(true);
            m.invoke(activity, requestCode, resultCode, data);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new IllegalStateException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
