package com.ixtemex.unionsdk.payment.ynpay;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;

final class WapPayChromeClient extends WebChromeClient {
	final WapPayActivity wapPayActivity;

	WapPayChromeClient(WapPayActivity wappayactivity) {
		
		wapPayActivity = wappayactivity;
	}

	@Override
	public final void onGeolocationPermissionsShowPrompt(String s, GeolocationPermissions.Callback callback) {
		callback.invoke(s, false, false);
		super.onGeolocationPermissionsShowPrompt(s, callback);
	}
}
