/*
 * Shows complaint text and up to three phone numbers that the member can tap to call. initView
 * sends the request with the current language, then initUI finds the views, hides the scroll view
 * and wires the phone listeners. handlerSwitch fills everything from the first map of a SUCCESS
 * reply and only then shows the scroll view.
 */
package com.garteno.wanyuehui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garteno.wanyuehui.R;
import com.garteno.wanyuehui.net_util.Wanyuehui_netTash_api;
import com.garteno.wanyuehui.tools.MyLog;

import java.util.List;
import java.util.Map;

public class Wyh_more_complaints_page extends _BaseActivity {

	private WebView desc_tv2;
	private TextView tv_wanda_all_tel;
	private TextView tv_wandahotel_tel;
	private TextView tv_wanda_serives_tel;
	private Context mContext;
	private ScrollView sv_complaint;
	private LinearLayout ll_wanda_all_tel;
	private LinearLayout ll_wandahotel_tel;
	private LinearLayout ll_wanda_serives_tel;
	private MyLog myLog;

	@Override
	protected void initView() {
		myLog = new MyLog(Wyh_more_complaints_page.class);
		set_mid_background_mask();
		getTitleTextView().setText(getResouceText(R.string.more_yijian));
		inflateLaout(R.layout.wyh_more_complaints);
		mContext = this;
		Wanyuehui_netTash_api.Wanyuehui_getcomplaint(MyApplication.LANGUAGE,
				mContext, mHandler, true);
		initUI();
	}

	private void initUI() {
		tv_wanda_all_tel = (TextView) findViewById(R.id.tv_wanda_all_tel);
		tv_wandahotel_tel = (TextView) findViewById(R.id.tv_wandahotel_tel);
		tv_wanda_serives_tel = (TextView) findViewById(R.id.tv_wanda_serives_tel);
		ll_wanda_all_tel = (LinearLayout) findViewById(R.id.ll_wanda_all_tel);
		ll_wandahotel_tel = (LinearLayout) findViewById(R.id.ll_wandahotel_tel);
		ll_wanda_serives_tel = (LinearLayout) findViewById(R.id.ll_wanda_serives_tel);
		sv_complaint = (ScrollView) findViewById(R.id.sv_complaint);
		// The scroll view stays invisible until a non-empty SUCCESS reply is shown; an empty reply
		// or any other result leaves it hidden.
		sv_complaint.setVisibility(View.INVISIBLE);
		desc_tv2 = (WebView) findViewById(R.id.desc_tv2);
		// Color 0 is fully transparent, so the screen background shows behind the HTML.
		desc_tv2.setBackgroundColor(0); // 设置背景色
		desc_tv2.getSettings().setDefaultTextEncodingName("utf-8");
		tv_wanda_all_tel.setOnClickListener(clickListener);
		tv_wandahotel_tel.setOnClickListener(clickListener);
		tv_wanda_serives_tel.setOnClickListener(clickListener);

	}

	View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The tapped view's own text becomes the tel: number, and ACTION_CALL places the call
			// directly instead of opening the dialer.
			Intent mIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
					+ ((TextView) v).getText()));
			// 启动
			startActivity(mIntent);
		}
	};

	@SuppressWarnings("unchecked")
	@Override
	protected void handlerSwitch(Message msg) {
		super.handlerSwitch(msg);
		if (msg.arg1 == SUCCESS) {
			List<Map<String, Object>> list = (List<Map<String, Object>>) msg.obj;
			if (list == null || list.size() == 0) {
				return;
			}
			Map<String, Object> map = list.get(0);
			String id = (String) map.get("id");
			String content_en = (String) map.get("content_en");
			String content_zh = (String) map.get("content_zh");
			String phone1 = (String) map.get("phone1");
			String phone2 = (String) map.get("phone2");
			String phone3 = (String) map.get("phone3");

			// A row is hidden only when its phone is exactly the empty string. A missing key gives
			// null, which keeps the row visible.
			if ("".equals(phone1)) {
				ll_wanda_all_tel.setVisibility(View.GONE);
			}
			if ("".equals(phone2)) {
				ll_wandahotel_tel.setVisibility(View.GONE);
			}
			if ("".equals(phone3)) {
				ll_wanda_serives_tel.setVisibility(View.GONE);
			}
			tv_wanda_all_tel.setText(phone1);
			tv_wandahotel_tel.setText(phone2);
			tv_wanda_serives_tel.setText(phone3);

			// Language "e" picks the English content, and any other value uses the Chinese one.
			// The white font tag keeps the text readable over the transparent WebView.
			if ("e".equals(MyApplication.LANGUAGE)) {
				content_en = "<font color='#FFFFFF'>" + content_en + "</font>";
				desc_tv2.loadDataWithBaseURL("", content_en, "text/html",
						"utf-8", "");
				
			} else {
				content_zh = "<font color='#FFFFFF'>" + content_zh + "</font>";
				desc_tv2.loadDataWithBaseURL("", content_zh, "text/html",
						"utf-8", "");
			}
			sv_complaint.setVisibility(View.VISIBLE);

		}

	}
}
