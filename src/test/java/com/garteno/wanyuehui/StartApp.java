package com.garteno.wanyuehui;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Map;
import java.util.Properties;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README): the app from its launcher under Robolectric, against the backend stand-in. Prints the
 * screen reached with its texts and saves its picture to target/start/screen.png. The app's settings are kept
 * in target/start/settings.properties from one run to the next. Not part of the test run.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestBase {
	private static final File DIR = new File("target/start");
	private static final File SETTINGS = new File(DIR, "settings.properties");

	@Test
	public void start() throws Exception {
		DIR.mkdirs();
		Application app = RuntimeEnvironment.getApplication();
		SharedPreferences prefs = app.getSharedPreferences("wanyuehui_setting", 0);
		Properties kept = new Properties();
		if (SETTINGS.exists()) {
			kept.load(new FileInputStream(SETTINGS));
		}
		SharedPreferences.Editor editor = prefs.edit();
		for (String key : kept.stringPropertyNames()) {
			String value = kept.getProperty(key);
			if (value.startsWith("b:")) {
				editor.putBoolean(key, Boolean.parseBoolean(value.substring(2)));
			} else {
				editor.putString(key, value.substring(2));
			}
		}
		editor.commit();
		// The app starts again with the kept settings (its language among them).
		app.onCreate();

		System.out.println(prefs.getBoolean("welcome", true) ? "First run: the guide is shown and paged through."
				: "Setting kept: no guide, straight to the home page.");
		Activity screen = StartTest.startFromLauncher();
		System.out.println("Screen reached: " + screen.getClass().getName());
		System.out.println("Texts shown: " + texts(screen));

		View root = screen.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File picture = new File(DIR, "screen.png");
		FileOutputStream out = new FileOutputStream(picture);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Picture: " + picture.getAbsolutePath());

		Properties now = new Properties();
		for (Map.Entry<String, ?> e : prefs.getAll().entrySet()) {
			now.setProperty(e.getKey(), (e.getValue() instanceof Boolean ? "b:" : "s:") + e.getValue());
		}
		now.store(new FileOutputStream(SETTINGS), "settings kept by the start");
	}
}
