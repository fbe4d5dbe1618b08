/*
 * Drives the order screens end to end under Robolectric. A logged-in member books a room through
 * BookingTest's statically imported steps, and the tests then follow that order into the booking
 * records, the order detail, cancelling, changing and the order search. Each helper takes the
 * activity left by the previous step and returns the one it starts. It waits on shown text or on a
 * started intent before moving on, because the screens load their data asynchronously. The
 * server's own order list is also read back through HttpTools.MyPost, so a test can check what was
 * stored as well as what the screens show.
 */
package com.garteno.wanyuehui;

import static com.garteno.wanyuehui.BookingTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.time.Duration;
import java.util.Arrays;

import org.apache.http.message.BasicNameValuePair;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import com.garteno.wanyuehui.activity.*;
import com.garteno.wanyuehui.model.User;
import com.garteno.wanyuehui.tools.HttpTools;

/** The member's orders: booking records, order detail, cancel, change, order search. */
public class OrdersTest extends AppTestBase {
	/**
	 * The completed order this member already holds. Records list newest first, so the expected
	 * records text is the new order's row followed by this one, with fields joined by " | ".
	 */
	static final String PAST = "20000001 | 嘉庭上海外滩酒店 | 2024-03-01 | 2024-03-02 | 已完成 | ";

	/**
	 * Runs BookingTest's reset on a fresh instance before each test, so these tests start from the
	 * same state as the booking tests.
	 */
	@Before
	public void reset() {
		new BookingTest().reset();
	}

	/** Sends what the check-in screen holds, with an arrival time; returns the result screen. */
	static Wyh_booking_result send(Wyh_hotel_checkin_info info) throws Exception {
		click(info.findViewById(R.id.wyh_hotel_checkin_info_arrive_time_btn));
		// Takes the first arrival time offered by the dialog that the button opened.
		pick(0);
		confirm(info);
		Wyh_hotel_checkin_info_submit submit = next(info, Wyh_hotel_checkin_info_submit.class);
		click(submit.findViewById(R.id.wyh_hotel_checkin_info_submit_next_btn));
		// The submit screen starts the result screen only after the order request returns, so the
		// test waits for a started intent before taking the next activity.
		waitUntil("the order", () -> shadowOf(submit).peekNextStartedActivity() != null);
		return next(submit, Wyh_booking_result.class);
	}

	/**
	 * The number shown on the result screen serves as the order id that later screens are searched
	 * for.
	 */
	static String number(Wyh_booking_result result) {
		return tv(result, R.id.booking_result_booking_number_tv).getText().toString();
	}

	static Wyh_booking_record records(Wyh_huiyuan_login_done centre, String shown) throws Exception {
		// The carousel's second child (index 1) opens the booking records; index 2 opens the
		// member menu, as PointsTest uses.
		click(((ViewGroup) centre.findViewById(R.id.carousel)).getChildAt(1));
		Wyh_booking_record records = next(centre, Wyh_booking_record.class);
		// The list fills in later, so this waits until the screen's joined texts contain the
		// caller's string, which is either a whole run of rows or just an order number.
		waitUntil("the orders", () -> texts(records).contains(shown));
		return records;
	}

	static Wyh_order_detail detail(Wyh_booking_result result) throws Exception {
		MemberTest.tap(result, R.string.order_detail_label);
		Wyh_order_detail detail = next(result, Wyh_order_detail.class);
		// Opens the detail through the result screen's button, and is ready once the detail shows
		// the result's own order number.
		waitUntil("the order", () -> texts(detail).contains(number(result)));
		return detail;
	}

	/** The member's orders as the stand-in holds them. */
	static String orders() throws Exception {
		// Takes the session id from the user held by the application, so the request is made as
		// the logged-in member.
		User me = ((MyApplication) RuntimeEnvironment.getApplication()).getUser_2();
		// Returns the raw answer text for this member's orders; the change test counts the orderId
		// keys in it.
		return HttpTools.MyPost("order/orderList.action", Arrays.asList(new BasicNameValuePair("cardNo", "8888000011112222"),
				new BasicNameValuePair("sessionID", me.getSessionID()), new BasicNameValuePair("arrival", ""), new BasicNameValuePair("departure", "")));
	}

	@Test
	public void bookingRecordsListTheMembersOrdersNewestFirst() throws Exception {
		Wyh_huiyuan_login_done centre = next(logIn("8888000011112222", "123456"), Wyh_huiyuan_login_done.class);
		String id = number(send(checkIn(rooms())));
		// The new order comes first, with day(0) and day(1) formatted by %tF as yyyy-MM-dd and the
		// booked state, then PAST.
		records(centre, String.format("我的预订 | 首页 | %s | 嘉庭上海外滩酒店 | %tF | %tF | 已预订 | " + PAST, id, day(0), day(1)));
	}

	@Test
	public void cancelFromTheRecordsWithAReasonMarksTheOrderCancelled() throws Exception {
		Wyh_huiyuan_login_done centre = next(logIn("8888000011112222", "123456"), Wyh_huiyuan_login_done.class);
		String id = number(send(checkIn(rooms())));
		Wyh_booking_record records = records(centre, id);
		((ListView) records.findViewById(R.id.listView)).performItemClick(null, 0, 0);
		// Position 0 is the newest order, so the detail opened here is the one just placed.
		Wyh_order_detail detail = next(records, Wyh_order_detail.class);
		// Waiting on the number followed by the payment line ensures the detail's body has loaded,
		// not just the number.
		waitUntil("the order", () -> texts(detail).contains(id + " | 支付方式 | 前台现付 |"));
		click(detail.findViewById(R.id.top_right_btn));
		ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
		// Entry 1 of the top-right menu opens the cancel screen; entry 0 opens the change form, as
		// the change test shows.
		pick(1);
		Wyh_order_back back = next(detail, Wyh_order_back.class);
		MemberTest.tap(back, R.string.confirm2);
		// Confirming before a reason is chosen is refused with a toast, and the cancel screen
		// stays.
		assertEquals("请选择退订原因", ShadowToast.getTextOfLatestToast());
		click(back.findViewById(R.id.wyh_reason_btn));
		// The first reason is chosen; the cancelled detail later shows it as the cancel reason.
		pick(0);
		MemberTest.tap(back, R.string.confirm2);
		waitUntil("the cancel", () -> shadowOf(back).peekNextStartedActivity() != null);
		assertEquals("退订成功", ShadowToast.getTextOfLatestToast());
		Wyh_booking_record after = next(back, Wyh_booking_record.class);
		// The records are loaded again after the cancel, so the wait is on the new order's row
		// reappearing.
		waitUntil("the cancelled order", () -> texts(after).contains(id + " | 嘉庭上海外滩酒店 | "));
		// The new order now carries the cancelled state, and PAST still follows it unchanged.
		assertTrue(texts(after), texts(after).contains(" | 已取消 | " + PAST));
		((ListView) after.findViewById(R.id.listView)).performItemClick(null, 0, 0);
		Wyh_order_detail cancelled = next(after, Wyh_order_detail.class);
		waitUntil("the order", () -> texts(cancelled).contains("退订原因 | 行程改变"));
		// A cancelled order's detail hides the top-right menu, so it can be neither cancelled nor
		// changed again.
		assertEquals(View.GONE, cancelled.findViewById(R.id.top_right_btn).getVisibility());
	}

	@Test
	public void changeFromTheDetailReplacesTheOrderEvenAfterGoingBack() throws Exception {
		// Only the login's started intent is taken off the queue; the centre screen itself is not
		// used here.
		shadowOf(logIn("8888000011112222", "123456")).getNextStartedActivity(); // the member centre
		Wyh_booking_result result = send(checkIn(rooms()));
		String id = number(result);
		Wyh_order_detail detail = detail(result);
		click(detail.findViewById(R.id.top_right_btn));
		// Entry 0 is the change; it opens the booking form titled as a change and prefilled with
		// the order's city and hotel.
		pick(0);
		Wanyuehui_hotel_book book = next(detail, Wanyuehui_hotel_book.class);
		assertTrue(texts(book), texts(book).contains("修改订单") && texts(book).contains("上海 | 嘉庭上海外滩酒店"));
		click(book.findViewById(R.id.wanyuehui_hotel_room_btn));
		// Picks the second room-count entry; the stored order later shows roomNum 2.
		pick(1);
		Wyh_hotel_checkin_info info = checkIn(query(book, Wyh_hotel_list2.class));
		click(info.findViewById(R.id.wyh_hotel_checkin_info_arrive_time_btn));
		pick(0);
		confirm(info);
		// Back from the confirmation, then send: still the change.
		click(next(info, Wyh_hotel_checkin_info_submit.class).findViewById(R.id.top_left_btn));
		// Going back from the confirmation and sending again must still change the order, so the
		// result shows the old number rather than a new one.
		assertEquals(id, number(send(info)));
		String held = orders();
		// Splitting on orderId gives three pieces when the key occurs twice: the changed order and
		// PAST. No third order was added, and roomNum 2 shows the change was stored.
		assertTrue(held, held.split("orderId").length == 3 && held.contains("\"roomNum\":\"2\""));
		// The change is done: entries that skip the booking form (points rooms, coupons) book anew.
		assertEquals(null, Wyh_hotel_checkin_info_submit.oldOrderId);
		assertEquals(null, Wyh_hotel_checkin_info_submit.oldMap);
	}

	@Test
	public void orderSearchFindsAnOrderByItsNumberAndEmail() throws Exception {
		Wanyuehui_hotel_book book = openBooking();
		click(book.findViewById(R.id.top_right_btn));
		Wyh_orderSearch search = next(book, Wyh_orderSearch.class);
		// Each row holds an order number, an email and the expected toast: empty number, empty
		// email, malformed email, right number with another email, and unknown number with the
		// right email.
		String[][] tries = { { "", "", "请输入订单号" }, { "20000001", "", "请输入电子邮箱" }, { "20000001", "wang.lei", "请输入正确的电子邮箱" },
				{ "20000001", "li.fang@mail.example", "没有查询到相关信息" }, { "20000009", "wang.lei@mail.example", "没有查询到相关信息" } };
		for (String[] t : tries) {
			// The last two rows expect the same toast, so the toast is reset each round; otherwise
			// the previous row's toast would satisfy the wait at once.
			ShadowToast.reset();
			tv(search, R.id.orderId_et).setText(t[0]);
			tv(search, R.id.email_et).setText(t[1]);
			MemberTest.tap(search, android.R.string.search_go);
			waitUntil(t[2], () -> t[2].equals(ShadowToast.getTextOfLatestToast()));
		}
		tv(search, R.id.orderId_et).setText("20000001");
		// A mixed-case form of the email that goes with 20000001 still finds the order.
		tv(search, R.id.email_et).setText("Wang.Lei@mail.example");
		MemberTest.tap(search, android.R.string.search_go);
		waitUntil("the order", () -> shadowOf(search).peekNextStartedActivity() != null);
		Wyh_order_detail detail = next(search, Wyh_order_detail.class);
		assertTrue(texts(detail), texts(detail).contains("20000001 | 支付方式 | 前台现付 | 2024-03-01 | 2024-03-02 | 总价 | ￥1021 | Wang Lei"));
		// An order opened from the search shows no top-right menu, so it cannot be cancelled or
		// changed from here.
		assertEquals(View.GONE, detail.findViewById(R.id.top_right_btn).getVisibility());
	}
}
