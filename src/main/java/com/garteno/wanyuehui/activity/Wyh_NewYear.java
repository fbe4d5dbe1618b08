/*
 * Shows a titled screen with the right button hidden and a ViewPager holding one ImageView that
 * has no image set. The same adapter object is used both as the pager's adapter and as its
 * page-change listener.
 */
package com.garteno.wanyuehui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.garteno.wanyuehui.R;
import com.garteno.wanyuehui.adapter.Wanyuehui_hotel_detail_viewpager_adapter;

import java.util.ArrayList;

public class Wyh_NewYear extends _BaseActivity {
	private ViewPager viewPager;
	private ArrayList<View> viewpageViews = new ArrayList<View>();
	
	@Override
	protected void initView() {
		set_mid_background_mask();
		getTitleTextView().setText(getResouceText(R.string.newyear_juxian));
		getRightBtn().setVisibility(View.GONE);
		inflateLaout(R.layout.wyh_newyear);
	
		setViewPager();
	}
	
	private void setViewPager() {
		viewPager = (ViewPager) findViewById(R.id.viewPager1);
		ImageView iv = new ImageView(mActivity);
		viewpageViews.add(iv);
		Wanyuehui_hotel_detail_viewpager_adapter viewpage_adapter = new Wanyuehui_hotel_detail_viewpager_adapter(mActivity, viewpageViews);
		viewPager.setAdapter(viewpage_adapter);
		
		viewPager.setOnPageChangeListener(viewpage_adapter);//页面变化时的监听器
	}
}
