/*
 * Tests the QR scanner opened from the home page, under Robolectric with native graphics so that
 * real bitmaps can be drawn and decoded. A code reaches the scanner the way a user's album pick
 * would: pick encodes the text with ZXing's QRCodeWriter into a PNG file, runs the album picker
 * activity on it, and passes the picker's result back to the scanner. answer then waits for
 * whichever screen the decoded code and the server's reply start. history and issued compare the
 * screens with the exchange records the server holds for the logged-in member.
 */
package com.garteno.wanyuehui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.EditText;
import android.widget.ListView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.*;

import org.apache.http.message.BasicNameValuePair;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;

import com.Zxing.Demo.CaptureActivity;
import com.garteno.wanyuehui.activity.*;
import com.garteno.wanyuehui.model.User;
import com.garteno.wanyuehui.tools.HttpTools;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/** The QR scanner from the home tile: its screen, codes read from a picture and what follows, exchange codes. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanTest extends AppTestBase {
	/**
	 * The shadow of the beep player, captured by the create listener set in reset.
	 */
	private ShadowMediaPlayer beep;

	@Before
	public void reset() {
		// The expected texts are Chinese, so the language is set to zh before each test.
		MyApplication.LANGUAGE = "zh";
		// Robolectric's player plays a source once told its length; the beep is the only one here.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
		// Each player created replaces beep, so the field holds the last one made.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> beep = shadow);
	}

	@Test
	public void scanScreenOpensTheCameraViewfinderBeepAndButtons() throws Exception {
		ActivityController<CaptureActivity> screen = scanner();
		CaptureActivity scanner = screen.get();
		shows(scanner, "关闭 | 扫一扫 | 我的兑换码 | 本地相册");
		assertNotNull(scanner.getViewfinderView());
		// The beep is already prepared when the screen starts, before anything is scanned.
		assertEquals(ShadowMediaPlayer.State.PREPARED, beep.getState());
		SurfaceView preview = (SurfaceView) scanner.findViewById(R.id.preview_view);
		// The test calls the preview's surfaceCreated callbacks by hand in place of a real surface
		// appearing; this is what gives the scanner a decode handler.
		for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceCreated(preview.getHolder());
		}
		assertNotNull("camera open, frames go to the decoder", scanner.getHandler());
		screen.pause();
		// Pausing drops the handler, so no frames are decoded while the screen is not shown.
		assertNull(scanner.getHandler());
		// The top-right button opens the member's exchange codes, and the top-left button closes
		// the scanner.
		click(scanner.findViewById(R.id.top_right_btn));
		next(scanner, Wyh_qr_exchange_code.class);
		click(scanner.findViewById(R.id.top_left_btn));
		assertTrue(scanner.isFinishing());
	}

	@Test
	public void aLinkIsOpenedWhenTheUserAgreesAndAFacilityCodeOpensTheFacility() throws Exception {
		CaptureActivity scanner = scanner().get();
		pick(scanner, "https://www.example.com/offer");
		assertEquals("是否打开此链接？", dialogTitle());
		// A link is first put as a question; here the negative button is the one that opens it, as
		// an ACTION_VIEW on the scanned address.
		click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE));
		Intent web = shadowOf(scanner).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertEquals("https://www.example.com/offer", web.getDataString());

		pick(scanner, "WANDAHOTEL:H001R2");
		// The facility prefix opens the facility screen for the id after the colon.
		shows(answer(scanner, FacilityDesc.class), "全日餐厅 | 首页 | 可预订座位 | 早餐 | 06:30-10:30 自助早餐");
	}

	@Test
	public void aGiftCodeIsExchangedAndRecordedAgainstTheMember() throws Exception {
		// Logging in first lets the exchange be charged to this member.
		logIn("8888000011112222", "123456");
		CaptureActivity scanner = scanner().get();
		pick(scanner, "WANDAGIFT:SG01");
		Activity exchange = answer(scanner, Wyh_exchange.class);
		shows(exchange, "欢迎饮品 | 300 | 兑换数量 | 1");
		click(exchange.findViewById(R.id.im_add));
		// Each added unit adds the gift's 300 points, so 2 units show 600.
		shows(exchange, "600 | 兑换数量 | 2");
		click(exchange.findViewById(R.id.submit_duihuan_btn));
		// Two units issue two codes.
		issued(answer(exchange, Wyh_scan_exchange_detail.class), 2, "欢迎饮品");
	}

	@Test
	public void anExchangeCodeAsksForALoginThenExchangesItsGiftsOnce() throws Exception {
		CaptureActivity scanner = scanner().get();
		pick(scanner, "2DCODE:QR001");
		// Without a login the scanner asks first, and its negative button leads to the login
		// screen.
		waitUntil("the question", () -> "请先登录".equals(dialogTitle()));
		click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE));
		Wyh_huiyuan_login_to_do login = next(scanner, Wyh_huiyuan_login_to_do.class);
		((EditText) login.findViewById(R.id.wyh_login_account_et)).setText("8888000011112222");
		((EditText) login.findViewById(R.id.wyh_login_password_et)).setText("123456");
		ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
		// The login is sent by calling the button's handler directly with a null view.
		login.login_btn_onclick(null);
		Activity exchange = answer(login, Wyh_exchange.class);
		shows(exchange, "咖啡 | 400 | ￥38 | 客房升级 | 2500");
		shows(exchange, "大堂吧礼品，凭码领取。");
		click(exchange.findViewById(R.id.submit_duihuan_btn));
		// One exchange of this code issues three codes.
		issued(answer(exchange, Wyh_scan_exchange_detail.class), 3, "咖啡 Coffee");

		// A second scan of the used code still opens the exchange screen, but the server refuses
		// the exchange.
		pick(scanner = scanner().get(), "2DCODE:QR001"); // used now
		click(answer(scanner, Wyh_exchange.class).findViewById(R.id.submit_duihuan_btn));
		waitUntil("the refusal", () -> "兑换失败".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void exchangeCodesListedWithTheTimeLeft() throws Exception {
		logIn("8888000011112222", "123456");
		ArrayList<Map<String, Object>> codes = new ArrayList<Map<String, Object>>();
		codes.add(new HashMap<String, Object>(Map.of("sn", "EX00000011")));
		codes.add(new HashMap<String, Object>(Map.of("sn", "EX00000012")));
		String before = timeLeft();
		// The two codes reach the detail directly through the intent, with giftype more and no
		// scan.
		Activity detail = Robolectric.buildActivity(Wyh_scan_exchange_detail.class,
				new Intent().putExtra("giftype", "more").putExtra("list", codes)).setup().get();
		String shown = texts(detail);
		// The time left is computed both before and after the screen is built, so a minute that
		// turns over meanwhile still matches one of them.
		assertTrue(shown, shown.contains(before) || shown.contains(timeLeft()));
		shows(detail, "EX00000011 | EX00000012");

		CaptureActivity scanner = scanner().get();
		click(scanner.findViewById(R.id.top_right_btn));
		// The member's code list shows both codes.
		shows(next(scanner, Wyh_qr_exchange_code.class), "我的兑换码 | 首页 | EX00000011 | EX00000012");
	}

	@Test
	public void unknownCodesBlankPicturesAndTooFewPoints() throws Exception {
		CaptureActivity scanner = scanner().get();
		pick(scanner, "HELLO");
		// Text with no known prefix gets a dialog rather than a screen.
		assertEquals("无法识别此二维码", dialogTitle());
		pick(scanner, null);
		// A blank picture decodes to nothing, and the failure is reported by a toast.
		assertEquals("二维码识别失败", ShadowToast.getTextOfLatestToast());
		pick(scanner, "WANDAGIFT:NONE");
		// A known gift prefix with an id the server does not have is refused after the request.
		waitUntil("the failure", () -> "获取礼品信息失败".equals(ShadowToast.getTextOfLatestToast()));

		logIn("8888000033334444", "654321"); // 200 points; the drink costs 300
		pick(scanner, "WANDAGIFT:SG01");
		Activity exchange = answer(scanner, Wyh_exchange.class);
		click(exchange.findViewById(R.id.submit_duihuan_btn));
		assertEquals("您的积分不足", ShadowToast.getTextOfLatestToast());
		// The refusal records nothing in the member's exchange history.
		assertFalse(history(exchange).contains("欢迎饮品"));
	}

	private static ActivityController<CaptureActivity> scanner() throws Exception {
		// Builds the home page, clicks its scanner tile, checks that the started intent targets
		// CaptureActivity, and starts that activity with the same intent. The controller is
		// returned so a test can pause the scanner.
		Activity home = Robolectric.buildActivity(Wanyuehui_home_page.class).setup().get();
		click(home.findViewById(R.id.button4_linearLayout));
		Intent intent = shadowOf(home).getNextStartedActivity();
		assertEquals(CaptureActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(CaptureActivity.class, intent).setup();
	}

	/** The local-album button, then the user picks a picture holding the text as a QR code (a blank one for null). */
	private static void pick(CaptureActivity scanner, String text) throws Exception {
		click(scanner.findViewById(R.id.bendixiangce));
		Intent album = shadowOf(scanner).getNextStartedActivity();
		Activity picker = Robolectric.buildActivity(Wyh_take_erweima_from_local_pic.class, album).setup().get();
		// The matrix is 300 by 300 pixels, the same size as the picture.
		BitMatrix code = text == null ? null : new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
		int[] pixels = new int[300 * 300];
		for (int i = 0; i < pixels.length; i++) {
			// Row-major order: pixel i is column i % 300 and row i / 300, so i = 301 is (1, 1).
			// Set modules are black and everything else is white, so a null text gives an
			// all-white picture.
			pixels[i] = code != null && code.get(i % 300, i / 300) ? 0xFF000000 : 0xFFFFFFFF;
		}
		File file = File.createTempFile("picture", ".png");
		file.deleteOnExit();
		try (FileOutputStream out = new FileOutputStream(file)) {
			Bitmap.createBitmap(pixels, 300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// The picker's own request is answered with RESULT_OK and the file's Uri, and the picker's
		// result then goes to the scanner as the answer to its album intent.
		shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
		shadowOf(scanner).receiveResult(album, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
	}

	/** The screen the stand-in's answer opens. */
	private static <T extends Activity> T answer(Activity from, Class<T> screen) throws Exception {
		// Waits for an intent aimed at this class in particular. peek leaves the intent queued for
		// next to take.
		waitUntil(screen.getSimpleName(), () -> shadowOf(from).peekNextStartedActivity() != null
				&& shadowOf(from).peekNextStartedActivity().getComponent().getClassName().equals(screen.getName()));
		return next(from, screen);
	}

	/** The detail lists the issued codes, and the stand-in holds them against the member. */
	private static void issued(Activity detail, int count, String gift) throws Exception {
		ListView codes = (ListView) detail.findViewById(R.id.listView);
		// The list has one row per issued code.
		assertEquals(count, codes.getCount());
		String history = history(detail);
		assertTrue(history, history.contains(gift));
		for (int i = 0; i < count; i++) {
			// Each code's sn must appear in quotes in the history answer, that is, as a JSON
			// string value.
			assertTrue(history, history.contains("\"" + ((Map<?, ?>) codes.getItemAtPosition(i)).get("sn") + "\""));
		}
	}

	/** The member's exchanges as the stand-in holds them. */
	private static String history(Activity screen) {
		// Uses whichever user the application holds at the time of the call, so the caller must
		// have logged in.
		User user = ((MyApplication) screen.getApplication()).getUser_2();
		return HttpTools.MyPost("gifs/exchangeHis.action", List.of(new BasicNameValuePair("cardNo", user.getCardNo()),
				new BasicNameValuePair("sessionID", user.getSessionID())));
	}

	private static String timeLeft() {
		Calendar now = Calendar.getInstance();
		// Counts minutes until midnight. At 13:25 this is 1440 − 780 − 25 = 635, shown as 10 hours
		// and 35 minutes.
		int minutes = 24 * 60 - now.get(Calendar.HOUR_OF_DAY) * 60 - now.get(Calendar.MINUTE);
		return "剩余时间" + minutes / 60 + "小时" + minutes % 60 + "分";
	}

	private static String dialogTitle() {
		// Returns null until some dialog has been shown.
		return ShadowAlertDialog.getLatestAlertDialog() == null ? null
				: String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
	}
}
