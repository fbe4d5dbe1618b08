/*
 * Returns false from both touch hooks, so the pager neither intercepts nor consumes touches.
 * Swipes go to the children or the parent, and pages change only through code.
 */
package com.garteno.wanyuehui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 不能用手指拖动翻页的ViewPager，只能用setCurrentItem切换
 */
public class NoDragViewPager extends ViewPager
{
	public NoDragViewPager(Context context)
	{
		super(context);
	}

	public NoDragViewPager(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev)
	{
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev)
	{
		return false;
	}
}
