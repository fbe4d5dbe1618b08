/*
 * Checks the refusals that the points transfer screen and the add-mileage-card screen show for bad
 * input. Each check taps the screen's button through PointsTest's tap and waits for the expected
 * toast. The transfer test works through one refusal after another and ends by confirming that the
 * poorer member's points are untouched. The card test ends with the add screen still open.
 */
package com.garteno.wanyuehui;

import static com.garteno.wanyuehui.PointsTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import com.garteno.wanyuehui.activity.Wyh_hklc_card;
import com.garteno.wanyuehui.activity.Wyh_hklc_card_add;
import com.garteno.wanyuehui.activity.Wyh_my_point_transfer;

/** The checks a transfer and a new mileage card pass before anything is sent on. */
public class PointsRulesTest extends AppTestBase {

	/** Taps a button and waits for the message it leads to. */
	static void tapShows(Activity activity, int button, int message) throws Exception {
		// Clears earlier toasts first, so a toast with the same text from a previous tap cannot
		// satisfy the wait.
		ShadowToast.reset();
		tap(activity, button);
		waitUntil(activity.getString(message), () -> activity.getString(message).equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void transferNeedsAKnownOtherCardTheRulesAndThePoints() throws Exception {
		Wyh_my_point_transfer transfer = transferScreen(POOR, "654321");
		EditText to = (EditText) transfer.findViewById(R.id.ed_point_transfer_people_cardnum);
		int go = R.string.my_wyh_points_transfer;
		tapShows(transfer, go, R.string.point_transfer_query_erreo1);
		to.setText("8888000099999999");
		// A card number the server does not know is refused.
		tapShows(transfer, go, R.string.wyh_num_error_hint);
		to.setText(RICH);
		// A known card still needs the rules box ticked before anything is sent.
		tapShows(transfer, go, R.string.wyh_rule_hint);
		click(transfer.findViewById(R.id.bt_rule));
		to.setText(POOR);
		// With the rules ticked, the member's own card is refused as the receiver.
		tapShows(transfer, go, R.string.point_transfer_query_erreo2);
		to.setText(RICH);
		// POOR holds 200 points, too few for the default 1000-point transfer.
		tapShows(transfer, go, R.string.create_order_points_not_enough);
		// The refusals leave POOR's balance at 200 on the server.
		assertEquals("200", standInPoints(POOR, "654321"));
	}

	@Test
	public void aNewMileageCardNeedsAnAirlineAndAValidNumber() throws Exception {
		Wyh_hklc_card cards = fromMenu(RICH, "123456", R.string.hklc_card_label, Wyh_hklc_card.class);
		Wyh_hklc_card_add add = addCardScreen(cards);
		EditText no = (EditText) add.findViewById(R.id.wyh_hklc_cardId_et);
		no.setText("12345678");
		// A number entered before any airline is chosen is refused first.
		tapShows(add, R.string.confirm, R.string.hklc_hkgs_error);
		click(add.findViewById(R.id.wyh_btn));
		choose(0);
		no.setText("");
		// With the first airline chosen, an empty number gets its own message.
		tapShows(add, R.string.confirm, R.string.hklc_card_id_error);
		for (String wrong : new String[] { "CA12", "12ab5678" }) {
			no.setText(wrong);
			// Both badly formed numbers get the same format message.
			tapShows(add, R.string.confirm, R.string.please_input_hklc_cardid_corrent);
		}
		// No refusal closes the add screen.
		assertFalse(add.isFinishing());
	}
}
