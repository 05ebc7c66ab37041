/* Stand-in for the ijunhai SDK's Log utility (not the real SDK): only d(String), forwarded to android.util.Log with a fixed tag. */
package com.ijunhai.sdk.common.util;

public class Log {
    private static final String TAG = "ijunhai";

    public static void d(String msg) {
        android.util.Log.d(TAG, msg);
    }
}
