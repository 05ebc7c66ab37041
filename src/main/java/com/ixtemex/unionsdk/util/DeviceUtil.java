/*
 * Gathers telephony, Wi-Fi, connectivity and package details, each method inside its own try
 * block. A missing permission or service becomes a logged error and a fallback value rather than
 * an exception. Failures give "" for strings and 0 for the version code. A null from the platform
 * is different: String.valueOf turns it into the text "null" in three of the methods.
 */
package com.ixtemex.unionsdk.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

/**
 * 设备与应用信息，取不到时返回空字符串
 */
public final class DeviceUtil {

    public static String getImei(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // A null device id becomes the text "null", not "", so a caller can see either one
            // when there is no value.
            return String.valueOf(tm.getDeviceId());
        } catch (Exception e) {
            YnLog.e(e.getMessage(), e);
            return "";
        }
    }

    public static String getImsi(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // A null subscriber id gets the same handling as in getImei.
            return String.valueOf(tm.getSubscriberId());
        } catch (Exception e) {
            YnLog.e(e.getMessage(), e);
            return "";
        }
    }

    public static String getMacAddress(Context context) {
        try {
            // The Wi-Fi service comes from the application context, and a null connection info
            // throws inside the try and gives "".
            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            return String.valueOf(wm.getConnectionInfo().getMacAddress());
        } catch (Exception e) {
            YnLog.e(e.getMessage(), e);
            return "";
        }
    }

    public static String getNetType(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            // With no active network the result is "", otherwise the network's type name.
            return info == null ? "" : info.getTypeName();
        } catch (Exception e) {
            YnLog.e(e.getMessage(), e);
            return "";
        }
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            YnLog.e(e.getMessage(), e);
            return 0;
        }
    }

    public static String getVersionName(Context context) {
        try {
            // versionName is returned without String.valueOf, so it can be null where the other
            // methods would give "null".
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            YnLog.e(e.getMessage(), e);
            return "";
        }
    }
}
