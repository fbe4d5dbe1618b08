/*
 * Walks the discovery screens under Robolectric against the local backend: the find list and its
 * hotel search, brand home pages, brand story tabs, hotel facilities, offers with joining, and the
 * proposal form. Most screens are started directly with start, passing the extras they read;
 * others are reached by taps and taken from the started-intent queue. Content from the server
 * arrives on background threads, so checks wait with shows or waitUntil rather than reading the
 * screen at once. Static language and order state is reset before each test, since one test sets
 * an order being changed.
 */
package com.garteno.wanyuehui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;

import java.util.*;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import com.garteno.wanyuehui.activity.*;
import com.garteno.wanyuehui.fragment.Wyh_brand_story_tabs2;

/** Find, brand pages, facilities, offers and the proposal form. */
public class DiscoverTest extends AppTestBase {

	@Before
	public void reset() {
		// The expected texts are Chinese, so the language is fixed to zh for every test.
		MyApplication.LANGUAGE = "zh";
		Wyh_hotel_checkin_info_submit.oldOrderId = null;
	}

	@Test
	public void findListsBrandsSearchesHotelsAndOpensABrandHome() throws Exception {
		Activity home = Robolectric.buildActivity(Wanyuehui_home_page.class).setup().get();
		click(home.findViewById(R.id.button3_linearLayout));
		Activity find = next(home, Wyh_find.class);
		shows(find, "嘉庭 · 城市豪华 | 位于城市中心的豪华酒店品牌。 | 悦居 · 舒适精选");
		AdapterView<?> brands = (AdapterView<?>) find.findViewById(R.id.listView);
		tap(brands, 0); // the header row opens nothing
		assertNull(shadowOf(find).getNextStartedActivity());

		click(find.findViewById(R.id.wyh_find_city_item_bt));
		// The search window opens only after the tap's work has run, so the test waits for a popup
		// to exist.
		waitUntil("the search", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
		View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		AdapterView<?> hotels = (AdapterView<?>) pop.findViewById(R.id.list_view);
		((EditText) pop.findViewById(R.id.search_view)).setText("外滩");
		// Typing into the search box filters the hotels; only one match remains.
		waitUntil("the filter", () -> hotels.getCount() == 1);
		tap(hotels, 0);
		// The hotel is passed on as a list of maps, and the first map's code names the matched
		// hotel.
		assertEquals("H001", ((List<Map<?, ?>>) shadowOf(find).getNextStartedActivity().getSerializableExtra("list")).get(0).get("hotelCode"));

		tap(brands, 1);
		Activity brand = next(find, wanyuehui_hotel_home_page.class); // the brand home and its carousel
		// The carousel's first three children open, in order, the hotel inquiry, the brand story
		// tabs and the brand's offers.
		ViewGroup carousel = (ViewGroup) brand.findViewById(R.id.carousel);
		click(carousel.getChildAt(0));
		shows(next(brand, Wyh_hotel_inquiry.class), "酒店查询 | 首页 | 嘉庭上海外滩酒店 | 嘉庭北京国贸酒店 | ");
		click(carousel.getChildAt(1));
		shows(next(brand, Wyh_brand_story_tabs2.class), "品牌起源 | 品牌创立于江畔的一座老楼。");
		click(carousel.getChildAt(2));
		Activity offers = next(brand, Wyh_jituanyouhui.class);
		shows(offers, "酒店优惠 | 首页 | 周末双人早餐 | 2024年01月01日至2030年12月31日");
		// The brand's offers leave out the late check-out offer that the full offers list shows.
		assertFalse(texts(offers).contains("延迟退房"));
	}

	@Test
	public void facilitiesListAndDetail() throws Exception {
		ArrayList<Map<String, Object>> hotel = new ArrayList<Map<String, Object>>();
		hotel.add(new HashMap<String, Object>(Map.of("hotelCode", "H001", "name", "嘉庭上海外滩酒店")));
		// The detail screen reads the hotel from the list extra, here a single map with its code
		// and name.
		Activity detail = start(Wyh_hotel_detail.class, new Intent().putExtra("list", hotel));
		AdapterView<?> grid = (AdapterView<?>) detail.findViewById(R.id.wyh_hotel_detail_gv);
		// Two facility groups are expected once the backend reply has filled the grid.
		waitUntil("the facility groups", () -> grid.getCount() == 2);
		tap(grid, 0);
		waitUntil("the facilities", () -> shadowOf(detail).peekNextStartedActivity() != null);
		Activity list = next(detail, FacilityList.class);
		shows(list, "餐厅 | 首页 | 江景中餐厅 | 全日餐厅");

		tap((AdapterView<?>) list.findViewById(R.id.wyh_hotel_inquiry_lv), 1);
		Activity desc = next(list, FacilityDesc.class);
		shows(desc, "全日餐厅 | 首页 | 可预订座位 | 早餐 | 06:30-10:30 自助早餐 | 立即预订");
		click(desc.findViewById(R.id.book_button));
		Intent book = shadowOf(desc).getNextStartedActivity();
		assertEquals(Wanyuehui_hotel_book.class.getName(), book.getComponent().getClassName());
		// The facility's book button passes its hotel's code on to the booking search.
		assertEquals("H001", book.getStringExtra("hotelCode"));
	}

	@Test
	public void brandStoryTabsShowTheFourPages() throws Exception {
		// The map extra describes one brand; empty logo and image strings leave it with no
		// pictures to load.
		Activity tabs2 = start(Wyh_brand_story_tabs2.class, new Intent().putExtra("map", new HashMap<String, Object>(
				Map.of("code", "G1", "name", "嘉庭酒店", "title", "嘉庭 · 城市豪华", "logo", "", "image", ""))));
		shows(tabs2, "嘉庭 · 城市豪华 | 品牌起源 | 品牌创立于江畔的一座老楼。");
		click(byText(tabs2.getWindow().getDecorView(), "品牌定位"));
		shows(tabs2, "面向商务与休闲宾客的城市豪华酒店。");
		click(byText(tabs2.getWindow().getDecorView(), "品牌热卖"));
		shows(tabs2, "江景下午茶 | 每日14:00-17:00。");
		((ViewPager) tabs2.findViewById(R.id.tab_viewPager)).setCurrentItem(1);
		click(byText(tabs2.getWindow().getDecorView(), "旗下酒店"));
		shows(tabs2, "嘉庭上海外滩酒店 | 酒店俯瞰外滩。");

		// The older TabActivity over the four pages; Robolectric's TabHost keeps the tabs, so each is opened here.
		TabHost host = Robolectric.buildActivity(Wyh_brand_story_tabs.class).setup().get().getTabHost();
		String[] labels = { "品牌故事", "品牌定位", "品牌热卖", "旗下酒店" };
		String[] shown = { "品牌创立于江畔", "面向商务与休闲宾客", "江景下午茶", "嘉庭北京国贸酒店" };
		for (int i = 0; i < 4; i++) {
			// The tags are used exactly as the tab screen registers them.
			TabHost.TabSpec spec = shadowOf(host).getSpecByTag(new String[] { "firsttab", "secondtab", "thirdtab", "fouthtab" }[i]);
			assertTrue(byText(shadowOf(spec).getIndicatorAsView(), labels[i]) != null);
			// Each tab's content intent is started as its own screen, which must show its page's
			// text.
			shows(open(shadowOf(spec).getContentAsIntent()), shown[i]);
		}
	}

	@Test
	public void offersListedAndAMemberJoinsOnce() throws Exception {
		logIn("8888000011112222", "123456");
		Activity home = Robolectric.buildActivity(Wanyuehui_home_page.class).setup().get();
		click(home.findViewById(R.id.button2_linearLayout));
		Activity offers = next(home, Wyh_jituanyouhui.class);
		shows(offers, "优惠活动 | 首页 | 周末双人早餐 | 2024年01月01日至2030年12月31日 | 延迟退房至14点");
		AdapterView<?> rows = (AdapterView<?>) offers.findViewById(R.id.listView);

		tap(rows, 1);
		Activity coupon = next(offers, CouponDetail.class);
		shows(coupon, "会员入住可延迟退房至14:00。");
		click(coupon.findViewById(R.id.join_now));
		// Joining first asks for confirmation; the test waits for that dialog's title.
		waitUntil("the question", () -> "确定参加此优惠活动吗？".equals(dialogTitle()));
		click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
		waitUntil("the join", () -> "参加成功".equals(dialogTitle()));
		shows(coupon, "已参加");

		// Opening the same offer again and joining is answered as already joined, and the button
		// text stays as before.
		tap(rows, 1);
		Activity again = next(offers, CouponDetail.class);
		click(again.findViewById(R.id.join_now));
		waitUntil("the answer", () -> "您已参加过此活动".equals(dialogTitle()));
		shows(again, "已参加");
	}

	@Test
	public void proposalFormPickersAndChoicesAndNewYearPage() throws Exception {
		Activity form = Robolectric.buildActivity(Wyh_suoqu_jianyishu.class).setup().get();
		click((View) form.findViewById(R.id.start_day_tv).getParent());
		// The second started intent only exists once the first result is in, so the form starts
		// the next picker in answer to it; month 4 shows as 05月, counted from zero as Calendar
		// does.
		shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("year", 2030).putExtra("month", 4).putExtra("day", 6));
		shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("year", 2030).putExtra("month", 4).putExtra("day", 9));
		shows(form, "05月 | 06 | 星期一 | 05月 | /09 | 星期四");

		click(form.findViewById(R.id.input_recommendation_industry_btn));
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		// Item 1 of the industry list shows on the button as 2.
		assertEquals("2", ((TextView) form.findViewById(R.id.input_recommendation_industry_btn)).getText().toString());
		click(form.findViewById(R.id.submit_btn_onclick)); // empty in the first commit: nothing is sent or opened
		assertNull(shadowOf(form).getNextStartedActivity());
		click(form.findViewById(R.id.top_left_btn));
		// The top-left button closes the form.
		assertTrue(form.isFinishing());

		shows(Robolectric.buildActivity(Wyh_NewYear.class).setup().get(), "新年钜献");
	}

	@Test
	public void failuresAndLoggedOutJoin() throws Exception {
		// The brand story with no brand chosen (the older tab screen opened first) shows its own failure.
		Wyh_brand_story_tabs2.groupCode = "";
		TabHost host = Robolectric.buildActivity(Wyh_brand_story_tabs.class).setup().get().getTabHost();
		open(shadowOf(shadowOf(host).getSpecByTag("firsttab")).getContentAsIntent());
		waitUntil("the failure", () -> "获取品牌故事失败".equals(ShadowToast.getTextOfLatestToast()));

		// Joining with no one logged in asks for a login, also while an order is being changed.
		Wyh_hotel_checkin_info_submit.oldOrderId = "O1";
		Activity coupon = start(CouponDetail.class, new Intent().putExtra("ID", "CP01").putExtra("name", "周末双人早餐"));
		click(coupon.findViewById(R.id.join_now));
		assertEquals("请先登录", dialogTitle());
		click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
		// The login screen is told, through its finish extra, which screen it was opened from.
		assertEquals("youhui", next(coupon, Wyh_huiyuan_login_to_do.class).getIntent().getStringExtra("finish"));
	}

	private static Activity start(Class<? extends Activity> screen, Intent extras) {
		// setClass targets the screen even when the intent carries only extras.
		return Robolectric.buildActivity(screen, extras.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
	}

	private static Activity open(Intent intent) throws Exception {
		// Rebuilds the screen named by the intent's component, passing the same intent on.
		return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
	}

	private static void tap(AdapterView<?> list, int position) {
		// The adapter's own id for the row is passed, so listeners that read the id get the real
		// one; idling runs what the tap posted.
		list.performItemClick(null, position, list.getItemIdAtPosition(position));
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	private static String dialogTitle() {
		// Null when no dialog has been shown yet; otherwise the title as a string, so the result
		// compares with equals.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return dialog == null ? null : String.valueOf(shadowOf(dialog).getTitle());
	}

}
