/*
 * Measures the list with an AT_MOST height large enough for every row, so it sizes to all its
 * items and an enclosing ScrollView does the scrolling.
 */
package com.garteno.wanyuehui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 放在ScrollView里的ListView：测量时展开全部行，不自己滚动
 */
public class MultiListView extends ListView
{
	public MultiListView(Context context)
	{
		super(context);
	}

	public MultiListView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		// Shifted right by 2 because a MeasureSpec keeps its top two bits for the mode, so the
		// size must fit in the remaining 30 bits.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
