package com.garteno.wanyuehui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * ViewPager适配器：每页是列表中的一个View。也可作为页面变化监听器（页面都是现成的View，翻页时无需处理）
 */
public class Wanyuehui_hotel_detail_viewpager_adapter extends PagerAdapter implements ViewPager.OnPageChangeListener
{
	private ArrayList<View> views;

	public Wanyuehui_hotel_detail_viewpager_adapter(Context context, ArrayList<View> views)
	{
		this.views = views;
	}

	@Override
	public int getCount()
	{
		return views != null ? views.size() : 0;
	}

	@Override
	public boolean isViewFromObject(View view, Object object)
	{
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position)
	{
		View view = views.get(position);
		container.addView(view, 0);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object)
	{
		container.removeView((View) object);
	}

	@Override
	public void onPageSelected(int position)
	{
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{
	}

	@Override
	public void onPageScrollStateChanged(int state)
	{
	}
}
