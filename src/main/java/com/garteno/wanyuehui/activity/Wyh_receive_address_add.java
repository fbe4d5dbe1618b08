/*
 * Form for adding a delivery address. On submit it checks the four fields in a fixed order and
 * shows a toast for the first one that fails. It then sends the fields to the server together with
 * the logged-in card's credentials. The reply arrives in handlerSwitch: a non-empty success list
 * closes the screen with result code 1, and any other outcome shows a failure toast.
 */
package com.garteno.wanyuehui.activity;

import android.content.Intent;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garteno.wanyuehui.R;
import com.garteno.wanyuehui.net_util.Wanyuehui_netTash_api;
import com.garteno.wanyuehui.utils.Utility;

import java.util.ArrayList;
import java.util.Map;

public class Wyh_receive_address_add extends _BaseActivity {
	protected EditText receive_person_name_et, mobile_number_et, zipcode_et, address_et;
	@Override
	protected void initView() {
		getTitleTextView().setText(getResouceText(R.string.receive_address_add_label));
		set_mid_background_mask();
		getRightBtn().setVisibility(View.GONE);
		inflateLaout(R.layout.wyh_receive_address_add);
		
		receive_person_name_et = (EditText) findViewById(R.id.receive_person_name_et);
		mobile_number_et = (EditText) findViewById(R.id.mobile_number_et);
		zipcode_et = (EditText) findViewById(R.id.zipcode_et);
		address_et = (EditText) findViewById(R.id.address_et);
		
		// Any editor action on the last field, such as the keyboard's Done key, submits the form
		// as the confirm button would; returning true consumes the action.
		address_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// The view argument is not read by confirm_btn_onclick, so null is enough here.
				confirm_btn_onclick(null);
				return true;
			}
		});
		
	}
	
	/**
	 * Has the shape of a layout onClick handler. Utility.isFastDoubleClick drops quick repeated
	 * taps, so one tap sends one save request.
	 */
	public void confirm_btn_onclick(View view) {
		if (!Utility.isFastDoubleClick()) {
			if(check()){
				MyApplication myApplication = (MyApplication) getApplication();
				if (myApplication.getUser_2() == null) {
					showToast(getResouceText(R.string.login_first));
				} else {
					// The arguments go in the order the API method takes them (address, name, zip
					// code, phone), not the order of the fields on screen.
					Wanyuehui_netTash_api.Wanyuehui_saveAddress(
							myApplication.getUser_2().getCardNo(), 
							myApplication.getUser_2().getCardPassword(), 
							myApplication.getUser_2().getSessionID(),
							getTrimTextString(address_et),
							getTrimTextString(receive_person_name_et),
							getTrimTextString(zipcode_et),
							getTrimTextString(mobile_number_et), 
						mActivity, mHandler, true);
				}			
			}			
		}
	}
	
	/**
	 * Checks run in this order: name empty, name format, mobile empty, mobile format, zip empty,
	 * zip format, address empty. Only the first failure is shown, and the address gets only the
	 * emptiness check. Returns true only when every check passes.
	 */
	protected boolean check(){
		boolean b = false;
		if(getTrimTextString(receive_person_name_et).length() == 0){
			showToast(getResouceText(R.string.please_input_receive_person_name));
		}else if(!Utility.isLastName(getTrimTextString(receive_person_name_et))){
			showToast(getResouceText(R.string.please_input_receive_person_name_corrent));
		}else if(getTrimTextString(mobile_number_et).length() == 0){
			showToast(getResouceText(R.string.please_put_in_mobile));
		}else if(!Utility.isMobile(getTrimTextString(mobile_number_et))){
			showToast(getResouceText(R.string.please_put_in_mobile_corrent));
		}else if(getTrimTextString(zipcode_et).length() == 0){
			showToast(getResouceText(R.string.please_put_in_zipcode));
		}else if(!Utility.isPostcode(getTrimTextString(zipcode_et))){
			showToast(getResouceText(R.string.please_put_in_zipcode_corrent));
		}else if(getTrimTextString(address_et).length() == 0){
			showToast(getResouceText(R.string.please_input_receive_address));
		}else{
			b = true;
		}
		return b ;
	}
	
	@Override
	protected void handlerSwitch(Message msg) {
		super.handlerSwitch(msg);
		// A SUCCESS reply with a null or empty list still counts as failure, with the same toast
		// as PARAM_ERROR; other arg1 values add nothing here beyond the base handling.
		if (msg.arg1 == SUCCESS) {
			@SuppressWarnings("unchecked")
			ArrayList<Map<String, Object>> list = (ArrayList<Map<String, Object>>) msg.obj;
			if(list == null || list.size() == 0){
				showToast(getResouceText(R.string.receive_address_add_failure));
			}else{
				Intent intent = new Intent();
				// Result code 1 is what Wyh_receive_address_manage checks before it reloads its
				// list from the server.
				setResult(1, intent);
				finish();
			}
		} else if(msg.arg1 == PARAM_ERROR){
			showToast(getResouceText(R.string.receive_address_add_failure));
		}
	}
}
