/*
 * Decodes preview frames on the looper it is given (the decode thread), reusing one
 * MultiFormatReader whose hints are fixed in the constructor. Each R.id.decode message carries the
 * YUV bytes with width and height in arg1 and arg2. The outcome goes back to captureHandler as
 * decode_succeeded, with the Result and a thumbnail, or as decode_failed.
 */
package com.Zxing.Demo.decoding;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.garteno.wanyuehui.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Hashtable;
import java.util.Vector;

/**
 * 在解码线程上解一帧预览数据，结果发回 CaptureActivityHandler（decode_succeeded / decode_failed）。
 */
final class DecodeHandler extends Handler {

	static final String BARCODE_BITMAP = "barcode_bitmap";

	private final Handler captureHandler;
	private final MultiFormatReader reader = new MultiFormatReader();

	DecodeHandler(Looper looper, Handler captureHandler, Vector<BarcodeFormat> decodeFormats,
			String characterSet) {
		super(looper);
		this.captureHandler = captureHandler;
		Hashtable<DecodeHintType, Object> hints = new Hashtable<DecodeHintType, Object>();
		// 未指定格式时识别全部格式
		if (decodeFormats != null && !decodeFormats.isEmpty()) {
			hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
		}
		if (characterSet != null) {
			hints.put(DecodeHintType.CHARACTER_SET, characterSet);
		}
		// Hints are set once here, so every frame decoded by this handler uses the same formats
		// and character set.
		reader.setHints(hints);
	}

	@Override
	public void handleMessage(Message message) {
		if (message.what == R.id.decode) {
			decode((byte[]) message.obj, message.arg1, message.arg2);
		}
	}

	private void decode(byte[] data, int width, int height) {
		// Only the luminance plane of the frame is read, cropped to the whole frame.
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0,
				width, height, false);
		try {
			// decodeWithState uses the hints set in the constructor instead of taking them per
			// call.
			Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
			Message message = Message.obtain(captureHandler, R.id.decode_succeeded, result);
			Bundle bundle = new Bundle();
			// The thumbnail goes in the message Bundle under BARCODE_BITMAP, the key
			// CaptureActivityHandler reads.
			bundle.putParcelable(BARCODE_BITMAP, Bitmap.createBitmap(source.renderThumbnail(),
					source.getThumbnailWidth(), source.getThumbnailHeight(), Bitmap.Config.ARGB_8888));
			message.setData(bundle);
			message.sendToTarget();
		} catch (ReaderException e) {
			Message.obtain(captureHandler, R.id.decode_failed).sendToTarget();
		} finally {
			// Runs on success and failure alike so no reader state carries over to the next frame.
			reader.reset();
		}
	}
}
