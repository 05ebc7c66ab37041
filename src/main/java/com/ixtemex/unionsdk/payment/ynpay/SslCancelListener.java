/*
 * Dialog button handler that calls cancel on its held SslErrorHandler, so the WebView drops the
 * load that hit a certificate error.
 */
package com.ixtemex.unionsdk.payment.ynpay;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

final class SslCancelListener implements DialogInterface.OnClickListener  {
	final WapPayActivity wapPayActivity;
	private final SslErrorHandler sslHandler;

	SslCancelListener(WapPayActivity wapPayActivity, SslErrorHandler sslHandler) {
		this.wapPayActivity = wapPayActivity;
		this.sslHandler = sslHandler;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		sslHandler.cancel();
	}
}
