/*
 * Static helpers used across the SDK: toasts, hex and AES byte conversion, random account and
 * password generation, character checks for account input, reflective calls, map-to-JSON
 * conversion, screenshots saved to external storage, and package, process and preference lookups.
 * No method shares state with another. Many catch their own exceptions and return null, an empty
 * string, zero or false instead of throwing. Output of parseByte2HexStr is accepted by
 * parseHexStr2Byte, and decrypt reverses encrypt when given the same password.
 */
package com.ixtemex.unionsdk.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.ixtemex.unionsdk.helper.UnionConfigParamsHelper;
import com.ixtemex.unionsdk.sdks.gamesdk.dialog.ChannelConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

public class YnUtil
{
    public static void showTip(Activity activity, String msg) {
        showTip(activity, msg, Toast.LENGTH_SHORT);
    }

    /**
     * A null activity or message shows nothing. For an activity that is finishing, the message is
     * only logged.
     */
    public static void showTip(Activity activity, String msg, int duration) {
        if ((activity != null) && (msg != null)) {
            if (!activity.isFinishing()) {
                Toast.makeText(activity, msg, duration).show();
            }
            else {
                YnLog.e("showTip:" + msg);
            }
        }
    }

    /**
     * Returns seconds since the epoch, truncated to an int.
     */
    public static int now() {
        return (int)(System.currentTimeMillis() / 1000L);
    }

    /**
     * True only for a read-write mount. A read-only mount reports a different state and counts as
     * unmounted.
     */
    public static boolean isSDMOUNTED() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * Each pair of hex digits becomes one byte, so "0A1F" gives {10, 31}. An odd length drops the
     * last digit, so "ABC" gives one byte, 0xAB. An empty string returns null, and a non-hex
     * character throws NumberFormatException.
     */
    public static byte[] parseHexStr2Byte(String hexStr) {
        if (hexStr.length() < 1) {
            return null;
        }
        byte[] result = new byte[hexStr.length() / 2];
        for (int i = 0; i < hexStr.length() / 2; ++i) {
            int high = Integer.parseInt(hexStr.substring(i * 2, i * 2 + 1), 16);
            int low = Integer.parseInt(hexStr.substring(i * 2 + 1, i * 2 + 2), 16);

            // high * 16 + low ranges from 0 to 255, and the cast wraps values above 127. For
            // example, "FF" becomes -1.
            result[i] = (byte)(high * 16 + low);
        }
        return result;
    }

    public static String parseByte2HexStr(byte[] buf) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < buf.length; ++i) {
            // Masking with 0xFF reads the byte as unsigned, so -1 becomes 255 and then "FF".
            // One-digit results are zero-padded, so 10 gives "0A" and every byte takes two
            // characters.
            String hex = Integer.toHexString(buf[i] & 0xFF);
            if (hex.length() == 1) {
                hex = '0' + hex;
            }
            sb.append(hex.toUpperCase(Locale.CHINA));
        }
        return sb.toString();
    }

    @SuppressLint({"TrulyRandom"})
    public static byte[] encrypt(String content, String password)
    {
        byte[] result = null;
        if (!TextUtils.isEmpty(content)) {
            try {
                // 密钥取密码的MD5：以密码为种子的SHA1PRNG在新系统上不再得到固定密钥
                byte[] raw = MessageDigest.getInstance("MD5").digest(password.getBytes("utf-8"));
                SecretKeySpec key = new SecretKeySpec(raw, "AES");

                Cipher cipher = Cipher.getInstance("AES");
                byte[] byteContent = content.getBytes("utf-8");
                cipher.init(Cipher.ENCRYPT_MODE, key);
                result = cipher.doFinal(byteContent);
            } catch (Exception e) {
                YnLog.e(e.getMessage(), e);
            }
        }
        return result;
    }

    /**
     * Derives the key the same way as encrypt, so only the same password reverses it. Returns null
     * whenever the cipher throws.
     */
    public static byte[] decrypt(byte[] content, String password) {
        try {
            byte[] raw = MessageDigest.getInstance("MD5").digest(password.getBytes("utf-8"));
            SecretKeySpec key = new SecretKeySpec(raw, "AES");

            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.DECRYPT_MODE, key);
            return cipher.doFinal(content);
        }
        catch (Exception e) {
            YnLog.e(e.getMessage(), e);
        }
        return null;
    }

    /**
     * For example, a millisecond time ending in 12345678 gives "game_sdk_12345678". Two calls in
     * the same millisecond return the same name, and the suffix repeats every 100,000,000 ms. The
     * result passes isAWAccountFormat and isValidFirstChar.
     */
    public static String getRandomAccount() {
        // last 8 digits of the current time in milliseconds
        String time = String.valueOf(System.currentTimeMillis());
        return "game_sdk_" + time.substring(time.length() - 8);
    }

    /**
     * Eight SecureRandom decimal digits, with leading zeros kept, for example "04718293".
     */
    public static String getRandomPassword() {
        StringBuffer password = new StringBuffer();
        SecureRandom random = new SecureRandom();
        for (int i = 0; i < 8; ++i) {
            password.append(random.nextInt(10));
        }
        return password.toString();
    }

    @SuppressLint({"InlinedApi", "NewApi"})
    public static void copy(String content,  Context context)
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            ClipboardManager cmb = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setPrimaryClip(ClipData.newPlainText("text/plain", content.trim()));
        }
        else
        {
            ((android.text.ClipboardManager)context
                    .getSystemService(Context.CLIPBOARD_SERVICE))
                    .setText(content.trim());
        }
    }

    /**
     * Accepts only ASCII letters and digits. Null gives false, but an empty string gives true
     * because the loop never rejects anything.
     */
    public static boolean isAWPwdFormat(String s) {
        boolean isSuccess = false;
        if (s != null) {
            int len = s.length();
            for (int i = 0; i < len; ++i) {
                char c = s.charAt(i);
                if (((c >= '0') && (c <= '9')) || ((c >= 'a') && (c <= 'z')) || ((c >= 'A') && (c <= 'Z'))) {
                    continue;
                }
                return false;
            }
            isSuccess = true;
        }
        return isSuccess;
    }

    /**
     * Same check as isAWPwdFormat, with '_' also allowed.
     */
    public static boolean isAWAccountFormat(String s) {
        boolean isSuccess = false;
        if (s != null) {
            int len = s.length();
            for (int i = 0; i < len; ++i) {
                char c = s.charAt(i);
                if (((c >= '0') && (c <= '9')) || ((c >= 'a') && (c <= 'z')) || ((c >= 'A') && (c <= 'Z')) || (c == '_')) {
                    continue;
                }
                return false;
            }
            isSuccess = true;
        }
        return isSuccess;
    }

    /**
     * True only when the first character is an ASCII letter. Null or empty input gives false.
     */
    public static boolean isValidFirstChar(String s) {
        boolean isSuccess = false;
        if (s != null && s.length() > 0) {
            char c = s.charAt(0);
            if (((c >= 'a') && (c <= 'z')) || ((c >= 'A') && (c <= 'Z')))
                isSuccess = true;
        }
        return isSuccess;
    }

    /**
     * Returns the lowercase 32-character hex MD5 of the UTF-8 bytes. If hashing fails, the input
     * itself is returned, cut to 32 characters.
     */
    public static String stringToMD5(String str)
    {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");

            byte[] data = md.digest(str.getBytes("UTF-8"));
            StringBuilder sBuilder = new StringBuilder(data.length << 1);
            for (byte b : data)
            {
                int v = b & 0xff;
                // Bytes below 16 get a leading zero, so 0x0a becomes "0a" and the digest always
                // totals 32 characters.
                if (v < 16) {
                    sBuilder.append("0"); }
                sBuilder.append(Integer.toHexString(v)); }
            str = sBuilder.toString(); } catch (Exception e) {
            if (str.length() > 32)
                str = str.substring(0, 32);
        }
        return str;
    }

    /**
     * Returns this app's label, or an empty string on failure.
     */
    public static String getAppName(Context ctx)
    {
        PackageManager pm = ctx.getPackageManager();
        String appName = "";
        try {
            PackageInfo packageInfo = pm.getPackageInfo(
                    ctx.getPackageName(), PackageManager.MATCH_UNINSTALLED_PACKAGES);

            appName = packageInfo.applicationInfo
                    .loadLabel(ctx.getPackageManager()).toString();
        } catch (Exception e) {
            e.printStackTrace();
            YnLog.e(e.getMessage());
        }
        return appName;
    }

    /**
     * Returns "0" when the package is not found.
     */
    public static String getApkVersionCode(Context context,String packageName) {
        PackageInfo info;
        int versionCode=0;
        try {
            PackageManager pm = context.getPackageManager();
            info = pm.getPackageInfo(packageName, PackageManager.MATCH_UNINSTALLED_PACKAGES);
            versionCode =info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return String.valueOf(versionCode);
    }
    /**
     * Keys must be Strings. The first failing entry stops the loop, and entries added before it
     * are kept in the returned object.
     */
    public static JSONObject maptoJsonObject(HashMap mapData) {
        JSONObject object = new JSONObject();
        try {
            Set<Map.Entry> set = mapData.entrySet();
            for (Map.Entry entry : set) {
                object.put((String) entry.getKey(), entry.getValue());
            }
        } catch (Exception e) {
            YnLog.e(e.toString(),e);
        }

        return object;
    }


    /**
     * Returns {width px, height px, density}, with the density truncated to an int: 2.75 gives 2
     * and 0.75 gives 0. All three are zero on failure.
     */
    public static int[] getDisplayMetrics(Activity activity)
    {
        int[] infos = new int[3];
        try {
            DisplayMetrics dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            int screenWidth = dm.widthPixels;
            int screenHeight = dm.heightPixels;

            float density = activity.getResources()
                    .getDisplayMetrics().density;
            infos[0] = screenWidth;
            infos[1] = screenHeight;
            infos[2] = ((int)density);
        } catch (Exception e) {
            YnLog.e(e.getMessage());
        }
        return infos;
    }

    /**
     * The parameter types are the arguments' runtime classes, so only a public method declared
     * with exactly those classes matches. An Integer argument does not match an int parameter.
     * Null arguments, lookup failures and void methods all give null.
     */
    public static Object reflectInvoke(Object obj, String methodName, Object... params)
    {
        Object result = null;
        try {
            Class targetClass = Class.forName(obj.getClass().getName());

            Class[] ps = new Class[params.length];
            for (int i = 0; i < params.length; ++i) {
                ps[i] = Class.forName(params[i].getClass().getName());
            }

            Method targetMethod = targetClass.getMethod(methodName, ps);

            result = targetMethod.invoke(obj, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * The first public method with this name in getMethods order supplies the parameter types. It
     * is invoked on a fresh instance from the class's no-arg constructor, so the class needs an
     * accessible one. Returns null on any failure.
     */
    public static Object reflectInvoke(String className, String methodName, Object... params)
    {
        Object result = null;
        try {
            Class targetClass = Class.forName(className);

            Method[] methods = targetClass.getMethods();

            Class[] ps = new Class[params.length];
            for (int i = 0; i < methods.length; ++i) {
                if (methodName.equals(methods[i].getName()))
                {
                    Class[] tps = methods[i].getParameterTypes();
                    for (int j = 0; j < tps.length; ++j) {
                        ps[j] = tps[j];
                    }
                    break;
                }
            }
            Method targetMethod = targetClass.getMethod(methodName, ps);

            result = targetMethod.invoke(targetClass.newInstance(), params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Back cancels the dialog. The positive button only closes it, while the neutral button ends
     * the process through ExitClickListener.
     */
    public static void showDefaultExitDialog(Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("退出确认");
        builder.setMessage("确定要退出游戏吗？");
        builder.setCancelable(true);
        builder.setPositiveButton("继续", new NoopClickListener());
        builder.setNeutralButton("退出游戏", new ExitClickListener(activity));
        builder.show();
    }

    // Values below 100 are padded to three digits with leading zeros; others are returned unchanged
    public static String completionRequestParamsValue(int value) {
        String result = "";
        try
        {
            String str = String.valueOf(value);
            result = str;
            if (str.length() < 3) {
                if (str.length() == 2)
                    str = new StringBuffer(str).reverse().toString();
                for (int i = 0; i < 4 - str.length(); ++i) {
                    str = str + "0";
                }
                result = new StringBuffer(str).reverse().toString();
            }
        } catch (Exception e) { e.printStackTrace(); result = ""; }

        return result;
    }

    public static int getYn7725GameID() {
        return UnionConfigParamsHelper.getInstance().getYn7725GameID();
    }

    public static String getYn7725ChannelID() {
        return ChannelConfig.getInstance().getChannelId();
    }

    public static int getUnionSDKGameID() {
        return UnionConfigParamsHelper.getInstance().getGameID();
    }

    /**
     * A null map gives "". A non-String key throws ClassCastException out of the method, since
     * only JSONException is caught. After a JSONException, the entries added so far are still
     * serialized.
     */
    public static String getJsonStr4Map(Map mapHashMap) {
        String returnJson = "";
        if (mapHashMap == null) {
            return returnJson;
        }
        FormattedJsonObject obj = new FormattedJsonObject();
        try {
            for (Iterator it = mapHashMap.keySet().iterator(); it.hasNext(); ) { String key = (String) it.next();
                obj.put(key, mapHashMap.get(key));
            }
        } catch (JSONException e) {
            YnLog.e("getUsPayExtArgsJson," + e.getMessage(), e);
        }

        returnJson = obj.toString();

        return returnJson;
    }

    /**
     * Same conversion as getJsonStr4Map but returns the object. The map must not be null.
     */
    public static FormattedJsonObject getJsonObject4Map(Map mapHashMap) {
        FormattedJsonObject obj = new FormattedJsonObject();
        try {
            for (Iterator it = mapHashMap.keySet().iterator(); it.hasNext(); ) { String key = (String) it.next();
                obj.put(key, mapHashMap.get(key));
            }
        } catch (JSONException e) {
            YnLog.e("getJsonObject4Map," + e.getMessage(), e);
        }
        return obj;
    }

    /**
     * Null, empty or unparsable text gives an empty object, never null.
     */
    public static JSONObject getJsonObject4Str(String str) {
        JSONObject obj = new JSONObject();
        try {
            if (!TextUtils.isEmpty(str)) {
                obj = new JSONObject(str);
            }
        }
        catch (Exception e) {
            YnLog.e("getJsonObject4Str," + e.getMessage(), e);
        }
        return obj;
    }

    /**
     * An empty name or a missing package gives false. Any other failure is rethrown as
     * Resources.NotFoundException. The MATCH_UNINSTALLED_PACKAGES flag also matches packages
     * removed with their data kept.
     */
    public static boolean hasInstallApk(Context context, String packageName) {
        boolean hasInstall = false;
        if (TextUtils.isEmpty(packageName)) {
            return hasInstall;
        }
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(packageName, PackageManager.MATCH_UNINSTALLED_PACKAGES);
            hasInstall = true;
        } catch (PackageManager.NameNotFoundException e) {
            hasInstall = false;
        } catch (Exception e) {
            throw new Resources.NotFoundException();
        }
        return hasInstall;
    }

    /**
     * Returns a warning text containing the API string when it contains the host below, and an
     * empty string otherwise, so callers can test for emptiness.
     */
    public static String isDebugNetApi(String netApi) {
        String debugTag = "";
        if (netApi.contains("cs.game-platform.example")) {
            debugTag = "注意！！！当前是测试环境 " + netApi + "！！！";
        }
        return debugTag;
    }

    /**
     * Captures the decor view, status bar included, cropped to the screen width and height.
     * createBitmap throws if the cache is smaller than that size.
     */
    public static Bitmap snapShotWithStatusBar(Activity activity)
    {
        View v = activity.getWindow().getDecorView();
        v.setDrawingCacheEnabled(true);
        v.buildDrawingCache();
        int width = getScreenWidth(activity);
        int height = getScreenHeight(activity);
        Bitmap bmp = Bitmap.createBitmap(v.getDrawingCache(), 0, 0, width, height);
        // The crop is taken before the drawing cache is released.
        v.destroyDrawingCache();
        return bmp; }

    /**
     * Uses the view's own size. A view not yet laid out has zero width, and createBitmap throws.
     */
    public static Bitmap snapShotWithStatusBar(Activity activity, View v)
    {
        v.setDrawingCacheEnabled(true);
        v.buildDrawingCache();
        int width = v.getWidth();
        int height = v.getHeight();
        Bitmap bmp = Bitmap.createBitmap(v.getDrawingCache(), 0, 0, width, height);
        v.destroyDrawingCache();
        return bmp; }

    public static boolean snapShotWithStatusBarAndSave(Activity activity, View v, String filePath, String fileName)
    {
        Bitmap bmp = snapShotWithStatusBar(activity, v);

        return saveBitmap2SDcard(activity, bmp, filePath, fileName);
    }

    public static int getScreenWidth(Context context)
    {
        WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels; }

    public static int getScreenHeight(Context context)
    {
        WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels; }

    /**
     * Saves under the external storage root plus filePath. Returns false when storage is not
     * mounted or any write fails, including a directory that could not be created.
     */
    public static boolean saveBitmap2SDcard(Activity activity, Bitmap bitmap, String filePath, String fileName) {
        boolean result = false;
        if (isSDMOUNTED()) {
            File appDir = new File(Environment.getExternalStorageDirectory() + File.separator + filePath);
            if (!appDir.exists()) {
                appDir.mkdirs();
            }
            File file = new File(appDir, fileName);
            YnLog.d(file.toString());
            try {
                FileOutputStream fos = new FileOutputStream(file);
                try {
                    // JPEG quality 20 keeps files small at the cost of detail.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 20, fos);
                    fos.flush();
                } finally {
                    // The stream is closed even when compress or flush throws.
                    fos.close();
                }
                result = true;
            } catch (IOException e) {
                YnLog.e(e.getMessage(), e);
            }
        }
        return result;
    }

    @SuppressLint({"SimpleDateFormat"})
    public static String getCurrentDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        Date curDate = new Date(System.currentTimeMillis());

        return sdf.format(curDate);
    }

    /**
     * The key is the phone string plus "_not_show_bind", so a null phone reads
     * "null_not_show_bind". Returns false when nothing is stored.
     */
    public static Boolean getIsNotShowBindTag(Context context, String bindPhone) {
        SharedPreferences sharedPreferences = context
                .getSharedPreferences("yn_game_sdk_sdk_settings", Context.MODE_PRIVATE);

        return sharedPreferences.getBoolean(bindPhone + "_not_show_bind", false);
    }

    /**
     * Amounts of 1.0 or less, and NaN, give "1". Larger amounts are truncated, so 6.99 gives "6"
     * and 1.5 gives "1".
     */
    public static String getGoodsID4Paymoney(double payMoney) {
        String goodsID = "1";
        try { if (payMoney > 1.0D)
                goodsID = String.valueOf((int)payMoney);
        }
        catch (Exception e) {
            YnLog.e(e.getMessage(), e);
        }

        return goodsID;
    }


    /**
     * Finds the entry whose pid equals this process's pid. Returns null when the list is
     * unavailable or has no match.
     */
    public static String getCurProcessName(Context context)
    {
        ActivityManager activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningAppProcessInfo> appProcessList = activityManager.getRunningAppProcesses();
        if (appProcessList != null) {
            for (ActivityManager.RunningAppProcessInfo appProcess : appProcessList)
                if ((appProcess.pid == android.os.Process.myPid()) &&
                        (appProcess.processName != null)) {
                    return appProcess.processName;
                }
        }
        return null;
    }
}
