/*
 * A dialog button handler that finishes the given activity and then ends the whole process with
 * System.exit(0).
 */
package com.ixtemex.unionsdk.util;

import android.app.Activity;
import android.content.DialogInterface;

final class ExitClickListener implements android.content.DialogInterface.OnClickListener {
    private final Activity activity;

    ExitClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.finish();
        System.exit(0);
    }
}
