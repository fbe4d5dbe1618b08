/*
 * Shows one room offer from intent extras (title, price, two HTML descriptions) and forwards the
 * same intent to the check-in screen on submit. A user with no login and no pending order is
 * offered login or direct booking. For a points-exchange offer, a "jifen" flag in the first
 * "booking" entry, the user's points must cover price times room count.
 */
package com.garteno.wanyuehui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garteno.wanyuehui.R;
import com.garteno.wanyuehui.utils.Utility;
import com.garteno.wanyuehui.utils.Wanyuehui_simple_setting;

import java.util.ArrayList;
import java.util.Map;

public class Wyh_hotel_list_item_detail extends _BaseActivity{

	private TextView price;
	
	private TextView desc;
	
	private TextView desc2;
	
	private Intent intent;
	private ArrayList<Map<String, Object>> bookingList;
	private boolean jifen_flag;

	@Override
	protected void initView() {
		set_mid_background_mask();
		inflateLaout(R.layout.wyh_hotel_list_item_detail);
		intent = getIntent();
		String title = intent.getStringExtra("name_intent");
		getTitleTextView().setText(title);
		/**
		 * 当放不下的时候统一样式
		 */
		new Wanyuehui_simple_setting(mActivity);
		
		// Unbounded measure gives natural widths; when twice the left button plus title plus 32dp
		// exceeds the screen, the title is narrowed, e.g. 1080px screen, 150px button, 900px
		// title, 96px margin: 1296 > 1080, so width = 1080 − 150 − 36 = 894, placed right of the
		// button.
		getLeftBtn().measure(0, 0);
		int leftWidth = getLeftBtn().getMeasuredWidth();
		getTitleTextView().measure(0, 0);
		int center = getTitleTextView().getMeasuredWidth();

		if (leftWidth * 2 + center + Utility.dp2px(mActivity, 32f) > Utility.getsW(mActivity)) {
			int with = Utility.getsW(mActivity)-leftWidth-Utility.dp2px(mActivity, 12f);
			RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(with, RelativeLayout.LayoutParams.WRAP_CONTENT);
			rlp.setMargins(Utility.dp2px(mActivity, 6f), 0, Utility.dp2px(mActivity, 6f), 0);
			rlp.addRule(RelativeLayout.CENTER_VERTICAL);
			rlp.addRule (RelativeLayout.RIGHT_OF, R.id.top_left_btn);  
			getTitleTextView().setLayoutParams(rlp);
		}
		
		price = (TextView) findViewById(R.id.price_tv);
		price.setText(intent.getStringExtra("price_intent"));
		desc = (TextView) findViewById(R.id.desc_tv);
		desc.setText(Html.fromHtml(intent.getStringExtra("desc_intent")));
		desc2 = (TextView) findViewById(R.id.desc_tv2);
		desc2.setText(Html.fromHtml(intent.getStringExtra("desc_intent2")));
		
		//当积分兑换活动的时候跳转会携带信息
		bookingList = (ArrayList<Map<String, Object>>) getIntent().getSerializableExtra("booking");
		// Requires a non-empty "booking" extra; only the first entry's "flag" is checked, and
		// anything other than "jifen" clears the flag.
		if (bookingList.get(0).get("flag") != null) {
			String jifen_flag_ = bookingList.get(0).get("flag").toString();
			if ( jifen_flag_ != null && jifen_flag_.equals("jifen")) {
				jifen_flag = true;
			}else {
				jifen_flag = false;
			}
		}else {
			jifen_flag = false;
		}
		
		findViewById(R.id.submit_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The received intent is reused, so all its extras pass on to check-in.
				intent.setClass(mActivity, Wyh_hotel_checkin_info.class);
				MyApplication myApplication = ((MyApplication)getApplication());
				if (myApplication.getUser_2() == null && Wyh_hotel_checkin_info_submit.oldOrderId==null) {
					AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
					builder.setTitle(getResouceText(R.string.booking_notice1));
					builder.setPositiveButton(getResouceText(R.string.login_label), new DialogInterface.OnClickListener() {  
						public void onClick(DialogInterface dialog, int which) {
							// Retargets the same intent to the login screen, carrying the booking
							// extras.
							intent.setClass(mActivity, Wyh_huiyuan_login_to_do.class);
							startActivity(intent);
						}  
					});
					builder.setNegativeButton(getResouceText(R.string.zhijie_booking), new DialogInterface.OnClickListener() {  
						public void onClick(DialogInterface dialog, int which) {  
							startActivity(intent);
						}  
					});
					builder.show();
				}else {
					/**
					 * 当积分兑换活动的时候
					 */
					if (jifen_flag ) {
						try {
							int points = Integer.parseInt(getIntent().getStringExtra("price_integer"));
							int roomNum = Integer.parseInt(getMapString(bookingList.get(0), "roomNum"));
							int myPoints = Integer.parseInt(myApplication.getUser_2().getPoints());
							int can = 0;
							// can is how many rooms the points buy: 9999 for a free price,
							// myPoints / points otherwise, 0 with no points, e.g. 5000 / 2000 = 2.
							if (points<=0) {
								can = 9999;
							}else {
								can = myPoints/points;
							}
							if (myPoints <= 0) {
								can = 0;
							}
							// With 2 rooms at 2000 points each, 5000 ≥ 4000 passes and
							// "can_duihuan" becomes "2".
							if (myPoints < points*roomNum) {
								showToast(getResouceText(R.string.create_order_points_not_enough));
								return;
							}else {
								intent.putExtra("can_duihuan", can+"");
							}
						} catch (Exception e) {
							// Any parse or lookup exception ends the click without navigating.
							return;
						}
					}
					startActivity(intent);
				}
			}
		});
		
	}

}
