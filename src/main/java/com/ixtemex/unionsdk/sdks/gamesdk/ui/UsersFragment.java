/*
 * Shows the account menu with entries for binding a phone, changing the password, unbinding a
 * phone and real-name verification. The first three each add their own fragment on top of this one
 * in the activity's container, so removing that fragment brings this menu back. The real-name
 * entry opens a RealNameDialog whose result goes to UsersRealNameCallback. Back and delete finish
 * the whole activity.
 */
package com.ixtemex.unionsdk.sdks.gamesdk.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixtemex.unionsdk.resource.base.BaseFragment;
import com.ixtemex.unionsdk.resource.common.ResourceHelper;
import com.ixtemex.unionsdk.sdks.gamesdk.dialog.RealNameDialog;

public final class UsersFragment extends BaseFragment implements View.OnClickListener {

    private RelativeLayout bindPhoneLayout;
    private RelativeLayout modifyPwdLayout;
    private RelativeLayout unbindPhoneLayout;
    private RelativeLayout realNameLayout;
    private ImageView deleteImage;
    private ImageView backImage;
    private LinearLayout contentLayout;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.loadResources(savedInstanceState, "yn_game_sdk_fragment_users_layout");
        // 修改当前的fragment状态
        YnGameSDKAcitivity activity = (YnGameSDKAcitivity) getActivity();
        // The cast requires a YnGameSDKAcitivity host; any other activity throws
        // ClassCastException here.
        activity.setFragmentType(16);
    }


    @Override
    public void initViews(View view) {
        super.initViews(view);
        // Tags must exist in the users layout; a missing one gives null, and the setup calls below
        // would then throw NullPointerException.
        bindPhoneLayout = (RelativeLayout) view.findViewWithTag("users_fragment_bind_phone_rl");
        modifyPwdLayout = (RelativeLayout) view.findViewWithTag("users_fragment_modify_psd_rl");
        unbindPhoneLayout = (RelativeLayout) view.findViewWithTag("users_fragment_unbind_phone_rl");
        realNameLayout = (RelativeLayout) view.findViewWithTag("users_fragment_reale_name_rl");
        backImage = (ImageView) view.findViewWithTag("users_fragment_back_im");
        deleteImage = (ImageView) view.findViewWithTag("users_fragment_delete_im");
        TextView versionText = (TextView) view.findViewWithTag("users_fragment_version_tv");
        contentLayout = (LinearLayout) view.findViewWithTag("users_fragment_content_sl");

        // 设置背景
        setBackgroundSelector(bindPhoneLayout, "yn_dr_common_button_orange_bg");
        setBackgroundSelector(modifyPwdLayout, "yn_dr_common_button_orange_bg");
        setBackgroundSelector(unbindPhoneLayout, "yn_dr_common_button_orange_bg");
        setBackgroundSelector(realNameLayout, "yn_dr_common_button_orange_bg");

        // 设置图片
        setImageFromResource(backImage, "yn_title_back");
        setImageFromResource(deleteImage, "yn_title_delete");

        // 设置背景
        setBackgroundResource(contentLayout, "yn_login_bg_default");

        bindPhoneLayout.setOnClickListener(this);
        modifyPwdLayout.setOnClickListener(this);
        backImage.setOnClickListener(this);
        deleteImage.setOnClickListener(this);
        unbindPhoneLayout.setOnClickListener(this);
        realNameLayout.setOnClickListener(this);
        // The version label is fixed text set here, not read from the package.
        versionText.setText("版本号：3.1.0");

    }

    @Override
    public void onClick(View v) {
        // Finishes the activity rather than removing this fragment, so every fragment in the
        // activity closes with it.
        if (v == backImage || v == deleteImage) {
            getActivity().finish();

        } else if (v == bindPhoneLayout) {    // 绑定手机号码
            BindPhoneFragment fragment = new BindPhoneFragment();
            Bundle bundle = new Bundle();
            // With iS_FINISH false, BindPhoneFragment.close() removes only itself and returns to
            // this menu instead of finishing the activity.
            bundle.putBoolean("iS_FINISH", false);
            fragment.setArguments(bundle);
            // 打开fragment
            View contentView = ResourceHelper.getInstance(getActivity())
                    .inflateLayout("yn_game_sdk_container_layout");
            // The container layout is inflated only to learn the id of its "container" view, and
            // the inflated copy is never attached. The activity's current layout must therefore
            // already hold a view with that id for the transaction to place the fragment.
            View container_fl = contentView.findViewWithTag("container");
            // add keeps this menu underneath the new fragment, and with no addToBackStack call,
            // taking that fragment away is left to its own code.
            getActivity().getSupportFragmentManager().beginTransaction().add(container_fl.getId(), fragment).commit();

        } else if (v == modifyPwdLayout) { // 修改密码
            ModifyPasswordFragment fragment = new ModifyPasswordFragment();
            // 打开fragment
            View contentView = ResourceHelper.getInstance(getActivity())
                    .inflateLayout("yn_game_sdk_container_layout");
            View container_fl = contentView.findViewWithTag("container");
            getActivity().getSupportFragmentManager().beginTransaction().add(container_fl.getId(), fragment).commit();
        } else if(v == unbindPhoneLayout) { // 解绑手机号码
            UnbindPhoneFragment fragment = new UnbindPhoneFragment();
            // 打开fragment
            View contentView = ResourceHelper.getInstance(getActivity())
                    .inflateLayout("yn_game_sdk_container_layout");
            View container_fl = contentView.findViewWithTag("container");
            getActivity().getSupportFragmentManager().beginTransaction().add(container_fl.getId(), fragment).commit();
        } else if(v == realNameLayout) {    // 实名认证
            // Opens the dialog with STATUS_PENDING. A completed certification shows a tip through
            // UsersRealNameCallback, and cancelling does nothing.
            RealNameDialog dialog = new RealNameDialog(getActivity(), RealNameDialog.STATUS_PENDING,
                    new UsersRealNameCallback(this));
            dialog.show();
        }
    }

}
