/*
 * Shows a non-cancelable welcome banner with the user name and a logout button, pinned to the top
 * and centered horizontally. The constructor starts the drop-in animation at once.
 * LoginInfoAutoHideListener then schedules the slide out, and LoginInfoDismissListener or
 * LoginInfoLogoutListener close the dialog and report through callback. The logoutClicked flag,
 * shared with those listeners, keeps a logout from also being reported as an auto-hide.
 */
package com.ixtemex.unionsdk.sdks.gamesdk.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtemex.unionsdk.resource.common.ResourceHelper;
import com.ixtemex.unionsdk.resource.common.SdkViewUtils;
import com.ixtemex.unionsdk.util.DimenUtil;
import com.ixtemex.unionsdk.util.YnLog;

public final class LoginInfoDialog {
    private Dialog dialog;
    /**
     * Set through setCallback; while it is null, neither outcome is reported.
     */
    LoginInfoCallback callback;
    /**
     * Set by LoginInfoLogoutListener and cleared by LoginInfoDismissListener when the slide out
     * ends.
     */
    boolean logoutClicked = false;
    /**
     * Package-visible so the animation listeners can move it.
     */
    View contentView;

    public LoginInfoDialog(Activity activity, String userName) {
        dialog = new Dialog(activity);
        ResourceHelper resourceHelper = ResourceHelper.getInstance(activity);
        contentView = resourceHelper.inflateLayout("yn_game_sdk_login_info_layout");
        LinearLayout linearLayout = (LinearLayout) contentView.findViewWithTag("login_info_view_content_ly");
        TextView textView = (TextView) contentView.findViewWithTag("login_info_view_name_tv");
        Button button = (Button) contentView.findViewWithTag("login_info_view_logout_btn");
        SdkViewUtils.setBackground(linearLayout,
                resourceHelper.getXmlDrawable("yn_dr_common_lack_bottom_white_bg"));
        SdkViewUtils.setBackground(button,
                resourceHelper.getXmlDrawable("yn_dr_common_button_orange_bg"));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(contentView);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Window window = dialog.getWindow();
        // With LEFT|TOP gravity, x and y are offsets from the top-left corner, which the centering
        // below relies on.
        window.setGravity(Gravity.LEFT | Gravity.TOP);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Centers the banner: on a 1080-pixel-wide display where toPx(360f) returns 720, x = 540 -
        // 360 = 180.
        layoutParams.x = dm.widthPixels / 2 - DimenUtil.dip.toPx(360f) / 2;
        layoutParams.y = 0;
        layoutParams.width = DimenUtil.dip.toPx(360f);
        layoutParams.height = DimenUtil.dip.toPx(50f);
        // The animation starts here rather than in show, so the 2.6 s timeline (800 ms in, 1 s
        // pause, 800 ms out) counts from construction.
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator dropDownAnimator = ObjectAnimator
                .ofFloat(contentView, "translationY", new float[]{-200f, 0f});
        dropDownAnimator.setDuration(800);
        dropDownAnimator.addListener(new LoginInfoAutoHideListener(this));
        animatorSet.playTogether(dropDownAnimator);
        animatorSet.start();
        textView.setText("欢迎您，" + userName);
        button.setOnClickListener(new LoginInfoLogoutListener(this));
    }

    /**
     * Also called by both listeners; after a logout, the dismiss at the end of the slide finds the
     * dialog not showing and does nothing.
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

    public final void show() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public final void setCallback(LoginInfoCallback callback) {
        this.callback = callback;
    }
}
