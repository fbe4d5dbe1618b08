/*
 * Picks one of three jobs in onCreate from its extras, does it without a UI of its own and
 * finishes with a result. Scanning the stored bitmap and encoding text complete at once; picking
 * an image waits for onActivityResult, after which loadBitmap, decode and returnScan run in turn.
 * The generated QR bitmap travels back through MyApplication's static field, not through the
 * Intent.
 */
package com.garteno.wanyuehui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;

import com.garteno.wanyuehui.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

/**
 * 二维码图片处理（CaptureActivity 用）：
 * "bar_scan"="yes"：识别 MyApplication.get_bar_bitmap() 中的二维码；
 * "create_bar_content"：由文字生成二维码图片，放入 MyApplication.set_bar_bitmap()；
 * 其余：让用户从本地相册选一张图片并识别。
 * 返回 Intent：识别成功 "code"="1"、"scan_result"=文字；生成成功 "code"="1"；失败 "code"="0"。
 * 用户取消选图时不带数据返回。
 */
public class Wyh_take_erweima_from_local_pic extends Activity {

	private static final int PICK_IMAGE = 1;
	// 选取的图片缩到长边不超过此值再识别
	private static final int MAX_DECODE_SIZE = 1024;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle extras = getIntent().getExtras();
		// bar_scan is checked first, so it wins when both extras are present.
		if (extras != null && "yes".equals(extras.getString("bar_scan"))) {
			returnScan(decode(MyApplication.get_bar_bitmap()));
		} else if (extras != null && extras.getString("create_bar_content") != null) {
			returnCreate(extras.getString("create_bar_content"));
		} else if (savedInstanceState == null) {
			Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
			pick.setType("image/*");
			startActivityForResult(Intent.createChooser(pick, getString(R.string.local_photo)), PICK_IMAGE);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode != PICK_IMAGE) {
			return;
		}
		// Cancelled or empty picks finish without calling setResult, so the caller gets
		// RESULT_CANCELED and no data.
		if (resultCode != RESULT_OK || data == null || data.getData() == null) {
			finish();
			return;
		}
		returnScan(decode(loadBitmap(data.getData())));
	}

	private void returnScan(String text) {
		Intent result = new Intent();
		if (text != null) {
			result.putExtra("code", "1");
			result.putExtra("scan_result", text);
			setResult(RESULT_OK, result);
		} else {
			result.putExtra("code", "0");
			setResult(RESULT_CANCELED, result);
		}
		finish();
	}

	private void returnCreate(String content) {
		Intent result = new Intent();
		Bitmap bitmap = encode(content);
		if (bitmap != null) {
			MyApplication.set_bar_bitmap(bitmap);
			result.putExtra("code", "1");
			setResult(RESULT_OK, result);
		} else {
			result.putExtra("code", "0");
			setResult(RESULT_CANCELED, result);
		}
		finish();
	}

	/** 读入选取的图片，按比例缩小；读不出返回 null */
	private Bitmap loadBitmap(Uri uri) {
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			InputStream in = getContentResolver().openInputStream(uri);
			// The bounds-only pass fills outWidth and outHeight without allocating pixels; this
			// stream is spent, so a second one is opened for the real decode.
			BitmapFactory.decodeStream(in, null, options);
			in.close();
			int sample = 1;
			// Doubles until the long side fits: 4000x3000 tries 1, 2, then 4, giving about
			// 1000x750.
			while (Math.max(options.outWidth, options.outHeight) / sample > MAX_DECODE_SIZE) {
				sample *= 2;
			}
			options = new BitmapFactory.Options();
			options.inSampleSize = sample;
			in = getContentResolver().openInputStream(uri);
			// Null when the data is not a decodable image, which decode turns into a code "0"
			// result.
			Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
			in.close();
			return bitmap;
		} catch (IOException e) {
			return null;
		}
	}

	/** 识别图片中的条码，返回其文字；识别不出返回 null */
	private String decode(Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int[] pixels = new int[width * height];
		// Copies ARGB pixels row by row with stride equal to width, the layout RGBLuminanceSource
		// expects.
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		Hashtable<DecodeHintType, Object> hints = new Hashtable<DecodeHintType, Object>();
		hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
		hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
		try {
			return new MultiFormatReader().decode(
					new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))),
					hints).getText();
		} catch (NotFoundException e) {
			return null;
		}
	}

	/** 生成二维码图片，边长为屏宽的 3/4 */
	private Bitmap encode(String content) {
		// E.g. a 1080 px wide screen gives an 810x810 code.
		int size = getResources().getDisplayMetrics().widthPixels * 3 / 4;
		Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
		hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
		try {
			BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
			int width = matrix.getWidth();
			int height = matrix.getHeight();
			int[] pixels = new int[width * height];
			for (int y = 0; y < height; y++) {
				for (int x = 0; x < width; x++) {
					// Set modules become black and all others white.
					pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
				}
			}
			return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
		} catch (WriterException e) {
			return null;
		}
	}
}
