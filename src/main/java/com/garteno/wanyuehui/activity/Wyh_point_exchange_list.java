/*
 * Menu of six exchange entries. Tapping one opens Wyh_point_exchange_tabs3 with a "selectPosition"
 * from 0 to 5 and finishes this screen. Three of the entries need a logged-in user; without one, a
 * dialog offers a jump to Wyh_huiyuan_login_to_do instead. back() reports result code 7 to the
 * caller.
 */
package com.garteno.wanyuehui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.garteno.wanyuehui.R;
import com.garteno.wanyuehui.fragment.Wyh_point_exchange_tabs3;

/**
 * 积分兑换
 */
public class Wyh_point_exchange_list extends _BaseActivity implements View.OnClickListener {
	/**
	 * The same object as the activity; it is used only as the Intent context in onClick.
	 */
	private Context mContext;

	@Override
	protected void initView() {
		mContext = this;
		set_mid_background_mask();
		getTitleTextView().setText(getResouceText(R.string.hotel_booking_list));
		getRightBtn().setVisibility(View.GONE);
		inflateLaout(R.layout.wyh_point_exchange_list_activity);
		initUI();
	}

	/**
	 * All six entries share this activity as their listener, so onClick tells them apart by view
	 * id.
	 */
	private void initUI() {
		LinearLayout exchange_jdkf_ll = (LinearLayout) findViewById(R.id.exchange_jdkf_ll);
		LinearLayout exchange_dzlp_ll = (LinearLayout) findViewById(R.id.exchange_dzlp_ll);
		LinearLayout exchange_cylq_ll = (LinearLayout) findViewById(R.id.exchange_cylq_ll);
		LinearLayout exchange_wdyy_ll = (LinearLayout) findViewById(R.id.exchange_wdyy_ll);
		LinearLayout exchange_hklc_ll = (LinearLayout) findViewById(R.id.exchange_hklc_ll);
		LinearLayout exchange_dgxjmk_ll = (LinearLayout) findViewById(R.id.exchange_dgxjmk_ll);

		exchange_jdkf_ll.setOnClickListener(this);
		exchange_dzlp_ll.setOnClickListener(this);
		exchange_cylq_ll.setOnClickListener(this);
		exchange_wdyy_ll.setOnClickListener(this);
		exchange_hklc_ll.setOnClickListener(this);
		exchange_dgxjmk_ll.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int clickId = v.getId();

		MyApplication myApplication = (MyApplication) getApplication();

		// Only exchange_jdkf_ll, exchange_wdyy_ll and exchange_hklc_ll are gated; the other three
		// open for guests too. The user is checked at tap time, so logging in unlocks these
		// entries on the next tap.
		if (myApplication.getUser_2() == null &&
				(clickId == R.id.exchange_jdkf_ll ||
						clickId == R.id.exchange_wdyy_ll ||
						clickId == R.id.exchange_hklc_ll)) {
			AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
			builder.setTitle(getResouceText(R.string.login_first));
			builder.setPositiveButton(getResouceText(R.string.confirm2), new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					Intent intent = new Intent(mActivity, Wyh_huiyuan_login_to_do.class);
					// The login screen receives the "finish" extra with value "exchange_tab". This
					// menu is not finished, so it stays open under the login screen.
					intent.putExtra("finish", "exchange_tab");
					startActivity(intent);
				}
			});
			// Cancel has no listener, so it only closes the dialog.
			builder.setNegativeButton(getResouceText(R.string.cancel), null);
			builder.show();
		} else {
			// Positions follow the layout entries: jdkf 0, dzlp 1, cylq 2, wdyy 3, hklc 4, dgxjmk
			// 5. Each case finishes this menu after starting the tabs screen, so the menu is no
			// longer in the back stack.
			switch (v.getId()) {
				case R.id.exchange_jdkf_ll:
					Intent nIntent0 = new Intent();
					nIntent0.putExtra("selectPosition", 0);
					nIntent0.setClass(mContext, Wyh_point_exchange_tabs3.class);
					startActivity(nIntent0);
					finish();
					break;
				case R.id.exchange_dzlp_ll:
					Intent nIntent1 = new Intent();
					nIntent1.putExtra("selectPosition", 1);
					nIntent1.setClass(mContext, Wyh_point_exchange_tabs3.class);
					startActivity(nIntent1);
					finish();
					break;
				case R.id.exchange_cylq_ll:
					Intent nIntent2 = new Intent();
					nIntent2.putExtra("selectPosition", 2);
					nIntent2.setClass(mContext, Wyh_point_exchange_tabs3.class);
					startActivity(nIntent2);
					finish();
					break;
				case R.id.exchange_wdyy_ll:
					Intent nIntent3 = new Intent();
					nIntent3.putExtra("selectPosition", 3);
					nIntent3.setClass(mContext, Wyh_point_exchange_tabs3.class);
					startActivity(nIntent3);
					finish();
					break;
				case R.id.exchange_hklc_ll:
					Intent nIntent4 = new Intent();
					nIntent4.putExtra("selectPosition", 4);
					nIntent4.setClass(mContext, Wyh_point_exchange_tabs3.class);
					startActivity(nIntent4);
					finish();
					break;
				case R.id.exchange_dgxjmk_ll:
					Intent nIntent5 = new Intent();
					nIntent5.putExtra("selectPosition", 5);
					nIntent5.setClass(mContext, Wyh_point_exchange_tabs3.class);
					startActivity(nIntent5);
					finish();
					break;

				default:
					break;
			}
		}
	}

	/**
	 * Sets result code 7 with an empty Intent for whichever activity started this one for a
	 * result, then defers to the base back handling. The result is set first because a result set
	 * after the activity finishes is not delivered.
	 */
	@Override
	protected void back() {
		Intent intent = new Intent();
		setResult(7, intent);
		super.back();
	}
}
