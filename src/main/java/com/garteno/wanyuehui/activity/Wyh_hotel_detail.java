/*
 * Shows one hotel's details: initView takes the hotel map from the "list" extra and requests hotel
 * info, and the reply in handlerSwitch fills coordinates, city and text fields through setTexts.
 * setTexts then builds the image pager and the facility grid. A grid tap requests that facility's
 * list, and the what-46 reply opens FacilityList or FacilityDesc. The hotelList field is shared:
 * it holds the hotel-info reply, and after setTexts it holds the facility list the grid and the
 * what-46 branch index into.
 */
package com.garteno.wanyuehui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.garteno.wanyuehui.R;
import com.garteno.wanyuehui.adapter.Wanyuehui_hotel_detail_viewpager_adapter;
import com.garteno.wanyuehui.adapter.Wyh_hotel_basic_introduction_adapter;
import com.garteno.wanyuehui.entity.ShopBusinessData;
import com.garteno.wanyuehui.net_util.Wanyuehui_netTash_api;
import com.garteno.wanyuehui.utils.Utility;
import com.garteno.wanyuehui.widget.ViewPagerScrollView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.ImageSize;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Wyh_hotel_detail extends _BaseActivity{
	/**
	 * Static, overwritten with the intent hotel's name each time initView finds a hotel map.
	 */
	public static String hotelName = "";
	/**
	 * 设施点详情项
	 */
	private Map<String, Object> wanyuehui_hotel_detail_map;

	/**
	 * gridview对象
	 */
	private GridView wyh_hotel_detail_gv;
	/**
	 * 点击的是哪个gdid
	 */
	private int grid_position=0;
	/**
	 * 酒店名搞
	 */
	private TextView hotel_name_tv;
	/**
	 * 阻止viewpager滑动
	 */
	private ViewPagerScrollView viewPagerScrollView;
	
	/**
	 * Only indices 0–2 are bound, one per id in tvIds; setTexts writes address, phone and
	 * description into them in that order.
	 */
	private TextView[] tvs = new TextView[5];
	private int[] tvIds = new int[] { R.id.wanyuehui_hotel_detail_address_tv,
			R.id.wanyuehui_hotel_detail_telephone_tv,
			R.id.wanyuehui_hotel_detail_tv};

	private ViewPager viewPager;
	private RadioGroup rg;
	private ArrayList<View> viewpageViews = new ArrayList<View>();
	private ArrayList<Map<String, Object>> hotelList = new ArrayList<Map<String,Object>>();
	private ArrayList<String> imageList = new ArrayList<String>();
	/**
	 * First entry of the "list" extra, or null when the extra is missing or empty; the map dialog
	 * also reads its "name".
	 */
	private Map<String, Object> HotelInfo_map = null;
	/**
	 * 查找酒店外出点
	 */
	private ArrayList<Map<String, Object>> facilityList = new ArrayList<Map<String,Object>>();
	/**
	 * 城市
	 */
	private String cityName, cityCode;
	/**
	 * 预定酒店
	 * @param view
	 */
	public void booking_hotel_btn_onclick(View view){
		// Guards against a double tap starting the booking screen twice.
		if (!Utility.isFastDoubleClick()) {
			Intent intent = new Intent(mActivity, Wanyuehui_hotel_book.class);
			// Read again from the intent rather than HotelInfo_map; map stays null when the extra
			// is absent or empty.
			ArrayList<Map<String, Object>> list = (ArrayList<Map<String, Object>>) getIntent().getSerializableExtra("list");
			Map<String, Object> map = null;
			if (list != null && list.size() > 0) {
				map = list.get(0);
			}
			intent.putExtra("hotelCode", getMapString(map, "hotelCode"));
			intent.putExtra("name", getMapString(map, "name"));
			// cityName and cityCode are only set once the hotel-info reply succeeds, so a tap
			// before then passes null.
			intent.putExtra("city", cityName);
			intent.putExtra("cityCode", cityCode);
			startActivity(intent);
		}
	}
	
	@Override
	protected void initView() {
		//背景
		set_mid_background_mask();
		getTitleTextView().setText(getResouceText(R.string.hotel_detail_label));
		getRightBtn().setVisibility(View.GONE);

		/** 设置布局 */
		inflateLaout(R.layout.wanyuehui_hotel_detail);
		
		hotel_name_tv = (TextView) findViewById(R.id.hotel_name_tv);
		viewPagerScrollView = (ViewPagerScrollView) findViewById(R.id.viewPagerScrollView);

		// Binds each id to the same index in tvs; the array's extra slots stay null.
		for (int i = 0; i < tvIds.length; i++) {
			tvs[i] = (TextView) findViewById(tvIds[i]);
		}
		
		ArrayList<Map<String, Object>> list = (ArrayList<Map<String, Object>>) getIntent().getSerializableExtra("list");
		if (list != null && list.size() > 0) {
			HotelInfo_map = list.get(0);
		}
		
		
		// With no hotel map no request is sent, so the text fields, pager and grid are never
		// filled.
		if (HotelInfo_map != null) {
			hotelName = getMapString(HotelInfo_map, "name");
			hotel_name_tv.setText(hotelName);
			// The reply arrives in handlerSwitch through mHandler.
			Wanyuehui_netTash_api.Wanyuehui_hotelInfo(MyApplication.LANGUAGE, getMapString(HotelInfo_map, "hotelCode"), mActivity, mHandler, true);
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		if (viewPagerScrollView != null) {
			viewPagerScrollView.setFocusable(true);
		}
	}
	private void setGridView(){
		wyh_hotel_detail_gv = (GridView) findViewById(R.id.wyh_hotel_detail_gv);
		// hotelList here is the "facilityList" taken in setTexts; when it is null or empty the
		// facility heading is hidden instead.
		if (hotelList != null && hotelList.size() != 0) {
			for (int i = 0; i < hotelList.size(); i++) {
				// Rewrites each "logo" into a sized image URL two columns wide, e.g. 1080px screen
				// with 12dp = 36px: (1080 − 108) / 2 = 486.
				hotelList.get(i).put("logo",  Wanyuehui_netTash_api.getImgURL(getMapString(hotelList.get(i), "logo"), ""+(Utility.getsW(mActivity)-Utility.dp2px(mActivity, 12f)*3)/2));
			}
			
			
			Wyh_hotel_basic_introduction_adapter adapter = new Wyh_hotel_basic_introduction_adapter(this, 
					hotelList, R.layout.wyh_hotel_basic_introduction_item,
					new String[] { "logo", "name"}, 
					new int[] { R.id.wyh_hotel_basic_introduction_img, R.id.wyh_hotel_basic_introduction_name});
			wyh_hotel_detail_gv.setSelector(getResources().getDrawable(android.R.color.transparent));
			wyh_hotel_detail_gv.setAdapter(adapter);
			wyh_hotel_detail_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
					// Remembered so the what-46 reply can read this facility's name from
					// hotelList.
					grid_position = position;
					/** 道外出点list项详情接口 **/
					Wanyuehui_netTash_api.Wanyuehui_foundfacilityList(MyApplication.LANGUAGE, 
							getMapString(hotelList.get(position), "facilityCode"), mActivity, mHandler,true);
				}
			});
		}else {
			findViewById(R.id.facility_intro_tv).setVisibility(View.GONE);
		}
		
	}
	private void setViewPager(){
		viewPager = (ViewPager) findViewById(R.id.viewPager1);
		
		rg = (RadioGroup) findViewById(R.id.radioGroup);

		// Hides the pager but still runs the empty loop and sets an adapter with no pages.
		if (imageList == null || imageList.size() == 0) {
			viewPager.setVisibility(View.GONE);
		}
		// Each image gets one indicator RadioButton; the first starts checked.
		for (int i = 0; imageList != null &&  i < imageList.size(); i++) {
			RadioButton rb = (RadioButton) LayoutInflater.from(mActivity).inflate(R.layout.radio_button, null);
			if (i==0) {
				rb.setChecked(true);
			}
			rg.addView(rb);
			String url = Wanyuehui_netTash_api.getImgURL(imageList.get(i), "");
			final int x = Wanyuehui_home_page.sw;
			// Keeps a 540:360 aspect ratio, e.g. x = 1080 gives y = 720.
			int y = x*360/540;
			ImageLoader.getInstance().loadImage(url, new ImageSize(x, y), new ImageLoadingListener() {
				
				@Override
				public void onLoadingStarted(String imageUri, View view) {
					// Pages are appended as loads start, so their order follows load start order,
					// not imageList order.
					viewpageViews.add(view);
					Utility.startAnim((ImageView)view);
				}
				
				@Override
				public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
					Utility.stopAnim((ImageView)view);
				}
				
				@Override
				public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
					try {
						// Exceptions while showing the bitmap are swallowed, leaving that page as
						// it is.
						view.setBackgroundResource((mActivity.getResources().getColor(android.R.color.transparent)));
						Utility.stopAnim((ImageView)view,loadedImage);
					} catch (Exception e) {
					}
				}
				
				@Override
				public void onLoadingCancelled(String imageUri, View view) {
				}
			});
		
		}
		// The adapter holds the same viewpageViews list the listeners append to.
		Wanyuehui_hotel_detail_viewpager_adapter viewpage_adapter = new Wanyuehui_hotel_detail_viewpager_adapter(this, viewpageViews);
		viewPager.setAdapter(viewpage_adapter);
		//监听
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int index) {
				// Checks only the button whose index equals the new page and clears all others.
				for(int i = 0; i < rg.getChildCount(); i++){
					RadioButton rb = (RadioButton) rg.getChildAt(i);
					if(i == index){
						rb.setChecked(true);
					}else{
						rb.setChecked(false);
					}
				}
			}
			
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}
			
			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
	}
	
	@SuppressWarnings("unchecked")
	private void setTexts( Map<String, Object> map ){
		tvs[0].setText(getMapString(map, "address"));
		
		final String phone = getMapString(map, "phone");
		tvs[1].setText(phone);
		
		// Newlines become <br> so Html.fromHtml keeps the line breaks.
		tvs[2].setText(Html.fromHtml(getMapString(map, "desc").replace("\n", "<br>")));
		
		findViewById(R.id.tel_layout).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(mActivity);
				builder.setItems(new String[]{getResouceText(R.string.look_map),getResouceText(R.string.tel_phone)}, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Item 1 dials the phone; item 0 opens the map with the latitude and
						// longitude saved in handlerSwitch before setTexts ran.
						if(which == 1){
							Utility.tel(mActivity,phone);
						}else{
							Intent myIntent = new Intent(Wyh_hotel_detail.this, GdMapActivity.class);
							ShopBusinessData data1 = new ShopBusinessData();
							data1.setLat(latitude);
							data1.setLng(longitude);
							data1.setSubject(getMapString(HotelInfo_map, "name"));
							myIntent.putExtra("topName",getMapString(HotelInfo_map, "name"));

							List<ShopBusinessData> datalist1 = new ArrayList<ShopBusinessData>();
							datalist1.add(data1);
							myIntent.putExtra("dataList", (Serializable)datalist1);
							
							myIntent.putExtra("flag", "123");	
				    		myIntent.putExtra("drawxianlu", "yes");	
							startActivity(myIntent);
						}
					}
				});
				builder.show();
			}
		});
		
		//viewpager
		try {
			// A failed cast leaves both lists as they were; a missing key makes them null, which
			// both setters tolerate.
			hotelList = (ArrayList<Map<String, Object>>) map.get("facilityList");
			imageList = (ArrayList<String>) map.get("imageList");
		} catch (Exception e) {
		}
		// Must run after the lists are replaced, because both setters read these fields.
		setViewPager();
		//gridview
		setGridView();
	}
	/**
	 * Set from the first hotel-info entry before setTexts, so the map dialog sees them.
	 */
	private String longitude, latitude;
	@SuppressWarnings("unchecked")
	protected void handlerSwitch(Message msg) {
		super.handlerSwitch(msg);
		// what 46 carries the facility reply requested by a grid tap; every other what is handled
		// as the hotel-info reply.
		if (msg.what == 46) {
			if (msg.arg1 == SUCCESS) {
				facilityList = ((ArrayList<Map<String, Object>>) msg.obj);

				if (facilityList == null || facilityList.size() == 0) {
					showToast(getResouceText(R.string.hotel_facilityList_failure));
				}else {
					Intent nIntent = new Intent();
					// Several facilities open a list screen titled with the tapped grid item's
					// name; exactly one opens its detail directly.
					if(facilityList.size() > 1){
						nIntent.putExtra("name", getMapString(hotelList.get(grid_position), "name"));
						nIntent.putExtra("list", facilityList);
						nIntent.setClass(mActivity, FacilityList.class);
					}else{
						nIntent.putExtra("hashmap", (HashMap<String, Object>)facilityList.get(0));
						nIntent.setClass(mActivity, FacilityDesc.class);
					}
					startActivity(nIntent);
				}
			} else if (msg.arg1 == PARAM_ERROR) {
				showToast(getResouceText(R.string.hotel_facilityList_failure));
			}
		}else {
			if (msg.arg1 == SUCCESS) {
				// Replaces hotelList; setTexts later swaps it for the facility list.
				hotelList = ((ArrayList<Map<String, Object>>) msg.obj);

				if (hotelList != null && hotelList.size() != 0) {
					longitude = getMapString(hotelList.get(0), "longitude");
					latitude = getMapString(hotelList.get(0), "latitude");
					cityName = getMapString(hotelList.get(0), "city");
					cityCode = getMapString(hotelList.get(0), "cityCode");
					// Only the first entry is shown.
					setTexts(hotelList.get(0));
				}
			} else if (msg.arg1 == PARAM_ERROR) {
				showToast(getResouceText(R.string.hotel_detail_failure));
			}
		}
	}
}
