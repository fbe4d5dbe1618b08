/*
 * Holds process-wide state: static fields for language, location, cookie, screen size and the QR
 * bitmap shared between scan pages, plus per-instance logged-in and just-registered users.
 * onCreate initializes the ImageLoader singleton, which must happen before any displayImage call,
 * then records the screen size and applies the saved language.
 */
package com.garteno.wanyuehui.activity;

import android.app.Application;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;

import com.garteno.wanyuehui.language.lang_handler;
import com.garteno.wanyuehui.model.User;
import com.garteno.wanyuehui.utils.Wanyuehui_simple_setting;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * 应用全局状态：登录会员、语言、定位结果、屏幕尺寸
 */
public class MyApplication extends Application {

	// 请求用的语言参数："zh" 中文，"e" 英文；onCreate 按保存的设置改写
	public static String LANGUAGE = "zh";
	// 友盟统计开关
	public static boolean hasYoumen = false;
	// 首页本次进程是否已检查过版本
	public static boolean isFristHome = false;
	// 定位所在城市，"" 为尚未定位；订房页在 CITY 为 "" 时定位
	public static String CITY = "";
	/**
	 * Stay 0.0 until a location is stored.
	 */
	public static double LATITUDE;
	public static double LONGITUDE;
	public static String COOKIE = "";

	/**
	 * Captured once in onCreate and not updated on rotation; 0 before onCreate runs.
	 */
	private static int screenWidth;
	private static int screenHeight;
	// 扫描页与本地图片识别页之间传递的二维码图片
	private static Bitmap bar_bitmap;

	private User user;
	private User user_unlogin;

	@Override
	public void onCreate() {
		super.onCreate();
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheInMemory(true).cacheOnDisc(true).build();
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
				.defaultDisplayImageOptions(options).build();
		ImageLoader.getInstance().init(config);

		DisplayMetrics dm = getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;

		lang_handler.chooseLanguage(this, new Wanyuehui_simple_setting(this).wd_get_lang_sel());
	}

	/** 已登录会员，未登录为 null */
	public User getUser_2() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}

	/** 刚注册、尚未登录的会员，用于预填登录表单 */
	public User getUser_unlogin() {
		return user_unlogin;
	}

	public void setUser_unlogin(User user) {
		this.user_unlogin = user;
	}

	public static int get_screenWidth() {
		return screenWidth;
	}

	public static int get_screenHeight() {
		return screenHeight;
	}

	public static void set_bar_bitmap(Bitmap bitmap) {
		// Keeps a reference until replaced, so the last bitmap stays in memory.
		bar_bitmap = bitmap;
	}

	public static Bitmap get_bar_bitmap() {
		return bar_bitmap;
	}
}
