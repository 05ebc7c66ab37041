/*
 * Builds a non-cancelable real-name form with name and ID fields, a cancel button and a certify
 * button. The constructor styles the views found by tag and sets the window size. It hands the
 * fields, activity and callback to RealNameCertifyListener, and the dialog and callback to
 * RealNameCancelListener. The STATUS_ strings are the verify-status values that the constructor
 * and isRealNameRequired compare against.
 */
package com.ixtemex.unionsdk.sdks.gamesdk.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.ixtemex.unionsdk.resource.common.ResourceHelper;
import com.ixtemex.unionsdk.resource.common.SdkViewUtils;
import com.ixtemex.unionsdk.util.DimenUtil;
import com.ixtemex.unionsdk.util.YnLog;

public final class RealNameDialog {
    /**
     * These fields are not final; both comparisons below read their current values.
     */
    public static String STATUS_UNREAL = "0";
    public static String STATUS_PENDING = "1";

    public static String STATUS_VERIFIED = "2";
    private Dialog dialog;

    /**
     * verifyStatus must not be null, since equals is called on it; STATUS_VERIFIED hides the
     * cancel button, leaving certify as the only button, and any other value keeps both.
     */
    public RealNameDialog(Activity activity, String verifyStatus, RealNameCallback callback) {
        dialog = new Dialog(activity);
        ResourceHelper resourceHelper = ResourceHelper.getInstance(activity);
        View contentView = resourceHelper
                .inflateLayout("yn_game_sdk_real_name_dialog_layout");
        ScrollView scrollView = (ScrollView) contentView
                .findViewWithTag("real_name_dialog_name_sl");
        EditText nameEdit = (EditText) contentView
                .findViewWithTag("real_name_dialog_name_et");
        EditText numEdit = (EditText) contentView
                .findViewWithTag("real_name_dialog_num_et");
        Button cancelButton = (Button) contentView
                .findViewWithTag("real_name_dialog_cancel_btn");
        Button certifyButton = (Button) contentView
                .findViewWithTag("real_name_dialog_certified_btn");
        LinearLayout nameLayout = (LinearLayout) contentView
                .findViewWithTag("real_name_dialog_name_ly");
        LinearLayout numLayout = (LinearLayout) contentView
                .findViewWithTag("real_name_dialog_num_ly");
        RelativeLayout headLayout = (RelativeLayout) contentView
                .findViewWithTag("real_name_dialog_head_rl");
        SdkViewUtils.setBackground(nameLayout,
                resourceHelper.getXmlDrawable("yn_dr_common_edittext_gray_bg"));
        SdkViewUtils.setBackground(numLayout,
                resourceHelper.getXmlDrawable("yn_dr_common_edittext_gray_bg"));
        SdkViewUtils.setBackground(scrollView,
                resourceHelper.getXmlDrawable("yn_dr_common_white_bg"));
        SdkViewUtils.setBackground(cancelButton,
                resourceHelper.getXmlDrawable("yn_dr_common_button_drak_gray_bg"));
        SdkViewUtils.setBackground(certifyButton,
                resourceHelper.getXmlDrawable("yn_dr_common_button_orange_bg"));
        SdkViewUtils.setBackground(headLayout,
                resourceHelper.getXmlDrawable("yn_dr_common_button_lack_orange_bg"));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(contentView);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = DimenUtil.dip.toPx(360f);
        layoutParams.height = DimenUtil.dip
                .toPx(288f);
        if (verifyStatus.equals(STATUS_VERIFIED)) {
            cancelButton.setVisibility(View.GONE);
        }
        // The cancel listener is attached even when the button is hidden; a GONE view receives no
        // clicks.
        cancelButton.setOnClickListener(new RealNameCancelListener(this, callback));
        certifyButton.setOnClickListener(new RealNameCertifyListener(this, nameEdit, numEdit, activity, callback));
    }

    /**
     * Called by RealNameCancelListener and, on success, by RealNameCertifyCallback; a dialog that
     * is not showing is left alone, and exceptions are logged.
     */
    public final void dismiss() {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            YnLog.e(e.getMessage(), e);
        }

    }

    /**
     * Does not show a dialog that is already on screen; exceptions propagate.
     */
    public final void show() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * True for STATUS_PENDING ("1") or STATUS_VERIFIED ("2"); false for STATUS_UNREAL, null or any
     * other string, since equals is called on the constant.
     */
    public static boolean isRealNameRequired(String verifyStatus) {
        return STATUS_PENDING.equals(verifyStatus)
                || STATUS_VERIFIED.equals(verifyStatus);
    }
}
