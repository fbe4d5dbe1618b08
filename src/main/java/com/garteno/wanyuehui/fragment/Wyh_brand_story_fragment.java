/*
 * Shows a brand's story screen. On creation it requests the story list for the brand code held in
 * the static fields of Wyh_brand_story_tabs2 and passes mHandler with the request. When the view
 * is built it loads the brand logo and header image asynchronously and sets the title.
 * handlerSwitch turns a successful result list into one inflated row per entry inside
 * story_layout. The tab activity must fill those static fields before this fragment is created,
 * because onCreate and onCreateView read them.
 */
package com.garteno.wanyuehui.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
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

public class Wyh_brand_story_fragment extends BaseFragment {

	private ImageView logoIv;
	private ImageView imageView;
	private TextView nameTv;
	private LinearLayout story_layout;
	private View v;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// story_layout is assigned only in onCreateView, so addStorys relies on the reply being
		// handled after the view has been built.
		Wanyuehui_netTash_api.Wanyuehui_foundgroupStory(MyApplication.LANGUAGE, Wyh_brand_story_tabs2.groupCode, getActivity(),
				mHandler, true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		v = inflater.inflate(R.layout.wyh_brand_story_fragment, container, false);

		story_layout = (LinearLayout) v.findViewById(R.id.story_layout);
		imageView = (ImageView) v.findViewById(R.id.imageView);
		logoIv = (ImageView) v.findViewById(R.id.wyh_brand_story_hotel_logo_iv);
		// The logo URL is used as stored, while the header image goes through getImgURL. The
		// listener sets the bitmap itself instead of binding an ImageView, so it must clear the
		// animation started on logoIv on both failure and completion.
		ImageLoader.getInstance().loadImage(Wyh_brand_story_tabs2.logo, new ImageLoadingListener() {
			
			@Override
			public void onLoadingStarted(String imageUri, View view) {

				Utility.startAnim(logoIv);
			}

			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				logoIv.clearAnimation();
			}

			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedBitmap) {
			    // Any exception while applying the bitmap is caught and dropped, which leaves the
			    // logo as it was.
			    try {
                    logoIv.setScaleType(ImageView.ScaleType.FIT_XY);
                    logoIv.clearAnimation();
                    logoIv.setImageBitmap(loadedBitmap);
			    } catch (Exception e) {}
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
	 * Loads the header image and resizes imageView to the full screen width
	 * Wanyuehui_home_page.sw. Utility.stopAnim receives the bitmap, or null on failure, to end the
	 * loading animation.
	 */
	private void setViewPager(){
		String url = Wanyuehui_netTash_api.getImgURL(Wyh_brand_story_tabs2.image, "");
		ImageLoader.getInstance().loadImage(url, new ImageLoadingListener() {
			@Override
			public void onLoadingStarted(String s, View view) {
				Utility.startAnim(imageView);
			}

			@Override
			public void onLoadingFailed(String s, View view, FailReason failReason) {
				Utility.stopAnim(imageView, null);
			}

			@Override
			public void onLoadingComplete(String s, View view, Bitmap loadedBitmap) {
				// The code multiplies before it divides, which keeps integer precision. For
				// example, with sw 1080 and an 800x600 bitmap the height is 1080*600/800 = 810. A
				// null bitmap skips the resize, which also avoids dividing by its width.
				if(loadedBitmap!=null){

					// scale the image to screen width, keeping its aspect ratio
					int new_hotel_detail_viewpager_height = Wanyuehui_home_page.sw*loadedBitmap.getHeight()/loadedBitmap.getWidth();
					LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(Wanyuehui_home_page.sw, new_hotel_detail_viewpager_height);
					imageView.setLayoutParams(layoutParams);
				}
				Utility.stopAnim(imageView, loadedBitmap);
			}

			@Override
			public void onLoadingCancelled(String s, View view) {

			}
		});
	}

	@Override
	protected void handlerSwitch(Message msg) {
		super.handlerSwitch(msg);
		// Rows are added only for SUCCESS with a non-empty list. PARAM_ERROR shows a failure
		// toast. Any other arg1 gets nothing here beyond super.handlerSwitch.
		if (msg.arg1 == SUCCESS)
		{
			ArrayList<Map<String, Object>> list = (ArrayList<Map<String, Object>>) msg.obj;
			if (list != null && list.size() != 0)
			{
				addStorys(list);
			}
		}else if (msg.arg1 == PARAM_ERROR){
            showToast(getResouceText(R.string.brand_story_failure));
        }
	}

	/**
	 * Each entry becomes one inflated wyh_brand_story_item appended to story_layout. Rows are only
	 * appended and never cleared, so a second successful reply adds the same rows again.
	 */
	private void addStorys(ArrayList<Map<String, Object>> list)
	{
		for (int i = 0; i < list.size(); i++)
		{
			LinearLayout layout = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.wyh_brand_story_item,
					null);
			TextView nameTv = (TextView) layout.findViewById(R.id.company_name_tv);
			TextView descTv = (TextView) layout.findViewById(R.id.desc_tv);
			nameTv.setText(getMapString(list.get(i), "name"));
			// Newlines become <br> before Html.fromHtml because HTML parsing treats a raw newline
			// as ordinary whitespace, which would run the paragraphs together.
			String desc = getMapString(list.get(i), "desc").replace("\n", "<br>");
			Spanned sp = Html.fromHtml(desc);
			descTv.setText(sp);
			story_layout.addView(layout);
		}
	}
}
