/*
 * Chrome client for WapPayActivity that refuses each geolocation prompt. It passes false for
 * retain, so the denial is not remembered and later requests come here again.
 */
package com.ixtemex.unionsdk.payment.ynpay;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;

final class WapPayChromeClient extends WebChromeClient {
	final WapPayActivity wapPayActivity;

	WapPayChromeClient(WapPayActivity wapPayActivity) {
		
		this.wapPayActivity = wapPayActivity;
	}

	@Override
	public final void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
		callback.invoke(origin, false, false);
		super.onGeolocationPermissionsShowPrompt(origin, callback);
	}
}
