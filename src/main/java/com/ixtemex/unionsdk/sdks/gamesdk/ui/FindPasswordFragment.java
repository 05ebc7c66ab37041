/*
 * Runs the find-password screen. initViews looks up views by tag, styles them, wires click and
 * eye-checkbox listeners, and pre-fills the account from the local account table. Clicks are
 * debounced. The verify-code and submit buttons both first run validateInput, which also stores
 * the account and phone fields, then call SdkRequestManager with SendCodeCallback or
 * ResetPasswordCallback. Those callbacks run tasks on the UI thread that read this fragment's
 * package-private fields and call back into showLoginFragment and saveAccountToDb.
 */
package com.ixtemex.unionsdk.sdks.gamesdk.ui;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtemex.unionsdk.database.DatabaseHelper;
import com.ixtemex.unionsdk.resource.common.ResourceHelper;
import com.ixtemex.unionsdk.resource.common.SdkViewUtils;
import com.ixtemex.unionsdk.sdks.gamesdk.dialog.GameState;
import com.ixtemex.unionsdk.sdks.gamesdk.request.SdkRequestManager;
import com.ixtemex.unionsdk.util.YnUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 找回密码
 *
 */
public final class FindPasswordFragment extends BaseSdkFragment implements View.OnClickListener {
    private ImageView deleteImage;
    private ImageView backImage;
    private LinearLayout contentLayout;
    EditText accountEdit;
    private EditText phoneEdit;
    private EditText verifyCodeEdit;
    EditText newPasswordEdit;
    TextView verifyCodeButton;
    private Button submitButton;
    /**
     * Time in ms of the last accepted click; 0 lets the first click through.
     */
    private long lastClickTime = 0;
    /**
     * Trimmed account and phone captured by validateInput; after a successful reset,
     * showLoginFragment passes the account to LoginFragment.
     */
    private String account;
    private String phone;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.loadResources(savedInstanceState, "yn_game_sdk_fragment_find_psd_layout");
        ((YnGameSDKAcitivity) getActivity()).setFragmentType(19);
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        deleteImage = view.findViewWithTag("find_psd_fragment_delete_im");
        backImage = view.findViewWithTag("find_psd_fragment_back_im");
        ImageView accountIcon = view.findViewWithTag("find_psd_fragment_et_user_im");
        ImageView phoneIcon = view.findViewWithTag("find_psd_fragment_code_phone_im");
        ImageView verifyCodeIcon = view.findViewWithTag("find_psd_fragment_verify_code_im");
        ImageView passwordIcon = view.findViewWithTag("find_psd_fragment_et_new_key_im");
        CheckBox eyeIcon = view.findViewWithTag("find_psd_fragment_eye_ck");
        contentLayout = view.findViewWithTag("find_psd_fragment_content_ly");
        accountEdit = view.findViewWithTag("find_psd_fragment_account_et");
        phoneEdit = view.findViewWithTag("find_psd_fragment_phone_et");
        verifyCodeEdit = view.findViewWithTag("find_psd_fragment_verify_code_et");
        newPasswordEdit = view.findViewWithTag("find_psd_fragment_password_new_et");
        verifyCodeButton = view.findViewWithTag("find_psd_fragment_verify_code_tv");
        submitButton = view.findViewWithTag("find_psd_fragment_submit_btn");
        setImageFromResource(deleteImage, "yn_title_delete");
        setImageFromResource(backImage, "yn_title_back_ic");
        setImageFromResource(accountIcon, "yn_et_user");
        setImageFromResource(phoneIcon, "yn_et_mobile");
        setImageFromResource(verifyCodeIcon, "yn_bind_phone");
        setImageFromResource(passwordIcon, "yn_et_lock");
        SdkViewUtils.setBackground(eyeIcon, resources.getCheckedDrawable("yn_eye_gray", "yn_light_eye"));
        setBackgroundResource(contentLayout, "yn_login_bg_default");
        setBackgroundSelector(submitButton, "yn_dr_common_button_orange_bg");
        setBackgroundSelector(verifyCodeButton, "yn_dr_common_button_orange_bg");
        // The eye checkbox toggles masking of the new-password field only.
        eyeIcon.setOnCheckedChangeListener(new FindPasswordVisibilityListener(this, newPasswordEdit));
        verifyCodeButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        backImage.setOnClickListener(this);
        deleteImage.setOnClickListener(this);

        // Pre-fills the account with the most recently logged-in saved account, or an empty string
        // if none is found.
        accountEdit.setText(loadSavedAccount());
    }

    /**
     * Reads every account in ynid_game, newest last_login_time first, and returns the first one.
     * An empty table, a closed database or any thrown exception all leave the result as an empty
     * string, since get(0) on an empty list throws and the catch returns the initial value.
     */
    private String loadSavedAccount() {
        DatabaseHelper dbHelper = new DatabaseHelper(getActivity());
        List<String> accountList = new ArrayList<String>();
        String accountName = "";
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            if (db.isOpen()) {
                Cursor userCursor = db.query("ynid_game", null, null, null, null, null, "last_login_time DESC");
                while (userCursor.moveToNext()) {
                    String account = userCursor.getString(userCursor.getColumnIndex("account"));
                    accountList.add(account);
                }
                userCursor.close();
                db.close();
            }
            accountName = accountList.get(0);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return accountName;
    }

    /**
     * Returns true when input is invalid, so callers stop on true. It stores the trimmed account
     * and phone into fields before checking, even on failure. Only the first empty value gets a
     * tip, account before phone.
     */
    private boolean validateInput() {
        // 获取账号和手机号并验证，不合法时返回true
        account = accountEdit.getText().toString().trim();
        phone = phoneEdit.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            YnUtil.showTip(getActivity(), "账号名不能为空！");
            return true;
        }
        if (TextUtils.isEmpty(phone)) {
            YnUtil.showTip(getActivity(), "手机号码不能为空！");
            return true;
        }
        return false;
    }

    /**
     * Upserts one row keyed by account: an existing row gets a new game_id, last_login_time and
     * game_pwd, otherwise a row with all four values is inserted. A null or closed database is a
     * no-op, and closing the database is left to the caller.
     */
    static void saveAccountToDb(SQLiteDatabase db, String account, String newPwd) {
        if (db != null && db.isOpen()) {
            Cursor cursor = db.query("ynid_game", null, "account=?", new String[]{account}, null, null, null);
            if (cursor.moveToNext()) {
                ContentValues cvUpdate = new ContentValues();
                cvUpdate.put("game_id", GameState.getInstance().getInitRequest().getGameId());
                // Stamping the current time makes loadSavedAccount return this account first next
                // time.
                cvUpdate.put("last_login_time", new Date().getTime());
                cvUpdate.put("game_pwd", newPwd);
                db.update("ynid_game", cvUpdate, "account=?", new String[]{account});
            } else {
                ContentValues cvInsert = new ContentValues();
                cvInsert.put("game_id", GameState.getInstance().getInitRequest().getGameId());
                cvInsert.put("last_login_time", new Date().getTime());
                cvInsert.put("account", account);
                cvInsert.put("game_pwd", newPwd);
                db.insert("ynid_game", null, cvInsert);
            }
            cursor.close();
        }
    }

    /**
     * Replaces the current screen with a LoginFragment that has auto-login disabled; after a
     * successful reset it also passes the account under the key iS_RESET_SUCCESS. The container
     * layout is inflated only to read the ID of its view tagged container, and that ID is the
     * target of replace in the activity's fragment manager.
     */
    void showLoginFragment(boolean isResetSuccess) {
        LoginFragment loginFragment = new LoginFragment();
        loginFragment.disableAutoLogin();
        if (isResetSuccess) {
            // 设置进来的参数
            Bundle bundle = new Bundle();
            bundle.putString("iS_RESET_SUCCESS", account);
            loginFragment.setArguments(bundle);
        }
        View inflaterLayout = ResourceHelper.getInstance(
                getActivity()).inflateLayout("yn_game_sdk_container_layout");
        View container = inflaterLayout
                .findViewWithTag("container");
        getActivity().getSupportFragmentManager().beginTransaction().replace(container.getId(), loginFragment).commit();
    }

    @Override
    public void onClick(View v) {
        // Clicks within 500 ms of the last accepted one are ignored and do not move lastClickTime:
        // accepted at 1000, ignored at 1400, accepted at 1501.
        if (System.currentTimeMillis() - lastClickTime <= 500) {//判断是否是快速点击，快速点击不起作用
            return;
        }
        lastClickTime = System.currentTimeMillis();
        if (v == deleteImage || v == backImage) { //设置退回键的点击效果
            showLoginFragment(false);
        } else if (v == verifyCodeButton) {
            if (validateInput()) {
                return;
            }
            SdkRequestManager requestManager = SdkRequestManager.getInstance();
            // On code 1 the callback starts the sixty-second countdown on verifyCodeButton.
            requestManager.requestResetPasswordCode(getActivity(), account, phone, new SendCodeCallback(this));
        } else if (v == submitButton) {
            if (validateInput()) {
                return;
            }
            String verifyCode = verifyCodeEdit.getText().toString().trim();
            String newPassword = newPasswordEdit.getText().toString().trim();
            // Checks run account, phone, code, then password; only the first empty field's tip is
            // shown.
            if (TextUtils.isEmpty(verifyCode)) {
                YnUtil.showTip(getActivity(), "验证码不能为空！");
                return;
            }
            if (TextUtils.isEmpty(newPassword)) {
                YnUtil.showTip(getActivity(), "密码不能为空！");
                return;
            }
            SdkRequestManager requestManager = SdkRequestManager.getInstance();
            // Trimmed values are sent; ResetPasswordResultTask re-reads the account and password
            // fields to save them locally.
            requestManager.resetPassword(getActivity(), account, phone, verifyCode, newPassword, new ResetPasswordCallback(this));
        }
    }

}
