/*
 * Stand-in for the SwiftPass (WFT) SDK's PayPlugin (not the real SDK): only unifiedH5Pay. No network and
 * no UI: it posts to the main looper a call of the activity's onActivityResult with an Intent whose
 * "resultCode" extra is "cancel" (unpaid). A test may call setNextResult("success") (or "fail") first;
 * that choice covers one unifiedH5Pay call only. Under Robolectric, idle the main looper to deliver it.
 */
package com.switfpass.pay.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.switfpass.pay.bean.RequestMsg;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class PayPlugin {
    private static final int REQUEST_CODE = 20;
    private static String nextResult = "cancel";

    /** Test-only: the "resultCode" of the next unifiedH5Pay call, one of "success", "fail", "cancel". */
    public static synchronized void setNextResult(String result) {
        if (!"success".equals(result) && !"fail".equals(result) && !"cancel".equals(result)) {
            throw new IllegalArgumentException("expected success, fail or cancel: " + result);
        }
        nextResult = result;
    }

    private static synchronized String takeNextResult() {
        String result = nextResult;
        nextResult = "cancel";
        return result;
    }

    public static void unifiedH5Pay(final Activity activity, RequestMsg msg) {
        final String result = takeNextResult();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Intent data = new Intent();
                data.putExtra("resultCode", result);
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
