/*
 * Collects a feedback text and a phone number, an email address or both, and checks them when the
 * right title button is clicked. It then sends them with Wanyuehui_feedback, which posts its reply
 * to mHandler. The reply comes back through handlerSwitch. initView inflates the layout before
 * initUI looks up the fields, so that findViewById can find them. A reply whose first entry has
 * Success equal to "true" shows a toast and leaves the screen.
 */
package com.garteno.wanyuehui.activity;

import android.content.Context;
import android.os.Message;
import android.view.View;
import android.widget.EditText;

import com.garteno.wanyuehui.R;
import com.garteno.wanyuehui.net_util.Wanyuehui_netTash_api;
import com.garteno.wanyuehui.tools.MyLog;
import com.garteno.wanyuehui.tools.StringUtils;
import com.garteno.wanyuehui.utils.Utility;

import java.util.List;
import java.util.Map;

public class Wyh_more_feedback_page extends _BaseActivity {
	private MyLog myLog ;
	private EditText more_yijian_text ;
	private EditText more_feedback_phone ;
	private EditText more_feedback_email ;
	/**
	 * Set to this activity in initView and passed to the network call as its context.
	 */
	private Context mContext ;
	@Override
	protected void initView() {
		myLog = new MyLog(Wyh_more_feedback_page.class);
		set_mid_background_mask();
		getRightBtn().setText(getResouceText(R.string.more_yijian_send));
		getTitleTextView().setText(getResouceText(R.string.more_yijian));
		inflateLaout(R.layout.wyh_more_yijian);
		mContext = this ;
		// Must run after inflateLaout, because the EditText lookups in initUI need the inflated
		// layout.
		initUI();
	}
	
	private void initUI(){
		more_yijian_text = (EditText) findViewById(R.id.more_yijian_text);
		more_feedback_phone = (EditText) findViewById(R.id.more_feedback_phone);
		more_feedback_email = (EditText) findViewById(R.id.more_feedback_email);
		
		getRightBtn().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                if(Utility.isFastDoubleClick()){//防止高速频繁点击
                    return ;
                }
				// All three fields are read at click time, so each tap checks the current input.
				String text = more_yijian_text.getText().toString() ;
				String phone = more_feedback_phone.getText().toString() ;
				String mail = more_feedback_email.getText().toString() ;
				// The text must be 10 to 150 characters, both ends included. For example, 9
				// characters gets the _10 toast and 151 characters gets the _150 toast.
				if(StringUtils.isEmpty(text)){
					showToast(getResouceText(R.string.more_yijian_text));
					return ;
				}else if(text.length() < 10){
					showToast(getResouceText(R.string.more_yijian_text_10));
					return ;
				}else if(text.length() > 150){
					showToast(getResouceText(R.string.more_yijian_text_150));
					return ;
				}
				
				// At least one contact is required, and each contact given must pass its own
				// format check below.
				if(StringUtils.isEmpty(phone) && StringUtils.isEmpty(mail)){//邮箱和电话是否为空
					showToast(getResouceText(R.string.more_yijian_ep));
					return ;
				}
				
				if(!StringUtils.isEmpty(phone)){//手机号不为空，判断手机号是否正确
					if(!Utility.isMobile(phone)){
						showToast(getResouceText(R.string.please_put_in_mobile_corrent));
						return ;
					}
				}else{
					// An empty contact field is sent as an empty string.
					phone = "" ;
				}
				
				if(!StringUtils.isEmpty(mail)){//邮箱不为空，判断邮箱是否正确
					if(!Utility.isEmail(mail)){
						showToast(getResouceText(R.string.please_put_in_email_corrent));
						return ;
					}
				}else{
					mail = "" ;
				}
				
				// 反馈
				Wanyuehui_netTash_api.Wanyuehui_feedback(text, "1", phone, mail, mContext, mHandler, true);
			}
		});
	}
	
	@Override
	protected void handlerSwitch(Message msg) {
		super.handlerSwitch(msg);
		int resultCode = msg.arg1;
		// Only the first map of a successful reply is read, and a null or empty list ends handling
		// quietly.
		if (resultCode == SUCCESS) {
			List<Map<String, Object>> list = (List<Map<String, Object>>) msg.obj;
			if (list == null) {
				return;
			}
			if (list.size() == 0) {
				return;
			}
			Map<String, Object> mapData = list.get(0);
			String Success = getMapString(mapData, "Success");
			// Only the exact string "true" counts as success; any other value shows the failure
			// toast and stays on the screen.
			if (Success.equals("true")) {
				showToast(getResouceText(R.string.more_yijian_send_success));
				back();
				return;
			} else {
				showToast(getResouceText(R.string.back_failure));
			}
		} else {
			// Replies that are not SUCCESS, PARAM_ERROR included, cause no visible action.
			resultCode = msg.arg1;

			switch (resultCode) {
			case PARAM_ERROR:
				break;

			default:
				break;
			}
		}
	}

}
