/*
 * Back-button handler for AnnouncementDialog: steps back through the web view's history, and
 * closes the dialog once there is nothing left to go back to.
 */
package com.ixtemex.unionsdk.util;

import android.view.View;

final class WebBackClickListener implements View.OnClickListener {
    final AnnouncementDialog owner;

    WebBackClickListener(AnnouncementDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        if (owner.webView.canGoBack()) {
            owner.webView.goBack();
        } else {
            owner.dismiss();
        }
    }
}
