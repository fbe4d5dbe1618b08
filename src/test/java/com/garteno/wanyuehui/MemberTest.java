/*
 * Robolectric tests for the member jobs reached from the home page's member tile: register, log
 * in, recover and change the password, edit the profile and log out, plus the membership pages and
 * the refusals the forms give. The helpers find views by their exact visible text, fill EditTexts
 * from id and text pairs, read the captcha in its typed form and wait for toasts or started
 * screens. Screens that start others asynchronously are followed with started(), which polls until
 * the intent exists before handing it to next(). Login goes through the real login screen or
 * through logIn from the base class, and both leave the member on MyApplication.
 */
package com.garteno.wanyuehui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.garteno.wanyuehui.activity.*;
import com.garteno.wanyuehui.utils.Wanyuehui_simple_setting;

/** The member jobs from the home page's member tile, against the stand-in; then the checks they rest on. */
public class MemberTest extends AppTestBase {

	static <T extends Activity> T open(Class<T> c) {
		return Robolectric.buildActivity(c).setup().get();
	}

	static Wyh_huiyuan_login_to_do loginScreen() throws Exception {
		var home = open(Wanyuehui_home_page.class);
		// Pops every intent the home page started on creation, so the tile's intent is the one
		// next() finds.
		while (shadowOf(home).getNextStartedActivity() != null) {
		}
		click(home.findViewById(R.id.button5_linearLayout));
		return next(home, Wyh_huiyuan_login_to_do.class);
	}

	static void tap(Activity a, int text) {
		click(find(a.getWindow().getDecorView(), a.getString(text)));
	}

	private static View find(View v, String text) {
		// Button extends TextView, so buttons match too. The text must be equal in full and the
		// view must be shown.
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) {
			return v;
		}
		View f = null;
		// The search is depth-first and stops once a match is found; null comes back when nothing
		// matches.
		for (int i = 0; f == null && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			f = find(((ViewGroup) v).getChildAt(i), text);
		}
		return f;
	}

	/** Fills fields: id, text, id, text... */
	static void type(Activity a, Object... fields) {
		// The arguments come in pairs; an odd count fails on fields[i + 1].
		for (int i = 0; i < fields.length; i += 2) {
			((EditText) a.findViewById((Integer) fields[i])).setText((String) fields[i + 1]);
		}
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** The captcha as typed: its full-width letters and digits as plain ones. */
	static String captcha(Activity a, int id) {
		StringBuilder sb = new StringBuilder();
		for (char c : text(a, id).toCharArray()) {
			// Full-width letters and digits lie 0xFEE0 above their plain forms. For example, 'Ａ'
			// (U+FF21) − 0xFEE0 gives 'A' (U+0041), and '０' (U+FF10) gives '0'.
			sb.append((char) (c - 0xFEE0));
		}
		return sb.toString();
	}

	static String wrong(String code) {
		// Returns a code that differs from the real one even when case is ignored: "abce" when the
		// captcha is any case of "abcd", otherwise "abcd".
		return code.equalsIgnoreCase("abcd") ? "abce" : "abcd";
	}

	static void submit(Activity a, int button, int toast) throws Exception {
		tap(a, button);
		// The toast arrives after the backend answers, so the wait compares it with the expected
		// text.
		waitUntil(a.getString(toast), () -> a.getString(toast).equals(ShadowToast.getTextOfLatestToast()));
	}

	static <T extends Activity> T started(Activity from, Class<T> c) throws Exception {
		waitUntil(c.getSimpleName(), () -> shadowOf(from).peekNextStartedActivity() != null);
		return next(from, c);
	}

	static void logOut(Activity a) throws Exception {
		click(a.findViewById(R.id.top_right_btn));
		click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
		assertNull(((MyApplication) a.getApplication()).getUser_2());
		// Logging out finishes the screen and opens a home page whose login row is visible again.
		assertTrue(a.isFinishing() && next(a, Wanyuehui_home_page.class).findViewById(R.id.login_linearLayout).isShown());
	}

	static void pick(Activity a, int button, int item) throws Exception {
		click(a.findViewById(button));
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
	}

	@Test
	public void registerCreatesMemberWhoCanLogIn() throws Exception {
		var login = loginScreen();
		tap(login, R.string.register_label);
		var reg = next(login, Wyh_register.class);
		pick(reg, R.id.wyh_register_chengwei_btn, 0);
		click(reg.findViewById(R.id.wyh_register_birthday_btn));
		var date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months are zero-based, so 2 shows as 03 below.
		date.updateDate(1991, 2, 5);
		click(date.getButton(DialogInterface.BUTTON_POSITIVE));
		pick(reg, R.id.wyh_register_zhengjian_type_btn, 0);
		assertEquals("女士 1991-03-05 身份证", text(reg, R.id.wyh_register_chengwei_btn) + " "
				+ text(reg, R.id.wyh_register_birthday_btn) + " " + text(reg, R.id.wyh_register_zhengjian_type_btn));
		type(reg, R.id.wyh_register_xing_et, "赵", R.id.wyh_register_ming_et, "敏", R.id.wyh_register_mobilephone_et,
				"13700000007", R.id.wyh_register_zhengjian_number_et, "11010519910305002X", R.id.wyh_register_email_et,
				"zhao.min@mail.example", R.id.wyh_register_zipcode_et, "100010", R.id.wyh_register_address_et, "北京市1号");
		// The captcha is four full-width characters.
		assertTrue(text(reg, R.id.wyh_register_yanzhengma_tv).matches("[０-９Ａ-Ｚａ-ｚ]{4}"));
		type(reg, R.id.wyh_register_yanzhengma_et, wrong(captcha(reg, R.id.wyh_register_yanzhengma_tv)));
		// The wrong code is refused with the captcha toast before anything is sent.
		submit(reg, R.string.confirm, R.string.please_put_in_yanzhengma);
		// The correct code typed in lower case is still accepted, so the comparison ignores case.
		type(reg, R.id.wyh_register_yanzhengma_et, captcha(reg, R.id.wyh_register_yanzhengma_tv).toLowerCase());
		tap(reg, R.string.confirm);

		var done = started(reg, Wyh_register_success.class);
		var card = text(done, R.id.member_card_number_tv);
		// The new member gets a 16-digit card number and a 6-digit password.
		assertTrue(card.matches("\\d{16}") && text(done, R.id.member_card_password_tv).matches("\\d{6}"));
		tap(done, R.string.confirm);
		// Confirming goes back to the login screen with the new card number already filled in.
		login = next(done, Wyh_huiyuan_login_to_do.class);
		assertEquals(card, text(login, R.id.wyh_login_account_et));
		tap(login, R.string.login_label);
		// The centre shows the last four digits of the card, substring(12) of the 16, next to the
		// member's name.
		assertTrue(texts(started(login, Wyh_huiyuan_login_done.class)).contains(card.substring(12) + " | 赵 敏"));
	}

	@Test
	public void logInShowsMemberCentreAndLogsOut() throws Exception {
		var saved = new Wanyuehui_simple_setting(RuntimeEnvironment.getApplication());
		saved.set_account("8888000011112222");
		saved.set_password("1234567");
		var login = loginScreen();
		// The saved account and password fill the login form when it opens.
		assertEquals("8888000011112222 1234567", text(login, R.id.wyh_login_account_et) + " " + text(login, R.id.wyh_login_password_et));
		// The saved password is wrong, so the first attempt gets the login error.
		submit(login, R.string.login_label, R.string.login_error);

		type(login, R.id.wyh_login_password_et, "123456");
		tap(login, R.string.login_label);
		var centre = started(login, Wyh_huiyuan_login_done.class);
		// The card number is split into groups of four by ideographic spaces (U+3000); the
		// member's 52000 points end the line.
		assertTrue(texts(centre).contains("8888\u30000000\u30001111\u30002222 | Wang Lei | PLATINUM | Wang Lei | 52000"));
		click(((ViewGroup) centre.findViewById(R.id.carousel)).getChildAt(2));
		// Carousel child 2 opens the member's own page.
		assertEquals(".activity.Wyh_my_wyh", shadowOf(centre).getNextStartedActivity().getComponent().getShortClassName());
		logOut(centre);
	}

	@Test
	public void forgottenPasswordIsSent() throws Exception {
		var login = loginScreen();
		click(login.findViewById(R.id.forget_password_tv));
		var forgot = next(login, Wyh_forget_password.class);
		type(forgot, R.id.cardNo_et, "8888000033334444", R.id.email_et, "li.fang@mail.example");
		submit(forgot, R.string.confirm, R.string.send_password_success);
		// The screen finishes once the backend accepts the card and mail pair.
		assertTrue(forgot.isFinishing());
	}

	@Test
	public void changedPasswordIsUsedAfterwards() throws Exception {
		var app = (MyApplication) logIn("8888000033334444", "654321").getApplication();
		var mine = open(Wyh_my_wyh.class);
		tap(mine, R.string.modify_password_label);
		var modify = next(mine, Wyh_modify_password.class);
		type(modify, R.id.old_password_et, "654321", R.id.new_password_et, "abc789", R.id.new_password2_et, "abc789");
		submit(modify, R.string.confirm, R.string.modify_password_success);
		// The cached user already holds the new password.
		assertEquals("abc789", app.getUser_2().getCardPassword());

		app.setUser(null);
		var login = loginScreen();
		// With the user cleared, the login screen fills in the new password, so the saved setting
		// was updated too.
		assertEquals("abc789", text(login, R.id.wyh_login_password_et));
		tap(login, R.string.login_label);
		started(login, Wyh_huiyuan_login_done.class);
	}

	@Test
	public void memberInfoIsShownEditedAndLoggedOutOf() throws Exception {
		var centre = next(logIn("8888000011112222", "123456"), Wyh_huiyuan_login_done.class);
		click(((ViewGroup) centre.findViewById(R.id.carousel)).getChildAt(2));
		var mine = next(centre, Wyh_my_wyh.class);
		waitUntil("the profile", () -> texts(mine).contains(
				"Wang 先生 | 8888000011112222 | 1980-01-01 | 13800000001 | 310101198001010011 | wang.lei@mail.example"));

		click(mine.findViewById(R.id.modify_tv));
		// The result request supplies the intent that the edit screen is built from and that the
		// result is later returned against.
		var request = shadowOf(mine).getNextStartedActivityForResult();
		var edit = Robolectric.buildActivity(Wyh_modify_person_info.class, request.intent).setup().get();
		type(edit, R.id.email_et, "lei.wang@mail.example", R.id.zipcode_et, "200002", R.id.address_et, "上海市南京路2号",
				R.id.yanzhengma_et, captcha(edit, R.id.yanzhengma_tv));
		submit(edit, R.string.confirm, R.string.modify_person_info_success);
		// Handing the edit screen's result back makes the page load the profile again.
		shadowOf(mine).receiveResult(request.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
		waitUntil("the new profile", () -> texts(mine).contains("lei.wang@mail.example | 200002 | 上海市南京路2号"));

		logOut(mine);
		// Logging out from the member page finishes the centre beneath it as well.
		assertTrue(centre.isFinishing());
	}

	@Test
	public void membershipPagesAndTerms() throws Exception {
		var login = loginScreen();
		// The login screen's carousel also reaches the membership pages, through child 3.
		click(((ViewGroup) login.findViewById(R.id.carousel)).getChildAt(3));
		var huiji = next(login, Wyh_huiyuan_huiji.class);
		ListView rows = huiji.findViewById(R.id.huiji_lv);
		Class<?>[] pages = { Wyh_huiyuan_huiji_hyk.class, Wyh_huiyuan_huiji_hyik.class, Wyh_huiyuan_huiji_ms.class,
				Wyh_huiyuan_huiji_qy.class };
		String[] shown = { "返回 | 会员卡 | 蓝卡 | 金卡", "返回 | 会议奖励 | 会议奖励 | 会议", "返回 | 秘书俱乐部 | 秘书俱乐部 | 秘书", "返回 | 企业奖励 | 企业奖励 | 企业" };
		for (int i = 0; i < 4; i++) {
			// Each of the four rows opens its own page, and each page's text must begin with the
			// title and headings listed for it.
			rows.performItemClick(null, i, i);
			String page = texts(next(huiji, pages[i].asSubclass(Activity.class)));
			assertTrue(page, page.startsWith(shown[i]));
		}
		// Passing the first row as the convertView checks that a recycled view is rebound to row
		// 3's name.
		View recycled = rows.getAdapter().getView(3, rows.getChildAt(0), rows);
		assertEquals(huiji.getString(R.string.huiji_qiye), ((TextView) recycled.findViewById(R.id.huiji_item_name)).getText().toString());

		var terms = open(Wyh_wyh_tiaokuan.class);
		tap(terms, R.string.huiyuan_qiyejiangli);
		assertEquals(terms.getString(R.string.huiyuan_tiaokuan4), text(terms, R.id.desp));
	}

	@Test
	public void memberChecksAndRefusals() throws Exception {
		var app = (MyApplication) logIn("8888000011112222", "123456").getApplication();
		var pwd = open(Wyh_modify_password.class);
		// The new passwords differ, so this check fails before the old one is compared.
		type(pwd, R.id.old_password_et, "111111", R.id.new_password_et, "abc789", R.id.new_password2_et, "abc788");
		submit(pwd, R.string.confirm, R.string.pwd_equal_error);
		type(pwd, R.id.new_password2_et, "abc789");
		// With matching new passwords, the wrong old password is refused by the backend.
		submit(pwd, R.string.confirm, R.string.modify_password_failure);

		var info = open(Wyh_modify_person_info.class);
		type(info, R.id.email_et, "lei.wang@mail.example", R.id.zipcode_et, "200002");
		type(info, R.id.yanzhengma_et, wrong(captcha(info, R.id.yanzhengma_tv)));
		// A wrong captcha is refused before anything is sent.
		submit(info, R.string.confirm, R.string.please_put_in_yanzhengma);

		var forgot = open(Wyh_forget_password.class);
		type(forgot, R.id.cardNo_et, "8888000011112222", R.id.email_et, "li.fang@mail.example");
		// A card and mail that do not belong together are refused.
		submit(forgot, R.string.confirm, R.string.send_password_failure);

		// A session the stand-in does not know: the profile fails to load.
		app.getUser_2().setSessionID("stale");
		// With the session replaced, the profile request fails and a toast reports it.
		var mine = open(Wyh_my_wyh.class);
		waitUntil("the failure", () -> mine.getString(R.string.userinfo_failure).equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	@Config(qualifiers = "xhdpi")
	public void cardPageTitleIsSmallerOutsideChinese() {
		new Wanyuehui_simple_setting(RuntimeEnvironment.getApplication()).wd_set_lang_sel("en");
		var cards = open(Wyh_huiyuan_huiji_hyk.class);
		// At xhdpi the density is 2, so the asserted 24 pixels equal 12 sp at the default font
		// scale.
		assertEquals(24f, ((TextView) cards.findViewById(R.id.top_name_tv)).getTextSize(), 0.5f);
	}
}
