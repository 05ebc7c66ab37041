/*
 * Two static lookups for statistics. getFacNo reads Settings.Secure.ANDROID_ID and turns a null
 * into "null". getDeviceInfo joins manufacturer, model and Android release with slashes.
 */
package com.ixtemex.unionsdk.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * 统计用的设备标识与机型信息
 */
public final class UsStatUtil {

    public static String getFacNo(Context context) {
        return String.valueOf(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
    }

    public static String getDeviceInfo() {
        return Build.MANUFACTURER + "/" + Build.MODEL + "/" + Build.VERSION.RELEASE;
    }
}
