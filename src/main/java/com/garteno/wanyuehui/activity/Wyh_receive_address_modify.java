/*
 * Edits an existing delivery address by reusing the add-address form and its check() from
 * Wyh_receive_address_add. initView fills the form from the map passed as the "list" extra and
 * keeps its Addressid. The confirm button validates the form, then sends the edited fields and
 * that ID together with the current user's card number, password and session ID. The network reply
 * comes back through handlerSwitch, where a non-empty result for message 29 returns result code 1
 * to the caller and closes the screen.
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

public class Wyh_receive_address_modify extends Wyh_receive_address_add {
	private HashMap<String, Object> address;// 收货人信息
	/**
	 * Stays null when no "list" extra was passed, and is then sent as null in the update request.
	 */
	private String address_id;// 收货人ID

	/**
	 * 保存按钮功能
	 * 
	 * @param view
	 */
	@Override
	public void confirm_btn_onclick(View view) {

		// Taps that Utility.isFastDoubleClick reports as too quick are dropped without any
		// request.
		if (!Utility.isFastDoubleClick()) {
			if (check()) {// check()是从继承的父类方法
				// 进入修改收货地址流程
				// 读应用全局
				MyApplication myapp = (MyApplication) getApplication();
				// 取用户对象
				if (myapp.getUser_2() == null) {
					// Without a logged-in user there are no credentials to send, so only a toast
					// is shown.
					showToast(getResouceText(R.string.login_first));
				} else {
					// 保存
					Wanyuehui_netTash_api.Wanyuehui_updateAddress(myapp
							.getUser_2().getCardNo(), myapp.getUser_2()
							.getCardPassword(), myapp.getUser_2()
							.getSessionID(),
							getTrimTextString(address_et),
							getTrimTextString(receive_person_name_et),
							getTrimTextString(zipcode_et),
							getTrimTextString(mobile_number_et), address_id,
							mActivity, mHandler, true);
				}
			}
		}
	}

	/**
	 * 初始化UI控件
	 */
	@Override
	protected void initView() {
		super.initView();
		address = (HashMap<String, Object>) getIntent().getSerializableExtra(
				"list");
		if (address != null) {
			address_id = getMapString(address, "Addressid");
		}
		receive_person_name_et.setText(getMapString(address, "Name"));// 收货人的姓名Name
		
		mobile_number_et.setText(getMapString(address, "Phone"));// 收货人的电话Phone
		
		zipcode_et.setText(getMapString(address, "PostalCode"));// 收货人的邮编PostalCode
		
		address_et.setText(getMapString(address, "Address"));// 收货人的地址Address
		
		//光标放到文字末尾
		receive_person_name_et.setSelection(receive_person_name_et.length());
		mobile_number_et.setSelection(mobile_number_et.length());
		zipcode_et.setSelection(zipcode_et.length());
		address_et.setSelection(address_et.length());
	}

	/**
	 * Handler处理
	 */
	@Override
	protected void handlerSwitch(Message msg) {
		super.handlerSwitch(msg);
		// Only message 29 counts as the update reply; a successful reply with an empty or null
		// list is treated as a failure.
		if (msg.what == 29 && msg.arg1 == SUCCESS) {
			// 返回修改地址结果
			@SuppressWarnings("unchecked")
			ArrayList<Map<String, Object>> resultList = (ArrayList<Map<String, Object>>) msg.obj;
			if (resultList != null && resultList.size() != 0) {
				Intent intent = new Intent();
				// Result code 1 tells the caller the address was changed; the intent itself
				// carries no data.
				setResult(1, intent);
				finish();// 销毁当前的Activity,返回到原来的页面
			} else {
				showToast(getResouceText(R.string.receive_address_update_failure));
			}
		} else if (msg.arg1 == PARAM_ERROR) {
			// PARAM_ERROR is checked for any message type, not only 29.
			showToast(getResouceText(R.string.receive_address_update_failure));
		}
	}
}
