/*
 * Mirrors page-load progress in the owning dialog's progress bar: the bar is hidden at 100 and
 * otherwise shown and set to the new value. INVISIBLE rather than GONE keeps the bar's space, so
 * the layout does not shift.
 */
package com.ixtemex.unionsdk.util;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class WebProgressChromeClient extends WebChromeClient {
    final AnnouncementDialog owner;

    WebProgressChromeClient(AnnouncementDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        if (newProgress == 100) {
            owner.progressBar.setVisibility(View.INVISIBLE);
        } else {
            // The bar is re-shown only when it is INVISIBLE, so a bar set to GONE elsewhere stays
            // gone.
            if (View.INVISIBLE == owner.progressBar.getVisibility()) {
                owner.progressBar.setVisibility(View.VISIBLE);
            }
            owner.progressBar.setProgress(newProgress);
        }
        super.onProgressChanged(view, newProgress);
    }
}
