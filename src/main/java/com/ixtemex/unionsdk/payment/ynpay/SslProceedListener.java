package com.ixtemex.unionsdk.payment.ynpay;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

final class SslProceedListener implements DialogInterface.OnClickListener  {
	final WapPayActivity wapPayActivity;
	private final SslErrorHandler sslHandler;

	SslProceedListener(WapPayActivity wappayactivity, SslErrorHandler sslerrorhandler) {
		
		wapPayActivity = wappayactivity;
		sslHandler = sslerrorhandler;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int i) {
		sslHandler.proceed();
	}
}
