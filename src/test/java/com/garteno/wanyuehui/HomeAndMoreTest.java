/*
 * Robolectric tests that drive the home page and the More menu through their real views, against
 * the backend server whose address sits in the static HttpTools.URL. The small helpers build
 * activities with setup(), read the banner's bitmap, replay touch sequences, tap rows by their
 * text and count alert dialogs by message. Each test clicks a view, then either pops the started
 * intent from the shadow activity or follows it with next(...). Answers that arrive later from the
 * backend are polled with waitUntil. The home page's static lang_change flag is reset after every
 * test.
 */
package com.garteno.wanyuehui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.*;
import android.webkit.WebView;
import android.widget.*;

import java.io.File;
import java.nio.file.*;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import backend.BackendServer;

import com.Zxing.Demo.CaptureActivity;
import com.garteno.wanyuehui.activity.*;
import com.garteno.wanyuehui.tools.HttpTools;
import com.garteno.wanyuehui.utils.Wanyuehui_simple_setting;

public class HomeAndMoreTest extends AppTestBase {

	@After
	public void resetStatics() {
		// The flag is static, so a language change made in one test would otherwise still be set
		// for the tests that follow.
		Wanyuehui_home_page.lang_change = false;
	}

	/** As the guide's start button opens it: no extras. */
	private static Wanyuehui_home_page home() {
		// setup() runs the whole create, start and resume sequence, so the home page has already
		// made its first requests when this returns.
		return Robolectric.buildActivity(Wanyuehui_home_page.class).setup().get();
	}

	private static Wyh_more_home_page more() {
		return Robolectric.buildActivity(Wyh_more_home_page.class).setup().get();
	}

	/**
	 * Tests compare the returned Bitmap by identity: a turn to another image yields a different
	 * object. The result is null until the first image has been set.
	 */
	private static Object banner(Activity home) {
		BitmapDrawable d = (BitmapDrawable) ((ImageView) home.findViewById(R.id.ad_pic)).getDrawable();
		return d == null ? null : d.getBitmap();
	}

	/** Finger down at the first x, moves through the others, up at the last. */
	private static void touch(View v, float... xs) {
		for (int i = 0; i < xs.length; i++) {
			// The first point is DOWN, the last is UP and any between are MOVE. For touch(top,
			// 300, 200, 150) that gives DOWN at 300, MOVE to 200 and UP at 150, a drag 150 pixels
			// to the left. Two points give DOWN then UP with no MOVE.
			int a = i == 0 ? MotionEvent.ACTION_DOWN : i == xs.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			// Every event uses time 0 and y 10, so only the x position varies.
			v.dispatchTouchEvent(MotionEvent.obtain(0, 0, a, xs[i], 10, 0));
		}
	}

	/** Taps the More row showing the text; returns the screen it opens. */
	private static <T extends Activity> T row(Activity more, int text, Class<T> opens) throws Exception {
		ArrayList<View> found = new ArrayList<View>();
		// FIND_VIEWS_WITH_TEXT matches by text content, so more than one view can come back for a
		// single label.
		more.getWindow().getDecorView().findViewsWithText(found, more.getString(text), View.FIND_VIEWS_WITH_TEXT);
		// The last match in view-tree order is the one tapped.
		View v = found.get(found.size() - 1);
		// A row's label is usually not clickable itself, so the click goes to its parent layout.
		click(v.isClickable() ? v : (View) v.getParent());
		// Pass null when the row shows a dialog or chooser instead of starting a screen; nothing
		// is followed then.
		return opens == null ? null : next(more, opens);
	}

	/**
	 * ShadowDialog keeps every dialog shown during the test, so this count accumulates across
	 * activities and never drops. The instanceof check runs before the cast, so other dialog types
	 * are skipped.
	 */
	private static long alerts(Activity a, int message) {
		return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AlertDialog
				&& a.getString(message).equals(shadowOf((AlertDialog) d).getMessage().toString())).count();
	}

	@Test
	public void bannerTurnsAndFollowsSwipesNotTaps() throws Exception {
		Wanyuehui_home_page home = home();
		waitUntil("the banner", () -> banner(home) != null);
		Object first = banner(home);
		// Runs main-looper tasks due within the next ten seconds, which fires the banner's timed
		// turn without real waiting.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		// Waits for an object other than the first bitmap, which shows that the timed turn
		// happened.
		waitUntil("the turn", () -> banner(home) != first);
		View top = home.findViewById(R.id.top_LinearLayout);
		touch(top, 300, 200, 150);
		// The 150-pixel left swipe must bring back the very same first bitmap object.
		waitUntil("the swipe", () -> banner(home) == first);
		touch(top, 300, 300); // a tap
		touch(top, 300, 270, 250); // a short drag
		touch(top, 300, 300);
		// The taps and the 50-pixel drag between them must leave the banner unchanged, so a drag
		// of that length does not count as a swipe.
		assertSame(first, banner(home));
	}

	@Test
	public void tilesOpenTheirScreens() throws Exception {
		Wanyuehui_home_page home = home();
		Class<?>[] screens = { Wanyuehui_hotel_book.class, Wyh_jituanyouhui.class, Wyh_find.class, CaptureActivity.class,
				Wyh_huiyuan_login_to_do.class, Wyh_more_home_page.class };
		int[] tiles = { R.id.button1_linearLayout, R.id.button2_linearLayout, R.id.button3_linearLayout,
				R.id.button4_linearLayout, R.id.button5_linearLayout, R.id.button6_linearLayout };
		// Each getNextStartedActivity call pops the queue, so every pass sees only the intent from
		// its own tile. Only the second tile, index 1, adds the "flag" extra "1".
		for (int i = 0; i < 6; i++) {
			click(home.findViewById(tiles[i]));
			Intent started = shadowOf(home).getNextStartedActivity();
			assertEquals(screens[i].getName(), started.getComponent().getClassName());
			assertEquals(i == 1 ? "1" : null, started.getStringExtra("flag"));
		}
		// Once a member is logged in, the same member tile opens the logged-in centre instead of
		// the login screen.
		logIn("8888000011112222", "123456");
		click(home.findViewById(R.id.button5_linearLayout));
		next(home, Wyh_huiyuan_login_done.class);
		click(home.findViewById(R.id.tel_linearLayout));
		Intent dial = shadowOf(home).getNextStartedActivity();
		// Action and data are joined so that a single assertion checks both. The home tile dials
		// with ACTION_DIAL.
		assertEquals(Intent.ACTION_DIAL + " tel:4000000000", dial.getAction() + " " + dial.getDataString());
	}

	@Test
	public void sameVersionOffersNoUpdateAndMoreSaysSo() throws Exception {
		// A home page is created before More is opened, as the app does.
		home();
		Wyh_more_home_page more = more();
		// The version label reads 2.0, the same value the backend's default data holds as
		// versionNo.
		assertTrue(texts(more).contains("v 2.0"));
		// The version row opens a dialog rather than a screen, hence null.
		row(more, R.string.more_version, null);
		waitUntil("the answer", () -> alerts(more, R.string.more_version_new) == 1);
		// With the versions equal there must be exactly one "newest version" alert and no update
		// prompt.
		assertEquals(0, alerts(more, R.string.update_hint));
	}

	@Test
	public void newerVersionOffersTheUpdateOncePerRun() throws Exception {
		File data = File.createTempFile("backend", ".json");
		data.deleteOnExit();
		// Copies the backend's default data with versionNo raised from 2.0 to 2.1. The replacement
		// depends on that exact spacing in the file; if it fails to match, the server still
		// reports 2.0 and the wait for the offer below times out.
		Files.write(data.toPath(), new String(Files.readAllBytes(Paths.get(BackendServer.DEFAULT_DATA_FILE)), "UTF-8")
				.replace("\"versionNo\": \"2.0\"", "\"versionNo\": \"2.1\"").getBytes("UTF-8"));
		backend.stop();
		// Port 0 lets the server take any free port, which is then read back through getPort().
		backend = BackendServer.start(0, data.getPath());
		// HttpTools.URL is static, so the address must change before the home page is built,
		// because the home page checks the version when it is created.
		HttpTools.URL = "http://127.0.0.1:" + backend.getPort() + "/";

		Wanyuehui_home_page home = home();
		waitUntil("the offer", () -> alerts(home, R.string.update_hint) == 1);
		// Accepting the offer starts the download, and an install intent follows once the download
		// ends.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// peek leaves the intent in the queue for the get below.
		waitUntil("the download", () -> shadowOf(home).peekNextStartedActivity() != null);
		Intent install = shadowOf(home).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The install intent points at the downloaded file, and its content must name the package
		// the backend served.
		assertTrue(new String(Files.readAllBytes(Paths.get(install.getData().getPath()))).contains("wyh-2.0.apk"));

		// A second home page asks no more (requests run in turn, so its answer would come first); More does.
		Wanyuehui_home_page again = home();
		click(again.findViewById(R.id.button6_linearLayout));
		row(next(again, Wyh_more_home_page.class), R.string.more_version, null);
		// alerts() counts across all shown dialogs, so More's prompt is counted here with the
		// first one. The exact check on the next line fails if the second home page had also
		// asked.
		waitUntil("More's offer", () -> alerts(home, R.string.update_hint) >= 2);
		assertEquals(2, alerts(home, R.string.update_hint));
	}

	/** Also About's job: its row opens it with the stand-in's text. */
	@Test
	public void moreSwitchesTheLanguage() throws Exception {
		// The controller is kept so the home page can be paused and resumed the way it is when
		// More covers it and then closes.
		ActivityController<Wanyuehui_home_page> c = Robolectric.buildActivity(Wanyuehui_home_page.class).setup();
		Wanyuehui_home_page home = c.get();
		click(home.findViewById(R.id.button6_linearLayout));
		c.pause();
		Wyh_more_home_page more = next(home, Wyh_more_home_page.class);
		click(more.findViewById(R.id.en_lang_button));
		// Switching the language starts a fresh More, so the new instance is followed and used
		// from here on.
		more = next(more, Wyh_more_home_page.class);
		// The choice is saved in the settings as "en".
		assertEquals("en", new Wanyuehui_simple_setting(more).wd_get_lang_sel());
		// The joined texts are passed as the failure message so a mismatch shows what the screen
		// actually held.
		assertTrue(texts(more), texts(more).startsWith("Back | More | "));
		Activity about = row(more, R.string.more_guanzhu, Wyh_more_about_page.class);
		waitUntil("the English text", () -> texts(about).contains("The member club offers"));
		// On resume the home page starts a fresh copy of itself in the new language, which next()
		// then picks up.
		c.resume();
		assertTrue(texts(next(home, Wanyuehui_home_page.class)).startsWith("Book a Hotel | "));

		// Switching back on the English More starts yet another More, and it also sets the static
		// MyApplication.LANGUAGE to "zh".
		click(more.findViewById(R.id.ch_lang_button));
		assertTrue(texts(next(more, Wyh_more_home_page.class)).startsWith("返回 | 更多 | "));
		assertEquals("zh", MyApplication.LANGUAGE);
	}

	@Test
	public void helpPagesThroughToItsEnd() throws Exception {
		Activity help = row(more(), R.string.more_help, Wyh_more_help_page.class);
		((ViewPager) help.findViewById(R.id.more_help_viewPage)).setCurrentItem(4);
		// Lets the page-change callbacks run, which check the matching radio button: index 4 for
		// the fifth page.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(((RadioButton) ((RadioGroup) help.findViewById(R.id.radioGroup)).getChildAt(4)).isChecked());
		click(help.findViewById(R.id.btn_lastPager_start));
		// The start button on the last page finishes the help screen rather than starting another.
		assertTrue(help.isFinishing());
	}

	@Test
	public void contactShowsVersionAndCalls() throws Exception {
		Activity contact = row(more(), R.string.more_contact, Wyh_more_contact_page.class);
		// The contact page shows the same 2.0 version as More's label.
		assertEquals("版本号：2.0", ((TextView) contact.findViewById(R.id.version_number_tv)).getText().toString());
		click(contact.findViewById(R.id.more_contact_number));
		// Unlike the home tile, this number is dialled in its dashed form.
		assertEquals("tel:400-000-0000", shadowOf(contact).getNextStartedActivity().getDataString());
	}

	@Test
	public void complaintsShowTextAndLines() throws Exception {
		Activity page = row(more(), R.string.more_yijian, Wyh_more_complaints_page.class);
		// The scroll view becomes visible only once the backend's answer has been shown.
		waitUntil("the answer", () -> page.findViewById(R.id.sv_complaint).getVisibility() == View.VISIBLE);
		// The description is loaded into the WebView as data, so the shadow's last loaded data is
		// searched.
		assertTrue(shadowOf((WebView) page.findViewById(R.id.desc_tv2)).getLastLoadDataWithBaseURL().data.contains("24小时内回复"));
		assertTrue(texts(page).contains("400-555-0100 | 酒店预订热线 | 400-555-0101 | "));
		// One hotline block stays hidden; only the lines the answer supplies are shown.
		assertEquals(View.GONE, page.findViewById(R.id.ll_wanda_serives_tel).getVisibility());
		click(page.findViewById(R.id.tv_wandahotel_tel));
		Intent call = shadowOf(page).getNextStartedActivity();
		// Unlike the home tile's ACTION_DIAL, this line calls directly with ACTION_CALL.
		assertEquals(Intent.ACTION_CALL + " tel:400-555-0101", call.getAction() + " " + call.getDataString());
	}

	@Test
	public void shareOpensTheChooser() throws Exception {
		Wyh_more_home_page more = more();
		row(more, R.string.more_weibo, null);
		Intent chooser = shadowOf(more).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the ACTION_SEND intent in its EXTRA_INTENT extra.
		assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
	}

	/** Fills the form (nothing opens it; it reads no extras) and taps send. */
	private static void send(Activity page, String text, String phone, String mail) throws Exception {
		((EditText) page.findViewById(R.id.more_yijian_text)).setText(text);
		((EditText) page.findViewById(R.id.more_feedback_phone)).setText(phone);
		((EditText) page.findViewById(R.id.more_feedback_email)).setText(mail);
		// The send button is the top-right button of the title bar.
		click(page.findViewById(R.id.top_right_btn));
	}

	@Test
	public void feedbackIsSent() throws Exception {
		Activity page = Robolectric.buildActivity(Wyh_more_feedback_page.class).setup().get();
		send(page, "房间很安静，早餐很好，谢谢。", "13800138000", "");
		// The page finishes only after the backend accepts the feedback, so the wait covers the
		// whole round trip.
		waitUntil("the answer", () -> page.isFinishing());
		assertEquals(page.getString(R.string.more_yijian_send_success), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void feedbackChecksItsFields() throws Exception {
		Activity page = Robolectric.buildActivity(Wyh_more_feedback_page.class).setup().get();
		String ok = "房间很安静，早餐很好，谢谢。";
		// The cases are checked in order: empty text, three characters (under 10), 151 characters
		// (over 150), valid text with neither phone nor mail, a five-digit phone, and an address
		// with nothing after the "@". Each case expects its own toast. The 151-character text is
		// built by replacing the nul characters of a new char[151].
		Object[][] cases = { { "", "", "", R.string.more_yijian_text }, { "太吵了", "", "", R.string.more_yijian_text_10 },
				{ new String(new char[151]).replace('\0', '好'), "", "", R.string.more_yijian_text_150 },
				{ ok, "", "", R.string.more_yijian_ep }, { ok, "12345", "", R.string.please_put_in_mobile_corrent },
				{ ok, "", "guest@", R.string.please_put_in_email_corrent } };
		for (Object[] k : cases) {
			send(page, (String) k[0], (String) k[1], (String) k[2]);
			assertEquals(page.getString((Integer) k[3]), ShadowToast.getTextOfLatestToast());
		}
		// None of the refused cases may close the form.
		assertFalse(page.isFinishing());
	}
}
