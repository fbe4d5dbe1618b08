/*
 * Lists the facilities passed in the "list" extra and opens FacilityDesc for the tapped one. Each
 * entry's "Facility_map" becomes a list row, while the whole entry, including its "descList", is
 * what gets passed on, so the two lists must keep the same order.
 */
package com.garteno.wanyuehui.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.garteno.wanyuehui.R;
import com.garteno.wanyuehui.adapter.Wyh_hotel_facility_list_adapter;
import com.garteno.wanyuehui.net_util.Wanyuehui_netTash_api;
import com.garteno.wanyuehui.utils.Utility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 周边详情
 */
public class FacilityList extends _BaseActivity {// 设施详情
	private LinearLayout desc_layout;
	private ListView listView;
	private Wyh_hotel_facility_list_adapter adapter;
	private ArrayList<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
	private ArrayList<Map<String, Object>> facilityList;
	private String titleName = "";

	@Override
	protected void initView() {
		set_mid_background_mask();
		getTitleTextView().setText(getResouceText(R.string.hotel_inquiry));
		inflateLaout(R.layout.facility_list);
		
		// The title set just above is replaced by the "name" extra after checkString.
		titleName = getIntent().getStringExtra("name");
		titleName = checkString(titleName);
		getTitleTextView().setText(titleName);
		
		// Uses the same width check as FacilityDesc: a title too wide to stay centred between
		// button-wide gaps is narrowed and placed right of the left button.
		getLeftBtn().measure(0, 0);
		int left = getLeftBtn().getMeasuredWidth();// 获取左按钮宽度
		getTitleTextView().measure(0, 0);
		int text = getTitleTextView().getMeasuredWidth();
		if (left * 2 + text + Utility.dp2px(mActivity, 32) > Utility.getsW(mActivity)) {
			RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
					Utility.getsW(mActivity) - left - Utility.dp2px(mActivity, 12), ViewGroup.LayoutParams.WRAP_CONTENT);
			rlp.setMargins(Utility.dp2px(mActivity, 6), 0, Utility.dp2px(mActivity, 6), 0);
			rlp.addRule(RelativeLayout.CENTER_VERTICAL);
			rlp.addRule(RelativeLayout.RIGHT_OF, R.id.top_left_btn);
			getTitleTextView().setLayoutParams(rlp);
		}

		facilityList = (ArrayList<Map<String, Object>>) getIntent().getSerializableExtra("list");
		if (facilityList != null && facilityList.size() > 0) {
			for (int i = 0; i < facilityList.size(); i++) {
				list.add((Map<String, Object>)facilityList.get(i).get("Facility_map"));
				// Adds "image2" holding the full image URL, because the adapter binds that key to
				// the ImageView. The map is the same object held inside facilityList, so the entry
				// passed to FacilityDesc carries this key as well.
				list.get(i).put("image2", Wanyuehui_netTash_api.getImgURL(getMapString(list.get(i), "image"), ""));
			}
		}

		listView = (ListView) findViewById(R.id.wyh_hotel_inquiry_lv);
		adapter = new Wyh_hotel_facility_list_adapter(mActivity, list, R.layout.facility_list_item, new String[] {
				"image2", "faName" }, new int[] { R.id.imageView, R.id.name_tv });
		// A transparent selector removes the highlight on a pressed row.
		listView.setSelector(getResources().getDrawable(android.R.color.transparent));
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent nIntent = new Intent();
				nIntent.setClass(mActivity, FacilityDesc.class);
				// position indexes facilityList directly, which holds because row i of list was
				// built from entry i.
				nIntent.putExtra("hashmap", (HashMap<String, Object>) facilityList.get(position));
				startActivity(nIntent);
			}
		});
	}
}
