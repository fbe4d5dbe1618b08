/*
 * Shows either the points transfer rule or the points purchase rule, depending on the "mark"
 * extra, "transfer" or "buy". For transfer, a non-empty "content" extra is shown directly;
 * otherwise the rule is requested, and the purchase rule is always requested. handlerSwitch takes
 * each reply's first entry and writes its "content" into the single TextView. Any other mark sets
 * no title and sends no request.
 */
package com.garteno.wanyuehui.activity;

import android.os.Message;
import android.widget.TextView;

import com.garteno.wanyuehui.R;
import com.garteno.wanyuehui.net_util.Wanyuehui_netTash_api;

import java.util.List;
import java.util.Map;

/**
 * 转赠积分规则与积分购买规则
 */
public class Wyh_my_point_rule extends _BaseActivity {
	private TextView textView;
	private MyApplication app;
	//标识是转赠规则还是购买积分规则transfer。buy
	private String mark;
	
	@Override
	protected void initView() {
		mark = getIntent().getStringExtra("mark");
		inflateLaout(R.layout.wyh_my_point_rule);
		textView = (TextView) findViewById(R.id.tv_my_point_rul);
		// Only for LANGUAGE "e" is the title text size set to 20, in scaled pixels.
		if ("e".equals(MyApplication.LANGUAGE)) {
			getTitleTextView().setTextSize(20);
		}
		app = (MyApplication) getApplication();
		set_mid_background_mask();
		// Mark values are compared exactly, so a null or unknown mark matches neither branch.
		if("transfer".equals(mark)){
			getTitleTextView().setText(getText(R.string.point_transfer_rul));
			// 获取转赠积分规则
			
			if(null != getIntent().getStringExtra("content") && !"".equals(getIntent().getStringExtra("content"))){
				textView.setText(getIntent().getStringExtra("content"));
			}else{
				Wanyuehui_netTash_api.Wanyuehui_pointsTransfer_rule("1",MyApplication.LANGUAGE, this, mHandler, true);
			}
		}else if("buy".equals(mark)){
			getTitleTextView().setText(getText(R.string.wyh_point_buy_rule));
			// 获取积分购买规则
			Wanyuehui_netTash_api.Wanyuehui_buy_rule("0", MyApplication.LANGUAGE, this, mHandler, true);
		}
	}

	@Override
	protected void handlerSwitch(Message msg) {
		super.handlerSwitch(msg);

		switch (msg.what) {
		case 73:// 积分转赠规则
			if (msg.arg1 == SUCCESS) {
				List<Map<String, Object>> list = (List<Map<String, Object>>) msg.obj;
				if (list == null) {
					return;
				}
				if (list.size() == 0) {
					return;
				}
				// The first entry's "content" is shown with toString; a missing key makes this
				// throw NullPointerException.
				String content = list.get(0).get("content").toString();
				textView.setText(content);
			}

			break;
		case 74:// 积分购买规则
			if (msg.arg1 == SUCCESS) {
				List<Map<String, Object>> list = (List<Map<String, Object>>) msg.obj;
				if (list == null) {
					return;
				}
				if (list.size() == 0) {
					return;
				}
				// Same handling as the transfer rule: the first entry's content replaces the
				// TextView text.
				String content = list.get(0).get("content").toString();
				textView.setText(content);
			}
			
			break;
		}
	}
}
