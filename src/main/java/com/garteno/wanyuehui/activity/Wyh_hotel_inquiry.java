/*
 * Lists the hotels under a brand: initView binds an adapter to the initially empty list and
 * requests hotels for the "code" of the "map" extra. The reply in handlerSwitch is appended by
 * addData, which turns image keys into URLs and refreshes the adapter. Tapping a row opens
 * Wyh_hotel_detail with that hotel.
 */
package com.garteno.wanyuehui.activity;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.garteno.wanyuehui.R;
import com.garteno.wanyuehui.adapter.Wyh_hotel_inquiry_adapter;
import com.garteno.wanyuehui.net_util.Wanyuehui_netTash_api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Wyh_hotel_inquiry extends _BaseActivity{
	/**
	 * 酒店旗下的酒店adapter
	 */
	private Wyh_hotel_inquiry_adapter adapter;
	private ListView listView;
	/**
	 * 品牌下的酒店list
	 */
	private ArrayList<Map<String, Object>> list = new ArrayList<Map<String,Object>>();
	
	@Override
	protected void initView() {
		//背景
		set_mid_background_mask();
		getTitleTextView().setText(getResouceText(R.string.hotel_inquiry));
		
		/** 设置布局 */
		inflateLaout(R.layout.wyh_hotel_inquiry);

		listView = (ListView) findViewById(R.id.wyh_hotel_inquiry_lv);
		adapter = new Wyh_hotel_inquiry_adapter(mActivity, list,
				R.layout.wyh_hotel_inquiry_item,
				new String[] {"logo","groupurl","name" },
				new int[] {R.id.imageView, R.id.wyh_hotel_inquiry_hotel_logo_iv, R.id.wyh_hotel_inquiry_hotel_name_tv });
		listView.setSelector(getResources().getDrawable(android.R.color.transparent));
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				Intent nIntent = new Intent();
				nIntent.setClass(mActivity, Wyh_hotel_detail.class);
				//把所选酒店的信息放进list传给详情页
				ArrayList<Map<String, Object>> list_ = new ArrayList<Map<String,Object>>();
				// The entry is edited in place, so these puts also change the adapter's row.
				Map<String, Object> map = list.get(arg2);
				// Copies "code" to "hotelCode", the key the detail screen sends in its hotel-info
				// request.
				map.put("hotelCode", getMapString(map, "code"));
				map.put("name", getMapString(map, "name"));
				map.put("logo", getMapString(map, "logo"));
				map.put("phone", getMapString(map, "phone"));
				map.put("desc", getMapString(map, "desc"));
				map.put("address", getMapString(map, "address"));
				map.put("longitude", getMapString(map, "longitude"));
				map.put("latitude", getMapString(map, "latitude"));
				// Wrapped in a one-element list because the detail screen reads list.get(0).
				list_.add(map);
				nIntent.putExtra("list", list_);
				startActivity(nIntent);
			}
		});
		
		String code = (String)((HashMap<String, Object>)getIntent().getSerializableExtra("map")).get("code");
		/** 集团旗下品牌下的酒店接口 **/
		Wanyuehui_netTash_api.Wanyuehui_foundGroupHotel(MyApplication.LANGUAGE, code, mActivity, mHandler, true);
		
	}
	
	
	protected void handlerSwitch(Message msg) {
		super.handlerSwitch(msg);
		if (msg.arg1 == SUCCESS) {
			ArrayList<Map<String, Object>> list = (ArrayList<Map<String, Object>>) msg.obj;

			// An empty reply shows the same toast as a parameter error and adds nothing.
			if (list == null || list.size() == 0) {
				showToast(getResouceText(R.string.brand_allhotel_failure));
			}else {
				addData(list);
			}
		} else if (msg.arg1 == PARAM_ERROR) {
			showToast(getResouceText(R.string.brand_allhotel_failure));
		}
	}
	private void addData( ArrayList<Map<String, Object>> _list ){
		list.addAll(_list);
		// Runs over the whole list, including entries added by earlier replies, not only the new
		// ones.
		for (int i = 0; i < list.size(); i++) {
			list.get(i).put("logo", Wanyuehui_netTash_api.getImgURL(getMapString(list.get(i), "logo"), ""));
			list.get(i).put("groupurl", Wanyuehui_netTash_api.getImgURL(getMapString(list.get(i), "groupurl"), ""));
		}
		
		adapter.notifyDataSetChanged();
	}

}
