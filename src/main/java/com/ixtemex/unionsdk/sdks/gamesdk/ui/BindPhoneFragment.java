/*
 * Shows a form that binds a phone number to the logged-in account. onCreate decides whether
 * closing should finish the host activity. initViews finds the views by tag, styles them, prefills
 * the account and a stored password, and sends clicks to onClick. After a debounce, onClick closes
 * the screen, asks SdkRequestManager for a verification code, or submits the bind; both results
 * come back through callback objects that hold this fragment and use its close() and
 * verifyCodeText.
 */
package com.ixtemex.unionsdk.sdks.gamesdk.ui;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtemex.unionsdk.database.DatabaseHelper;
import com.ixtemex.unionsdk.resource.common.SdkViewUtils;
import com.ixtemex.unionsdk.sdks.gamesdk.dialog.GameState;
import com.ixtemex.unionsdk.sdks.gamesdk.request.SdkRequestManager;
import com.ixtemex.unionsdk.util.YnUtil;

public final class BindPhoneFragment extends BaseSdkFragment implements View.OnClickListener {

    private ImageView deleteIm;
    private ImageView backIm;
    private EditText accountEdit;
    private EditText phoneEdit;
    private EditText verifyCodeEdit;
    private EditText passwordEdit;
    /**
     * Package-private because BindSendCodeRunnable reads it to start the resend countdown on this
     * view.
     */
    TextView verifyCodeText;
    private Button bindButton;
    private LinearLayout contentLayout;
    /**
     * Time of the last accepted click in milliseconds; starting at zero lets the first click
     * through.
     */
    private long lastClickTime = 0;
    /**
     * account and phone are rewritten by validateInput on every send-code or bind click, just
     * before they are passed to the request.
     */
    private String account;
    private String phone;
    /**
     * When true, close() finishes the host activity instead of removing only this fragment.
     */
    private boolean finishOnClose = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.loadResources(savedInstanceState, "yn_game_sdk_fragment_bind_mobile_layout");
        // 修改当前的fragment状态
        YnGameSDKAcitivity activity = (YnGameSDKAcitivity) getActivity();
        // The cast requires the host to be a YnGameSDKAcitivity; any other activity makes it throw
        // ClassCastException.
        activity.setFragmentType(17);

        Bundle bundle = getArguments();
        // With arguments the flag comes from "iS_FINISH", which Bundle.getBoolean reads as false
        // when the key is absent; with no arguments at all, closing finishes the activity.
        // UsersFragment passes false, so closing returns to its menu.
        if(bundle != null) {
            finishOnClose = bundle.getBoolean("iS_FINISH");
        } else {
            finishOnClose = true;
        }
    }

    @Override
    public void initViews(View view) {

        super.initViews(view);
        // Each tag must match the layout: findViewWithTag returns null for an unknown tag, and the
        // setup calls below would then throw NullPointerException.
        deleteIm = (ImageView) view.findViewWithTag("bind_phone_fragment_delete_im");
        backIm = (ImageView) view.findViewWithTag("bind_phone_fragment_back_im");
        ImageView phoneIm = (ImageView) view.findViewWithTag("bind_phone_fragment_code_phone_im");
        ImageView pwdIm = (ImageView) view.findViewWithTag("bind_phone_fragment_et_pwd_im");
        ImageView codeIm = (ImageView) view.findViewWithTag("bind_phone_fragment_code_im");
        ImageView userIm = (ImageView) view.findViewWithTag("bind_phone_fragment_et_user_im");
        TextView infoText = (TextView) view.findViewWithTag("bind_phone_fragment_info_tv");
        verifyCodeText = (TextView) view.findViewWithTag("bind_phone_fragment_verify_code_tv");
        bindButton = (Button) view.findViewWithTag("bind_phone_fragment_bind_btn");
        phoneEdit = (EditText) view.findViewWithTag("bind_phone_fragment_phone_et");
        verifyCodeEdit = (EditText) view.findViewWithTag("bind_phone_fragment_verify_code_et");
        accountEdit = (EditText) view.findViewWithTag("bind_phone_fragment_account_et");
        passwordEdit = (EditText) view.findViewWithTag("bind_phone_fragment_password_et");
        CheckBox passwordCk = (CheckBox) view.findViewWithTag("bind_phone_fragment_ck");
        contentLayout = (LinearLayout) view.findViewWithTag("bind_phone_fragment_content_ly");

        // 设置图片
        setImageFromResource(deleteIm, "yn_title_delete");
        setImageFromResource(backIm, "yn_title_back_ic");
        setImageFromResource(phoneIm, "yn_et_mobile");
        setImageFromResource(pwdIm, "yn_et_lock");
        setImageFromResource(codeIm, "yn_bind_phone");
        setImageFromResource(userIm, "yn_et_user");

        // 设置选择框的图片
        SdkViewUtils.setBackground(passwordCk, resources.getCheckedDrawable("yn_eye_gray", "yn_light_eye"));
        // 设置背景
        setBackgroundResource(contentLayout, "yn_login_bg_default");
        setBackgroundSelector(verifyCodeText, "yn_dr_common_button_orange_bg");
        setBackgroundSelector(bindButton, "yn_dr_common_button_orange_bg");
        // 设置监听
        passwordCk.setOnCheckedChangeListener(new BindPhonePasswordVisibilityListener(this, passwordEdit));
        deleteIm.setOnClickListener(this);
        backIm.setOnClickListener(this);
        verifyCodeText.setOnClickListener(this);
        bindButton.setOnClickListener(this);

        // Colours only the colorField part of infoStr plus colorField: with the 8-character prompt
        // and the 4-character field, the span runs from index 8 to 12, end exclusive.
        if (!TextUtils.isEmpty(infoStr) && !TextUtils.isEmpty(colorField)) {
            char[] infoStrTemp = infoStr.toCharArray();
            StringBuffer sb = new StringBuffer();
            sb.append(infoStr);
            sb.append(colorField);
            char[] tempStr = sb.toString().toCharArray();
            SpannableStringBuilder builder = new SpannableStringBuilder(sb.toString());
            builder.setSpan(
                    new ForegroundColorSpan(Color.parseColor(colorPhoneNum)), infoStrTemp.length,
                    tempStr.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            infoText.setText(builder);
        }

        accountEdit.setText(GameState.getInstance().getLoginName());
        // The stored password may be null, for example when nothing is stored for this login name.
        passwordEdit.setText(getPasswordFromDb());// 从数据库获取
    }

    private static final String infoStr = "请输入您要绑定的";

    private static final String colorField = "手机号码";

    private static final String colorPhoneNum = "#07a5ff";

    /**
     * Matches ynid_game rows on account = current login name and reads game_pwd from the first
     * row. The value is hex-decoded and then decrypted with a fixed key. Returns null if the login
     * name is null or empty, which skips opening the database. It also returns null on no row, a
     * blank value, or a null result from parsing or decryption. Each path that ran the query
     * closes the cursor and the database.
     */
    private String getPasswordFromDb() {
        String password = null;
        String selection = "account=?";
        // Holds the login name for the query argument first, then is reused for the stored hex
        // value.
        String passwordDB = GameState.getInstance().getLoginName();
        if(passwordDB != null && passwordDB.length() > 0) {
            String [] selectionArgs = {passwordDB};
            SQLiteDatabase sqLiteDatabase = new DatabaseHelper(getActivity()).getWritableDatabase();
            Cursor cursor = sqLiteDatabase.query("ynid_game", null, selection, selectionArgs, null, null, null);
            // On a fresh cursor moveToNext lands on the first row; any further rows for the same
            // account are ignored.
            if(cursor.moveToNext()) {//导航到第一个元素
                // 根据游戏名获取密码
                passwordDB = cursor.getString(cursor.getColumnIndex("game_pwd"));
                if(passwordDB != null && passwordDB.trim().length() > 0) {  // 密码
                    byte[] pwdByte = YnUtil.parseHexStr2Byte(passwordDB);
                    if(pwdByte != null) {
                        byte[] resultByte = YnUtil.decrypt(pwdByte, "jysdk");
                        if(resultByte != null) {
                            // The decrypted bytes are turned into a String with the platform
                            // default charset.
                            password = new String(resultByte);
                            cursor.close();
                            sqLiteDatabase.close();
                        } else {
                            cursor.close();
                            sqLiteDatabase.close();
                            return password;
                        }
                    } else {
                        cursor.close();
                        sqLiteDatabase.close();
                        return password;
                    }
                } else {
                    cursor.close();
                    sqLiteDatabase.close();
                    return password;
                }
            } else {
                cursor.close();
                sqLiteDatabase.close();
                return password;
            }
        }

        return password;
    }

    /**
     * Trims and stores account and phone. Returns true after showing a tip for the first empty
     * one, and false when both are filled, so callers go on only on false. Example: account "abc"
     * with an empty phone shows the phone tip and returns true.
     */
    private boolean validateInput() {
        account = accountEdit.getText().toString().trim();
        phone = phoneEdit.getText().toString().trim();    // 手机号码
        if (TextUtils.isEmpty(account)) {
            YnUtil.showTip(getActivity(), "账号名不能为空！");
        } else if (TextUtils.isEmpty(phone)) {
            YnUtil.showTip(getActivity(), "手机号码不能为空！");
        } else {
            return false;
        }
        return true;
    }

    /**
     * Called for back and delete clicks and by BindResultRunnable after a successful bind.
     */
    void close() {
        if (!finishOnClose)
            getActivity().getSupportFragmentManager().beginTransaction().remove(this).commit();
        else
            getActivity().finish();
    }

    @Override
    public void onClick(View v) {
        // Drops clicks that come 500 ms or less after the last accepted one, and only accepted
        // clicks move lastClickTime. Example: accepted at 10,000 ms, a click at 10,400 gives 400
        // and is ignored, while one at 10,501 passes.
        if (System.currentTimeMillis() - lastClickTime > 500) {
            lastClickTime = System.currentTimeMillis();
        } else {
            return;
        }
        if (v == deleteIm || v == backIm) {
            close();

        } else if (v == verifyCodeText) {// 获取验证码
            // Sends a code only when account and phone are both filled. It passes "1" where the
            // unbind screen passes "2", and BindSendCodeCallback receives the result.
            if (!validateInput())
                // 发送验证码
                SdkRequestManager.getInstance().requestVerifyCode(getActivity(), account, phone, "1", new BindSendCodeCallback(this));

        } else if (v == bindButton) { //绑定手机号码
            String verifyCode = verifyCodeEdit.getText().toString().trim(); // 验证码
            String password = passwordEdit.getText().toString().trim();     // 密码
            // Checks go account, phone, password, then code, and only the first missing one is
            // reported. The bind request is sent only when all four are filled.
            if (!validateInput()) {
                if (TextUtils.isEmpty(password)) {
                    YnUtil.showTip(getActivity(), "密码不能为空！");
                } else if (TextUtils.isEmpty(verifyCode)) {
                    YnUtil.showTip(getActivity(), "验证码不能为空！");
                } else {
                    // 绑定手机号
                    SdkRequestManager.getInstance().bindPhone(getActivity(), account, password, phone, verifyCode, new BindResultCallback(this));
                }
            }
        }
    }

}
