/*
 * Shows the hotels of one brand group as a list under the brand logo, title and a banner image,
 * all read from static fields of Wyh_brand_story_tabs2. onCreate sends the hotel request with
 * mHandler; onCreateView inflates the layout, starts the two image loads and binds an adapter to
 * the list field. When the reply arrives, handlerSwitch passes the entries to addData, which
 * rewrites their "logo" and "desc" values and refreshes the adapter. Tapping a row opens
 * Wyh_hotel_detail for that hotel.
 */
package com.garteno.wanyuehui.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garteno.wanyuehui.R;
import com.garteno.wanyuehui.activity.MyApplication;
import com.garteno.wanyuehui.activity.Wanyuehui_home_page;
import com.garteno.wanyuehui.activity.Wyh_hotel_detail;
import com.garteno.wanyuehui.adapter.Wyh_brand_hotel_fragment_adapter;
import com.garteno.wanyuehui.net_util.Wanyuehui_netTash_api;
import com.garteno.wanyuehui.utils.Utility;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Wyh_brand_hotel_fragment extends BaseFragment {

	private FragmentActivity mActivity;
	private ListView listView;
	/**
	 * Passed to the adapter in setListView; addData adds to this list and then calls
	 * notifyDataSetChanged.
	 */
	private List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
	private Wyh_brand_hotel_fragment_adapter adapter;
	private View v;
	private TextView detailTextView;
	private ImageView imageView;
	private ViewPager viewPager;
	private ArrayList<View> viewpageViews = new ArrayList<View>();
	private ImageView logoIv;
	private TextView nameTv;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = getActivity();
		// Sent in onCreate, before the view exists; addData calls adapter.notifyDataSetChanged, so
		// the reply must be handled after setListView has built the adapter.
		Wanyuehui_netTash_api.Wanyuehui_groupHotel(
				MyApplication.LANGUAGE, Wyh_brand_story_tabs2.groupCode,
				getActivity(), mHandler, true);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		v = inflater.inflate(R.layout.wyh_brand_hotel_fragment, container,
				false);
		imageView = (ImageView) v.findViewById(R.id.imageView);
		logoIv = (ImageView) v.findViewById(R.id.wyh_brand_story_hotel_logo_iv);
		ImageLoader.getInstance().loadImage(Wyh_brand_story_tabs2.logo,
				new ImageLoadingListener() {

					@Override
					public void onLoadingStarted(String imageUri, View view) {
						Utility.startAnim(logoIv);

					}

					@Override
					public void onLoadingFailed(String imageUri, View view,
							FailReason failReason) {
						logoIv.clearAnimation();
					}

					@Override
					public void onLoadingComplete(String imageUri, View v,
							Bitmap bitmap) {
						try {
							logoIv.setScaleType(ImageView.ScaleType.FIT_XY);
							logoIv.clearAnimation();
							logoIv.setImageBitmap(bitmap);
						} catch (Exception e) {
						}

					}

					@Override
					public void onLoadingCancelled(String imageUri, View view) {

					}
				});

		nameTv = (TextView) v.findViewById(R.id.wyh_brand_story_hotel_name_tv);
		nameTv.setText(Wyh_brand_story_tabs2.title);

		setViewPager();

		setListView();

		return v;
	}

	private void setListView() {
		listView = (ListView) v.findViewById(R.id.listView);
		// The key array and the id array are passed in the same order: "logo" with imageView,
		// "name" with name, and "desc" with textView2.
		adapter = new Wyh_brand_hotel_fragment_adapter(mActivity, list,
				R.layout.wyh_brand_hotel_item, new String[] { "logo", "name",
						"desc" }, new int[] { R.id.imageView, R.id.name,
						R.id.textView2 });
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {

				// The detail screen gets a one-element list under the extra "list". Its map
				// carries the row's "code" as "hotelCode" plus its "name"; a missing or non-String
				// value is sent as "". The ArrayList of HashMap goes through the Serializable
				// overload of putExtra.
				Intent intent = new Intent(mActivity, Wyh_hotel_detail.class);
				ArrayList<Map<String, Object>> list_ = new ArrayList<Map<String, Object>>();
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("hotelCode",
						getMapString(list.get(position), "code"));
				map.put("name", getMapString(list.get(position), "name"));
				list_.add(map);
				intent.putExtra("list", list_);
				startActivity(intent);

			}
		});

	}

	/**
	 * Banner load as in the positioning fragment; here a cancelled load also calls stopAnim with
	 * no bitmap.
	 */
	private void setViewPager() {
		String url = Wanyuehui_netTash_api.getImgURL(
				Wyh_brand_story_tabs2.image, "");
		ImageLoader.getInstance().loadImage(url, new ImageLoadingListener() {

			@Override
			public void onLoadingStarted(String imageUri, View view) {
				Utility.startAnim(imageView);

			}

			@Override
			public void onLoadingFailed(String imageUri, View view,
					FailReason failReason) {
				Utility.stopAnim(imageView, null);
			}

			@Override
			public void onLoadingComplete(String imageUri, View view,
					Bitmap loadedImage) {
				if (loadedImage != null) {

					int sw = Wanyuehui_home_page.sw;
					// With sw 720 and a 1000x500 bitmap, dh = 500*720/1000 = 360, so the banner
					// keeps its 2:1 shape at full width.
					int dh = loadedImage.getHeight() * sw
							/ loadedImage.getWidth();
					android.widget.LinearLayout.LayoutParams linearParams = new android.widget.LinearLayout.LayoutParams(
							sw, dh);
					imageView.setLayoutParams(linearParams);
				}
				Utility.stopAnim(imageView, loadedImage);

			}

			@Override
			public void onLoadingCancelled(String imageUri, View view) {
				Utility.stopAnim(imageView, null);
			}
		});

	}

	@Override
	protected void handlerSwitch(Message msg) {
		// Error toasts for network, timeout, 403, 500 and unknown codes come from super. A 401
		// gets the hotel-specific message, and a null or empty list leaves the list unchanged.
		super.handlerSwitch(msg);
		if (msg.arg1 == SUCCESS) {
			ArrayList<Map<String, Object>> list = (ArrayList<Map<String, Object>>) msg.obj;
			if (list == null || list.size() == 0) {

			} else {
				addData(list);

			}
		} else if (msg.arg1 == PARAM_ERROR) {
			showToast(getResouceText(R.string.brand_hotel_failure));
		}
	}



	private void addData(ArrayList<Map<String, Object>> _list) {
		// The loop then walks the whole list field, not just _list. It sets "logo" to the URL from
		// getImgURL, with the default image width in pixels passed as a string (for example
		// "120"), and sets "desc" with each newline turned into <br>.
		list.addAll(_list);
		for (int i = 0; i < list.size(); i++) {
			list.get(i).put(
					"logo",
					Wanyuehui_netTash_api.getImgURL((getMapString(list.get(i),
							"logo")),
							getActivity()
									.getResources()
									.getDimensionPixelSize(
											R.dimen.default_image_width)
									+ ""));
			list.get(i).put(
					"desc",
					getMapString(list.get(i), "desc").replace("\n", "<br>"));
		}
		adapter.notifyDataSetChanged();
	}

}
