/*
 * WheelView calls this each time its current index changes, passing the old and new index.
 */
package com.garteno.wanyuehui.wheel.widget;

/**
 * 滚轮当前项改变的监听器
 */
public interface OnWheelChangedListener
{
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
