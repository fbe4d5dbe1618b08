/*
 * Shows the signed-in member's page: initView inflates the layout, registers a receiver that
 * closes the screen, and fills in the name, points and membership card from the user that
 * MyApplication returns from getUser_2(). A carousel of entries opens other screens depending on
 * the tapped position. onResume refreshes the points and replaces the carousel with a freshly
 * inflated one. The right title button asks the user to confirm logout. On confirm it clears the
 * user, broadcasts "update_personal_info" and returns to the home page.
 */
package com.garteno.wanyuehui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garteno.wanyuehui.R;
import com.garteno.wanyuehui.fragment.Wyh_point_exchange_tabs3;
import com.garteno.wanyuehui.model.User;
import com.garteno.wanyuehui.utils.Utility;
import com.garteno.wanyuehui.utils.Wanyuehui_simple_setting;
import com.carouseldemo.controls.Carousel;
import com.carouseldemo.controls.CarouselAdapter;

/** 会员登陆之后的界面 */
public class Wyh_huiyuan_login_done extends _BaseActivity implements View.OnClickListener
{

	private TextView name;
	private TextView jifen_scores;
	private LinearLayout gradient_layout;

	private static final String DEBUG_TAG = "Wyh_huiyuan_login_to_do";

	private ImageView bg1, bg2, bg3, bg4;
	private static final int login_code = 0;
	private Context mContext;
	/**
	 * Finishes this activity whenever a "close_wyh_huiyuan_login_done" broadcast arrives; it is
	 * registered in initView and unregistered in onDestroy.
	 */
	private BroadcastReceiver close_self = new BroadcastReceiver()
	{

		@Override
		public void onReceive(Context arg0, Intent arg1)
		{
			finish();

		}
	};
	private TextView forget_password_tv;
	private EditText usernameEt;
	private EditText passwordEt;
	private LinearLayout button1_linearLayout, name_jifen;
	private TextView button_name1;
	private Carousel carousel;
	private LinearLayout button2_linearLayout;
	private TextView button_name2;
	private LinearLayout button3_linearLayout;
	private TextView button_name3;
	private LinearLayout button4_linearLayout;
	private TextView button_name4;
	private Wanyuehui_simple_setting setting;
	private MyApplication myapp;

	@Override
	protected void initView()
	{
		Utility.SetCircleType(1);
		this.inflateLaout(R.layout.wyh_huiyuan_login_done);
		this.mContext = this;
		setting = new Wanyuehui_simple_setting(mActivity);
		myapp = ((MyApplication) getApplication());
		IntentFilter intentFilter2 = new IntentFilter();
		intentFilter2.addAction("close_wyh_huiyuan_login_done");
		// Registers the close receiver for the action added above, so other screens can dismiss
		// this one by sending that action.
		if (close_self != null && !close_self.isInitialStickyBroadcast())
		{
			registerReceiver(close_self, intentFilter2);
		}
		initUI();
		// With no user, only a toast is shown, and the name, points and card views keep their
		// layout defaults.
		if (myapp.getUser_2()==null) {
			showToast(getResouceText(R.string.login_first));
		}else {
		// For the "zh" language setting the last name comes first; any other setting puts the
		// first name first.
		if (setting.wd_get_lang_sel().equals("zh"))
		{

			name.setText(myapp.getUser_2().getLastName() + " " + myapp.getUser_2().getFirstName());

		} else
			name.setText(myapp.getUser_2().getFirstName() + " " + myapp.getUser_2().getLastName());

		jifen_scores.setText(myapp.getUser_2().getPoints());

		set_vip_card_img(myapp.getUser_2().getVipLevel());

		}
		
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		MyApplication myapp = (MyApplication) getApplication();

		if (myapp != null)
		{
			// jifen_scores is only set by initUI, so this check skips the refresh and carousel
			// rebuild until the views have been looked up.
			if (jifen_scores != null)
			{

				if (myapp.getUser_2() != null)
				{
					jifen_scores.setText(myapp.getUser_2().getPoints());
				}
				// Relies on the old carousel layout being the child at index 1. A new
				// carousel_layout is appended, and the carousel field is re-pointed to it before
				// initCarousel wires it up.
				gradient_layout.removeViewAt(1);
				LinearLayout ll = (LinearLayout) LayoutInflater.from(mActivity).inflate(R.layout.carousel_layout, null);
				gradient_layout.addView(ll);
				carousel = (Carousel) ll.findViewById(R.id.carousel);
				initCarousel();
			}

		}

	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		if (close_self != null)
		{
			unregisterReceiver(close_self);
		}
	}

	/**
	 * Holds the logout confirmation so the cancel button can dismiss it and drop the reference.
	 */
	private Dialog alertDialog = null;
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.top_left_btn:
				this.finish();
				break;
			case R.id.top_right_btn:
				alertDialog = new AlertDialog.Builder(this)
						.setMessage(getResources().getString(R.string.common_sure_logout))
						.setNegativeButton(getResources().getString(R.string.cancel),
								new android.content.DialogInterface.OnClickListener()
								{

									@Override
									public void onClick(DialogInterface dialog, int which)
									{
										if (alertDialog != null)
										{
											alertDialog.dismiss();
											alertDialog = null;
										}
									}
								})
						.setPositiveButton(getResources().getString(R.string.confirm),
								new android.content.DialogInterface.OnClickListener()
								{

									@Override
									public void onClick(DialogInterface dialog, int which)
									{
										(((MyApplication) getApplication())).setUser(null);

										Intent intent = new Intent();
										intent.setAction("update_personal_info");
										mContext.sendBroadcast(intent);

										Intent nIntent = new Intent();
										// FLAG_ACTIVITY_CLEAR_TOP removes activities stacked above
										// an existing home page instance instead of piling another
										// copy on top.
										nIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
										nIntent.setClass(mContext, Wanyuehui_home_page.class);
										Bundle bundle = new Bundle();
										startActivity(nIntent);
										// Build.VERSION.SDK holds the API level as a string, so it
										// is parsed first. overridePendingTransition(0, 0) exists
										// only from API 5 and turns off the transition animation.
										if (Integer.valueOf(Build.VERSION.SDK).intValue() >= 5)
										{
											((Activity) mContext).overridePendingTransition(0, 0);
										}
										finish();

									}
								}).create();
				alertDialog.show();
				break;

			default:
				break;
		}

	}

	/**
	 * Sets the four bg images: index -1 shows all four in their "_2" form, and 0 to 3 shows only
	 * that image in its "_1" form. Any other index leaves the images unchanged.
	 */
	private void set_focus_img(int select_index)
	{
		// 查找酒店，集团优惠，品牌故事，会议宴会
		if (select_index == -1)
		{
			bg1.setImageResource(R.drawable.chazhaojiudian_2);
			bg2.setImageResource(R.drawable.jituyouhui_2);
			bg3.setImageResource(R.drawable.pinpaigushi_2);
			bg4.setImageResource(R.drawable.huiyiyanhui_2);
		} else if (select_index == 0)
		{
			bg1.setImageResource(R.drawable.chazhaojiudian_1);
			bg2.setImageResource(R.drawable.jituyouhui_2);
			bg3.setImageResource(R.drawable.pinpaigushi_2);
			bg4.setImageResource(R.drawable.huiyiyanhui_2);
		} else if (select_index == 1)
		{
			bg1.setImageResource(R.drawable.chazhaojiudian_2);
			bg2.setImageResource(R.drawable.jituyouhui_1);
			bg3.setImageResource(R.drawable.pinpaigushi_2);
			bg4.setImageResource(R.drawable.huiyiyanhui_2);
		} else if (select_index == 2)
		{
			bg1.setImageResource(R.drawable.chazhaojiudian_2);
			bg2.setImageResource(R.drawable.jituyouhui_2);
			bg3.setImageResource(R.drawable.pinpaigushi_1);
			bg4.setImageResource(R.drawable.huiyiyanhui_2);
		} else if (select_index == 3)
		{
			bg1.setImageResource(R.drawable.chazhaojiudian_2);
			bg2.setImageResource(R.drawable.jituyouhui_2);
			bg3.setImageResource(R.drawable.pinpaigushi_2);
			bg4.setImageResource(R.drawable.huiyiyanhui_1);
		}
	}

	/**
	 * Sets up the title bar: both title buttons route their clicks to onClick, where their ids
	 * pick between going back and logging out.
	 */
	public void initUI()
	{
		set_mid_background_mask();
		getTitleTextView().setText(getResouceText(R.string.home_page_huiyuan));
		getRightBtn().setText(getResouceText(R.string.my_wyh_login_out));
		getRightBtn().setOnClickListener(this);
		getLeftBtn().setBackgroundResource(R.drawable.fanhui_selector);
		getLeftBtn().setOnClickListener(this);

		name_jifen = (LinearLayout) findViewById(R.id.name_jifen);
		name_jifen.setOnClickListener(this);
		name = (TextView) findViewById(R.id.name);
		jifen_scores = (TextView) findViewById(R.id.jifen_scores);
		gradient_layout = ((LinearLayout) findViewById(R.id.gradient_layout));
		// The carousel must be found before initCarousel runs, because initCarousel dereferences
		// it straight away.
		carousel = (Carousel) findViewById(R.id.carousel);
		initCarousel();

	}

	/** 初始化回转展示表 **/
	private void initCarousel()
	{
		// The carousel gets the screen size from MyApplication rather than measuring itself.
		carousel.screenHeight = MyApplication.get_screenHeight();
		carousel.screenWidth = MyApplication.get_screenWidth();
		carousel.setOnItemClickListener(new CarouselAdapter.OnItemClickListener()
		{
			public void onItemClick(CarouselAdapter<?> parent, View view, int position, long id)
			{

				// Position 0 opens point exchange, 1 the booking record, 2 the member screen, 3
				// Wyh_huiyuan_huiji and 4 the exchange record. Positions 1 and 2 need a logged-in
				// user and otherwise show the login toast. Any other position does nothing.
				if (position == 0)
				{
					Intent nIntent = new Intent();
					nIntent.setClass(mContext, Wyh_point_exchange_tabs3.class);
					startActivity(nIntent);

				} else if (position == 1)
				{
					MyApplication app = (MyApplication) ((Activity) mContext).getApplication();

					User nUser = app.getUser_2(); // 返回用户信息
					if (nUser != null)
					{
						Intent intent = new Intent(mActivity, Wyh_booking_record.class);
						// Passes the string "true" under "login" to the booking record screen.
						intent.putExtra("login", "true");
						startActivity(intent);
					} else
					{
						showToast(getResouceText(R.string.login_first));
					}

				} else if (position == 2)
				{
					MyApplication myApplication = (MyApplication) Wyh_huiyuan_login_done.this.getApplication();
					if (myApplication.getUser_2() == null)
					{
						showToast(getResouceText(R.string.login_first));
						return;
					}
					Intent nIntent = new Intent();
					nIntent.setClass(mContext, Wyh_my_wyh.class);
					startActivity(nIntent);

				} else if (position == 3)
				{
					Intent nIntent = new Intent();
					nIntent.setClass(mContext, Wyh_huiyuan_huiji.class);
					startActivity(nIntent);

				} else if (position == 4)
				{
					// Ignores a tap that Utility treats as a fast repeat, so one double tap does
					// not open the exchange record twice.
					if (Utility.isFastDoubleClick())
					{
						return;
					}

					Intent intent = new Intent(mActivity, Wyh_duihuan_record.class);
					startActivity(intent);

				}
			}
		});
	}

	/*** 设置会员卡的颜色的图片 */
	private void set_vip_card_img(String vip_level)
	{
		// Levels "0" to "3" each pick a card background; a null or other level keeps the layout's
		// own background.
		ImageView card_iv = (ImageView) findViewById(R.id.card_bg_iv);
		if (vip_level != null && vip_level.equals("0"))
		{
			card_iv.setBackgroundResource(R.drawable.huiyuan_top_card_lan_1);
		} else if (vip_level != null && vip_level.equals("1"))
		{
			card_iv.setBackgroundResource(R.drawable.huiyuan_top_card_gold_1);
		} else if (vip_level != null && vip_level.equals("2"))
		{
			card_iv.setBackgroundResource(R.drawable.huiyuan_top_card_yin_1);
		} else if (vip_level != null && vip_level.equals("3"))
		{
			card_iv.setBackgroundResource(R.drawable.huiyuan_top_card_black_1);
		}

		int w = Utility.getsW(mActivity);
		// Keeps the card at a 447:325 width-to-height ratio. For example, w = 1080 gives h = 1080
		// * 325 / 447 = 785 after integer division.
		int h = w * 325 / 447;

		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(w, h);

		card_iv.setLayoutParams(lp);

		// 设置会员卡信息内容，名字，卡号的大小，位置，文字大小以及
		RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Pushes the name row down to two thirds of the card height, 523 pixels when h = 785.
		lp2.setMargins(0, h * 2 / 3, 0, 0);
		LinearLayout card_bottom_layout = (LinearLayout) findViewById(R.id.card_bottom_layout);
		card_bottom_layout.setLayoutParams(lp2);

		MyApplication myApplication = (MyApplication) getApplication();

		TextView card_number = (TextView) findViewById(R.id.card_number);
		RelativeLayout.LayoutParams lp3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Places the card number at half the card height, 392 pixels when h = 785, centered
		// horizontally.
		lp3.setMargins(0, h / 2, 0, 0);
		lp3.addRule(RelativeLayout.CENTER_HORIZONTAL);
		card_number.setLayoutParams(lp3);
		try
		{
			String card = myApplication.getUser_2().getCardNo();
			// Splits a 16-character card number into four groups of four, separated by the
			// ideographic space U+3000. For example, "1234567812345678" becomes "1234 5678 1234
			// 5678" with wide spaces. Characters past the sixteenth are dropped.
			card_number.setText(card.substring(0, 4) + "\u3000" + card.substring(4, 8) + "\u3000" + card.substring(8, 12) + "\u3000"
					+ card.substring(12, 16));
		} catch (Exception e)
		{
			// A number shorter than 16 characters throws StringIndexOutOfBoundsException, and a
			// null user or number throws NullPointerException. Either way the raw number is shown,
			// or an empty string when there is no user.
			Log.w(DEBUG_TAG, "Card number could not be formatted", e);
			card_number.setText(myApplication.getUser_2() != null ? myApplication.getUser_2().getCardNo() : "");
		}

		TextView member_name = (TextView) findViewById(R.id.member_name);
		LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// Indents the member name by 11/80 of the card width, 148 pixels for w = 1080. The card
		// name below uses the same value as its right margin.
		l.setMargins(w * 11 / 80, 0, 0, 0);
		l.weight = 1;
		member_name.setLayoutParams(l);
		// getUser_2() is dereferenced without a check here; this method is only called from
		// initView's branch where the user is non-null.
		if (setting.wd_get_lang_sel().equals("zh"))
		{
			member_name.setText(myApplication.getUser_2().getLastName() + " " + myApplication.getUser_2().getFirstName());
		} else
		{
			member_name.setText(myApplication.getUser_2().getFirstName() + " " + myApplication.getUser_2().getLastName());
		}

		TextView card_name = (TextView) findViewById(R.id.card_name);
		LinearLayout.LayoutParams l2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		l2.setMargins(0, 0, w * 11 / 80, 0);
		card_name.setLayoutParams(l2);
		// Each level also sets the English card label. Level "2" uses dark grey text for the
		// number, name and label, while the other three levels use white.
		if (vip_level != null && vip_level.equals("0"))
		{
			card_name.setText(getResouceText(R.string.huiyuan_lanka_en));
			card_number.setTextColor(getResources().getColor(R.color.white));
			member_name.setTextColor(getResources().getColor(R.color.white));
			card_name.setTextColor(getResources().getColor(R.color.white));

		} else if (vip_level != null && vip_level.equals("1"))
		{
			card_name.setText(getResouceText(R.string.huiyuan_jinka_en));
			card_number.setTextColor(getResources().getColor(R.color.white));
			member_name.setTextColor(getResources().getColor(R.color.white));
			card_name.setTextColor(getResources().getColor(R.color.white));
		} else if (vip_level != null && vip_level.equals("2"))
		{
			card_name.setText(getResouceText(R.string.huiyuan_baijinka_en));
			card_number.setTextColor(getResources().getColor(R.color.darkgreytoo));
			member_name.setTextColor(getResources().getColor(R.color.darkgreytoo));
			card_name.setTextColor(getResources().getColor(R.color.darkgreytoo));
		} else if (vip_level != null && vip_level.equals("3"))
		{
			card_name.setText(getResouceText(R.string.huiyuan_heika_en));
			card_number.setTextColor(getResources().getColor(R.color.white));
			member_name.setTextColor(getResources().getColor(R.color.white));
			card_name.setTextColor(getResources().getColor(R.color.white));

		}

	}

	/**
	 * Returns true only when both the account and the password pass their Utility checks. The
	 * account is checked first, and only the first failure shows a toast.
	 */
	private boolean check()
	{
		boolean flag = false;

		if (!Utility.isAccount(getTrimTextString(usernameEt)))
		{
			showToast(getResouceText(R.string.account_error));
		} else if (!Utility.isPassword(getTrimTextString(passwordEt)))
		{
			showToast(getResouceText(R.string.password_error));
		} else
		{
			flag = true;
		}

		return flag;
	}
}
