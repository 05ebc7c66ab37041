/*
 * Opens a local SQLite database file and, the first time the file is created, builds one table of
 * game-account rows keyed by an auto-incrementing id.
 */
package com.ixtemex.unionsdk.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class DatabaseHelper extends SQLiteOpenHelper {
	public DatabaseHelper(Context context) {
		// Schema version 1 with no cursor factory; onCreate runs only when the database file does
		// not exist yet.
		super(context, "yngame_sdk.db", null, 1);
	}

	@Override
	public final void onCreate(SQLiteDatabase database) {
		database.execSQL("CREATE TABLE IF NOT EXISTS ynid_game(id INTEGER PRIMARY KEY AUTOINCREMENT,account text,game_id INTEGER,last_login_time text,game_pwd text);");
	}

	@Override
	public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
	}
}
