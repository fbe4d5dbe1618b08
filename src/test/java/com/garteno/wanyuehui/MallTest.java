/*
 * Robolectric tests for the points mall, which is reached through the home page's member tile and
 * the member centre's first carousel item. They cover hotel rooms, gifts, cinema seats, airline
 * miles and vouchers, the delivery address book and the exchange history. Most tests log a member
 * in afresh with member(), open the mall with mall(), pick from list dialogs with choose() and
 * pick(), and hand results between screens with returnTo(). Balances are then read straight from
 * the backend over HTTP through points() and post(), so every exchange is checked against the
 * server rather than against the screens. Static state on MyApplication and the check-in screen is
 * reset before each test.
 */
package com.garteno.wanyuehui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.*;
import android.webkit.WebView;
import android.widget.*;

import java.net.*;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.*;

import org.json.JSONObject;
import org.junit.*;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;

import com.garteno.wanyuehui.activity.*;
import com.garteno.wanyuehui.fragment.*;
import com.garteno.wanyuehui.tools.HttpTools;

/** The points mall, opened from the member centre's carousel, its address book and exchange history. */
public class MallTest extends AppTestBase {
	/**
	 * This member starts with 52000 points; every balance check subtracts from that figure.
	 */
	private static final String CARD = "8888000011112222", PW = "123456";

	@Before
	public void reset() {
		// The asserted texts are Chinese, so the static language must be reset in case an earlier
		// test switched it.
		MyApplication.LANGUAGE = "zh";
		Wyh_hotel_checkin_info_submit.oldOrderId = null;
		// These fields are static and would otherwise carry an earlier test's order into this one.
		Wyh_hotel_checkin_info_submit.oldMap = null;
	}

	@Test
	public void roomForPoints() throws Exception {
		Activity mall = mall(CARD, PW);
		choose(mall.findViewById(R.id.wanyuehui_hotel_book_city_btn), 0);
		shows(mall, "嘉庭上海外滩酒店");
		// Tomorrow is set as check-in; the query below is then refused because no check-out has
		// been picked yet.
		stayFrom(mall, 1);
		click(mall.findViewById(R.id.wanyuehui_hotel_book_query_btn)); // check-out not picked: no zero-night stay
		assertEquals(mall.getString(R.string.hotel_xieyi_indate_outdate), ShadowToast.getTextOfLatestToast());
		// The second calendar pick sets check-out, giving a one-night stay.
		stayFrom(mall, 2);
		click(mall.findViewById(R.id.wanyuehui_hotel_book_query_btn));
		waitUntil("the rooms", () -> shadowOf(mall).peekNextStartedActivity() != null);
		Activity list = next(mall, Wyh_hotel_list2.class);
		shows(list, "积分兑换 | 高级大床房 | 8000积分 | 预订 | 豪华双床房 | 9000积分");
		tap(list, "预订");
		Activity checkin = next(list, Wyh_hotel_checkin_info.class);
		click(popup()); // the one-time guide
		shows(checkin, "嘉庭上海外滩酒店 | 高级大床房 | 8000");
		click(checkin.findViewById(R.id.wyh_hotel_checkin_info_arrive_time_btn));
		// The first arrival time is chosen, then confirmed on the next line.
		pick(0);
		tap(checkin, "确定");
		Activity submit = next(checkin, Wyh_hotel_checkin_info_submit.class);
		click(submit.findViewById(R.id.wyh_hotel_checkin_info_submit_next_btn));
		waitUntil("the order", () -> shadowOf(submit).peekNextStartedActivity() != null);
		shows(next(submit, Wyh_booking_result.class), "积分兑换 | 所需积分 | 8000");
		// The room cost 8000 points: 52000 − 8000 = 44000 left.
		assertEquals(52000 - 8000, points(CARD, PW));
	}

	@Test
	public void giftWithFilterAndDeliveryAddress() throws Exception {
		Activity mall = mall(CARD, PW);
		tap(mall, "礼品兑换");
		shows(mall, "酒店浴袍 | 所需积分　3000 | 香薰蜡烛 | 所需积分　800 | 蓝牙音箱");
		AdapterView<?> gifts = mall.findViewById(R.id.wyh_point_exchange_gift_gv);
		// performItemClick takes a view, a position and an id; no view is needed, so null is
		// passed.
		gifts.performItemClick(null, 0, 0);
		// The controller is kept so a later intent can be delivered to this same detail screen
		// through newIntent().
		var shown = nextController(mall, Wyh_lipin_dui_huan.class);
		gifts.performItemClick(null, 1, 1); // another gift handed to the open detail screen
		// The detail screen must switch to the gift carried by the new intent instead of opening a
		// second copy.
		shows(shown.newIntent(shadowOf(mall).getNextStartedActivity()).get(), "香薰蜡烛 | 800");
		click(mall.findViewById(R.id.top_right_btn)); // the filter: home goods, 0-2000 points
		View pop = popup();
		// The drag distance is twice the max_small dimension in pixels. That distance moves each
		// wheel onto the choices named in the filter comment above.
		int row = 2 * (int) mall.getResources().getDimension(R.dimen.max_small);
		drag(pop.findViewById(R.id.name), row);
		drag(pop.findViewById(R.id.point), row);
		click(pop.findViewById(R.id.submit_btn));
		// The filter runs on a new backend answer, so the test waits for the unfiltered first gift
		// to disappear.
		waitUntil("the filtered gifts", () -> !texts(mall).contains("酒店浴袍"));
		assertTrue(texts(mall).contains("香薰蜡烛 | 所需积分　800") && !texts(mall).contains("蓝牙音箱"));

		// After filtering, position 0 holds the 800-point gift.
		Activity detail = detail(mall, 0);
		tap(detail, "立即兑换");
		Activity exchange = next(detail, Wyh_exchange.class);
		click(exchange.findViewById(R.id.submit_duihuan_btn)); // sent by post: refused with no address
		waitUntil("the refusal", () -> "兑换失败".equals(ShadowToast.getTextOfLatestToast()));
		click(exchange.findViewById(R.id.address_tv));
		Activity book = next(exchange, Wyh_receive_address_manage.class);
		shows(book, "王磊 | 13800000001 | 200001 | 上海市人民路1号");
		// Tapping the first address opens a list dialog, and item 0 there makes it the default.
		item(book, 0);
		pick(0); // the default address
		// The book's result is handed back so the exchange screen fills in the chosen address.
		returnTo(exchange, book);
		shows(exchange, "王磊 | 上海市人民路1号 | 13800000001 | 200001");
		click(exchange.findViewById(R.id.submit_duihuan_btn));
		waitUntil("the exchange", exchange::isFinishing);
		assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
		// 52000 − 800 = 51200 left after the exchange.
		assertEquals(52000 - 800, points(CARD, PW));
	}

	@Test
	public void addressBookAddsEditsAndDeletes() throws Exception {
		member(CARD, PW);
		// The book is built directly, so it needs the session that member() has just set up.
		Activity book = Robolectric.buildActivity(Wyh_receive_address_manage.class).setup().get();
		shows(book, "王磊 | 13800000001 | 200001 | 上海市人民路1号");
		click(book.findViewById(R.id.top_right_btn));
		Activity add = next(book, Wyh_receive_address_add.class);
		// Each row holds a refused entry and its toast: a name containing Latin letters and a
		// digit, a ten-digit mobile beginning with 2, and a five-digit postcode.
		String[][] wrong = { { "Li1", "13900000009", "100001", "请输入正确的收货人姓名" },
				{ "李娜", "2390000000", "100001", "请输入正确的手机号码" }, { "李娜", "13900000009", "10001", "请输入正确的邮政编码" } };
		for (String[] w : wrong) {
			fill(add, w[0], w[1], w[2], "北京市长安街9号");
			tap(add, "确定");
			assertEquals(w[3], ShadowToast.getTextOfLatestToast());
		}
		fill(add, "李娜", "13900000009", "100001", "北京市长安街9号");
		tap(add, "确定");
		waitUntil("the save", add::isFinishing);
		// Handing back the add screen's result makes the book load its list again.
		returnTo(book, add);
		shows(book, "李娜 | 13900000009 | 100001 | 北京市长安街9号");

		// The new entry is the second row, after the existing one.
		item(book, 1);
		pick(1); // modify
		Activity modify = next(book, Wyh_receive_address_modify.class);
		((EditText) modify.findViewById(R.id.address_et)).setText("北京市长安街10号");
		tap(modify, "确定");
		waitUntil("the update", modify::isFinishing);
		returnTo(book, modify);
		shows(book, "李娜 | 13900000009 | 100001 | 北京市长安街10号");

		item(book, 1);
		pick(2); // delete, confirmed
		// The delete item asks for confirmation first; the list changes only after the positive
		// button.
		click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
		waitUntil("the delete", () -> !texts(book).contains("李娜"));
		assertTrue(texts(book).contains("上海市人民路1号"));
	}

	@Test
	public void cinemaShowOpensTheSeatPage() throws Exception {
		Activity mall = mall(CARD, PW);
		tap(mall, "影院");
		// The second region is needed for the city list below to include the searched city.
		choose(mall.findViewById(R.id.wyh_point_exchange_cinema_region_btn), 1);
		click(mall.findViewById(R.id.wyh_point_exchange_cinema_city_btn));
		AdapterView<?> cities = (AdapterView<?>) popup().findViewById(R.id.list_view);
		((EditText) popup().findViewById(R.id.search_view)).setText("北");
		// The search filters the list after a delay, so the test waits for a single remaining
		// entry.
		waitUntil("the filter", () -> cities.getCount() == 1);
		cities.performItemClick(null, 0, 0);
		// The first item is chosen in each of cinema, date, film and showing, in that order,
		// because each list depends on the one before.
		for (int id : new int[] { R.id.wyh_point_exchange_cinema_btn, R.id.wyh_point_exchange_cinema_date_btn,
				R.id.wyh_point_exchange_cinema_film_btn, R.id.wyh_point_exchange_cinema_changci_btn }) {
			choose(mall.findViewById(id), 0);
		}
		// The date is today's, formatted in the default time zone as the app shows it.
		shows(mall, "北京 | 北京 | 国贸影城 | " + new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + " | 江上风云 | 20:00/国语/2D/500积分");
		click(mall.findViewById(R.id.wyh_point_exchange_cinema_exchange_btn));
		waitUntil("the seat page", () -> shadowOf(mall).peekNextStartedActivity() != null);
		String url = shadowOf((WebView) next(mall, SelectSeat.class).findViewById(R.id.webView)).getLastLoadedUrl();
		// The shadow WebView renders nothing, so the page is fetched from its URL here. It must
		// show the film, the cinema, the seat price and the member's 52000 points.
		String page = new String(new URL(url).openStream().readAllBytes(), "UTF-8");
		assertTrue(page, page.contains("江上风云 国贸影城") && page.contains("每座 500 积分，可用积分 52000"));
	}

	@Test
	public void mileageCouponOnANewlyBoundCard() throws Exception {
		Activity mall = mall(CARD, PW);
		tap(mall, "航空里程");
		click(mall.findViewById(R.id.duihuan_shuoming_tv)); // the explanation: its table's rows under the header's columns
		shows(next(mall, Wyh_hklc_introductions.class), "所需积分 | 兑换里程 | 适用航空公司 | 所需积分 | 兑换里程 | 适用航空公司 | 1200 | 300 | 全部合作航空公司 | 2000 | 500 | 全部合作航空公司 | 4000 | 1000 |");
		click(mall.findViewById(R.id.bangding_button));
		Wyh_hklc_card_add add = next(mall, Wyh_hklc_card_add.class);
		choose(add.findViewById(R.id.wyh_btn), 1); // the airline: its prefix goes with the number
		((EditText) add.findViewById(R.id.wyh_hklc_cardId_et)).setText("1234567890");
		tap(add, "确定");
		waitUntil("the card", add::isFinishing);
		returnTo(mall, add); // the cards are asked for again
		View card = mall.findViewById(R.id.wyh_cardnumber_btn), project = mall.findViewById(R.id.wyh_duihuan_project_btn);
		// Each click opens another list dialog, so the test keeps clicking until the list holds
		// two cards, showing that the new card has arrived.
		waitUntil("the new card", () -> { click(card); return ShadowAlertDialog.getLatestAlertDialog().getListView().getCount() == 2; });
		// Item 0 is the card the member already had.
		pick(0);
		choose(project, 1);
		shows(mall, "中国国际航空/CA001234567 | 国航500里程/2000积分");
		choose(card, 1); // another card drops the project chosen for the first
		shows(mall, "海南航空/HU1234567890 | 请选择");
		choose(project, 0);
		// Item 1 is a quantity of two, so the exchange costs 2 × 1200 = 2400 points.
		choose(mall.findViewById(R.id.wyh_duihuan_number_btn), 1);
		click(mall.findViewById(R.id.confirm_btn));
		// The exchange is sent only after the confirmation dialog's positive button.
		click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
		waitUntil("the exchange", () -> "兑换成功".equals(ShadowToast.getTextOfLatestToast()));
		// 52000 − 2400 = 49600 left.
		assertEquals(52000 - 2 * 1200, points(CARD, PW));

		choose(card, 1); // the count is asked for again
		choose(project, 0);
		click(mall.findViewById(R.id.confirm_btn));
		// Reselecting the card clears the quantity, so the confirm button is refused with a toast.
		assertEquals("请选择兑换数量", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void diningVoucherAndKtvCard() throws Exception {
		Activity mall = mall(CARD, PW);
		tap(mall, "餐饮代金券");
		shows(mall, "面值：RMB 100 | 兑换积分：2000");
		voucher(mall, R.id.simple_fragment3, "餐饮礼券100元");
		tap(mall, "KTV金麦卡");
		shows(mall, "兑换积分：1500");
		voucher(mall, R.id.simple_fragment6, "KTV金麦卡");
		// Both vouchers are paid from one balance: 52000 − 2000 − 1500 = 48500.
		assertEquals(52000 - 2000 - 1500, points(CARD, PW));
	}

	private static void voucher(Activity mall, int tab, String name) throws Exception {
		// Each voucher page is a fragment with its own exchange button, so the button is looked up
		// inside that page's view.
		click(mall.findViewById(tab).findViewById(R.id.duihuan_btn));
		Activity detail = next(mall, Wyh_lipin_dui_huan.class);
		shows(detail, name);
		tap(detail, "立即兑换");
		Activity exchange = next(detail, Wyh_exchange.class);
		// Vouchers are sent without an address, and the screen finishes once the backend accepts.
		click(exchange.findViewById(R.id.submit_duihuan_btn));
		waitUntil("the exchange", exchange::isFinishing);
		assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void exchangeHistoryWithItsFilters() throws Exception {
		// The quantity, card and session fields are shared by both posts below. The session comes
		// from the login that member() performs.
		String member = "quantity=1&cardNo=" + CARD + "&sessionID=" + member(CARD, PW).getUser_2().getSessionID();
		// A posted gift needs the delivery fields; the voucher post on the next line does not.
		post("gifs/exchangeGif.action", member + "&gifCode=GF02&name=王磊&address=上海市人民路1号&phone=13800000001");
		post("gifs/exchangeCert.action", member + "&gifCode=CY100");
		Activity centre = Robolectric.buildActivity(Wyh_huiyuan_login_done.class).setup().get();
		// Child 4 of the member centre's carousel opens the exchange history.
		click(((ViewGroup) centre.findViewById(R.id.carousel)).getChildAt(4));
		Activity record = next(centre, Wyh_duihuan_record.class);
		AdapterView<?> rows = (AdapterView<?>) record.findViewById(R.id.listView);
		// Three rows: the two exchanges posted above plus the processed record that the date
		// filter later shows.
		waitUntil("the records", () -> rows.getCount() == 3);
		click(record.findViewById(R.id.gift_name_btn));
		pick(4); // dining vouchers
		// Each row is a Map, and the gift name sits under "gifName".
		assertEquals("餐饮礼券100元", ((Map<?, ?>) rows.getItemAtPosition(0)).get("gifName"));
		assertEquals(1, rows.getCount());
		click(record.findViewById(R.id.gift_name_btn));
		// Item 0 sets the name filter back to all before the state filter is tried.
		pick(0);
		click(record.findViewById(R.id.gift_state_btn));
		pick(1); // waiting: the candle sent by post
		shows(record, "全部 | 待处理 | 日历 | 香薰蜡烛 | 待处理");
		assertEquals(1, rows.getCount());
		click(record.findViewById(R.id.gift_state_btn));
		// The state filter is set back to all before the date range is tried.
		pick(0);
		click((View) record.findViewById(R.id.wanyuehui_hotel_book_month_tv).getParent()); // April 2024
		// The first result sets the start day and the second the end day, both delivered as if the
		// calendar screens had returned them.
		shadowOf(record).receiveResult(shadowOf(record).getNextStartedActivity(), Activity.RESULT_OK, day(1));
		shadowOf(record).receiveResult(shadowOf(record).getNextStartedActivity(), Activity.RESULT_OK, day(30));
		// Only the processed record falls inside the range, under both filters set back to all.
		shows(record, "04月 | 01 | 星期一 | 04月 | /30 | 星期二 | 日历 | 香薰蜡烛 | 已处理 | EX00000001 | 消耗积分 | 800");
		assertEquals(1, rows.getCount());
	}

	private static Intent day(int day) {
		// The month is zero-based, as Calendar.MONTH is, so 3 is shown as the fourth month.
		return new Intent().putExtra("year", 2024).putExtra("month", 3).putExtra("day", day);
	}

	@Test
	public void unstartedMallScreensHostTheirPages() throws Exception {
		member(CARD, PW);
		// The exchange menu is built directly; one of its entries opens the same tabbed mall.
		Activity menu = Robolectric.buildActivity(Wyh_point_exchange_list.class).setup().get();
		click(menu.findViewById(R.id.exchange_wdyy_ll));
		Activity mall = next(menu, Wyh_point_exchange_tabs3.class);
		shows(mall, "请选择区域 | 请选择城市");

		Activity tabs2 = Robolectric.buildActivity(Wyh_point_exchange_tabs2.class).setup().get();
		ViewPager pages = (ViewPager) tabs2.findViewById(R.id.body_viewPager);
		String[] labels = { "航空里程", "酒店客房", "影院", "礼品兑换", "餐饮代金券" };
		String[] shown = { "Wang Lei", "查询", "请选择区域", "酒店浴袍", "面值：RMB 100" }; // also the tab screen's order
		// Labels 0–2 sit on the first page of tab buttons and 3–4 on the second, hence i / 3; for
		// example, i = 3 gives page 1.
		for (int i = 0; i < labels.length; i++) {
			((ViewPager) tabs2.findViewById(R.id.tab_viewPager)).setCurrentItem(i / 3);
			tap(tabs2, labels[i]);
			// The text is copied into its own variable so the lambda can capture it.
			String text = shown[i];
			// The label is looked for in the view of the fragment that the adapter returns for the
			// current page.
			waitUntil(text, () -> byText(((FragmentPagerAdapter) pages.getAdapter()).getItem(pages.getCurrentItem()).getView(), text) != null);
		}
		click(tabs2.findViewById(R.id.top_right_btn)); // the gift filter
		assertNotNull(popup().findViewById(R.id.submit_btn));

		TabHost host = Robolectric.buildActivity(Wyh_point_exchange_tabs.class).setup().get().getTabHost();
		String[] tags = { "firsttab", "secondtab", "thirdtab", "fouthtab" };
		Activity page = null;
		// The four tabs host separate activities, so each is built from its tab's content intent.
		// These activities show the first four entries of the shown array in turn.
		for (int i = 0; i < 4; i++) {
			Intent content = shadowOf(shadowOf(host).getSpecByTag(tags[i])).getContentAsIntent();
			page = Robolectric.buildActivity(Class.forName(content.getComponent().getClassName()).asSubclass(Activity.class), content).setup().get();
			shows(page, shown[i]);
		}
		// After the loop, page is the fourth tab's activity. The broadcast is the one the tab
		// screen's filter button sends, and it opens the gift filter popup.
		page.sendBroadcast(new Intent("wanyuehui_tab_gift")); // the tab screen's filter button
		// Idling delivers the broadcast and shows the popup.
		shadowOf(Looper.getMainLooper()).idle();
		assertNotNull(popup().findViewById(R.id.name));
	}

	@Test
	public void tooFewPointsAreRefused() throws Exception {
		Activity gift = detail(mall("8888000033334444", "654321"), 1); // 200 points
		shows(gift, "香薰蜡烛 | 800 | 0");
		// The queue is cleared so the null check below reflects only the tap.
		shadowOf(gift).clearNextStartedActivities();
		tap(gift, "立即兑换");
		assertEquals("可兑换数量为0", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(gift).getNextStartedActivity());
		// The confirmation screen, started as the detail starts it, checks the points again and sends nothing.
		Activity exchange = Robolectric.buildActivity(Wyh_exchange.class, gift.getIntent().setClass(gift, Wyh_exchange.class)).setup().get();
		click(exchange.findViewById(R.id.submit_duihuan_btn));
		assertEquals("您的积分不足", ShadowToast.getTextOfLatestToast());
		// The refused exchange leaves the 200 points untouched.
		assertEquals(200, points("8888000033334444", "654321"));
	}

	private static Activity mall(String card, String password) throws Exception {
		member(card, password);
		Activity home = Robolectric.buildActivity(Wanyuehui_home_page.class).setup().get();
		click(home.findViewById(R.id.button5_linearLayout));
		// After member(), the member tile opens the logged-in centre, and carousel child 0 opens
		// the mall.
		Activity centre = next(home, Wyh_huiyuan_login_done.class);
		click(((ViewGroup) centre.findViewById(R.id.carousel)).getChildAt(0));
		return next(centre, Wyh_point_exchange_tabs3.class);
	}

	/** Picks the day that many days from today in the calendar that the date button opens next. */
	private static void stayFrom(Activity mall, int days) {
		click(mall.findViewById(R.id.rili_btn));
		// For example, days = 1 on the last day of a month rolls over into the next month, because
		// Calendar.add carries the overflow.
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DAY_OF_MONTH, days);
		// The month comes from Calendar.MONTH and is therefore zero-based, as the app's calendar
		// result uses it.
		shadowOf(mall).receiveResult(shadowOf(mall).getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().putExtra("year", day.get(Calendar.YEAR)).putExtra("month", day.get(Calendar.MONTH)).putExtra("day", day.get(Calendar.DAY_OF_MONTH)));
	}

	/** Logs the member in afresh; the screens the login starts are set aside. */
	private static MyApplication member(String card, String password) throws Exception {
		((MyApplication) RuntimeEnvironment.getApplication()).setUser(null);
		// Clearing the user first makes logIn perform a real login rather than keep an earlier
		// session.
		Activity login = logIn(card, password);
		// The cleared queue keeps later next() calls from picking up the login's own screens.
		shadowOf(login).clearNextStartedActivities();
		return (MyApplication) login.getApplication();
	}

	private static Activity detail(Activity mall, int position) throws Exception {
		tap(mall, "礼品兑换");
		// Waiting for a gift's name makes sure the list has loaded before a position is tapped.
		shows(mall, "香薰蜡烛");
		((AdapterView<?>) mall.findViewById(R.id.wyh_point_exchange_gift_gv)).performItemClick(null, position, position);
		return next(mall, Wyh_lipin_dui_huan.class);
	}

	/** Drags a wheel up by the given pixels and lets it settle. */
	private static void drag(View wheel, int dy) {
		// The three events are spread over two seconds of event time, making a slow drag. The
		// one-second idle afterwards lets the wheel finish moving onto a row.
		wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 300, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_MOVE, 10, 300 - dy, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(0, 2000, MotionEvent.ACTION_UP, 10, 300 - dy, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	private static void returnTo(Activity caller, Activity done) {
		// The finished screen's own starting intent stands as the request, and its result code and
		// data reach the caller as if it had closed normally.
		shadowOf(caller).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
	}

	private static void fill(Activity form, String name, String mobile, String zip, String address) {
		((EditText) form.findViewById(R.id.receive_person_name_et)).setText(name);
		((EditText) form.findViewById(R.id.mobile_number_et)).setText(mobile);
		((EditText) form.findViewById(R.id.zipcode_et)).setText(zip);
		((EditText) form.findViewById(R.id.address_et)).setText(address);
	}

	/** Taps the button until its list has come, then picks from it. */
	private static void choose(View button, int item) throws Exception {
		// The previous dialog is recorded so that a new one can be recognised. The button may do
		// nothing until its data arrives, so it is clicked again on each poll.
		android.app.AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		waitUntil("the list", () -> { click(button); return ShadowAlertDialog.getLatestAlertDialog() != before; });
		pick(item);
	}

	private static void pick(int item) {
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
		// Idling runs whatever work the item click posted to the main looper.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void item(Activity screen, int position) {
		((AdapterView<?>) screen.findViewById(R.id.listView)).performItemClick(null, position, position);
	}

	private static View popup() {
		// The content view of the last popup window the application showed.
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
	}

	private static void tap(Activity screen, String text) {
		click(byText(screen.getWindow().getDecorView(), text));
	}

	/** The member's points as the stand-in holds them. */
	private static int points(String card, String password) throws Exception {
		// Logs in over HTTP and reads the "Points" field, so the balance comes from the backend
		// rather than from the app's cached user.
		return post("login.action", "login.cardNo=" + card + "&login.cardPassword=" + password).getInt("Points");
	}

	private static JSONObject post(String path, String form) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(HttpTools.URL + path).openConnection();
		// Turning output on makes HttpURLConnection send a POST. The form is written as UTF-8
		// bytes and the reply parsed as a JSON object.
		c.setDoOutput(true);
		c.getOutputStream().write(form.getBytes("UTF-8"));
		return new JSONObject(new String(c.getInputStream().readAllBytes(), "UTF-8"));
	}
}
