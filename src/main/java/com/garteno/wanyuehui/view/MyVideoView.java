/*
 * Forces the video view to the static WIDTH and HEIGHT once both are positive, instead of
 * VideoView's aspect-based size; while either is zero or negative it measures as a normal
 * VideoView. Both values are shared by all instances.
 */
package com.garteno.wanyuehui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * 全屏播放的VideoView：按WIDTH、HEIGHT（播放前设为屏幕尺寸）测量，不按视频比例缩小
 */
public class MyVideoView extends VideoView
{
	public static int WIDTH;
	public static int HEIGHT;

	public MyVideoView(Context context)
	{
		super(context);
	}

	public MyVideoView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		if (WIDTH > 0 && HEIGHT > 0)
		{
			setMeasuredDimension(WIDTH, HEIGHT);
		} else
		{
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}
}
