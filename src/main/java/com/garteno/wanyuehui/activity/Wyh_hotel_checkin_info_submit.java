/*
 * Shows a summary of a hotel booking and submits it as an order. initView reads the "booking"
 * list, whose first map holds the order fields, and the "arr" strings; findViews then fills
 * sixteen text fields from arr in tvIds order and shows price and remark. The next button sends
 * createOrder with the signed-in user's credentials, or empty ones for a guest, plus the static
 * oldOrderId. On a successful reply the guest details are saved, oldOrderId and oldMap are
 * cleared, and Wyh_booking_result opens with the reply and flag.
 */
package com.garteno.wanyuehui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.garteno.wanyuehui.R;
import com.garteno.wanyuehui.net_util.Wanyuehui_netTash_api;
import com.garteno.wanyuehui.utils.Utility;
import com.garteno.wanyuehui.utils.Wanyuehui_simple_setting;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Wyh_hotel_checkin_info_submit extends _BaseActivity {

	/**
	 * Parallel to tvIds: tvs[i] is the view with id tvIds[i] and arr.get(i) gives its text, so
	 * both arrays must keep the same order and length (16).
	 */
	private TextView[] tvs = new TextView[16];
	
	private int[] tvIds = { R.id.member_name_tv,
			R.id.keyong_score_tv,
			R.id.wyh_hotel_checkin_info_submit_hotel_name_tv,
			R.id.wyh_hotel_checkin_info_submit_fangxing_tv,
			R.id.wyh_hotel_checkin_info_submit_booking_room_count_tv,
			R.id.wyh_hotel_checkin_info_submit_total_score_tv,
			R.id.wyh_hotel_checkin_info_submit_xing_tv,
			R.id.wyh_hotel_checkin_info_submit_gender_tv,
			R.id.wyh_hotel_checkin_info_submit_chengwei_tv,
			R.id.wyh_hotel_checkin_info_submit_indate_tv,
			R.id.wyh_hotel_checkin_info_submit_outdate_tv,
			R.id.wyh_hotel_checkin_info_submit_arrive_time_tv,
			R.id.wyh_hotel_checkin_info_submit_mobilephone_tv,
			R.id.wyh_hotel_checkin_info_submit_email_tv,
			R.id.wyh_hotel_checkin_info_submit_jiachang_tv,
			R.id.wyh_hotel_checkin_info_submit_other_request_tv };
	
	private ImageView wyh_hotel_checkin_info_submit_img;
	
	private TextView wyh_hotel_checkin_info_submit_score_tv;
	
	private ImageView wyh_hotel_checkin_info_submit_info_head_iv;
	
	/**
	 * Static, so the value outlives this screen. oldOrderId is sent with every create request and
	 * cleared with oldMap once the order is made.
	 */
	public static HashMap<String, Object> oldMap;
	public static String oldOrderId = null;
	
	/**
	 * This activity, used as the Context for the result intent built in the handler.
	 */
	private Context mContext;
	
	private TextView pay_msg_tv;
	
	private TextView total_price_tv;
	
	private ArrayList<Map<String, Object>> bookingList;
	private TextView requirementChange_rzr_cardId_tv;
	
	private Button wyh_hotel_checkin_info_submit_next_btn;
	private ArrayList<String> arr;
	
	// flag非空时价格按积分显示
	private String flag = "";
	
	@Override
	protected void initView() {
		set_mid_background_mask();
		getTitleTextView().setText(getResouceText(R.string.checkin_info_submit_label));
		inflateLaout(R.layout.wyh_hotel_checkin_info_submit);
		mContext = this;
		
		// If the extra is missing, bookingList is null and flag stays "", so prices show with the
		// ￥ sign.
		bookingList = (ArrayList<Map<String, Object>>)getIntent().getSerializableExtra("booking");
		if (bookingList != null) {
			flag = getMapString(bookingList.get(0), "flag");
		}
		
		arr = ((ArrayList<String>)getIntent().getSerializableExtra("arr"));
		
		// findViews reads bookingList and flag, so it has to run after they are set.
		findViews();
		
		wyh_hotel_checkin_info_submit_next_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A double tap would otherwise send two create requests.
				if (!Utility.isFastDoubleClick()) {
					MyApplication my = (MyApplication)getApplication();
						ArrayList<Map<String, Object>> list2 = bookingList;
						// Nothing is sent when there is no booking list.
						if (list2 != null && list2.size() != 0) {
				
							Map<String, Object> map = (Map<String, Object>)(list2.get(0));
							if (my.getUser_2() == null) {
								// Guest path: card number, password and session go as empty
								// strings; every other field is read by key from the first booking
								// map.
								Wanyuehui_netTash_api.Wanyuehui_createOrder("", "", "", checkString(oldOrderId) + "", 
									getMapString(map, "account"), getMapString(map, "hotelCode"), 
									getMapString(map, "rateCode"), 
									getMapString(map, "roomType"), getMapString(map, "arrival"), 
									getMapString(map, "departure"), 
									getMapString(map, "adults"), getMapString(map, "children"), 
									getMapString(map, "roomNum"), getMapString(map, "firstName"), 
									getMapString(map, "lastName"), getMapString(map, "email"), 
									getMapString(map, "comments"), 
									getMapString(map, "titleCode"), getMapString(map, "sex"), 
									getMapString(map, "arrivalTime"), 
									getMapString(map, "mobile"), getMapString(map, "extraBed"), getMapString(map, "memberId"), getMapString(map, "language"),	
									mActivity, mHandler, true);
							}
							else {
								// Same request, with the signed-in user's card number, password
								// and session.
								Wanyuehui_netTash_api.Wanyuehui_createOrder(my.getUser_2().getCardNo(), my.getUser_2().getCardPassword(), my.getUser_2().getSessionID(), checkString(oldOrderId) + "", 
									getMapString(map, "account"), getMapString(map, "hotelCode"), 
									getMapString(map, "rateCode"), 
									getMapString(map, "roomType"), getMapString(map, "arrival"), 
									getMapString(map, "departure"), 
									getMapString(map, "adults"), getMapString(map, "children"), 
									getMapString(map, "roomNum"), getMapString(map, "firstName"), 
									getMapString(map, "lastName"), getMapString(map, "email"), 
									getMapString(map, "comments"), 
									getMapString(map, "titleCode"), getMapString(map, "sex"), 
									getMapString(map, "arrivalTime"), 
									getMapString(map, "mobile"), getMapString(map, "extraBed"), getMapString(map, "memberId"), getMapString(map, "language"),	
									mActivity, mHandler, true);
							}
						}
				}
			}
		});
		
		getLeftBtn().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Closes this screen without sending an order.
				finish();
			}
		});
		
		
	}
	
	/**
	 * Fills the card id field from "memberId" of the first booking, or blanks it when there is
	 * none.
	 */
	private void requirementChange20130627() {
		
		requirementChange_rzr_cardId_tv = (TextView)findViewById(R.id.requirementChange_rzr_cardId_tv);
		if (bookingList != null && bookingList.size() > 0) {
			requirementChange_rzr_cardId_tv.setText(getMapString(bookingList.get(0), "memberId"));
		}
		else {
			requirementChange_rzr_cardId_tv.setText("");
		}
		
	}
	
	private void findViews() {
		wyh_hotel_checkin_info_submit_next_btn = (Button)findViewById(R.id.wyh_hotel_checkin_info_submit_next_btn);
		
		wyh_hotel_checkin_info_submit_img = (ImageView)findViewById(R.id.wyh_hotel_checkin_info_submit_img);
		
		wyh_hotel_checkin_info_submit_score_tv = (TextView)findViewById(R.id.wyh_hotel_checkin_info_submit_score_tv);
		
		wyh_hotel_checkin_info_submit_info_head_iv = (ImageView)findViewById(R.id.wyh_hotel_checkin_info_submit_info_head_iv);
		
		pay_msg_tv = (TextView)findViewById(R.id.pay_msg_tv);
		// The first booking's "remark" is shown as the payment note.
		pay_msg_tv.setText(getMapString(bookingList.get(0), "remark"));
		
		total_price_tv = (TextView)findViewById(R.id.total_price_tv);
		// A non-empty flag means points pricing, so the total label uses the need_score2 text.
		if (bookingList != null && flag.length() > 0) {
			total_price_tv.setText(getResouceText(R.string.need_score2));
		}
		
		ArrayList<String> arr = getIntent().getStringArrayListExtra("arr");
		
		// Example: an arr of 3 entries fills tvs[0] to tvs[2]; the other 13 views keep their
		// layout text.
		for (int i = 0; i < tvIds.length; i++) {
			tvs[i] = (TextView)findViewById(tvIds[i]);
			if (arr != null && arr.size() > i) {
				tvs[i].setText(arr.get(i));
				
				// The price is shown only when arr has at least two entries; example: price "680"
				// shows as "￥680" when flag is empty and as "680" when it is set.
				if (i == 1) {
					if (bookingList != null) {
						if (flag.length() > 0) {
							
							
							wyh_hotel_checkin_info_submit_score_tv.setText(getMapString(bookingList.get(0), "price"));
							
						}
						else {
							wyh_hotel_checkin_info_submit_score_tv.setText("￥" + getMapString(bookingList.get(0), "price"));
						}
					}
				}
				
			}
		}
		
		requirementChange20130627();
		
		
		Wanyuehui_simple_setting setting = new Wanyuehui_simple_setting(mActivity);
		// For any language but "zh", the two labels get English text split over two lines by <br>.
		if (!("zh").equals(setting.wd_get_lang_sel())) {
			TextView tv1 = (TextView)findViewById(R.id.tv1);
			TextView tv2 = (TextView)findViewById(R.id.tv2);
			tv1.setText(Html.fromHtml("Member<br>Account"));
			tv2.setText(Html.fromHtml("Other<br>requirements"));
		}
		
	}
	
	@Override
	protected void handlerSwitch(Message msg) {
		super.handlerSwitch(msg);

		// Reacts to arg1 alone, not msg.what, so any SUCCESS message reaching this handler is
		// taken as the order reply.
		if (msg.arg1 == _BaseActivity.SUCCESS) {
			@SuppressWarnings("unchecked")
			ArrayList<Map<String, Object>> list = (ArrayList<Map<String, Object>>)(msg.obj);
			// An empty reply is shown as not enough points.
			if (list == null || list.size() == 0) {
				showToast(getResouceText(R.string.create_order_points_not_enough));
			} 
			else {
				
				if (bookingList != null) {
					Map<String, Object> map = (Map<String, Object>)bookingList.get(0);
					// Saves name, gender, title, email and mobile from the booking; sex and
					// titleCode are converted by getGender and getChengwei first.
					Utility.set_wyh_user_info(getMapString(map, "firstName"), getMapString(map, "lastName"), 
							getGender(getMapString(map, "sex")),
							getChengwei(getMapString(map, "titleCode")),
							getMapString(map, "email"), getMapString(map, "mobile"));
					
				}
				
				
				// A change is done: later bookings are new orders.
				oldOrderId = null;
				oldMap = null;
				Intent intent = new Intent();
				intent.setClass(mContext, Wyh_booking_result.class);
				// With CLEAR_TOP, if the result screen is already in the task, the activities
				// above it are finished.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				// The reply list goes on as "list", along with flag, so the result screen gets the
				// same points or price mode.
				intent.putExtra("list", list);
				
				intent.putExtra("flag", flag);
				
				startActivity(intent);
				// Closes this screen after the result screen is started.
				back();
			}
		}
		else if (msg.arg1 == _BaseActivity.PARAM_ERROR) {
			// PARAM_ERROR only shows the generic failure toast; the order is not retried.
			showToast(getResouceText(R.string.create_order_failure));
		}
	}
}
