/*
 * Runs a web payment in a landscape WebView. onCreate reads the pay URL and type from the intent,
 * configures the WebView, and either loads the URL directly or loads a script page that redirects
 * to it. WapPayWebViewClient swaps the loading and content layouts and sends some URLs to other
 * apps. Leaving through the page bridge or the back key reports an unknown result to the stored
 * UsListener and ends the flow through YnPayFinisher.
 */
package com.ixtemex.unionsdk.payment.ynpay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.ixtemex.unionsdk.define.GameSDKStateCode;
import com.ixtemex.unionsdk.helper.UsLocalSaveHelper;
import com.ixtemex.unionsdk.listener.UsListener;
import com.ixtemex.unionsdk.payment.ynpay.flow.PaymentLauncher;
import com.ixtemex.unionsdk.resource.common.ResourceHelper;
import com.ixtemex.unionsdk.util.YnLog;

@SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
public class WapPayActivity extends Activity {
	private WebChromeClient chromeClient = new WapPayChromeClient(this);
	// These three fields are package-visible because WapPayWebViewClient reads them directly.
	Activity activity;
	LinearLayout loadingLayout;
	LinearLayout contentLayout;
	private String payUrl;
	private int payType;
	private View rootView;
	private WebView webView;
	private WebViewClient webViewClient = new WapPayWebViewClient(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		YnPayFinisher.register(this);
		activity = this;
		ResourceHelper.getInstance(this);
		rootView = ResourceHelper.inflateActivityLayout(this, "yn_act_wappay_layout");
		setContentView(rootView);
		Intent intent = getIntent();
		payUrl = intent.getStringExtra(PaymentLauncher.wapUrlKey);
		// The type defaults to 1, a direct load. Type 2 uses the redirect page below, and any
		// other value loads nothing.
		payType = intent.getIntExtra(PaymentLauncher.wapTypeKey, 1);
		webView = (WebView) rootView.findViewWithTag("wappay_content_wv");
		loadingLayout = (LinearLayout) rootView.findViewWithTag("wappay_loading_ly");
		contentLayout = (LinearLayout) rootView.findViewWithTag("wappay_content_ly");
		WebSettings webSettings = webView.getSettings();
		webView.setVerticalScrollBarEnabled(false);
		webSettings.setSupportZoom(false);
		webSettings.setSaveFormData(false);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		webSettings.setDomStorageEnabled(true);
		webSettings.setBuiltInZoomControls(false);
		webSettings.setAppCacheEnabled(true);

		String appCachePath = getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
		webSettings.setAppCachePath(appCachePath);
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webSettings.setAllowFileAccess(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		// Before KitKat, image loading starts off and is turned on in
		// WapPayWebViewClient.onPageFinished.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			webView.getSettings().setLoadsImagesAutomatically(true);
		} else {
			webView.getSettings().setLoadsImagesAutomatically(false);
		}
		// Page script reaches PayResultBridge as window.payResult.
		webView.addJavascriptInterface(new PayResultBridge(this, activity), "payResult");
		webView.setWebChromeClient(chromeClient);
		webView.setWebViewClient(webViewClient);
		if (webView != null) {
			if (payType == 1) {
				webView.loadUrl(payUrl);
			}
			if (payType == 2) {
				// 通过脚本跳转到支付地址
				StringBuffer buffer = new StringBuffer();
				buffer.append(
						"<script>\nwindow.location.href=\"");
				buffer.append(payUrl);
				buffer.append("\";\n</script>");
				String pageHtmlData = buffer.toString();
				// The base URL sets the origin the generated page runs under before its script
				// navigates away. payUrl is inserted unchanged inside the quoted string.
				webView.loadDataWithBaseURL("https://www.gamesite.example", pageHtmlData, "text/html", "UTF-8", null);
			}

			YnLog.d("loadUrl " + payUrl);
		}
	}

	// The bridge passes no outcome, so the result is always reported as unknown. Without a stored
	// listener, only the two closing steps run.
	final void reportPayUnknown() {
		UsListener usListener = UsLocalSaveHelper.getInstance().getUsListener();
		if (usListener != null) {
			usListener.onPayFailed(2, GameSDKStateCode.GAMESDK_PAY_UNKNOW,
					"unknow");
		}
		finish();
		YnPayFinisher.finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event counts; repeats from a held key go to the base class.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			reportPayUnknown();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
