/*
 * Shows one facility's detail screen from a map passed in the "hashmap" extra, whose
 * "Facility_map" entry holds the facility fields and whose "descList" entry holds the extra
 * description sections. initView stores these in fields. findView then binds the views and starts
 * the image load, and addDesc fills the title, the category-dependent booking area and the
 * description rows. handlerSwitch repeats the same findView then addDesc order with data from a
 * SUCCESS message, so both methods must read only the fields map and descList.
 */
package com.garteno.wanyuehui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Message;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garteno.wanyuehui.R;
import com.garteno.wanyuehui.net_util.Wanyuehui_netTash_api;
import com.garteno.wanyuehui.utils.Utility;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 设施详情
 */
public class FacilityDesc extends _BaseActivity {
	private LinearLayout booking_layout, label_layout, desc_layout;
	private TextView addressTv, timeTv, label_tv;// 预定item
	private Button book_button;// 预定
	private ArrayList<Map<String, Object>> descList;
	private HashMap<String, Object> map, facilityMap;
	private ArrayList<Map<String, Object>> facilityList;
	private ImageView imageView;

	@Override
	protected void initView() {
		inflateLaout(R.layout.facility_desc);
		facilityMap = (HashMap<String, Object>) getIntent().getSerializableExtra("hashmap");
		map = (HashMap<String, Object>) facilityMap.get("Facility_map");
		descList = (ArrayList<Map<String, Object>>) facilityMap.get("descList");

		findView();
		addDesc();
	}

	private void findView() {
		booking_layout = (LinearLayout) findViewById(R.id.booking_layout);
		label_layout = (LinearLayout) findViewById(R.id.label_layout);
		desc_layout = (LinearLayout) findViewById(R.id.desc_layout);
		addressTv = (TextView) findViewById(R.id.address_tv);
		timeTv = (TextView) findViewById(R.id.time_tv);
		label_tv = (TextView) findViewById(R.id.label_tv);
		book_button = (Button) findViewById(R.id.book_button);
		imageView = (ImageView) findViewById(R.id.imageView);

		String url = Wanyuehui_netTash_api.getImgURL(getMapString(map, "image"), "");
		ImageLoader.getInstance().loadImage(url, new ImageLoadingListener() {
			@Override
			public void onLoadingStarted(String imageUri, View view) {
				Utility.startAnim(imageView);
			}

			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				Utility.stopAnim(imageView, null);
			}

			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
				// Resizes the view to the full width in Wanyuehui_home_page.sw, with a height that
				// keeps the bitmap's aspect ratio. Multiplying before dividing keeps integer
				// precision; for example, width 720 with a 1000x500 bitmap gives 720*500/1000 =
				// 360.
				if (bitmap != null) {
					int x = Wanyuehui_home_page.sw;
					int y = x * bitmap.getHeight() / bitmap.getWidth();
					LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(x, y);
					imageView.setLayoutParams(lp);
				}
				// stopAnim runs for a null bitmap too, so the loading animation ends either way.
				Utility.stopAnim(imageView, bitmap);
			}

			@Override
			public void onLoadingCancelled(String imageUri, View view) {

			}
		});
	}

	private void addDesc() {
		set_mid_background_mask();
		getTitleTextView().setText(getMapString(map, "faName"));
		getTitleTextView().setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.small));

		// measure(0, 0) asks for an unspecified size, so the measured values are the natural
		// widths of the button and of the title text.
		getLeftBtn().measure(0, 0);
		int left = getLeftBtn().getMeasuredWidth();// 获取左按钮宽度
		getTitleTextView().measure(0, 0);
		int text = getTitleTextView().getMeasuredWidth();
		// If the title cannot fit between two button-wide gaps plus 32dp, it is narrowed to the
		// screen width minus the left button and 12dp, and placed right of that button. For
		// example, a screen of 720, a button of 100, a title of 500 and 32dp as 64 give 764 > 720,
		// so the title gets 720 - 100 - 24 = 596.
		if (left * 2 + text + Utility.dp2px(mActivity, 32) > Utility.getsW(mActivity)) {
			RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
					Utility.getsW(mActivity) - left - Utility.dp2px(mActivity, 12), ViewGroup.LayoutParams.WRAP_CONTENT);
			rlp.setMargins(Utility.dp2px(mActivity, 6), 0, Utility.dp2px(mActivity, 6), 0);
			rlp.addRule(RelativeLayout.CENTER_VERTICAL);
			rlp.addRule(RelativeLayout.RIGHT_OF, R.id.top_left_btn);
			getTitleTextView().setLayoutParams(rlp);
		}

		// Category "0" shows only the tips text, with no booking row or button. "1" shows the
		// address, the trading time and a phone-call button. Any other value shows the tips and a
		// button that opens the hotel booking screen.
		if ("0".equals(getMapString(map, "category"))) {
			booking_layout.setVisibility(View.GONE);
			book_button.setVisibility(View.GONE);
			label_tv.setText(Html.fromHtml(getMapString(map, "tips")));
		} else if ("1".equals(getMapString(map, "category"))) {
			booking_layout.setVisibility(View.VISIBLE);
			addressTv.setText(getMapString(map, "address"));
			timeTv.setText(getMapString(map, "tradetime"));
			label_layout.setVisibility(View.GONE);
			// 电话预订
			book_button.setText(getResouceText(R.string.hotel_detail_phone_inquire));
			book_button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Utility.tel(mActivity, getMapString(map, "phone"));
				}
			});
		} else {
			booking_layout.setVisibility(View.GONE);
			label_layout.setVisibility(View.VISIBLE);
			label_tv.setText(Html.fromHtml(getMapString(map, "tips")));
			book_button.setText(getResouceText(R.string.booking_soon));
			book_button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mActivity, Wanyuehui_hotel_book.class);
					intent.putExtra("hotelCode", getMapString(map, "hotelCode"));
					// The hotel name comes from the static Wyh_hotel_detail.hotelName, not from
					// this facility's map.
					intent.putExtra("name", Wyh_hotel_detail.hotelName);
					startActivity(intent);
				}
			});
		}

		// 动态变换描述项
		desc_layout.removeAllViews();
		// A null descList skips the loop and leaves the section empty.
		for (int i = 0; descList != null && i < descList.size(); i++) {
			LinearLayout layout = (LinearLayout) LayoutInflater.from(mActivity).inflate(R.layout.wyh_brand_story_item, null);
			TextView nameTv = (TextView) layout.findViewById(R.id.company_name_tv);
			TextView descTv = (TextView) layout.findViewById(R.id.desc_tv);
			nameTv.setText(getMapString(descList.get(i), "descName"));
			// Newlines become <br> because Html.fromHtml treats them as plain whitespace, which
			// would run paragraphs together.
			descTv.setText(Html.fromHtml(getMapString(descList.get(i), "descContent").replace("\n", "<br>")));
			desc_layout.addView(layout);
		}
	}

	@Override
	protected void handlerSwitch(Message msg) {
		super.handlerSwitch(msg);
		// On success the first list entry replaces the current data and the screen is rebuilt,
		// which also reloads the image. A null or empty list returns and keeps the current screen.
		if (msg.arg1 == SUCCESS) {
			facilityList = (ArrayList<Map<String, Object>>) msg.obj;
			if (facilityList == null || facilityList.size() == 0)
				return;
			facilityMap = (HashMap<String, Object>) facilityList.get(0);
			map = (HashMap<String, Object>) facilityMap.get("Facility_map");
			descList = (ArrayList<Map<String, Object>>) facilityMap.get("descList");

			findView();
			addDesc();
		} else if (msg.arg1 == PARAM_ERROR) {
			showToast(getResouceText(R.string.order_detail_failure));
		}
	}
}
