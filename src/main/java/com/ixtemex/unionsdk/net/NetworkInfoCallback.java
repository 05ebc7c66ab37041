/*
 * Adds only the network type and the app version code to the request body. When
 * onNetworkErrOkCallback runs it calls ApiManager.checkVersion again with the stored activity and
 * callback; both values are read from that stored activity.
 */
package com.ixtemex.unionsdk.net;

import android.app.Activity;

import com.ixtemex.unionsdk.entity.UsInitParams;
import com.ixtemex.unionsdk.inf.ApiUnionRequestCallback;
import com.ixtemex.unionsdk.inf.IUnionRequestCallback;
import com.ixtemex.unionsdk.util.DeviceUtil;
import com.ixtemex.unionsdk.util.FormattedJsonObject;

final class NetworkInfoCallback extends ApiUnionRequestCallback {
	private final Activity activity;
	
	/**
	 * This is the callback given to the repeated checkVersion call, separate from the one handed
	 * to the superclass.
	 */
	private final IUnionRequestCallback callback;
    final ApiManager apiManager;

	NetworkInfoCallback(ApiManager manager, Activity activity, String text, IUnionRequestCallback callback, Activity targetActivity, IUnionRequestCallback targetCallback) {
		super(activity, text, callback);
		
		this.apiManager = manager;
		this.activity = targetActivity;
		this.callback = targetCallback;
	}
	
	@Override
	public final void onNetworkErrOkCallback()
	{
		this.apiManager.checkVersion(this.activity, this.callback);
	}

	@Override
	public final void handleDataJson(UsInitParams params, FormattedJsonObject json){
		try {
			json.put("nettype", DeviceUtil.getNetType(this.activity));
			json.put("version_code", DeviceUtil.getVersionCode(this.activity));
		} catch (Throwable thrown) {
			// Checked exceptions from put or DeviceUtil leave handleDataJson unchanged and
			// undeclared.
			throw rethrow(thrown);
		}
	}

	// Rethrows any throwable without declaring it
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
