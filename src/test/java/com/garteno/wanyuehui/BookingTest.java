/*
 * Drives hotel booking through its screens under Robolectric, against the local backend that
 * AppTestBase starts for each test. The helpers build on each other: openBooking leads to
 * pickCity, query opens the room list, checkIn opens the guest form, fill and confirm submit it,
 * and order sends it and reads it back from the server. Each step waits with waitUntil for network
 * replies and takes the next screen from the started-intent queue with next, so the steps must run
 * in the order the app would take them. Static app state is cleared before each test, and
 * CityGeocoder replaces the geocoder only in tests configured with it.
 */
package com.garteno.wanyuehui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.*;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;

import java.time.Duration;
import java.util.*;

import org.apache.http.message.BasicNameValuePair;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import com.amap.mapapi.map.ItemizedOverlay;
import com.amap.mapapi.map.MapView;
import com.garteno.wanyuehui.activity.*;
import com.garteno.wanyuehui.calender.*;
import com.garteno.wanyuehui.calender.CalendarView;
import com.garteno.wanyuehui.sqlite_util.Wanyuehui_db_handler;
import com.garteno.wanyuehui.tools.HttpTools;

/** Hotel booking from the home page's booking tile: search, rooms, hotel detail, reserve. */
public class BookingTest extends AppTestBase {

	/** The device's geocoder: every place is in this city. */
	@Implements(Geocoder.class)
	public static class CityGeocoder {
		/**
		 * Static because Robolectric creates the shadow itself; locateInBeijing sets it, and it
		 * holds across tests until set again.
		 */
		static String city;

		@Implementation
		protected List<Address> getFromLocation(double lat, double lng, int max) {
			// A single address with only the locality filled, whatever the coordinates and max
			// asked for.
			Address a = new Address(Locale.CHINA);
			a.setLocality(city);
			return Arrays.asList(a);
		}
	}

	/**
	 * These fields are static, so without clearing them a city, an order being changed or an open
	 * database from an earlier test in the same JVM would leak into the next.
	 */
	@Before
	public void reset() {
		MyApplication.CITY = "";
		Wyh_hotel_checkin_info_submit.oldOrderId = null;
		Wyh_hotel_checkin_info_submit.oldMap = null;
		Wanyuehui_db_handler.close_wyh_user_info_list_db();
	}

	/**
	 * Sets both the GPS provider's last known fix and the city the shadow geocoder reports, so a
	 * lookup of the device's place ends in this city when CityGeocoder is active.
	 */
	static void locateInBeijing(Context c) {
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(39.908);
		here.setLongitude(116.459);
		shadowOf((LocationManager) c.getSystemService(Context.LOCATION_SERVICE))
				.setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
		CityGeocoder.city = "北京市";
	}

	/**
	 * Takes an item of the newest dialog, then idles the main looper so whatever the click posted
	 * has run before the test reads the screen.
	 */
	static void pick(int item) {
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
		shadowOf(Looper.getMainLooper()).idle();
	}

	static TextView tv(Activity a, int id) {
		return (TextView) a.findViewById(id);
	}

	/**
	 * Keeps the current time of day and only moves the date, crossing month and year ends as
	 * Calendar does.
	 */
	static Calendar day(int fromToday) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, fromToday);
		return c;
	}

	/** Taps a day in a calendar screen, paging forward to its month first. */
	static void tapDay(Activity cal, Calendar day) {
		CalendarView v = (CalendarView) cal.findViewById(R.id.calendar);
		// Months are compared as year*12+month, so a December shown against a January wanted
		// differs by exactly one and takes one forward click; an earlier month leaves the calendar
		// where it is.
		while (v.getYear() * 12 + v.getMonth() < day.get(Calendar.YEAR) * 12 + day.get(Calendar.MONTH)) {
			click(cal.findViewById(R.id.btRight));
		}
		Calendar start = v.getDate(); // the month's first, then the grid's first
		// DAY_OF_WEEK is 1 for Sunday, so a month starting on a Wednesday (4) moves back 3 days to
		// the Sunday that opens the grid.
		start.add(Calendar.DAY_OF_MONTH, 1 - start.get(Calendar.DAY_OF_WEEK));
		// 864e5 is the milliseconds in a day; rounding absorbs the part-day left by differing
		// times of day and clock shifts, so i is the cell index counted from the grid's first
		// cell.
		int i = (int) Math.round((day.getTimeInMillis() - start.getTimeInMillis()) / 864e5);
		// Only an up event is sent, aimed at the centre of cell i in a grid of 7 columns and 6
		// rows: with a 700 by 600 view, i=10 gives column 3, row 1, so x=350 and y=150.
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP,
				(i % 7 + 0.5f) * v.getWidth() / 7, (i / 7 + 0.5f) * v.getHeight() / 6, 0));
	}

	/**
	 * The first tile of the home page is the one that opens the booking search.
	 */
	static Wanyuehui_hotel_book openBooking() throws Exception {
		Wanyuehui_home_page home = Robolectric.buildActivity(Wanyuehui_home_page.class).setup().get();
		click(home.findViewById(R.id.button1_linearLayout));
		return next(home, Wanyuehui_hotel_book.class);
	}

	/**
	 * waitUntil calls the lambda on each pass, so the city button is tapped again until the city
	 * list has come from the backend and a dialog appears.
	 */
	static void pickCity(Wanyuehui_hotel_book book, int city) throws Exception {
		waitUntil("the cities", () -> {
			click(book.findViewById(R.id.wanyuehui_hotel_book_city_btn));
			return ShadowAlertDialog.getLatestAlertDialog() != null;
		});
		pick(city);
	}

	/**
	 * The room list is started only after the search reply arrives, so the test waits for a
	 * started intent before taking it with next.
	 */
	static <T extends Activity> T query(Wanyuehui_hotel_book book, Class<T> screen) throws Exception {
		click(book.findViewById(R.id.wanyuehui_hotel_book_query_btn));
		waitUntil("the room list", () -> shadowOf(book).peekNextStartedActivity() != null);
		return next(book, screen);
	}

	/** Searches the first Shanghai hotel, today to tomorrow. */
	static Wyh_hotel_list2 rooms() throws Exception {
		Wanyuehui_hotel_book book = openBooking();
		pickCity(book, 0);
		// The hotel button shows the first hotel's name only once the city's hotels have loaded.
		waitUntil("the hotels", () -> tv(book, R.id.wanyuehui_hotel_book_hotel_btn).getText().toString().equals("嘉庭上海外滩酒店"));
		return query(book, Wyh_hotel_list2.class);
	}

	/** The room list's first "book", as a guest booking directly; lets the first-run guide go. */
	static Wyh_hotel_checkin_info checkIn(Wyh_hotel_list2 rooms) throws Exception {
		return checkIn(rooms, false);
	}

	/** As checkIn(rooms); with back, the guide is let go with the Back key instead of a tap. */
	static Wyh_hotel_checkin_info checkIn(Wyh_hotel_list2 rooms, boolean back) throws Exception {
		click(rooms.findViewById(R.id.roomfull_tv));
		// The latest dialog may be an old one from an earlier step, so only a dialog still showing
		// is answered.
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		if (ask != null && ask.isShowing()) {
			click(ask.getButton(DialogInterface.BUTTON_NEGATIVE));
		}
		Wyh_hotel_checkin_info info = next(rooms, Wyh_hotel_checkin_info.class);
		// The guide is taken to be the newest window added to this screen's window manager; its
		// first child is a RelativeLayout only while the guide is up.
		List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(info.getWindowManager())).getViews();
		View guide = ((ViewGroup) windows.get(windows.size() - 1)).getChildAt(0);
		if (guide instanceof RelativeLayout && back) {
			// A down and then an up form one whole press of Back on the guide's window.
			windows.get(windows.size() - 1).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			windows.get(windows.size() - 1).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		} else if (guide instanceof RelativeLayout) {
			click(guide);
		}
		// The total price is filled only when the room's data has come back, so an empty price
		// means the screen is not ready.
		waitUntil("the price", () -> tv(info, R.id.wyh_hotel_checkin_info_total_price_tv).getText().length() > 0);
		return info;
	}

	/**
	 * Every field is overwritten on each call, including with empty strings, so each row of the
	 * refusal table starts from known input.
	 */
	static void fill(Wyh_hotel_checkin_info info, String last, String first, String mobile, String email) throws Exception {
		tv(info, R.id.wyh_hotel_checkin_info_xing_et).setText(last);
		tv(info, R.id.wyh_hotel_checkin_info_ming_et).setText(first);
		tv(info, R.id.wyh_hotel_checkin_info_mobilephone_et).setText(mobile);
		tv(info, R.id.wyh_hotel_checkin_info_email_et).setText(email);
		confirm(info);
	}

	static void confirm(Wyh_hotel_checkin_info info) throws Exception {
		// The clock moves on first so the app does not take this call as a repeat of the previous
		// tap; the handler is called directly with a null view.
		ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
		info.wyh_hotel_checkin_info_next_btn_onclick(null);
	}

	/** Sends the order from the confirmation screen; returns the order as the stand-in keeps it. */
	static String order(Wyh_hotel_checkin_info info, String email) throws Exception {
		Wyh_hotel_checkin_info_submit submit = next(info, Wyh_hotel_checkin_info_submit.class);
		click(submit.findViewById(R.id.wyh_hotel_checkin_info_submit_next_btn));
		waitUntil("the order", () -> shadowOf(submit).peekNextStartedActivity() != null);
		Wyh_booking_result result = next(submit, Wyh_booking_result.class);
		String id = tv(result, R.id.booking_result_booking_number_tv).getText().toString();
		return tv(result, R.id.booking_result_paymoney_tv).getText() + " " + HttpTools.MyPost("order/findOrder.action",
				Arrays.asList(new BasicNameValuePair("language", "zh"), new BasicNameValuePair("orderId", id),
						new BasicNameValuePair("email", email), new BasicNameValuePair("cardNo", "")));
	}

	@Test
	@Config(shadows = CityGeocoder.class)
	public void searchTakesTheLocatedCityThenCityHotelDatesAndGuests() throws Exception {
		locateInBeijing(org.robolectric.RuntimeEnvironment.getApplication());
		Wanyuehui_hotel_book book = openBooking();
		TextView hotel = tv(book, R.id.wanyuehui_hotel_book_hotel_btn);
		waitUntil("the located city's hotel", () -> hotel.getText().toString().equals("嘉庭北京国贸酒店"));
		assertEquals("北京", tv(book, R.id.wanyuehui_hotel_book_city_btn).getText().toString());

		pickCity(book, 0);
		waitUntil("Shanghai's hotels", () -> hotel.getText().toString().equals("嘉庭上海外滩酒店"));
		click(hotel);
		pick(1);
		// The dates row is the parent of the month text; it is tapped twice, first opening the
		// check-in calendar and then the check-out one, as the next calls check.
		View dates = (View) book.findViewById(R.id.wanyuehui_hotel_book_month_tv).getParent();
		click(dates);
		CalendarHotelbookActivity in = next(book, CalendarHotelbookActivity.class);
		tapDay(in, day(2));
		// Robolectric does not pass a finished screen's result back, so the calendar's result
		// intent is handed to the booking screen by hand.
		shadowOf(book).receiveResult(in.getIntent(), Activity.RESULT_OK, shadowOf(in).getResultIntent());
		click(dates);
		CalendarHotelbookActivity2 out = next(book, CalendarHotelbookActivity2.class);
		tapDay(out, day(5));
		shadowOf(book).receiveResult(out.getIntent(), Activity.RESULT_OK, shadowOf(out).getResultIntent());
		click(book.findViewById(R.id.wanyuehui_hotel_book_adult_btn));
		pick(1);
		click(book.findViewById(R.id.wanyuehui_hotel_child_btn));
		pick(1);

		Wyh_hotel_list2 rooms = query(book, Wyh_hotel_list2.class);
		Map<?, ?> booking = (Map<?, ?>) ((List<?>) rooms.getIntent().getSerializableExtra("booking")).get(0);
		// %tF formats each day as year-month-day, so the expected line is the hotel code, both
		// dates, adults, children and room count joined by spaces.
		assertEquals(String.format("H003 %tF %tF 2 1 1", day(2), day(5)), booking.get("hotelCode") + " " + booking.get("arrival")
				+ " " + booking.get("departure") + " " + booking.get("adults") + " " + booking.get("children") + " " + booking.get("roomNum"));
		assertTrue(texts(rooms), texts(rooms).contains("悦居上海虹桥酒店 | 上海市申虹路8号 | 021-5550300 | 门市价 | 标准大床房 | ￥420 | 预订"));
	}

	@Test
	public void roomsListRatesWithPricesAndWhatIsLeftAndFilterByRate() throws Exception {
		Wyh_hotel_list2 rooms = rooms();
		assertTrue(texts(rooms).contains("门市价 | 高级大床房 | ￥880 | 预订 | 豪华双床房 | ￥980 | 预订 | 行政套房 | ￥2280 | 满房 | 含早价"));
		ExpandableListView list = (ExpandableListView) rooms.findViewById(R.id.expandableListView);
		// Position 0 is the rate's header row, so position 3 is its third room, the full suite.
		list.performItemClick(null, 3, 0);
		assertEquals("该房型已满房，请选择其他房型", ShadowToast.getTextOfLatestToast());

		click(rooms.findViewById(R.id.top_right_btn));
		assertEquals("[全部, 门市价, 含早价]", Arrays.toString(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems()));
		// Item 2 is the third rate, 含早价, so the list then shows only that rate's rooms.
		pick(2);
		assertTrue(texts(rooms), texts(rooms).endsWith("| 021-5550100 | 含早价 | 高级大床房 | ￥980 | 预订 | 豪华双床房 | ￥1080 | 预订 | "));
		// After the filter, position 1 is the first room under the single remaining header.
		list.performItemClick(null, 1, 0);
		Activity room = next(rooms, Wyh_hotel_list_item_detail.class);
		assertTrue(texts(room), texts(room).contains("高级大床房 | 首页 | ￥980 | 35平方米，一张大床。 | 含两份早餐。"));
	}

	@Test
	@Config(shadows = CityGeocoder.class)
	public void hotelDetailShowsInfoPhotosFacilitiesMapCallAndBooksThisHotel() throws Exception {
		Wyh_hotel_list2 rooms = rooms();
		click(rooms.findViewById(R.id.detail_layout));
		Wyh_hotel_detail detail = next(rooms, Wyh_hotel_detail.class);
		waitUntil("the hotel's information", () -> texts(detail).contains("上海市中山东路100号 | 021-5550100 | 酒店俯瞰外滩。\n步行可达南京路。"));
		assertEquals(2, ((RadioGroup) detail.findViewById(R.id.radioGroup)).getChildCount());

		// The phone row offers a choice: item 0 opens the map and item 1 starts a call to the
		// hotel's number.
		click(detail.findViewById(R.id.tel_layout));
		pick(0);
		GdMapActivity map = next(detail, GdMapActivity.class);
		List<?> overlays = ((MapView) map.findViewById(R.id.bmapsView)).getOverlays();
		assertEquals(31240000, ((ItemizedOverlay<?>) overlays.get(1)).getItem(0).getPoint().getLatitudeE6());
		click(detail.findViewById(R.id.tel_layout));
		pick(1);
		assertEquals("tel:021-5550100", shadowOf(detail).getNextStartedActivity().getDataString());

		GridView facilities = (GridView) detail.findViewById(R.id.wyh_hotel_detail_gv);
		facilities.performItemClick(null, 0, 0);
		waitUntil("the facilities", () -> shadowOf(detail).peekNextStartedActivity() != null);
		FacilityList list = next(detail, FacilityList.class);
		assertTrue(texts(list), texts(list).startsWith("返回 | 餐厅 | 首页 | 江景中餐厅 | 全日餐厅"));
		((ListView) list.findViewById(R.id.wyh_hotel_inquiry_lv)).performItemClick(null, 1, 0);
		FacilityDesc desc = next(list, FacilityDesc.class);
		assertTrue(texts(desc), texts(desc).contains("全日餐厅 | 首页 | 可预订座位 | 早餐 | 06:30-10:30 自助早餐 | 立即预订"));

		// Booking this hotel keeps it, whatever city the location finds.
		locateInBeijing(detail);
		click(desc.findViewById(R.id.book_button));
		Wanyuehui_hotel_book book = next(desc, Wanyuehui_hotel_book.class);
		// After the location lookup sets the city, the looper is idled once more so any hotel
		// change it triggers has run before the check.
		waitUntil("the location", () -> "北京".equals(MyApplication.CITY));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("嘉庭上海外滩酒店", tv(book, R.id.wanyuehui_hotel_book_hotel_btn).getText().toString());
		assertTrue(texts(query(book, Wyh_hotel_list2.class)).contains("| 嘉庭上海外滩酒店 | 上海市中山东路100号"));
	}

	@Test
	public void reserveAsMemberSendsTheOrderAndShowsItsNumberAndTotal() throws Exception {
		// The member page started by the login is taken off the queue so that later next calls
		// find the screens this test opens.
		shadowOf(logIn("8888000011112222", "123456")).getNextStartedActivity(); // the member page
		Wyh_hotel_checkin_info info = checkIn(rooms(), true);
		assertTrue(texts(info), texts(info).contains("嘉庭上海外滩酒店 | 高级大床房 | ￥880 | 房间数 | - | 1 | + | - | 0 | + | 10% | 总价 | ￥1021.00 | "
				+ "Wang | Lei | 男 | 女 | 先生 | 请选择 | 13800000001 | wang.lei@mail.example | 会员账号 | * | 8888000011112222"));
		// One more room and one extra bed take the total from ￥1021.00 to ￥2242.00.
		info.wyh_hotel_checkin_info_jia_onclick(null);
		info.add_bed_jia_onclick(null);
		assertEquals("￥2242.00", tv(info, R.id.wyh_hotel_checkin_info_total_price_tv).getText().toString());
		click(info.findViewById(R.id.wyh_hotel_checkin_info_arrive_time_btn));
		// The arrival time must be chosen before confirming; item 0 is the first time offered.
		pick(0);
		confirm(info);
		String order = order(info, "wang.lei@mail.example");
		assertTrue(order, order.startsWith("￥2242 ") && order.contains("\"roomNum\":\"2\"") && order.contains("\"extraBed\":\"1\"")
				&& order.contains("\"memberId\":\"8888000011112222\"") && order.contains("\"total\":\"2242\""));
	}

	@Test
	public void reserveAsGuestAfterTheChecksThenTakeTheSavedContact() throws Exception {
		Wyh_hotel_list2 rooms = rooms();
		Wyh_hotel_checkin_info info = checkIn(rooms);
		// Each row holds surname, given name, mobile, email and the toast expected; the toasts
		// show the checks run in this order: surname, given name, title, arrival time, mobile,
		// email.
		String[][] refused = { { "", "", "", "", "请输入姓" }, { "Wang1", "", "", "", "请输入正确的姓" }, { "李", "", "", "", "请输入名" },
				{ "李", "Na1", "", "", "请输入正确的名" }, { "李", "Na", "", "", "请选择称谓" }, null, { "李", "Na", "", "", "请选择到店时间" }, null,
				{ "李", "Na", "", "", "请输入手机号码" }, { "李", "Na", "2390000000", "", "请输入正确的手机号码" },
				{ "李", "Na", "13900000002", "", "请输入电子邮箱" }, { "李", "Na", "13900000002", "li.na@mail", "请输入正确的电子邮箱" } };
		int picker = R.id.wyh_hotel_checkin_info_chengwei_btn;
		for (String[] c : refused) {
			// A null row picks the next required choice instead: the first picks title item 3, the
			// second picks arrival-time item 0, and the picker then stays on arrival time.
			if (c == null) {
				click(info.findViewById(picker));
				pick(picker == R.id.wyh_hotel_checkin_info_chengwei_btn ? 3 : 0);
				picker = R.id.wyh_hotel_checkin_info_arrive_time_btn;
				continue;
			}
			fill(info, c[0], c[1], c[2], c[3]);
			assertEquals(c[4], ShadowToast.getTextOfLatestToast());
		}
		// No refused attempt may have opened the confirmation screen.
		assertNull(shadowOf(info).peekNextStartedActivity());
		fill(info, "李", "Na", "13900000002", "li.na@mail.example");
		String order = order(info, "li.na@mail.example");
		// Title item 3 is sent as titleCode Miss.
		assertTrue(order, order.startsWith("￥1021 ") && order.contains("\"lastname\":\"李\"") && order.contains("\"titleCode\":\"Miss\""));

		// The second visit finds the contact saved by the order above, and the contacts screen
		// hands it back to the form.
		Wyh_hotel_checkin_info again = checkIn(rooms);
		click(again.findViewById(R.id.top_right_btn));
		Wyh_changyong_lianxiren contacts = next(again, Wyh_changyong_lianxiren.class);
		((ListView) contacts.findViewById(R.id.listView)).performItemClick(null, 0, 0);
		// The result code is 0, yet the form still takes the chosen contact from the result
		// intent.
		shadowOf(again).receiveResult(contacts.getIntent(), 0, shadowOf(contacts).getResultIntent());
		assertTrue(texts(again), texts(again).contains("| 李 | Na | 男 | 女 | 小姐 | 请选择 | 13900000002 | li.na@mail.example |"));
	}

	@Test
	public void checkInFromTodayAndCheckOutAfterCheckIn() {
		// Yesterday is refused and the calendar stays open; today is accepted and returned as its
		// day of month.
		Activity in = Robolectric.buildActivity(CalendarHotelbookActivity.class).setup().get();
		tapDay(in, day(-1));
		assertFalse(in.isFinishing());
		tapDay(in, day(0));
		assertEquals(day(0).get(Calendar.DAY_OF_MONTH), shadowOf(in).getResultIntent().getIntExtra("day", 0));

		Calendar c = day(3);
		// Check-out is opened with check-in three days ahead: days 2 and 3 are refused, day 4 is
		// accepted.
		Activity out = Robolectric.buildActivity(CalendarHotelbookActivity2.class, new Intent().putExtra("next", "next")
				.putExtra("year", c.get(Calendar.YEAR)).putExtra("month", c.get(Calendar.MONTH))
				.putExtra("dayOfMonth", c.get(Calendar.DAY_OF_MONTH))).setup().get();
		tapDay(out, day(2));
		tapDay(out, day(3));
		assertFalse(out.isFinishing());
		tapDay(out, day(4));
		assertEquals(day(4).get(Calendar.DAY_OF_MONTH), shadowOf(out).getResultIntent().getIntExtra("day", 0));

		// Without a check-in date in the intent, tomorrow is accepted as check-out.
		Activity noYear = Robolectric.buildActivity(CalendarHotelbookActivity2.class, new Intent().putExtra("next", "next")).setup().get();
		tapDay(noYear, day(1));
		assertEquals(day(1).get(Calendar.DAY_OF_MONTH), shadowOf(noYear).getResultIntent().getIntExtra("day", 0));
	}

	@Test
	public void searchWithoutCityOrHotelIsRefused() throws Exception {
		// Searching before any city is chosen is refused with a toast.
		Wanyuehui_hotel_book book = openBooking();
		click(book.findViewById(R.id.wanyuehui_hotel_book_query_btn));
		assertEquals("请选择城市", ShadowToast.getTextOfLatestToast());
		pickCity(book, 0);
		waitUntil("Shanghai's hotels", () -> tv(book, R.id.wanyuehui_hotel_book_hotel_btn).getText().toString().equals("嘉庭上海外滩酒店"));
		pickCity(book, 2); // 成都 has no hotel
		waitUntil("no hotels", () -> "获取酒店列表失败".equals(ShadowToast.getTextOfLatestToast()));
		// A city with no hotels leaves no hotel chosen, so the search is refused again and no
		// screen starts.
		click(book.findViewById(R.id.wanyuehui_hotel_book_query_btn));
		assertEquals("请选择酒店", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(book).getNextStartedActivity());
	}
}
