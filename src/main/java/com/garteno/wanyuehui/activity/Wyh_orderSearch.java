/*
 * Looks up an order by order id and email. A click validates both fields, then sends a find-order
 * request with the app language and the logged-in user's card number, or an empty card number for
 * guests. The reply arrives in handlerSwitch, which opens Wyh_order_detail with the first returned
 * map as the "order_detail" extra, so the detail screen shows it without fetching it again.
 */
package com.garteno.wanyuehui.activity;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.garteno.wanyuehui.R;
import com.garteno.wanyuehui.net_util.Wanyuehui_netTash_api;
import com.garteno.wanyuehui.utils.Utility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Wyh_orderSearch extends _BaseActivity {

	private MyApplication myapp;

	private EditText orderId_et;
	private EditText email_et;
	/**
	 * Re-read on every search click, so a login or logout between searches changes the card number
	 * that is sent.
	 */
	private String cardno = "";

	public void search_btn_onclick(View v) {
		if (!Utility.isFastDoubleClick()) {
			if (myapp.getUser_2() != null) {
				cardno = myapp.getUser_2().getCardNo();
			} else {
				cardno = "";
			}
			
			if(check()){
				Wanyuehui_netTash_api.Wanyuehui_findOrder(MyApplication.LANGUAGE, getTrimTextString(orderId_et), getTrimTextString(email_et), cardno, mActivity, mHandler, true);
			}
			
		}
	}
	
	/**
	 * Checks run in order and stop at the first failure, so only one toast appears: empty order
	 * id, then empty email, then an email that Utility.isEmail rejects. Returns true only when all
	 * three pass.
	 */
	private boolean check(){
		boolean bl = false;
		if(getTrimTextString(orderId_et).length() == 0){
			showToast(getResouceText(R.string.please_input_order_id));
		}else if(getTrimTextString(email_et).length() == 0){
			showToast(getResouceText(R.string.please_put_in_email));
		}else if(!Utility.isEmail(getTrimTextString(email_et))){
			showToast(getResouceText(R.string.please_put_in_email_corrent));
		}else{
			bl = true;
		}
		return bl;
	}

	@Override
	protected void initView() {
		set_mid_background_mask();
		getTitleTextView().setText(getResouceText(R.string.order_search_lebal));
		myapp = (MyApplication) getApplication();
		// measure(0, 0) gives the natural widths of the left button and the title. If two button
		// widths plus the title plus 32dp exceed the screen, the title is narrowed to the screen
		// width minus one button minus 12dp and placed right of the left button. For example, on a
		// 1080px screen at density 3 with a 150px button and a 900px title: 300+900+96=1296 >
		// 1080, so the title width becomes 1080-150-36=894.
		getLeftBtn().measure(0, 0);
		int leftBtnWidth = getLeftBtn().getMeasuredWidth();

		getTitleTextView().measure(0, 0);
		int titleTvWidth = getTitleTextView().getMeasuredWidth();
		int maxWidth = leftBtnWidth * 2 + titleTvWidth + Utility.dp2px(mActivity, 32);
		if (maxWidth > Utility.getsW(mActivity)) {
			RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(Utility.getsW(mActivity) - leftBtnWidth - Utility.dp2px(mActivity, 12), RelativeLayout.LayoutParams.WRAP_CONTENT);
			rlp.setMargins(Utility.dp2px(mActivity, 6), 0, Utility.dp2px(mActivity, 6), 0);
			rlp.addRule(RelativeLayout.CENTER_VERTICAL);
			rlp.addRule(RelativeLayout.RIGHT_OF, R.id.top_left_btn);
			getTitleTextView().setLayoutParams(rlp);
		}

		inflateLaout(R.layout.wyh_order_search);
		orderId_et = (EditText) findViewById(R.id.orderId_et);
		email_et = (EditText) findViewById(R.id.email_et);

	}
	
	@Override
	protected void handlerSwitch(Message msg) {
		super.handlerSwitch(msg);
		if (msg.arg1 == SUCCESS) {
			ArrayList<Map<String, Object>> list = (ArrayList<Map<String, Object>>) msg.obj;
			// A null or empty list means no order matched, and only a toast is shown.
			if (list != null && list.size() != 0) {
				Intent intent = new Intent(mActivity, Wyh_order_detail.class);
				intent.putExtra("order_detail", (HashMap<String, Object>) list.get(0));
				startActivity(intent);
			} else {
				showToast(getResouceText(R.string.no_info));
			}
		} else if (msg.arg1 == PARAM_ERROR) {
		}
	}
}
