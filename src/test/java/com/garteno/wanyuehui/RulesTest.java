/*
 * Plain Robolectric checks on the pieces the screens share. They cover JsonHandler reading a login
 * answer and reporting its status through a one-element array, and Utility's input validators.
 * They also cover Wanyuehui_simple_setting's stored values, which a second instance must read
 * back.
 */
package com.garteno.wanyuehui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.garteno.wanyuehui.tools.JsonHandler;
import com.garteno.wanyuehui.utils.Utility;
import com.garteno.wanyuehui.utils.Wanyuehui_simple_setting;

/** Rules every job rests on: how answers are read, the input checks, the kept settings. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	@Test
	public void answersAreReadWithTheirStatusAndFailuresAsCodes() {
		// The status code comes back through this one-element array, since the method returns the
		// parsed list.
		int[] error = new int[1];
		List<Map<String, Object>> login = JsonHandler.Wanyuehui_login(
				"{\"Status\":\"200\",\"CardNo\":\"8888000011112222\",\"SessionID\":\"s1\",\"Points\":\"52000\"}", error);
		// The Status field becomes the code, 200 here. The answer's fields are in the first map of
		// the list.
		assertEquals(200, error[0]);
		assertEquals("s1", login.get(0).get("SessionID"));
		assertEquals("52000", login.get(0).get("Points"));

		JsonHandler.Wanyuehui_login("{\"Status\":\"401\"}", error);
		// A non-200 Status is passed through as the code.
		assertEquals(401, error[0]);
		assertNull(JsonHandler.Wanyuehui_login("网络请求失败", error));
		// Each failure text gets a fixed code and a null list: 网络请求失败 gives 99, 网络请求接口错误 gives
		// 100, and text that is not JSON gives 425.
		assertEquals(99, error[0]);
		assertNull(JsonHandler.Wanyuehui_login("网络请求接口错误", error));
		assertEquals(100, error[0]);
		assertNull(JsonHandler.Wanyuehui_login("<html>", error));
		assertEquals(425, error[0]);
	}

	@Test
	public void inputChecks() {
		assertTrue(Utility.isEmail("wang.lei@example.com"));
		assertFalse(Utility.isEmail("wang.lei@example"));
		assertTrue(Utility.isMobile("13800138000"));
		// A 10-digit number starting with 2 is not taken as a mobile number, while the 11-digit
		// one starting with 1 is.
		assertFalse(Utility.isMobile("2380013800"));
		assertTrue(Utility.isPostcode("200001"));
		assertFalse(Utility.isPostcode("20001"));
		// An 18-character ID ending in X passes; a 16-digit one does not.
		assertTrue(Utility.isIDCard("11010519491231002X"));
		assertFalse(Utility.isIDCard("1101051949123100"));
		assertTrue(Utility.isPassword("123456"));
		// A space inside a password fails.
		assertFalse(Utility.isPassword("12 456"));
		assertTrue(Utility.isLastName("王"));
		assertTrue(Utility.isFirstName("Mary Ann"));
		assertFalse(Utility.isLastName("Wang1"));
		// A CA number needs its letters in front.
		assertTrue(Utility.isCA("CA123456"));
		assertFalse(Utility.isCA("123456"));
		// Image hosts given as numeric addresses go through the image service, named hosts do not.
		assertTrue(Utility.isIP("http://10.0.0.8:8080"));
		assertFalse(Utility.isIP("http://localhost:8080"));
	}

	@Test
	public void settingsAreKeptAcrossInstances() {
		Wanyuehui_simple_setting setting = new Wanyuehui_simple_setting(RuntimeEnvironment.getApplication());
		// Before anything is stored, the language is zh and the account is empty.
		assertEquals("zh", setting.wd_get_lang_sel());
		assertEquals("", setting.get_account());
		setting.wd_set_lang_sel("en");
		setting.set_account("8888000011112222");
		// The address is stored against a card number, as fields joined by @@.
		setting.set_receive_address("王@@上海@@13800138000@@200001@@8888000011112222@@1@@", "8888000011112222");

		Wanyuehui_simple_setting again = new Wanyuehui_simple_setting(RuntimeEnvironment.getApplication());
		assertEquals("en", again.wd_get_lang_sel());
		assertEquals("8888000011112222", again.get_account());
		// A card with no stored address gets the empty string.
		assertEquals("", again.get_receive_address("8888000033334444"));
		// The second field of the stored address reads back unchanged in a new instance.
		assertEquals("上海", again.get_receive_address("8888000011112222").split("@@")[1]);
	}
}
