/*
 * Host activity for the SDK screens. onCreate pushes itself onto ActivityStack and merges saved
 * accounts from two ynid_game tables: an optional database file under the files directory and the
 * DatabaseHelper database. It then inflates the container layout and, if the container is empty,
 * adds the fragment chosen by the fragment_type extra. Fragments update fragmentType through
 * setFragmentType, and onKeyDown uses it to decide whether back cancels the login. onDestroy
 * unregisters the activity and closes both databases.
 */
package com.ixtemex.unionsdk.sdks.gamesdk.ui;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;

import com.ixtemex.unionsdk.database.DatabaseHelper;
import com.ixtemex.unionsdk.define.GameSDKStateCode;
import com.ixtemex.unionsdk.helper.UsLocalSaveHelper;
import com.ixtemex.unionsdk.listener.UsListener;
import com.ixtemex.unionsdk.resource.common.ResourceHelper;
import com.ixtemex.unionsdk.sdks.gamesdk.dialog.GameState;
import com.ixtemex.unionsdk.sdks.gamesdk.bean.AccountInfo;
import com.ixtemex.unionsdk.util.ActivityStack;
import com.ixtemex.unionsdk.util.YnUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 放置fragment的容器，给fragment提供相应的context和功能。
 * */
public class YnGameSDKAcitivity extends FragmentActivity {

    /**
     * Starts at 11. onCreate replaces it with the intent extra, and fragments change it through
     * setFragmentType.
     */
    private int fragmentType = 11;
    private Activity activity;
    private DatabaseHelper dbHelper;
    /**
     * File database handle. It stays open after onCreate until onDestroy.
     */
    private SQLiteDatabase database;
    /**
     * Saved accounts merged from both databases, with one entry per account name.
     */
    private ArrayList accounts = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.push(this);
        activity = this;
        dbHelper = new DatabaseHelper(activity);

        // Keyed by account, so a name found in both sources gives one entry. The DatabaseHelper
        // rows are put second and overwrite the file's.
        Map map = new HashMap();

        if(YnUtil.isSDMOUNTED()) {
            File root = getFilesDir();
            File dir = new File(root, "YnGameSdk/db");
            File file = new File(dir, "yngame_sdk.db");
            if(file.exists()) {
                database = SQLiteDatabase.openOrCreateDatabase(file.getPath(), null);
                // Creating the table if missing lets the query below run even on a file without
                // it.
                database.execSQL("CREATE TABLE IF NOT EXISTS ynid_game(id INTEGER PRIMARY KEY AUTOINCREMENT,account text,game_id INTEGER,last_login_time text,game_pwd text);");

                if(database.isOpen()) {
                    // Rows come newest first, but the HashMap drops that order, so accounts is not
                    // sorted by login time.
                    Cursor cursor = database.query("ynid_game", null, null, null, null, null, "last_login_time DESC");
                    while (cursor.moveToNext()) {
                        String account = cursor.getString(cursor.getColumnIndex("account"));

                        AccountInfo info = createAccount(account, cursor.getInt(cursor.getColumnIndex("game_id")), cursor.getString(cursor.getColumnIndex("game_pwd")), cursor.getString(cursor.getColumnIndex("last_login_time")));
                        map.put(account, info);
                    }
                    cursor.close();
                }
            }
        }

        SQLiteDatabase sdb = dbHelper.getWritableDatabase();
        if(sdb.isOpen()) {
            Cursor cursor = sdb.query("ynid_game", null, null, null, null, null, "last_login_time DESC");
            while (cursor.moveToNext()) {
                String account = cursor.getString(cursor.getColumnIndex("account"));
                int gameId = cursor.getInt(cursor.getColumnIndex("game_id"));
                String lastLoginTime = cursor.getString(cursor.getColumnIndex("last_login_time"));
                map.put(account, createAccount(account, gameId, cursor.getString(cursor.getColumnIndex("game_pwd")), lastLoginTime));
            }
            cursor.close();
        }

        accounts.clear();
        // Only the size of accounts is used below.
        for (Iterator iter = map.keySet().iterator(); iter.hasNext(); ) {
            String key = (String) iter.next();
            accounts.add(map.get(key));
        }

        ResourceHelper helper = ResourceHelper.getInstance(this);
        View containerView = helper.inflateLayout("yn_game_sdk_container_layout");
        View container = containerView.findViewWithTag("container");
        setContentView(containerView);

        // A missing extra falls back to 11.
        fragmentType = getIntent().getIntExtra("fragment_type", 11);

        if (getSupportFragmentManager().findFragmentById(container.getId()) == null) {
            Fragment f;
            // Each listed type adds one fragment. An unlisted type adds nothing and leaves the
            // container empty.
            switch (fragmentType) {
                case 13:
                    f = new RegisterFragment();
                    getSupportFragmentManager().beginTransaction().add(container.getId(), f).commit();
                    break;
                case 14:
                    f = new HelpFragment();
                    getSupportFragmentManager().beginTransaction().add(container.getId(), f).commit();
                    break;
                case 15:
                    f = new GiftListFragment();
                    getSupportFragmentManager().beginTransaction().add(container.getId(), f).commit();
                    break;
                case 16:
                    f = new UsersFragment();
                    getSupportFragmentManager().beginTransaction().add(container.getId(), f).commit();
                    break;
                case 11:
                    Fragment loginFragment;
                    // Opens LoginFragment when at least one saved account exists, otherwise
                    // RegisterFragment. For example, empty tables lead to registration.
                    if(accounts.size() > 0) {
                        loginFragment = new LoginFragment();
                    }else {
                        loginFragment = new RegisterFragment();
                    }
                    getSupportFragmentManager().beginTransaction().add(container.getId(), loginFragment).commit();
                    break;
                case 17:
                    f = new BindPhoneFragment();
                    Bundle args = new Bundle();
                    args.putBoolean("iS_FINISH", true);
                    f.setArguments(args);
                    getSupportFragmentManager().beginTransaction().add(container.getId(), f).commit();
                    break;
            }
        }
    }

    public final void setFragmentType(int fragmentType) {
        this.fragmentType = fragmentType;
    }

    private static AccountInfo createAccount(String account, int gameId, String gamePwd, String time) {
        AccountInfo info = new AccountInfo();
        info.setGameId(gameId);
        info.setAccount(account);
        info.setPassword(gamePwd);
        info.setLastLoginTime(time);
        return info;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back on type 11, 13 or 20 sets state 10003, reports a cancel to the listener if one is
        // set, and finishes every activity in ActivityStack. It returns false without calling
        // super. Other types get normal back handling.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            switch (fragmentType) {
                case 11:
                case 13:
                case 20:
                    GameState.getInstance().setLoginState(10003);
                    UsListener listener = UsLocalSaveHelper.getInstance().getUsListener();
                    String loginPlatform = UsLocalSaveHelper.getInstance().getLoginPlatform();
                    if(listener != null) {
                        listener.onLoginFailed(loginPlatform, 2, GameSDKStateCode.JYFUSIONSDK_LOGIN_CANCEL, "登录取消");
                    }
                    ActivityStack.finishAll();
                    return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this activity from ActivityStack's list, undoing the push in onCreate.
        ActivityStack.activities.remove(this);
        if(database != null && database.isOpen()) {
            database.close();
        }

        // The file database is closed only if it was opened.
        if(dbHelper != null) {
            dbHelper.getWritableDatabase().close();
        }
    }
}
