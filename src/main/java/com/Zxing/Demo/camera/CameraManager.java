/*
 * Wraps a single process-wide android.hardware.Camera: init stores the instance, openDriver opens
 * the camera and binds the preview surface, startPreview and stopPreview switch the preview, and
 * requestPreviewFrame hands one frame at a time to a Handler. The previewing flag guards every
 * preview call, so repeated start or stop calls do nothing, and closeDriver clears both the camera
 * and the flag. getFramingRect depends only on screen metrics, not on the camera.
 */
package com.Zxing.Demo.camera;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.List;

/**
 * 相机管理：打开/关闭相机，开始/停止预览，取一帧预览数据交给解码，提供取景框位置。
 */
public final class CameraManager {

	/**
	 * Singleton; null until init is called, so get returns null before that.
	 */
	private static CameraManager cameraManager;

	private final Context context;
	private Camera camera;
	private boolean previewing;
	private int previewWidth;
	private int previewHeight;

	private CameraManager(Context context) {
		this.context = context;
	}

	public static void init(Context context) {
		Context app = context.getApplicationContext();
		// Replaced only when the application context differs, so repeated init calls keep the same
		// instance and its open camera.
		if (cameraManager == null || cameraManager.context != app) {
			cameraManager = new CameraManager(app);
		}
	}

	public static CameraManager get() {
		return cameraManager;
	}

	/** 打开相机并绑定预览界面；已打开时不再打开 */
	public void openDriver(SurfaceHolder holder) throws IOException {
		if (camera != null) {
			return;
		}
		// Camera.open returns null when the device has no back-facing camera; that case surfaces
		// to the caller as IOException.
		camera = Camera.open();
		if (camera == null) {
			throw new IOException("no camera");
		}
		camera.setPreviewDisplay(holder);
		Camera.Parameters parameters = camera.getParameters();
		List<String> focusModes = parameters.getSupportedFocusModes();
		if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
			parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
			camera.setParameters(parameters);
		}
		// Read after the focus change so the stored size matches the applied parameters; frames
		// keep this unrotated size even when the display is turned.
		Camera.Size size = parameters.getPreviewSize();
		previewWidth = size.width;
		previewHeight = size.height;
		// 竖屏时预览画面转 90 度
		if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			camera.setDisplayOrientation(90);
		}
	}

	/** 关闭相机；未打开时什么也不做 */
	public void closeDriver() {
		if (camera != null) {
			camera.release();
			camera = null;
			previewing = false;
		}
	}

	public void startPreview() {
		if (camera != null && !previewing) {
			camera.startPreview();
			previewing = true;
		}
	}

	public void stopPreview() {
		if (camera != null && previewing) {
			// Clearing the one-shot callback drops a pending frame request, so no frame is sent
			// after stopping.
			camera.setOneShotPreviewCallback(null);
			camera.stopPreview();
			previewing = false;
		}
	}

	/** 取下一帧预览：发给 handler 的 message，arg1/arg2 为宽高，obj 为 YUV 数据 */
	public void requestPreviewFrame(final Handler handler, final int message) {
		if (camera != null && previewing) {
			// One-shot: each call yields at most one frame, so the receiver must request again to
			// get the next.
			camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
				@Override
				public void onPreviewFrame(byte[] data, Camera c) {
					handler.obtainMessage(message, previewWidth, previewHeight, data).sendToTarget();
				}
			});
		}
	}

	/** 取景框：屏幕居中，边长为屏幕短边的 3/5 */
	public Rect getFramingRect() {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		// E.g. a 1080x1920 screen gives side 648, left 216 and top 636, so the rect is 216,636 to
		// 864,1284.
		int side = Math.min(dm.widthPixels, dm.heightPixels) * 3 / 5;
		int left = (dm.widthPixels - side) / 2;
		int top = (dm.heightPixels - side) / 2;
		return new Rect(left, top, left + side, top + side);
	}
}
