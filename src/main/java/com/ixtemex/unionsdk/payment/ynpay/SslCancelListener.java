package com.ixtemex.unionsdk.payment.ynpay;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

final class SslCancelListener implements DialogInterface.OnClickListener  {
	final WapPayActivity wapPayActivity;
	private final SslErrorHandler sslHandler;

	SslCancelListener(WapPayActivity wappayactivity, SslErrorHandler sslerrorhandler) {
		wapPayActivity = wappayactivity;
		sslHandler = sslerrorhandler;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int i) {
		sslHandler.cancel();
	}
}
