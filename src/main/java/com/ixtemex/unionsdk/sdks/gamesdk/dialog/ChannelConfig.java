/*
 * Finds the app's channel id. It looks first in a META-INF entry inside the installed APK, then
 * falls back to a manifest meta-data value. init must run before getChannelId. init fills either
 * the static channelId or the configValues map, and getChannelId reads whichever one was set. In
 * both sources the id is the second underscore-separated field of the stored text.
 */
package com.ixtemex.unionsdk.sdks.gamesdk.dialog;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.ixtemex.unionsdk.util.YnLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class ChannelConfig {

	private static String channelId = "";
	private static ChannelConfig instance;
	private String[] metaKeys = { "YN_7725SDK_CHANNELID" };
	/**
	 * Keys are stored lower-cased with Locale.US, and getChannelId lower-cases the same key the
	 * same way when it looks it up.
	 */
	private HashMap configValues;

	public static ChannelConfig getInstance() {
		if (instance == null)
			return instance = new ChannelConfig();
		else
			return instance;
	}

	/**
	 * Returns true as soon as the APK entry gives an id. Otherwise each meta key needs a non-empty
	 * value, and the first empty value returns false. A missing key, or a value with no
	 * underscore, throws IllegalArgumentException from readMetaData instead of returning false.
	 */
	public final boolean init(Context context) {
		configValues = new HashMap();
		channelId = readChannelFromMetaInf(context);
		if (!TextUtils.isEmpty(channelId))
			return true;
		for (int i = 0; i < metaKeys.length; i++) {
			String value = readMetaData(context, metaKeys[i]);
			if (TextUtils.isEmpty(value))
				return false;
			configValues.put(metaKeys[i].toLowerCase(Locale.US), value);
		}
		return true;
	}

	/**
	 * A non-empty static id wins. Otherwise the map lookup returns null when init stored no value,
	 * and the result stays empty when configValues was never created.
	 */
	public final String getChannelId() {
		String target = "";
		try {
			if (!TextUtils.isEmpty(channelId)) {
				target = channelId;
			} else if (instance != null && configValues != null) {
				target = (String) configValues.get("YN_7725SDK_CHANNELID"
						.toLowerCase(Locale.US));
			}
		} catch (Exception e) {
			YnLog.e(e.getMessage(), e);
		}
		return target;
	}

	/**
	 * For entry text a_b_c this returns b. Text with no underscore throws
	 * ArrayIndexOutOfBoundsException, which is logged, and the empty string is kept.
	 */
	private static String readChannelFromMetaInf(Context context) {
		String channelId = "";
		try {
			String entryText = readMetaInfFile(context,"yn_channel");
			if (!TextUtils.isEmpty(entryText))
				channelId = (entryText.split("_"))[1];
		} catch (Exception e) {
			YnLog.e(e.getMessage(),e);
		}
		return channelId;
	}


	/**
	 * Scans the APK's entries for the first name that starts with META-INF/ plus the given name.
	 * That entry's lines are joined with no separators. An empty or unreadable entry gives an
	 * empty string.
	 */
	private static String readMetaInfFile(Context context,String name) {
		String metaDataPrefix = "META-INF/"+name;
		StringBuilder sb = new StringBuilder();
		String apkPath = context.getApplicationInfo().sourceDir;
		ZipFile zipFile = null;
		try {
			zipFile = new ZipFile(apkPath);
			Enumeration zipEnum = zipFile.entries();
			while (zipEnum.hasMoreElements()) {
				ZipEntry zipEntry = (ZipEntry) zipEnum.nextElement();
				String entryName = zipEntry.getName();
				if (entryName.startsWith(metaDataPrefix)) {
					if (zipEntry.getSize() > 0) {
						BufferedReader reader = new BufferedReader(new InputStreamReader(zipFile.getInputStream(zipEntry)));
						String line = null;
						while ((line = reader.readLine()) != null) {
							sb.append(line);
						}
						reader.close();
					}
					// The loop stops at the first matching name even when that entry is empty, so
					// later matching entries are never read.
					break;
				}
			}
		} catch (IOException e) {
			YnLog.e(e.getMessage(),e);
		} finally {
			if (zipFile != null) try {
				zipFile.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return sb.toString();
	}

	private static String readMetaData(Context context, String key) {
		String result;
		try {
			ApplicationInfo appInfo = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(),
							PackageManager.GET_META_DATA);
			// Only the channel key is split and reduced to its second field; any other key returns
			// its whole value.
			if(key.equals("YN_7725SDK_CHANNELID")){
				result = appInfo.metaData.getString(key).split("_")[1];
			}else{
				result = appInfo.metaData.getString(key);
			}
		} catch (Exception e) {
			// Every failure lands here, including a null metaData bundle, a missing key, or a
			// value with no underscore.
			throw new IllegalArgumentException("非法的yn7725sdk参数配置项");
		}
		return result;
	}
}
