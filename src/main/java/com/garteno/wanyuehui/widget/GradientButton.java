/*
 * Paints the button text with a vertical gradient from the gold to the dark_gold color resource
 * over the view's full height. The shader is rebuilt in onSizeChanged so it follows the height,
 * and CLAMP holds the end colors past its edges.
 */
package com.garteno.wanyuehui.widget;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.Button;

import com.garteno.wanyuehui.R;

/**
 * 文字由上到下金色渐变的Button
 */
public class GradientButton extends Button
{
	public GradientButton(Context context)
	{
		super(context);
	}

	public GradientButton(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged(w, h, oldw, oldh);
		getPaint().setShader(new LinearGradient(0, 0, 0, h, getResources().getColor(R.color.gold),
				getResources().getColor(R.color.dark_gold), Shader.TileMode.CLAMP));
	}
}
