/*
 * Runs a camera barcode scanner screen and routes codes read from a picked picture to the matching
 * app screen. The camera starts once both a resume has happened and the preview surface exists:
 * onResume and surfaceCreated both call initCamera, which opens CameraManager and builds a
 * CaptureActivityHandler that reports decodes to handleDecode. The gallery button starts a
 * picture-scanning activity for a result, and onActivityResult branches on the returned text.
 * Links open in a browser after confirmation, and known prefixes start network requests whose
 * replies come back to mHandler, which opens the login, exchange or facility screen. Every error
 * or cancel path calls reInit, which runs onPause then onResume to restart the camera.
 */
package com.Zxing.Demo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.Zxing.Demo.camera.CameraManager;
import com.Zxing.Demo.decoding.CaptureActivityHandler;
import com.Zxing.Demo.decoding.InactivityTimer;
import com.Zxing.Demo.view.ViewfinderView;
import com.garteno.wanyuehui.R;
import com.garteno.wanyuehui.activity.BaseActivity;
import com.garteno.wanyuehui.activity.FacilityDesc;
import com.garteno.wanyuehui.activity.MyApplication;
import com.garteno.wanyuehui.activity.Wyh_exchange;
import com.garteno.wanyuehui.activity.Wyh_huiyuan_login_to_do;
import com.garteno.wanyuehui.activity.Wyh_qr_exchange_code;
import com.garteno.wanyuehui.activity.Wyh_take_erweima_from_local_pic;
import com.garteno.wanyuehui.activity._BaseActivity;
import com.garteno.wanyuehui.net_util.Wanyuehui_netTash_api;
import com.garteno.wanyuehui.utils.Wanyuehui_simple_setting;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import org.json.JSONException;
import org.json.JSONObject;

public class CaptureActivity extends Activity implements SurfaceHolder.Callback,
		View.OnClickListener {

	/**
	 * Vibration length in milliseconds, passed to Vibrator.vibrate after each camera decode.
	 */
	private static final long VIBRATE_DURATION = 200L;

	/**
	 * Left and right channel volume for the beep, on MediaPlayer's 0.0 to 1.0 scale.
	 */
	private static final float BEEP_VOLUME = 0.10f;

	// 闪光灯开启状态
	private boolean light = false;

	/**
	 * Built in initCamera only after the camera driver opens and only while null; onPause quits it
	 * and nulls it so the next resume creates a fresh one.
	 */
	private CaptureActivityHandler handler;

	private ViewfinderView viewfinderView;

	/**
	 * Set by surfaceCreated and cleared by surfaceDestroyed; onResume uses it to choose between
	 * opening the camera now and waiting for the surface callback.
	 */
	private boolean hasSurface;

	/**
	 * Handed to each new CaptureActivityHandler; onResume resets it to null after initCamera has
	 * used it.
	 */
	private Vector<BarcodeFormat> decodeFormats;

	/**
	 * Character set handed to CaptureActivityHandler for decoding text.
	 */
	private String characterSet = "UTF-8";
	private InactivityTimer inactivityTimer;

	/**
	 * Created once by initBeepSound and released in onDestroy; null if the beep resource failed to
	 * load.
	 */
	private MediaPlayer mediaPlayer;
	private boolean playBeep;
	private boolean vibrate;

	private TextView txtResult;

	private Button ok_button;

	private Button cancle;

	private Button input;

	private Button record;

	// 关闭扫描页面，发送异常报告广播
	public String ACTION_NAME = "com.broadcast";

	/**
	 * Assigned by mHandler's what == 66 branch, so the login dialog's listener can read the list
	 * after the handler has returned.
	 */
	ArrayList<Map<String, Object>> giftList = new ArrayList<Map<String, Object>>();
	// 扫描出来的信息
	private String codeString;
	
	
	//调用相机对象
	private Camera m_Camera;
	
	/**
	 * Request code for the picture-scanning activity; onActivityResult matches on it.
	 */
	private final static int Scan_bar = 3;
	/**
	 * Request code for QR generation; its result is shown in the popup window.
	 */
	private final static int Create_bar = 4;
	
	//二维码图片view
	private ImageView qr_code_img;
	
	/**
	 * Opens the picture-scanning activity through onClick.
	 */
	private Button bendixiangce;
	
	
	
	/**
	 * The beep and vibration settings are refreshed here on every resume, including resumes forced
	 * by reInit; nothing runs if the layout has no preview view.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// 友盟
		if (MyApplication.hasYoumen) {
			MobclickAgent.onResume(this);
		}
		SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
		if(surfaceView != null){
			SurfaceHolder surfaceHolder = surfaceView.getHolder();
			// On the first resume the surface does not exist yet, so this registers the callback
			// and surfaceCreated opens the camera later.
			if (hasSurface) {
				initCamera(surfaceHolder);
			} else {
				surfaceHolder.addCallback(this);
				// Push buffers were required for camera preview on early Android versions; newer
				// versions ignore this call.
				surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
			}
			decodeFormats = null;
			playBeep = true;
			AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
			// Silent and vibrate ringer modes turn the beep off; vibration stays on.
			if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
				playBeep = false;
			}
			initBeepSound();
			vibrate = true;
		}
	}

	// 暂停二维码扫描
	@Override
	protected void onPause() {
		// Stops the decode thread before closing the camera, so no decode runs on a closed driver;
		// reInit also calls this directly.
		super.onPause();
		// 友盟
		if (MyApplication.hasYoumen) {
			MobclickAgent.onPause(this);
		}
		if (handler != null) {
			handler.quitSynchronously();
			handler = null;
		}
		System.out.println("暂停");
		CameraManager.get().closeDriver();
	}

	@Override
	protected void onDestroy() {
		// Sends the last decoded text, "FORMAT:text" or null if nothing was decoded, as extra
		// "errordialog" on ACTION_NAME.
		inactivityTimer.shutdown();
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		light = false;
		Intent intent = new Intent(ACTION_NAME);
		intent.putExtra("errordialog", codeString);
		sendBroadcast(intent);
		// The viewfinder was given mHandler in initUI, so its pending saomiao_xian runnable is
		// removed here and cannot run after destruction.
		mHandler.removeCallbacks(viewfinderView.saomiao_xian);
		super.onDestroy();
	}

	/**
	 * If the driver fails to open with an IOException or RuntimeException, the method returns
	 * without a handler and nothing is decoded until the next resume.
	 */
	private void initCamera(SurfaceHolder surfaceHolder) {
		try {
			CameraManager.get().openDriver(surfaceHolder);
		} catch (IOException ioe) {
			return;
		} catch (RuntimeException e) {
			return;
		}

		// The null check keeps a second resume or surface callback from starting a second decode
		// handler.
		if (handler == null) {
			handler = new CaptureActivityHandler(this, decodeFormats,
					characterSet);
		}
	}

	/**
	 * Size changes are ignored; the camera is opened once per surface in surfaceCreated.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// The flag makes sure the camera is opened only once per created surface.
		if (!hasSurface) {
			hasSurface = true;
			initCamera(holder);
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		hasSurface = false;
	}

	public ViewfinderView getViewfinderView() {
		return viewfinderView;
	}

	/**
	 * Returns null while paused or when the camera failed to open.
	 */
	public Handler getHandler() {
		return handler;
	}

	public void drawViewfinder() {
		viewfinderView.drawViewfinder();
	}

	/**
	 * Handler scan result
	 * 
	 * @param result
	 * @param barcode
	 *            扫描二维码 扫描出barcode
	 */
	public void handleDecode(Result result, Bitmap barcode) {
		// Called for each camera decode. It resets the inactivity timer, freezes the decoded frame
		// on the viewfinder and beeps or vibrates.
		inactivityTimer.onActivity();
		viewfinderView.drawResultBitmap(barcode);
		playBeepSoundAndVibrate();
		System.out.println("二维码" + result.getBarcodeFormat().toString() + ":"
				+ result.getText());
		// Stores the format and text joined by a colon, for example a QR code reading "abc" gives
		// "QR_CODE:abc", and onDestroy broadcasts this value.
		codeString = result.getBarcodeFormat().toString() + ":"
				+ result.getText();
	}

	/**
	 * Builds the player only when a beep is wanted and none exists yet; on an IOException the
	 * player is discarded and later decodes only vibrate.
	 */
	private void initBeepSound() {
		if (playBeep && mediaPlayer == null) {
			// Play the beep on the music stream.
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setOnCompletionListener(beepListener);

			AssetFileDescriptor file = getResources().openRawResourceFd(
					R.raw.beep);
			try {
				mediaPlayer.setDataSource(file.getFileDescriptor(),
						file.getStartOffset(), file.getLength());
				file.close();
				mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
				mediaPlayer.prepare();
			} catch (IOException e) {
				mediaPlayer = null;
			}
		}
	}

	/**
	 * Plays the prepared beep when allowed, then vibrates for VIBRATE_DURATION when vibrate is
	 * set.
	 */
	private void playBeepSoundAndVibrate() {
		if (playBeep && mediaPlayer != null) {
			mediaPlayer.start();
		}
		if (vibrate) {
			Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
			vibrator.vibrate(VIBRATE_DURATION);
		}
	}

	/**
	 * When the beep has finished playing, rewind to queue up another one.
	 */
	private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
		@Override
		public void onCompletion(MediaPlayer mediaPlayer) {
			// Rewinding keeps the player prepared, so the next decode can call start again without
			// preparing it anew.
			mediaPlayer.seekTo(0);
		}
	};

	/**
	 * Back finishes the screen and Menu goes to the default handling. Every other key is reported
	 * as handled.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// 点击返回键
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			finish();

		} else if (event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}

	/**
	 * Set to this activity in onCreate; dialogs, toasts and mHandler use it as their context.
	 */
	private Activity mActivity;
	/**
	 * Created lazily by popAwindow_home_page_mrg_check; the popup's OK button dismisses it and
	 * nulls it so the next popup is inflated with a new bitmap.
	 */
	private PopupWindow mgr_check_window = null;
	
	// 二维码图片弹出窗口的 View
	private View mgr_winview_windowView;

	private RelativeLayout saomiaokuang_LinearLayout;

	/**
	 * The layout must supply the preview, viewfinder, gallery button, top bar buttons and
	 * RelativeLayout1 that later code looks up.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.scancode_layout);

		mActivity = CaptureActivity.this;
		// 初始化顶部导航条
		String languString = new Wanyuehui_simple_setting(mActivity)
				.wd_get_lang_sel();
		if (!"zh".equals(languString)) {
			TextView name_tv = (TextView) findViewById(R.id.top_name_tv);
		}
		initUI();
	}

	public void initUI() {
		// CameraManager must be initialised here before onResume calls openDriver.
		CameraManager.init(mActivity);
		viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
		
		// The viewfinder posts its scan-line runnable to mHandler; onDestroy removes it again.
		viewfinderView.set_handler(mHandler);
		
		bendixiangce = (Button) findViewById(R.id.bendixiangce);
		bendixiangce.setOnClickListener(this);
		
		
		hasSurface = false;
		inactivityTimer = new InactivityTimer(this);
		
		//顶部导航条
				findViewById(R.id.top_left_btn).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						CaptureActivity.this.finish();
					}
				});
				findViewById(R.id.top_right_btn).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(mActivity,Wyh_qr_exchange_code.class);
						CaptureActivity.this.startActivity(intent);
					}
				});
	}

	/**
	 * Routes the gallery button to the picture scanner and the popup's OK button to dismissing the
	 * QR image window.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_left_btn:
			finish();
			break;
		case R.id.top_right_btn:
			finish();
			break;
		//本地相册二维码识别
		case R.id.bendixiangce:
			Scan_QrCode_from_local_file();
			break;
			
		// 二维码图片弹出窗口上的确定按钮
		case R.id.ok_button:
			if (mgr_check_window != null) {
				mgr_check_window.dismiss();
				mgr_check_window = null;
			}
			break;
		}
	}
	
	//使用传入的图片
	private void Scan_QrCode_by_Bitmap(Bitmap bar_bitmap){
		// A null bitmap does nothing. The bitmap goes through MyApplication instead of the intent,
		// and "bar_scan" = "yes" tells the picker to scan it; the result comes back under
		// Scan_bar.
		if(bar_bitmap != null){
			Intent nIntent = null;
			nIntent = new Intent();
			nIntent.setClass(CaptureActivity.this, Wyh_take_erweima_from_local_pic.class);
			Bundle bundle = new Bundle();
			
			// bar_scan : 扫描二维码图片
			bundle.putString("bar_scan", "yes");
			MyApplication.set_bar_bitmap(bar_bitmap);
			nIntent.putExtras(bundle);
			startActivityForResult(nIntent, Scan_bar);
			// Build.VERSION.SDK is the API level as a string; overridePendingTransition exists
			// from level 5, and (0, 0) turns off the transition animation.
			int sdkVersion = Integer.valueOf(android.os.Build.VERSION.SDK);
			if (sdkVersion >= 5) {
				CaptureActivity.this.overridePendingTransition(0, 0);
			}
		}
	}
	
	/**
	 * Sends an empty bundle, with neither "bar_scan" nor "create_bar_content", and reads the
	 * outcome under Scan_bar.
	 */
	private void  Scan_QrCode_from_local_file(){
			Intent nIntent = null;
			nIntent = new Intent();
			nIntent.setClass(CaptureActivity.this, Wyh_take_erweima_from_local_pic.class);
			Bundle bundle = new Bundle();
			nIntent.putExtras(bundle);
			startActivityForResult(nIntent, Scan_bar);
			int sdkVersion = Integer.valueOf(android.os.Build.VERSION.SDK);
			if (sdkVersion >= 5) {
				CaptureActivity.this.overridePendingTransition(0, 0);
			}
	}
	
	//生成本地二维码图片
	private void  Create_QrCode_by_content(String create_bar_content){
		// Null or empty content starts nothing; otherwise the text goes as "create_bar_content"
		// and the result comes back under Create_bar.
		if(create_bar_content != null && !create_bar_content.equals("")){
			Intent nIntent = null;
			nIntent = new Intent();
			nIntent.setClass(CaptureActivity.this, Wyh_take_erweima_from_local_pic.class);
			Bundle bundle = new Bundle();
			
			// create_bar_content : 要生成二维码的内容
			bundle.putString("create_bar_content", create_bar_content);
			nIntent.putExtras(bundle);
			startActivityForResult(nIntent, Create_bar);
			int sdkVersion = Integer.valueOf(android.os.Build.VERSION.SDK);
			if (sdkVersion >= 5) {
				CaptureActivity.this.overridePendingTransition(0, 0);
			}
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Both request codes treat a null data intent as nothing returned, and read a "code" extra
		// whose value "1" means success.
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			//扫描本地二维码
			case Scan_bar:
				if (data == null) {
					break;
				}
				Bundle extras = data.getExtras();
				// Any "code" other than "1", including a missing one, ends in the qr_code_error
				// toast without restarting the camera.
				String type = extras.getString("code");
				Log.i("二维码结果", type+"");
				if (type != null && type.equals("1")) {
					String code = extras.getString("scan_result");
					// 判断二维码为什么
					Intent intent = new Intent();
					if ("QR_CODE".equals(type)) {
						intent.putExtra("type", "qrcode");
					} else {
						intent.putExtra("type", "barcode");
					}
					// The scheme is checked on the trimmed text. The confirm button opens the link
					// as a browsable VIEW intent, and close restarts scanning.
					if (code != null && (code.trim().startsWith("http://") || code.trim().startsWith("https://"))) {
						// 询问是否打开扫描出的网址
						AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
						builder.setCancelable(false);
						builder.setTitle(mActivity.getResources()
								.getString(R.string.if_open_link));
						builder.setNegativeButton(mActivity.getResources()
								.getString(R.string.confirm2), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								Intent intent = new Intent();
								intent.setAction("android.intent.action.VIEW");
								intent.addCategory(Intent.CATEGORY_BROWSABLE);
								Uri content_url = Uri.parse(code);
								intent.setData(content_url);
								startActivity(intent);
							}
						});
						builder.setPositiveButton(mActivity.getResources()
								.getString(R.string.close), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								reInit();
							}
						});
						builder.show();
					} else {
						// The id is everything after the prefix; "WANDAGIFT:123" gives "123". Each
						// request replies to mHandler, which handles gift lists as what 57,
						// facility lists as 58 and exchange-code info as 66.
						if (code.startsWith("2DCODE:")) {
							// 交换礼品：先取兑换码的礼品（codeInfo），到后在 mHandler（66）里登录或兑换
							String id = code.substring("2DCODE:".length(), code.length());
							Wanyuehui_netTash_api.Wanyuehui_scanfacilityList_2dcode(id, mActivity, mHandler, true);

						} else if (code.startsWith("WANDAGIFT:")) {
							// 得到礼品数据
							String id = code.substring("WANDAGIFT:".length(), code.length());
							Wanyuehui_netTash_api.Wanyuehui_scangiftInfo(mActivity, mHandler, true, id);
						} else if (code.startsWith("WANDAHOTEL:")) {
							String id = code.substring("WANDAHOTEL:".length(), code.length());
							Wanyuehui_netTash_api.Wanyuehui_scanfacilityList(MyApplication.LANGUAGE, id, mActivity, mHandler, true);
						} else {
							// Text with no known prefix gets a failure dialog that cannot be
							// cancelled; its button restarts scanning.
							AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
							builder.setCancelable(false);
							builder.setTitle(mActivity.getResources()
									.getString(R.string.qr_code_failure));
							builder.setPositiveButton(mActivity
									.getResources().getString(R.string.confirm2),
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											reInit();
										}
									});
							builder.show();
						}
					}
				} else {
					Toast.makeText(this, mActivity.getResources().getString(R.string.qr_code_error), Toast.LENGTH_LONG).show();
				}
			break;
			
			//生成本地二维码图片
			case Create_bar:
				if (data == null) {
					break;
				}
				Bundle create_extras = data.getExtras();
				String create_type = create_extras.getString("code");
				
				// On success the generated bitmap is fetched from MyApplication, where the
				// generating activity left it, and shown in the popup.
				if (create_type != null && create_type.equals("1")) {
					//code == 1 生成二维码图片成功
					Bitmap mQRcode_Bitmap = MyApplication.get_bar_bitmap();
					Toast.makeText(CaptureActivity.this, "生成二维码图案成功!!", Toast.LENGTH_SHORT).show();
					//弹出二维码图片界面
					popAwindow_home_page_mrg_check(findViewById(R.id.RelativeLayout1), mQRcode_Bitmap);
					
				}else{
					Toast.makeText(CaptureActivity.this, "生成二维码图案失败!!", Toast.LENGTH_SHORT).show();
				}
				break;
				
		}
	}
	
	/**
	 * 弹出显示二维码图片的窗口
	 * 
	 */
	private void popAwindow_home_page_mrg_check(View parent, Bitmap bitmap) {
		// An existing window is reused as it is, so the bitmap argument only takes effect when the
		// window is created. The size is three quarters of the screen: on a 1080 by 1920 screen
		// that is 810 by 1440.
		if (mgr_check_window == null) {
			LayoutInflater mgr_layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
			mgr_winview_windowView = mgr_layoutInflater.inflate(R.layout.wyh_qr_code_img_hint, null);
			
			qr_code_img = (ImageView) mgr_winview_windowView.findViewById(R.id.qr_code_img);
			qr_code_img.setImageBitmap(bitmap);
			
			ok_button = (Button) mgr_winview_windowView.findViewById(R.id.ok_button);
			ok_button.setOnClickListener(this);
			int width = MyApplication.get_screenWidth();
			int height = MyApplication.get_screenHeight();
			mgr_check_window = new PopupWindow(mgr_winview_windowView, width*3/4, height*3/4);
		}
		// A PopupWindow needs a non-null background to be dismissed by outside touches and the
		// back key; focusable gives it key input.
		mgr_check_window.setBackgroundDrawable(new BitmapDrawable());
		mgr_check_window.setFocusable(true);
		mgr_check_window.update();
		mgr_check_window.showAtLocation(parent, Gravity.CENTER_VERTICAL, 0, 0);
	}

	
	/**
	 * Created while the activity is constructed, so messages run on the main thread's looper. arg1
	 * carries the request status, what says which reply it is and obj carries the parsed list.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Every error status restarts scanning before the toast is shown. An unrecognised arg1
			// also restarts scanning. A SUCCESS message with a what other than 57, 58 or 66 does
			// nothing.
			if (msg.arg1 == BaseActivity.INTERNET_ERROR) {
				reInit();
				showToast(getResouceText(R.string.internet_error));
			} else if (msg.arg1 == BaseActivity.SERVICE_OUTTIME) {
				reInit();
				showToast(getResouceText(R.string.service_outtime));
			} else if (msg.arg1 == BaseActivity.SERVICE_ERROR) {
				reInit();
				showToast(getResouceText(R.string.service_error));
			} else if (msg.arg1 == BaseActivity.NO_AUTHORITY) {
				reInit();
				showToast(getResouceText(R.string.no_authority));
			} else if (msg.arg1 == BaseActivity.UNKNOW_ERROR) {
				reInit();
				showToast(getResouceText(R.string.unknow_error));
			} else if (msg.arg1 == _BaseActivity.DATA_ERROR) {
				reInit();
				showToast(getResouceText(R.string.data_error));
			} else if (msg.arg1 == BaseActivity.SUCCESS) {
				// 礼品请求成功
				if (msg.what == 57) {
					// This local list shadows the field; it is final so the login dialog's
					// listener can capture it.
					final ArrayList<Map<String, Object>> giftList = (ArrayList<Map<String, Object>>) msg.obj;
					if (giftList == null || giftList.size() == 0) {
						try {
							Toast.makeText(mActivity, mActivity.getResources().getString(R.string.gift_failure), Toast.LENGTH_LONG).show();
						} catch (Exception e) {
						} finally {
							reInit();
						}
					} else {
						MyApplication myApplication = (MyApplication) mActivity.getApplication();
						// With no signed-in user, the dialog's confirm button goes to the login
						// screen with the list and "finish" = "scan_gift", and cancel restarts
						// scanning. A signed-in user goes straight to the exchange screen.
						if (myApplication.getUser_2() == null) {

							AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
							builder.setCancelable(false);
							builder.setTitle(mActivity.getResources()
									.getString(R.string.login_first));
							builder.setNegativeButton(mActivity.getResources()
									.getString(R.string.confirm2),
									new DialogInterface.OnClickListener() {

										@Override
										public void onClick(DialogInterface dialog, int which) {
											Intent intent = new Intent();
											intent.setClass(mActivity, Wyh_huiyuan_login_to_do.class);
											intent.putExtra("list", giftList);
											intent.putExtra("type", "scan");
											intent.putExtra("finish", "scan_gift");
											intent.putExtra("giftype", "one");
											// A plain gift has no exchange code, so all six code
											// extras are sent as "".
											putCodeExtras(intent, null);
											mActivity.startActivity(intent);
											int sdkVersion = Integer.valueOf(android.os.Build.VERSION.SDK);
											if (sdkVersion >= 5) {
												mActivity.overridePendingTransition(0, 0);
											}
											mActivity.finish();
										}
									});
							builder.setPositiveButton(mActivity
									.getString(R.string.cancel),
									new DialogInterface.OnClickListener() {

										@Override
										public void onClick(DialogInterface dialog, int which) {
											reInit();
										}
									});
							builder.show();

						} else {
							Intent intent = new Intent();
							intent.setClass(mActivity, Wyh_exchange.class);
							intent.putExtra("list", giftList);
							intent.putExtra("type", "scan");
							intent.putExtra("giftype", "one");
							putCodeExtras(intent, null);
							mActivity.startActivity(intent);
							int sdkVersion = Integer.valueOf(android.os.Build.VERSION.SDK);
							if (sdkVersion >= 5) {
								mActivity.overridePendingTransition(0, 0);
							}
							mActivity.finish();
						}
					}
				}
				// 设施请求成功
				else if (msg.what == 58) {
					ArrayList<Map<String, Object>> descList = (ArrayList<Map<String, Object>>) msg.obj;
					if (descList == null || descList.size() == 0) {
						try {
							Toast.makeText(mActivity, mActivity.getResources().getString(R.string.facility_failure), Toast.LENGTH_LONG).show();
						} catch (Exception e) {
						} finally {
							reInit();
						}
					} else {
						// Only the first facility is shown. It is passed as a HashMap because
						// Intent.putExtra takes a Serializable.
						final HashMap<String, Object> descMap = (HashMap<String, Object>) descList.get(0);
						Intent nIntent = new Intent();
						nIntent.setClass(mActivity, FacilityDesc.class);
						nIntent.putExtra("hashmap", descMap);
						mActivity.startActivity(nIntent);
						int sdkVersion = Integer.valueOf(android.os.Build.VERSION.SDK);
						if (sdkVersion >= 5) {
							mActivity.overridePendingTransition(0, 0);
						}
						mActivity.finish();
					}
				}
				// 兑换码的礼品到达（codeInfo）
				else if (msg.what == 66) {
					// The reply's first entry is the exchange code; its "gifInfo" entry holds the
					// gifts it can be exchanged for, with giftype "more".
					final Map<String, Object> codeMap = ((ArrayList<Map<String, Object>>) msg.obj).get(0);
					giftList = (ArrayList<Map<String, Object>>) codeMap.get("gifInfo");
					Log.i("二维码giftlist", giftList+"");
					if (giftList.size() == 0) {
						try {
							Toast.makeText(mActivity, mActivity.getResources().getString(R.string.gift_failure), Toast.LENGTH_LONG).show();
						} catch (Exception e) {
						} finally {
							reInit();
						}
					} else {
						MyApplication myApplication = (MyApplication) mActivity.getApplication();
						if (myApplication.getUser_2() == null) {

							AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
							builder.setCancelable(false);
							builder.setTitle(mActivity.getResources()
									.getString(R.string.login_first));
							builder.setNegativeButton(mActivity
									.getResources().getString(R.string.confirm2),
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											Intent intent = new Intent();
											intent.setClass(mActivity, Wyh_huiyuan_login_to_do.class);
											intent.putExtra("list", giftList);
											intent.putExtra("type", "scan");
											intent.putExtra("giftype",
													"more");
											intent.putExtra("finish",
													"scan_gift");
											// Sends the exchange code's own fields, read from
											// codeMap, alongside the gift list.
											putCodeExtras(intent, codeMap);
											mActivity.startActivity(intent);
											int sdkVersion = Integer.valueOf(android.os.Build.VERSION.SDK);
											if (sdkVersion >= 5) {
												mActivity.overridePendingTransition(0, 0);
											}
											mActivity.finish();
										}
									});
							builder.setPositiveButton(mActivity
									.getString(R.string.cancel),
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											reInit();
										}
									});
							builder.show();
						} else {
							Intent intent2 = new Intent();
							intent2.setClass(mActivity, Wyh_exchange.class);
							intent2.putExtra("list", giftList);
							intent2.putExtra("type", "scan");
							intent2.putExtra("giftype", "more");
							putCodeExtras(intent2, codeMap);
							mActivity.startActivity(intent2);
							int sdkVersion = Integer.valueOf(android.os.Build.VERSION.SDK);
							if (sdkVersion >= 5) {
								mActivity.overridePendingTransition(0, 0);
							}
							mActivity.finish();
						}
					}
				}
			} else {
				reInit();
			}
		};
	};

	/**
	 * The extras Wyh_exchange sends with scan/exchangeGif: the exchange code's own (codeInfo), or ""
	 * for a gift code, which has none.
	 */
	private void putCodeExtras(Intent intent, Map<String, Object> codeMap) {
		// Each key is copied through getMapString, so a missing, null or non-String value becomes
		// "". For example, a codeMap with "id" = "42" and no "comments" gives id "42" and comments
		// "".
		for (String key : new String[] { "id", "codeStatus", "validTime", "endDateTime", "generate_time", "comments" }) {
			intent.putExtra(key, getMapString(codeMap, key));
		}
	}

	/**
	 * Shows a long toast centred on screen, ignoring any exception.
	 */
	protected void showToast(String text) {
		try {
			Toast toast = Toast.makeText(mActivity, text, Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		} catch (Exception e) {
		}
	}

	/**
	 * Returns "" instead of failing if the resource lookup throws.
	 */
	protected String getResouceText(int resourceId) {
		String s = "";
		try {
			s = mActivity.getResources().getText(resourceId).toString();
		} catch (Exception e) {
		}
		return s;
	}

	/**
	 * Returns the value only when it is a String. A missing key is logged under "mapKeyNull"; a
	 * present key with a null or non-String value gives "" without a log.
	 */
	protected String getMapString(Map<String, Object> map, String key) {
		if (map == null) {
			return "";
		}
		if (map.containsKey(key)) {
			Object obj = map.get(key);
			if (obj != null && obj instanceof String) {
				return obj.toString();
			}
		} else {
			Log.i("mapKeyNull", key);
		}
		return "";
	}

	/**
	 * org.json's isNull is true for both an absent key and an explicit JSON null, so either case
	 * returns null.
	 */
	public static String getString(JSONObject jo, String name) throws JSONException {
		if (!jo.isNull(name)) {
			return jo.getString(name);
		}
		Log.i("jsonNull", name);
		return null;
	}

	/**
	 * Returns -1 for an absent or null field, so a stored -1 looks the same as a missing value;
	 * non-numeric values still throw JSONException.
	 */
	public static int getInt(JSONObject jo, String name) throws JSONException {
		if (!jo.isNull(name)) {
			return jo.getInt(name);
		}
		Log.i("jsonNull", name);
		return -1;
	}

	/**
	 * Calls the lifecycle methods directly to stop decoding, close the camera and reopen it.
	 * Analytics pause and resume and the beep setup run again as part of this.
	 */
	public  void reInit() {
		onPause();
		onResume();
	}
}
