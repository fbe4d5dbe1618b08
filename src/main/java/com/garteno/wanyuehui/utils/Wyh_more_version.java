/*
 * Reads this app's versionName from the package manager and returns an empty string when the name
 * is unset or the package lookup fails.
 */
package com.garteno.wanyuehui.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 当前安装的版本
 */
public class Wyh_more_version {

	/** 返回 versionName，取不到时为 "" */
	public static String getAppVersion(Context context) {
		try {
			String version = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0).versionName;
			return version == null ? "" : version;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}
}
