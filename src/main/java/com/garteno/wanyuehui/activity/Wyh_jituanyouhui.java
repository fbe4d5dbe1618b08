/*
 * Shows a list of coupons: flag "1" loads the index coupon list, and otherwise the group coupon
 * list is loaded for the "code" in the serializable "map" extra, with no request sent when that
 * map is missing. Replies arrive in handlerSwitch, where addListData appends them to couponList,
 * the same list the adapter shows. Each entry then gets a sized logo URL and a localized date
 * range. Tapping an item opens CouponDetail with that entry's fields.
 */
package com.garteno.wanyuehui.activity;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.garteno.wanyuehui.R;
import com.garteno.wanyuehui.adapter.Wyh_jituan_youhui_adapter;
import com.garteno.wanyuehui.net_util.Wanyuehui_netTash_api;
import com.garteno.wanyuehui.utils.Wanyuehui_simple_setting;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class Wyh_jituanyouhui extends _BaseActivity {
	/**
	 * The adapter holds this list, so changes appear after notifyDataSetChanged.
	 */
	private ArrayList<Map<String, Object>> couponList = new ArrayList<Map<String,Object>>();
	
	private ListView listView;
	private Wyh_jituan_youhui_adapter adapter;
	private String flag;
	
	@Override
	protected void initView() {
		set_mid_background_mask();
		
		inflateLaout(R.layout.wyhfind);
		flag = getIntent().getStringExtra("flag");
		// Testing for null first lets a missing flag fall through to the group coupon branch.
		if(flag!=null&&flag.equals("1")){
			getTitleTextView().setText(getResouceText(R.string.coupon));
			Wanyuehui_netTash_api.Wanyuehui_indexCouponList(MyApplication.LANGUAGE, mActivity, mHandler, true);
		}else{
			getTitleTextView().setText(getResouceText(R.string.hotel_youhui));
			HashMap<String, Object> map = (HashMap<String, Object>) getIntent().getSerializableExtra("map");
			if(map!=null){
				Wanyuehui_netTash_api.Wanyuehui_groupCouponList(MyApplication.LANGUAGE, getMapString(map, "code"), mActivity, mHandler, true);
			}
		}
		
		listView = (ListView) findViewById(R.id.listView);
		
		// Keys and view ids pair up by position: logoUrl goes to ItemImage, name to hotel_name,
		// and time to hotel_time.
		adapter = new Wyh_jituan_youhui_adapter(this,couponList, R.layout.wyh_jituan_youhui_item,
				new String[] {"logoUrl","name","time"}, new int[] {R.id.ItemImage,R.id.hotel_name,R.id.hotel_time}); 
		listView.setAdapter(adapter);
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent nIntent = new Intent();
				nIntent.setClass(mActivity, CouponDetail.class);
				// position indexes couponList directly, which assumes the adapter rows follow the
				// list order.
				nIntent.putExtra("ID",getMapString(couponList.get(position), "ID"));
				nIntent.putExtra("imageUrl",getMapString(couponList.get(position), "imageUrl"));
				nIntent.putExtra("desc",getMapString(couponList.get(position), "description"));
				nIntent.putExtra("name",getMapString(couponList.get(position), "name"));
				startActivity(nIntent);
			}
		});
		
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void handlerSwitch(Message msg) {
		super.handlerSwitch(msg);
		if(msg.arg1 == SUCCESS)
		{
			ArrayList<Map<String, Object>> datas = (ArrayList<Map<String, Object>>) msg.obj;
			// A null or empty reply leaves the list unchanged.
			if (datas == null || datas.size() == 0){
				return;
			}
			else{
				addListData(datas);
				
			}
			
		}
		else if(msg.arg1 == PARAM_ERROR){
			showToast(getResouceText(R.string.get_coupon_failure));
		}
		
	}
	private void addListData(ArrayList<Map<String, Object>> _list) {
		couponList.addAll(_list);
		for(int i = 0;i<couponList.size();i++){
			// Replaces logoUrl with an image URL sized to the list_top_image_width dimension,
			// passed as a string.
			couponList.get(i).put("logoUrl", Wanyuehui_netTash_api.getImgURL(
				getMapString(couponList.get(i), "logoUrl")
				, getResources().getDimensionPixelSize(R.dimen.list_top_image_width)+""));
			// For example, a startDate and endDate in yyyy-MM-dd become "dd.MM.yyyy" + the "to"
			// text + "dd.MM.yyyy", or the yyyy年MM月dd日 form when the language setting is "zh".
			couponList.get(i).put("time",datePattern(getMapString(couponList.get(i), "startDate"))
					+getResouceText(R.string.to)+datePattern(getMapString(couponList.get(i), "endDate")));
		}
		adapter.notifyDataSetChanged();
	}
	private String datePattern(String date){
		// Returns "" for a null date, so the range text still builds.
		if(date==null){
			return "";
		}else{
			SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
			Wanyuehui_simple_setting wanyuehui_simple_setting = new Wanyuehui_simple_setting(mActivity);
			SimpleDateFormat sdf2 = null;
			if(wanyuehui_simple_setting.wd_get_lang_sel().equals("zh")){
				sdf2 = new SimpleDateFormat("yyyy年MM月dd日");
			}else{
				sdf2 = new SimpleDateFormat("dd.MM.yyyy");
			}
			Date d= null;
			try {
				d = sdf1.parse(date);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// an unparsable date yields an empty string instead of a crash
			if(d==null){
				return "";
			}
			return  sdf2.format(d);
		}	
	}
	
}
