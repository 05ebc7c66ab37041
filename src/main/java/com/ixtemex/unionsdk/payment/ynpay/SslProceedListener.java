/*
 * Dialog button handler that calls proceed on its held SslErrorHandler, so the WebView keeps
 * loading despite the certificate error.
 */
package com.ixtemex.unionsdk.payment.ynpay;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

final class SslProceedListener implements DialogInterface.OnClickListener  {
	final WapPayActivity wapPayActivity;
	private final SslErrorHandler sslHandler;

	SslProceedListener(WapPayActivity wapPayActivity, SslErrorHandler sslHandler) {
		
		this.wapPayActivity = wapPayActivity;
		this.sslHandler = sslHandler;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		sslHandler.proceed();
	}
}
