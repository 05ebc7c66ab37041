/*
 * Caches the views of one gift row so GiftListAdapter looks them up once per inflated row, not on
 * every bind.
 */
package com.ixtemex.unionsdk.sdks.gamesdk.gift;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

// class holder
final class GiftItemHolder {
    ImageView image;
    TextView contentText;
    TextView nameText;
    Button getButton;
    LinearLayout layout;
}
