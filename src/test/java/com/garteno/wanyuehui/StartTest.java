package com.garteno.wanyuehui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.garteno.wanyuehui.activity.Wanyuehui_home_page;
import com.garteno.wanyuehui.activity.WelcomeActivity;
import com.garteno.wanyuehui.activity.Wyh_video_welcome;
import com.garteno.wanyuehui.utils.Wanyuehui_simple_setting;

public class StartTest extends AppTestBase {

	/** The launcher's screen, its skip button, the guide when it is due, then the home page with its banner. */
	static Wanyuehui_home_page startFromLauncher() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.garteno.wanyuehui");
		Activity video = Robolectric.buildActivity(Wyh_video_welcome.class, launch).setup().get();
		click(video.findViewById(R.id.skip_tv));
		WelcomeActivity welcome = next(video, WelcomeActivity.class);
		if (!welcome.isFinishing()) {
			ViewPager pager = (ViewPager) welcome.findViewById(R.id.welcomePager);
			for (int i = 1; i < pager.getAdapter().getCount(); i++) {
				pager.setCurrentItem(i);
				shadowOf(Looper.getMainLooper()).idle();
			}
			click(welcome.findViewById(R.id.btn_lastPager_start));
		}
		Wanyuehui_home_page home = next(welcome, Wanyuehui_home_page.class);
		waitUntil("the banner", () -> ((ImageView) home.findViewById(R.id.ad_pic)).getDrawable() != null);
		return home;
	}

	@Test
	public void launcherShowsGuideOnceThenHomePage() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.garteno.wanyuehui");
		assertEquals(Wyh_video_welcome.class.getName(), launch.getComponent().getClassName());
		assertTrue(new Wanyuehui_simple_setting(RuntimeEnvironment.getApplication()).get_welcome());

		startFromLauncher();
		assertFalse(new Wanyuehui_simple_setting(RuntimeEnvironment.getApplication()).get_welcome());

		// The second start skips the guide.
		Activity video = Robolectric.buildActivity(Wyh_video_welcome.class, launch).setup().get();
		click(video.findViewById(R.id.skip_tv));
		WelcomeActivity welcome = next(video, WelcomeActivity.class);
		assertTrue(welcome.isFinishing());
		next(welcome, Wanyuehui_home_page.class);
	}
}
