/*
 * Subclass whose initCalendarView passes the same day as month and start, so unlike nextDay the
 * start day itself stays selectable.
 */
package com.garteno.wanyuehui.calender;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Calendar;

/**
 * 同CalendarView，起始日本身可选（用于离店、截止日期）
 */
public class CalendarView2 extends CalendarView
{
	public CalendarView2(Context context)
	{
		super(context);
	}

	public CalendarView2(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	/** 显示first所在的月份，first之前的日子不可选；first为null时不变 */
	public void initCalendarView(Calendar first)
	{
		if (first != null)
		{
			showFrom(first, first);
		}
	}
}
