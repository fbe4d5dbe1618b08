/*
 * Lets a signed-in user add a frequent-flyer card: it loads the airline list when the screen is
 * built, shows it in a dialog, checks the typed number and sends it with the user's credentials.
 * initView asks for the airline list, and its reply (what 76) is the only thing that fills items;
 * wyh_btn_onclick shows items and records the pick in selected and on the button text.
 * confirm_btn_onclick runs check(), which also sets the prefix in ffpCardNo, then sends the add
 * request. Its reply (what 17) closes the screen with result 1 on success.
 */
package com.garteno.wanyuehui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.garteno.wanyuehui.R;
import com.garteno.wanyuehui.net_util.Wanyuehui_netTash_api;
import com.garteno.wanyuehui.utils.Utility;
import com.garteno.wanyuehui.utils.Wanyuehui_simple_setting;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Wyh_hklc_card_add extends _BaseActivity {
	
	/**
	 * A Button used as a drop-down: its text holds the chosen airline name, and check() treats the
	 * please_select text as no choice made.
	 */
	protected Button spinner;
	protected EditText cardId_et;
	private Wanyuehui_simple_setting setting;
	
	// 常旅客卡
	private String ffpCardNo = "";
	
	/**
	 * Airline names from the what 76 reply, in reply order; selected is the index picked in the
	 * dialog and stays 0, the int default, until a pick is made.
	 */
	CharSequence[] items;
	private int selected;
	public void wyh_btn_onclick(View v) {
		// A rapid second tap is ignored, so only one dialog opens.
		if (!Utility.isFastDoubleClick()) {
			AlertDialog.Builder dialog = new AlertDialog.Builder(mActivity);
			dialog.setItems(items, new DialogInterface.OnClickListener() {
			      @Override
			      public void onClick(DialogInterface dialog, int which) {
			    	  selected = which;
			    	  spinner.setText(items[which]);
			      }
			});
			dialog.show();
		}
	}
	
	public void confirm_btn_onclick(View view) {
		if (!Utility.isFastDoubleClick()) {
			MyApplication myApplication = (MyApplication)getApplication();
			// No request is sent without a signed-in user, because the credentials come from
			// getUser_2.
			if (myApplication.getUser_2() == null) {
				showToast(getResouceText(R.string.login_first));
			}
			else if (check()) {
				// check() sets the airline prefix ffpCardNo; the number is sent with it.
				String no = getTrimTextString(cardId_et);
				// Example: with ffpCardNo "HU", input "1234" is sent as "HU1234" and input
				// "HU1234" is sent as is; in the 12-length branch ffpCardNo is "", every string
				// starts with "", so the number goes unchanged.
				Wanyuehui_netTash_api.Wanyuehui_addffp(myApplication.getUser_2().getCardNo(), myApplication.getUser_2().getCardPassword(), myApplication.getUser_2().getSessionID(), no.startsWith(ffpCardNo) ? no : ffpCardNo + no, mActivity, mHandler, true);		
			}
		}
	}
	
	/**
	 * Returns true only when the input is valid, and shows a toast for the first rule that fails.
	 * The "CA" prefix is tested before selected == 2, so a CA number always goes through isCA.
	 * Anything else goes to isHU. The 12-length branch clears ffpCardNo.
	 */
	protected boolean check() {
		// Stays false unless one of the format branches passes.
		boolean flag = false;
		if (getResouceText(R.string.please_select).equals(getTrimTextString(spinner))) {
			showToast(getResouceText(R.string.hklc_hkgs_error));
		}
		else if (getTrimTextString(cardId_et).length() == 0) {
			// The text is trimmed first, so input of only spaces counts as empty here.
			showToast(getResouceText(R.string.hklc_card_id_error));
		}
		
		else if (getTrimTextString(cardId_et).startsWith("CA")) {ffpCardNo = "CA"; 
			if (!Utility.isCA(getTrimTextString(cardId_et))) {
				showToast(getResouceText(R.string.please_input_hklc_cardid_corrent));
			}
			else {
				flag = true;
			}
		}
		else if (selected == 2) {ffpCardNo = "";
			if (getTrimTextString(cardId_et).length() != 12) {
				showToast(getResouceText(R.string.please_input_hklc_cardid_corrent));
			}
			else {
				flag = true;
			}
		}
		
		else {ffpCardNo = "HU"; 
			 if (!Utility.isHU(getTrimTextString(cardId_et))) {
				showToast(getResouceText(R.string.please_input_hklc_cardid_corrent));
			 }
			 else {
				flag = true;
			 }
		}
		return flag;
	}

	@Override
	protected void initView() {
		set_mid_background_mask();
		getTitleTextView().setText(getResouceText(R.string.hklc_card_add_label));
		getRightBtn().setVisibility(View.GONE);
		inflateLaout(R.layout.wyh_hklc_card_add);
		
		
		// The list is asked for in the app language; the reply returns through mHandler as what
		// 76.
		Wanyuehui_netTash_api.Wanyuehui_getMileageCompanyList(MyApplication.LANGUAGE, mActivity, mHandler, true);
		spinner = (Button)findViewById(R.id.wyh_btn);
		cardId_et = (EditText)findViewById(R.id.wyh_hklc_cardId_et);
		
		setting = new Wanyuehui_simple_setting(mActivity);
		// For any language but "zh", the two labels get English text split over two lines by <br>.
		if (!("zh").equals(setting.wd_get_lang_sel())) {
			TextView tv1 = (TextView)findViewById(R.id.tv1);
			TextView tv2 = (TextView)findViewById(R.id.tv2);
			tv1.setText(Html.fromHtml("Airlines<br>Available"));
			tv2.setText(Html.fromHtml("Airline<br>Membership"));
		}
		
	}

	@Override
	protected void handlerSwitch(Message msg) {
		super.handlerSwitch(msg);
		if (msg.what == 17) {
			if (msg.arg1 == _BaseActivity.SUCCESS) {
				@SuppressWarnings("unchecked")
				ArrayList<Map<String, Object>> list = (ArrayList<Map<String, Object>>)(msg.obj);
				// An empty add reply shows nothing and leaves the screen open.
				if (list == null || list.size() == 0) {
				} 
				else if ("true".equals(getMapString(list.get(0), "Success"))) {
					showToast(getResouceText(R.string.hklc_card_add_success));
					Intent intent = new Intent();
					// Result code 1 with an empty intent tells the caller that a card was added.
					setResult(1, intent);
					back();
				}
				else {
					showToast(getResouceText(R.string.hklc_card_add_failure));
				}
			}
			else if (msg.arg1 == _BaseActivity.PARAM_ERROR) {
				showToast(getResouceText(R.string.hklc_card_add_failure));
			}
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
