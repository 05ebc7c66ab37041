/*
 * Intercepts link navigation in the help WebView so that links to qq.com open in an outside app
 * through an ACTION_VIEW intent.
 */
package com.ixtemex.unionsdk.sdks.gamesdk.ui;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class HelpWebViewClient extends WebViewClient {
    final HelpFragment owner;

    HelpWebViewClient(HelpFragment owner) {
        this.owner = owner;
    }

    //防止跳转到外部浏览器
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        //跳转到qq对话框
        if(url.contains("qq.com/")){
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri );
            owner.startActivity(intent);
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }
}
