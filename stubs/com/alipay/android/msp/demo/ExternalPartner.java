// Stand-in for the payment (billing) service's Activity. No payment service is reached: it answers
// UNPAID, so nothing is bought or transferred, and the user is told so. Only a test may set it paid
// (setPaidForTest); then it goes on as the callers' flow needs after a payment, through the app's
// own api wrappers: updateBuyInfo + buy success screen, or pointsTransfer + transfer success screen.
package com.alipay.android.msp.demo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.garteno.wanyuehui.activity.BaseActivity;
import com.garteno.wanyuehui.activity.MyApplication;
import com.garteno.wanyuehui.activity.Wyh_my_point_buy_success;
import com.garteno.wanyuehui.activity.Wyh_my_point_transfer_success;
import com.garteno.wanyuehui.model.Pointbuy;
import com.garteno.wanyuehui.net_util.Wanyuehui_netTash_api;

import java.util.List;
import java.util.Map;

public class ExternalPartner extends Activity {

	private static boolean paid = false;

	/** 仅供测试：设为已支付 */
	public static void setPaidForTest(boolean isPaid) {
		paid = isPaid;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (!paid) {
			done(text("未支付：没有购买或转赠任何积分", "Not paid: no points were bought or transferred."));
			return;
		}
		String cardNo = ((MyApplication) getApplication()).getUser_2().getCardNo();
		if ("transfer".equals(getIntent().getStringExtra("type"))) {
			// 转赠：sourceCardNo, destinationCard, points, remark, hotelCode
			Wanyuehui_netTash_api.Wanyuehui_pointsTransfer(cardNo, extra("transfer_people_cardnum"),
					extra("point"), "", "", this, handler, true);
		} else {
			// 购买：回写支付结果
			Pointbuy pointbuy = new Pointbuy(cardNo, extra("point"), extra("currency"), extra("money"),
					extra("id"), extra("dateTime"), "", "", "true", extra("placeCode"), extra("ghNo"),
					extra("insertDate"), extra("insertUser"));
			Wanyuehui_netTash_api.Wanyuehui_updateBuyInfo(pointbuy, this, handler, true);
		}
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			List<Map<String, Object>> list = (List<Map<String, Object>>) msg.obj;
			if (msg.arg1 != BaseActivity.SUCCESS || list == null || list.size() == 0) {
				done(text("支付结果提交失败", "The payment could not be completed."));
				return;
			}
			Map<String, Object> map = list.get(0);
			Intent intent;
			if (msg.what == 71) {
				intent = new Intent(ExternalPartner.this, Wyh_my_point_buy_success.class);
				intent.putExtra("orderId", (String) map.get("orderId"));
				intent.putExtra("point", extra("point"));
				intent.putExtra("amount", (String) map.get("amount"));
				intent.putExtra("dateTime", (String) map.get("dateTime"));
				intent.putExtra("status", (String) map.get("status"));
			} else {
				intent = new Intent(ExternalPartner.this, Wyh_my_point_transfer_success.class);
				intent.putExtra("cardnum", extra("transfer_people_cardnum"));
				intent.putExtra("buypoints", extra("point"));
				intent.putExtra("money", extra("money"));
			}
			startActivity(intent);
			finish();
		}
	};

	// 请求参数不能为 null
	private String extra(String name) {
		String value = getIntent().getStringExtra(name);
		return value == null ? "" : value;
	}

	private String text(String zh, String en) {
		return "e".equals(MyApplication.LANGUAGE) ? en : zh;
	}

	private void done(String message) {
		Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
		finish();
	}
}
