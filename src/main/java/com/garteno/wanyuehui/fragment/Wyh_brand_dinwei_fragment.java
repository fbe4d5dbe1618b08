/*
 * Shows one brand's positioning page. onCreate asks the network API for the group's entries, using
 * the group code held statically by Wyh_brand_story_tabs2. onCreateView inflates the layout, loads
 * the brand logo and banner image, and sets the title from the same static fields. The reply
 * reaches handlerSwitch through mHandler, and each entry becomes a name and description row
 * appended to story_layout.
 */
package com.garteno.wanyuehui.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garteno.wanyuehui.R;
import com.garteno.wanyuehui.activity.MyApplication;
import com.garteno.wanyuehui.activity.Wanyuehui_home_page;
import com.garteno.wanyuehui.net_util.Wanyuehui_netTash_api;
import com.garteno.wanyuehui.utils.Utility;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

import java.util.ArrayList;
import java.util.Map;

/**
 * 品牌定位
 */
public class Wyh_brand_dinwei_fragment extends BaseFragment {

	private FragmentActivity mActivity;
	private View v;
	private TextView detailTextView;
	private LinearLayout story_layout;
	private ImageView imageView;
	private ViewPager viewPager;
	private ArrayList<View> viewpageViews = new ArrayList<View>();
	private ImageView logoIv;
	private TextView nameTv;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Kept so that addStorys can inflate rows when the reply arrives.
		mActivity = getActivity();
		// The request is sent before the view exists; addStorys writes into story_layout, so the
		// reply must be handled after onCreateView has run.
		Wanyuehui_netTash_api.Wanyuehui_groupLocate(//请求数据
				MyApplication.LANGUAGE, Wyh_brand_story_tabs2.groupCode,
				getActivity(), mHandler, true);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		v = inflater.inflate(R.layout.wyh_brand_dingwei_fragment, container,
				false);
		detailTextView = (TextView) v.findViewById(R.id.desc_tv);
		story_layout = (LinearLayout) v.findViewById(R.id.story_layout);

		imageView = (ImageView) v.findViewById(R.id.imageView);
		logoIv = (ImageView) v.findViewById(R.id.wyh_brand_story_hotel_logo_iv);
		//顶部品牌logo
		ImageLoader.getInstance().loadImage(Wyh_brand_story_tabs2.logo,
				new ImageLoadingListener() {

					@Override
					public void onLoadingStarted(String imageUri, View view) {
						// Runs the load animation on the logo view until the load fails or
						// completes.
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
						// Exceptions while applying the bitmap are dropped.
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
		return v;
	}

	/**
	 * Loads the banner from the URL built from Wyh_brand_story_tabs2.image; on success the view is
	 * resized to full width, keeping the image's aspect ratio.
	 */
	private void setViewPager() {
		//轮播图片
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
					// Height scales with the width: a 600x400 bitmap with sw 1080 gives
					// 400*1080/600 = 720. Multiplying before dividing keeps integer precision.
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

			}
		});

	}

	@Override
	protected void handlerSwitch(Message msg) {
		super.handlerSwitch(msg);
		// super has already shown toasts for network and server errors. Here 200 adds rows, a null
		// or empty list adds nothing, and 401 shows a brand-specific failure toast.
		if (msg.arg1 == SUCCESS) {
			ArrayList<Map<String, Object>> list = (ArrayList<Map<String, Object>>) msg.obj;
			if (list == null || list.size() == 0) {

			} else {
				addStorys(list);

			}
		} else if (msg.arg1 == PARAM_ERROR) {
			showToast(getResouceText(R.string.brand_local_failure));
		}
	}

	private void addStorys(ArrayList<Map<String, Object>> list) {
		// One inflated row is made per entry, in list order. Rows are appended, so each successful
		// reply adds to what is already shown.
		for (int i = 0; i < list.size(); i++) {
			LinearLayout layout = (LinearLayout) LayoutInflater.from(
					mActivity).inflate(R.layout.wyh_brand_story_item, null);
			TextView nameTv = (TextView) layout
					.findViewById(R.id.company_name_tv);
			TextView descTv = (TextView) layout.findViewById(R.id.desc_tv);
			nameTv.setText(getMapString(list.get(i), "name"));
			// Newlines become <br> before Html.fromHtml, because HTML parsing would otherwise fold
			// them into spaces.
			descTv.setText(Html.fromHtml(getMapString(list.get(i), "desc")
					.replace("\n", "<br>")));
			story_layout.addView(layout);

		}

	}

}
