/*
 * Builds and shows an update prompt with title, version and size text plus cancel and download
 * buttons, taken from a layout whose views are found by tag. The constructor wires the cancel
 * button to CancelClickListener, the download button to DownloadClickListener and a dialog cancel
 * to listener.onCancel, so every path reaches the same listener. show does nothing while the
 * dialog is already showing, and dismiss does nothing once the activity has begun finishing.
 */
package com.ixtemex.unionsdk.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.ixtemex.unionsdk.resource.common.ResourceHelper;

public final class UpdateDialog {
    private Activity activity;
    private Dialog dialog;
    private Button cancelButton;
    private Button downloadButton;
    private TextView versionText;
    private TextView sizeText;
    private TextView titleText;

    public UpdateDialog(Activity activity, boolean cancelable, final UpdateDialogListener listener) {
        this.activity = activity;
        this.dialog = new Dialog(activity);

        // 为dialog界面绑定控件
        View updateLayout = ResourceHelper.getInstance(activity).inflateLayout("yn_game_sdk_update_dialog_layout");
        // findViewWithTag returns null when a tag is missing from the layout, which is why the
        // text setters below check their views for null.
        this.cancelButton = (Button) updateLayout.findViewWithTag("update_dialog_cancel_btn");
        this.downloadButton = (Button) updateLayout.findViewWithTag("update_dialog_downl0ad_btn");
        this.versionText = (TextView) updateLayout.findViewWithTag("update_dialog_version_tv");
        this.sizeText = (TextView) updateLayout.findViewWithTag("update_dialog_size_tv");
        this.titleText = (TextView) updateLayout.findViewWithTag("update_dialog_title_tv");
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // With cancelable false, the back key and outside touches do nothing, leaving the cancel
        // button as the only way to close the dialog.
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.setCancelable(cancelable);
        dialog.setContentView(updateLayout);
        // A fully transparent window background leaves only the inflated layout to draw the
        // dialog's background.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        // 设置按钮监听事件
        this.cancelButton.setOnClickListener(new CancelClickListener(this, listener));
        this.downloadButton.setOnClickListener(new DownloadClickListener(this, listener));
        // Back or a touch outside (only an optional update's dialog allows them) cancels like the button.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
    }

    public final void setTitle(String title) {
        if (titleText != null) {
            titleText.setText(title);
        }
    }

    public final void setVersion(String version) {
        if (versionText != null) {
            // For "1.2" the view shows the prefix followed by v1.2.
            setColoredText(versionText, "版本：", "v" + version, "#07a5ff");
        }
    }

    public final void setSize(String size) {
        if (sizeText != null) {
            setColoredText(sizeText, "大小：", size, "#07a5ff");
        }
    }

    public final void show() {
        // A second call while the dialog is showing does nothing.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public final void dismiss() {
        try {
            // Dismissing is skipped once the activity is finishing, and any exception from the
            // window is logged rather than thrown.
            if (dialog != null && dialog.isShowing() && !activity.isFinishing()) {
                dialog.dismiss();
            }
        } catch (Exception exc) {
            YnLog.e(exc.getMessage(), exc);
        }
    }

    /**
     * 设置不同颜色的字体。
     */
    private static void setColoredText(TextView textView, String prefix, String value, String color) {
        // An empty value or prefix leaves the view's current text unchanged.
        if (TextUtils.isEmpty(value) || TextUtils.isEmpty(prefix))
            return;
        String str = new StringBuffer().append(prefix).append(value).toString();
        // The span covers indices 0 to prefix.length(); SPAN_EXCLUSIVE_INCLUSIVE would extend the
        // colour to text inserted at its end, and color must be a form Color.parseColor accepts,
        // such as "#07a5ff", or it throws.
        SpannableStringBuilder style = new SpannableStringBuilder(str);
        // Only the prefix is coloured.
        style.setSpan(new ForegroundColorSpan(Color.parseColor(color)), 0, prefix.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        textView.setText(style);
    }
}
