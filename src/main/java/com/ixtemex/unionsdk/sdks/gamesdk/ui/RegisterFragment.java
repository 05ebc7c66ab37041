/*
 * Registration screen of the game SDK. The register button validates the form locally; the
 * quick-register button fills masked placeholders and sends a random password. Both set login
 * state 1008, show a non-cancelable wait dialog and pass this fragment as the request callback.
 * onResult dismisses that dialog and posts RegisterResultRunnable, which leads to finishRegister.
 * finishRegister records the user in GameState, saves the account with an encrypted hex password,
 * then chains optional bind-phone and real-name dialogs before completeLogin hands the login to
 * the adapter.
 */
package com.ixtemex.unionsdk.sdks.gamesdk.ui;

import android.app.Dialog;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixtemex.unionsdk.adapter.BaseAdapter;
import com.ixtemex.unionsdk.database.DatabaseHelper;
import com.ixtemex.unionsdk.define.UnionPlatform;
import com.ixtemex.unionsdk.resource.common.ResourceHelper;
import com.ixtemex.unionsdk.resource.common.SdkViewUtils;
import com.ixtemex.unionsdk.sdks.gamesdk.dialog.BindPhoneDialog;
import com.ixtemex.unionsdk.sdks.gamesdk.dialog.GameSdkManager;
import com.ixtemex.unionsdk.sdks.gamesdk.dialog.GameState;
import com.ixtemex.unionsdk.sdks.gamesdk.dialog.RealNameDialog;
import com.ixtemex.unionsdk.sdks.gamesdk.request.SdkRequestManager;
import com.ixtemex.unionsdk.util.YnUtil;

import java.io.File;
import java.util.Date;
import java.util.Map;

public final class RegisterFragment  extends BaseSdkFragment
        implements View.OnClickListener {


    /**
     * File name of the extra SDK database that finishRegister writes to, but only if it already
     * exists.
     */
    private static final String YN_GAME_SDK_DB = "yngame_sdk.db";

    private ImageView deleteImage;
    private ImageView backImage;
    private CheckBox passwordEyeCheck;
    private CheckBox passwordAgainEyeCheck;
    private TextView phoneRegisterText;
    /**
     * Package-visible so RegisterResultRunnable can fill and read the form.
     */
    EditText accountEdit;
    EditText passwordEdit;
    EditText passwordAgainEdit;

    private Button registerButton;
    private Button quickRegisterButton;

    private LinearLayout contentLayout;

    private String account;
    private String password;


    /**
     * Time of the last accepted click, used by onClick to ignore clicks within 500 ms.
     */
    private long lastClickTime = 0;

    /**
     * Set by the quick-register click and cleared by RegisterResultRunnable, which uses it to
     * choose between the quick and normal result paths.
     */
    boolean isQuickRegister = false;

    /**
     * Replaced by each showWaitDialog call and dismissed by its cancel button or by onResult.
     */
    Dialog waitDialog;

 // 注册数据库
    DatabaseHelper dbHelper;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        loadResources(savedInstanceState, "yn_game_sdk_fragment_register_layout");
        // Opened here and closed in onDestroy; finishRegister always writes the account through
        // it.
        dbHelper = new DatabaseHelper(getActivity());
        ((YnGameSDKAcitivity) getActivity()).setFragmentType(13);
    }

    @Override
    public void initViews(View view) {
        // Views are found by tag strings that must match the layout; a missing tag gives null and
        // then a crash where a listener is set below.
        super.initViews(view);
        deleteImage = (ImageView) view.findViewWithTag("register_fragment_delete_im");
        backImage = (ImageView) view.findViewWithTag("register_fragment_back_im");
        passwordEyeCheck = (CheckBox) view.findViewWithTag("register_fragment_eye1_ck");
        passwordAgainEyeCheck = (CheckBox) view.findViewWithTag("register_fragment_eye2_ck");
        ImageView accountIcon = (ImageView) view.findViewWithTag("register_fragment_et_user_im");
        ImageView passwordIcon = (ImageView) view.findViewWithTag("register_fragment_et_key_im");
        ImageView passwordAgainIcon = (ImageView) view.findViewWithTag("register_fragment_et_key2_im");
        phoneRegisterText = (TextView) view.findViewWithTag("register_fragment_phone_tv");
        registerButton = (Button) view.findViewWithTag("register_fragment_register_btn");
        quickRegisterButton = (Button) view.findViewWithTag("register_fragment_quickregister_btn");
        contentLayout = (LinearLayout) view.findViewWithTag("register_fragment_content_ly");
        accountEdit = (EditText) view.findViewWithTag("register_fragment_account_et");
        passwordEdit = (EditText) view.findViewWithTag("register_fragment_password_et");
        passwordAgainEdit = (EditText) view.findViewWithTag("register_fragment_password_again_et");

        setImageFromResource(backImage, "yn_title_back_ic");
        setImageFromResource(deleteImage, "yn_title_delete");
        setImageFromResource(accountIcon, "yn_et_user");
        setImageFromResource(passwordIcon, "yn_et_lock");
        setImageFromResource(passwordAgainIcon, "yn_et_lock");

        SdkViewUtils.setBackground(passwordEyeCheck, resources.getCheckedDrawable("yn_eye_gray", "yn_light_eye"));
        SdkViewUtils.setBackground(passwordAgainEyeCheck, resources.getCheckedDrawable("yn_eye_gray", "yn_light_eye"));

        setBackgroundResource(contentLayout, "yn_login_bg_default");
        setBackgroundSelector(registerButton, "yn_dr_common_button_orange_bg");
        setBackgroundSelector(quickRegisterButton, "yn_dr_common_button_orange_bg");

        deleteImage.setOnClickListener(this);
        backImage.setOnClickListener(this);
        phoneRegisterText.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        quickRegisterButton.setOnClickListener(this);

        // Each eye checkbox controls only the password field paired with it here.
        bindPasswordToggle(passwordEyeCheck, passwordEdit);
        bindPasswordToggle(passwordAgainEyeCheck, passwordAgainEdit);
    }

    private void bindPasswordToggle(CheckBox checkBox, EditText editText) {
        checkBox.setOnCheckedChangeListener(new PasswordToggleListener(this, editText));
    }

    private void showWaitDialog() {
        // The full-screen translucent theme makes the dialog cover the whole activity.
        waitDialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        View view = ResourceHelper.getInstance(getActivity()).inflateLayout("yn_custom_reg_wait_dialog");
        RelativeLayout dialogContent = (RelativeLayout) view.findViewWithTag("yn_login_dialog_content_rl");
        Button cancelButton = (Button) view.findViewWithTag("yn_login_cancel_bt");

        setBackgroundSelector(cancelButton, "yn_dr_common_button_orange_bg");
        setBackgroundSelector(dialogContent, "yn_dr_common_button_light_gray_bg");

        cancelButton.setOnClickListener(new CancelDialogListener(this));
        waitDialog.setContentView(view);
        // Back presses cannot close it, so it stays up until its cancel button or onResult
        // dismisses it.
        waitDialog.setCancelable(false);
        waitDialog.show();
    }

    @Override
    public void onClick(View v) {
        // Debounce that starts from lastClickTime 0, so the first click always passes. With clicks
        // at 1000 and 1400 ms, the second is dropped; one at 1600 ms would be handled.
        if (System.currentTimeMillis() - lastClickTime > 500) {
            lastClickTime = System.currentTimeMillis();
            // Delete and back both replace this screen with a LoginFragment on which
            // disableAutoLogin has been called.
            if (v == deleteImage || v == backImage) {
                LoginFragment loginFragment = new LoginFragment();
                loginFragment.disableAutoLogin();
                // The freshly inflated layout is used only to get the container's id, and replace
                // looks up a view with that id in the activity.
                View container = ResourceHelper.getInstance(getActivity()).inflateLayout("yn_game_sdk_container_layout")
                        .findViewWithTag("container");
                getActivity().getSupportFragmentManager().beginTransaction().replace(container.getId(), loginFragment).commit();
                return;
            }
            if (v == phoneRegisterText) {
                RegisterMobileFragment mobileFragment = new RegisterMobileFragment();
                View container = ResourceHelper.getInstance(getActivity()).inflateLayout("yn_game_sdk_container_layout")
                        .findViewWithTag("container");
                getActivity().getSupportFragmentManager().beginTransaction().replace(container.getId(), mobileFragment).commit();
                return;
            }
            if (v == registerButton) {
                account = accountEdit.getText().toString().trim();
                password = passwordEdit.getText().toString().trim();
                String confirm = passwordAgainEdit.getText().toString().trim();
                // Checks stop at the first failure, each with its own tip, in this order. First,
                // all three trimmed fields must have at least 6 characters; then the account's
                // first character, the password's characters and the account's characters are
                // checked. The two passwords must match last.
                if (account.length() < 6 || password.length() < 6 || confirm.length() < 6) {
                    YnUtil.showTip(getActivity(), "账号和密码不能少于6位");
                    return;
                }
                if (!YnUtil.isValidFirstChar(account)) {
                    YnUtil.showTip(getActivity(), "账号必须由字母开头");
                    return;
                }
                if (!YnUtil.isAWPwdFormat(password)) {
                    YnUtil.showTip(getActivity(), "密码只能为数字和字母");
                    return;
                }
                if (!YnUtil.isAWAccountFormat(account)) {
                    YnUtil.showTip(getActivity(), "账号只能为数字、字母和_");
                    return;
                }
                // Compared after trimming, so "abc123 " and "abc123" count as equal.
                if (!password.equals(confirm)) {
                    YnUtil.showTip(getActivity(), "前后密码不一致");
                    return;
                }
                // The state is set and the wait dialog shown before the request is sent, so the
                // dialog is up while it runs.
                GameState.getInstance().setLoginState(1008);
                showWaitDialog();
                // The answer comes back to this fragment through onResult.
                SdkRequestManager.getInstance().registerAccount(getActivity(), account, password, this);
                return;
            }
            if (v == quickRegisterButton) {
                isQuickRegister = true;
                // Unchecking the first eye box masks the password field through its
                // PasswordToggleListener, if it was showing.
                passwordEyeCheck.setChecked(false);
                // Masked placeholders stand in the form while the request runs;
                // RegisterResultRunnable puts the server's account and password in on success or
                // clears them on failure.
                accountEdit.setText("******");
                passwordEdit.setText("*********");
                passwordAgainEdit.setText("*********");
                accountEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                GameState.getInstance().setLoginState(1008);
                showWaitDialog();
                // Only a random password from YnUtil is sent; the account to show comes back in
                // the response.
                SdkRequestManager.getInstance().setPassword(getActivity(), YnUtil.getRandomPassword(), this);
                return;
            }
        }
    }

    /**
     * Upserts one row of table ynid_game keyed by account. An existing row gets a new game id,
     * login time and password; otherwise a row with the account is inserted. A null or closed
     * database is skipped.
     */
    private static void saveAccount(SQLiteDatabase database, String userName, String pwd) {
        if (database != null && database.isOpen()) {
            String sql = "account=?";
            Cursor cursor = database.query("ynid_game",
                    null,
                    sql,
                    new String[]{userName},
                    null,
                    null,
                    null);
            // Only whether a first row exists matters; if several rows share the account, the
            // update changes every one of them.
            if (cursor.moveToNext()) {
                ContentValues cv = new ContentValues();
                cv.put("game_id", GameState.getInstance().getInitRequest().getGameId());
                // Login time is stored in milliseconds since the epoch.
                cv.put("last_login_time", new Date().getTime());
                cv.put("game_pwd", pwd);
                database.update("ynid_game",
                        cv,
                        sql,
                        new String[]{userName});
            } else {
                ContentValues cv = new ContentValues();
                cv.put("game_id", GameState.getInstance().getInitRequest().getGameId());
                cv.put("last_login_time", new Date().getTime());
                cv.put("account", userName);
                cv.put("game_pwd", pwd);
                database.insert("ynid_game",
                        null,
                        cv);
            }
            // Only the cursor is closed here; the database stays open for the caller to close.
            cursor.close();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 关闭数据库
        if (dbHelper != null) {
            // Closes the writable database that finishRegister used through dbHelper.
            dbHelper.getWritableDatabase().close();
        }
    }

    @Override
    public void onResult(int resultCode, String msg, Map data) {
        super.onResult(resultCode, msg, data);
        // The wait dialog is dismissed at once. The result handling is posted with runOnUiThread
        // and is dropped if the fragment no longer has an activity.
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        if (getActivity() != null) {
            getActivity().runOnUiThread(new RegisterResultRunnable(this, resultCode, data, msg));
        }
    }

    /**
     * Gets the plain password, but both databases receive only its encrypted hex form.
     */
    void finishRegister(String userId, String account, String password, String sessionId, String idCardVerify) {
        GameState.getInstance().setUserId(userId);
        GameState.getInstance().setLoginName(account);
        GameState.getInstance().setSessionId(sessionId);
        // Encrypts with a fixed key; if encrypt returns null, the saved password is an empty
        // string.
        byte[] raw = YnUtil.encrypt(password, "jysdk");
        String encoded = "";
        if (raw != null) {
            encoded = YnUtil.parseByte2HexStr(raw);
        }
        // The extra copy is written only when storage reports as mounted and the database file
        // already exists under YnGameSdk/db in the app files directory; it is never created here.
        if (YnUtil.isSDMOUNTED()) {
            File filesDir = getActivity().getFilesDir();
            File sdkDir = new File(filesDir, "YnGameSdk/db");
            File sdkDb = new File(sdkDir, YN_GAME_SDK_DB);
            if (sdkDb.exists()) {
                SQLiteDatabase sqLiteDatabase = SQLiteDatabase.openOrCreateDatabase(sdkDb.getPath(), null);
                saveAccount(sqLiteDatabase,
                        account,
                        encoded);
                // This handle is opened only for the one write, so it is closed right after.
                if (sqLiteDatabase.isOpen()) {
                    sqLiteDatabase.close();
                }
            }
        }
        saveAccount(dbHelper.getWritableDatabase(), account, encoded);

        GameState.getInstance().setLoginState(10001);
        // The bind-phone dialog appears unless a per-account flag says not to show it. Either way
        // the flow reaches checkRealNameAndLogin.
        if (!YnUtil.getIsNotShowBindTag(getActivity(), account)) {
            new BindPhoneDialog(getActivity(), new BindVerifyCallback(this, account, userId, sessionId, idCardVerify)).show();
        } else {
            checkRealNameAndLogin(account, userId, sessionId, idCardVerify);
        }
    }

    /**
     * The real-name dialog is shown only when GameState holds no ID card and idCardVerify requires
     * it; otherwise completeLogin runs at once.
     */
    void checkRealNameAndLogin(String account, String userId, String sessionId, String idCardVerify) {
        String idCard = GameState.getInstance().getIdCard();
        if (TextUtils.isEmpty(idCard) && RealNameDialog.isRealNameRequired(idCardVerify)) {
            new RealNameDialog(getActivity(), idCardVerify, new RegisterRealNameCallback(this, account, userId, sessionId)).show();
            return;
        }
        completeLogin(account, userId, sessionId);
    }

    void completeLogin(String account, String userId, String sessionId) {
        BaseAdapter baseAdapter = GameState.getInstance().getAdapter();
        // Hands the built login account to the adapter under Platform_YN7725. AdapterLoginCallback
        // takes over when the adapter answers.
        baseAdapter.afterLoginSDK(getActivity(), GameSdkManager.buildLoginAccount(account, userId, sessionId), UnionPlatform.Platform_YN7725, new AdapterLoginCallback(this, baseAdapter));
    }
}
