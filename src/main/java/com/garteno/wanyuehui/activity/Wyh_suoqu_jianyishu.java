/*
 * Form screen for requesting a proposal: name, company, contact, address and meeting details, plus
 * three dates for check-in, check-out and confirmation reply. initView inflates the layout and
 * initUI binds the widgets, then preloads check-in and confirmation with today and check-out with
 * tomorrow. Dates are picked in CalendarHotelbookActivity, and onActivityResult tells them apart
 * by request code. Code 1 sets check-in and at once opens the picker again under code 2 for
 * check-out; code 3 sets the confirmation date. Each date is kept as a "yyyy-MM-dd" string
 * alongside its month, day and weekday labels.
 */
package com.garteno.wanyuehui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.garteno.wanyuehui.R;
import com.garteno.wanyuehui.calender.CalendarHotelbookActivity;
import com.garteno.wanyuehui.utils.Utility;

import java.sql.Date;
import java.util.Calendar;

public class Wyh_suoqu_jianyishu extends _BaseActivity implements
		View.OnClickListener {
	//姓
	private EditText xingEt;
	//名
	private EditText mingEt;
	//工作单位
	private EditText companyNameEt;
	//行业
	private Button industryBtn;
	//电子邮件
	private EditText emailEt;
	//重新输入电子邮件
	private EditText emailEt2;
	//电话号码
	private EditText phoneNumberEt;
	//手机号码
	private EditText otherPhoneNumberEt;
	//工作地址1
	private EditText addressEt1;
	//工作地址2
	private EditText addressEt2;
	//工作地址3
	private EditText addressEt3;
	//城市
	private EditText cityEt;
	//邮编
	private EditText zipCodeEt;
	//国家/省 直辖市
	private EditText countryEt;
	//国家/地区 按钮
	private Button countryRegionBtn;
	//会议名称
	private EditText meetingNameEt;
	//选择入住酒店
	private Button selectHotelBtn;
	//会议种类
	private EditText meetingTypeEt;
	//预计出席人数
	private EditText chuxiPersonsEt;
	//其他要求
	private EditText otherRequestEt;
	//入住日期
	private TextView start_month_tv;
	private TextView start_day_tv;
	private TextView start_week_tv;
	//退房日期
	private TextView end_month_tv;
	private TextView end_day_tv;
	private TextView end_week_tv;
	//确认回复日期
	private TextView confirm_month_tv;
	private TextView confirm_day_tv;
	private TextView confirm_week_tv;
	
	/**
	 * These three strings hold "yyyy-MM-dd" dates built by getDate and start out empty until
	 * initUI fills them.
	 */
	private String startDate = "";
	private String endDate = "";
	private String confirmDate = "";
	
	private TextView start_year_tv;
	private TextView end_year_tv_tv;
	private TextView confirm_year_tv;

	/**
	 * Opens the date picker for check-in under request code 1; onActivityResult then chains the
	 * check-out picker. isFastDoubleClick drops taps that come too quickly in a row.
	 */
	public void rili_onclick(View view) {
		if(!Utility.isFastDoubleClick()){
			if (Integer.valueOf(Build.VERSION.SDK).intValue() >= 11) {
				Intent intent = new Intent(mActivity,
						CalendarHotelbookActivity.class);
				intent.putExtra("title", getResouceText(R.string.indate));
				startActivityForResult(intent, 1);
			} else {
				Intent intent = new Intent(mActivity,
						CalendarHotelbookActivity.class);
				intent.putExtra("title", getResouceText(R.string.indate));
				startActivityForResult(intent, 1);
			} 
		}

	}
	/**
	 * Same picker under request code 3, whose result fills only the confirmation date; it passes
	 * the check-in title text.
	 */
	public void confirm_rili_onclick(View view) {
		if(!Utility.isFastDoubleClick()){
			if (Integer.valueOf(Build.VERSION.SDK).intValue() >= 11) {
				Intent intent = new Intent(mActivity,
						CalendarHotelbookActivity.class);
				intent.putExtra("title", getResouceText(R.string.indate));
				startActivityForResult(intent, 3);
			} else {
				Intent intent = new Intent(mActivity,
						CalendarHotelbookActivity.class);
				intent.putExtra("title", getResouceText(R.string.indate));
				startActivityForResult(intent, 3);
			}
		}
		
	}
	//提交按钮
	public void submit_btn_onclick(View view) {
		
	}
	//行业按钮
	public void industry_btn_onclick(View view) {
		// Shows a simple list dialog; the chosen entry's text is written onto industryBtn.
		if(!Utility.isFastDoubleClick()){
			AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
			final CharSequence[] items = { "1", "2" };
			builder.setItems(items, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					industryBtn.setText(items[which]);
				}
			});
			builder.show();
		}
		
	}
	//国家/地区
	public void country_region_onclick(View view) {
		// Same pattern as the industry choice, but the chosen text goes onto countryRegionBtn.
		if(!Utility.isFastDoubleClick()){
			AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
			final CharSequence[] items = { "1", "2" };
			builder.setItems(items, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					countryRegionBtn.setText(items[which]);
				}
			});
			builder.show();
		}
		
	}
	//选择酒店
	public void select_hotel_btn_onclick(View view) {
		// Same pattern again; the chosen text goes onto selectHotelBtn.
		if(!Utility.isFastDoubleClick()){
			AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
			final CharSequence[] items = { "1", "2" };
			builder.setItems(items, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					selectHotelBtn.setText(items[which]);
				}
			});
			builder.show();
		}
		
	}

	@Override
	protected void initView() {
		// The layout must be inflated before initUI, because every findViewById there looks up
		// views in it.
		inflateLaout(R.layout.wyh_suoqu_jianyishu);
		initUI();
	}
	@Override
	public void onClick(View view) {
		int id=view.getId();
		// Only the left title button is handled, because initUI registers this listener on that
		// button alone; it closes the screen.
		if(id==R.id.top_left_btn){
			finish();
		}
	}

	public void initUI() {
		getRightBtn().setVisibility(View.INVISIBLE);
		getLeftBtn().setBackgroundResource(R.drawable.fanhui_selector);
		getLeftBtn().setOnClickListener(this);
		set_mid_background_mask();
		getTitleTextView().setText(
				getResouceText(R.string.input_recommendation_label));
		xingEt=(EditText) findViewById(R.id.xing_et);
		mingEt=(EditText) findViewById(R.id.ming_et);
		industryBtn=(Button) findViewById(R.id.input_recommendation_industry_btn);
		emailEt=(EditText) findViewById(R.id.input_recommendation_email_et);
		emailEt2=(EditText) findViewById(R.id.input_recommendation_email2_et);
		phoneNumberEt=(EditText) findViewById(R.id.input_recommendation_phonenumber_et);
		otherPhoneNumberEt=(EditText) findViewById(R.id.input_recommendation_other_phonenumber_et);
		addressEt1=(EditText) findViewById(R.id.input_recommendation_address1_et);
		addressEt2=(EditText) findViewById(R.id.input_recommendation_address2_et);
		addressEt3=(EditText) findViewById(R.id.input_recommendation_address3_et);
		cityEt=(EditText) findViewById(R.id.input_recommendation_city_et);
		countryEt=(EditText) findViewById(R.id.input_recommendation_country_province_et);
		zipCodeEt=(EditText) findViewById(R.id.input_recommendation_zipcode_et);
		countryRegionBtn=(Button) findViewById(R.id.input_recommendation_country_region_btn);
		meetingNameEt=(EditText) findViewById(R.id.input_recommendation_meeting_name_et);
		selectHotelBtn=(Button) findViewById(R.id.input_recommendation_selcet_hotel_btn);
		meetingTypeEt=(EditText) findViewById(R.id.input_recommendation_meeting_type_et);
		chuxiPersonsEt=(EditText) findViewById(R.id.input_recommendation_chuxi_persons_et);
		otherRequestEt=(EditText) findViewById(R.id.input_recommendation_other_request_et);
		
		start_month_tv = (TextView) findViewById(R.id.start_month_tv);
		start_day_tv = (TextView) findViewById(R.id.start_day_tv);
		start_week_tv = (TextView) findViewById(R.id.start_week_tv);
		
		end_month_tv = (TextView) findViewById(R.id.end_month_tv);
		end_day_tv = (TextView) findViewById(R.id.end_day_tv);
		end_week_tv = (TextView) findViewById(R.id.end_week_tv);

		confirm_month_tv = (TextView) findViewById(R.id.confirm_month_tv);
		confirm_day_tv = (TextView) findViewById(R.id.confirm_day_tv);
		confirm_week_tv = (TextView) findViewById(R.id.confirm_week_tv);


		// 获取当前的年、月、日、周
		Calendar calendar =Calendar.getInstance();

		// 开始时间
		startDate = getDate(calendar, start_month_tv, start_day_tv,
				start_week_tv, false);
		confirmDate = getDate(calendar, confirm_month_tv, confirm_day_tv,
				confirm_week_tv, false);
		// The shared calendar is changed in place, so this step must come after the start and
		// confirm dates are read. Adding one day then gives tomorrow for check-out, and Calendar
		// carries it over month and year ends.
		calendar.add(Calendar.DAY_OF_MONTH, 1);
		endDate = getDate(calendar, end_month_tv, end_day_tv, 
				end_week_tv, true);
	}
	/**
	 * Splits the calendar into year, zero-based month and day of month, and hands them to the
	 * formatting overload.
	 */
	private String getDate(Calendar calendar, TextView monthtv, TextView daytv,
			TextView weektv, boolean hengang) {

		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		return getDate(year, month, day, monthtv, daytv, weektv, hengang);
	}

	/**
	 * month is zero-based as Calendar gives it, so it is shown as month+1. Month 2 and day 5
	 * become "03" and "05", the label texts are filled, and "year-03-05" is returned. When hengang
	 * is true, the day is written as "/05", which is used for the check-out date.
	 */
	private String getDate(int year, int month, int day, TextView monthtv,
			TextView daytv, TextView weektv, boolean hengang) {
		String m;
		if (month + 1 < 10) {
			m = "0" + (month + 1);
		} else {
			m = "" + (month + 1);
		}
		String d;
		if (day < 10) {
			d = "0" + day;
		} else {
			d = "" + day;
		}
		String date = year + "-" + m + "-" + d;
		String week = getweek(date);
		monthtv.setText(m + getResouceText(R.string.month));
		if (hengang) {
			daytv.setText("/" + d);
		} else {
			daytv.setText(d+"");
		}
		weektv.setText(week);
		return date;
	}

	/**
	 * Date.valueOf parses the "yyyy-MM-dd" string, and DAY_OF_WEEK runs from 1 (Sunday) to 7
	 * (Saturday). So i-1 indexes this Sunday-first array: a Wednesday gives 4 and then index 3. A
	 * string that valueOf cannot parse throws IllegalArgumentException.
	 */
	private String getweek(String strtime) {
		String[] week = new String[] {getResouceText(R.string.Sunday),
				getResouceText(R.string.Monday), getResouceText(R.string.Tuesday),
				getResouceText(R.string.Wednesday),
				getResouceText(R.string.Thursday), getResouceText(R.string.Friday),
				getResouceText(R.string.Saturday) };
		Calendar objCalendar = Calendar.getInstance();
		
		objCalendar.setTime(Date.valueOf(strtime));

		int i = objCalendar.get(Calendar.DAY_OF_WEEK);

		return week[i - 1];
	}

	/**
	 * Each branch swallows any exception, for example from a null data Intent when the picker
	 * returns without a result. The earlier date and labels then stay as they were.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// 返回开始时间
		if (requestCode == 1) {
			try {
				// Missing extras default to 0.
				int year = data.getIntExtra("year", 0);
				int month = data.getIntExtra("month", 0);
				int day = data.getIntExtra("day", 0);
				// 开始日期
				startDate = getDate(year, month, day, start_month_tv,
						start_day_tv, start_week_tv, false);
				// The check-out picker gets the new check-in date as year/month/dayOfMonth plus
				// the "next" flag, and its result returns under request code 2.
				Intent intent = new Intent(mActivity,
						CalendarHotelbookActivity.class);
				intent.putExtra("title", getResouceText(R.string.outdate));
				intent.putExtra("year", year);
				intent.putExtra("month", month);
				intent.putExtra("dayOfMonth", day);
				intent.putExtra("next", "next");
				startActivityForResult(intent, 2);

			} catch (Exception e) {
			}
		} 
		// 返回结束时间
		else if (requestCode == 2) {
			try {
				int year = data.getIntExtra("year", 0);
				int month = data.getIntExtra("month", 0);
				int day = data.getIntExtra("day", 0);
				endDate = getDate(year, month, day, end_month_tv, end_day_tv,
						end_week_tv, true);
			} catch (Exception e) {
			}
		}
		// 返回确认日期
		else if (requestCode == 3) {
			try {
				int year = data.getIntExtra("year", 0);
				int month = data.getIntExtra("month", 0);
				int day = data.getIntExtra("day", 0);
				confirmDate = getDate(year, month, day, confirm_month_tv, confirm_day_tv,
						confirm_week_tv, false);
			} catch (Exception e) {
			}
		}
	}
}
