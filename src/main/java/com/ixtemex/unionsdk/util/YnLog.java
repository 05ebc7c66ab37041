/*
 * Static wrappers over android.util.Log under one TAG. Each passes the message through
 * String.valueOf, so a null message, such as e.getMessage() from callers, is logged as "null".
 */
package com.ixtemex.unionsdk.util;

import android.util.Log;

/**
 * SDK日志工具类，所有日志使用同一个TAG
 */
public final class YnLog {
    private static final String TAG = "UnionSDK";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String msg, Throwable tr) {
        Log.d(TAG, String.valueOf(msg), tr);
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void w(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    /**
     * The Throwable overloads pass the exception to Log, so its stack trace is logged along with
     * the message.
     */
    public static void e(String msg, Throwable tr) {
        Log.e(TAG, String.valueOf(msg), tr);
    }
}
