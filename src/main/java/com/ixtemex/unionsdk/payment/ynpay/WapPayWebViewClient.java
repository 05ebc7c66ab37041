/*
 * Keeps WapPayActivity's loading layout shown while a page loads. It hands weixin: and qq.com/
 * URLs to other apps through ACTION_VIEW intents and leaves other navigation and SSL errors to the
 * default handling.
 */
package com.ixtemex.unionsdk.payment.ynpay;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixtemex.unionsdk.server.ApiUrls;
import com.ixtemex.unionsdk.util.YnUtil;

final class WapPayWebViewClient extends WebViewClient {
	final WapPayActivity wapPayActivity;

	WapPayWebViewClient(WapPayActivity wapPayActivity) {
		
		this.wapPayActivity = wapPayActivity;
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
		// Returning true stops the WebView from loading the URL itself. A weixin: URL is never
		// loaded in the page and is opened externally only when the package is installed. A URL
		// containing qq.com/ anywhere is also opened externally.
		boolean flag = true;
		if (url.startsWith("weixin:") && YnUtil.hasInstallApk(wapPayActivity.activity, ApiUrls.wechatPackage)) {
			wapPayActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			return flag;
		}
		if (url.startsWith("weixin:") && !YnUtil.hasInstallApk(wapPayActivity.activity, ApiUrls.wechatPackage)) {
			return flag;
		}
		if (url.contains("qq.com/")) {
			wapPayActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		} else {
			flag = super.shouldOverrideUrlLoading(webView, url);
		}
		return flag;
	}

	@Override
	public final void onPageFinished(WebView webView, String url) {
		super.onPageFinished(webView, url);
		// Turns image loading on once a page finishes, if WapPayActivity left it off.
		if (!webView.getSettings().getLoadsImagesAutomatically()) {
			webView.getSettings().setLoadsImagesAutomatically(true);
		}
		wapPayActivity.loadingLayout.setVisibility(View.GONE);
		wapPayActivity.contentLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public final void onPageStarted(WebView webView, String url, Bitmap favicon) {
		super.onPageStarted(webView, url, favicon);
		wapPayActivity.loadingLayout.setVisibility(View.VISIBLE);
		wapPayActivity.contentLayout.setVisibility(View.GONE);
	}

	@Override
	public final void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
		// The default handling cancels the load, so a page with a certificate error never finishes
		// loading.
		super.onReceivedSslError(webView, sslErrorHandler, sslError);
	}
}
