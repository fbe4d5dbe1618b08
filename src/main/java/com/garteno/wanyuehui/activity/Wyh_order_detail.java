/*
 * Shows one order's details and offers to change or cancel it. initView takes the order map from
 * the "order_detail" extra or, when that is absent, requests the order by the "orderId" extra with
 * the user's credentials (empty strings for guests). Both paths end in setTextViews, which fills
 * the fields and records statusCode and rateCode. The title-bar right button opens a dialog: its
 * first item goes to Wanyuehui_hotel_book with the order map and oldOrderId, and its second goes
 * to Wyh_order_back. Results of message kind 11 lead to Wyh_hotel_list2 and write the static
 * Wyh_hotel_checkin_info_submit.oldOrderId.
 */
package com.garteno.wanyuehui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.garteno.wanyuehui.R;
import com.garteno.wanyuehui.entity.RoomListData;
import com.garteno.wanyuehui.net_util.Wanyuehui_netTash_api;
import com.garteno.wanyuehui.utils.Utility;
import com.garteno.wanyuehui.utils.Wanyuehui_simple_setting;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Wyh_order_detail extends _BaseActivity {
	private String statusCode;

	private String orderId;

	/**
	 * Indexes line up with tvIds, so both must hold the same 13 entries in the same order.
	 * setTextViews addresses them by index; for example, tvs[4] is total_price_tv.
	 */
	private TextView[] tvs = new TextView[13];

	private int[] tvIds = { R.id.order_number_tv, R.id.payway_tv, R.id.indate_tv, R.id.outdate_tv, R.id.total_price_tv, R.id.name_tv, R.id.gender_tv, R.id.chenwei_tv, R.id.arrived_time_tv,
			R.id.email_tv, R.id.mobile_number_tv, R.id.othser_request_tv, R.id.add_bedroom_tv };

	private TextView other_request_label;

	private TextView price_tv;
	/**
	 * Set only by a kind 13 server result. It stays null when the order came in as an extra, and
	 * order_change_btn_onclick then falls back to that extra.
	 */
	private ArrayList<Map<String, Object>> list;
	/**
	 * Starts empty, so the "WDA1" checks fail until setTextViews has run.
	 */
	private String rateCode = "";

	private TextView requirementChange_rzr_cardId_tv;

	private void requirementChange20130627(String memberId) {
		requirementChange_rzr_cardId_tv = (TextView) findViewById(R.id.requirementChange_rzr_cardId_tv);
		requirementChange_rzr_cardId_tv.setText(memberId);
	}

	/**
	 * Prefers the map loaded from the server, then the intent's order map. With neither, the
	 * booking screen starts without a map or oldOrderId. Rate code WDA1 adds flag "jifen".
	 */
	public void order_change_btn_onclick(View view) {
		Intent intent = new Intent(mActivity, Wanyuehui_hotel_book.class);
		if (list != null && list.size() > 0) {
			intent.putExtra("map", (HashMap<String, Object>) list.get(0));
			intent.putExtra("oldOrderId", orderId);
			if ("WDA1".equals(rateCode)) {
				intent.putExtra("flag", "jifen");
			} else if ("BAR10".equals(rateCode)) {

			}
		} else if (getIntent().getSerializableExtra("order_detail") != null) {
			intent.putExtra("map", (HashMap<String, Object>) getIntent().getSerializableExtra("order_detail"));
			intent.putExtra("oldOrderId", orderId);
			if ("WDA1".equals(rateCode)) {
				intent.putExtra("flag", "jifen");
			} else if ("BAR10".equals(rateCode)) {

			}
		}
		startActivity(intent);
	}

	/**
	 * Passes intentflag on so Wyh_order_back can choose where to return after cancelling, and
	 * finishes this screen so it is not left in the back stack.
	 */
	public void order_back_btn_onclick(View view) {
		if (!Utility.isFastDoubleClick()) {
			Intent intent = new Intent(mActivity, Wyh_order_back.class);
			intent.putExtra("orderId", orderId);
			intent.putExtra("intentflag", getIntent().getStringExtra("intentflag"));
			mActivity.startActivity(intent);
			finish();
		}
	}

	private HashMap<String, Object> bookingMap;

	@Override
	protected void initView() {
		getTitleTextView().setText(getResouceText(R.string.order_detail_label));
		set_mid_background_mask();
		getRightBtn().setBackgroundResource(R.drawable.dingd);
		getRightBtn().setText(getResouceText(R.string.order_detail_operate));
		getRightBtn().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!Utility.isFastDoubleClick()) {
					AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
					DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Index 0 is change, 1 is cancel order and 2 only dismisses, matching
							// the item array built below.
							if (which == 0) {
								order_change_btn_onclick(null);
							} else if (which == 1) {
								order_back_btn_onclick(null);
							} else {
								dialog.dismiss();
							}
						}
					};
					builder.setItems(new String[] { getResouceText(R.string.order_change), getResouceText(R.string.order_back), getResouceText(R.string.cancel) }, listener);
					AlertDialog dialog = builder.create();
					dialog.show();
				}

			}
		});
		// Hidden by default; only setTextViews can show it.
		getRightBtn().setVisibility(View.GONE);
		inflateLaout(R.layout.wyh_order_detail);
		findViews();

		if (getIntent().getSerializableExtra("order_detail") == null) {
			// no order passed in, load it from the server
			orderId = getIntent().getStringExtra("orderId");
			orderId = checkString(orderId);
			MyApplication myApplication = (MyApplication) getApplication();
			if(myApplication.getUser_2() == null){
				Wanyuehui_netTash_api.Wanyuehui_orderInfo("", "", "", orderId, mActivity, mHandler, true);
			}else{
				Wanyuehui_netTash_api.Wanyuehui_orderInfo(myApplication.getUser_2().getCardNo(), myApplication.getUser_2().getCardPassword(),
						myApplication.getUser_2().getSessionID(), orderId, mActivity, mHandler, true);
			}
			
		} else {
			HashMap<String, Object> map = (HashMap<String, Object>) getIntent().getSerializableExtra("order_detail");
			if (map != null) {
				orderId = getMapString(map, "orderId");
			}
			setTextViews(map);

		}
	}

	/**
	 * Must run after inflateLaout, because it looks up views in that layout. A non-empty "flag"
	 * extra switches the price label to the gift-point text.
	 */
	private void findViews() {
		for (int i = 0; i < tvIds.length; i++) {
			tvs[i] = (TextView) findViewById(tvIds[i]);
		}
		other_request_label = (TextView) findViewById(R.id.other_request_label);
		price_tv = (TextView) findViewById(R.id.price_tv);

		String flag = getIntent().getStringExtra("flag");
		if (flag != null && flag.length() > 0) {
			price_tv.setText(getResouceText(R.string.need_gift_point));
		}

		if ("zh".equals(new Wanyuehui_simple_setting(mActivity).wd_get_lang_sel())) {

		} else {

		}

	}

	@Override
	protected void handlerSwitch(Message msg) {
		super.handlerSwitch(msg);
		// Kind 13 carries the order list. A success with an empty list leaves the fields blank and
		// shows no toast.
		if (msg.what == 13) {
			if (msg.arg1 == SUCCESS) {
				// 完成订单详情
				list = (ArrayList<Map<String, Object>>) msg.obj;
				if (list != null && list.size() != 0) {
					setTextViews(list.get(0));
				}
			} else if (msg.arg1 == PARAM_ERROR) {
				showToast(getResouceText(R.string.order_detail_failure));
			}
		} else if (msg.what == 11) {
			if (msg.arg1 == SUCCESS) {
				RoomListData data = (RoomListData) msg.obj;
				// A null payload is reported as an overdue order once the static oldOrderId has
				// been set by an earlier pass, otherwise as no info. PARAM_ERROR below uses the
				// same rule.
				if (data == null) {
					if (Wyh_hotel_checkin_info_submit.oldOrderId != null) {
						showToast(getResouceText(R.string.order_overdue));
					} else {
						showToast(getResouceText(R.string.no_info));
					}
				} else {
					// Builds a one-entry list for Wyh_hotel_list2 with seven booking keys copied
					// from bookingMap.
					ArrayList<Map<String, Object>> bookingList = new ArrayList<Map<String, Object>>();
					Map<String, Object> map = new HashMap<String, Object>();
					map.put("account", getMapString(bookingMap, "account"));
					map.put("hotelCode", getMapString(bookingMap, "hotelCode"));
					map.put("arrival", getMapString(bookingMap, "arrival"));
					map.put("departure", getMapString(bookingMap, "departure"));
					map.put("adults", getMapString(bookingMap, "adults"));
					map.put("children", getMapString(bookingMap, "children"));
					map.put("roomNum", getMapString(bookingMap, "roomNum"));
					bookingList.add(map);
					Intent intent = new Intent(mActivity, Wyh_hotel_list2.class);
					intent.putExtra("booking", bookingList);
					intent.putExtra("data", data);

					// Stored in the static field as well as the extra, so other screens can read
					// the order being changed, and the null-payload check above picks the overdue
					// message next time.
					Wyh_hotel_checkin_info_submit.oldOrderId = orderId;
					intent.putExtra("oldOrderId", orderId);
					if ("WDA1".equals(rateCode)) {
						intent.putExtra("flag", "jifen");
					} else if ("BAR10".equals(rateCode)) {

					}
					startActivity(intent);
				}
			} else if (msg.arg1 == PARAM_ERROR) {
				if (Wyh_hotel_checkin_info_submit.oldOrderId != null) {
					showToast(getResouceText(R.string.order_overdue));
				} else {
					showToast(getResouceText(R.string.no_info));
				}
			}
		}
	}

	/**
	 * Call order matters: the status 0001 check shows the right button, then a WDA1 rate hides it
	 * again, so WDA1 orders never offer change or cancel.
	 */
	private void setTextViews(Map<String, Object> map) {
		statusCode = getMapString(map, "statusCode");
		rateCode = getMapString(map, "rateCode");

		if ("0001".equals(statusCode)) {
			getRightBtn().setVisibility(View.VISIBLE);
		} else {
			getRightBtn().setVisibility(View.GONE);
		}

		tvs[0].setText(getMapString(map, "orderId"));
		tvs[2].setText(getMapString(map, "arrival"));
		tvs[3].setText(getMapString(map, "departure"));
		// WDA1 shows the total followed by the score text, with the hotel_booking_jifen pay-way
		// text. Other rates show the total with a ￥ prefix and the pay_way_qiantai text.
		if ("WDA1".equals(rateCode)) {
			price_tv.setText(getResouceText(R.string.need_gift_point));
			tvs[4].setText(getMapString(map, "total") + getResouceText(R.string.score));
			getRightBtn().setVisibility(View.GONE);
			tvs[1].setText(getResouceText(R.string.hotel_booking_jifen));
		} else {
			tvs[4].setText("￥" + getMapString(map, "total"));
			tvs[1].setText(getResouceText(R.string.pay_way_qiantai));
		}

		Wanyuehui_simple_setting setting = new Wanyuehui_simple_setting(mActivity);
		// Outside "zh", <br> splits the long labels over two lines.
		if (!"zh".equals(setting.wd_get_lang_sel())) {
			TextView tv1 = (TextView) findViewById(R.id.tv1);
			TextView tv2 = (TextView) findViewById(R.id.tv2);
			tv1.setText(Html.fromHtml("Way of<br>payment"));
			tv2.setText(Html.fromHtml("Member<br>Account"));
			other_request_label.setText(Html.fromHtml("Other<br>requirements"));
		}

		// Runs after the language labels, so for status 0003 the reason label replaces the
		// other-requirements label.
		if ("0003".equals(statusCode)) {// 0003 为退单
			if ("zh".equals(setting.wd_get_lang_sel())) {
				other_request_label.setText(getResouceText(R.string.back_reason));
			} else {
				other_request_label.setText(Html.fromHtml("Chargeback<br>reason"));
			}
		}

		// "zh" puts the last name first and other languages put the first name first. For example,
		// lastname A and firstname B give "A B" for zh and "B A" otherwise.
		if (setting.wd_get_lang_sel().equals("zh")) {
			tvs[5].setText(getMapString(map, "lastname") + " " + getMapString(map, "firstname"));
		} else {
			tvs[5].setText(getMapString(map, "firstname") + " " + getMapString(map, "lastname"));
		}
		tvs[6].setText(getGender(getMapString(map, "sex")));
		tvs[7].setText(getChengwei(getMapString(map, "titleCode")));
		tvs[8].setText(getMapString(map, "arrivalTime"));
		tvs[9].setText(getMapString(map, "email"));
		tvs[10].setText(getMapString(map, "mobile"));
		tvs[11].setText(getMapString(map, "comments"));
		tvs[12].setText(getMapString(map, "extraBed") + " " + getResouceText(R.string.zhang));

		requirementChange20130627(getMapString(map, "memberId"));
	}
}
