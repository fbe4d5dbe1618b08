/*
 * WheelView calls onScrollingStarted when a drag or animated scroll begins, and
 * onScrollingFinished when it settles.
 */
package com.garteno.wanyuehui.wheel.widget;

/**
 * 滚轮开始、停止滚动的监听器；停止时当前项已定
 */
public interface OnWheelScrollListener
{
	void onScrollingStarted(WheelView wheel);

	void onScrollingFinished(WheelView wheel);
}
