/*
 * On click, closes the given dialog and then copies the text to the clipboard through YnUtil.copy,
 * showing a success tip.
 */
package com.ixtemex.unionsdk.sdks.gamesdk.gift;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;

import com.ixtemex.unionsdk.util.YnUtil;

final class CopyClickListener implements View.OnClickListener {
    private final String text;
    private final Dialog dialog;
    private final Activity activity;

    CopyClickListener(Dialog dialog, String text, Activity activity) {
        this.dialog = dialog;
        this.text = text;
        this.activity = activity;
    }

    public final void onClick(View view) {
        // The dialog closes on every click, even when the text is empty and nothing is copied.
        dialog.dismiss();
        if (!TextUtils.isEmpty(text)) {
            YnUtil.copy(text, activity);
            YnUtil.showTip(activity, "复制成功！");
        }
    }
}
