/*
 * Static helpers used across screens: regex checks for form input, a click debouncer, dp and
 * screen-size lookups, a connectivity check, loading-animation start and stop on image views (one
 * variant clipping the bitmap to rounded corners), a dial intent, newline-to-<br> conversion and a
 * shared activity list. All state is static, so the last click time, circle type and activity list
 * are shared by every caller in the process.
 */
package com.garteno.wanyuehui.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.SystemClock;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.garteno.wanyuehui.R;
import com.garteno.wanyuehui.sqlite_util.Wanyuehui_db_handler;

import java.util.ArrayList;
import java.util.List;

/**
 * 公用小工具：输入校验、屏幕尺寸、加载动画、拨号等
 */
public class Utility {

	// 主机为数字 IP，可带端口
	private static final String IP = "((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)(:\\d{1,5})?";

	/**
	 * Uptime in milliseconds of the last click that isFastDoubleClick let through.
	 */
	private static long lastClickTime;
	/**
	 * getActivityList returns this list itself, so callers add and remove entries on the shared
	 * instance.
	 */
	private static List<Activity> activityList = new ArrayList<Activity>();

	private static int circleType;
	public static void SetCircleType(int type) { circleType = type; }
	public static int getCircleType() { return circleType; }

	/** 距上次有效点击不足 500 毫秒时为 true */
	public static boolean isFastDoubleClick() {
		long time = SystemClock.uptimeMillis();
		long d = time - lastClickTime;
		// Clicks at 1000 and 1300 ms give d = 300, so the second is rejected and lastClickTime
		// stays 1000; a click at 1600 then gives d = 600 and passes. Rejected clicks do not
		// restart the window.
		if (0 < d && d < 500) {
			return true;
		}
		lastClickTime = time;
		return false;
	}

	public static int dp2px(Context context, float dp) {
		// Adding 0.5 rounds to the nearest pixel: 5 dp at density 1.5 is 7.5, plus 0.5 is 8.0,
		// giving 8.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/** 屏幕宽度（像素） */
	public static int getsW(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	/** 屏幕高度（像素） */
	public static int getsH(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null) {
			return false;
		}
		NetworkInfo info = cm.getActiveNetworkInfo();
		// getActiveNetworkInfo is null when there is no active network, which counts as
		// unavailable.
		return info != null && info.isConnected();
	}

	/** 图片加载中：在图片上播放加载动画 */
	public static void startAnim(ImageView iv) {
		iv.startAnimation(AnimationUtils.loadAnimation(iv.getContext(), R.anim.load_animation));
	}

	public static void stopAnim(ImageView iv) {
		if (iv != null) {
			iv.clearAnimation();
		}
	}

	/** 停止动画并显示加载好的图片 */
	public static void stopAnim(ImageView iv, Bitmap bitmap) {
		if (iv == null) {
			return;
		}
		iv.clearAnimation();
		if (bitmap != null) {
			iv.setImageBitmap(bitmap);
		}
	}

	/** 同 stopAnim，图片显示为圆角 */
	public static void stopAnimCorner(ImageView iv, Bitmap bitmap) {
		if (iv == null) {
			return;
		}
		iv.clearAnimation();
		if (bitmap == null) {
			return;
		}
		// Rounds the corners with an 8 dp radius: a filled round rect is drawn on a transparent
		// ARGB_8888 bitmap, and SRC_IN then keeps the source pixels only where that rect was
		// drawn, leaving the corners transparent.
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		float r = dp2px(iv.getContext(), 8);
		canvas.drawRoundRect(new RectF(rect), r, r, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		iv.setImageBitmap(output);
	}

	/** 打开拨号界面 */
	public static void tel(Context context, String number) {
		// ACTION_DIAL opens the dialer with the number filled in but does not place the call; the
		// number is used as given.
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
		context.startActivity(intent);
	}

	/** 服务器文本转为 Html.fromHtml 可用的文本：换行变 <br> */
	public static String convert(String text) {
		if (text == null) {
			return "";
		}
		// "\r\n" is replaced first so such a pair becomes one <br> with no stray \r left behind.
		return text.replace("\r\n", "<br>").replace("\n", "<br>");
	}

	/** 登录后要一起关闭的页面 */
	public static List<Activity> getActivityList() {
		return activityList;
	}

	/** 保存常用入住人 */
	public static void set_wyh_user_info(String firstName, String lastName, String sex,
			String chengwei, String email, String phone) {
		Wanyuehui_db_handler.set_wyh_user_info_list(firstName, lastName, sex, chengwei, email, phone);
	}

	/** "http://主机[:端口]" 的主机是否为 IP */
	public static boolean isIP(String addr) {
		return addr.matches("http://" + IP);
	}

	/** "https://主机[:端口]" 的主机是否为 IP */
	public static boolean isIP2(String addr) {
		return addr.matches("https://" + IP);
	}

	/**
	 * Like the other regex checks below, this throws NullPointerException on a null argument,
	 * unlike convert.
	 */
	public static boolean isEmail(String s) {
		return s.matches("[\\w.%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}");
	}

	/** 手机号：1 开头的 11 位数字 */
	public static boolean isMobile(String s) {
		// "13800000000" passes; a leading +86, spaces or dashes make it fail.
		return s.matches("1\\d{10}");
	}

	/** 邮编：6 位数字 */
	public static boolean isPostcode(String s) {
		return s.matches("\\d{6}");
	}

	/** 身份证：15 位数字，或 17 位数字加数字或 X */
	public static boolean isIDCard(String s) {
		// The X check digit may be upper or lower case.
		return s.matches("\\d{15}|\\d{17}[\\dXx]");
	}

	/** 密码：6 到 20 位，不含空白 */
	public static boolean isPassword(String s) {
		// \S rejects spaces, tabs and line breaks anywhere; any other characters are allowed.
		return s.matches("\\S{6,20}");
	}

	/** 会员卡号：6 到 20 位字母或数字 */
	public static boolean isAccount(String s) {
		return s.matches("[A-Za-z0-9]{6,20}");
	}

	/** 姓（也用于收货人姓名）：汉字，或以空格分隔的英文字母 */
	public static boolean isLastName(String s) {
		// Either only CJK ideographs or Latin words joined by single spaces; mixing scripts fails,
		// and so does "Zhang  San" with two spaces. The 30-character limit is checked first.
		return s.length() <= 30 && s.matches("[\\u4e00-\\u9fa5]+|[A-Za-z]+( [A-Za-z]+)*");
	}

	/** 名：规则同姓 */
	public static boolean isFirstName(String s) {
		return isLastName(s);
	}

	/** CA 里程卡号：CA 加 6 到 20 位数字 */
	public static boolean isCA(String s) {
		// The "CA" prefix must be upper case.
		return s.matches("CA\\d{6,20}");
	}

	/** HU 里程卡号：6 到 20 位数字 */
	public static boolean isHU(String s) {
		return s.matches("\\d{6,20}");
	}
}
