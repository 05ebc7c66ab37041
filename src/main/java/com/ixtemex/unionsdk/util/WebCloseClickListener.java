/*
 * Close-button handler that dismisses the owning AnnouncementDialog whatever the web view's
 * history.
 */
package com.ixtemex.unionsdk.util;

import android.view.View;

final class WebCloseClickListener implements View.OnClickListener {
    final AnnouncementDialog owner;

    WebCloseClickListener(AnnouncementDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.dismiss();
    }
}
