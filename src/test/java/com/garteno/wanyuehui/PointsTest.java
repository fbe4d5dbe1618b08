/*
 * Drives the member's points screens under Robolectric. Each test logs in, passes through the
 * member centre's carousel into the member menu and opens one screen from it. It then checks what
 * the screen shows and what the server holds afterwards, reading the server side by logging in
 * again through HttpTools.MyPost. Payments go through ExternalPartner: the test sets the outcome
 * with setPaidForTest before confirming the dialog, and the @After hook sets it back to unpaid so
 * a paid state cannot carry into the next test. As the assertions show, RICH starts with 52000
 * points and POOR with 200.
 */
package com.garteno.wanyuehui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.Arrays;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import com.alipay.android.msp.demo.ExternalPartner;
import com.garteno.wanyuehui.activity.*;
import com.garteno.wanyuehui.tools.HttpTools;

/** Points history, buying, transfer and mileage cards, from the member menu, logged in. */
public class PointsTest extends AppTestBase {
	/**
	 * RICH logs in with 123456 and POOR with 654321; PointsRulesTest uses both cards as well.
	 */
	static final String RICH = "8888000011112222", POOR = "8888000033334444";

	@After
	public void unpaid() {
		ExternalPartner.setPaidForTest(false);
	}

	/** Logs in, then the member centre's carousel opens the member menu; the menu's button with this text opens a screen. */
	static <T extends Activity> T fromMenu(String card, String password, int button, Class<T> screen) throws Exception {
		Wyh_huiyuan_login_done centre = next(logIn(card, password), Wyh_huiyuan_login_done.class);
		// The carousel's third child (index 2) opens the member menu.
		click(((ViewGroup) centre.findViewById(R.id.carousel)).getChildAt(2));
		Wyh_my_wyh menu = next(centre, Wyh_my_wyh.class);
		tap(menu, button);
		return next(menu, screen);
	}

	/** Taps the button showing the given text (these buttons have no ids). */
	static void tap(Activity activity, int text) throws InterruptedException {
		ArrayList<View> found = new ArrayList<View>();
		// findViewsWithText matches any view whose text contains the string, ignoring case. The
		// loop therefore keeps only a Button whose text equals it exactly.
		activity.getWindow().getDecorView().findViewsWithText(found, activity.getString(text), View.FIND_VIEWS_WITH_TEXT);
		for (View v : found) {
			if (v instanceof Button && ((Button) v).getText().toString().equals(activity.getString(text))) {
				click(v);
				return;
			}
		}
		// No exact match fails the test and names the text that was searched for.
		throw new AssertionError("no button " + activity.getString(text));
	}

	/** Picks an entry of the dialog shown last, or presses its confirm button (-1). */
	static void choose(int item) {
		// Works on the dialog Robolectric recorded last, so it must be called after the dialog has
		// been shown.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (item < 0) {
			dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		} else {
			shadowOf(dialog).clickOnItem(item);
		}
		// Runs the main looper, so work posted by the click has finished before the caller checks
		// the screen.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The points the stand-in holds for a member. */
	static String standInPoints(String card, String password) throws Exception {
		// Logs in afresh and returns the answer's Points field. The value therefore comes from the
		// server, not from the user object the app holds.
		return new JSONObject(HttpTools.MyPost("login.action", Arrays.asList(new BasicNameValuePair("login.cardNo", card),
				new BasicNameValuePair("login.cardPassword", password)))).getString("Points");
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static Wyh_my_point_transfer transferScreen(String card, String password) throws Exception {
		Wyh_my_point_transfer transfer = fromMenu(card, password, R.string.my_wyh_points_transfer, Wyh_my_point_transfer.class);
		// The screen is ready once the fee reads 10, the fee for the default 1000 points at 10 per
		// 1000.
		waitUntil("the fee", () -> "10".equals(text(transfer, R.id.tex_transfer_point_money)));
		return transfer;
	}

	static Wyh_hklc_card_add addCardScreen(Wyh_hklc_card cards) throws Exception {
		click(cards.getRightBtn());
		Wyh_hklc_card_add add = next(cards, Wyh_hklc_card_add.class);
		// The airline list loads asynchronously, so each try reopens the airline dialog until its
		// list holds two airlines. That dialog is left showing for the caller's choose.
		waitUntil("the airlines", () -> {
			click(add.findViewById(R.id.wyh_btn));
			ListView airlines = ShadowAlertDialog.getLatestAlertDialog().getListView();
			return airlines.getAdapter() != null && airlines.getAdapter().getCount() == 2;
		});
		return add;
	}

	/** Confirms the dialog shown last, unpaid then paid: the payment screen that follows. */
	static ExternalPartner pay(Activity from, boolean paid) throws Exception {
		// The outcome is set before the confirm that starts the payment screen.
		ExternalPartner.setPaidForTest(paid);
		choose(-1);
		waitUntil("the payment", () -> shadowOf(from).peekNextStartedActivity() != null);
		ExternalPartner payment = next(from, ExternalPartner.class);
		if (paid) {
			// When paid, the payment screen goes on to start the success screen, and the test
			// waits for that intent.
			waitUntil("the result", () -> shadowOf(payment).peekNextStartedActivity() != null);
		} else {
			// When unpaid, the payment screen finishes straight away with a toast starting 未支付,
			// and no further screen follows.
			assertTrue(payment.isFinishing());
			assertTrue(ShadowToast.getTextOfLatestToast().startsWith("未支付"));
		}
		return payment;
	}

	@Test
	public void historyListsTheAccruals() throws Exception {
		Wyh_score_list list = fromMenu(RICH, "123456", R.string.score_detail_label, Wyh_score_list.class);
		// The list is ready once its adapter is set. The check then looks for the 1800-point
		// accrual from the stay.
		waitUntil("the accruals", () -> ((ListView) list.findViewById(R.id.listView)).getAdapter() != null);
		assertTrue(texts(list), texts(list).contains("1800 | 入住 | 2024-03-02 12:00 | 嘉庭上海外滩酒店"));
	}

	@Test
	public void buyingPaysThroughPaymentAndAddsThePoints() throws Exception {
		Wyh_my_point_buy buy = fromMenu(RICH, "123456", R.string.my_wyh_points_buy, Wyh_my_point_buy.class);
		// The default 1000 points cost 100.
		waitUntil("the price of 1000", () -> "100".equals(text(buy, R.id.tex_point_buy_money)));
		click(buy.findViewById(R.id.rule_click_tv));
		Wyh_my_point_rule rule = next(buy, Wyh_my_point_rule.class);
		waitUntil("the rules", () -> text(rule, R.id.tv_my_point_rul).contains("每1000分100元"));

		click(buy.findViewById(R.id.bt_buy_point));
		// Entry 2 of the amount dialog is 3000 points, priced 300, at the same 100 per 1000.
		choose(2);
		waitUntil("the price of 3000", () -> "300".equals(text(buy, R.id.tex_point_buy_money)));
		// The rules box must be ticked before the buy button goes ahead.
		click(buy.findViewById(R.id.bt_rule_buy));
		tap(buy, R.string.my_wyh_points_buy);
		pay(buy, false);
		// An unpaid buy leaves RICH at 52000 on the server.
		assertEquals("52000", standInPoints(RICH, "123456"));

		tap(buy, R.string.my_wyh_points_buy);
		// A paid buy leads to the success screen. After it, 52000 + 3000 = 55000 points are held
		// both by the app's user and by the server.
		var done = nextController(pay(buy, true), Wyh_my_point_buy_success.class);
		done.recreate(); // a rotation adds nothing more
		assertEquals("3000", text(done.get(), R.id.tv_buy_point));
		assertEquals("300", text(done.get(), R.id.tv_pay_money));
		assertEquals("55000", ((MyApplication) done.get().getApplication()).getUser_2().getPoints());
		assertEquals("55000", standInPoints(RICH, "123456"));
	}

	@Test
	public void transferChecksTheCardAndMovesThePointsWhenPaid() throws Exception {
		Wyh_my_point_transfer transfer = transferScreen(RICH, "123456");
		click(transfer.findViewById(R.id.tv_rule));
		Wyh_my_point_rule rule = next(transfer, Wyh_my_point_rule.class);
		assertTrue(text(rule, R.id.tv_my_point_rul).contains("每1000分手续费10元"));

		((EditText) transfer.findViewById(R.id.ed_point_transfer_people_cardnum)).setText(POOR);
		click(transfer.findViewById(R.id.bt_transfer_point));
		// Entry 1 is 2000 points, whose fee is 20 at 10 per 1000.
		choose(1);
		assertEquals("20", text(transfer, R.id.tex_transfer_point_money));
		click(transfer.findViewById(R.id.bt_rule));
		for (boolean paid : new boolean[] { false, true }) {
			// Each round waits for a dialog newer than the one seen before the tap. That newer
			// dialog appears after the card check, and pay confirms it.
			AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
			tap(transfer, R.string.my_wyh_points_transfer);
			waitUntil("the card check", () -> ShadowAlertDialog.getLatestAlertDialog() != before);
			ExternalPartner payment = pay(transfer, paid);
			if (paid) {
				var done = nextController(payment, Wyh_my_point_transfer_success.class);
				// The existing comment covers the rotation; the balances below confirm that only
				// one transfer happened.
				done.recreate(); // a rotation moves nothing more
				assertTrue(texts(done.get()), texts(done.get()).contains(POOR + "转赠2000积分 | 50000 | 20 元"));
				assertEquals("50000", ((MyApplication) done.get().getApplication()).getUser_2().getPoints());
			}
			// Unpaid moves nothing. Paid moves 2000 points: RICH goes 52000 − 2000 = 50000 and
			// POOR goes 200 + 2000 = 2200. The fee is not taken from the points.
			assertEquals(paid ? "50000" : "52000", standInPoints(RICH, "123456"));
			assertEquals(paid ? "2200" : "200", standInPoints(POOR, "654321"));
		}
	}

	@Test
	public void mileageCardsAreListedAddedAndChanged() throws Exception {
		Wyh_hklc_card cards = fromMenu(RICH, "123456", R.string.hklc_card_label, Wyh_hklc_card.class);
		ListView list = (ListView) cards.findViewById(R.id.listView);
		// The member starts with exactly one mileage card.
		waitUntil("the cards", () -> list.getAdapter().getCount() == 1);
		assertTrue(texts(cards), texts(cards).contains("中国国际航空 | 航空会员卡号 | CA001234567 | 添加日期 | 2024-02-01"));

		Wyh_hklc_card_add add = addCardScreen(cards);
		// Picks the second airline in the dialog that addCardScreen left open. The typed 12345678
		// is then listed as HU12345678, with the airline's code in front.
		choose(1);
		((EditText) add.findViewById(R.id.wyh_hklc_cardId_et)).setText("12345678");
		tap(add, R.string.confirm);
		waitUntil("the card added", add::isFinishing);
		// Robolectric does not return the finished screen's result by itself. The test hands the
		// list screen result code 1 for the request it started, and the new card then appears.
		shadowOf(cards).receiveResult(shadowOf(cards).getNextStartedActivityForResult().intent, 1, null);
		waitUntil("the new card", () -> texts(cards).contains("海南航空 | 航空会员卡号 | HU12345678"));

		shadowOf(list).performItemClick(1);
		// Clicking the second card opens a menu whose first entry leads to the change screen.
		choose(0);
		Wyh_hklc_card_modify modify = next(cards, Wyh_hklc_card_modify.class);
		((EditText) modify.findViewById(R.id.wyh_hklc_cardId_et)).setText("HU87654321");
		tap(modify, R.string.confirm);
		waitUntil("the card changed", modify::isFinishing);
		// The modify screen's result is delivered by hand in the same way.
		shadowOf(cards).receiveResult(shadowOf(cards).getNextStartedActivityForResult().intent, 1, null);
		waitUntil("the changed card", () -> texts(cards).contains("海南航空 | 航空会员卡号 | HU87654321"));
	}
}
