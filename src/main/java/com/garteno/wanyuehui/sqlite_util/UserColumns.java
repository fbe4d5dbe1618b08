/*
 * Column names shared by the create, select, insert and update statements in Wanyuehui_db_handler;
 * _ID comes from BaseColumns.
 */
package com.garteno.wanyuehui.sqlite_util;

import android.provider.BaseColumns;

public class UserColumns implements BaseColumns {
	public static final String id= "id";// 列名 id
	public static final String first_name="first_name";
	public static final String last_name="last_name";
	public static final String sex="sex";
	public static final String chengwei="chengwei";
	public static final String email="email";
	public static final String phone="phone";
}
