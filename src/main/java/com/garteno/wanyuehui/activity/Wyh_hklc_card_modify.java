/*
 * Edits an existing frequent-flyer card by reusing the add screen: initView builds the parent
 * screen, then fills airline and number from the "map" extra and keeps its cardId. Confirming
 * sends that card id with the trimmed number as typed. handlerSwitch replaces the parent's handler
 * instead of calling it, so it shows the error toasts itself, handles the modify reply (what 18)
 * and fills the airline list (what 76).
 */
package com.garteno.wanyuehui.activity;

import android.content.Intent;
import android.os.Message;
import android.view.View;

import com.garteno.wanyuehui.R;
import com.garteno.wanyuehui.net_util.Wanyuehui_netTash_api;
import com.garteno.wanyuehui.utils.Utility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Wyh_hklc_card_modify extends Wyh_hklc_card_add {
	
	// 常旅客卡id
	private String ffpCardId;
	// 卡号
	private String cardNo;
	// 卡名称
	private String cardName;
	
	/**
	 * The card passed in as extra "map"; if it is null the fields stay empty and ffpCardId stays
	 * null.
	 */
	private HashMap<String, Object> cards;

	@Override
	public void confirm_btn_onclick(View view) {
		if (!Utility.isFastDoubleClick()) {
			MyApplication myApplication = (MyApplication)getApplication();
			if (myApplication.getUser_2() == null) {
				showToast(getResouceText(R.string.login_first));
			} else {
				// Unlike the parent, no check() runs and no airline prefix is added.
				Wanyuehui_netTash_api.Wanyuehui_modifyffp(myApplication.getUser_2().getCardNo(), myApplication.getUser_2().getCardPassword(), myApplication.getUser_2().getSessionID(), ffpCardId, getTrimTextString(cardId_et), mActivity, mHandler, true);		
			}
		}
	}
	
	@Override
	protected void initView() {
		// Must run first: it inflates the layout, finds spinner and cardId_et and asks for the
		// airline list; the title set next replaces the parent's.
		super.initView();
		getTitleTextView().setText(getResouceText(R.string.hklc_card_modify));
		cards = (HashMap<String, Object>)getIntent().getSerializableExtra("map");
		if (cards != null) {
			ffpCardId = getMapString(cards, "cardId");
			cardNo = getMapString(cards, "cardNo");
			cardName = getMapString(cards, "cardName");
			spinner.setText(cardName);
			cardId_et.setText(cardNo);
			// Puts the cursor at the end of the prefilled number, measured on the trimmed text.
			cardId_et.setSelection(getTrimTextString(cardId_et).length());
		}
	}
	
	@Override
	protected void handlerSwitch(Message msg) {
		
		// These error codes are tested on arg1 alone, for any msg.what.
		if (msg.arg1 == _BaseActivity.INTERNET_ERROR) {
			showToast(getResouceText(R.string.internet_error)); 
		} else if (msg.arg1 == _BaseActivity.SERVICE_OUTTIME) {
			showToast(getResouceText(R.string.service_outtime));
		} else if (msg.arg1 == _BaseActivity.SERVICE_ERROR) {
			showToast(getResouceText(R.string.service_error));
		} else if (msg.arg1 == _BaseActivity.NO_AUTHORITY) {
			showToast(getResouceText(R.string.no_authority));
		} else if (msg.arg1 == _BaseActivity.UNKNOW_ERROR) {
			showToast(getResouceText(R.string.unknow_error));
		}
		
		// A non-empty reply counts as success unless its "Success" flag is false.
		if (msg.what == 18 && msg.arg1 == _BaseActivity.SUCCESS) {
			@SuppressWarnings("unchecked")
			ArrayList<Map<String, Object>> list = (ArrayList<Map<String, Object>>)(msg.obj);
			if (list == null || list.size() == 0) {
				showToast(getResouceText(R.string.hklc_card_modify_failure));
			} else if ("false".equalsIgnoreCase(getMapString(list.get(0), "Success"))) {
				showToast(getResouceText(R.string.hklc_card_modify_failure));
			} else {
				Intent intent = new Intent();
				setResult(1, intent);
				// Closes with finish(), where the parent uses back().
				finish();
			}
		}
		else if (msg.what == 18 && msg.arg1 == _BaseActivity.PARAM_ERROR) {
			showToast(getResouceText(R.string.hklc_card_modify_failure));
		}
		else if (msg.what == 76) {
			if (msg.arg1 == _BaseActivity.SUCCESS) {
				@SuppressWarnings("unchecked")
				ArrayList<Map<String, Object>> list = (ArrayList<Map<String, Object>>)(msg.obj);
				if (list != null && list.size() != 0) {
					@SuppressWarnings("unchecked")
					ArrayList<Map<String, Object>> list2 = (ArrayList<Map<String, Object>>)(((HashMap<String, Object>)(list.get(0))).get("mileagelist"));
					if (list2 != null && list2.size() != 0) {
						items = new CharSequence[list2.size()];
						for (int i = 0; i < list2.size(); i++) {
							String name = (String)(list2.get(i)).get("name");
							items[i] = name;
						}
					}
				}
			}
		}
		
	}
}
