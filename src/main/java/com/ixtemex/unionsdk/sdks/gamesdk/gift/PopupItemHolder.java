/*
 * Caches a popup row's layout and account text so PopupAdapter looks them up once per inflated
 * row.
 */
package com.ixtemex.unionsdk.sdks.gamesdk.gift;

import android.widget.RelativeLayout;
import android.widget.TextView;

// class holder
final class PopupItemHolder {
    RelativeLayout layout;
    TextView accountText;
}
