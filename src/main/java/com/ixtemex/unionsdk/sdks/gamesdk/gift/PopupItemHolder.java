package com.ixtemex.unionsdk.sdks.gamesdk.gift;

import android.widget.RelativeLayout;
import android.widget.TextView;

// class holder
final class PopupItemHolder {
    RelativeLayout layout;
    TextView accountText;

    private PopupItemHolder() {
    }

    /**
     * The byte argument is ignored; this is the only constructor other classes in the package can
     * call.
     */
    PopupItemHolder(byte byte0) {
        this();
    }
}
