/*
 * Shows a form that removes the phone number bound to the logged-in account. initViews finds views
 * by tag, styles them, prefills the account with the login name and sends clicks to onClick. After
 * a debounce, onClick closes the screen, requests a code for the entered phone, or submits the
 * unbind with account, phone and code. Results return through UnbindSendCodeCallback or
 * UnbindResultCallback, whose runnables start a VerifyCodeTimer on verifyCodeText or call close().
 */
package com.ixtemex.unionsdk.sdks.gamesdk.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtemex.unionsdk.sdks.gamesdk.dialog.GameState;
import com.ixtemex.unionsdk.sdks.gamesdk.request.SdkRequestManager;
import com.ixtemex.unionsdk.util.YnUtil;

public final class UnbindPhoneFragment extends BaseSdkFragment implements View.OnClickListener {

    private ImageView deleteIm;
    private ImageView backIm;
    private EditText accountEdit;
    private EditText phoneEdit;
    private EditText verifyCodeEdit;
    /**
     * Package-private so UnbindSendCodeRunnable can hand it to VerifyCodeTimer for the countdown.
     */
    TextView verifyCodeText;
    private Button unbindButton;
    private LinearLayout contentLayout;
    /**
     * Time of the last accepted click; zero lets the first click pass.
     */
    private long lastClickTime = 0;
    private String account;
    private String phone;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.loadResources(savedInstanceState, "yn_game_sdk_fragment_unbind_mobile_layout");
        // 修改当前的fragment状态
        YnGameSDKAcitivity activity = (YnGameSDKAcitivity) getActivity();
        // The cast requires a YnGameSDKAcitivity host, otherwise it throws ClassCastException.
        activity.setFragmentType(21);
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        // Tags must match the unbind layout; an unknown tag yields null, and the setup calls below
        // would then throw NullPointerException.
        deleteIm = (ImageView) view.findViewWithTag("unbind_phone_fragment_delete_im");
        backIm = (ImageView) view.findViewWithTag("unbind_phone_fragment_back_im");
        ImageView phoneIm = (ImageView) view.findViewWithTag("unbind_phone_fragment_code_phone_im");
        // pwdIm only receives an image: this form has no password field, and the unbind request
        // carries no password.
        ImageView pwdIm = (ImageView) view.findViewWithTag("unbind_phone_fragment_et_pwd_im");
        ImageView codeIm = (ImageView) view.findViewWithTag("unbind_phone_fragment_code_im");
        ImageView userIm = (ImageView) view.findViewWithTag("unbind_phone_fragment_et_user_im");
        verifyCodeText = (TextView) view.findViewWithTag("unbind_phone_fragment_verify_code_tv");
        unbindButton = (Button) view.findViewWithTag("unbind_phone_fragment_bind_btn");
        phoneEdit = (EditText) view.findViewWithTag("unbind_phone_fragment_phone_et");
        verifyCodeEdit = (EditText) view.findViewWithTag("unbind_phone_fragment_verify_code_et");
        accountEdit = (EditText) view.findViewWithTag("unbind_phone_fragment_account_et");
        contentLayout = (LinearLayout) view.findViewWithTag("unbind_phone_fragment_content_ly");

        // 设置图片
        setImageFromResource(deleteIm, "yn_title_delete");
        setImageFromResource(backIm, "yn_title_back_ic");
        setImageFromResource(phoneIm, "yn_et_mobile");
        setImageFromResource(pwdIm, "yn_et_lock");
        setImageFromResource(codeIm, "yn_bind_phone");
        setImageFromResource(userIm, "yn_et_user");
        // 设置背景
        setBackgroundResource(contentLayout, "yn_login_bg_default");
        setBackgroundSelector(verifyCodeText, "yn_dr_common_button_orange_bg");
        setBackgroundSelector(unbindButton, "yn_dr_common_button_orange_bg");
        // 设置监听
        deleteIm.setOnClickListener(this);
        backIm.setOnClickListener(this);
        verifyCodeText.setOnClickListener(this);
        unbindButton.setOnClickListener(this);

        accountEdit.setText(GameState.getInstance().getLoginName());
    }

    /**
     * Removes only this fragment and never finishes the activity. Called on back or delete and by
     * UnbindResultRunnable after a successful unbind.
     */
    void close() {
        getActivity().getSupportFragmentManager().beginTransaction().remove(this).commit();
    }

    @Override
    public void onClick(View v) {
        // Ignores clicks 500 ms or less after the last accepted one. Example: accepted at 2,000
        // ms, a click at 2,300 is dropped and one at 2,501 passes.
        if (System.currentTimeMillis() - lastClickTime > 500) {
            lastClickTime = System.currentTimeMillis();
        } else {
            return;
        }
        if (v == backIm || v == deleteIm) {
            close();
        } else if (v == verifyCodeText) {
            // Only the phone is checked before a code is requested, and "2" is passed where the
            // bind screen passes "1".
            phone = phoneEdit.getText().toString().trim();    // 手机号码
            if (TextUtils.isEmpty(phone)) {
                YnUtil.showTip(getActivity(), "手机号码不能为空");
            } else {
                SdkRequestManager.getInstance().requestVerifyCode(getActivity(), account, phone, "2", new UnbindSendCodeCallback(this));
            }
        } else if (v == unbindButton) {
            // All three fields are re-read and trimmed, and only the first empty one is reported,
            // checking account, then phone, then code. The unbind request goes out only when all
            // three are filled.
            account = accountEdit.getText().toString().trim();
            phone = phoneEdit.getText().toString().trim();    // 手机号码
            String verifyCode = verifyCodeEdit.getText().toString().trim(); // 验证码

            if (TextUtils.isEmpty(account)) {
                YnUtil.showTip(getActivity(), "账号名不能为空");
            } else if (TextUtils.isEmpty(phone)) {
                YnUtil.showTip(getActivity(), "手机号码不能为空");
            } else if (TextUtils.isEmpty(verifyCode)) {
                YnUtil.showTip(getActivity(), "验证码不能为空");
            } else {
                SdkRequestManager.getInstance().unbindPhone(getActivity(), account, phone, verifyCode, new UnbindResultCallback(this));
            }
        }
    }

}
