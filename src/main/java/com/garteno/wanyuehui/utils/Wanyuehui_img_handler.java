/*
 * Stretches a bitmap to exactly the given pixel size with filtering, so the aspect ratio is not
 * kept.
 */
package com.garteno.wanyuehui.utils;

import android.graphics.Bitmap;

/**
 * 图片处理
 */
public class Wanyuehui_img_handler {

	/** 把图片缩放到指定的宽高（像素） */
	public static Bitmap scaleImg(Bitmap bitmap, int width, int height) {
		return Bitmap.createScaledBitmap(bitmap, width, height, true);
	}
}
