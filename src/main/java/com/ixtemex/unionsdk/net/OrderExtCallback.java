/*
 * Puts the caller's ext JSONObject into the body of a payment notification. When
 * onNetworkErrOkCallback runs it calls ApiManager.payNotify again with the same activity, order
 * info, ext and callback. The order info is kept only for that repeated call, because
 * handleDataJson never reads it.
 */
package com.ixtemex.unionsdk.net;

import android.app.Activity;

import com.ixtemex.unionsdk.entity.UsInitParams;
import com.ixtemex.unionsdk.entity.UsOrderInfo;
import com.ixtemex.unionsdk.inf.ApiUnionRequestCallback;
import com.ixtemex.unionsdk.inf.IUnionRequestCallback;
import com.ixtemex.unionsdk.util.FormattedJsonObject;

import org.json.JSONObject;

final class OrderExtCallback extends ApiUnionRequestCallback {
	private final Activity activity;
	private final UsOrderInfo orderInfo;
	/**
	 * Sent as a nested object under "ext" and also reused as-is for the repeated payNotify call.
	 */
	private final JSONObject ext;
	private final IUnionRequestCallback callback;
    final ApiManager apiManager;

	OrderExtCallback(ApiManager manager, Activity activity, String text, IUnionRequestCallback callback, Activity targetActivity, UsOrderInfo usOrderInfo, JSONObject extJson, IUnionRequestCallback targetCallback)
	{
		super(activity, text, callback);
		
		this.apiManager = manager;
		this.activity = targetActivity;
		this.orderInfo = usOrderInfo;
		this.ext = extJson;
		this.callback = targetCallback;
	}
	
	@Override
	public final void onNetworkErrOkCallback()
	{
		this.apiManager.payNotify(this.activity, this.orderInfo, this.ext, this.callback);
	}
	
	@Override
	public final void handleDataJson(UsInitParams params, FormattedJsonObject json)
	{
		try
		{
			json.put("ext", this.ext);
		}
		catch (Throwable thrown)
		{
			// Any checked exception from put propagates unchanged and undeclared.
			throw rethrow(thrown);
		}
	}

	// Rethrows any throwable without declaring it
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
