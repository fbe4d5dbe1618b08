/*
 * Wraps one private SharedPreferences file with a typed getter and setter per setting, and each
 * getter supplies its own default. Every setter writes through commit, which saves before
 * returning and so blocks the calling thread for the write.
 */
package com.garteno.wanyuehui.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 简单设置（SharedPreferences），所有取值都不返回 null
 */
public class Wanyuehui_simple_setting {
	private static final String NAME = "wanyuehui_setting";

	private SharedPreferences sp;

	public Wanyuehui_simple_setting(Context context) {
		sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}

	/** 是否显示引导页，默认 true */
	public boolean get_welcome() {
		return sp.getBoolean("welcome", true);
	}

	public void set_welcome(boolean welcome) {
		sp.edit().putBoolean("welcome", welcome).commit();
	}

	/** 语言："zh" 或 "en"，默认 "zh" */
	public String wd_get_lang_sel() {
		return sp.getString("lang_sel", "zh");
	}

	public void wd_set_lang_sel(String lang) {
		sp.edit().putString("lang_sel", lang).commit();
	}

	/** 上次登录的卡号 */
	public String get_account() {
		return sp.getString("account", "");
	}

	public void set_account(String account) {
		sp.edit().putString("account", account).commit();
	}

	/** 上次登录的密码 */
	public String get_password() {
		return sp.getString("password", "");
	}

	public void set_password(String password) {
		sp.edit().putString("password", password).commit();
	}

	/** 默认收货地址，按卡号保存 */
	public String get_receive_address(String cardNo) {
		// The key is built per card, so card 123456 uses "receive_address_123456"; a null cardNo
		// makes the key "receive_address_null".
		return sp.getString("receive_address_" + cardNo, "");
	}

	public void set_receive_address(String address, String cardNo) {
		sp.edit().putString("receive_address_" + cardNo, address).commit();
	}

	/** 扫描得到的兑换码，按卡号保存，"@@" 连接 */
	public String get_qr_exchange_code(String cardNo) {
		return sp.getString("qr_exchange_code_" + cardNo, "");
	}

	public void set_qr_exchange_code(String codes, String cardNo) {
		// Stored as one string; joining and splitting on "@@" are left to the caller.
		sp.edit().putString("qr_exchange_code_" + cardNo, codes).commit();
	}

	/** 常用联系人提示是否已显示过，默认 false */
	public boolean get_lianxiren_img() {
		return sp.getBoolean("lianxiren_img", false);
	}

	public void set_lianxiren_img(boolean shown) {
		// Also used the same way for the welcome flag: writing true or false replaces the stored
		// value, and the getter's default applies only while nothing is stored.
		sp.edit().putBoolean("lianxiren_img", shown).commit();
	}
}
