/*
 * SQLiteOpenHelper that runs one caller-supplied CREATE statement when its database file is first
 * created, and does nothing on version upgrades.
 */
package com.garteno.wanyuehui.sqlite_util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelpter extends SQLiteOpenHelper {

	private String createSql = "";
	private static final String dbName = "";	

	public DBHelpter(Context context) {
		super(context, dbName, null, 1);
	}

	public DBHelpter(Context context, String name, SQLiteDatabase.CursorFactory factory,
			int version, String _createSql) {
		super(context, name, factory, version);
		createSql = _createSql;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Runs only when the database does not exist yet, so a changed createSql has no effect on
		// an existing file.
		db.execSQL(this.createSql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

}
