/*
 * Drives the account login screen. onResume merges saved accounts from two SQLite stores into
 * accountList, sorts it newest first and posts the auto-fill task. onClick handles each control
 * behind a 500 ms debounce and sends checked credentials or a quick-login request, with this
 * fragment as the callback. onResult closes the wait dialog and hands the outcome to a UI-thread
 * runnable. The remaining helpers save the account, run the real-name or prompt dialogs and pass
 * the session to the platform adapter. Failures and cancellation set a global login state and go
 * to the registered listener.
 */
package com.ixtemex.unionsdk.sdks.gamesdk.ui;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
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
import com.ixtemex.unionsdk.resource.common.StringTable;
import com.ixtemex.unionsdk.sdks.gamesdk.bean.AccountInfo;
import com.ixtemex.unionsdk.sdks.gamesdk.dialog.GameSdkManager;
import com.ixtemex.unionsdk.sdks.gamesdk.dialog.GameState;
import com.ixtemex.unionsdk.sdks.gamesdk.dialog.LoginPromptDialog;
import com.ixtemex.unionsdk.sdks.gamesdk.dialog.RealNameDialog;
import com.ixtemex.unionsdk.sdks.gamesdk.gift.PopupAdapter;
import com.ixtemex.unionsdk.sdks.gamesdk.request.SdkRequestManager;
import com.ixtemex.unionsdk.util.YnLog;
import com.ixtemex.unionsdk.util.VoidCallback;
import com.ixtemex.unionsdk.util.YnUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**登录界面
 */
public final class LoginFragment extends BaseSdkFragment implements View.OnClickListener, AdapterView.OnItemClickListener {
    private ImageView deleteAccountIcon;
    private ImageView moreAccountIcon;
    private CheckBox autoLoginCheckBox;
    private CheckBox eyeCheckBox;
    private ScrollView scrollContent;
    private TextView quickRegisterView;
    private TextView findPasswordView;
    private Button registerButton;
    private Button quickLoginButton;
    /**
     * Package-visible because the auto-fill and password-visibility listeners read and write these
     * fields directly.
     */
    EditText accountEditText;
    EditText passwordEditText;
    Button loginButton;
    /**
     * Created anew by each showWaitDialog call and dismissed in onResult if it is still showing.
     */
    Dialog waitDialog;
    /**
     * The older account store in the app files directory. It is opened in onResume only when its
     * file exists, so it can stay null; saveAccount ignores a null or closed database.
     */
    SQLiteDatabase database;
    private String accountName;
    private String accountPassword;
    /**
     * One entry per account name, sorted by last login time with the newest first. It is cleared
     * and rebuilt on every onResume and read by the popup adapter, onItemClick and the auto-fill
     * runnable.
     */
    ArrayList accountList = new ArrayList();
    /**
     * The second account store. Each onResume closes the previous helper and makes a new one;
     * saveEncryptedAccount needs it set.
     */
    DatabaseHelper userDbHelper;
    /**
     * Set in onDestroy and checked before onResume posts the auto-fill task.
     */
    private boolean destroyed = false;
    /**
     * Only stops the automatic login click; the form is still filled.
     */
    boolean autoLoginDisabled = false;
    private PopupWindow accountPopup;
    /**
     * Time in milliseconds of the last click onClick accepted, used for its 500 ms debounce.
     */
    private long lastClickTime = 0;
    /**
     * Set by the quick-login button and cleared through resetQuickLoginMode or endQuickLogin.
     */
    boolean quickLoginMode = false;
    /**
     * Filled from the arguments in onCreate. The auto-fill task writes it into the account field
     * once and then resets it to empty.
     */
    String resetAccountName = "";

    /**
     * Static so that code holding only a fragment reference can leave quick-login mode.
     */
    static void resetQuickLoginMode(LoginFragment fragment) {
        fragment.quickLoginMode = false;
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        // 装载本 fragment 所使用的布局
        super.loadResources(savedInstanceState, "yn_game_sdk_fragment_login_layout");
        ((YnGameSDKAcitivity) this.getActivity()).setFragmentType(11);
        // Bundle.getString returns null for a missing key, so resetAccountName can be null here as
        // well as empty.
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            this.resetAccountName = arguments.getString("iS_RESET_SUCCESS");
        } else {
            this.resetAccountName = "";
        }

    }

    /**用于获取控件，依据资源类型不同，做不同的处理
     */
    @Override
    public final void initViews(View containerView) {
        super.initViews(containerView);
        // 1、通过 Tag（传入资源 key）获取到实例
        ImageView logoImageView = (ImageView) containerView.findViewWithTag("login_fragment_logo_im");
        deleteAccountIcon = (ImageView) containerView.findViewWithTag("login_fragment_delete_im");
        ImageView userImageView = (ImageView) containerView.findViewWithTag("login_fragment_et_user_im");
        ImageView lockImageView = (ImageView) containerView.findViewWithTag("login_fragment_et_lock");
        moreAccountIcon = (ImageView) containerView.findViewWithTag("login_fragment_more_account_im");
        eyeCheckBox = (CheckBox) containerView.findViewWithTag("login_fragment_eye_ck");
        autoLoginCheckBox = (CheckBox) containerView.findViewWithTag("login_fragment_autologin_ck");
        scrollContent = (ScrollView) containerView.findViewWithTag("login_fragment_content_sl");
        quickRegisterView = (TextView) containerView.findViewWithTag("login_fragment_quickregister_tv");
        accountEditText = (EditText) containerView.findViewWithTag("login_fragment_account_et");
        passwordEditText = (EditText) containerView.findViewWithTag("login_fragment_password_et");
        findPasswordView = (TextView) containerView.findViewWithTag("login_fragment_findpassword_tv");
        loginButton = (Button) containerView.findViewWithTag("login_fragment_login_btn");
        registerButton = (Button) containerView.findViewWithTag("login_fragment_register_btn");
        quickLoginButton = (Button) containerView.findViewWithTag("login_fragment_quick_btn");
        // 2、通过实例字段，传入资源 key 设置 Drawable
        this.setImageFromResource(logoImageView, "yn_logo");
        this.setImageFromResource(deleteAccountIcon, "yn_title_delete");
        this.setImageFromResource(userImageView, "yn_et_user");
        this.setImageFromResource(lockImageView, "yn_et_lock");
        this.setImageFromResource(moreAccountIcon, "yn_arrow_down");
        // Each checkbox gets a state drawable built from an unchecked image key and a checked
        // image key.
        SdkViewUtils.setBackground(autoLoginCheckBox, resources.getCheckedDrawable("yn_checkbox_bg_n", "yn_checkbox_bg_p"));
        SdkViewUtils.setBackground(eyeCheckBox, resources.getCheckedDrawable("yn_eye_gray", "yn_light_eye"));
        this.setBackgroundResource(scrollContent, "yn_login_bg_default");
        this.setBackgroundSelector(loginButton, "yn_dr_common_button_orange_bg");
        deleteAccountIcon.setOnClickListener(this);
        moreAccountIcon.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        quickLoginButton.setOnClickListener(this);
        findPasswordView.setOnClickListener(this);
        quickRegisterView.setOnClickListener(this);
        // The listener is attached before setChecked(true). If the box starts unchecked, checking
        // it here fires the listener and stores true in the preference.
        autoLoginCheckBox.setOnCheckedChangeListener(new AutoLoginListener(this));
        autoLoginCheckBox.setChecked(true);
        eyeCheckBox.setOnCheckedChangeListener(new LoginPasswordVisibilityListener(this));
    }

    static void saveAutoLoginSetting(Context context, boolean autoLogin) {
        // Mode 0 is the private mode. commit writes synchronously, so the value is saved before
        // the checkbox callback returns.
        SharedPreferences.Editor editor = context.getSharedPreferences("yn_game_sdk_sdk_settings", 0).edit();
        editor.putBoolean("is_auto_login", autoLogin);
        editor.commit();
    }

    static Boolean isAutoLoginEnabled(Context context) {
        // A key that was never written counts as enabled.
        return context.getSharedPreferences("yn_game_sdk_sdk_settings", 0).getBoolean("is_auto_login", true);
    }

    /**
     * Static bridge so the auto-fill runnable can reach the private fillAccount.
     */
    static void fillAccountFields(LoginFragment fragment, String account, String encryptedPassword) {
        fragment.fillAccount(account, encryptedPassword);
    }

    private void fillAccount(String account, String encryptedPassword) {
        String decryptedPassword = "";
        // Stored passwords are hex strings of encrypted bytes, the form saveEncryptedAccount
        // writes. The hex is parsed and then decrypted with the same fixed key. A null, blank,
        // unparsable or undecryptable value leaves the password field empty, while the account is
        // still filled.
        if (encryptedPassword != null && encryptedPassword.trim().length() > 0) {
            byte[] bytesPassword = YnUtil.parseHexStr2Byte(encryptedPassword);
            if (bytesPassword != null) {
                byte[] decryptedBytesPassword = YnUtil.decrypt(bytesPassword, "jysdk");
                if (decryptedBytesPassword != null) {
                    decryptedPassword = new String(decryptedBytesPassword);
                }
            }
        }

        passwordEditText.setText(decryptedPassword);
        // account must not be null, because it is trimmed without a check; callers pass values
        // from the account column.
        accountEditText.setText(account.trim());
    }

    /**
     * 禁止本界面自动登录
     */
    public final void disableAutoLogin() {
        this.autoLoginDisabled = true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // 再次显示时，先关闭上次打开的数据库
        if (this.database != null && this.database.isOpen()) {
            this.database.close();
        }
        // Closing the old helper before making a new one keeps one open helper per fragment across
        // repeated resumes.
        if (this.userDbHelper != null) {
            this.userDbHelper.close();
        }
        this.userDbHelper = new DatabaseHelper(this.getActivity());
        // Keyed by account name, so an account present in both stores shows up once; the row read
        // last wins.
        HashMap accountMap = new HashMap();
        AccountInfo accountInfo;
        // The older store is used only when YnUtil.isSDMOUNTED() reports true; otherwise only the
        // helper's store supplies accounts.
        if (YnUtil.isSDMOUNTED()) {
            File filesDir = this.getActivity().getFilesDir();
            File sdkDir = new File(filesDir, "YnGameSdk/db");
            File oldSdkFileDB = new File(sdkDir, "yngame_sdk.db");
            // An empty database file is created only when this call makes the directory. If the
            // directory already exists but the file does not, the older store is skipped.
            if (!sdkDir.exists() && sdkDir.mkdirs() && !oldSdkFileDB.exists()) {
                try {
                    oldSdkFileDB.createNewFile();
                } catch (IOException ex) {
                    YnLog.e(ex.getMessage(), ex);
                }
            }

            if (oldSdkFileDB.exists()) {
                this.database = SQLiteDatabase.openOrCreateDatabase(oldSdkFileDB.getPath(), null);
                // Creating the table when it is absent lets the query below run on a freshly
                // created empty file.
                this.database.execSQL("CREATE TABLE IF NOT EXISTS ynid_game(id INTEGER PRIMARY KEY AUTOINCREMENT,account text,game_id INTEGER,last_login_time text,game_pwd text);");
                if (this.database.isOpen()) {
                    Cursor cursor = this.database.query("ynid_game", null, null, null, null, null, "last_login_time DESC");
                    while (cursor.moveToNext()) {
                        String account = cursor.getString(cursor.getColumnIndex("account"));
                        int gameId = cursor.getInt(cursor.getColumnIndex("game_id"));
                        String pwd = cursor.getString(cursor.getColumnIndex("game_pwd"));
                        String lastLoginTime = cursor.getString(cursor.getColumnIndex("last_login_time"));
                        // Each row from the older store is also upserted into the helper's store
                        // by account name, so the helper store already holds these rows when it is
                        // read next.
                        accountMap.put(account, createAccount(account, gameId, pwd, lastLoginTime));
                        saveAccount(this.userDbHelper.getWritableDatabase(), account, pwd, gameId, lastLoginTime);
                    }

                    cursor.close();
                }
            }
        }

        SQLiteDatabase db = this.userDbHelper.getWritableDatabase();
        if (db.isOpen()) {
            Cursor cursor = db.query("ynid_game", null, null, null, null, null, "last_login_time DESC");
            while (cursor.moveToNext()) {
                String account = cursor.getString(cursor.getColumnIndex("account"));
                int gameId = cursor.getInt(cursor.getColumnIndex("game_id"));
                String loginTime = cursor.getString(cursor.getColumnIndex("last_login_time"));
                String pwd = cursor.getString(cursor.getColumnIndex("game_pwd"));
                accountMap.put(account, createAccount(account, gameId, pwd, loginTime));
                // Copies each helper row back into the older store. saveAccount ignores a null or
                // closed database, so this does nothing when the older store was not opened.
                saveAccount(this.database, account, pwd, gameId, loginTime);
            }

            cursor.close();
        }

        // HashMap iteration order is arbitrary, so the list is sorted below even though both
        // queries were ordered by time.
        Iterator iterator = accountMap.keySet().iterator();
        accountList.clear();
        while (iterator.hasNext()) {
            String account = (String) iterator.next();
            accountInfo = (AccountInfo) accountMap.get(account);
            accountList.add(accountInfo);
        }

        AccountComparator comparator = new AccountComparator(this);
        Collections.sort(accountList, comparator);
        // Posting keeps the form fill and any automatic click on the UI thread. It is skipped when
        // the fragment is detached or already destroyed.
        if (this.getActivity() != null && !destroyed) {
            getActivity().runOnUiThread(new AccountAutoFillRunnable(this));
        }
    }

    private static AccountInfo createAccount(String account, int gameId, String pwd, String lastLoginTime) {
        AccountInfo accountInfo = new AccountInfo();
        accountInfo.setGameId(gameId);
        accountInfo.setAccount(account);
        accountInfo.setPassword(pwd);
        accountInfo.setLastLoginTime(lastLoginTime);
        return accountInfo;
    }

    /**
     * Upserts by account name. If a row exists, game id, time and password are updated in every
     * row with that account; otherwise a new row is inserted.
     */
    private static void saveAccount(SQLiteDatabase database, String account, String pwd, int gameId, String lastLoginTime) {
        if (database != null && database.isOpen()) {
            Cursor cursor = database.query("ynid_game", null, "account=?", new String[]{account}, null, null, null);
            if (cursor.moveToNext()) {
                ContentValues cv = new ContentValues();
                cv.put("game_id", gameId);
                cv.put("last_login_time", lastLoginTime);
                cv.put("game_pwd", pwd);
                database.update("ynid_game", cv, "account=?", new String[]{account});
            } else {
                ContentValues cv = new ContentValues();
                cv.put("game_id", gameId);
                cv.put("last_login_time", lastLoginTime);
                cv.put("account", account);
                cv.put("game_pwd", pwd);
                database.insert("ynid_game", null, cv);
            }

            cursor.close();
        }
    }

    static void saveEncryptedAccount(LoginFragment fragment, String account, String password) {
        // Hex-encodes the encrypted password, or uses an empty string when encryption returns
        // null. The current time is stored as a millisecond decimal string, which
        // AccountComparator parses, so this account sorts first on the next load. The same row
        // goes to both stores; a null older store is skipped.
        byte[] encryptedBytes = YnUtil.encrypt(password, "jysdk");
        String encryptedPassword;
        if (encryptedBytes != null) {
            encryptedPassword = YnUtil.parseByte2HexStr(encryptedBytes);
        } else {
            encryptedPassword = "";
        }
        int gameId = GameState.getInstance().getInitRequest().getGameId();
        String loginTime = String.valueOf(new Date().getTime());
        saveAccount(fragment.database, account, encryptedPassword, gameId, loginTime);
        saveAccount(fragment.userDbHelper.getWritableDatabase(), account, encryptedPassword, gameId, loginTime);
    }

    /**
     * setCancelable(false) stops the back key from closing it. It goes away through the cancel
     * button's listener or through onResult.
     */
    private void showWaitDialog() {
        //叠加在原来界面上的全屏对话框，需要设置 style
        this.waitDialog = new Dialog(this.getActivity(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        ResourceHelper resourceHelper = ResourceHelper.getInstance(this.getActivity());
        View layout = resourceHelper.inflateLayout("yn_custom_login_wait_dialog");
        // 此处的 contentLayout 用于设置背景图片
        RelativeLayout contentLayout = (RelativeLayout) layout.findViewWithTag("yn_login_dialog_content_rl");
        Button cancelButton = (Button) layout.findViewWithTag("yn_login_cancel_bt");
        this.setBackgroundSelector(cancelButton, "yn_dr_common_button_orange_bg");
        this.setBackgroundSelector(contentLayout, "yn_dr_common_button_light_gray_bg");
        cancelButton.setOnClickListener(new DismissDialogClickListener(this));
        this.waitDialog.setContentView(layout);
        this.waitDialog.setCancelable(false);
        this.waitDialog.show();
    }

    @Override
    public final void onClick(View v) {
        // Clicks within 500 ms of the last accepted click are dropped. For example, after a click
        // accepted at t=1000, a click at 1400 is ignored and one at 1501 is handled.
        if (System.currentTimeMillis() - lastClickTime > 500L) {
            lastClickTime = System.currentTimeMillis();
            if (v == this.deleteAccountIcon) {
                // Closing the screen counts as a cancelled login. The state is set to 10003 and
                // the user name, user id and id card in GameState are cleared before the listener
                // is told and the activity finishes.
                GameState.getInstance().setLoginState(10003);
                GameState.getInstance().setLoginName("");
                GameState.getInstance().setUserId("");
                GameState.getInstance().setIdCard("");
                UsListener listener = UsLocalSaveHelper.getInstance().getUsListener();
                String loginPlatform = UsLocalSaveHelper.getInstance().getLoginPlatform();
                if (listener != null) {
                    listener.onLoginFailed(loginPlatform, 2, GameSDKStateCode.JYFUSIONSDK_LOGIN_CANCEL , "登录取消");
                }

                getActivity().finish();
            } else if (v == this.loginButton) {
                // Both values are trimmed first, so surrounding spaces do not count toward the
                // six-character minimum and are not sent.
                this.accountName = this.accountEditText.getText().toString().trim();
                this.accountPassword = this.passwordEditText.getText().toString().trim();
                // Rules are checked in order: both lengths, then the password characters, then the
                // account characters. Only the first rule that fails is shown.
                if (accountPassword.length() >= 6 && accountName.length() >= 6) {
                    if (!YnUtil.isAWPwdFormat(this.accountPassword)) {
                        YnUtil.showTip(getActivity(), "密码只能为数字和字母");
                    } else if (!YnUtil.isAWAccountFormat(this.accountName)) {
                        YnUtil.showTip(getActivity(), "账号只能为数字、字母和_");
                    } else {
                        // State 1008 is set and the wait dialog shown before the request. The
                        // reply comes back to this fragment through onResult.
                        GameState.getInstance().setLoginState(1008);
                        this.showWaitDialog();
                        SdkRequestManager.getInstance().loginAccount(this.getActivity(), this.accountName, this.accountPassword, this);
                    }
                } else {
                    YnUtil.showTip(getActivity(), "账号和密码不能少于6位");
                }
            } else if (v == this.registerButton) {
                // 1、创建新的 Fragment
                RegisterFragment fragment = new RegisterFragment();
                // 2、找到容器的ID 并传入新的 fragment对象 （这是个资源key）
                ResourceHelper resourceHelper = ResourceHelper.getInstance(this.getActivity());
                // The container layout is inflated only to read the container view's id. The
                // transaction replaces whatever fragment the activity holds under that id.
                View layout = resourceHelper.inflateLayout("yn_game_sdk_container_layout");
                View container = layout.findViewWithTag("container");
                // v4
                android.support.v4.app.FragmentTransaction ft = this.getActivity().getSupportFragmentManager().beginTransaction();
                ft.replace(container.getId(), fragment);
                ft.commit();
            } else if (v == this.moreAccountIcon) {
                // With no saved accounts, a tip is shown instead of an empty popup.
                if ((this.accountList.size()) <= 0) {
                    YnUtil.showTip(getActivity(), StringTable.getString("yn_no_reg_account"));
                } else {
                    FragmentActivity activity = getActivity();
                    accountPopup = new PopupWindow(activity);
                    ResourceHelper resourceHelper = ResourceHelper.getInstance(this.getActivity());
                    View popView = resourceHelper.inflateLayout("yn_popwin_list_layout");
                    ListView popList = (ListView) popView.findViewWithTag("pop_list");
                    popList.setOnItemClickListener(this);
                    popList.setBackgroundColor(Color.WHITE);
                    PopupAdapter popupAdapter = new PopupAdapter(activity, accountList);
                    popList.setAdapter(popupAdapter);
                    DisplayMetrics metrics = new DisplayMetrics();
                    getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
                    float density = this.getResources().getDisplayMetrics().density;
                    // Sizes are in dp scaled by density: 275 dp wide and 50 dp per row, with at
                    // most three rows. For example, at density 2.0, five accounts give 550 x 300
                    // px and two accounts give 550 x 200 px.
                    int width = (int) (275 * density);
                    int rowHeight = (int) (50 * density);
                    int count = accountList.size();
                    int maxShow = 3;
                    int height = 0;
                    if (count > maxShow) {
                        height = rowHeight * maxShow;
                    } else {
                        height = rowHeight * count;
                    }

                    accountPopup.setWidth(width);
                    accountPopup.setHeight(height);
                    accountPopup.setContentView(popView);
                    accountPopup.setBackgroundDrawable(ResourceHelper.getInstance(this.getActivity()).getDrawable("yn_btn_white", true));
                    // With a background drawable set, focusable plus outside-touchable lets a tap
                    // outside close the popup. Tapping a row goes to onItemClick.
                    accountPopup.setFocusable(true);
                    accountPopup.setTouchable(true);
                    accountPopup.setOutsideTouchable(true);
                    accountPopup.showAsDropDown(this.accountEditText, 0, 0);
                }
            } else if (v == this.quickLoginButton) {
                // Quick login puts placeholder text into both fields and masks them. Unchecking
                // the eye box first makes its listener mask the password too. A random password is
                // then sent with setPassword, and the result arrives in onResult.
                quickLoginMode = true;
                eyeCheckBox.setChecked(false);
                accountEditText.setText("******");
                passwordEditText.setText("*********");
                accountEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                passwordEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                GameState.getInstance().setLoginState(1008);
                this.showWaitDialog();
                String pwd = YnUtil.getRandomPassword();
                SdkRequestManager.getInstance().setPassword(this.getActivity(), pwd, this);
            } else if (v == this.findPasswordView) {
                // Same replace pattern as the register button, this time showing the find-password
                // screen.
                FindPasswordFragment fragment = new FindPasswordFragment();
                ResourceHelper resourceHelper = ResourceHelper.getInstance(this.getActivity());
                View layout = resourceHelper.inflateLayout("yn_game_sdk_container_layout");
                View container = layout.findViewWithTag("container");
                android.support.v4.app.FragmentTransaction ft = this.getActivity().getSupportFragmentManager().beginTransaction();
                ft.replace(container.getId(), fragment);
                ft.commit();
            } else if (v == this.quickRegisterView) {
                // 1、创建新的 Fragment
                RegisterFragment fragment = new RegisterFragment();
                // 2、找到容器的ID 并传入新的 fragment对象 （这是个资源key）
                ResourceHelper resourceHelper = ResourceHelper.getInstance(this.getActivity());
                // Opens the same register screen as the register button.
                View layout = resourceHelper.inflateLayout("yn_game_sdk_container_layout");
                View container = layout.findViewWithTag("container");
                // v4
                android.support.v4.app.FragmentTransaction ft = this.getActivity().getSupportFragmentManager().beginTransaction();
                ft.replace(container.getId(), fragment);
                ft.commit();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Marks the fragment destroyed and closes both stores. onDestroyView already runs the same
        // closes earlier in teardown, and the isOpen check keeps the older store from being closed
        // twice.
        this.destroyed = true;
        if (this.database != null && this.database.isOpen()) {
            this.database.close();
        }

        if (this.userDbHelper != null) {
            this.userDbHelper.getWritableDatabase().close();
        }

    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        if (this.accountPopup != null) {
            // A position past the end of the list fills nothing, but the popup still closes.
            if (this.accountList.size() > position) {
                AccountInfo accountInfo = (AccountInfo) this.accountList.get(position);
                // The stored password is decrypted by fillAccount, the same way as in auto-fill.
                this.fillAccount(accountInfo.getAccount(), accountInfo.getPassword());
            }

            accountPopup.dismiss();
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (this.database != null && this.database.isOpen()) {
            this.database.close();
        }

        if (this.userDbHelper != null) {
            this.userDbHelper.getWritableDatabase().close();
        }

    }

    @Override
    public final void onResult(int status, String statusInfo, Map data) {
        super.onResult(status, statusInfo, data);
        // The wait dialog is closed before anything else. The result is then handled on the UI
        // thread, or dropped when the fragment is detached.
        if (this.waitDialog != null && waitDialog.isShowing()) {
            this.waitDialog.dismiss();
        }

        if (this.getActivity() != null) {
            this.getActivity().runOnUiThread(new LoginResultRunnable(this, status, data, statusInfo));
        }
    }

    // 需要时先弹出提示框，关闭后再走渠道登录
    static void onAccountLoginSuccess(LoginFragment fragment, String account, String userId, String sessionId, String promptData) {
        // The prompt dialog appears only when GameState has no user id yet and shouldShow accepts
        // the data. Otherwise the platform login starts at once. loginSuccess passes null prompt
        // data.
        if (TextUtils.isEmpty(GameState.getInstance().getUserId())
                && LoginPromptDialog.shouldShow(promptData)) {
            new LoginPromptDialog(fragment.getActivity(), promptData, new LoginPromptCallback(fragment, account, userId, sessionId)).show();
        } else {
            fragment.startSdkLogin(account, userId, sessionId);
        }
    }

    /**
     * 提示框关闭后继续渠道登录
     */
    static final class LoginPromptCallback implements VoidCallback {
        /**
         * Holds the login result so the platform login can go on after the prompt dialog closes.
         */
        private final LoginFragment fragment;
        private final String account;
        private final String userId;
        private final String sessionId;

        LoginPromptCallback(LoginFragment fragment, String account, String userId, String sessionId) {
            this.fragment = fragment;
            this.account = account;
            this.userId = userId;
            this.sessionId = sessionId;
        }

        @Override
        public void call() {
            // Continues with the account, user id and session captured when the prompt was opened.
            runSdkLogin(fragment, account, userId, sessionId);
        }
    }

    // 一键登录结束，恢复普通登录状态
    void endQuickLogin() {
        resetQuickLoginMode(this);
    }

    // 保存登录成功的账号和密码
    void saveLoggedInAccount(String account, String password) {
        // Saving with the current time puts this account first in the list the next time it loads.
        saveEncryptedAccount(this, account, password);
    }

    void loginFailed(String message) {
        YnUtil.showTip(getActivity(), message);
        // Shows the message as a tip and reports the same message to the listener as a failure.
        notifyLoginFailed(message);
    }

    // 服务器要求实名时先弹实名框，关闭后再登录
    void realNameValidate(String account, String userId, String sessionId, String idCardVerify) {
        // The real-name dialog is shown only when GameState records no id card and the server flag
        // requires it; its callback gets the account, user id and session. Otherwise loginSuccess
        // runs at once.
        if (TextUtils.isEmpty(GameState.getInstance().getIdCard()) && RealNameDialog.isRealNameRequired(idCardVerify)) {
            new RealNameDialog(getActivity(), idCardVerify, new VerifyCallback(this, account, userId, sessionId)).show();
        } else {
            loginSuccess(account, userId, sessionId);
        }
    }

    void loginSuccess(String account, String userId, String sessionId) {
        onAccountLoginSuccess(this, account, userId, sessionId, null);
    }

    static void runSdkLogin(LoginFragment fragment, String account, String userId, String sessionId) {
        // Static bridge so callbacks holding only the fragment can start the platform login.
        fragment.startSdkLogin(account, userId, sessionId);
    }

    private void startSdkLogin(String account, String userId, String sessionId) {
        BaseAdapter adapter = GameState.getInstance().getAdapter();
        // Builds the login account from account, user id and session, then hands it to the adapter
        // stored in GameState. LoginAdapterCallback receives the adapter's answer, and the adapter
        // must already be set in GameState.
        adapter.afterLoginSDK(this.getActivity(), GameSdkManager.buildLoginAccount(account, userId, sessionId), UnionPlatform.Platform_YN7725, new LoginAdapterCallback(this, adapter));
    }

    static void notifyLoginFailed(String message) {
        // State 10002 is set even when no listener is registered.
        GameState.getInstance().setLoginState(10002);
        UsListener listener = UsLocalSaveHelper.getInstance().getUsListener();
        String loginPlatform = UsLocalSaveHelper.getInstance().getLoginPlatform();
        if (listener != null) {
            listener.onLoginFailed(loginPlatform, 2, GameSDKStateCode.JYFUSIONSDK_LOGIN_FAIL, message);
        }
    }

}
