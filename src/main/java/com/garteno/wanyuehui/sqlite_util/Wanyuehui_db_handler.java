/*
 * Static helpers that keep a small list of people (names, sex, chengwei, email, phone) in one
 * SQLite table through a single shared DBHelpter. init_wyh_user_info_list_DB must run first; until
 * it does, saves and deletes return without touching storage and reads return an empty list or
 * map. Saves match rows by first and last name, updating the other columns or inserting, and once
 * five rows exist each new pair replaces an old row. A static busy flag is set around saves and
 * reads: a save started while it is set does nothing, and a read returns null.
 */
package com.garteno.wanyuehui.sqlite_util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Wanyuehui_db_handler {
	private static final String DEBUG_TAG = "Wanyuehui_db_handler";	
	
	private static DBHelpter wyh_user_info_list_dbHelpter = null;
	/**
	 * A plain static boolean, not a lock: it is checked, set at the start of a save or read, and
	 * cleared at its end.
	 */
	private static boolean wyh_user_info_list_dbHelpter_busy = false;
	

	/**
	 * Builds the helper only while none exists, so repeat calls change nothing until
	 * close_wyh_user_info_list_db clears it.
	 */
	public static void init_wyh_user_info_list_DB(Handler nHandler,Context context) {
		if (wyh_user_info_list_dbHelpter == null) {
			// Besides _id, the id column is an autoincrementing integer key; the list read sorts
			// on it and the save path deletes by it.
			String createSql = "create table if not exists wyh_user_info( "
					+ UserColumns._ID + " long,"
					+ UserColumns.id + " integer primary key autoincrement,"
					+ UserColumns.first_name + " text,"
					+ UserColumns.last_name + " text,"
					+ UserColumns.sex + " text,"
					+ UserColumns.chengwei + " text,"
					+ UserColumns.email + " text,"
					+ UserColumns.phone + " text)";

			wyh_user_info_list_dbHelpter = new DBHelpter(context,"wyh_user_info.db",
					null, 1, createSql);
		}
	}

	/**
	 * Empties the table inside one transaction and closes the connection. It returns false only
	 * when init has not run; an SQL error propagates instead of a result.
	 */
	public static boolean wyh_user_info_list_DB_delete() {
		boolean result = false;
		if (wyh_user_info_list_dbHelpter != null) {
			SQLiteDatabase db = wyh_user_info_list_dbHelpter.getWritableDatabase();

			try {
				db.beginTransaction();
				db.execSQL("delete from wyh_user_info ");
				db.setTransactionSuccessful();
				db.endTransaction();
				Log.e(DEBUG_TAG, "== delete successful");
			} finally {

				if (db != null) {
					db.close();
				}
			}
			result = true;
		}
		return result;
	}

	/**
	 * Nulls become "" so the bound parameters and the name match always get strings. Rows are
	 * keyed by the (first_name, last_name) pair: an existing pair has its other four columns
	 * overwritten, and a new pair is inserted.
	 */
	public static void set_wyh_user_info_list_db(String first_name, String last_name, String sex,
			 String chengwei, String email, String phone) {
		if (wyh_user_info_list_dbHelpter == null)
			return;

		if (first_name == null)
			first_name = "";
		
		if (last_name == null)
			last_name = "";
		
		if (sex == null)
			sex = "";
		
		if (chengwei == null)
			chengwei = "";
		
		if (email == null)
			email = "";
		
		if (phone == null)
			phone = "";
		
		
		// While another save or read holds the flag, this call returns and the record is dropped.
		if (!wyh_user_info_list_dbHelpter_busy) {
			wyh_user_info_list_dbHelpter_busy = true;			
			
			SQLiteDatabase db = wyh_user_info_list_dbHelpter.getReadableDatabase();
			String sql = "select "+ UserColumns.id + "," + UserColumns.first_name + "," + UserColumns.last_name + "," + UserColumns.sex +
					"," + UserColumns.chengwei + "," + UserColumns.email + "," + UserColumns.phone +
					" from wyh_user_info";
			
			// This query only counts rows and remembers the id of the first row it returns, which
			// is the row removed if the table is full.
			Cursor cursor = db.rawQuery(sql,null);
			int resultCount = 0;
			resultCount = cursor.getCount();
			String first_id=null;
			if (cursor.moveToNext()) {
				first_id = cursor.getString(0);
			}
			if (cursor != null && !cursor.isClosed())
				cursor.close();

			String updateSql;
			String insertSql;
			// Below five rows a new pair is simply inserted, so a table grows from empty up to
			// five rows.
			if (resultCount < 5) {
				updateSql = "select " + UserColumns.first_name + "," + UserColumns.last_name + "," + UserColumns.sex +
						"," + UserColumns.chengwei + "," + UserColumns.email + "," + UserColumns.phone +
						" from wyh_user_info where (first_name=?)"
						 + " and (last_name=?)";
				cursor = db.rawQuery(updateSql, new String[] { first_name, last_name });
				if (cursor.getCount() > 0) {
					try {
						db.beginTransaction();
						updateSql = "update wyh_user_info set "
								+ UserColumns.sex + "=?,"
								+ UserColumns.chengwei + "=?,"
								+ UserColumns.email + "=?,"
								+ UserColumns.phone + "=?"								
								+ " where (first_name=?)"
								 + " and (last_name=?)";

						db.execSQL(updateSql, new Object[] { sex, chengwei,
								email, phone, first_name, last_name});
						db.setTransactionSuccessful();
						db.endTransaction();
						Log.e(DEBUG_TAG, "== updated successful");
					} finally {

						if (db != null) {
							db.close();
							db = null;
						}
					}
				} else {

					db = wyh_user_info_list_dbHelpter.getWritableDatabase();
					try {

						insertSql = "insert into wyh_user_info ("
								+ UserColumns.first_name + ","
								+ UserColumns.last_name + ","
								+ UserColumns.sex + ","
								+ UserColumns.chengwei + ","
								+ UserColumns.email + "," + UserColumns.phone								
								+ ")values(?,?,?,?,?,?)";
						db.beginTransaction();
						db.execSQL(insertSql, new Object[] { first_name, last_name, sex, 
								chengwei, email, phone});
						db.setTransactionSuccessful();
						db.endTransaction();
						Log.e(DEBUG_TAG, "== insert successful");
					} finally {
						if (db != null) {
							db.close();
							db = null;
						}
					}
				}
			}
			else
			{
				// At five or more rows a matching pair is still updated in place, but a new pair
				// first deletes the row with first_id and then inserts. With five rows, saving a
				// new pair leaves five rows, the remembered one gone.
				updateSql = "select " + UserColumns.first_name + "," + UserColumns.last_name + "," + UserColumns.sex +
						"," + UserColumns.chengwei + "," + UserColumns.email + "," + UserColumns.phone +
						" from wyh_user_info where (first_name=?)"
						 + " and (last_name=?)";
				cursor = db.rawQuery(updateSql, new String[] { first_name, last_name });
				if (cursor.getCount() > 0) {
					try {
						db.beginTransaction();
						updateSql = "update wyh_user_info set "
								+ UserColumns.sex + "=?,"
								+ UserColumns.chengwei + "=?,"
								+ UserColumns.email + "=?,"
								+ UserColumns.phone + "=?"							
								+ " where (first_name=?)"
								 + " and (last_name=?)";

						db.execSQL(updateSql, new Object[] { sex, chengwei,
								email, phone, first_name, last_name});
						db.setTransactionSuccessful();
						db.endTransaction();
						Log.e(DEBUG_TAG, "== updated successful");
					} finally {

						if (db != null) {
							db.close();
							db = null;
						}
					}
				} else {
					db = wyh_user_info_list_dbHelpter.getWritableDatabase();
					try {

						db.beginTransaction();
						// This branch needs at least five rows, so first_id holds an integer id
						// read from the table, not caller input.
						sql = "delete from wyh_user_info " + " where id =" + first_id; 
						db.execSQL(sql);
						db.setTransactionSuccessful();
						db.endTransaction();
						Log.e(DEBUG_TAG, "== delete successful");
					} finally {

						if (db != null) {
							db.close();
						}
					}
					
					db = wyh_user_info_list_dbHelpter.getWritableDatabase();
					try {

						insertSql = "insert into wyh_user_info ("
								+ UserColumns.first_name + ","
								+ UserColumns.last_name + ","
								+ UserColumns.sex + ","
								+ UserColumns.chengwei + ","
								+ UserColumns.email + "," + UserColumns.phone								
								+ ")values(?,?,?,?,?,?)";
						db.beginTransaction();
						db.execSQL(insertSql, new Object[] { first_name, last_name, sex, 
								chengwei, email, phone});
						db.setTransactionSuccessful();
						db.endTransaction();
						Log.e(DEBUG_TAG, "== insert successful");
					} finally {
						if (db != null) {
							db.close();
							db = null;
						}
					}		
				}
			}
			
			// Closes the cursor from the name-match query.
			if (cursor != null) {
				try{
					if (!cursor.isClosed())
						cursor.close();
				} finally {

					if (db != null) {
						db.close();
					}
				}
			}
			wyh_user_info_list_dbHelpter_busy = false;
		}
	}

	/**
	 * Stores nothing unless both names are non-empty, so saves through this entry never write a
	 * nameless row; the other nulls become "" before delegating.
	 */
	public static void set_wyh_user_info_list(String first_name, String last_name, String sex,
			 String chengwei, String email, String phone) {
		if (first_name == null || first_name.equals(""))
			return;
		if (last_name == null || last_name.equals(""))
			return;
		
		
		if (sex == null)
			sex = "";
		
		if (chengwei == null)
			chengwei = "";
		
		if (email == null)
			email = "";
		
		if (phone == null)
			phone = "";
		
		set_wyh_user_info_list_db(first_name,last_name, sex, chengwei, email, phone);		
	}

	/**
	 * Returns every row newest first, by descending id, as maps keyed by the column names. The
	 * list is empty when init has not run, and the method returns null while the busy flag is
	 * held, so callers must check for null.
	 */
	public static List<Map<String, Object>> get_wyh_user_info_list() {
		List<Map<String, Object>> _list_data = new ArrayList<Map<String, Object>>();
		if (wyh_user_info_list_dbHelpter == null) {
			return _list_data;
		}
		
		if (wyh_user_info_list_dbHelpter_busy
				) {
			_list_data = null;
		}
		else {
			wyh_user_info_list_dbHelpter_busy = true;
			SQLiteDatabase db = wyh_user_info_list_dbHelpter.getReadableDatabase();
			String sql = "select "
					+ UserColumns.first_name + ","
					+ UserColumns.last_name + ","
					+ UserColumns.sex + ","
					+ UserColumns.chengwei + ","
					+ UserColumns.email + ","
					+ UserColumns.phone + " from wyh_user_info order by id desc ";

			Cursor cursor = db.rawQuery(sql, null);
			cursor.getCount();
			while (cursor.moveToNext()) {
				String first_name = cursor.getString(0);
				String last_name = cursor.getString(1);
				String  sex = cursor.getString(2);
				String chengwei = cursor.getString(3);
				String email = cursor.getString(4);
				String phone = cursor.getString(5);
				
				Log.e(DEBUG_TAG, "first_name"+ first_name + " last_name:" + last_name+" sex:" + sex+
					" chengwei:" + chengwei+" email:" + email + " phone:" + phone );
				
				if(_list_data != null)
				{
					// rows with both names empty are skipped
					if (first_name.equals("") && last_name.equals(""))
					{
						
					}
					else
					{					
						Map<String, Object> map = new HashMap<String, Object>();
						map.put("first_name",
								first_name);
						map.put("last_name",
								last_name);
						map.put("sex",
								sex);
						map.put("chengwei",
								chengwei);
						map.put("email",
								email);
						map.put("phone",
								phone);						
						_list_data.add(map);	
					}
				}
			}

			if (cursor != null) {
				try{
					if (!cursor.isClosed()) {
						cursor.close();
					}
				} finally {

					if (db != null) {
						db.close();
					}
				}
			}
			wyh_user_info_list_dbHelpter_busy = false;
			}		
		return _list_data;		
	}	
	
	/**
	 * Returns the six columns of the last row the unordered query yields. The map is empty when
	 * init has not run or when that row lacks a first or last name, and the method returns null
	 * while the busy flag is held.
	 */
	public static Map<String, Object> get_wyh_last_user_info() {
		Map<String, Object> map = new HashMap<String, Object>();
		if (wyh_user_info_list_dbHelpter == null) {
			return map;
		}
		
		if (wyh_user_info_list_dbHelpter_busy
				) {
			map = null;
		}
		else {
			String first_name = null;
			String last_name = null;
			String  sex = null;
			String  chengwei = null;
			String email = null;
			String phone = null;
			
			wyh_user_info_list_dbHelpter_busy = true;
			SQLiteDatabase db = wyh_user_info_list_dbHelpter.getReadableDatabase();
			String sql = "select "
					+ UserColumns.first_name + ","
					+ UserColumns.last_name + ","
					+ UserColumns.sex + ","
					+ UserColumns.chengwei + ","
					+ UserColumns.email + ","
					+ UserColumns.phone + " from wyh_user_info ";

			Cursor cursor = db.rawQuery(sql, null);
			cursor.getCount();
			// Each row overwrites the locals, so only the final row's values survive the loop.
			while (cursor.moveToNext()) {
				first_name = cursor.getString(0);
				last_name = cursor.getString(1);
				sex = cursor.getString(2);
				chengwei = cursor.getString(3);
				email = cursor.getString(4);
				phone = cursor.getString(5);
				Log.e(DEBUG_TAG, "first_name"+ first_name + " last_name:" + last_name+" sex:" + sex+
							" chengwei:" + chengwei+" email:" + email + " phone:" + phone );
			}
			
			if (first_name != null && !first_name.equals("")
					&& last_name != null && !last_name.equals(""))	
			{
				map.put("first_name",
						first_name);
				map.put("last_name",
						last_name);
				
				map.put("sex",
						sex);
				map.put("chengwei",
						chengwei);
				map.put("email",
						email);
				map.put("phone",
						phone);
			}
			
			if (cursor != null) {
				try{
					if (!cursor.isClosed()) {
						cursor.close();
					}
				} finally {
					if (db != null) {
						db.close();
					}
				}
			}
			wyh_user_info_list_dbHelpter_busy = false;
			}
		return map;
		
	}
	
	/**
	 * After this, every method behaves as before init until init_wyh_user_info_list_DB runs again.
	 */
	public static void close_wyh_user_info_list_db() {
		if (wyh_user_info_list_dbHelpter != null) {
			wyh_user_info_list_dbHelpter.close();
			wyh_user_info_list_dbHelpter = null;
		}
	}
	/**
	 * Returns the text after the last "/": "a/b/c.txt" gives "c.txt", "dir/" gives "", and a
	 * string without "/" gives null.
	 */
	public static String getFileName(String pathandname) {
		 
	 int start=pathandname.lastIndexOf("/");
	
	 if(start!=-1){
	
	    return pathandname.substring(start+1);
	
	 }
	 else{
	
	    return null;
	
	 }

	}
}
