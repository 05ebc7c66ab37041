/*
 * Collects device and app details into the body of the activation request: identifiers, model,
 * screen size, API level, network type, local IP and app version. When onNetworkErrOkCallback runs
 * it calls ApiManager.activate again with the stored activity and callback. Each value is read
 * from the second activity, not the one given to the superclass.
 */
package com.ixtemex.unionsdk.net;

import android.app.Activity;
import android.os.Build;

import com.ixtemex.unionsdk.entity.UsInitParams;
import com.ixtemex.unionsdk.inf.ApiUnionRequestCallback;
import com.ixtemex.unionsdk.inf.IUnionRequestCallback;
import com.ixtemex.unionsdk.sdks.gamesdk.dialog.LocalIpHelper;
import com.ixtemex.unionsdk.util.DeviceUtil;
import com.ixtemex.unionsdk.util.FormattedJsonObject;
import com.ixtemex.unionsdk.util.YnUtil;

final class DeviceInfoCallback extends ApiUnionRequestCallback {
	private final Activity activity;
	private final IUnionRequestCallback callback;
    final ApiManager apiManager;

	DeviceInfoCallback(ApiManager manager, Activity activity, String text, IUnionRequestCallback callback, Activity targetActivity, IUnionRequestCallback targetCallback)
	{
		super(activity, text, callback);
		this.apiManager = manager;
		this.activity = targetActivity;
		this.callback = targetCallback;
	}
	
	@Override
	public final void onNetworkErrOkCallback()
	{
		this.apiManager.activate(this.activity, this.callback);
	}

	@Override
	public final void handleDataJson(UsInitParams params, FormattedJsonObject json){
		try {
			json.put("imei", DeviceUtil.getImei(this.activity));
			json.put("imsi", DeviceUtil.getImsi(this.activity));
			json.put("mac", DeviceUtil.getMacAddress(this.activity));
			json.put("ptype", Build.MODEL);
			// getDisplayMetrics is called once for each index: element 0 goes to pwidth and
			// element 1 to pheight.
			json.put("pwidth", YnUtil.getDisplayMetrics(this.activity)[0]);
			json.put("pheight", YnUtil.getDisplayMetrics(this.activity)[1]);
			// The API level is sent as a string, so SDK_INT 30 becomes "30", while width and
			// height are put as returned.
			json.put("apilevel", String.valueOf(android.os.Build.VERSION.SDK_INT));
			json.put("nettype", DeviceUtil.getNetType(this.activity));
			json.put("ip", LocalIpHelper.getLocalIpAddress());
			json.put("version_code", DeviceUtil.getVersionCode(this.activity));
			json.put("version_name", DeviceUtil.getVersionName(this.activity));
		} catch (Throwable thrown) {
			// Any failure, including a checked exception from put or from a device lookup,
			// propagates unchanged out of handleDataJson.
			throw rethrow(thrown);
		}
	}

	// Rethrows any throwable without declaring it
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
