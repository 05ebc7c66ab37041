/*
 * Dialog button handler whose onClick does nothing, for buttons that need no action.
 */
package com.ixtemex.unionsdk.util;

import android.content.DialogInterface;

final class NoopClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // 不做任何处理
    }
}
