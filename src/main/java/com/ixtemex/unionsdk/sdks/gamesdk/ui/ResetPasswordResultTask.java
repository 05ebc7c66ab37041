/*
 * Applies the reset-password result on the UI thread. On success it shows a tip and switches to
 * the login screen with the account passed along. It then encrypts and hex-encodes the new
 * password, and upserts account and password into up to two local databases through
 * FindPasswordFragment.saveAccountToDb. On failure it shows the server message.
 */
package com.ixtemex.unionsdk.sdks.gamesdk.ui;

import android.database.sqlite.SQLiteDatabase;

import com.ixtemex.unionsdk.database.DatabaseHelper;
import com.ixtemex.unionsdk.util.YnUtil;

import java.io.File;

final class ResetPasswordResultTask implements Runnable {
    final ResetPasswordCallback owner;
    private final int code;
    private final String message;

    ResetPasswordResultTask(ResetPasswordCallback owner, int code, String message) {
        this.owner = owner;
        this.code = code;
        this.message = message;
    }

    @Override
    public void run() {
        if (code == 1) {
            YnUtil.showTip(owner.owner.getActivity(), "重置密码成功");
            owner.owner.showLoginFragment(true);
            // showLoginFragment only schedules the fragment replacement with commit(), so this
            // fragment's fields can still be read here.
            String account = owner.owner.accountEdit.getText().toString().trim();
            // 重置密码成功之后，修改数据库内的密码
            String newPwd = owner.owner.newPasswordEdit.getText().toString().trim();
            byte[] encrypted = YnUtil.encrypt(newPwd, "jysdk");
            if (encrypted != null) {
                newPwd = YnUtil.parseByte2HexStr(encrypted);
            } else {
                // If encryption returns null, an empty password string is stored.
                newPwd = "";
            }
            // 首先尝试写入到应用私有目录下的 YnGameSdk/db 数据库
            if (YnUtil.isSDMOUNTED()) {
                File filesDir = owner.owner.getActivity().getFilesDir();
                File sdFile = new File(filesDir, "YnGameSdk/db");
                File path = new File(sdFile, "yngame_sdk.db");
                if (path.exists()) {
                    SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(path.getPath(), null);
                    FindPasswordFragment.saveAccountToDb(db, account, newPwd);
                    if (db.isOpen()) {
                        db.close();
                    }
                }
            }
            // 然后写入到数据库内去
            DatabaseHelper dbHelper = new DatabaseHelper(owner.owner.getActivity());
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            FindPasswordFragment.saveAccountToDb(db, account, newPwd);
            if (db.isOpen()) {
                db.close();
            }
        } else {
            YnUtil.showTip(owner.owner.getActivity(), message);
        }
    }
}
