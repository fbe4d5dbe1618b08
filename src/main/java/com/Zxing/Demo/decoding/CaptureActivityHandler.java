/*
 * Runs one scan cycle on the UI thread: the constructor starts a decode thread and the preview,
 * then requests the first frame. Each decode_failed asks for another frame, while decode_succeeded
 * stops the loop and passes the result to the activity. quitSynchronously ends the cycle, and a
 * new handler is needed to scan again.
 */
package com.Zxing.Demo.decoding;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.Zxing.Demo.CaptureActivity;
import com.Zxing.Demo.camera.CameraManager;
import com.garteno.wanyuehui.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.util.Vector;

/**
 * 扫描流程：开始预览，逐帧交给解码线程；解不出取下一帧，解出后交给 CaptureActivity.handleDecode 并停下，
 * 直到重新创建本 handler（CaptureActivity.reInit / onResume）。
 */
public final class CaptureActivityHandler extends Handler {

	private final CaptureActivity activity;
	private final HandlerThread decodeThread;
	private final DecodeHandler decodeHandler;
	/**
	 * Cleared on success or quit; handleMessage then ignores any late result.
	 */
	private boolean scanning;

	public CaptureActivityHandler(CaptureActivity activity, Vector<BarcodeFormat> decodeFormats,
			String characterSet) {
		this.activity = activity;
		decodeThread = new HandlerThread("decode");
		decodeThread.start();
		decodeHandler = new DecodeHandler(decodeThread.getLooper(), this, decodeFormats, characterSet);
		scanning = true;
		CameraManager.get().startPreview();
		activity.drawViewfinder();
		CameraManager.get().requestPreviewFrame(decodeHandler, R.id.decode);
	}

	@Override
	public void handleMessage(Message message) {
		if (!scanning) {
			return;
		}
		if (message.what == R.id.decode_succeeded) {
			scanning = false;
			Bitmap barcode = message.getData().getParcelable(DecodeHandler.BARCODE_BITMAP);
			activity.handleDecode((Result) message.obj, barcode);
		} else if (message.what == R.id.decode_failed) {
			CameraManager.get().requestPreviewFrame(decodeHandler, R.id.decode);
		}
	}

	/** 停止解码和预览，等解码线程结束后返回 */
	public void quitSynchronously() {
		// Preview stops before the thread quits so no new frame is queued to it; join waits at
		// most 500 ms.
		scanning = false;
		CameraManager.get().stopPreview();
		decodeThread.quit();
		try {
			decodeThread.join(500L);
		} catch (InterruptedException e) {
		}
		// Drops results the decode thread already posted here before it quit.
		removeMessages(R.id.decode_succeeded);
		removeMessages(R.id.decode_failed);
	}
}
