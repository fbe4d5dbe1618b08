/*
 * Fetches the logged-in member's point-accrual records and shows them in a list. initView starts
 * the request through Wanyuehui_netTash_api with the card number, password and session ID; the
 * reply reaches handlerSwitch through mHandler. If nobody is logged in, only a toast is shown and
 * no request is made.
 */
package com.garteno.wanyuehui.activity;

import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.garteno.wanyuehui.R;
import com.garteno.wanyuehui.adapter.Wyh_score_list_adapter;
import com.garteno.wanyuehui.net_util.Wanyuehui_netTash_api;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 积分列表界面
 */
public class Wyh_score_list extends _BaseActivity {
	private ListView listView;
	private List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();

	@Override
	protected void initView() {
		inflateLaout(R.layout.wyh_score_list);
		set_mid_background_mask();
		getTitleTextView().setText(getResouceText(R.string.score_detail_label));
		listView = (ListView) findViewById(R.id.listView);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
			}
		});
		MyApplication myapp=(MyApplication) getApplication();
		if(myapp.getUser_2()==null){
			showToast(getResouceText(R.string.login_first));
		}else {
			// The result arrives later in handlerSwitch, with msg.arg1 as the status and msg.obj
			// as the record list.
			Wanyuehui_netTash_api.Wanyuehui_pointaccrue(myapp.getUser_2().getCardNo(), myapp.getUser_2().getCardPassword(), myapp.getUser_2().getSessionID(), mActivity, mHandler, true);
		}
	}

	@Override
	protected void handlerSwitch(Message msg) {
		// super runs first so the base class's handling of the message still takes place.
		super.handlerSwitch(msg);
		if(msg.arg1==SUCCESS){
			ArrayList<Map<String, Object>> list=(ArrayList<Map<String, Object>>) msg.obj;
			// An empty or null reply leaves the list without an adapter, so the screen stays blank
			// and shows no toast.
			if(list!=null&&list.size()!=0){
				// Each record's Point, AccrueType, Dtime and PlaceName values fill the score,
				// source, date and place views of a row, in that order.
				Wyh_score_list_adapter wyh_score_list_adapter=new Wyh_score_list_adapter(this, list, R.layout.wyh_score_list_item, new String[]{"Point","AccrueType","Dtime","PlaceName"}, new int[]{R.id.score,R.id.score_from,R.id.duihuan_date,R.id.score_xiaofei_didian});
				listView.setAdapter(wyh_score_list_adapter);
			}
		}else if(msg.arg1==PARAM_ERROR){
			showToast(getResouceText(R.string.score_list_failure));
		}
	}

}
