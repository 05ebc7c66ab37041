/*
 * Hands URLs that contain the matched domain substring to another app through an ACTION_VIEW
 * intent started from the owner's activity. Returning true stops the web view from loading them
 * itself, while all other URLs load normally.
 */
package com.ixtemex.unionsdk.util;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class WebUrlOverrideClient extends WebViewClient {
    final AnnouncementDialog owner;

    WebUrlOverrideClient(AnnouncementDialog owner) {
        this.owner = owner;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // A plain substring test, so the text matches anywhere in the URL, query included.
        if (url.contains("qq.com/")) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            owner.activity.startActivity(intent);
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }
}
