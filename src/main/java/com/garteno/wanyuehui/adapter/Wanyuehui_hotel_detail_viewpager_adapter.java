/*
 * Combines WelcomePagerAdapter paging with a no-op ViewPager.OnPageChangeListener, so one object
 * can be both adapter and listener of the same pager.
 */
package com.garteno.wanyuehui.adapter;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

/**
 * ViewPager适配器：每页是列表中的一个View。也可作为页面变化监听器（页面都是现成的View，翻页时无需处理）
 */
public class Wanyuehui_hotel_detail_viewpager_adapter extends WelcomePagerAdapter implements ViewPager.OnPageChangeListener
{
	public Wanyuehui_hotel_detail_viewpager_adapter(Context context, ArrayList<View> views)
	{
		// Only the view list reaches the base class.
		super(views);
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
