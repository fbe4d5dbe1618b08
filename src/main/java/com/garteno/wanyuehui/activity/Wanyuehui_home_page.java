/*
 * Home screen activity: it shows six navigation tiles, a login or welcome strip, a call button and
 * a rotating top banner. doHttp posts "indexImage.action" on a worker thread and sends the parsed
 * image list to mHandler as message 49. handlerSwitch keeps the first list, shows entry 0, and
 * once that image loads it starts change_top_img_bg, which re-posts itself every 10 seconds and
 * calls change_pic; a horizontal swipe on the top area also calls change_pic. onResume and onPause
 * start and stop the rotation through isTopImgRun and callback removal, message 51 carries the
 * version reply, and Back needs two presses within 4 seconds to exit.
 */
package com.garteno.wanyuehui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.Zxing.Demo.CaptureActivity;
import com.garteno.wanyuehui.R;
import com.garteno.wanyuehui.dialog.Wanyuehui_common_dialog;
import com.garteno.wanyuehui.model.User;
import com.garteno.wanyuehui.net_util.UpdateManager;
import com.garteno.wanyuehui.net_util.Wanyuehui_netTash_api;
import com.garteno.wanyuehui.sqlite_util.Wanyuehui_db_handler;
import com.garteno.wanyuehui.tools.HttpTools;
import com.garteno.wanyuehui.tools.JsonHandler;
import com.garteno.wanyuehui.tools.StringUtils;
import com.garteno.wanyuehui.utils.Utility;
import com.garteno.wanyuehui.utils.Wanyuehui_simple_setting;
import com.garteno.wanyuehui.utils.Wyh_more_version;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;

public class Wanyuehui_home_page extends _BaseActivity implements View.OnClickListener {

	/**
	 * When onResume finds this true, the activity finishes, restarts itself without a transition
	 * and clears the flag.
	 */
	public static boolean lang_change = false;
	/**
	 * handlerSwitch requires this value in msg.arg1 before it reads a version reply (message 51).
	 */
	protected static int SUCCESS = 200;
	protected static int PARAM_ERROR = 401;

	private LinearLayout button1_linearLayout, button2_linearLayout, button3_linearLayout, button4_linearLayout,
			button5_linearLayout, button6_linearLayout, login_linearLayout, welcome_linearLayout,
			tel_linearLayout;

	private RelativeLayout top_LinearLayout;
	private ImageView ad_pic, bottom_logo, login_home_page_line;
	private TextView name;
	/**
	 * Gates both opening the waiting dialog in doHttp and closing it from the worker thread, so
	 * the two calls stay paired.
	 */
	private boolean show_dialog = true;

	/**
	 * X position of the last ACTION_DOWN on the banner; the ACTION_UP handler measures swipe width
	 * from it.
	 */
	private float x = 0;
	private float y = 0;
	/**
	 * Set by any ACTION_MOVE, so a plain tap with no move never changes the banner picture.
	 */
	private boolean moved;
	private boolean change_pic;// 是否手动更新广告图片
	/**
	 * Index of the next entry change_pic shows; message 49 sets it to 1 because it displays entry
	 * 0 itself.
	 */
	private int pic_index = 0;
	private int pic_max = 0;
	/**
	 * Cleared in onPause so a pending rotation tick neither re-posts itself nor is re-armed by the
	 * first image load; set again in onResume.
	 */
	private boolean isTopImgRun = true;
	/**
	 * Written by the worker thread in doHttp and handed to the main thread only through msg.obj.
	 */
	private List<Map<String, Object>> list;

	/**
	 * Screen width from Utility.getsW, stored when initView runs.
	 */
	public static int sw = 0;

	/**
	 * Order matters: the layout must be inflated before initUI looks up views, and initUI must run
	 * before Updated_PersonInfo, which skips all work while login_linearLayout is still null.
	 */
	@Override
	protected void initView() {
		findViewById(R.id.top_layout).setVisibility(View.GONE);
		inflateLaout(R.layout.wanyuehui_home_page_ex);
		sw = Utility.getsW(this);
		initUI();
		Wanyuehui_db_handler.init_wyh_user_info_list_DB(mHandler, mActivity);

		doHttp();
		Updated_PersonInfo();
	}

	/**
	 * Starts the banner list request and, at most once per app run, the version check.
	 */
	private void doHttp() {
		if (!mActivity.isFinishing() && show_dialog)
			Wanyuehui_common_dialog.StartWaitingDialog(mActivity, "", null);
		// Network call and JSON parsing run off the main thread; the result returns through
		// mHandler, so views are touched only in handlerSwitch.
		new Thread() {
			public void run() {
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				String getWebResult = HttpTools.MyPost("indexImage.action", params);
				// One-element array used as an out parameter that JsonHandler fills with the
				// server status; it travels on as msg.arg1.
				int[] error_code = new int[1];
				list = JsonHandler.Wanyuehui_indexImageList(getWebResult, error_code);
				if (show_dialog) {
					Wanyuehui_common_dialog.stop_WaitingDialog();
				}
				Message msg = mHandler.obtainMessage();
				msg.what = 49;
				msg.obj = list;
				msg.arg1 = error_code[0];
				msg.sendToTarget();

			};

		}.start();

		// MyApplication.isFristHome is static, so the version request is sent only on the first
		// home page created in the process; mHandler is passed so the reply can reach
		// handlerSwitch.
		if (!MyApplication.isFristHome) {
			Wanyuehui_netTash_api.Wanyuehui_version("1", MyApplication.LANGUAGE, mActivity, mHandler, false);
			MyApplication.isFristHome = true;
		}

	}

	/**
	 * Shows the login strip when no user is stored, otherwise the welcome strip with a formatted
	 * name. In Chinese mode, LastName "Li" with TitleCode "Mr" becomes "Li" followed by the
	 * R.string.sir text; in other languages it becomes "Mr Li".
	 */
	private void Updated_PersonInfo() {
		MyApplication myApplication = (MyApplication) this.getApplication();
		if (myApplication.getUser_2() == null) {// 当前没有人登录
			if (login_linearLayout != null) {
				login_linearLayout.setVisibility(View.VISIBLE);
				welcome_linearLayout.setVisibility(View.GONE);
			}
		} else {// 当前用户已经登录
			if (login_linearLayout != null) {
				login_linearLayout.setVisibility(View.GONE);
				welcome_linearLayout.setVisibility(View.VISIBLE);
				String LastName = myApplication.getUser_2().getLastName();
				String TitleCode = myApplication.getUser_2().getTitleCode();
				String lang = new Wanyuehui_simple_setting(mActivity).wd_get_lang_sel();
				if ("zh".equals(lang)) {
					name.setText(LastName + getChengwei(TitleCode));
				} else {
					name.setText(TitleCode + " " + LastName);
				}
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		Updated_PersonInfo();
		// A language change restarts this activity so the layout is inflated again with the new
		// strings; the flag is cleared so the restart happens once.
		if (Wanyuehui_home_page.lang_change) {
			Wanyuehui_home_page.this.finish();
			Intent myIntent = new Intent(this, Wanyuehui_home_page.class);
			startActivity(myIntent);
			// overridePendingTransition exists from API level 5, so the parsed SDK string gates
			// the call; the same check repeats in onClick.
			int version = Integer.valueOf(android.os.Build.VERSION.SDK);
			if (version >= 5) {
				overridePendingTransition(0, 0);
			}
			Wanyuehui_home_page.lang_change = false;
		} else {

			// Rotation resumes only after the banner list has arrived; the first tick comes after
			// 5 seconds, then the runnable re-posts itself every 10 seconds.
			if (home_page_top_img_listList != null) {
				if (mHandler != null) {
					isTopImgRun = true;
					mHandler.postDelayed(change_top_img_bg, 5000);
				}

			}
		}
		// Resets every tile to its white, unselected look when the user comes back to this screen.
		set_focus(-1);
	}

	@Override
	protected void onPause() {
		// Both steps are needed: removeCallbacks drops the queued tick, and the cleared flag stops
		// an image load still in flight from scheduling a new one.
		super.onPause();
		if (mHandler != null) {
			isTopImgRun = false;
			mHandler.removeCallbacks(change_top_img_bg);
		}

	}

	@Override
	public void onDestroy() {
		// Drops any queued rotation or exit-window callbacks so they cannot run after the activity
		// is destroyed.
		super.onDestroy();
		if (mHandler != null && change_top_img_bg != null)
			mHandler.removeCallbacks(change_top_img_bg);
		if (mHandler != null && delay_close_app != null)
			mHandler.removeCallbacks(delay_close_app);
	}

	@Override
	public void onClick(View v) {
		// Each tile first marks itself with set_focus and then opens its screen with no transition
		// animation; tile 5 chooses the login screen or the member screen from the stored user and
		// slides it up.
		switch (v.getId()) {
		case R.id.top_right_btn:
			Intent intent = new Intent(this, CaptureActivity.class);
			startActivity(intent);
			break;
		case R.id.button1_linearLayout:
			set_focus(0);
			Intent nIntent = new Intent();
			nIntent.setClass(mActivity, Wanyuehui_hotel_book.class);
			Bundle bundle = new Bundle();
			mActivity.startActivity(nIntent);
			int version = Integer.valueOf(android.os.Build.VERSION.SDK);
			if (version >= 5) {
				mActivity.overridePendingTransition(0, 0);
			}
			break;
		case R.id.button2_linearLayout:
			set_focus(1);
			Intent nIntent2 = new Intent();
			nIntent2.setClass(mActivity, Wyh_jituanyouhui.class);
			nIntent2.putExtra("flag", "1");
			startActivity(nIntent2);
			int version2 = Integer.valueOf(android.os.Build.VERSION.SDK);
			if (version2 >= 5) {
				overridePendingTransition(0, 0);
			}
			break;
		case R.id.button3_linearLayout:
			set_focus(2);
			Intent nIntent3 = new Intent();
			nIntent3.setClass(mActivity, Wyh_find.class);
			Bundle bundle3 = new Bundle();
			startActivity(nIntent3);
			int version3 = Integer.valueOf(android.os.Build.VERSION.SDK);
			if (version3 >= 5) {
				overridePendingTransition(0, 0);
			}
			break;
		case R.id.button4_linearLayout:
			set_focus(3);
			Intent nIntent4 = new Intent();
			nIntent4.setClass(mActivity, CaptureActivity.class);
			Bundle bundle4 = new Bundle();
			startActivity(nIntent4);
			int version4 = Integer.valueOf(android.os.Build.VERSION.SDK);
			if (version4 >= 5) {
				overridePendingTransition(0, 0);
			}
			break;
		case R.id.button5_linearLayout:
			set_focus(4);
			MyApplication app = (MyApplication) mActivity.getApplication();
			User nUser = app.getUser_2();
			if (nUser == null) {// 当前没有人登录
				Intent nIntent5 = new Intent();
				nIntent5.setClass(mActivity, Wyh_huiyuan_login_to_do.class);
				Bundle bundle5 = new Bundle();
				startActivity(nIntent5);
				int version5 = Integer.valueOf(android.os.Build.VERSION.SDK);
				if (version5 >= 5) {
					overridePendingTransition(R.anim.push_up_in, 0);
				}
			} else {
				Intent nIntent5 = new Intent();
				nIntent5.setClass(mActivity, Wyh_huiyuan_login_done.class);
				Bundle bundle5 = new Bundle();
				startActivity(nIntent5);
				int version5 = Integer.valueOf(android.os.Build.VERSION.SDK);
				if (version5 >= 5) {
					overridePendingTransition(R.anim.push_up_in, 0);
				}
			}

			break;
		case R.id.button6_linearLayout:

			set_focus(5);
			Intent nIntent6 = new Intent();
			nIntent6.setClass(mActivity, Wyh_more_home_page.class);
			startActivity(nIntent6);
			int version6 = Integer.valueOf(android.os.Build.VERSION.SDK);
			if (version6 >= 5) {
				overridePendingTransition(0, 0);
			}
			break;

		case R.id.tel_linearLayout:
			// The number string is split on spaces and only the first token is dialed; ACTION_DIAL
			// opens the dialer with the number filled in and does not place the call.
			String[] phoneNums = "4000000000".split(" ");

			Uri uri = Uri.parse("tel:" + phoneNums[0]);
			Intent it = new Intent(Intent.ACTION_DIAL, uri);
			startActivity(it);
			break;

		case R.id.login_linearLayout:
			Intent nIntent5 = new Intent();
			nIntent5.setClass(mActivity, Wyh_huiyuan_login_to_do.class);
			Bundle bundle5 = new Bundle();
			startActivity(nIntent5);
			int version5 = Integer.valueOf(android.os.Build.VERSION.SDK);
			if (version5 >= 5) {
				overridePendingTransition(0, 0);
			}
			break;
		case R.id.welcome_linearLayout:
			Intent nIntent6$ = new Intent();
			nIntent6$.setClass(mActivity, Wyh_huiyuan_login_done.class);
			Bundle bundle6 = new Bundle();
			startActivity(nIntent6$);
			int version7 = Integer.valueOf(android.os.Build.VERSION.SDK);
			if (version7 >= 5) {
				overridePendingTransition(0, 0);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Index -1 paints all six tiles white with their plain icons; indexes 0 to 5 paint that one
	 * tile dark gold with its gold icon and the rest white. Any other index leaves the tiles
	 * unchanged, and nothing happens when the tile views are absent from the layout.
	 */
	private void set_focus(int index) {
		int i = MyApplication.get_screenWidth() * 18 / 480;
		ImageView yuding_img = (ImageView) findViewById(R.id.yuding_img);
		if (yuding_img != null) {
			TextView yuding_text = (TextView) findViewById(R.id.yuding_text);

			ImageView youhui_img = (ImageView) findViewById(R.id.youhui_img);
			TextView youhui_text = (TextView) findViewById(R.id.youhui_text);

			ImageView faxian_img = (ImageView) findViewById(R.id.faxian_img);
			TextView faxian_text = (TextView) findViewById(R.id.faxian_text);

			ImageView erweima_img = (ImageView) findViewById(R.id.erweima_img);
			TextView erweima_text = (TextView) findViewById(R.id.erweima_text);
			String lang = new Wanyuehui_simple_setting(mActivity).wd_get_lang_sel();
			// In every non-Chinese setting, the scan tile label is replaced by a two-line HTML
			// label on each call.
			if (!"zh".equals(lang)) {
				erweima_text.setText(Html.fromHtml("Instant<br>Redemption"));
			}

			ImageView huiyuan_img = (ImageView) findViewById(R.id.huiyuan_img);
			TextView huiyuan_text = (TextView) findViewById(R.id.huiyuan_text);

			ImageView gengduo_img = (ImageView) findViewById(R.id.gengduo_img);
			TextView gengduo_text = (TextView) findViewById(R.id.gengduo_text);

			if (index == -1) {
				yuding_text.setTextColor(getResources().getColor(R.color.white));
				yuding_img.setImageResource(R.drawable.yuding);

				youhui_text.setTextColor(getResources().getColor(R.color.white));
				youhui_img.setImageResource(R.drawable.youhui);

				faxian_text.setTextColor(getResources().getColor(R.color.white));
				faxian_img.setImageResource(R.drawable.faxian);

				erweima_text.setTextColor(getResources().getColor(R.color.white));
				erweima_img.setImageResource(R.drawable.erweima);

				huiyuan_text.setTextColor(getResources().getColor(R.color.white));
				huiyuan_img.setImageResource(R.drawable.huiyuan);

				gengduo_text.setTextColor(getResources().getColor(R.color.white));
				gengduo_img.setImageResource(R.drawable.gengduo);
			} else if (index == 0) {
				yuding_text.setTextColor(getResources().getColor(R.color.dark_gold));
				yuding_img.setImageResource(R.drawable.yudingjin);

				youhui_text.setTextColor(getResources().getColor(R.color.white));
				youhui_img.setImageResource(R.drawable.youhui);

				faxian_text.setTextColor(getResources().getColor(R.color.white));
				faxian_img.setImageResource(R.drawable.faxian);

				erweima_text.setTextColor(getResources().getColor(R.color.white));
				erweima_img.setImageResource(R.drawable.erweima);

				huiyuan_text.setTextColor(getResources().getColor(R.color.white));
				huiyuan_img.setImageResource(R.drawable.huiyuan);

				gengduo_text.setTextColor(getResources().getColor(R.color.white));
				gengduo_img.setImageResource(R.drawable.gengduo);
			} else if (index == 1) {
				yuding_text.setTextColor(getResources().getColor(R.color.white));
				yuding_img.setImageResource(R.drawable.yuding);

				youhui_text.setTextColor(getResources().getColor(R.color.dark_gold));
				youhui_img.setImageResource(R.drawable.youhuijin);

				faxian_text.setTextColor(getResources().getColor(R.color.white));
				faxian_img.setImageResource(R.drawable.faxian);

				erweima_text.setTextColor(getResources().getColor(R.color.white));
				erweima_img.setImageResource(R.drawable.erweima);

				huiyuan_text.setTextColor(getResources().getColor(R.color.white));
				huiyuan_img.setImageResource(R.drawable.huiyuan);

				gengduo_text.setTextColor(getResources().getColor(R.color.white));
				gengduo_img.setImageResource(R.drawable.gengduo);
			} else if (index == 2) {
				yuding_text.setTextColor(getResources().getColor(R.color.white));
				yuding_img.setImageResource(R.drawable.yuding);

				youhui_text.setTextColor(getResources().getColor(R.color.white));
				youhui_img.setImageResource(R.drawable.youhui);

				faxian_text.setTextColor(getResources().getColor(R.color.dark_gold));
				faxian_img.setImageResource(R.drawable.faxianjin);

				erweima_text.setTextColor(getResources().getColor(R.color.white));
				erweima_img.setImageResource(R.drawable.erweima);

				huiyuan_text.setTextColor(getResources().getColor(R.color.white));
				huiyuan_img.setImageResource(R.drawable.huiyuan);

				gengduo_text.setTextColor(getResources().getColor(R.color.white));
				gengduo_img.setImageResource(R.drawable.gengduo);
			} else if (index == 3) {
				yuding_text.setTextColor(getResources().getColor(R.color.white));
				yuding_img.setImageResource(R.drawable.yuding);

				youhui_text.setTextColor(getResources().getColor(R.color.white));
				youhui_img.setImageResource(R.drawable.youhui);

				faxian_text.setTextColor(getResources().getColor(R.color.white));
				faxian_img.setImageResource(R.drawable.faxian);

				erweima_text.setTextColor(getResources().getColor(R.color.dark_gold));
				erweima_img.setImageResource(R.drawable.erweimajin);

				huiyuan_text.setTextColor(getResources().getColor(R.color.white));
				huiyuan_img.setImageResource(R.drawable.huiyuan);

				gengduo_text.setTextColor(getResources().getColor(R.color.white));
				gengduo_img.setImageResource(R.drawable.gengduo);
			} else if (index == 4) {
				yuding_text.setTextColor(getResources().getColor(R.color.white));
				yuding_img.setImageResource(R.drawable.yuding);

				youhui_text.setTextColor(getResources().getColor(R.color.white));
				youhui_img.setImageResource(R.drawable.youhui);

				faxian_text.setTextColor(getResources().getColor(R.color.white));
				faxian_img.setImageResource(R.drawable.faxian);

				erweima_text.setTextColor(getResources().getColor(R.color.white));
				erweima_img.setImageResource(R.drawable.erweima);

				huiyuan_text.setTextColor(getResources().getColor(R.color.dark_gold));
				huiyuan_img.setImageResource(R.drawable.huiyuanjin);

				gengduo_text.setTextColor(getResources().getColor(R.color.white));
				gengduo_img.setImageResource(R.drawable.gengduo);
			} else if (index == 5) {
				yuding_text.setTextColor(getResources().getColor(R.color.white));
				yuding_img.setImageResource(R.drawable.yuding);

				youhui_text.setTextColor(getResources().getColor(R.color.white));
				youhui_img.setImageResource(R.drawable.youhui);

				faxian_text.setTextColor(getResources().getColor(R.color.white));
				faxian_img.setImageResource(R.drawable.faxian);

				erweima_text.setTextColor(getResources().getColor(R.color.white));
				erweima_img.setImageResource(R.drawable.erweima);

				huiyuan_text.setTextColor(getResources().getColor(R.color.white));
				huiyuan_img.setImageResource(R.drawable.huiyuan);

				gengduo_text.setTextColor(getResources().getColor(R.color.dark_gold));
				gengduo_img.setImageResource(R.drawable.gengduojin);

			}
		}

	}

	/**
	 * Binds all views and click listeners; onClick tells them apart by view id.
	 */
	public void initUI() {

		button1_linearLayout = (LinearLayout) findViewById(R.id.button1_linearLayout);

		button2_linearLayout = (LinearLayout) findViewById(R.id.button2_linearLayout);

		button3_linearLayout = (LinearLayout) findViewById(R.id.button3_linearLayout);

		button4_linearLayout = (LinearLayout) findViewById(R.id.button4_linearLayout);

		button5_linearLayout = (LinearLayout) findViewById(R.id.button5_linearLayout);

		button6_linearLayout = (LinearLayout) findViewById(R.id.button6_linearLayout);

		top_LinearLayout = (RelativeLayout) findViewById(R.id.top_LinearLayout);

		login_linearLayout = (LinearLayout) findViewById(R.id.login_linearLayout);
		login_linearLayout.setOnClickListener(this);

		welcome_linearLayout = (LinearLayout) findViewById(R.id.welcome_linearLayout);
		welcome_linearLayout.setOnClickListener(this);

		tel_linearLayout = (LinearLayout) findViewById(R.id.tel_linearLayout);
		tel_linearLayout.setOnClickListener(this);

		login_home_page_line = (ImageView) findViewById(R.id.login_home_page_line);
		ad_pic = (ImageView) findViewById(R.id.ad_pic);
		name = (TextView) findViewById(R.id.name);

		// The listener consumes every event so it keeps receiving MOVE and UP after DOWN.
		top_LinearLayout.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				if (event.getAction() == MotionEvent.ACTION_MOVE) {
					moved = true;
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					if (moved) {
						// Only horizontal distance counts, in either direction: a press at x=100
						// and a release at x=250 moves 150 pixels, which is at least 80, so the
						// banner advances at once; a 50-pixel drag does not.
						if (Math.abs(event.getX() - x) < 80) {
							change_pic = false;
						} else {
							change_pic = true;
							change_pic();
						}
					}
				}

				else if (event.getAction() == MotionEvent.ACTION_DOWN) {
					x = event.getX();
					y = event.getY();
					moved = false;
					change_pic = false;
				}

				return true;
			}
		});

		bottom_logo = (ImageView) findViewById(R.id.bottom_logo);
		bottom_logo.setOnClickListener(this);

		button1_linearLayout.setOnClickListener(this);
		button2_linearLayout.setOnClickListener(this);
		button3_linearLayout.setOnClickListener(this);
		button4_linearLayout.setOnClickListener(this);
		button5_linearLayout.setOnClickListener(this);
		button6_linearLayout.setOnClickListener(this);

	}

	/**
	 * Re-posts itself before changing the picture, so the cycle continues even when change_pic
	 * returns early.
	 */
	private Runnable change_top_img_bg = new Runnable() {
		@Override
		public void run() {
			if (isTopImgRun) {
				mHandler.postDelayed(change_top_img_bg, 10000);
				change_pic();
			}
		}

	};

	private void change_pic() {
		// Wraps before the entry is used, so with pic_max 3 the loop shows entries 1, 2 and 0 (entry
		// 0 is already shown from the list message), and on the third call pic_index 3 resets to 0.
		// pic_max stays 0 until the first image list arrives.
		if (pic_index > pic_max - 1) {
			pic_index = 0;
		}
		if (home_page_top_img_listList != null && home_page_top_img_listList.size() > 0) {
			// Each entry's "imageUrl" value is turned into a full address sized for the screen
			// width sent as a string.
			String img_url = Wanyuehui_netTash_api.getImgURL(
					home_page_top_img_listList.get(pic_index).get("imageUrl").toString(), "" + Utility.getsW(this));
			// An empty address returns before pic_index++, so the same entry is retried on the
			// next tick or swipe.
			if ("".equals(img_url)) {
				return;
			}

			// The loader drives the banner animation: it starts on load begin, and on success
			// stopAnim receives the bitmap to show; failure or cancel only stops the animation.
			ImageLoader.getInstance().loadImage(img_url, new ImageLoadingListener() {

				@Override
				public void onLoadingStarted(String imageUri, View view) {
					Utility.startAnim(ad_pic);
				}

				@Override
				public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
					Utility.stopAnim(ad_pic);
				}

				@Override
				public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
					Utility.stopAnim(ad_pic, loadedImage);
				}

				@Override
				public void onLoadingCancelled(String imageUri, View view) {
					Utility.stopAnim(ad_pic);
				}
			});
		}
		pic_index++;
	}

	/**
	 * Null until the first message 49; onResume and change_pic test it before touching the banner.
	 */
	private List<Map<String, Object>> home_page_top_img_listList = null;

	@Override
	protected void handlerSwitch(Message msg) {
		super.handlerSwitch(msg);
		switch (msg.what) {
		case 51:
			// Any difference between the server VersionNo and the installed version string starts
			// UpdateManager; a reply of "2.1" against an installed "2.0" prompts, and so does
			// "1.9".
			if (msg.arg1 == SUCCESS) {
				List<Map<String, Object>> list = (List<Map<String, Object>>) msg.obj;
				if (list != null && list.size() != 0) {
					Map<String, Object> map = list.get(0);

					String downUrl = getMapString(map, "Downloadurl");
					String message = getMapString(map, "Message");
					String status = getMapString(map, "Status");
					String change_os_version = getMapString(map, "VersionNo");
					String new_Version = Wyh_more_version.getAppVersion(mActivity);
					// The failure toast appears when the server sends no version string.
					if (StringUtils.isEmpty(change_os_version)) {
						showToast(mActivity.getResources().getString(R.string.update_fail));
					} else {

						if (!change_os_version.equals(new_Version)) {
							UpdateManager mUpdateManager = new UpdateManager(mActivity, downUrl);
							mUpdateManager.checkUpdateInfo();
						}
					}
				}
			}
			break;
		case 49:
			// Only the first list is kept; later lists arriving as 49 are ignored, so pic_max
			// stays fixed.
			if (home_page_top_img_listList == null) {
				home_page_top_img_listList = (List<Map<String, Object>>) msg.obj;
				pic_index = 1;
				if (home_page_top_img_listList != null && home_page_top_img_listList.size() > 0) {
					pic_max = home_page_top_img_listList.size();
					// Entry 0 is shown here directly, which is why pic_index was set to 1 above.
					String img_url = Wanyuehui_netTash_api.getImgURL(home_page_top_img_listList.get(0).get("imageUrl")
							.toString(), "" + Utility.getsW(this));
					ImageLoader.getInstance().loadImage(img_url, new ImageLoadingListener() {

						@Override
						public void onLoadingStarted(String imageUri, View view) {
							Utility.startAnim(ad_pic);
						}

						@Override
						public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
							Utility.stopAnim(ad_pic);
						}

						@Override
						public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
							Utility.stopAnim(ad_pic, loadedImage);
							// Rotation begins only after the first image loads; if that load
							// fails, no tick is scheduled until onResume posts one.
							if (isTopImgRun)
								mHandler.postDelayed(change_top_img_bg, 10000);
						}

						@Override
						public void onLoadingCancelled(String imageUri, View view) {
							Utility.stopAnim(ad_pic);
						}
					});

				}

			}
			break;
		default:
			break;
		}
	}

	@Override
	protected String getChengwei(String key2) {
		String yuedingStr1 = "";
		try {
			if (key2.equals("Mr") || key2.equals("Mr.")) {
				yuedingStr1 = getResouceText(R.string.sir);
			} else if (key2.equals("Ms") || key2.equals("Ms.")) {
				yuedingStr1 = getResouceText(R.string.lady);
			} else if (key2.equals("Mrs") || key2.equals("Mrs.")) {
				yuedingStr1 = getResouceText(R.string.madame);
			} else if (key2.equals("Miss") || key2.equals("Miss.")) {
				yuedingStr1 = getResouceText(R.string.miss);
			} else if (key2.equals("Dr") || key2.equals("Dr.")) {
				yuedingStr1 = getResouceText(R.string.doctor);
			}
		} catch (Exception e) {
		}
		return yuedingStr1;
	}

	/**
	 * True during the 4-second window after the first Back press, when a second press may exit.
	 */
	private boolean can_exit_app = false;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:// 返回
			if (can_exit_app) {
				return super.onKeyDown(keyCode, event);
			} else {
				can_exit_app = true;
				mHandler.postDelayed(delay_close_app, 4000);
				Toast.makeText(this, R.string.exit_app_hint, 2).show();
				return true;
			}
		}

		return true;
	}

	/**
	 * Closes the exit window so the next Back press shows the hint again.
	 */
	private Runnable delay_close_app = new Runnable() {
		@Override
		public void run() {
			can_exit_app = false;
		}

	};
}
