/*
 * Application entry point that reads the union SDK config, loads an adapter class chosen by the
 * configured SDK name, and forwards attach, create and configuration-change events to it.
 * attachBaseContext must run first, because it installs MultiDex, loads the config and builds the
 * listener that onCreate and onConfigurationChanged use later. If no adapter class can be created,
 * the listener stays null and those events are skipped, including component and crash-report
 * setup.
 */
package com.ixtemex.unionsdk;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import com.tencent.bugly.crashreport.CrashReport;
import com.ixtemex.unionsdk.helper.UnionConfigParamsHelper;
import com.ixtemex.unionsdk.inf.IApplicationListener;
import com.ixtemex.unionsdk.util.DeviceUtil;
import com.ixtemex.unionsdk.util.ThirdComponentsUtil;
import com.ixtemex.unionsdk.util.YnLog;
import com.ixtemex.unionsdk.util.YnUtil;

import java.util.Locale;

public class SDKApplication extends Application {

	private IApplicationListener listener;

	@Override
	public void onCreate() {
		super.onCreate();
		if (listener != null) {
			listener.onProxyCreate(this);
			// Runs after the adapter's own onProxyCreate, so the third-party components start once
			// the adapter is set up.
			initComponents(this);
		}
	}

	/**
	 * Starts third-party components and, when an app key is configured, Bugly crash reporting. Any
	 * exception is logged rather than thrown, so app startup continues.
	 */
	public void initComponents(Context context) {
		try {
			String packageName = context.getPackageName();
			// Only the main process, whose name equals the package name, does this setup; other
			// processes of the app skip it.
			if (YnUtil.getCurProcessName(context).equals(packageName)) {
				// 获取综合sdk的名称
				String sdkName = UnionConfigParamsHelper.getInstance().getSDKName();
				ThirdComponentsUtil.getInstance().init(context, sdkName);
				boolean debug = false;
				String debugValue = UnionConfigParamsHelper.getInstance().getSDKParam("YN_BUGLY_DEBUGMODE");
				String appKey = UnionConfigParamsHelper.getInstance().getSDKParam("YN_BUGLY_APPKEY");
				if (debugValue != null){
					// The match ignores case, so "TRUE" or "True" turns debug on, and any other
					// value such as "1" leaves it off.
					debug = debugValue.toLowerCase(Locale.US).equals("true");
				}
				if(!TextUtils.isEmpty(appKey)){
					CrashReport.UserStrategy userStrategy = new CrashReport.UserStrategy(context);
					userStrategy.setAppChannel(UnionConfigParamsHelper.getInstance().getSDKName());
					userStrategy.setAppVersion(DeviceUtil.getVersionName(context));
					userStrategy.setAppPackageName(context.getPackageName());
					CrashReport.initCrashReport(context, appKey, debug, userStrategy);
					YnLog.d("BuglySDK 初始化成功 ");
				}
			}
		}catch (Exception e){
			YnLog.e(e.getMessage(),e);
		}
	}

	@Override
	public void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// 必须最早安装并初始化，初始化所有配置参数
		MultiDex.install(base);
		// The config must be loaded before createAdapterListener, which reads the SDK name from
		// it.
		UnionConfigParamsHelper.getInstance().setUnionConfig(base);
		listener = createAdapterListener();
		if (listener != null) {
			listener.onProxyAttachBaseContext(base);
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (listener != null) {
			listener.onProxyConfigurationChanged(newConfig);
		}
	}

	/**
	 * Finds the adapter by naming convention and creates it with its no-argument constructor.
	 * Returns null when the class does not exist or cannot be instantiated.
	 */
	private static IApplicationListener createAdapterListener() {
		IApplicationListener adapterListener = null;
		// 获取综合sdk的名称
		String sdkName = UnionConfigParamsHelper.getInstance().getSDKName();
		if (sdkName != null && sdkName.length() >= 0) {
			// For example, the name "Abc" gives com.ixtemex.unionsdk.adapter.SDKabcApplication.
			String className = "com.ixtemex.unionsdk.adapter." + "SDK"
					+ sdkName.toLowerCase(Locale.US) + "Application";
			try {
				Class<?> clazz = Class.forName(className);
				adapterListener = (IApplicationListener) clazz.newInstance();
			} catch (ClassNotFoundException e) {
			} catch (InstantiationException e) {
				YnLog.e(e.getMessage(), e);
				YnLog.e("创建" + className + "失败");
			} catch (IllegalAccessException e) {
				YnLog.e(e.getMessage(), e);
			}
		}
		return adapterListener;
	}
}
