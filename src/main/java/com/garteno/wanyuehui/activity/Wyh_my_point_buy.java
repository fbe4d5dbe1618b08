/*
 * Buys points in units of 1000. The user picks 1 to 20 units, the price for that amount is
 * fetched, and after the rule box is ticked and the dialog confirmed, a purchase request is sent.
 * onStart runs initdata, which sends a price request. pointnum_click changes the amount and sends
 * another. dialog sends the purchase with the stored amount, price and currency. handlerSwitch
 * routes replies by msg.what: one branch stores the price and the other opens ExternalPartner with
 * the order fields. onStop resets the amount to one unit, so each return to the screen requests
 * the price of 1000 points again.
 */
package com.garteno.wanyuehui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alipay.android.msp.demo.ExternalPartner;
import com.garteno.wanyuehui.R;
import com.garteno.wanyuehui.net_util.Wanyuehui_netTash_api;

import java.util.ArrayList;
import java.util.Map;

public class Wyh_my_point_buy extends _BaseActivity {
	
	private Button bt_buy_point, bt_rule_buy;
	private TextView tex_point_buy_money;
	/**
	 * buypoint holds the point count as a decimal string ("1000" is one unit); moneys and currency
	 * are filled from the price reply and sent with the purchase.
	 */
	private String buypoint = "1000", moneys, currency = "";
	/**
	 * Toggled by rule_click; buypoint_click opens the confirmation only while it is true.
	 */
	private boolean isselectrule = false;
	private CharSequence[] ponitnum;
	private TextView rule_click_tv;
	private MyApplication mapp;
	
	@Override
	protected void initView() {
		inflateLaout(R.layout.wyh_my_points_buy);
		findview();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Because initdata runs in onStart, the price is requested again each time the screen
		// becomes visible.
		initdata();
	}

	private void findview() {
		tex_point_buy_money = (TextView) findViewById(R.id.tex_point_buy_money);
		bt_buy_point = (Button) findViewById(R.id.bt_buy_point);
		bt_rule_buy = (Button) findViewById(R.id.bt_rule_buy);
		rule_click_tv = (TextView) findViewById(R.id.rule_click_tv);
		
		rule_click_tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Wyh_my_point_buy.this, Wyh_my_point_rule.class);
				// The "buy" mark makes Wyh_my_point_rule load the purchase rule instead of the
				// transfer rule.
				intent.putExtra("mark", "buy");
				startActivity(intent);
			}
		});
	}

	private void initdata() {
		mapp = (MyApplication) getApplication();
		set_mid_background_mask();
		getTitleTextView().setText(getString(R.string.my_wyh_points_buy));
		// Builds the labels "1" to "20": i = 1 fills index 0 and i = 20 fills index 19.
		ponitnum = new CharSequence[20];
		for (int i = 1; i <= 20; i++) {
			ponitnum[i - 1] = i + "";
		}
		Wanyuehui_netTash_api.Wanyuehui_matchBuyPoint(mapp.getUser_2().getCardNo(),
				buypoint, mActivity, mHandler, true);

	}

	public void pointnum_click(View v) {

		AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
		// Picking label n sets buypoint to n × 1000 (for example "3" gives "3000"), shows n on the
		// button and sends a new price request.
		builder.setItems(ponitnum, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

				// which表示你选择的哪一个
				buypoint = Integer.valueOf(ponitnum[which] + "") * 1000 + "";
				bt_buy_point.setText(ponitnum[which] + "");
				Wanyuehui_netTash_api.Wanyuehui_matchBuyPoint(mapp.getUser_2().getCardNo(),
						buypoint, mActivity, mHandler, true);

			}
		});
		builder.show();
	}

	public void buypoint_click(View v) {
		if (isselectrule) {
			dialog();
		} else {
			showToast(getString(R.string.wyh_rule_hint));
		}
	}

	public void rule_click(View v) {
		if (isselectrule) {
			// Each tap flips the rule checkbox and its image between radio_img and
			// radio_img_checked.
			bt_rule_buy.setBackgroundResource(R.drawable.radio_img);
			isselectrule = false;
		} else {
			isselectrule = true;
			bt_rule_buy.setBackgroundResource(R.drawable.radio_img_checked);
		}
	}

	// 确认购买积分后提交购买请求
	protected void dialog() {
		// The message is built only for LANGUAGE "zh" or "e"; any other value leaves the dialog
		// text empty.
		String language = MyApplication.LANGUAGE;
		String diStr = "";
		if ("zh".equals(language)) {
			diStr = "确认购买积分支付" + moneys + "元？";
		} else if ("e".equals(language)) {
			diStr = "Are you sure you want to pay " + moneys + " yuan to buy points?";
		}
		AlertDialog.Builder builder = new AlertDialog.Builder( mActivity);
		builder.setMessage(diStr);
		builder.setTitle(getText(R.string.notice));
		builder.setPositiveButton(getText(R.string.confirm2), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// The purchase uses the amount, currency and price last stored by handlerSwitch.
				Wanyuehui_netTash_api.Wanyuehui_buyPoint(mapp
						.getUser_2().getCardNo(), buypoint, currency, moneys,
						mActivity, mHandler, true);
			}
		});
		builder.setNegativeButton(getText(R.string.cancel), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show() ;
	}

	@Override
	protected void handlerSwitch(Message msg) {
		// Replies with what 69 carry the price for the current amount; replies with what 70 carry
		// the fields of a created order.
		if (msg.what == 69) {

			ArrayList<Map<String, Object>> relut_list = (ArrayList<Map<String, Object>>) msg.obj;
			if (relut_list != null) {
				String errorMsg = (String) relut_list.get(0).get("errorMsg");
				// Success stores the price and currency shown for the current amount. Failure
				// shows the error, goes back to one unit (1000 points) and drops the price of the
				// failed amount.
				if (msg.arg1 == SUCCESS) {
					moneys = (String) relut_list.get(0).get("moneys");
					// The currency is read under the key "curreny"; this lookup must match the key
					// in the reply map.
					currency = (String) relut_list.get(0).get("curreny");
					tex_point_buy_money.setText(moneys);
				} else {
					showToast(errorMsg);
					bt_buy_point.setText("1");
					buypoint = "1000";
					moneys = "";
					tex_point_buy_money.setText(moneys);
				}
			}
		} else if (msg.what == 70) {			
			ArrayList<Map<String, Object>> relut_list = (ArrayList<Map<String, Object>>) msg.obj;
			// A null or empty reply ends handling without a message.
			if (relut_list == null) {
				return;
			}
			if (relut_list.size() == 0) {
				return;
			}
			String errorMsg = (String) relut_list.get(0).get("errorMsg");
			if (msg.arg1 == SUCCESS) {
					String id = (String) relut_list.get(0).get("id");
					String dateTime = (String) relut_list.get(0).get("dateTime");
					String placeCode = (String) relut_list.get(0).get("placeCode");
					String insertUser = (String) relut_list.get(0).get("insertUser");
					String insertDate = (String) relut_list.get(0).get("insertDate");
					String ghNo = (String) relut_list.get(0).get("ghNo");
					
					// Every extra is a String: money, point and currency come from this screen's
					// state, and the rest come from the first reply entry.
					Intent intent = new Intent(mActivity,ExternalPartner.class);
					intent.putExtra("money", moneys);
					intent.putExtra("point", buypoint);
					intent.putExtra("currency", currency);
					intent.putExtra("id", id);
					intent.putExtra("dateTime", dateTime);
					intent.putExtra("placeCode", placeCode);
					intent.putExtra("insertUser", insertUser);
					intent.putExtra("insertDate", insertDate);
					intent.putExtra("ghNo", ghNo);
					
					startActivity(intent);
			} else {
					showToast(errorMsg);
			}
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Resetting here means onStart's next price request, and the button label, are back at one
		// unit.
		buypoint = "1000";
		bt_buy_point.setText("1");
	}
}
