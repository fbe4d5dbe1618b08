/*
 * Draws the scanning overlay from CameraManager's framing rect: a mask around it, then either the
 * result bitmap scaled into it or a border and a laser line. saomiao_xian moves the laser and
 * reposts itself every 20 ms. drawViewfinder and drawResultBitmap switch between the two states
 * and request a redraw.
 */
package com.Zxing.Demo.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.Zxing.Demo.camera.CameraManager;
import com.garteno.wanyuehui.R;

/**
 * 取景框：框外半透明遮罩，框线，上下移动的扫描线；扫描成功后在框内显示识别到的图像。
 * 扫描线由 saomiao_xian 在 set_handler 给的 Handler 上循环 post 驱动（只 post Runnable，不发 Message）。
 */
public final class ViewfinderView extends View {

	private static final long ANIMATION_DELAY = 20L;

	private final Paint paint = new Paint();
	private final int maskColor;
	private final int resultColor;
	private final int frameColor;
	private final int laserColor;
	private final int lineWidth;
	private Bitmap resultBitmap;
	private Handler handler;
	// 扫描线在框内的位置（从框顶算起的像素）
	private int laserOffset;

	/** 扫描线动画：每次下移一段，到底后回到顶部 */
	public Runnable saomiao_xian = new Runnable() {
		@Override
		public void run() {
			Rect frame = CameraManager.get().getFramingRect();
			if (resultBitmap == null) {
				// Step is one percent of the frame height, at least 1 px; a 648 px frame moves 6
				// px per tick and wraps to 0 once the line would reach the bottom border.
				laserOffset += Math.max(1, frame.height() / 100);
				if (laserOffset >= frame.height() - lineWidth) {
					laserOffset = 0;
				}
				invalidate();
			}
			// Reposts even while a result is shown, only skipping the move and redraw; set_handler
			// must have run first so handler is not null.
			handler.postDelayed(this, ANIMATION_DELAY);
		}
	};

	public ViewfinderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		maskColor = getResources().getColor(R.color.viewfinder_mask);
		resultColor = getResources().getColor(R.color.result_view);
		frameColor = getResources().getColor(R.color.viewfinder_frame);
		laserColor = getResources().getColor(R.color.viewfinder_laser);
		// At least 2 px: density 3 gives 6 px, while density 0.75 gives 1 and is raised to 2.
		lineWidth = Math.max(2, (int) (2 * getResources().getDisplayMetrics().density));
	}

	public void set_handler(Handler handler) {
		this.handler = handler;
		handler.post(saomiao_xian);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Rect frame = CameraManager.get().getFramingRect();
		int width = getWidth();
		int height = getHeight();

		// 框外遮罩
		paint.setColor(resultBitmap != null ? resultColor : maskColor);
		// Four bands cover everything outside the frame: full-width top and bottom, with left and
		// right pieces between them.
		canvas.drawRect(0, 0, width, frame.top, paint);
		canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
		canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
		canvas.drawRect(0, frame.bottom, width, height, paint);

		if (resultBitmap != null) {
			// A null source rect scales the whole bitmap into the frame.
			canvas.drawBitmap(resultBitmap, null, frame, paint);
			return;
		}
		// 框线
		paint.setColor(frameColor);
		canvas.drawRect(frame.left, frame.top, frame.right, frame.top + lineWidth, paint);
		canvas.drawRect(frame.left, frame.top, frame.left + lineWidth, frame.bottom, paint);
		canvas.drawRect(frame.right - lineWidth, frame.top, frame.right, frame.bottom, paint);
		canvas.drawRect(frame.left, frame.bottom - lineWidth, frame.right, frame.bottom, paint);
		// 扫描线
		paint.setColor(laserColor);
		int y = frame.top + laserOffset;
		// Inset by lineWidth so the laser stays inside the side borders.
		canvas.drawRect(frame.left + lineWidth, y, frame.right - lineWidth, y + lineWidth, paint);
	}

	/** 回到扫描状态（去掉上次的结果图） */
	public void drawViewfinder() {
		resultBitmap = null;
		invalidate();
	}

	/** 在框内显示扫描到的图像 */
	public void drawResultBitmap(Bitmap barcode) {
		resultBitmap = barcode;
		invalidate();
	}
}
