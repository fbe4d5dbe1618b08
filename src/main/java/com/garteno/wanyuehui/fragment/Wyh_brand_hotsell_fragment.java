/*
 * Shows one brand group's hot-selling items as a list beneath the brand logo, title and banner,
 * which are read from static fields of Wyh_brand_story_tabs2. onCreate requests the items through
 * mHandler, and onCreateView builds the view and the adapter. handlerSwitch passes the reply to
 * addData, which rewrites each entry's image URL and description before refreshing the adapter.
 */
package com.garteno.wanyuehui.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garteno.wanyuehui.R;
import com.garteno.wanyuehui.activity.MyApplication;
import com.garteno.wanyuehui.activity.Wanyuehui_home_page;
import com.garteno.wanyuehui.adapter.Wyh_brand_hotsell_fragment_adapter;
import com.garteno.wanyuehui.net_util.Wanyuehui_netTash_api;
import com.garteno.wanyuehui.utils.Utility;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Wyh_brand_hotsell_fragment extends BaseFragment {

	private ListView listView;
	private List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
	private Wyh_brand_hotsell_fragment_adapter adapter;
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
		// Sent before the view exists; addData uses the adapter that setListView creates in
		// onCreateView, so the reply must arrive after that.
		Wanyuehui_netTash_api.Wanyuehui_groupHot(//请求数据
				MyApplication.LANGUAGE, Wyh_brand_story_tabs2.groupCode,
				getActivity(), mHandler, true);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		v = inflater.inflate(R.layout.wyh_brand_hotsell_fragment, container,
				false);
		imageView = (ImageView) v.findViewById(R.id.imageView);
		logoIv = (ImageView) v.findViewById(R.id.wyh_brand_story_hotel_logo_iv);// 该品牌logo
		// The logo animation starts with the load and is cleared when the load fails or finishes;
		// on success the bitmap is stretched to fill the view with FIT_XY.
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

		nameTv = (TextView) v.findViewById(R.id.wyh_brand_story_hotel_name_tv);//品牌标题
		nameTv.setText(Wyh_brand_story_tabs2.title);

		setViewPager();

		setListView();

		return v;
	}

	private void setListView() {
		listView = (ListView) v.findViewById(R.id.listView);//品牌广告图下面的listview
		// The key and id arrays are given in matching order, pairing "logo", "name" and "desc"
		// with imageView, name and textView2 in wyh_brand_hotsell_item.
		adapter = new Wyh_brand_hotsell_fragment_adapter(getActivity(), list,
				R.layout.wyh_brand_hotsell_item, new String[] { "logo", "name",
						"desc" }, new int[] { R.id.imageView, R.id.name,
						R.id.textView2 });
		listView.setAdapter(adapter);

	}

	/**
	 * The banner URL comes from getImgURL with an empty second argument, while the list logos pass
	 * the default image width.
	 */
	private void setViewPager() {//品牌广告图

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
					// For example, sw 1080 and an 800x600 bitmap give dh = 600*1080/800 = 810. The
					// height is computed in int, multiplying before dividing.
					int sw = Wanyuehui_home_page.sw;
					int dh = loadedImage.getHeight() * sw
							/ loadedImage.getWidth();//根据图片大小，调整ImageView控件宽和高
					android.widget.LinearLayout.LayoutParams linearParams = new android.widget.LinearLayout.LayoutParams(
							sw, dh);
					imageView.setLayoutParams(linearParams);//动态设置控件高宽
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
		// After super's shared toasts, only SUCCESS with a non-empty list changes the data, and
		// 401 shows the hot-sell failure text.
		super.handlerSwitch(msg);
		if (msg.arg1 == SUCCESS) {//网络请求成功
			ArrayList<Map<String, Object>> list = (ArrayList<Map<String, Object>>) msg.obj;
			if (list == null || list.size() == 0) {

			} else {
				addData(list);

			}
		} else if (msg.arg1 == PARAM_ERROR) {
			showToast(getResouceText(R.string.brand_hotsell_failure));
		}
	}

	private void addData(ArrayList<Map<String, Object>> _list) {
		// Entries from msg.obj are changed in place. "logo" becomes the value that getImgURL
		// builds from the stored logo and the default image width in pixels, and "desc" gets <br>
		// for each newline, so the adapter receives ready values. The loop covers the whole list
		// field.
		list.addAll(_list);
		for (int i = 0; i < list.size(); i++) {
			list.get(i).put(                                                     //网络请求图片url地址转化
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
		// The adapter was created before any data arrived, so it must be told that the list has
		// changed.
		adapter.notifyDataSetChanged();
	}

}
