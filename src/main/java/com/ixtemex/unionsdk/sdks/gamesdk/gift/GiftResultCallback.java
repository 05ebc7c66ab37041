/*
 * Handles the result of a gift claim. On success it builds a non-cancelable translucent dialog
 * from a named layout that shows the activation code. Its copy button is wired to
 * CopyClickListener, which closes the dialog and copies the code. Any other result shows msg as a
 * tip.
 */
package com.ixtemex.unionsdk.sdks.gamesdk.gift;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtemex.unionsdk.resource.common.ResourceHelper;
import com.ixtemex.unionsdk.resource.common.SdkViewUtils;
import com.ixtemex.unionsdk.sdks.gamesdk.callback.ResultCallback;
import com.ixtemex.unionsdk.util.YnUtil;

import java.util.Map;

/**
 * 领取结果回调类.
 */
final class GiftResultCallback implements ResultCallback {
    private final Activity activity;

    GiftResultCallback(Activity activity) {
        this.activity = activity;
    }

    // 领取礼包结果回调
    public final void onResult(int code, String msg, Map data) {
        // A result code of 1 means the claim succeeded and the map must hold "code". Any other
        // code shows the message msg as a tip.
        if (code == 1) {
            // Null when the map lacks "code". The dialog text then reads "null", and the copy
            // button copies nothing but still closes the dialog.
            String giftCode = (String) data.get("code");
            Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
            ResourceHelper resourceHelper = ResourceHelper.getInstance(activity);
            View view = resourceHelper.inflateLayout("yn_game_sdk_get_gift_dialog_layout");
            LinearLayout layout = (LinearLayout) view.findViewWithTag("get_gift_dialog_content_ly");
            TextView contentText = (TextView) view.findViewWithTag("get_gift_dialog_content_tv");
            Button copyButton = (Button) view.findViewWithTag("get_gift_dialog_copy_btn");

            SdkViewUtils.setBackground(copyButton, ResourceHelper.getInstance(activity)
                    .getXmlDrawable("yn_dr_common_button_orange_bg"));
            SdkViewUtils.setBackground(layout, ResourceHelper.getInstance(activity)
                    .getXmlDrawable("yn_dr_common_button_light_gray_bg"));

            String content = "礼包已经领取成功，请尽快使用哦！\n" + "激活码： " + giftCode;
            contentText.setText(content);
            copyButton.setOnClickListener(new CopyClickListener(dialog, giftCode, activity));
            dialog.setContentView(view);
            // Not cancelable, so Back and outside taps do nothing; the copy button is the only way
            // this code provides to close it.
            dialog.setCancelable(false);
            dialog.show();
        } else {
            YnUtil.showTip(activity, msg);
        }
    }
}
