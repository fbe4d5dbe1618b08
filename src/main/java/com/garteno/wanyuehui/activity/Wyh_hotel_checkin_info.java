/*
 * Collects the guest's check-in details for one hotel booking and works out its price before
 * handing off to the submit screen. initView reads the "booking" list from the intent and fills
 * the form from the logged-in user, then from a previous order map if one exists. It then calls
 * net() right away, or on first use calls it once a one-time overlay is dismissed. net() asks for
 * a price, either through the points path when flag is non-empty or through the cash path.
 * handlerSwitch stores the reply in priceList, which calTotalPrice and every plus/minus button
 * rely on. The next button validates the form, writes the entries into element 0 of bookingList
 * and passes it with a list of display strings to Wyh_hotel_checkin_info_submit.
 */
package com.garteno.wanyuehui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garteno.wanyuehui.R;
import com.garteno.wanyuehui.net_util.Wanyuehui_netTash_api;
import com.garteno.wanyuehui.utils.Utility;
import com.garteno.wanyuehui.utils.Wanyuehui_simple_setting;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Map;

public class Wyh_hotel_checkin_info extends _BaseActivity {
	/**
	 * Set to this in initView and used as the context for the contact picker intent.
	 */
	private Context mContext;
	/**
	 * Root view returned by inflateLaout in initView; showPop uses it as the popup's anchor.
	 */
	private View v;
	private EditText requirementChange_rzr_cardId_et;
	private TextView requirementChange_rzr_cardId_xin_tv;
	private ImageView wyh_hotel_checkin_info_img;
	private TextView service_scale_tv, wyh_hotel_checkin_info_price_tv,
			wyh_hotel_checkin_info_hotel_name_tv,
			wyh_hotel_checkin_info_fangxing_tv,
			wyh_hotel_checkin_info_booking_room_count_tv,
			wyh_hotel_checkin_info_total_price_tv, add_bed_count_tv,
			total_price_tv;
	private LinearLayout add_bed_layout;
	/**
	 * Filled only by a successful reply in handlerSwitch; calTotalPrice reads element 0, so it
	 * must be set before any count button recomputes the total.
	 */
	private ArrayList<Map<String, Object>> priceList;
	private RadioButton wyh_hotel_checkin_info_gender_man_rb,
			wyh_hotel_checkin_info_gender_woman_rb;
	private Button wyh_hotel_checkin_info_chengwei_btn,
			wyh_hotel_checkin_info_arrive_time_btn;
	private Wanyuehui_simple_setting setting;
	/**
	 * Filled by findViews in etIds order; the code treats index 0 as last name, 1 as first name, 2
	 * as mobile, 3 as email and 4 as the free-text request.
	 */
	private EditText[] ets = new EditText[5];
	private int etIds[] = { R.id.wyh_hotel_checkin_info_xing_et,
			R.id.wyh_hotel_checkin_info_ming_et,
			R.id.wyh_hotel_checkin_info_mobilephone_et,
			R.id.wyh_hotel_checkin_info_email_et,
			R.id.wyh_hotel_checkin_info_other_request_et };
	private TextView add_bed_tv;

	/**
	 * flag and arrival come from the booking map; a non-empty flag selects the points path
	 * (whole-number totals, can_duihuan limit), and arrival must be three hyphen-separated
	 * integers year, 1-based month, day, or getTimeArr throws.
	 */
	private String flag = "", arrival = "", cardno;
	private String language;
	/**
	 * Total from the most recent price reply, as computed in handlerSwitch.
	 */
	private double total;
	/**
	 * Half-hour slots built by getTimeArr; kept in a field so the dialog listener can index into
	 * it.
	 */
	private String[] arrivedTimes;
	/**
	 * Display strings handed on as the "arr" extra; their order is fixed by the next button
	 * handler.
	 */
	private ArrayList<String> arr;
	/**
	 * Limit on the free-text request, measured in the half-width units of calculateLength.
	 */
	private int MAX_COUNT = 200;

	/**
	 * Fills the member card field: a previous order (oldOrderId set) reuses its "memberId",
	 * otherwise the logged-in user's card number, otherwise empty; it reads bookingList, so it
	 * runs after that is loaded.
	 */
	private void requirementChange20130627() {
		requirementChange_rzr_cardId_xin_tv = (TextView) findViewById(R.id.requirementChange_rzr_cardId_xin_tv);
		requirementChange_rzr_cardId_et = (EditText) findViewById(R.id.requirementChange_rzr_cardId_et);
		MyApplication myApplication = (MyApplication) getApplication();
		if (Wyh_hotel_checkin_info_submit.oldOrderId != null) {
			if (bookingList != null && bookingList.size() > 0)
				requirementChange_rzr_cardId_et.setText(getMapString(
						bookingList.get(0), "memberId"));
		} else if (myApplication.getUser_2() != null) {
			requirementChange_rzr_cardId_et.setText(myApplication.getUser_2()
					.getCardNo());
		} else {
			requirementChange_rzr_cardId_et.setText("");
		}
	}

	/**
	 * The picked title becomes the button text; check later rejects the form while that text still
	 * equals please_select.
	 */
	public void wyh_hotel_checkin_info_chengwei_btn_onclick(View view) {
		if (Utility.isFastDoubleClick()) {
			return;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
		final CharSequence[] items = getChengweis();
		builder.setItems(items, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				wyh_hotel_checkin_info_chengwei_btn.setText(items[which]);
			}
		});
		builder.show();
	}

	/**
	 * Offers the slots from getTimeArr and writes the chosen one into the button; check rejects
	 * the form while it still shows please_select.
	 */
	public void wyh_hotel_checkin_info_arrive_time_btn_onclick(View view) {
		if (Utility.isFastDoubleClick()) {
			return;
		}
		getTimeArr();
		AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
		arrivedTimes = getTimeArr();
		if (arrivedTimes == null || arrivedTimes.length == 0)
			return;
		builder.setItems(arrivedTimes, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				wyh_hotel_checkin_info_arrive_time_btn
						.setText(arrivedTimes[which]);
			}
		});
		builder.show();
	}

	/**
	 * Builds arrival times in half-hour steps; Calendar.MONTH is 0-based, hence arr_month - 1 when
	 * testing whether arrival is today.
	 */
	private String[] getTimeArr() {
		Calendar cal = Calendar.getInstance();
		String[] sp = arrival.split("-");
		int arr_year = Integer.parseInt(sp[0]);
		int arr_month = Integer.parseInt(sp[1]);
		int arr_day = Integer.parseInt(sp[2]);

		int year = cal.get(Calendar.YEAR);
		int month = cal.get(Calendar.MONTH);
		int day = cal.get(Calendar.DAY_OF_MONTH);

		ArrayList<String> arr_time = new ArrayList<String>();
		// Same day: at 14:10 the list starts 14:30, then 15:00 … 23:30; at 14:45 the current hour
		// adds nothing, so it starts at 15:00.
		if (arr_day == day && (arr_month - 1) == month && arr_year == year) {
			int hour = cal.get(Calendar.HOUR_OF_DAY);
			int minute = cal.get(Calendar.MINUTE);
			for (int i = hour; i < 24; i++) {
				if (i == hour) {
					if (minute < 30) {
						// Hours below 10 get a leading zero, so 9 becomes "09:30".
						String time = (i < 10 ? "0" + i : i) + ":" + "30";
						arr_time.add(time);
					}
				} else {
					String time1 = (i < 10 ? "0" + i : i) + ":" + "00";
					String time2 = (i < 10 ? "0" + i : i) + ":" + "30";
					arr_time.add(time1);
					arr_time.add(time2);
				}
			}
			// "24:00" always closes the list, so even late in the day the dialog has at least one
			// choice.
			arr_time.add("24:00");

			arrivedTimes = new String[arr_time.size()];
			for (int i = 0; i < arrivedTimes.length; i++) {
				arrivedTimes[i] = arr_time.get(i);
			}
		} else {
			// Any other day gets the full 00:00 to 23:30 range plus 24:00, which is 49 entries.
			for (int i = 0; i < 24; i++) {
				String time1 = (i < 10 ? "0" + i : i) + ":" + "00";
				String time2 = (i < 10 ? "0" + i : i) + ":" + "30";
				arr_time.add(time1);
				arr_time.add(time2);
			}
			arr_time.add("24:00");
			arrivedTimes = new String[arr_time.size()];
			for (int i = 0; i < arrivedTimes.length; i++) {
				arrivedTimes[i] = arr_time.get(i);
			}
		}
		return arrivedTimes;
	}

	/**
	 * Loaded from the "booking" extra in initView; element 0 is updated in place by several
	 * methods and forwarded to the submit screen.
	 */
	private ArrayList<Map<String, Object>> bookingList = null;

	/**
	 * Runs only after check() passes; the arr entries are added in a fixed order (guest of record,
	 * points, hotel, room type, count, total, guest name, gender, title, dates, arrival time,
	 * contacts, beds, comments).
	 */
	public void wyh_hotel_checkin_info_next_btn_onclick(View view) {
		if (Utility.isFastDoubleClick()) {
			return;
		}
		if (!check()) {
			return;
		}
		Intent intent = new Intent(mActivity, Wyh_hotel_checkin_info_submit.class);
		arr = new ArrayList<String>();
		MyApplication myApplication = (MyApplication) getApplication();
		// With no logged-in user, two empty strings keep the later positions in arr unchanged.
		if (myApplication.getUser_2() == null) {
			arr.add("");
			arr.add("");
			// The language code is "" for Chinese and "1" for any other setting, and is stored in
			// the booking map below.
			language = setting.wd_get_lang_sel().equals("zh") ? "" : "1";
		} else {
			if (setting.wd_get_lang_sel().equals("zh")) {
				arr.add(myApplication.getUser_2().getLastName() + " "
						+ myApplication.getUser_2().getFirstName());
				language = "";
			} else {
				arr.add(myApplication.getUser_2().getFirstName() + " "
						+ myApplication.getUser_2().getLastName());
				language = "1";
			}
			arr.add(myApplication.getUser_2().getPoints());
		}

		arr.add(wyh_hotel_checkin_info_hotel_name_tv.getText().toString()
				.trim());
		arr.add(wyh_hotel_checkin_info_fangxing_tv.getText().toString().trim());
		arr.add(wyh_hotel_checkin_info_booking_room_count_tv.getText()
				.toString().trim()
				+ " " + getResouceText(R.string.jian));
		arr.add(wyh_hotel_checkin_info_total_price_tv.getText().toString()
				.trim());
		// Chinese order puts last name first, other languages first name first.
		if (setting.wd_get_lang_sel().equals("zh")) {
			arr.add(ets[0].getText().toString().trim() + " "
					+ ets[1].getText().toString().trim());
		} else {
			arr.add(ets[1].getText().toString().trim() + " "
					+ ets[0].getText().toString().trim());
		}
		bookingList.get(0).put("firstName", getTrimTextString(ets[1]));
		bookingList.get(0).put("lastName", getTrimTextString(ets[0]));

		String gender = wyh_hotel_checkin_info_gender_man_rb.isChecked() ? getResouceText(R.string.gender_man)
				: getResouceText(R.string.gender_woman);
		arr.add(gender);
		// The booking stores a code derived from the shown gender label, while arr keeps the label
		// itself.
		bookingList.get(0).put("sex", getGenderCode(gender));
		arr.add(wyh_hotel_checkin_info_chengwei_btn.getText().toString()
				.trim());
		// titleCode is derived from the title button's text, so that text must be one
		// getChengweiCode knows.
		bookingList.get(0).put("titleCode",
				getChengweiCode(getTrimTextString(wyh_hotel_checkin_info_chengwei_btn)));
		bookingList.get(0).put("memberId",
				getTrimTextString(requirementChange_rzr_cardId_et));
		arr.add(getMapString(bookingList.get(0), "arrival"));
		arr.add(getMapString(bookingList.get(0), "departure"));
		arr.add(getTrimTextString(wyh_hotel_checkin_info_arrive_time_btn));
		bookingList.get(0).put("arrivalTime",
				getTrimTextString(wyh_hotel_checkin_info_arrive_time_btn));
		arr.add(ets[2].getText().toString().trim());
		bookingList.get(0).put("mobile", getTrimTextString(ets[2]));

		arr.add(ets[3].getText().toString().trim());
		bookingList.get(0).put("email", getTrimTextString(ets[3]));
		arr.add((getTrimTextString(add_bed_count_tv)) + " " + getResouceText(R.string.zhang));
		arr.add(ets[4].getText().toString().trim());
		bookingList.get(0).put("comments", getTrimTextString(ets[4]));

		// Room count and extra beds are read from their count views, so the values sent match what
		// the plus/minus buttons last showed.
		bookingList.get(0).put("roomNum",
				getTrimTextString(wyh_hotel_checkin_info_booking_room_count_tv));
		bookingList.get(0).put("extraBed", getTrimTextString(add_bed_count_tv));
		bookingList.get(0).put("language", language);
		intent.putExtra("arr", arr);
		intent.putExtra("booking", bookingList);
		startActivity(intent);
	}

	/**
	 * Checks run in a fixed order and stop at the first failure with its own toast: last name,
	 * first name, title, arrival time, mobile, email; the free-text request is never checked.
	 */
	private boolean check() {
		if (getTrimTextString(ets[0]).length() == 0) {
			showToast(getResouceText(R.string.please_put_in_lastname));
			return false;
		}
		if (!Utility.isLastName(getTrimTextString((ets[0])))) {
			showToast(getResouceText(R.string.please_put_in_lastname_correct));
			return false;
		}
		if (getTrimTextString(ets[1]).length() == 0) {
			showToast(getResouceText(R.string.please_put_in_firstname));
			return false;
		}
		if (!Utility.isFirstName(getTrimTextString(ets[1]))) {
			showToast(getResouceText(R.string.please_put_in_firstname_correct));
			return false;
		}
		if (getResouceText(R.string.please_select).equals(
				getTrimTextString(wyh_hotel_checkin_info_chengwei_btn))) {
			showToast(getResouceText(R.string.please_select_chengwei));
			return false;
		}

		if (getResouceText(R.string.please_select).equals(
				getTrimTextString(wyh_hotel_checkin_info_arrive_time_btn))) {
			showToast(getResouceText(R.string.please_select_arrive_time));
			return false;
		}
		if (getTrimTextString(ets[2]).length() == 0) {
			showToast(getResouceText(R.string.please_put_in_mobile));
			return false;
		}
		if (!Utility.isMobile(getTrimTextString(ets[2]))) {
			showToast(getResouceText(R.string.please_put_in_mobile_corrent));
			return false;
		}
		if (getTrimTextString(ets[3]).length() == 0) {
			showToast(getResouceText(R.string.please_put_in_email));
			return false;
		}
		if (!Utility.isEmail(getTrimTextString(ets[3]))) {
			showToast(getResouceText(R.string.please_put_in_email_corrent));
			return false;
		}

		return true;
	}

	/**
	 * Tests mobile then email format only, showing a toast for the first that fails.
	 */
	private boolean formatCheck() {
		if (!Utility.isMobile(ets[2].getText().toString().trim())) {
			showToast(getResouceText(R.string.mobile_number_error));
			return false;
		} else if (!Utility.isEmail(ets[3].getText().toString().trim())) {
			showToast(getResouceText(R.string.email_error));
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Also requires the title and arrival-time buttons to have some text, though not that it
	 * differs from the prompt.
	 */
	private boolean etCheck() {
		for (int i = 0; i < ets.length - 1; i++) {// 最后一个不作判断
			if (ets[i].getText().toString().trim().length() == 0) {
				return false;
			}
		}
		if (getTrimTextString(wyh_hotel_checkin_info_chengwei_btn).length() == 0
				|| getTrimTextString(wyh_hotel_checkin_info_arrive_time_btn)
						.length() == 0) {
			return false;
		}
		return true;
	}

	@Override
	protected void initView() {
		set_mid_background_mask();

		getTitleTextView().setText(
				getResouceText(R.string.checkin_info_label));
		getRightBtn().setBackgroundResource(R.drawable.user_add_btn_selector);
		getRightBtn().setText(getResouceText(R.string.add));
		// Opens the saved-contacts screen with request code 1; the chosen contact is applied in
		// onActivityResult.
		getRightBtn().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent nIntent = new Intent();
				nIntent.setClass(mContext, Wyh_changyong_lianxiren.class);
				Wyh_hotel_checkin_info.this.startActivityForResult(nIntent, 1);
			}
		});

		v = inflateLaout(R.layout.wyh_hotel_checkin_info);
		setting = new Wanyuehui_simple_setting(mActivity);
		mContext = this;
		bookingList = (ArrayList<Map<String, Object>>) getIntent()
				.getSerializableExtra("booking");
		if (bookingList != null) {
			flag = getMapString(bookingList.get(0), "flag");
			arrival = getMapString(bookingList.get(0), "arrival");
			findViews();
			requirementChange20130627();
			initViews();

			Wanyuehui_simple_setting setting1 = new Wanyuehui_simple_setting(
					mActivity);
			// On first use the preference is set and the overlay is shown once the main queue goes
			// idle, after layout, so the anchor view is attached; returning false drops the idle
			// handler so it fires once, and net() then waits for the overlay's dismissal.
			if (!setting1.get_lianxiren_img()) {
				setting1.set_lianxiren_img(true);
				Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
					@Override
					public boolean queueIdle() {
						showPop();
						return false;
					}
				});
			} else {
				net();
			}
		}
	}

	/**
	 * Shows the hotel and room type at once; the price reply arrives later through mHandler in
	 * handlerSwitch.
	 */
	private void net() {
		Map<String, Object> map = bookingList.get(0);
		if (map != null) {
			wyh_hotel_checkin_info_hotel_name_tv.setText(getMapString(map,
					"hotel_name"));
			wyh_hotel_checkin_info_fangxing_tv.setText(getMapString(map,
					"roomTypeName"));

			// Points path: the total label changes to a points wording and the request carries the
			// user's card number, or "" when nobody is logged in.
			if (flag != null && flag.length() > 0) {
				total_price_tv.setText(getResouceText(R.string.need_score2));
				MyApplication myApplication = (MyApplication) getApplication();
				if (myApplication.getUser_2() != null) {
					cardno = myApplication.getUser_2().getCardNo();
				} else {
					cardno = "";
				}
				Wanyuehui_netTash_api.Wanyuehui_gifsReserveInfo(
						MyApplication.LANGUAGE, getMapString(map, "hotelCode"),
						getMapString(map, "roomType"),
						getMapString(map, "rateCode"),
						getMapString(map, "arrival"),
						getMapString(map, "departure"),
						getTrimTextString(wyh_hotel_checkin_info_booking_room_count_tv),
						cardno, mActivity, mHandler, true);
			} else {
				// Cash path: the request adds adult and child counts from the booking map instead
				// of a card number.
				Wanyuehui_netTash_api.Wanyuehui_reserveInfo(
						MyApplication.LANGUAGE, getMapString(map, "hotelCode"),
						getMapString(map, "roomType"),
						getMapString(map, "rateCode"),
						getMapString(map, "arrival"),
						getMapString(map, "departure"),
						getMapString(map, "adults"),
						getTrimTextString(wyh_hotel_checkin_info_booking_room_count_tv),
						getMapString(map, "children"),
						mActivity, mHandler, true);
			}
		}
	}

	/**
	 * Covers the screen below the status bar; a tap anywhere dismisses it, and the dismiss
	 * listener starts the price request.
	 */
	private void showPop() {
		RelativeLayout layout = (RelativeLayout) LayoutInflater.from(mActivity)
				.inflate(R.layout.checkin_info_pop, null);
		Rect frame = new Rect();
		getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		int statusBarHeight = frame.top;// 获取状态栏高度
		final PopupWindow window = new PopupWindow(layout,
				Utility.getsW(mActivity), Utility.getsH(mActivity)
						- statusBarHeight, true);
		layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				window.dismiss();
			}
		});
		window.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				net();
			}
		});
		window.showAtLocation(v, Gravity.BOTTOM, 0, 0);

	}

	private void initViews() {

	}

	private void findViews() {
		wyh_hotel_checkin_info_img = (ImageView) findViewById(R.id.wyh_hotel_checkin_info_img);
		service_scale_tv = (TextView) findViewById(R.id.service_scale_tv);

		wyh_hotel_checkin_info_price_tv = (TextView) findViewById(R.id.wyh_hotel_checkin_info_price_tv);
		wyh_hotel_checkin_info_hotel_name_tv = (TextView) findViewById(R.id.wyh_hotel_checkin_info_hotel_name_tv);
		wyh_hotel_checkin_info_fangxing_tv = (TextView) findViewById(R.id.wyh_hotel_checkin_info_fangxing_tv);

		wyh_hotel_checkin_info_booking_room_count_tv = (TextView) findViewById(R.id.wyh_hotel_checkin_info_booking_room_count_tv);
		// The initial room count comes from the booking's "roomNum"; the count buttons and
		// calTotalPrice parse this text as an integer.
		wyh_hotel_checkin_info_booking_room_count_tv.setText(getMapString(
				bookingList.get(0), "roomNum"));
		wyh_hotel_checkin_info_total_price_tv = (TextView) findViewById(R.id.wyh_hotel_checkin_info_total_price_tv);
		add_bed_count_tv = (TextView) findViewById(R.id.add_bed_count_tv);
		add_bed_layout = (LinearLayout) findViewById(R.id.add_bed_layout);
		add_bed_tv = (TextView) findViewById(R.id.add_bed_tv);
		wyh_hotel_checkin_info_gender_man_rb = (RadioButton) findViewById(R.id.wyh_hotel_checkin_info_gender_man_rb);
		wyh_hotel_checkin_info_gender_woman_rb = (RadioButton) findViewById(R.id.wyh_hotel_checkin_info_gender_woman_rb);
		wyh_hotel_checkin_info_chengwei_btn = (Button) findViewById(R.id.wyh_hotel_checkin_info_chengwei_btn);
		wyh_hotel_checkin_info_arrive_time_btn = (Button) findViewById(R.id.wyh_hotel_checkin_info_arrive_time_btn);
		total_price_tv = (TextView) findViewById(R.id.total_price_tv);

		for (int i = 0; i < etIds.length; i++) {
			ets[i] = (EditText) findViewById(etIds[i]);
		}
		// Logged-in user's details fill the form first; a previous order's map below overwrites
		// them when present.
		MyApplication myApplication = (MyApplication) getApplication();
		if (myApplication.getUser_2() != null) {
			ets[0].setText(myApplication.getUser_2().getLastName());
			ets[1].setText(myApplication.getUser_2().getFirstName());
			ets[2].setText(myApplication.getUser_2().getMobile());
			ets[3].setText(myApplication.getUser_2().getEmail());
			wyh_hotel_checkin_info_chengwei_btn.setText(getChengwei(myApplication.getUser_2().getTitleCode()));
		}

		if (Wyh_hotel_checkin_info_submit.oldMap != null) {
			Map<String, Object> map = Wyh_hotel_checkin_info_submit.oldMap;
			ets[0].setText(getMapString(map, "lastname"));
			ets[0].setSelection(ets[0].length());
			ets[1].setText(getMapString(map, "firstname"));
			ets[2].setText(getMapString(map, "mobile"));
			ets[3].setText(getMapString(map, "email"));
			wyh_hotel_checkin_info_chengwei_btn.setText(getChengwei(getMapString(map, "titleCode")));

			String gender = getMapString(map, "sex");
			// The previous order stores gender as "M" or "W"; any other value leaves the radio
			// buttons as they are.
			if ("M".equals(gender)) {
				wyh_hotel_checkin_info_gender_man_rb.setChecked(true);
			} else if ("W".equals(gender)) {
				wyh_hotel_checkin_info_gender_woman_rb.setChecked(true);
			}
		}

		// For non-Chinese settings three labels are replaced with two-line HTML text.
		if(!"zh".equals(setting.wd_get_lang_sel())){
    		TextView tv1 = (TextView) findViewById(R.id.tv1);
    		TextView tv2 = (TextView) findViewById(R.id.tv2);
    		TextView tv3 = (TextView) findViewById(R.id.tv3);
    		tv1.setText(Html.fromHtml("Room<br>number"));
    		tv2.setText(Html.fromHtml("Member<br>Account"));
    		tv3.setText(Html.fromHtml("Other<br>requirements"));
    	}
	}

	/**
	 * Lowers the room count but never below 1, then reformats the total: whole points when flag is
	 * set, otherwise "￥" and two decimals.
	 */
	public void wyh_hotel_checkin_info_jian_onclick(View view) {
		int n = Integer
				.parseInt(wyh_hotel_checkin_info_booking_room_count_tv
						.getText().toString().trim());
		Integer.parseInt(getMapString(bookingList.get(0),
				"roomNum_manfang"));
		if (n > 1) {
			wyh_hotel_checkin_info_booking_room_count_tv.setText(--n + "");
			if (flag.length() > 0) {
				wyh_hotel_checkin_info_total_price_tv
						.setText(formatFloat2(calTotalPrice()));
			} else {
				wyh_hotel_checkin_info_total_price_tv.setText("￥"
						+ formatFloat(calTotalPrice()));
			}
		}
	}

	/**
	 * Upper limit is min(5, can_duihuan) on the points path and min(5, roomNum_manfang) otherwise;
	 * with can_duihuan "3" the count goes 1, 2, 3 and stops.
	 */
	public void wyh_hotel_checkin_info_jia_onclick(View view) {
		int n = Integer
				.parseInt(wyh_hotel_checkin_info_booking_room_count_tv
						.getText().toString().trim());
		int roomNum = Integer.parseInt(getMapString(bookingList.get(0),
				"roomNum_manfang"));
		if (flag != null && flag.length() > 0) {
			int can = Integer.parseInt(getIntent().getStringExtra(
					"can_duihuan"));
			if (n < 5 && n < can) {
				wyh_hotel_checkin_info_booking_room_count_tv.setText(++n + "");
				wyh_hotel_checkin_info_total_price_tv
						.setText(formatFloat2(calTotalPrice()));
			}
		} else {
			if (n < 5 && n < roomNum) {
				wyh_hotel_checkin_info_booking_room_count_tv.setText(++n + "");
				wyh_hotel_checkin_info_total_price_tv.setText("￥"
						+ formatFloat(calTotalPrice()));
			}
		}

	}

	/**
	 * Extra beds stay within 0 to 5; each change recomputes the total the same way as the room
	 * buttons.
	 */
	public void add_bed_jian_onclick(View view) {
		int n = Integer.parseInt(add_bed_count_tv.getText().toString().trim());
		if (n > 0) {
			add_bed_count_tv.setText(--n + "");
			if (flag.length() > 0) {
				wyh_hotel_checkin_info_total_price_tv
						.setText(formatFloat2(calTotalPrice()));
			} else {
				wyh_hotel_checkin_info_total_price_tv.setText("￥"
						+ formatFloat(calTotalPrice()));
			}
		}
	}

	public void add_bed_jia_onclick(View view) {
		int n = Integer.parseInt(add_bed_count_tv.getText().toString().trim());
		if (n < 5) {
			add_bed_count_tv.setText(++n + "");
			if (flag.length() > 0) {
				wyh_hotel_checkin_info_total_price_tv
						.setText(formatFloat2(calTotalPrice()));
			} else {
				wyh_hotel_checkin_info_total_price_tv.setText("￥"
						+ formatFloat(calTotalPrice()));
			}
		}
	}

	/**
	 * Caps the free-text request: after each change it deletes the character before the cursor
	 * until calculateLength is within MAX_COUNT, then restores the cursor and warns once the limit
	 * is reached.
	 */
	private TextWatcher mTextWatcher = new TextWatcher() {
		private int editStart;
		private int editEnd;

		public void afterTextChanged(Editable s) {

			editStart = ets[4].getSelectionStart();
			editEnd = ets[4].getSelectionEnd();

			// 先去掉监听器，否则会出现栈溢出
			ets[4].removeTextChangedListener(mTextWatcher);

			while (calculateLength(s.toString()) > MAX_COUNT) { // 当输入字符个数超过限制的大小时，进行截断操作
				s.delete(editStart - 1, editEnd);
				editStart--;
				editEnd--;
			}
			ets[4].setSelection(editStart);

			// 恢复监听器
			ets[4].addTextChangedListener(mTextWatcher);

			if (getInputCount() >= MAX_COUNT) {
				showToast(getResouceText(R.string.text_over_size));
			}
		}

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}
	};

	/**
	 * ASCII codes 1 to 126 count as half a unit and all other characters as one, rounded half up:
	 * "ab好" is 2 and "abc" is 1.5, which rounds to 2.
	 */
	private long calculateLength(CharSequence c) {
		double len = 0;
		for (int i = 0; i < c.length(); i++) {
			int tmp = (int) c.charAt(i);
			if (tmp > 0 && tmp < 127) {
				len += 0.5;
			} else {
				len++;
			}
		}
		return Math.round(len);
	}

	private long getInputCount() {
		return calculateLength(ets[4].getText().toString());
	}

	/**
	 * NaN shows as "0"; otherwise exactly two decimals, so 1234.5 becomes "1234.50".
	 */
	public static String formatFloat(double num) {
		String s;
		if (Double.isNaN(num)) {
			s = "0";
		} else {
			DecimalFormat df = new DecimalFormat("#0.00");
			s = df.format(num);
		}
		return s;
	}

	/**
	 * Whole numbers for point totals; DecimalFormat's default half-even rounding turns 12.6 into
	 * "13" and 2.5 into "2".
	 */
	public static String formatFloat2(double num) {
		String s;
		if (Double.isNaN(num)) {
			s = "0";
		} else {
			DecimalFormat df = new DecimalFormat("#0");
			s = df.format(num);
		}
		return s;
	}

	@Override
	protected void handlerSwitch(Message msg) {
		super.handlerSwitch(msg);
		if (msg.arg1 == SUCCESS) {
			priceList = (ArrayList<Map<String, Object>>) msg.obj;
			if (priceList == null || priceList.size() == 0) {
				back();
				return;
			}

			total = calTotalPrice();
			if (flag != null && flag.length() > 0) {
				wyh_hotel_checkin_info_price_tv.setText(getMapString(
						priceList.get(0), "price"));
				wyh_hotel_checkin_info_total_price_tv
						.setText(formatFloat2(total));
			} else {
				wyh_hotel_checkin_info_price_tv.setText("￥"
						+ getMapString(priceList.get(0), "price"));
				wyh_hotel_checkin_info_total_price_tv.setText("￥"
						+ formatFloat(total));
			}

			// The returned price and remark are copied into the booking map so the submit screen
			// receives them.
			bookingList.get(0)
					.put("price", getMapString(priceList.get(0), "price"));
			bookingList.get(0).put("remark",
					getMapString(priceList.get(0), "remark"));

			String priceBed = getMapString(priceList.get(0), "priceBed");
			// Extra beds are offered only when priceBed is a non-zero value; empty, "null" and
			// zero strings show the plain notice instead of the counter.
			if ("".equals(priceBed) || "null".equals(priceBed)
					|| "0".equals(priceBed) || "0.0".equals(priceBed)
					|| "0.00".equals(priceBed)) {
				add_bed_tv.setVisibility(View.VISIBLE);
				add_bed_layout.setVisibility(View.GONE);
			} else {
				add_bed_tv.setVisibility(View.GONE);
				add_bed_layout.setVisibility(View.VISIBLE);
			}

			service_scale_tv.setText(getMapString(priceList.get(0), "service")
					+ "%");
			// The service percentage row is hidden for the same empty, "null" and zero strings.
			if ("0".equals(getMapString(priceList.get(0), "service"))
					|| "0.0".equals(getMapString(priceList.get(0), "service"))
					|| "0.00".equals(getMapString(priceList.get(0), "service"))
					|| "".equals(getMapString(priceList.get(0), "service"))
					|| "null".equals(getMapString(priceList.get(0), "service"))) {
				findViewById(R.id.service_layout).setVisibility(View.GONE);
			} else {
				findViewById(R.id.service_layout).setVisibility(View.VISIBLE);
			}
		} else if (msg.arg1 == PARAM_ERROR) {
			showToast(getResouceText(R.string.calculate_price_failure));
			back();
		} else {
			back();
		}
	}

	/**
	 * Per-room price, service charge and tax are multiplied by rooms, while bed and child charges
	 * are added once: price 500, service 50, tax 0, 2 rooms, 1 bed at 100, 1 child at 80 gives 550
	 * × 2 + 100 + 80 = 1280.
	 */
	private double calTotalPrice() {
		double price = stringToDouble(getMapString(priceList.get(0), "price"));
		double serviceCharge = stringToDouble(getMapString(priceList.get(0),
				"serviceCharge"));
		double tax = stringToDouble(getMapString(priceList.get(0), "tax"));
		double childPrice = stringToDouble(getMapString(priceList.get(0),
				"childPrice"));
		// "children" in the booking map must be an integer string, or parseInt throws here.
		childPrice *= Integer.parseInt(getMapString(bookingList.get(0),
				"children"));
		double priceBed = stringToDouble(getMapString(priceList.get(0),
				"priceBed"));
		priceBed *= Integer.parseInt(getTrimTextString(add_bed_count_tv));
		int roomNum = Integer
				.parseInt(getTrimTextString(wyh_hotel_checkin_info_booking_room_count_tv));
		return (price + serviceCharge + tax) * roomNum + priceBed + childPrice;
	}

	/**
	 * Any unparseable value, including "" or "null", counts as 0 after the stack trace is printed.
	 */
	private double stringToDouble(String s) {
		double d = 0;
		try {
			d = Double.parseDouble(s);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return d;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// Only request code 1 from the contact picker is handled; a null result leaves the form as
		// is.
		case 1:
			if (data != null) {
				Map<String, Object> map = (Map<String, Object>) data.getExtras()
						.getSerializable("contact_map");
				if (map != null) {
					ets[0].setText(getMapString(map, "last_name"));
					ets[1].setText(getMapString(map, "first_name"));
					ets[2].setText(getMapString(map, "phone"));
					ets[3].setText(getMapString(map, "email"));
					// Unlike findViews, the contact's title is copied as text and its gender is
					// matched against the localized labels rather than "M" or "W".
					wyh_hotel_checkin_info_chengwei_btn.setText(getMapString(
							map, "chengwei"));

					String gender = getMapString(map, "sex");
					if (getResouceText(R.string.gender_man).equals(gender)) {
						wyh_hotel_checkin_info_gender_man_rb.setChecked(true);
					} else if (getResouceText(R.string.gender_woman).equals(
							gender)) {
						wyh_hotel_checkin_info_gender_woman_rb.setChecked(true);
					}

				}
			}
		}
	}

}
