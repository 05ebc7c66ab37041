/*
 * Builds a simple message dialog with a head bar, a text area and one OK button, all found by tag
 * in the inflated layout. The caller fills the text through setMessage and opens the dialog with
 * show. Pressing OK goes to QuickLoginOkListener, which passes the content view to the confirm
 * callback and then dismisses. Show and dismiss both log exceptions instead of throwing them.
 */
package com.ixtemex.unionsdk.sdks.gamesdk.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixtemex.unionsdk.resource.common.ResourceHelper;
import com.ixtemex.unionsdk.resource.common.SdkViewUtils;
import com.ixtemex.unionsdk.util.YnLog;

public final class QuickLoginInfoDialog {
    private Dialog dialog;
    /**
     * Kept as a field so setMessage can change the text after construction, before or while the
     * dialog is showing.
     */
    private TextView messageText;

    public QuickLoginInfoDialog(Activity activity, QuickLoginConfirmCallback confirmCallback) {
        dialog = new Dialog(activity);
        ResourceHelper resourceHelper = ResourceHelper.getInstance(activity);
        View contentView = resourceHelper
                .inflateLayout("yn_game_sdk_quick_login_info_layout");
        RelativeLayout headLayout = (RelativeLayout) contentView
                .findViewWithTag("quick_login_info_dialog_head_rl");
        ScrollView contentLayout = (ScrollView) contentView
                .findViewWithTag("quick_login_info_dialog_sl");
        messageText = (TextView) contentView
                .findViewWithTag("quick_login_info_dialog_msg_tv");
        Button button = (Button) contentView
                .findViewWithTag("quick_login_info_dialog_ok_btn");
        SdkViewUtils.setBackground(contentLayout,
                resourceHelper.getXmlDrawable("yn_dr_common_white_bg"));
        SdkViewUtils.setBackground(headLayout,
                resourceHelper.getXmlDrawable("yn_dr_common_button_lack_orange_bg"));
        SdkViewUtils.setBackground(button,
                resourceHelper.getXmlDrawable("yn_dr_common_button_orange_bg"));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        // setCancelable(false) keeps the back key from cancelling the dialog.
        dialog.setCancelable(false);
        dialog.setContentView(contentView);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        button.setOnClickListener(new QuickLoginOkListener(this, confirmCallback, contentView));
    }
    public final void dismiss() {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            YnLog.e(e.getMessage(), e);
        }
    }

    public final void show() {
        try {
            if (dialog != null && !dialog.isShowing()) {
                dialog.show();
            }
        } catch (Exception e) {
            YnLog.e(e.getMessage(), e);
        }

    }

    /**
     * Does nothing when the message view was not found in the layout, since findViewWithTag
     * returned null for it.
     */
    public final void setMessage(String message) {
        if (messageText != null) {
            messageText.setText(message);
        }

    }
}
