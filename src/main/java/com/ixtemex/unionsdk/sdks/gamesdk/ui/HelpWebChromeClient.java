/*
 * Mirrors page-load progress of the help WebView onto a progress bar, hiding the bar when loading
 * completes.
 */
package com.ixtemex.unionsdk.sdks.gamesdk.ui;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

final class HelpWebChromeClient extends WebChromeClient {
    final HelpFragment owner;
    private final ProgressBar progressBar;

    HelpWebChromeClient(HelpFragment owner, ProgressBar progressBar) {
        this.owner = owner;
        this.progressBar = progressBar;
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        // At 100 the bar is hidden; any lower value makes it visible again if hidden, so a new
        // page load shows it anew, then sets the value.
        if(progress == 100) {
            progressBar.setVisibility(View.INVISIBLE);
        }else {
            if(View.INVISIBLE == progressBar.getVisibility()) {
                progressBar.setVisibility(View.VISIBLE);
            }
            progressBar.setProgress(progress);
        }
        super.onProgressChanged(view, progress);
    }
}
