/*
 * Phone-number registration screen. initViews binds views by tag, styles them from SDK resources
 * and routes clicks to onClick. onClick throttles taps, goes back to RegisterFragment, requests an
 * SMS code, or validates the form and sends registerByPhone with this fragment as the callback.
 * onResult closes the wait dialog and passes the outcome to RegisterMobileResultRunnable on the UI
 * thread. The static helpers save the account, pass the login to the platform adapter, or report a
 * failure to the game's listener.
 */
package com.ixtemex.unionsdk.sdks.gamesdk.ui;

import android.app.Dialog;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixtemex.unionsdk.adapter.BaseAdapter;
import com.ixtemex.unionsdk.database.DatabaseHelper;
import com.ixtemex.unionsdk.define.GameSDKStateCode;
import com.ixtemex.unionsdk.define.UnionPlatform;
import com.ixtemex.unionsdk.helper.UsLocalSaveHelper;
import com.ixtemex.unionsdk.listener.UsListener;
import com.ixtemex.unionsdk.resource.common.ResourceHelper;
import com.ixtemex.unionsdk.resource.common.SdkViewUtils;
import com.ixtemex.unionsdk.sdks.gamesdk.dialog.GameSdkManager;
import com.ixtemex.unionsdk.sdks.gamesdk.dialog.GameState;
import com.ixtemex.unionsdk.sdks.gamesdk.request.SdkRequestManager;
import com.ixtemex.unionsdk.util.YnUtil;

import java.io.File;
import java.util.Date;
import java.util.Map;

/**
 * 使用手机号进行游戏注册。
 */
public final class RegisterMobileFragment extends BaseSdkFragment implements View.OnClickListener {
    private ImageView backButton;
    private ImageView deleteButton;
    private EditText phoneEdit;
    EditText passwordEdit;
    private EditText verifyCodeEdit;
    private Button registerButton;
    TextView verifyCodeView;
    private ScrollView contentScroll;
    private String password;
    private String phone;
    /**
     * Created for each submit that passes validation. It is null until then, which onResult checks
     * for.
     */
    Dialog waitDialog;
    /**
     * Created in onCreate and closed in onDestroy. saveLoginRecord writes through it.
     */
    DatabaseHelper dbHelper;
    private CheckBox eyeCheckBox;
    /**
     * Time of the last accepted click in milliseconds. The starting value of 0 lets the first
     * click through.
     */
    private long lastClickTime = 0;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.loadResources(savedInstanceState, "yn_game_sdk_fragment_register_mobile_layout");
        // The cast means this fragment must be hosted by YnGameSDKAcitivity. Type 20 is one of the
        // types for which that activity's onKeyDown turns back into a login cancel.
        dbHelper = new DatabaseHelper(getActivity());
        ((YnGameSDKAcitivity) this.getActivity()).setFragmentType(20);
    }

    @Override
    public final void initViews(View rootView) {
        // Views are found by tag strings from the layout, so a tag missing there leaves its field
        // null.
        super.initViews(rootView);
        backButton = (ImageView) rootView.findViewWithTag("register_phone_fragment_back_im");
        deleteButton = (ImageView) rootView.findViewWithTag("register_phone_fragment_delete_im");
        eyeCheckBox = (CheckBox) rootView.findViewWithTag("register_phone_fragment_eye_ck");
        ImageView accountImage = (ImageView) rootView.findViewWithTag("register_phone_fragment_et_user_im");
        ImageView passwordImage = (ImageView) rootView.findViewWithTag("register_phone_fragment_et_lock");
        ImageView verifyCodeImage = (ImageView) rootView.findViewWithTag("register_phone_fragment_code_im");
        phoneEdit = (EditText) rootView.findViewWithTag("register_phone_fragment_phone_et");
        passwordEdit = (EditText) rootView.findViewWithTag("register_mobile_fragment_password_et");
        registerButton = (Button) rootView.findViewWithTag("register_phone_fragment_register_btn");
        contentScroll = (ScrollView) rootView.findViewWithTag("register_phone_fragment_content_sl");
        verifyCodeView = (TextView) rootView.findViewWithTag("register_phone_fragment_verify_code_tv");
        verifyCodeEdit = (EditText) rootView.findViewWithTag("register_phone_fragment_verify_code_et");

        setImageFromResource(backButton, "yn_title_back_ic");
        setImageFromResource(deleteButton, "yn_title_delete");
        setImageFromResource(accountImage, "yn_et_user");
        setImageFromResource(passwordImage, "yn_et_lock");
        setImageFromResource(verifyCodeImage, "yn_bind_phone");
        setBackgroundResource(contentScroll, "yn_login_bg_default");
        setBackgroundSelector(registerButton, "yn_dr_common_button_orange_bg");
        setBackgroundSelector(verifyCodeView, "yn_dr_common_button_orange_bg");
        SdkViewUtils.setBackground(eyeCheckBox, resources.getCheckedDrawable("yn_eye_gray", "yn_light_eye"));

        // The four clickable views share onClick, which tells them apart by identity.
        registerButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        verifyCodeView.setOnClickListener(this);

        eyeCheckBox.setOnCheckedChangeListener(new PasswordVisibilityListener(this, passwordEdit));
    }

    /**
     * Updates or inserts one row for the account in table ynid_game. An existing row gets a new
     * game id, login time in epoch millis and password; otherwise a row is inserted. A null or
     * closed database is skipped without error. The game id is read from GameState's init request,
     * which must already be set.
     */
    private static void saveAccount(SQLiteDatabase database, String account, String pwd) {
        if(database != null && database.isOpen()) {
            Cursor cursor = database.query("ynid_game", null, "account=?", new String[]{account}, null, null, null);

            // Update still changes every row that has this account, not only the first match.
            if (cursor.moveToNext()) {
                ContentValues values = new ContentValues();
                values.put("game_id", GameState.getInstance().getInitRequest().getGameId());
                values.put("last_login_time", new Date().getTime());
                values.put("game_pwd", pwd);
                database.update("ynid_game", values, "account=?", new String[]{account});
            }else {
                ContentValues values = new ContentValues();
                values.put("game_id", GameState.getInstance().getInitRequest().getGameId());
                values.put("last_login_time", new Date().getTime());
                values.put("account", account);
                values.put("game_pwd", pwd);
                database.insert("ynid_game", null, values);
            }

            cursor.close();
        }
    }

    // Stores the account with its encrypted password in the YnGameSdk/db database under the app's files
    // directory and in the internal database.
    static void saveLoginRecord(RegisterMobileFragment fragment, String account, String pwd) {
        // The password is encrypted with YnUtil.encrypt and hex-encoded. If encryption returns
        // null, an empty string is stored instead.
        byte[] encrypted = YnUtil.encrypt(pwd, "jysdk");
        String encryptedPwd;
        if (encrypted != null) {
            encryptedPwd = YnUtil.parseByte2HexStr(encrypted);
        } else {
            encryptedPwd = "";
        }
        // The file database is written only when YnUtil.isSDMOUNTED() is true and the file already
        // exists. It is opened and closed within this call.
        if (YnUtil.isSDMOUNTED()) {
            File root = fragment.getActivity().getFilesDir();
            File dir = new File(root, "YnGameSdk/db");
            File file = new File(dir, "yngame_sdk.db");
            if (file.exists()) {
                SQLiteDatabase database = SQLiteDatabase.openOrCreateDatabase(file.getPath(), null);
                saveAccount(database, account, encryptedPwd);
                if (database.isOpen()) {
                    database.close();
                }
            }
        }
        // The helper's database is always written, whatever happened with the file database.
        saveAccount(fragment.dbHelper.getWritableDatabase(), account, encryptedPwd);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if(dbHelper != null) {
            dbHelper.getWritableDatabase().close();
        }
    }

    @Override
    public void onClick(View view) {
        //判断点击时间，如果小于某个时间值，就不进入事件
        if ((System.currentTimeMillis() - lastClickTime) <= 500) {
            return;
        }

        // Only accepted clicks move the window. Example: a tap 300 ms after an accepted one is
        // ignored, while one at 600 ms is handled.
        lastClickTime = System.currentTimeMillis();

        // Back and delete both swap in a new RegisterFragment. The container layout is inflated
        // only to read the id of its view tagged container. The replace uses that id in the
        // activity, which builds its content from the same layout.
        if (view == backButton || view == deleteButton) {
            FragmentManager manager = getActivity().getSupportFragmentManager();
            RegisterFragment fragment = new RegisterFragment();
            ResourceHelper helper = ResourceHelper.getInstance(getActivity());
            View containerView = helper.inflateLayout("yn_game_sdk_container_layout");
            View container = containerView.findViewWithTag("container");
            manager.beginTransaction().replace(container.getId(), fragment).commit();
        } else if (view == verifyCodeView) {
            phone = phoneEdit.getText().toString().trim();

            // Fewer than 11 characters after trimming, such as "1380013", only shows a tip. A
            // longer number is not checked further here.
            if(phone.length() < 11) {
                YnUtil.showTip(getActivity(), "请输入正确的手机号码");
                return;
            }

            // The outcome of the code request goes to RegisterMobileSendCodeCallback.
            SdkRequestManager.getInstance().requestPhoneVerifyCode(getActivity(), phone, new RegisterMobileSendCodeCallback(this));
        } else if (view == registerButton) {
            phone = phoneEdit.getText().toString().trim();
            password = passwordEdit.getText().toString().trim();
            String verifyCode = verifyCodeEdit.getText().toString().trim();

            // Checks run in order and only the first failure shows its tip: phone length, a
            // password of at least 6 characters, password format, phone as account format, then a
            // non-empty code.
            if(phone.length() < 11) {
                YnUtil.showTip(getActivity(), "请输入正确的手机号码");
            }else if(password.length() < 6) {
                YnUtil.showTip(getActivity(), "密码不能少于6位");
            } else if(!YnUtil.isAWPwdFormat(password)) {
                YnUtil.showTip(getActivity(), "密码只能为数字和字母");
            } else if(!YnUtil.isAWAccountFormat(phone)) {
                YnUtil.showTip(getActivity(), "账号只能为数字、字母和_");
            } else if(TextUtils.isEmpty(verifyCode)) {
                YnUtil.showTip(getActivity(), "验证码不能为空");
            }else {
                // Once every check passes, the state is set to 1008 and a full-screen wait dialog
                // is shown. It cannot be dismissed with back; it closes through its cancel button
                // or in onResult.
                GameState.getInstance().setLoginState(1008);
                waitDialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar);
                View containerView = ResourceHelper.getInstance(getActivity()).inflateLayout("yn_custom_reg_wait_dialog");
                Button button = (Button)containerView.findViewWithTag("yn_login_cancel_bt");
                setBackgroundSelector(button, "yn_dr_common_button_orange_bg");
                button.setOnClickListener(new DismissClickListener(this));
                waitDialog.setContentView(containerView);
                waitDialog.setCancelable(false);
                waitDialog.show();
                // This fragment is the result callback, so the outcome arrives in onResult.
                SdkRequestManager.getInstance().registerByPhone(getActivity(), phone, password, verifyCode, this);
            }
        }
    }

    @Override
    public final void onResult(int resultCode, String msg, Map data) {
        // super.onResult posts a tip for any code other than 1 before the wait dialog is closed.
        super.onResult(resultCode, msg, data);
        if(waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        if (getActivity() != null) {
            getActivity().runOnUiThread(new RegisterMobileResultRunnable(this, resultCode, data, msg));
        }
    }

    /**
     * Passes the registered account to the platform adapter stored in GameState, which must
     * already be set. GameSdkManager.buildLoginAccount packs the account, user id and session id,
     * and LoginCompleteCallback receives the adapter's answer.
     */
    static void loginToPlatform(RegisterMobileFragment fragment, String account, String userId, String sessionId) {
        BaseAdapter adapter = GameState.getInstance().getAdapter();
        adapter.afterLoginSDK(fragment.getActivity(), GameSdkManager.buildLoginAccount(account, userId, sessionId),
                UnionPlatform.Platform_YN7725, new LoginCompleteCallback(fragment, adapter));
    }

    /**
     * Sets the login state to 10002. If the game set a listener, it reports a login failure with
     * the stored platform, code 2, the SDK's login-fail code and msg; otherwise only the state
     * changes.
     */
    static void notifyLoginFailed(String msg) {
        GameState.getInstance().setLoginState(10002);
        UsListener listener = UsLocalSaveHelper.getInstance().getUsListener();
        String loginPlatform = UsLocalSaveHelper.getInstance().getLoginPlatform();
        if (listener != null) {
            listener.onLoginFailed(loginPlatform, 2, GameSDKStateCode.JYFUSIONSDK_LOGIN_FAIL, msg);
        }
    }
}
