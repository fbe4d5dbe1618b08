package com.garteno.wanyuehui.tools;

public class StringUtils {

	/** null 或 "" 时为 true */
	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}
}
