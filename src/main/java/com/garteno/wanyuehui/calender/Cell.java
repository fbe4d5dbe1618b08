/*
 * Holds one day's number and bounds for CalendarView; its paint colour also tells whether the day
 * can be chosen.
 */
package com.garteno.wanyuehui.calender;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * 月历中的一格：日期数字、所占矩形和画笔。画笔颜色为Color.GRAY（不可选的日子）或
 * Color.LTGRAY（上月、下月的日子）时不可选。
 */
public class Cell
{
	public Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int mDayOfMonth;
	private Rect mBound;

	Cell(int dayOfMonth, Rect bound, int color, float textSize)
	{
		mDayOfMonth = dayOfMonth;
		mBound = bound;
		mPaint.setColor(color);
		mPaint.setTextSize(textSize);
		mPaint.setTextAlign(Paint.Align.CENTER);
	}

	public int getDayOfMonth()
	{
		return mDayOfMonth;
	}

	public Rect getBound()
	{
		return mBound;
	}

	void draw(Canvas canvas)
	{
		// Centres the text vertically: ascent is negative, so ascent -20 and descent 5 put the
		// baseline 7.5 px below the centre.
		float y = mBound.exactCenterY() - (mPaint.descent() + mPaint.ascent()) / 2;
		canvas.drawText(String.valueOf(mDayOfMonth), mBound.exactCenterX(), y, mPaint);
	}
}
