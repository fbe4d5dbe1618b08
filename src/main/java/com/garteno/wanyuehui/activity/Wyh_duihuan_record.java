/*
 * Shows the logged-in user's gift exchange history in a list and narrows it by gift type, status
 * and a date range chosen on the screen. initView binds the adapter to list, then requests the
 * history with empty filters; on success handlerSwitch appends the records to filterList and
 * copies them into list. Each filter choice stores a code in type, status, indate or outdate and
 * calls updateFilterDate, which rebuilds list from filterList, so narrowing needs no new request.
 * The range is picked in two steps: the first calendar result sets indate and opens a second
 * calendar, whose result sets outdate and applies the filter.
 */
package com.garteno.wanyuehui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.garteno.wanyuehui.R;
import com.garteno.wanyuehui.adapter.Wyh_duihuan_record_adapter;
import com.garteno.wanyuehui.calender.CalendarRecordActivity;
import com.garteno.wanyuehui.calender.CalendarRecordActivity2;
import com.garteno.wanyuehui.net_util.Wanyuehui_netTash_api;
import com.garteno.wanyuehui.utils.Utility;
import com.garteno.wanyuehui.utils.Wanyuehui_simple_setting;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class Wyh_duihuan_record extends _BaseActivity {
	
	private ListView listView;
	private Wyh_duihuan_record_adapter wyh_duihuan_record_adapter;
	/**
	 * Rows the adapter shows; it is cleared and refilled in place, never replaced, because the
	 * adapter was built with this instance.
	 */
	private List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
	private MyApplication myApplication;
	/**
	 * Every record fetched so far, unfiltered; updateFilterDate rebuilds list from it.
	 */
	private List<Map<String, Object>> filterList = new ArrayList<Map<String, Object>>();
	
	/*其他控件*/
	private Button gift_name_btn,gift_state_btn;
	
	
	/*礼品类型  礼品状态  预定日期 结束日期*/
	private String type = "",status = "",indate = "",outdate = "";
	
	/*礼品类型*/
	public void wyh_gift_name_btn_onclick(View view){
		// A tap that follows the previous one too closely opens no second dialog.
		if (Utility.isFastDoubleClick()) {
			return;
		}
		AlertDialog.Builder builder=new AlertDialog.Builder(mActivity);
		final CharSequence[] items={getResouceText(R.string.all),getResouceText(R.string.gift),
				getResouceText(R.string.cinema_ticket),
				getResouceText(R.string.hklc),
				getResouceText(R.string.cylq)};
		builder.setItems(items, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				gift_name_btn.setText(items[which]);
				// Index 0 clears the type filter; indexes 1 to 4 map to the records' type codes
				// "0", "2", "3" and "5".
				if (which == 0) {
					type = "";
				}else if (which == 1) {
					type = "0";
				}else if (which == 2) {
					type = "2";
				}else if (which == 3) {
					type = "3";
				}else if (which == 4) {
					type = "5";
				}
				updateFilterDate();
			}
		});
		builder.show();
		
	}
	
	/**
	 * Rows keep the order of filterList. The adapter must be notified because list is changed in
	 * place rather than swapped.
	 */
	private void updateFilterDate(){
		list.clear();
		for (int i = 0; i < filterList.size(); i++) {
			filter(list,filterList.get(i) ,type, status, indate, outdate);
		}
		wyh_duihuan_record_adapter.notifyDataSetChanged();
	}
	/* 
	 * 1.礼品类型过滤 
	 * 2.礼品状态过滤 
	 * 3.预定日期过滤
	 */
	private void filter(List<Map<String, Object>> list,
			Map<String, Object> map,String type, String status, String indate, String outdate) {
		// Null records are skipped rather than passed to filterEqual.
		if (map != null&&filterEqual(map, type, status, indate, outdate)) {
			list.add(map);
		}
	}

	/**
	 * 过滤条件
	 * @param map
	 * @return
	 */
	private boolean filterEqual(Map<String, Object> map, String type, String status,String indate,String outdate) {
		
		// An empty filter passes every record; otherwise the record's value must match exactly,
		// and the status check below works the same way.
		if (!("".equals(type)||type.equals(getMapString(map, "type")))) {
			return false;
		}
		if (!("".equals(status)||status.equals(getMapString(map, "status")))) {
			return false;
		}
		// Applies only when both dates are set. java.sql.Date.valueOf needs yyyy-mm-dd text and
		// throws IllegalArgumentException otherwise, and that includes each record's time. Bounds
		// are inclusive: with indate on the 5th and outdate on the 10th of one month, a record on
		// the 5th fails after() but passes the equals test, while one on the 11th fails before()
		// and is dropped.
		if (!("".equals(indate)||"".equals(outdate))) {
			Calendar calendarIn = Calendar.getInstance();
			calendarIn.setTime(java.sql.Date.valueOf(indate));
			Calendar calendarGift = Calendar.getInstance();
			String time = getMapString(map, "time");
			calendarGift.setTime(java.sql.Date.valueOf(time));
			Calendar calendarOut = Calendar.getInstance();
			calendarOut.setTime(java.sql.Date.valueOf(outdate));
			if (!((calendarGift.before(calendarOut)||outdate.equals(time))&&
					(calendarGift.after(calendarIn)||indate.equals(time)))) {
				return false;
			}
		}
		
		return true;
	}
	
	/*礼品状态*/
	public void wyh_gift_state_btn_onclick(View view){
		if (Utility.isFastDoubleClick()) {
			return;
		}
		AlertDialog.Builder builder=new AlertDialog.Builder(mActivity);
		final CharSequence[] items={getResouceText(R.string.all),
				getResouceText(R.string.wait_dispose), 
				getResouceText(R.string.finish_dispose), 
				getResouceText(R.string.finish_cancel),
				getResouceText(R.string.time_out),
				getResouceText(R.string.wait_pay),
				getResouceText(R.string.pay_no_piao)};
		builder.setItems(items, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				gift_state_btn.setText(items[which]);
				// Indexes 1 and 2 map to the records' "N" and "Y", indexes 3 to 6 to codes "2" to "5".
				// Index 0 clears the status filter.
				if (which == 0) {
					status = "";
				}else if (which == 1) {
					status = "N";
				}else if (which == 2) {
					status = "Y";
				}else if (which == 3){
					status = "2";
				}else if (which == 4) {
					status = "3";
				}else if (which == 5) {
					status = "4";
				}else if (which == 6) {
					status = "5";
				}
				updateFilterDate();
			}
		});
		builder.show();
		
	}
	
	/*日历二合一布局*/
	public void  wanyuehui_hotel_book_rili_onclick(View view){
		if (Utility.isFastDoubleClick()) {
			return;
		}
		// Both date handlers open the same start-date picker with request code 1, which
		// onActivityResult uses to chain into the end-date picker.
		Intent intent = new Intent(mActivity , CalendarRecordActivity.class);
		intent.putExtra("title", getResouceText(R.string.indate2));
		startActivityForResult(intent, 1);
	}
	
	/*日历*/
	public void  rili_layout_onclick(View view){
		if (Utility.isFastDoubleClick()) {
			return;
		}
		Intent intent = new Intent(mActivity , CalendarRecordActivity.class);
		intent.putExtra("title", getResouceText(R.string.indate2));
		startActivityForResult(intent, 1);
	}
	
	@Override
	protected void initView() {
		set_mid_background_mask();
		getTitleTextView().setText(getResouceText(R.string.duihuan_record_label));
		
		inflateLaout(R.layout.wyh_duihuan_record);
		gift_name_btn = (Button) findViewById(R.id.gift_name_btn);
		gift_state_btn = (Button) findViewById(R.id.gift_state_btn);
		
		/*日历控件*/
		initCalendar();
		
		listView = (ListView) findViewById(R.id.listView);
		/*绑定数据 list item*/
		wyh_duihuan_record_adapter = new Wyh_duihuan_record_adapter(this, list, R.layout.wyh_duihuan_record_item, new String[]{"gifName","gifCode","point","mobile","time","stateName"},
				new int[]{R.id.gift_name,R.id.number_tv,R.id.score_xiaohao_tv,R.id.mobilenumber_tv,R.id.duihuan_time_tv,R.id.gift_state_tv});
		listView.setAdapter(wyh_duihuan_record_adapter);
		/*初始化数据*/
		myApplication = (MyApplication) getApplication();
		// With no logged-in user no request is sent, so list and filterList stay empty.
		if (myApplication.getUser_2() == null) {
			showToast(getResouceText(R.string.login_first));
		}else {
			// Sends the card credentials and the current filters, all still empty here, so the
			// full history is requested; mHandler is passed so the result can come back as a
			// Message that handlerSwitch reads.
			Wanyuehui_netTash_api.Wanyuehui_gifsexchangeHis(myApplication.getUser_2().getCardNo(), myApplication.getUser_2().getCardPassword(),myApplication.getUser_2().getSessionID(), type, status, indate, outdate, mActivity, mHandler, true);
		}
	}
	
	
	/**
	 * Caches the start and end date views that getDate fills after each calendar pick.
	 */
	private void initCalendar() {
		wanyuehui_hotel_book_month_tv = (TextView) findViewById(R.id.wanyuehui_hotel_book_month_tv);
		wanyuehui_hotel_book_day_tv = (TextView) findViewById(R.id.wanyuehui_hotel_book_day_tv);
		wanyuehui_hotel_book_week_tv = (TextView) findViewById(R.id.wanyuehui_hotel_book_week_tv);

		wanyuehui_hotel_book_month_tv2 = (TextView) findViewById(R.id.wanyuehui_hotel_book_month_tv2);
		wanyuehui_hotel_book_day_tv2 = (TextView) findViewById(R.id.wanyuehui_hotel_book_day_tv2);
		wanyuehui_hotel_book_week_tv2 = (TextView) findViewById(R.id.wanyuehui_hotel_book_week_tv2);

	}

	/**
	 * Calendar.MONTH is zero-based and is passed on unchanged, as the other overload expects.
	 */
	private String getDate(Calendar c,
			TextView wanyuehui_hotel_book_month_tv,
			TextView wanyuehui_hotel_book_day_tv,
			TextView wanyuehui_hotel_book_week_tv, boolean gang) {
		int year = c.get(Calendar.YEAR);
		int month = c.get(Calendar.MONTH);
		int dayOfMonth = c.get(Calendar.DAY_OF_MONTH);
		return getDate(year, month, dayOfMonth, wanyuehui_hotel_book_month_tv,
				wanyuehui_hotel_book_day_tv, wanyuehui_hotel_book_week_tv, gang);
	}

	private String getDate(int year, int month, int dayOfMonth,
			TextView wanyuehui_hotel_book_month_tv,
			TextView wanyuehui_hotel_book_day_tv,
			TextView wanyuehui_hotel_book_week_tv, boolean gang) {
		String _month;
		// month is zero-based, so 1 is added. Month 0 with dayOfMonth 5 gives "-01-05". The zero
		// padding gives the yyyy-mm-dd form that java.sql.Date.valueOf reads in getweek and
		// filterEqual.
		if ((month + 1) < 10) {
			_month = "0" + (month + 1);
		} else {
			_month = "" + (month + 1);
		}
		String _dayOfMonth;
		if (dayOfMonth < 10) {
			_dayOfMonth = "0" + dayOfMonth;
		} else {
			_dayOfMonth = "" + dayOfMonth;
		}
		String date = year + "-" + _month + "-" + _dayOfMonth;
		String week = getweek(date);
		Wanyuehui_simple_setting wanyuehui_simple_setting=new Wanyuehui_simple_setting(mActivity);
		String lag = wanyuehui_simple_setting.wd_get_lang_sel();
		// The Chinese setting shows the number with the month resource text; any other language
		// gets an English month abbreviation chosen from the padded month.
		if(lag.equals("zh")){
			wanyuehui_hotel_book_month_tv.setText(_month+getResouceText(R.string.month));	
		}else{
		    if ("01".equals(_month)) {
		    	wanyuehui_hotel_book_month_tv.setText("Jan");
			}else if ("02".equals(_month)) {
				wanyuehui_hotel_book_month_tv.setText("Feb");
			}else if ("03".equals(_month)) {
				wanyuehui_hotel_book_month_tv.setText("Mar");
			}else if ("04".equals(_month)) {
				wanyuehui_hotel_book_month_tv.setText("Apr");
			}else if ("05".equals(_month)) {
				wanyuehui_hotel_book_month_tv.setText("May");
			}else if ("06".equals(_month)) {
				wanyuehui_hotel_book_month_tv.setText("June");
			}else if ("07".equals(_month)) {
				wanyuehui_hotel_book_month_tv.setText("July");
			}else if ("08".equals(_month)) {
				wanyuehui_hotel_book_month_tv.setText("Aug");
			}else if ("09".equals(_month)) {
				wanyuehui_hotel_book_month_tv.setText("Sep");
			}else if ("10".equals(_month)) {
				wanyuehui_hotel_book_month_tv.setText("Oct");
			}else if ("11".equals(_month)) {
				wanyuehui_hotel_book_month_tv.setText("Nov");
			}else if ("12".equals(_month)) {
				wanyuehui_hotel_book_month_tv.setText("Dec");
			}
			
		}
		// The end date is drawn with gang true, so day 5 shows as "/05" while the start date shows
		// "05".
		if (gang) {
			wanyuehui_hotel_book_day_tv.setText("/" + _dayOfMonth);
		} else {
			wanyuehui_hotel_book_day_tv.setText(_dayOfMonth + "");
		}
		wanyuehui_hotel_book_week_tv.setText(week);
		return date;
	}

	private TextView wanyuehui_hotel_book_month_tv;
	private TextView wanyuehui_hotel_book_day_tv;
	private TextView wanyuehui_hotel_book_week_tv;
	private TextView wanyuehui_hotel_book_month_tv2;
	private TextView wanyuehui_hotel_book_day_tv2;
	private TextView wanyuehui_hotel_book_week_tv2;

	/**
	 * Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes this
	 * Sunday-first array.
	 */
	private String getweek(String strtime) {
		String[] week = {getResouceText(R.string.Sunday), getResouceText(R.string.Monday), getResouceText(R.string.Tuesday),
				getResouceText(R.string.Wednesday), getResouceText(R.string.Thursday), getResouceText(R.string.Friday), getResouceText(R.string.Saturday)};
		Calendar objCalendar = Calendar.getInstance();
		objCalendar.setTime(java.sql.Date.valueOf(strtime));

		int DAY_OF_WEEK = objCalendar.get(Calendar.DAY_OF_WEEK);
		return week[DAY_OF_WEEK - 1];
	}
	
	@Override
	protected void handlerSwitch(Message msg) {
		super.handlerSwitch(msg);
		// A null or empty result returns early, leaving list and filterList unchanged.
		if (msg.arg1 == SUCCESS) {
			@SuppressWarnings("unchecked")
			List<Map<String, Object>> list = (ArrayList<Map<String, Object>>) msg.obj;
			if (list == null || list.size() == 0) {
				return;
			}
			// filterList grows with each reply, while addListData replaces list with only this
			// reply; the current filters are not applied to these rows.
			filterList.addAll(list);
			addListData(list); 
		}else if (msg.arg1 == PARAM_ERROR) {
			showToast(getResouceText(R.string.booking_record_failure));
		}
	}
	
	private void addListData(List<Map<String, Object>> _list){
		list.clear();
		list.addAll(_list);
		// The maps in list are the same objects added to filterList, so the stateName set here is
		// still there after filtering. Only statuses N and Y get a stateName from this loop.
		for (int i = 0; i < list.size(); i++) {
			String status = "";
			// If reading the status fails, it stays empty and the record gets no stateName here.
			try {
				status = getMapString(list.get(i), "status");
			} catch (Exception e) {
			}
			/** 状态(N:未受理 Y:已受理) */
			if ("N".equals(status)) {
				list.get(i).put("stateName", getResouceText(R.string.wait_dispose));
			}else if ("Y".equals(status)) {
				list.get(i).put("stateName", getResouceText(R.string.finish_dispose));
			}
		}
		wyh_duihuan_record_adapter.notifyDataSetChanged();
	}
 
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 1 is the start-date picker: the chosen day becomes indate, and the second picker
		// opens with that day and the "next" extra. No filtering runs yet, so a range takes both
		// steps. If data is null, the exception is caught and nothing changes.
		if (requestCode == 1) {
			try {
				int year = data.getIntExtra("year", 0);
				int month = data.getIntExtra("month", 0);
				int dayOfMonth = data.getIntExtra("day", 0);
				indate = getDate(year, month, dayOfMonth,
						wanyuehui_hotel_book_month_tv, wanyuehui_hotel_book_day_tv,
						wanyuehui_hotel_book_week_tv, false);
				Intent intent = new Intent(mActivity, CalendarRecordActivity2.class);
				intent.putExtra("title", getResouceText(R.string.outdate2));
				intent.putExtra("year", year);
				intent.putExtra("month", month);
				intent.putExtra("dayOfMonth", dayOfMonth);
				intent.putExtra("next", "next");
				startActivityForResult(intent, 2);
			} catch (Exception e) {
			}

		}else if (requestCode == 2) {
			try {
				int year = data.getIntExtra("year", 0);
				int month = data.getIntExtra("month", 0);
				int dayOfMonth = data.getIntExtra("day", 0);
				// Request 2 fills the end-date views and sets outdate, then refilters with both
				// dates; any exception from a missing result or an unparsable date is caught and
				// leaves the list as it was.
				outdate = getDate(year, month, dayOfMonth,
						wanyuehui_hotel_book_month_tv2, wanyuehui_hotel_book_day_tv2,
						wanyuehui_hotel_book_week_tv2, true);

				updateFilterDate();
				
			} catch (Exception e) {
			}
		}
	}

}
