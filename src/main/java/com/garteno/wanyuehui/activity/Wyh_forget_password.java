/*
 * Forgot-password form. The submit handler ignores rapid repeat taps, validates the card number
 * and email, then sends both, trimmed, in a request. The handler shows a toast and leaves the
 * screen only when the first result entry's Success value is "true".
 */
package com.garteno.wanyuehui.activity;

import android.os.Message;
import android.view.View;
import android.widget.EditText;

import com.garteno.wanyuehui.R;
import com.garteno.wanyuehui.net_util.Wanyuehui_netTash_api;
import com.garteno.wanyuehui.utils.Utility;

import java.util.ArrayList;
import java.util.Map;

public class Wyh_forget_password extends _BaseActivity
{
	
	
	private EditText cardIdEt, emailEt ; 

	public void submit_btn_onclick(View v){
		if(Utility.isFastDoubleClick()){
			return ; 
		}
		
		if(!check()){
			return ;
		}
		Wanyuehui_netTash_api.Wanyuehui_forgotPassword(getTrimTextString(cardIdEt), getTrimTextString(emailEt), mActivity, mHandler, true) ;
	}
	
	/**
	 * Shows the toast for the first rule that fails, in this order: card empty, card format, email
	 * empty, email format. It returns true only if all of them pass.
	 */
	private boolean  check(){
		boolean result = false ;
		if(getTrimTextString(cardIdEt).length() == 0){
			showToast(getResouceText(R.string.please_put_in_cardId)) ;
		} else if(!Utility.isAccount(getTrimTextString(cardIdEt))){
			showToast(getResouceText(R.string.please_put_in_cardId_corrent)) ;
		}else if(getTrimTextString(emailEt).length() == 0){
			showToast(getResouceText(R.string.please_put_in_email2)) ;
		}else if(!Utility.isEmail(getTrimTextString(emailEt))){
			showToast(getResouceText(R.string.please_put_in_email_corrent2)) ;
		}else {
			result = true ;
		}
		
		return result ;
		
	}
	
	@Override
	protected void initView()
	{
		getRightBtn().setVisibility(View.GONE) ;
		set_mid_background_mask() ;
		getTitleTextView().setText(getResouceText(R.string.forget_password_label)) ;
		inflateLaout(R.layout.wyh_forget_password) ;
		cardIdEt = (EditText) findViewById(R.id.cardNo_et) ;
		emailEt = (EditText) findViewById(R.id.email_et) ;
	}
	
	@Override
	protected void handlerSwitch(Message msg)
	{
		super.handlerSwitch(msg) ;
		// Only arg1 is checked, not what, so any message with SUCCESS arg1 is read as the password
		// reply. An empty list shows nothing.
		if(msg.arg1 == SUCCESS){
			@SuppressWarnings("unchecked")
			ArrayList<Map<String, Object>> list = (ArrayList<Map<String, Object>>) msg.obj ;
			if(list != null && list.size() != 0){
				if("true".equals(getMapString(list.get(0) , "Success"))){
					showToast(getResouceText(R.string.send_password_success)) ;
					back();
				} else {
					showToast(getResouceText(R.string.send_password_failure)) ;
				}
			}
			 
		} else if(msg.arg1 == PARAM_ERROR){
			showToast(getResouceText(R.string.send_password_failure)) ;
		}
	}

	
}
