/*
 * Holds the items WheelView shows and the pixel text size it uses to measure and draw them.
 * Out-of-range indexes and null items read as empty text, and a null array counts as zero items.
 */
package com.garteno.wanyuehui.wheel.adapters;

import android.content.Context;

/**
 * 滚轮的数据：一组条目及文字大小（像素）
 */
public class ArrayWheelAdapter<T>
{
	private T[] items;
	private int textSize;

	public ArrayWheelAdapter(Context context, T[] items)
	{
		this.items = items;
		// 默认18sp
		this.textSize = (int) (18 * context.getResources().getDisplayMetrics().scaledDensity);
	}

	public void setTextSize(int textSize)
	{
		this.textSize = textSize;
	}

	public int getTextSize()
	{
		return textSize;
	}

	public int getItemsCount()
	{
		return items != null ? items.length : 0;
	}

	public String getItemText(int index)
	{
		if (index < 0 || index >= getItemsCount() || items[index] == null)
		{
			return "";
		}
		return items[index].toString();
	}
}
