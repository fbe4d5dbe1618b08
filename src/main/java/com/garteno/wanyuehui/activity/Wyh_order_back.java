/*
 * Cancels one order. The order id comes from the "orderId" extra, and the reason is picked in a
 * dialog from three fixed texts and kept as the reason button's text. Confirm sends both to the
 * cancel-order request with the user's card number, password and session, or with empty strings
 * for guests. handlerSwitch counts the order as cancelled only when the first result map has
 * Success "true". It then returns to the home page when the "intentflag" extra is
 * "booking_result", otherwise to the booking record, and finishes this screen.
 */
package com.garteno.wanyuehui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.garteno.wanyuehui.R;
import com.garteno.wanyuehui.net_util.Wanyuehui_netTash_api;
import com.garteno.wanyuehui.utils.Utility;

import java.util.ArrayList;
import java.util.Map;

public class Wyh_order_back extends _BaseActivity {
	private Button wyh_reason_btn;

	private String orderId;

	public void wyh_reason_btn_onclick(View view) {
		if (!Utility.isFastDoubleClick()) {
			AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
			// The button text is the only place the choice is stored; confirm reads it back, so
			// the chosen dialog item becomes the reason sent to the server.
			final CharSequence[] items = { getResouceText(R.string.order_back_reason1), getResouceText(R.string.order_back_reason2), getResouceText(R.string.order_back_reason3) };
			builder.setItems(items, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					wyh_reason_btn.setText(items[which]);
				}
			});
			builder.show();
		}
	}

	public void confirm_onclick(View view) {
		// The double-click guard is tested first, so a fast second tap skips both validation and
		// the request.
		if (!Utility.isFastDoubleClick() && check()) {
			MyApplication myApplication = (MyApplication) getApplication();
			if(myApplication.getUser_2() == null){
				Wanyuehui_netTash_api.Wanyuehui_cancelOrder("", "",
						"", orderId, getTrimTextString(wyh_reason_btn), mActivity, mHandler, true);
			}else{
				Wanyuehui_netTash_api.Wanyuehui_cancelOrder(myApplication.getUser_2().getCardNo(), myApplication.getUser_2().getCardPassword(),
						myApplication.getUser_2().getSessionID(), orderId, getTrimTextString(wyh_reason_btn), mActivity, mHandler, true);
			}
			
		}
	}
	
	/**
	 * An empty reason text blocks the request and shows a toast.
	 */
	private boolean check() {
		boolean bl = true;
		if (getTrimTextString(wyh_reason_btn).length() == 0) {
			showToast(getResouceText(R.string.back_order_error));
			bl = false;
		}

		return bl;
	}

	private TextView noteTv;

	@Override
	protected void initView() {
		set_mid_background_mask();
		getTitleTextView().setText(getResouceText(R.string.back_order_label));
		inflateLaout(R.layout.wyh_order_back);
		orderId = getIntent().getStringExtra("orderId");
		orderId = checkString(orderId);
		wyh_reason_btn = (Button) findViewById(R.id.wyh_reason_btn);
		
		findViewById(R.id.tel_tv).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Utility.tel(mActivity, "400-555-0199");
			}
		});
		
		noteTv = (TextView) findViewById(R.id.wyh_booking_result_note_tv);
		noteTv.setText(Html.fromHtml("<font color='#ffffff'>" + getResouceText(R.string.back_order_content)));
	}

	@Override
	protected void handlerSwitch(Message msg) {
		super.handlerSwitch(msg);
		if (msg.arg1 == SUCCESS) {
			ArrayList<Map<String, Object>> list = (ArrayList<Map<String, Object>>) msg.obj;
			if (list != null && list.size() != 0) {
				Map<String, Object> map = list.get(0);
				if ("true".equals(getMapString(map, "Success"))) {
					showToast(getResouceText(R.string.order_back_success));
					Intent intent = new Intent();
					if("booking_result".equals(getIntent().getStringExtra("intentflag"))){
						intent.setClass(mActivity, Wanyuehui_home_page.class);
					}else{
						intent.setClass(mActivity, Wyh_booking_record.class);	
					}
					
					// CLEAR_TOP finishes any activities above an existing instance of the target,
					// and finish() also removes this screen, so back does not lead to the
					// cancelled order again. The whole result list travels along as "list".
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.putExtra("list", list);
					startActivity(intent);
					finish();
				} else {
					showToast(getResouceText(R.string.order_back_failure));
				}
			} else {
				showToast(getResouceText(R.string.order_back_failure));
			}
		} else if (msg.arg1 == PARAM_ERROR) {
			showToast(getResouceText(R.string.order_back_failure));
		}
	}
}
