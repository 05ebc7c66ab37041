/*
 * A callback for the announcement request that adds no fields to the request body. Its only
 * behaviour is to call ApiManager.getAnnouncement again with the stored activity and callback when
 * onNetworkErrOkCallback runs.
 */
package com.ixtemex.unionsdk.net;

import android.app.Activity;

import com.ixtemex.unionsdk.entity.UsInitParams;
import com.ixtemex.unionsdk.inf.ApiUnionRequestCallback;
import com.ixtemex.unionsdk.inf.IUnionRequestCallback;
import com.ixtemex.unionsdk.util.FormattedJsonObject;

final class NoDataCallback extends ApiUnionRequestCallback {
	private final Activity activity;
	private final IUnionRequestCallback callback;
    final ApiManager apiManager;

	NoDataCallback(ApiManager manager, Activity activity, String text, IUnionRequestCallback callback, Activity targetActivity, IUnionRequestCallback targetCallback)
	{
		super(activity, text, callback);
		
		this.apiManager = manager;
		this.activity = targetActivity;
		this.callback = targetCallback;
	}
	
	@Override
	public final void onNetworkErrOkCallback()
	{
		this.apiManager.getAnnouncement(this.activity, this.callback);
	}

	/**
	 * Leaves the JSON unchanged, so this request carries no fields of its own.
	 */
	@Override
	public final void handleDataJson(UsInitParams params, FormattedJsonObject json) {}
}
