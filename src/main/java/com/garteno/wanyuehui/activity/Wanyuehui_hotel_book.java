/*
 * Drives a hotel booking search form: the user picks a city and hotel from lists fetched over the
 * network, check-in and check-out days through calendar screens, and guest and room counts from
 * dialogs, then asks for available rooms. Network replies come back through handlerSwitch, keyed
 * by msg.what: 6 fills the city list, 8 fills the hotel list, 10 is the account check, and 11 is
 * the room list, which opens the result screen. When the launching intent carries an old order id,
 * the form is filled from that order's map and city and hotel are locked. When it carries a hotel
 * code instead, city and hotel are locked to the names passed in. The arrays selectBtns, items,
 * codes and selectStates share one order: index 0 for the city and 1 for the hotel.
 */
package com.garteno.wanyuehui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garteno.wanyuehui.R;
import com.garteno.wanyuehui.calender.CalendarHotelbookActivity;
import com.garteno.wanyuehui.calender.CalendarHotelbookActivity2;
import com.garteno.wanyuehui.entity.RoomListData;
import com.garteno.wanyuehui.net_util.Wanyuehui_netTash_api;
import com.garteno.wanyuehui.utils.BaiduLocUtil;
import com.garteno.wanyuehui.utils.Utility;
import com.garteno.wanyuehui.utils.Wanyuehui_simple_setting;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Wanyuehui_hotel_book extends _BaseActivity{
	private View v;
	private Context mContext ;
	//入住日期
	private TextView wanyuehui_hotel_book_month_tv;
	private TextView wanyuehui_hotel_book_day_tv;
	private TextView wanyuehui_hotel_book_week_tv;
	//离开日期
	private TextView wanyuehui_hotel_book_month_tv2;
	private TextView wanyuehui_hotel_book_day_tv2;
	private TextView wanyuehui_hotel_book_week_tv2;
	
	private Button wanyuehui_hotel_book_city_btn;
	private Button wanyuehui_hotel_book_hotel_btn;
	private Button wanyuehui_hotel_book_adult_btn;
	private Button wanyuehui_hotel_child_btn;
	private Button wanyuehui_hotel_room_btn;
	private Button wanyuehui_hotel_book_price_btn;
	private Button wanyuehui_hotel_book_query_btn;
	private EditText  wanyuehui_hotel_xiuyi_et;
	/**
	 * Index 0 holds the city button and index 1 the hotel button, both set in findView.
	 * initSelectBtns walks this array to reset the choices that follow a changed one.
	 */
	private Button[] selectBtns = new Button[2];
	/**
	 * Default labels that are put back on selectBtns when a choice is cleared. They are built in
	 * initView from string resources.
	 */
	private String[] selectNames;
	/**
	 * Becomes true once the city (0) or hotel (1) has been picked. check() reads these flags, and
	 * initSelectBtns sets later entries back to false.
	 */
	private Boolean[] selectStates = new Boolean[]{false,false};
	
	/**
	 * Dialog labels for each selector, with row 0 for cities and row 1 for hotels, filled from
	 * replies 6 and 8. codes keeps the matching server codes at the same positions, so items[r][n]
	 * and codes[r][n] describe the same entry.
	 */
	private String[][] items = new String[2][];
	private String[][] codes = new String[2][];
	/**
	 * Code of the chosen hotel, sent with the room search. It may come from the intent, the old
	 * order map, the hotel dialog or the first hotel of a fetched list, and any city change clears
	 * it through initSelectBtns.
	 */
	private String hotelCode = null;
	private String cityCode ;
	private String indate;
	private String outdate;
	private String name_intent;
	private String cityName;
	/**
	 * Copied from the old order map in change mode and passed on in the booking map; it stays
	 * empty for a new booking.
	 */
	private String memberId="";
	/**
	 * These three hold the last check-in picked in the calendar, with a zero-based month. They are
	 * handed to the check-out calendar as the year, month and dayOfMonth extras.
	 */
	private int year_indate;   //入住日期年
	private int month_indate;   //入住日期月
	private int dayOfMonth_indate;//入住日期日
	/**
	 * Launch extra. When it equals "jifen", the booking map sent to the result screen carries the
	 * same flag.
	 */
	private String flag;
	public void wanyuehui_hotel_book_city_btn_onclick(View v){
		// A tap flagged by Utility.isFastDoubleClick is ignored. Every tap handler in this class
		// starts with the same guard.
		if(Utility.isFastDoubleClick()){
			return;
		}
		// No dialog appears until reply 6 has filled the city list; before that, the tap does
		// nothing.
		if(items[0]==null||items[0].length==0){
		}else{
			AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
			builder.setItems(items[0], new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					wanyuehui_hotel_book_city_btn.setText(items[0][which]);
					// Choosing a city stores its code and requests that city's hotels, answered as
					// message 8, which preselects the first hotel. It also marks the city as
					// chosen and clears the hotel choice, so hotelCode stays null until the new
					// list arrives.
					cityCode = codes[0][which];
					Wanyuehui_netTash_api.Wanyuehui_hotelList(MyApplication.LANGUAGE, 
							codes[0][which], "", 
							mActivity, mHandler, true);
					selectStates[0]=true;
					initSelectBtns(0);
				}
			});
			builder.show();
		}
	}
	private BaiduLocUtil baiduLocUtil;//百度定位
	@Override
	public void onDestroy(){
		// Only the message 6 branch creates baiduLocUtil, and only when MyApplication.CITY is
		// empty, so it can still be null here.
		if(baiduLocUtil!=null){
			baiduLocUtil.stop();
		}
		super.onDestroy();
	}
	/**
	 * Resets every selector after index i to its default label and unselected state and drops its
	 * lists; hotelCode is cleared whatever i is. With two selectors, i = 0 clears just the hotel,
	 * and i = 1 clears only hotelCode.
	 */
	private void initSelectBtns(int i){
		for(int k=i+1;k<selectBtns.length;k++){
			selectBtns[k].setText(selectNames[k]);
			selectStates[k]=false;
			items[k]=null;
			codes[k]=null;
		}
		hotelCode = null;
	}
	public void wanyuehui_hotel_book_hotel_btn_onclick(View v){
		if(Utility.isFastDoubleClick()){
			return;
		}
		// items[1] and codes[1] are assigned together, so testing codes[1] once items[1] is
		// non-null is enough. An empty or unloaded hotel list makes the tap do nothing.
		if(items[1]==null||codes[1].length == 0){
			
		}else{	
			AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
			builder.setItems(items[1], new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					wanyuehui_hotel_book_hotel_btn.setText(items[1][which]);
					// Picking a hotel only records its code; no request is sent until the query
					// button is pressed.
					hotelCode = codes[1][which];
					selectStates[1]=true;
				}
			});
			builder.show();
		}
		
	}
	public void wanyuehui_hotel_book_adult_btn_onclick(View v){
		if(Utility.isFastDoubleClick()){
			return;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
		// This local items hides the field of the same name. The chosen text, 1 or 2, becomes the
		// adult count sent with the search and is read back through getTrimTextString.
		final CharSequence[] items = {"1","2"};
		builder.setItems(items, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				wanyuehui_hotel_book_adult_btn.setText(items[which]);
			}
		});
		builder.show();
	}
	public void wanyuehui_hotel_child_btn_onclick(View v){
		if(Utility.isFastDoubleClick()){
			return;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
		// Child choices run from 0 to 3, and the button text itself is the count sent later.
		final CharSequence[] items = {"0", "1", "2", "3"};
		builder.setItems(items, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				wanyuehui_hotel_child_btn.setText(items[which]);
			}
		});
		builder.show();
	}
	public void wanyuehui_hotel_room_btn_onclick(View v){
		if(Utility.isFastDoubleClick()){
			return;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
		// Room choices run from 1 to 3, and the button text is the room count sent with the
		// search.
		final CharSequence[] items = {"1","2","3"};
		builder.setItems(items, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				wanyuehui_hotel_room_btn.setText(items[which]);
			}
		});
		builder.show();
	}
	public void wanyuehui_hotel_book_price_btn_onclick(View v){
		if(Utility.isFastDoubleClick()){
			return;
		}
	}
	public void wanyuehui_hotel_book_query_btn_onclick(View v){
		if(Utility.isFastDoubleClick()){
			return;
		}
		if(check()){
			// A non-empty account field is first verified through reply 10. Only if the server
			// reports that the account exists does handlerSwitch send the room-list request. With
			// an empty field, the room list is requested at once.
			if(getTrimTextString(wanyuehui_hotel_xiuyi_et).length()!=0){
				Wanyuehui_netTash_api.Wanyuehui_checkAccount(getTrimTextString(wanyuehui_hotel_xiuyi_et), mActivity, mHandler, true);
			}else{
				MyApplication myApplication = (MyApplication)getApplication();
				// A logged-in user sends card number, password and session id; otherwise those
				// three arguments are empty strings. The same pair of calls is repeated in
				// handlerSwitch for reply 10, so argument changes belong in both places.
				if(myApplication.getUser_2()==null){
					Wanyuehui_netTash_api.Wanyuehui_roomList(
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
							getTrimTextString(wanyuehui_hotel_xiuyi_et),
							mActivity, mHandler, true);
				}else{
					Wanyuehui_netTash_api.Wanyuehui_roomList(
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
							getTrimTextString(wanyuehui_hotel_xiuyi_et),
							mActivity, mHandler, true);
				}
			}
		}
	}
	private boolean check(){
		// A hotelCode already set from the intent, the old order or a fetched list passes both
		// selection tests even if no dialog was used. For example, opening with a hotelCode extra
		// goes straight to the date test.
		if(!selectStates[0]&&hotelCode==null){
			showToast(getResouceText(R.string.booking_room_city_name));
			return false;
		}else if(!selectStates[1]&&hotelCode==null){
			showToast(getResouceText(R.string.booking_room_hotel_name));
			return false;
		}else if(getTrimTextString(wanyuehui_hotel_book_month_tv).length()==0||
				getTrimTextString(wanyuehui_hotel_book_month_tv2).length()==0){
			showToast(getResouceText(R.string.hotel_xieyi_indate_outdate));
			return false;
		}else{
			return true;
		}
	}
	public void wanyuehui_hotel_book_rili_onclick(View v){
		if(Utility.isFastDoubleClick()){
			return;
		}
		// The date area alternates between two calendars. The first tap opens the check-in
		// calendar (request 1). After a check-in result, isTwo is true and the next tap opens the
		// check-out calendar (request 2), given the check-in day as extras, after which it flips
		// back.
		if(!isTwo){
			Intent intent = new Intent(mActivity, CalendarHotelbookActivity.class);
			intent.putExtra("title", getResouceText(R.string.indate));
			startActivityForResult(intent, 1);
		}else{
			Intent intent = new Intent(mActivity, CalendarHotelbookActivity2.class);
			intent.putExtra("title", getResouceText(R.string.outdate));
			intent.putExtra("year", year_indate);
			intent.putExtra("month", month_indate);
			intent.putExtra("dayOfMonth", dayOfMonth_indate);
			intent.putExtra("next", "next");
			startActivityForResult(intent, 2);
		}
	}
	/**
	 * Behaves the same as wanyuehui_hotel_book_rili_onclick, so both must change together.
	 */
	public void rili_layout_onclick(View v){
		if(Utility.isFastDoubleClick()){
			return;
		}
		if(!isTwo){
			Intent intent = new Intent(mActivity, CalendarHotelbookActivity.class);
			intent.putExtra("title", getResouceText(R.string.indate));
			startActivityForResult(intent, 1);
		}else{
			Intent intent = new Intent(mActivity, CalendarHotelbookActivity2.class);
			intent.putExtra("title", getResouceText(R.string.outdate));
			intent.putExtra("year", year_indate);
			intent.putExtra("month", month_indate);
			intent.putExtra("dayOfMonth", dayOfMonth_indate);
			intent.putExtra("next", "next");
			startActivityForResult(intent, 2);
		}
	}
	
	/**
	 * False means the next calendar tap picks check-in, and true means it picks check-out. Only
	 * onActivityResult changes it.
	 */
	private boolean isTwo = false;

	/**
	 * 根据日期求星期
	 */
	private String getweek(String strtime){
		// Ordered with Sunday first to match Calendar.DAY_OF_WEEK, which runs from 1 for Sunday to
		// 7 for Saturday.
		String[] week = new String[]{
				getResouceText(R.string.Sunday), 
				getResouceText(R.string.Monday), 
				getResouceText(R.string.Tuesday), 
				getResouceText(R.string.Wednesday), 
				getResouceText(R.string.Thursday), 
				getResouceText(R.string.Friday), 
				getResouceText(R.string.Saturday)};
		//时间字符串转换成日期类date
		String s = strtime;
		//定义Calendar类
		Calendar objCalendar = Calendar.getInstance();
		// java.sql.Date.valueOf expects yyyy-[m]m-[d]d and throws IllegalArgumentException on
		// other text. getDate always passes it that form.
		objCalendar.setTime(java.sql.Date.valueOf(s));
		//获取该日期为星期几
		int dayOfWeek = objCalendar.get(Calendar.DAY_OF_WEEK);
		// For example, a Wednesday gives DAY_OF_WEEK 4, so week[3] supplies the Wednesday label.
		return week[dayOfWeek-1];
		
	}
	@Override
	protected void initView() {
		getRightBtn().setVisibility(View.VISIBLE);
		getRightBtn().setBackgroundResource(R.drawable.default_top_right_selector);
		getRightBtn().setText(getResouceText(R.string.order_search_lebal));
		getRightBtn().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mActivity,Wyh_orderSearch.class);
				startActivity(intent);
			}
		});
		set_mid_background_mask();
		getTitleTextView().setText(getResouceText(R.string.hotel_booking_label));
		// Outside the "zh" language setting, the right button label is replaced with an English
		// word.
		if(!"zh".equals(new Wanyuehui_simple_setting(mActivity).wd_get_lang_sel())){
			getRightBtn().setText("Check");
		}
		v = inflateLaout(R.layout.wanyuehui_hotel_book);
		// These static fields on Wyh_hotel_checkin_info_submit are overwritten on every start. A
		// launch without the extras sets both to null, which marks an ordinary booking rather than
		// an order change here and in reply 11.
		Wyh_hotel_checkin_info_submit.oldOrderId = getIntent().getStringExtra("oldOrderId");
		Wyh_hotel_checkin_info_submit.oldMap = (HashMap<String,Object>)getIntent().getSerializableExtra("map");
		// The prefilled hotel and city come from the intent only for a new booking; in change
		// mode, net() takes them from the order map instead.
		if(Wyh_hotel_checkin_info_submit.oldOrderId==null){
			hotelCode = getIntent().getStringExtra("hotelCode");
			name_intent = getIntent().getStringExtra("name");
			cityCode = getIntent().getStringExtra("cityCode");
			cityName = getIntent().getStringExtra("city");
		}
		flag = getIntent().getStringExtra("flag");
		selectNames = new String[]{
				getResouceText(R.string.city),
				getResouceText(R.string.hotel),
		};
		mContext = this;
		// findView must run before net(), because net writes into the views findView binds and
		// overrides the today and tomorrow dates it sets.
		findView();
		net();
	}
	private void net(){
		if(Wyh_hotel_checkin_info_submit.oldOrderId!=null){
			getTitleTextView().setText(getResouceText(R.string.order_change));
			// In change mode, hotel, dates and member id come from the old order map, every form
			// field is filled from it, and city and hotel are locked. No city list is fetched in
			// this mode.
			HashMap<String,Object> map = (HashMap<String,Object>)getIntent().getSerializableExtra("map");
			hotelCode = this.getMapString(map, "hotelCode");
			indate = this.getMapString(map, "arrival");
			outdate = this.getMapString(map, "departure");
			memberId = this.getMapString(map, "memberId");
			wanyuehui_hotel_book_city_btn.setBackgroundResource(R.drawable.xuanzhekuang1_cancel);
			wanyuehui_hotel_book_hotel_btn.setBackgroundResource(R.drawable.xuanzhekuang1_cancel);
			wanyuehui_hotel_book_city_btn.setText(this.getMapString(map, "cityName"));
			wanyuehui_hotel_book_hotel_btn.setText(this.getMapString(map, "hotelName"));
			wanyuehui_hotel_book_adult_btn.setText(this.getMapString(map, "adults"));
			wanyuehui_hotel_child_btn.setText(this.getMapString(map, "children"));
			wanyuehui_hotel_room_btn.setText(this.getMapString(map, "roomNum"));
			this.wanyuehui_hotel_xiuyi_et.setText(this.getMapString(map, "account"));
			wanyuehui_hotel_book_city_btn.setClickable(false);
			wanyuehui_hotel_book_hotel_btn.setClickable(false);
			//时间转换
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			try {
				// The labels are redrawn from the parsed dates, while indate and outdate keep the
				// map strings; the return values of getDate are ignored.
				java.util.Date indate_d = sdf.parse(this.getMapString(map, "arrival"));
			
					 Calendar c = Calendar.getInstance();
					 c.setTime(indate_d);
					 getDate(c, wanyuehui_hotel_book_month_tv, wanyuehui_hotel_book_day_tv, 
								wanyuehui_hotel_book_week_tv, false);
			         
			   
			//离开日期赋值
			indate_d = sdf.parse(this.getMapString(map, "departure"));
			
				 c.setTime(indate_d);
				 getDate(c, wanyuehui_hotel_book_month_tv2, wanyuehui_hotel_book_day_tv2, 
							wanyuehui_hotel_book_week_tv2, true);
			
			
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}else{
			// For a new booking, the city list is fetched and answered as message 6.
			Wanyuehui_netTash_api.Wanyuehui_cityList(
					MyApplication.LANGUAGE, 
					mActivity, mHandler, true);
		}
	}
	private void showPop(){
		RelativeLayout rl = (RelativeLayout) LayoutInflater.from(mActivity).inflate(R.layout.booking_pop, null);
		Rect frame = new Rect(); 
		getWindow().getDecorView().getWindowVisibleDisplayFrame(frame); 
		// The popup takes the full screen width and the height below the status bar, measured as
		// the top of the visible window frame. Tapping anywhere on it dismisses it and runs net()
		// again.
		int statusBarHeight = frame.top;
		final PopupWindow window = new PopupWindow(rl, Utility.getsW(mActivity), Utility.getsH(mActivity)-statusBarHeight, true);
		rl.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				window.dismiss();
				net();
			}
		});
		window.showAtLocation(v, Gravity.BOTTOM, 0, 0);
	}
	private void findView() {
		wanyuehui_hotel_book_month_tv = (TextView) findViewById(R.id.wanyuehui_hotel_book_month_tv);
		wanyuehui_hotel_book_day_tv = (TextView) findViewById(R.id.wanyuehui_hotel_book_day_tv);
		wanyuehui_hotel_book_week_tv = (TextView) findViewById(R.id.wanyuehui_hotel_book_week_tv);
		
		wanyuehui_hotel_book_month_tv2 = (TextView) findViewById(R.id.wanyuehui_hotel_book_month_tv2);
		wanyuehui_hotel_book_day_tv2 = (TextView) findViewById(R.id.wanyuehui_hotel_book_day_tv2);
		wanyuehui_hotel_book_week_tv2 = (TextView) findViewById(R.id.wanyuehui_hotel_book_week_tv2);
		
		wanyuehui_hotel_book_city_btn = (Button) findViewById(R.id.wanyuehui_hotel_book_city_btn);
		wanyuehui_hotel_book_hotel_btn = (Button) findViewById(R.id.wanyuehui_hotel_book_hotel_btn);
		// hotelCode here can only be the intent's value, because net runs later. A passed hotel
		// locks city and hotel to the passed names.
		if(hotelCode!=null){
			wanyuehui_hotel_book_city_btn.setText(cityName);
			wanyuehui_hotel_book_hotel_btn.setText(name_intent);
			wanyuehui_hotel_book_city_btn.setBackgroundResource(R.drawable.xuanzhekuang1_cancel);
			wanyuehui_hotel_book_hotel_btn.setBackgroundResource(R.drawable.xuanzhekuang1_cancel);
			wanyuehui_hotel_book_city_btn.setClickable(false);
			wanyuehui_hotel_book_hotel_btn.setClickable(false);
		}
		selectBtns[0] = wanyuehui_hotel_book_city_btn;
		selectBtns[1] = wanyuehui_hotel_book_hotel_btn;
		wanyuehui_hotel_book_adult_btn = (Button) findViewById(R.id.wanyuehui_hotel_book_adult_btn);
		wanyuehui_hotel_child_btn = (Button) findViewById(R.id.wanyuehui_hotel_child_btn);
		wanyuehui_hotel_room_btn = (Button) findViewById(R.id.wanyuehui_hotel_room_btn);
		wanyuehui_hotel_book_price_btn = (Button) findViewById(R.id.wanyuehui_hotel_book_price_btn);
		wanyuehui_hotel_book_query_btn = (Button) findViewById(R.id.wanyuehui_hotel_book_query_btn);
		wanyuehui_hotel_xiuyi_et = (EditText) findViewById(R.id.wanyuehui_hotel_xiuyi_et);
		
		// The default stay is one night, today to tomorrow. Calendar.add rolls over month and year
		// ends.
		Calendar c = Calendar.getInstance();
		indate = getDate(c, wanyuehui_hotel_book_month_tv, wanyuehui_hotel_book_day_tv, 
				wanyuehui_hotel_book_week_tv, false);
		
		c.add(Calendar.DATE, 1);
		outdate = getDate(c, wanyuehui_hotel_book_month_tv2, wanyuehui_hotel_book_day_tv2, 
			wanyuehui_hotel_book_week_tv2,true); 
	}
	/**
	 * Splits the Calendar into year, zero-based month and day for the overload below.
	 */
	private String getDate(Calendar c,TextView tv1,TextView tv2,
			TextView tv3,boolean flag){
		return getDate(c.get(Calendar.YEAR),c.get(Calendar.MONTH),c.get(Calendar.DAY_OF_MONTH),
				tv1,tv2,tv3,flag);
	}
	/**
	 * month is a zero-based Calendar month and day is one-based; both are zero-padded into
	 * yyyy-MM-dd, so month 8 and day 5 give "-09-05". The method fills the month, day and weekday
	 * labels and returns the string that becomes indate or outdate.
	 */
	private String getDate(int year,int month,int day,
			TextView tv1,TextView tv2,TextView tv3,boolean flag){
		String sMonth;
		if(month+1<10){
			sMonth = "0"+(month+1);
		}else{
			sMonth = ""+(month+1);
		}
		String sday;
		if (day<10) {
			sday = "0"+day;
		}else{
			sday = ""+day;
		}
		String date  = year+"-"+sMonth+"-"+sday;
		String week = getweek(date);
		Wanyuehui_simple_setting wsg = new Wanyuehui_simple_setting(mActivity);
		// For "zh", the label is the two-digit month plus a localized suffix; otherwise it is a
		// fixed English abbreviation chosen from sMonth.
		if(wsg.wd_get_lang_sel().equals("zh")){
			tv1.setText(sMonth+getResouceText(R.string.month));
		}else{
			if("01".equals(sMonth)){
				tv1.setText("Jan");
			}else if("02".equals(sMonth)){
				tv1.setText("Feb");
			}else if("03".equals(sMonth)){
				tv1.setText("Mar");
			}else if("04".equals(sMonth)){
				tv1.setText("Apr");
			}else if("05".equals(sMonth)){
				tv1.setText("May");
			}else if("06".equals(sMonth)){
				tv1.setText("June");
			}else if("07".equals(sMonth)){
				tv1.setText("July");
			}else if("08".equals(sMonth)){
				tv1.setText("Aug");
			}else if("09".equals(sMonth)){
				tv1.setText("Sep");
			}else if("10".equals(sMonth)){
				tv1.setText("Oct");
			}else if("11".equals(sMonth)){
				tv1.setText("Nov");
			}else if("12".equals(sMonth)){
				tv1.setText("Dec");
			}
		}
		// A true flag marks the departure labels, whose day text is prefixed with a slash.
		if(flag)
		tv2.setText("/"+sday);
		else
		tv2.setText(sday+"");
		
		tv3.setText(week);
		return date;
	}
	@Override
	protected void handlerSwitch(Message msg) {
		super.handlerSwitch(msg);
		if(msg.what==10){
			if(msg.arg1==SUCCESS){
				@SuppressWarnings("unchecked")
				List<Map<String, Object>> list = (List<Map<String, Object>>) msg.obj;
				// For message 10, a null or empty reply does nothing at all, not even a toast.
				if (list==null) {
				}else if(list.size()==0){
					
				}else{
					String exists = getMapString(list.get(0), "Exists");
					// Only the exact string "true" in the first row's Exists field counts as a
					// valid account; any other value shows the account error.
					if(exists.equals("true")){
						MyApplication myApplication = (MyApplication)getApplication();
						if(myApplication.getUser_2()==null){
							Wanyuehui_netTash_api.Wanyuehui_roomList(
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
									getTrimTextString(wanyuehui_hotel_xiuyi_et),
									mActivity, mHandler, true);
						}else{
							Wanyuehui_netTash_api.Wanyuehui_roomList(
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
									getTrimTextString(wanyuehui_hotel_xiuyi_et),
									mActivity, mHandler, true);
						}
					}else{
						showToast(getResouceText(R.string.hotel_xieyi_error));
					}
				}
				
			}else if(msg.arg1==PARAM_ERROR){
				showToast(getResouceText(R.string.hotel_xieyi_error));
			}
		}
		if(msg.what==6){
			if(msg.arg1==SUCCESS){
				@SuppressWarnings("unchecked")
				List<Map<String, Object>> list = (List<Map<String, Object>>) msg.obj;
				if(list==null||list.size()==0){
					showToast(getResouceText(R.string.hotel_city_error));
				}else{
					// Both city arrays are replaced, not appended to, so a repeated fetch starts
					// fresh.
					items[0] = new String[list.size()];
					codes[0] = new String[list.size()];
					for(int i=0;i<list.size();i++){
						Map<String, Object> map = list.get(i);
						items[0][i] = getMapString(map, "name");
						codes[0][i] = getMapString(map, "code");
					}
					// When MyApplication.CITY is empty, a location lookup starts. Otherwise message
					// 1000 is posted at once, and its loop then matches only a city whose name
					// equals CITY.
					if("".equals(MyApplication.CITY)){
						baiduLocUtil = new BaiduLocUtil(this,mHandler);
						baiduLocUtil.start();
					}else{
						Message message = mHandler.obtainMessage();
						message.what = 1000;
						message.arg1 = 0;
						message.sendToTarget();
					}
				}
				
			}else if(msg.arg1==PARAM_ERROR){
				showToast(getResouceText(R.string.hotel_city_error));
			}
		}else if(msg.what==8){
			if(msg.arg1==SUCCESS){
				@SuppressWarnings("unchecked")
				List<Map<String, Object>> list = (List<Map<String, Object>>) msg.obj;
				if(list==null||list.size()==0){
					showToast(getResouceText(R.string.hotel_hotel_error));
				}else{
					// Reply 8 carries the hotel names and codes for the chosen city, stored in row
					// 1.
					items[1] = new String[list.size()];
					codes[1] = new String[list.size()];
					for(int i=0;i<list.size();i++){
						Map<String, Object> map = list.get(i);
						items[1][i] = getMapString(map, "name");
						codes[1][i] = getMapString(map, "code");
					}
					// The first hotel is preselected, so a search can run without opening the
					// hotel dialog. For example, a list of three hotels shows the first name and
					// sets hotelCode to the first code.
					if(list.size()>0){
						wanyuehui_hotel_book_hotel_btn.setText(items[1][0]);
						hotelCode = codes[1][0];
						selectStates[1]=true;
					}
				}
				
			}else if(msg.arg1==PARAM_ERROR){
				showToast(getResouceText(R.string.hotel_hotel_error));
			}
		}else if(msg.what==11){
			if(msg.arg1==SUCCESS){
				RoomListData  data = (RoomListData) msg.obj;
				if (data==null) {
					// An empty room result in change mode reports the old order as overdue;
					// otherwise it reports no information. The PARAM_ERROR branch below makes the
					// same split.
					if(Wyh_hotel_checkin_info_submit.oldOrderId!=null){
						showToast(getResouceText(R.string.order_overdue));
					}else{
						showToast(getResouceText(R.string.no_info));
					}
				}else{
					// Builds a single booking entry from the current form state, which the result
					// screen receives together with the room data.
					ArrayList<Map<String,Object>> bookingList = 
							new ArrayList<Map<String,Object>>();
					Map<String,Object> map = new HashMap<String, Object>();
					map.put("account", getTrimTextString(wanyuehui_hotel_xiuyi_et));
					map.put("hotelCode", hotelCode);
					map.put("arrival", indate);
					map.put("departure", outdate);
					map.put("adults",  getTrimTextString(wanyuehui_hotel_book_adult_btn));
					map.put("children", getTrimTextString(wanyuehui_hotel_child_btn));
					map.put("roomNum", getTrimTextString(wanyuehui_hotel_room_btn));
					map.put("memberId", memberId);
					if("jifen".equals(flag)){
						map.put("flag", "jifen");
					}else{
						
					}
					bookingList.add(map);
					Intent intent = new Intent(mActivity, Wyh_hotel_list2.class);
					intent.putExtra("booking", bookingList);
					intent.putExtra("data", data);
					startActivity(intent);
					String oldOrderId = Wyh_hotel_checkin_info_submit.oldOrderId;
				}
				
			}else if(msg.arg1==PARAM_ERROR){
				if(Wyh_hotel_checkin_info_submit.oldOrderId!=null){
					showToast(getResouceText(R.string.order_overdue));
				}else{
					showToast(getResouceText(R.string.no_info));
				}
			}
		}else if(msg.what==1000&&getIntent().getStringExtra("hotelCode")==null){
			// Every city whose name equals CITY triggers its own hotel list request.
			// initSelectBtns(0) then clears the old hotel choice. A hotel given by the caller
			// keeps its city and hotel.
			for(int i =0;items[0]!=null&&i<items[0].length;i++){
				if(items[0][i].equals(MyApplication.CITY)){
					wanyuehui_hotel_book_city_btn.setText(items[0][i]);
					Wanyuehui_netTash_api.Wanyuehui_hotelList(MyApplication.LANGUAGE, 
							codes[0][i], "", 
							mActivity, mHandler, true);
					selectStates[0]=true;
					initSelectBtns(0);
				}
			}
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 1 is the check-in calendar. It stores the picked day, sets check-out to the
		// following day and switches the next tap to the check-out calendar.
		if(requestCode == 1){
			try {
			 // If data is null, the first getIntExtra throws and the empty catch leaves all dates
			 // and isTwo as they were.
			 year_indate = data.getIntExtra("year", 0);
			 month_indate = data.getIntExtra("month", 0);
			Log.i("month_indate=============2", month_indate+"XX");
			 dayOfMonth_indate = data.getIntExtra("day", 0);
			indate = getDate(year_indate, month_indate, dayOfMonth_indate, 
					wanyuehui_hotel_book_month_tv, wanyuehui_hotel_book_day_tv, 
					wanyuehui_hotel_book_week_tv,false);
			 
			Calendar c = Calendar.getInstance();
			 
			 // set followed by add rolls over month and year ends: month index 11 and day 31
			 // becomes month 0, day 1 of the next year.
			 c.set(year_indate, month_indate, dayOfMonth_indate);
			 c.add(Calendar.DATE, 1);
			 java.util.Date date2 = c.getTime();
			 SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd");
			 System.out.println(sd.format(date2));
			 int arryear = c.get(Calendar.YEAR);
				int arrmonth = c.get(Calendar.MONTH);
				int arrdayOfMonth = c.get(Calendar.DAY_OF_MONTH);
			outdate = getDate(arryear, arrmonth, arrdayOfMonth, 
			wanyuehui_hotel_book_month_tv2, wanyuehui_hotel_book_day_tv2, 
			wanyuehui_hotel_book_week_tv2,true);
			isTwo = true;
			}catch(Exception e){
				
			}
			
		}else if(requestCode == 2){
			try{
			int year1 = data.getIntExtra("year", 0);
			int month1 = data.getIntExtra("month", 0);
			Log.i("MONTH=============2", month1+"XX");
			int day1 = data.getIntExtra("day", 0);
			outdate = getDate(year1, month1, day1,
					wanyuehui_hotel_book_month_tv2, wanyuehui_hotel_book_day_tv2, 
					wanyuehui_hotel_book_week_tv2,true);
			// The next calendar tap picks check-in again.
			isTwo = false;
			}catch(Exception e){
				
			}
		}
	}
}
