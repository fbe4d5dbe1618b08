/*
 * Drives a room search form: on creation it requests the city list, then the user picks a city,
 * which triggers a hotel-list request, and then dates, guests and room count before querying
 * rooms. Network replies come back through handlerSwitch, told apart by msg.what, and fill the
 * parallel items and codes arrays (index 0 cities, index 1 hotels) that the pick dialogs read.
 * Each date is kept both as a yyyy-MM-dd string in indate or outdate and as text in three
 * month/day/week views. The calendar button alternates between picking check-in (request 11) and
 * check-out (request 12). A successful room query opens Wyh_hotel_list2 with the search parameters
 * and the returned RoomListData.
 */
package com.garteno.wanyuehui.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.garteno.wanyuehui.R;
import com.garteno.wanyuehui.activity.MyApplication;
import com.garteno.wanyuehui.activity.Wyh_hotel_list2;
import com.garteno.wanyuehui.calender.CalendarHotelbookActivity;
import com.garteno.wanyuehui.calender.CalendarHotelbookActivity2;
import com.garteno.wanyuehui.entity.RoomListData;
import com.garteno.wanyuehui.net_util.Wanyuehui_netTash_api;
import com.garteno.wanyuehui.utils.Utility;
import com.garteno.wanyuehui.utils.Wanyuehui_simple_setting;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Wyh_point_exchange_room_fragment extends BaseFragment {

	private Context mContext;
	private View v;

	private TextView wanyuehui_hotel_book_month_tv;
	private TextView wanyuehui_hotel_book_day_tv;
	private TextView wanyuehui_hotel_book_week_tv;
	private TextView wanyuehui_hotel_book_month_tv2;
	private TextView wanyuehui_hotel_book_day_tv2;
	private TextView wanyuehui_hotel_book_week_tv2;
	private Button rili_btn;
	private Button wanyuehui_hotel_book_query_btn;
	private Button wanyuehui_hotel_book_adult_btn;
	private Button wanyuehui_hotel_child_btn;
	private Button wanyuehui_hotel_room_btn;
	private Button wanyuehui_hotel_book_city_btn;
	private Button wanyuehui_hotel_book_hotel_btn;

	/**
	 * Check-in and check-out as yyyy-MM-dd strings built by getDate. They start as today and
	 * tomorrow and are sent as they are to the room query and the booking map.
	 */
	private String indate;
	private String outdate;

	private Activity mActivity;
	/**
	 * Check-in parts from the first calendar result, kept so the check-out calendar can be opened
	 * from them. The month is zero-based, since getDate adds one to it.
	 */
	private int year_indate;
	private int month_indate;
	private int dayOfMonth_indate;
	/**
	 * False means the next calendar click picks check-in (request 11) and true means it picks
	 * check-out (request 12). Each calendar result flips it.
	 */
	private boolean isTwo = false;

	/**
	 * Index 0 is the city button and index 1 the hotel button; the same index is used in
	 * selectStates, selectNames, items and codes.
	 */
	private Button selectBtns[] = new Button[2];
	private Boolean selectStates[] = { false, false };
	private String selectNames[];

	/**
	 * Parallel arrays per level: items holds display names and codes holds the codes from the same
	 * list entry, so one dialog index picks both. They are null until the list arrives or after
	 * initSelectBtns clears a level.
	 */
	private String[][] items = new String[2][];
	private String[][] codes = new String[2][];
	/**
	 * Code of the chosen hotel sent with the room query; it is empty until a hotel is picked or
	 * auto-selected.
	 */
	private String hotelCode = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = getActivity();
		// The reply is handled in handlerSwitch as msg.what 6 and fills items[0] and codes[0];
		// until then the city dialog does not open.
		Wanyuehui_netTash_api.Wanyuehui_cityList(MyApplication.LANGUAGE, mActivity, mHandler,
				true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		v = inflater.inflate(R.layout.wanyuehui_hotel_book_score, container,
				false);
		// Default labels that initSelectBtns puts back on the city and hotel buttons, indexed like
		// selectBtns.
		selectNames = new String[] {
				getResouceText(R.string.city),
				getResouceText(R.string.hotel)
				};
		findView();
		return v;
	}

	// 城市选择
	@SuppressWarnings("unused")
	public void wanyuehui_hotel_book_city_btn_onclick(View v) {
		if (!Utility.isFastDoubleClick()) {
			// Without a loaded city list no dialog opens, so a click before the list reply does
			// nothing.
			if (items[0] == null || items[0].length == 0) {
				return;
			}
			AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
			builder.setItems(items[0], new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					wanyuehui_hotel_book_city_btn.setText(items[0][which]);
					// The hotel list for this city comes back as msg.what 8. initSelectBtns below
					// clears the previous hotel choice, so a hotel from another city is not kept.
					Wanyuehui_netTash_api.Wanyuehui_hotelList(MyApplication.LANGUAGE,
							codes[0][which], "", mActivity, mHandler, true);
					selectStates[0] = true;
					initSelectBtns(0);
				}
			});
			builder.show();
		}
	}

	/**
	 * Resets every level after position to its default label, an unselected state and null lists;
	 * with position 0 only the hotel level is cleared.
	 */
	private void initSelectBtns(int position) {
		for (int i = position + 1; i < selectBtns.length; i++) {
			selectBtns[i].setText(selectNames[i]);
			selectStates[i] = false;
			items[i] = null;
			codes[i] = null;
		}
	}

	// 酒店选择
	@SuppressWarnings("unused")
	public void wanyuehui_hotel_book_hotel_btn_onclick(View v) {
		if (!Utility.isFastDoubleClick()) {
			// Returns while the hotel list is not loaded, for example after a new city was picked
			// and before its hotels arrive.
			if (items[1] == null || codes[1].length == 0) {
				return;
			}
			AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
			builder.setItems(items[1], new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					wanyuehui_hotel_book_hotel_btn.setText(items[1][which]);
					hotelCode = codes[1][which];
					selectStates[1] = true;
				}
			});
			builder.show();
		}
	}

	// 入住成人
	public void wanyuehui_hotel_book_adult_btn_onclick(View v) {
		if (!Utility.isFastDoubleClick()) {
			AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
			// This local items hides the field of the same name. The chosen value becomes the
			// button text, which the query and the booking map read back.
			final CharSequence[] items = { "1", "2" };
			builder.setItems(items, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					wanyuehui_hotel_book_adult_btn.setText(items[which]);
				}
			});
			builder.show();
		}
	}

	// 入住儿童
	public void wanyuehui_hotel_child_btn_onclick(View v) {
		if (!Utility.isFastDoubleClick()) {
			AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
			final CharSequence[] items = { "0", "1", "2", "3" };
			builder.setItems(items, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					wanyuehui_hotel_child_btn.setText(items[which]);
				}
			});
			builder.show();
		}
	}

	// 入住房间数
	public void wanyuehui_hotel_room_btn_onclick(View v) {
		if (!Utility.isFastDoubleClick()) {
			AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
			final CharSequence[] items = { "1", "2", "3" };
			builder.setItems(items, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					wanyuehui_hotel_room_btn.setText(items[which]);
				}
			});
			builder.show();
		}
	}

	// 点击查询
	@SuppressWarnings("unused")
	public void wanyuehui_hotel_book_query_btn_onclick(View v) {
		if (!Utility.isFastDoubleClick()) {
			if (check()) {
				MyApplication myApplication = (MyApplication) getActivity()
						.getApplication();
				// Without a logged-in user the card number, password and session go out as empty
				// strings; otherwise the user's values are sent. The reply is handled as msg.what
				// 34.
				if (myApplication.getUser_2() == null) {
					Wanyuehui_netTash_api
							.Wanyuehui_gifsroomList(
									"",
									"",
									"",
									MyApplication.LANGUAGE,
									hotelCode,
									indate,
									outdate,
									getTrimTextString(wanyuehui_hotel_book_adult_btn),
									getTrimTextString(wanyuehui_hotel_child_btn),
									getTrimTextString(wanyuehui_hotel_room_btn),
									"", mActivity, mHandler, true);
				} else {
					Wanyuehui_netTash_api
							.Wanyuehui_gifsroomList(
									myApplication.getUser_2().getCardNo(),
									myApplication.getUser_2().getCardPassword(),
									myApplication.getUser_2().getSessionID(),
									MyApplication.LANGUAGE,
									hotelCode,
									indate,
									outdate,
									getTrimTextString(wanyuehui_hotel_book_adult_btn),
									getTrimTextString(wanyuehui_hotel_child_btn),
									getTrimTextString(wanyuehui_hotel_room_btn),
									"", mActivity, mHandler, true);
				}
			}
		}

	}

	/**
	 * Requires a city and a hotel in that order. The date check fails if the month views are
	 * empty or if check-out is the same day as check-in.
	 */
	private boolean check() {
		if (!selectStates[0]) {
			showToast(getResouceText(R.string.booking_room_city_name));
			return false;
		} else if (!selectStates[1]) {
			showToast(getResouceText(R.string.booking_room_hotel_name));
			return false;
		} else if (getTrimTextString(wanyuehui_hotel_book_month_tv).length() == 0
				|| getTrimTextString(wanyuehui_hotel_book_month_tv2).length() == 0
				|| indate.equals(outdate)) {
			showToast(getResouceText(R.string.hotel_xieyi_indate_outdate));
			return false;
		}
		return true;
	}

	// 日历跳转
	public void wanyuehui_hotel_book_rili_onclick(View v) {
		// The SDK version read here is not used by either branch below.
		if (!Utility.isFastDoubleClick()) {
			int sdkVersion = Integer.valueOf(Build.VERSION.SDK)
					.intValue();

			// The first click opens the check-in calendar. After a check-in result, the next click
			// opens the check-out calendar seeded with the stored check-in parts and a "next"
			// extra.
			if (!isTwo) {
				Intent calendarIntent = new Intent(mActivity,
						CalendarHotelbookActivity.class);
				calendarIntent.putExtra("title",
						getResouceText(R.string.indate));
				startActivityForResult(calendarIntent, 11);
			} else {

				Intent calendarIntent = new Intent(mActivity,
						CalendarHotelbookActivity2.class);
				calendarIntent
						.putExtra("title", getResouceText(R.string.outdate));
				calendarIntent.putExtra("year", year_indate);
				calendarIntent.putExtra("month", month_indate);
				calendarIntent.putExtra("dayOfMonth", dayOfMonth_indate);
				calendarIntent.putExtra("next", "next");
				startActivityForResult(calendarIntent, 12);

			}
		}
	}

	/**
	 * Splits the calendar into year, zero-based month and day, and delegates to the int overload.
	 */
	private String getDate(Calendar c, TextView month, TextView day,
			TextView week, boolean gang) {
		int year = c.get(Calendar.YEAR);
		int monthOfYear = c.get(Calendar.MONTH);
		int dayOfMonth = c.get(Calendar.DAY_OF_MONTH);
		return getDate(year, monthOfYear, dayOfMonth, month, day, week, gang);
	}

	/**
	 * Formats the date as yyyy-MM-dd, writes month, day and weekday into the given views and
	 * returns the string. monthOfYear is zero-based: monthOfYear 2 and dayOfMonth 7 give the parts
	 * 03 and 07. With b true the day text gets a slash in front, which the check-out row uses.
	 */
	private String getDate(int year, int monthOfYear, int dayOfMonth,
			TextView months, TextView days, TextView weeks, boolean b) {
		String _month = "";
		String _dayOfMonth = "";
		if (monthOfYear + 1 < 10) {
			_month = "0" + (monthOfYear + 1);
		} else {
			_month = (monthOfYear + 1) + "";
		}
		if (dayOfMonth < 10) {
			_dayOfMonth = "0" + dayOfMonth;
		} else {
			_dayOfMonth = dayOfMonth + "";
		}
		String date = year + "-" + _month + "-" + _dayOfMonth;
		String week = getweek(date);

		Wanyuehui_simple_setting wanyuehui_simple_setting = new Wanyuehui_simple_setting(
				mActivity);
		String lang = wanyuehui_simple_setting.wd_get_lang_sel();
		// The "zh" setting shows the numeric month with a localized suffix. Every other language
		// gets an English month name chosen from the padded month string.
		if (lang.equals("zh")) {
			months.setText(_month + getResouceText(R.string.month));
		} else {
			if ("01".equals(_month)) {
				months.setText("Jan");
			} else if ("02".equals(_month)) {
				months.setText("Feb");
			} else if ("03".equals(_month)) {
				months.setText("Mar");
			} else if ("04".equals(_month)) {
				months.setText("Apr");
			} else if ("05".equals(_month)) {
				months.setText("May");
			} else if ("06".equals(_month)) {
				months.setText("June");
			} else if ("07".equals(_month)) {
				months.setText("July");
			} else if ("08".equals(_month)) {
				months.setText("Aug");
			} else if ("09".equals(_month)) {
				months.setText("Sep");
			} else if ("10".equals(_month)) {
				months.setText("Oct");
			} else if ("11".equals(_month)) {
				months.setText("Nov");
			} else if ("12".equals(_month)) {
				months.setText("Dec");
			}
		}

		if (b) {
			days.setText("/" + _dayOfMonth);
		} else {
			days.setText(_dayOfMonth + "");
		}
		weeks.setText(week);
		return date;
	}

	/**
	 * Parses the yyyy-MM-dd string with java.sql.Date.valueOf. Calendar.DAY_OF_WEEK runs from 1
	 * for Sunday to 7 for Saturday, so n - 1 indexes weekDays, which starts with Sunday; a
	 * Wednesday gives n 4 and index 3.
	 */
	private String getweek(String strtime) {
		String[] weekDays = {
				getResouceText(R.string.Sunday),
				getResouceText(R.string.Monday),
				getResouceText(R.string.Tuesday),
				getResouceText(R.string.Wednesday),
				getResouceText(R.string.Thursday),
				getResouceText(R.string.Friday),
				getResouceText(R.string.Saturday) };
		Calendar objCalendar = Calendar.getInstance();
		objCalendar.setTime(Date.valueOf(strtime));
		int n = objCalendar.get(Calendar.DAY_OF_WEEK);
		return weekDays[n - 1];
	}

	private void findView() {
		wanyuehui_hotel_book_month_tv = (TextView) v
				.findViewById(R.id.wanyuehui_hotel_book_month_tv);
		wanyuehui_hotel_book_day_tv = (TextView) v
				.findViewById(R.id.wanyuehui_hotel_book_day_tv);
		wanyuehui_hotel_book_week_tv = (TextView) v
				.findViewById(R.id.wanyuehui_hotel_book_week_tv);
		wanyuehui_hotel_book_month_tv2 = (TextView) v
				.findViewById(R.id.wanyuehui_hotel_book_month_tv2);
		wanyuehui_hotel_book_day_tv2 = (TextView) v
				.findViewById(R.id.wanyuehui_hotel_book_day_tv2);
		wanyuehui_hotel_book_week_tv2 = (TextView) v
				.findViewById(R.id.wanyuehui_hotel_book_week_tv2);

		// One listener serves every button and dispatches by view id.
		FOnClickListener fOnClickListener = new FOnClickListener();
		wanyuehui_hotel_book_city_btn = (Button) v
				.findViewById(R.id.wanyuehui_hotel_book_city_btn);
		wanyuehui_hotel_book_city_btn.setOnClickListener(fOnClickListener);
		wanyuehui_hotel_book_hotel_btn = (Button) v
				.findViewById(R.id.wanyuehui_hotel_book_hotel_btn);
		wanyuehui_hotel_book_hotel_btn.setOnClickListener(fOnClickListener);

		// The order here sets the level index: 0 for city, 1 for hotel.
		selectBtns[0] = wanyuehui_hotel_book_city_btn;
		selectBtns[1] = wanyuehui_hotel_book_hotel_btn;

		wanyuehui_hotel_book_adult_btn = (Button) v
				.findViewById(R.id.wanyuehui_hotel_book_adult_btn);
		wanyuehui_hotel_book_adult_btn.setOnClickListener(fOnClickListener);
		wanyuehui_hotel_child_btn = (Button) v
				.findViewById(R.id.wanyuehui_hotel_child_btn);
		wanyuehui_hotel_child_btn.setOnClickListener(fOnClickListener);
		wanyuehui_hotel_room_btn = (Button) v
				.findViewById(R.id.wanyuehui_hotel_room_btn);
		wanyuehui_hotel_room_btn.setOnClickListener(fOnClickListener);
		wanyuehui_hotel_book_query_btn = (Button) v
				.findViewById(R.id.wanyuehui_hotel_book_query_btn);
		wanyuehui_hotel_book_query_btn.setOnClickListener(fOnClickListener);
		rili_btn = (Button) v.findViewById(R.id.rili_btn);
		rili_btn.setOnClickListener(fOnClickListener);
		// 入住时间
		Calendar c1 = Calendar.getInstance();
		// The default stay is check-in today and check-out tomorrow. The calendar is moved forward
		// only after indate is built, because getDate reads this same instance.
		indate = getDate(c1, wanyuehui_hotel_book_month_tv,
				wanyuehui_hotel_book_day_tv, wanyuehui_hotel_book_week_tv,
				false);
		// 离开时间
		c1.add(Calendar.DAY_OF_MONTH, 1);

		outdate = getDate(c1, wanyuehui_hotel_book_month_tv2,
				wanyuehui_hotel_book_day_tv2, wanyuehui_hotel_book_week_tv2,
				true);

	}

	/**
	 * Replies are told apart by msg.what: 6 is the city list, 8 the hotel list and 34 the room
	 * list. For each, SUCCESS processes msg.obj and PARAM_ERROR shows a toast; other arg1 values
	 * are ignored here.
	 */
	@Override
	protected void handlerSwitch(Message msg) {
		super.handlerSwitch(msg);

		// For the city list reply, a null or empty list shows an error and keeps any earlier list.
		if (msg.what == 6) {// 查询城市列表
			if (msg.arg1 == SUCCESS) {
				List<Map<String, Object>> list = (List<Map<String, Object>>) msg.obj;
				if (list == null || list.size() == 0) {
					showToast(getResouceText(R.string.hotel_city_error));
					return;
				}
				items[0] = new String[list.size()];
				codes[0] = new String[list.size()];
				Map<String, Object> map;
				for (int i = 0; i < list.size(); i++) {
					map = list.get(i);
					items[0][i] = getMapString(map, "name");
					codes[0][i] = getMapString(map, "code");
				}
			} else if (msg.arg1 == PARAM_ERROR) {
				showToast(getResouceText(R.string.hotel_city_error));
			}

		} else if (msg.what == 8) {// 酒店列表
			if (msg.arg1 == SUCCESS) {
				List<Map<String, Object>> list = (List<Map<String, Object>>) msg.obj;
				if (list == null || list.size() == 0) {
					showToast(getResouceText(R.string.hotel_hotel_error));
					return;
				}
				items[1] = new String[list.size()];
				codes[1] = new String[list.size()];
				Map<String, Object> map;
				for (int i = 0; i < list.size(); i++) {
					map = list.get(i);
					items[1][i] = getMapString(map, "name");
					codes[1][i] = getMapString(map, "code");
				}
				// The first hotel is auto-selected, so the query can run without opening the hotel
				// dialog.
				if (list.size() > 0) {
					wanyuehui_hotel_book_hotel_btn.setText(items[1][0]);
					hotelCode = codes[1][0];
					selectStates[1] = true;
				}
			} else if (msg.arg1 == PARAM_ERROR) {
				showToast(getResouceText(R.string.hotel_hotel_error));
			}

		} else if (msg.what == 34) {
			if (msg.arg1 == SUCCESS) {
				RoomListData data = (RoomListData) msg.obj;
				if (data == null) {
					showToast(getResouceText(R.string.hotel_room_list_error));
				} else {
					// The booking parameters are read from the form when the reply arrives, not
					// when the query was sent, so any change made in between is what gets passed
					// on.
					ArrayList<Map<String, Object>> bookingList = new ArrayList<Map<String, Object>>();
					Map<String, Object> map = new HashMap<String, Object>();
					map.put("account", "");
					map.put("hotelCode", hotelCode);
					map.put("arrival", indate);
					map.put("departure", outdate);
					map.put("adults",
							getTrimTextString(wanyuehui_hotel_book_adult_btn));
					map.put("children",
							getTrimTextString(wanyuehui_hotel_child_btn));
					map.put("roomNum", getTrimTextString(wanyuehui_hotel_room_btn));
					map.put("flag", "jifen");
					bookingList.add(map);

					Intent intent = new Intent(mActivity,
							Wyh_hotel_list2.class);
					intent.putExtra("booking", bookingList);
					intent.putExtra("data", data);
					startActivity(intent);
				}
			} else if (msg.arg1 == PARAM_ERROR) {
				showToast(getResouceText(R.string.hotel_room_list_error));
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// For a check-in result, outdate is set to the same date, so check() rejects the search
		// until a check-out is picked. isTwo then sends the next calendar click to check-out.
		if (requestCode == 11) {
			// A null data intent throws on the first read, and the empty catch leaves the dates as
			// they were.
			try {
				year_indate = data.getIntExtra("year", 0);
				month_indate = data.getIntExtra("month", 0);
				dayOfMonth_indate = data.getIntExtra("day", 0);
				indate = getDate(year_indate, month_indate, dayOfMonth_indate,
						wanyuehui_hotel_book_month_tv,
						wanyuehui_hotel_book_day_tv,
						wanyuehui_hotel_book_week_tv, false);
				outdate = getDate(year_indate, month_indate, dayOfMonth_indate,
						wanyuehui_hotel_book_month_tv2,
						wanyuehui_hotel_book_day_tv2,
						wanyuehui_hotel_book_week_tv2, true);
				isTwo = true;
			} catch (Exception e) {
			}
		} else if (requestCode == 12) {
			// For a check-out result only outdate and the second row change. The only comparison
			// with check-in is the equality test in check().
			try {
				int year = data.getIntExtra("year", 0);
				int month = data.getIntExtra("month", 0);
				int dayOfMonth = data.getIntExtra("day", 0);
				outdate = getDate(year, month, dayOfMonth,
						wanyuehui_hotel_book_month_tv2,
						wanyuehui_hotel_book_day_tv2,
						wanyuehui_hotel_book_week_tv2, true);
				isTwo = false;
			} catch (Exception e) {
			}
		}

	}

	/**
	 * Handles requests 11 and 12 the same way as onActivityResult but does not call the
	 * superclass; both ignore resultCode.
	 */
	public void onFragmentResult(int requestCode, int resultCode, Intent data){
		if (requestCode == 11) {
			try {
				year_indate = data.getIntExtra("year", 0);
				month_indate = data.getIntExtra("month", 0);
				dayOfMonth_indate = data.getIntExtra("day", 0);
				indate = getDate(year_indate, month_indate, dayOfMonth_indate,
						wanyuehui_hotel_book_month_tv,
						wanyuehui_hotel_book_day_tv,
						wanyuehui_hotel_book_week_tv, false);
				outdate = getDate(year_indate, month_indate, dayOfMonth_indate,
						wanyuehui_hotel_book_month_tv2,
						wanyuehui_hotel_book_day_tv2,
						wanyuehui_hotel_book_week_tv2, true);
				isTwo = true;
			} catch (Exception e) {
			}
		} else if (requestCode == 12) {
			try {
				int year = data.getIntExtra("year", 0);
				int month = data.getIntExtra("month", 0);
				int dayOfMonth = data.getIntExtra("day", 0);
				outdate = getDate(year, month, dayOfMonth,
						wanyuehui_hotel_book_month_tv2,
						wanyuehui_hotel_book_day_tv2,
						wanyuehui_hotel_book_week_tv2, true);
				isTwo = false;
			} catch (Exception e) {
			}
		}
	}
	
	/**
	 * Routes clicks to the onclick methods and passes null, since none of them reads its View
	 * argument.
	 */
	private class FOnClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			int vId = v.getId();
			if (vId == R.id.wanyuehui_hotel_book_city_btn) {
				wanyuehui_hotel_book_city_btn_onclick(null);
			} else if (vId == R.id.wanyuehui_hotel_book_hotel_btn) {
				wanyuehui_hotel_book_hotel_btn_onclick(null);
			} else if (vId == R.id.wanyuehui_hotel_book_adult_btn) {
				wanyuehui_hotel_book_adult_btn_onclick(null);
			} else if (vId == R.id.wanyuehui_hotel_child_btn) {
				wanyuehui_hotel_child_btn_onclick(null);
			} else if (vId == R.id.wanyuehui_hotel_room_btn) {
				wanyuehui_hotel_room_btn_onclick(null);
			} else if (vId == R.id.wanyuehui_hotel_book_query_btn) {
				wanyuehui_hotel_book_query_btn_onclick(null);
			} else if (vId == R.id.rili_btn) {
				wanyuehui_hotel_book_rili_onclick(null);
			} 
		}

	}

}
