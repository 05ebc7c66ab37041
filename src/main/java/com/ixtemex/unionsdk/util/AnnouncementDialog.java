/*
 * Shows a non-cancelable announcement dialog with two modes, picked from the map passed to
 * setContent: plain HTML text in a scroll view, or a web page in a WebView with a back button. The
 * constructor finds each view by its tag in the inflated layout, styles the views, configures the
 * window and attaches click listeners. The expected order is construct, then setContent, then
 * show. dismiss closes the window and runs the callback. setContent also calls dismiss for an
 * unknown type or on any error, so the callback can fire before the dialog was ever shown.
 */
package com.ixtemex.unionsdk.util;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixtemex.unionsdk.resource.common.ResourceHelper;
import com.ixtemex.unionsdk.resource.common.SdkViewUtils;

import java.util.Map;

public final class AnnouncementDialog {
	private SimpleCallback callback;
	private Dialog dialog;
	Activity activity;
	private LinearLayout webLayout;
	WebView webView;
	ProgressBar progressBar;

	private TextView titleView, messageView;
	private ImageView backButton;
	private ScrollView scrollView;

	/**
	 * Views are found with findViewWithTag rather than by id, so each tag string must exist in the
	 * layout. A missing tag leaves that field null, and the later cast or setter call throws.
	 */
	public AnnouncementDialog(Activity activity, SimpleCallback callback) {
		this.dialog = new Dialog(activity);
		this.activity = activity;
		this.callback = callback;
		View v = ResourceHelper.getInstance(activity).inflateLayout(
				"yn_game_sdk_announcement_dialog_layout");
		RelativeLayout layout = (RelativeLayout) v.findViewWithTag("announcement_dialog_head_rl");
		this.scrollView = ((ScrollView) v.findViewWithTag("announcement_dialog_name_sl"));
		this.webLayout = ((LinearLayout) v.findViewWithTag("announcement_dialog_web_ly"));
		ImageView deleteView = (ImageView) v.findViewWithTag("announcement_dialog_delete_im");
		this.backButton = ((ImageView) v.findViewWithTag("announcement_dialog_back_im"));
		this.titleView = ((TextView) v.findViewWithTag("announcement_dialog_title_tv"));
		this.messageView = ((TextView) v.findViewWithTag("announcement_dialog_msg_tv"));
		this.webView = ((WebView) v.findViewWithTag("announcement_dialog_wv"));
		this.progressBar = ((ProgressBar) v.findViewWithTag("announcement_dialog_web_progress_bar"));

		SdkViewUtils.setBackground(scrollView, ResourceHelper.getInstance(activity)
				.getXmlDrawable("yn_dr_common_lack_bottom_white_bg"));
		SdkViewUtils.setBackground(webLayout, ResourceHelper.getInstance(activity)
				.getXmlDrawable("yn_dr_common_lack_bottom_white_bg"));
		SdkViewUtils.setBackground(layout, ResourceHelper.getInstance(activity)
				.getXmlDrawable("yn_dr_common_button_lack_orange_bg"));
		SdkViewUtils.setBackground(deleteView, ResourceHelper.getInstance(activity)
				.getDrawable("yn_title_delete", false));
		SdkViewUtils.setBackground(backButton, ResourceHelper.getInstance(activity)
				.getDrawable("yn_title_back_ic", false));

		// Android requires window features to be requested before content is set, so this call
		// must stay ahead of setContentView.
		this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		// Neither outside touches nor the back key close the dialog, so only the delete view or a
		// dismiss call ends it.
		this.dialog.setCanceledOnTouchOutside(false);
		this.dialog.setCancelable(false);
		this.dialog.setContentView(v);

		// A transparent window background leaves only the layout's own drawables visible around
		// the content.
		this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

		WindowManager.LayoutParams wl = this.dialog.getWindow().getAttributes();
		// The size is fixed in dp and converted to pixels for the current density. For example,
		// 360 dp becomes 1080 px at a density of 3.
		wl.width = DimenUtil.dip.toPx(360.0F);
		wl.height = DimenUtil.dip.toPx(288.0F);

		this.backButton.setOnClickListener(new WebBackClickListener(this));

		deleteView.setOnClickListener(new WebCloseClickListener(this));
	}

	/**
	 * Expects the keys "type", "title" and "content" for type "1", and "type" and "url" for type
	 * "2". A missing type makes equals throw, and the catch below dismisses.
	 */
	public final void setContent(Map content) {
		try {
			String type = (String) content.get("type");
			if (type.equals("1")) {
				String title = (String) content.get("title");
				String message = (String) content.get("content");

				if (!TextUtils.isEmpty(title)) {
					this.titleView.setText(title);
				}

				if (!TextUtils.isEmpty(message)) {
					this.messageView.setText(message);
				}
				// The message is parsed as HTML, and a null message becomes empty text instead of
				// throwing.
				messageView.setText(Html.fromHtml(message == null ? "" : message));

				// Text mode shows the scroll view and hides both the web area and the back button,
				// which only applies to web navigation.
				this.scrollView.setVisibility(View.VISIBLE);

				this.webLayout.setVisibility(View.GONE);

				this.backButton.setVisibility(View.GONE);
			} else if (type.equals("2")) {
				String url = (String) content.get("url");

				WebSettings webSet = this.webView.getSettings();

				webSet.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

				// JavaScript is enabled before any page is loaded, so the first page can already
				// run scripts.
				webSet.setJavaScriptEnabled(true);

				this.webView.setWebChromeClient(new WebProgressChromeClient(this));

				this.webView.setWebViewClient(new WebUrlOverrideClient(this));
				// With an empty url nothing loads, but the web area is still shown below.
				if (!TextUtils.isEmpty(url)) {
					this.webView.loadUrl(url);
				}
				this.scrollView.setVisibility(View.GONE);

				this.webLayout.setVisibility(View.VISIBLE);

				this.backButton.setVisibility(View.VISIBLE);
			} else {
				// Any type other than "1" or "2" closes the dialog, and the callback still runs.
				dismiss();
			}
		} catch (Exception e) {
			dismiss();

			YnLog.e(e.getMessage(), e);
		}
	}

	/**
	 * Does nothing if the dialog is already showing. Exceptions such as a window token error after
	 * the activity has finished are logged instead of thrown.
	 */
	public final void show() {
		try {
			if ((this.dialog != null) && (!this.dialog.isShowing()))
				this.dialog.show();
		} catch (Exception e) {
			YnLog.e(e.getMessage(), e);
		}
	}

	/**
	 * The callback runs even when the dialog was not showing, so each call notifies it exactly
	 * once.
	 */
	public final void dismiss() {
		try {
			if ((this.dialog != null) && (this.dialog.isShowing())) {
				this.dialog.dismiss();
			}
			if (this.callback != null)
				this.callback.call();
		} catch (Exception e) {
			YnLog.e(e.getMessage(), e);
		}
	}
}
