/*
 * Remembers where each touch starts; once a move has gone further sideways than up or down, it
 * declines the gesture so a child such as a pager keeps it, and otherwise ScrollView decides.
 */
package com.garteno.wanyuehui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 内含横向ViewPager的ScrollView：横向拖动时不拦截，交给ViewPager翻页；竖向拖动时照常滚动
 */
public class ViewPagerScrollView extends ScrollView
{
	private float downX;
	private float downY;

	public ViewPagerScrollView(Context context)
	{
		super(context);
	}

	public ViewPagerScrollView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev)
	{
		switch (ev.getAction())
		{
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			// For example, a move from (100,100) to (130,110) is 30 across and 10 down, so it is
			// not intercepted.
			if (Math.abs(ev.getX() - downX) > Math.abs(ev.getY() - downY))
			{
				return false;
			}
			break;
		}
		return super.onInterceptTouchEvent(ev);
	}
}
