package com.garteno.wanyuehui;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.IOException;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

import backend.BackendServer;

import com.garteno.wanyuehui.activity.MyApplication;
import com.garteno.wanyuehui.activity.Wyh_huiyuan_login_to_do;
import com.garteno.wanyuehui.tools.HttpTools;

/** Starts the backend stand-in on 127.0.0.1 for each test and points the app at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	protected BackendServer backend;

	@Before
	public void startBackend() throws IOException {
		backend = BackendServer.start(0);
		HttpTools.URL = "http://127.0.0.1:" + backend.getPort() + "/";
		HttpTools.URL2d = HttpTools.URL + "2Dcode/";
		MyApplication.isFristHome = false;
	}

	@After
	public void stopBackend() {
		backend.stop();
	}

	/** Runs the main looper until the condition holds; replies from background threads arrive meanwhile. */
	protected static void waitUntil(String what, Callable<Boolean> condition) throws Exception {
		long end = System.nanoTime() + 15000000000L;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			if (System.nanoTime() > end) {
				fail("timed out waiting for " + what);
			}
			Thread.sleep(20);
		}
	}

	/** Logs in through the login screen, as a member does; the member then stays logged in. */
	protected static Wyh_huiyuan_login_to_do logIn(String card, String password) throws Exception {
		Wyh_huiyuan_login_to_do login = Robolectric.buildActivity(Wyh_huiyuan_login_to_do.class).setup().get();
		((EditText) login.findViewById(R.id.wyh_login_account_et)).setText(card);
		((EditText) login.findViewById(R.id.wyh_login_password_et)).setText(password);
		ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
		login.login_btn_onclick(null);
		MyApplication app = (MyApplication) login.getApplication();
		waitUntil("the login", () -> app.getUser_2() != null);
		return login;
	}

	/** A tap as a user makes it: later than the app's double-tap guard. */
	protected static void click(View v) {
		ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
		v.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Creates and shows the screen that the given one started last. */
	protected static <T extends Activity> T next(Activity from, Class<T> expected) throws Exception {
		return nextController(from, expected).get();
	}

	/** The same, kept under its controller (to recreate it or hand it a new intent). */
	protected static <T extends Activity> ActivityController<T> nextController(Activity from, Class<T> expected) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("no screen started from " + from.getClass().getSimpleName(), intent);
		if (!intent.getComponent().getClassName().equals(expected.getName())) {
			fail("started " + intent.getComponent().getClassName() + ", not " + expected.getName());
		}
		return Robolectric.buildActivity(expected, intent).setup();
	}

	/** Waits until the window shows the text (among texts(activity)). */
	protected static void shows(Activity activity, String text) throws Exception {
		waitUntil(text, () -> texts(activity).contains(text));
	}

	/** The first view under v showing exactly this text, or null. */
	protected static View byText(View v, String text) {
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
			return v;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View found = byText(((ViewGroup) v).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Every text shown in the window, in order. */
	protected static String texts(Activity activity) {
		StringBuilder sb = new StringBuilder();
		collect(activity.getWindow().getDecorView(), sb);
		return sb.toString();
	}

	private static void collect(View v, StringBuilder sb) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			sb.append(((TextView) v).getText()).append(" | ");
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), sb);
			}
		}
	}
}
