/*
 * Shows the about text. initView inflates the layout, and initUI requests the content with "1" and
 * the current language, answering through mHandler. handlerSwitch takes the first map of a SUCCESS
 * reply and shows its "Description" only when it is non-empty. An empty reply or description
 * leaves the view unchanged, and PARAM_ERROR shows the login_error toast.
 */
package com.garteno.wanyuehui.activity;

import android.content.Context;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.garteno.wanyuehui.R;
import com.garteno.wanyuehui.net_util.Wanyuehui_netTash_api;
import com.garteno.wanyuehui.tools.StringUtils;

import java.util.List;
import java.util.Map;

public class Wyh_more_about_page extends _BaseActivity {

	private Context mContext;
	private TextView more_about_tv;

	@Override
	protected void initView() {
		set_mid_background_mask();
		getRightBtn().setVisibility(View.GONE);
		getTitleTextView().setText(getResouceText(R.string.more_guanzhu));
		inflateLaout(R.layout.wyh_more_about);
		mContext = this;
		more_about_tv = (TextView) findViewById(R.id.more_about_tv);
		initUI();
	}

	private void initUI() {
		Wanyuehui_netTash_api.Wanyuehui_about("1", MyApplication.LANGUAGE, mContext, mHandler, true);
		
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void handlerSwitch(Message msg) {
		super.handlerSwitch(msg);
		if (msg.arg1 == SUCCESS) {
			List<Map<String, Object>> list = (List<Map<String, Object>>) msg.obj;
			if (list == null || list.size() == 0) {
				return;
			}
			Map<String, Object> map = (Map<String, Object>) list.get(0);
			String Description = getMapString(map, "Description");
			String Status = getMapString(map, "Status");
			if (!StringUtils.isEmpty(Description)) {
				more_about_tv.setText(Description);
			}
			
		} else if (msg.arg1 == PARAM_ERROR) {
			showToast(getResouceText(R.string.login_error));
		}
	}
}
