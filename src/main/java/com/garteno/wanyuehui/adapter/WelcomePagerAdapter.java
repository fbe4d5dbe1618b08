/*
 * Pages a fixed list of views: instantiateItem adds the list's view to the container and returns
 * that view as the page key, and destroyItem removes it again.
 */
package com.garteno.wanyuehui.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 引导页适配器：每页就是列表中的一个View
 */
public class WelcomePagerAdapter extends PagerAdapter
{
	private List<View> mListViews;

	public WelcomePagerAdapter(List<View> mListViews)
	{
		this.mListViews = mListViews;
	}

	@Override
	public int getCount()
	{
		return mListViews != null ? mListViews.size() : 0;
	}

	@Override
	public boolean isViewFromObject(View view, Object object)
	{
		// An identity check is enough because the page key is the view itself.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position)
	{
		View view = mListViews.get(position);
		// A view can have only one parent, so destroyItem must remove it before the same page is
		// instantiated again.
		container.addView(view, 0);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object)
	{
		container.removeView((View) object);
	}
}
