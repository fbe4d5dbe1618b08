package com.garteno.wanyuehui.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.garteno.wanyuehui.R;

public class Wyh_my_point_buy_success extends _BaseActivity {

	private TextView tv_order_num,tv_buy_point , tv_buy_time , tv_pay_money ,tv_pay_status;
	private String orderId , point , amount , dateTime , status;
	private MyApplication myApplication;
	private boolean restored;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// A screen rebuilt from its saved state (a rotation) finds the points already added.
		restored = savedInstanceState != null;
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initView() {
		inflateLaout(R.layout.point_buy_success);
		myApplication = (MyApplication)getApplication();
		initview();
		initdate();
		
	}
	
	private void initview(){
		tv_order_num = (TextView)findViewById(R.id.tv_order_num);
		tv_buy_point = (TextView)findViewById(R.id.tv_buy_point);
		tv_pay_money = (TextView)findViewById(R.id.tv_pay_money);
		tv_buy_time = (TextView)findViewById(R.id.tv_buy_time);
		tv_pay_status = (TextView)findViewById(R.id.tv_pay_status);
	}
	
	private void initdate(){
		set_mid_background_mask();
		getTitleTextView().setText(getString(R.string.wyh_alipay_money_success));
		
		// All values come from extras set by the activity that opens this screen.
		orderId = getIntent().getStringExtra("orderId");
		point = getIntent().getStringExtra("point");
		amount = getIntent().getStringExtra("amount");
		dateTime = getIntent().getStringExtra("dateTime");
		status = getIntent().getStringExtra("status");
		
		tv_order_num.setText(orderId);
		tv_buy_point.setText(point);
		tv_pay_money.setText(amount);
		tv_buy_time.setText(dateTime);
		tv_pay_status.setText(status);
		
		// Both the stored points and the "point" extra must parse as integers. A null or
		// non-numeric value throws NumberFormatException. The bought points are added to the
		// stored balance once, e.g. 5000 and 2000 give "7000".
		int points = Integer.valueOf(myApplication.getUser_2().getPoints());
		int buypoints = Integer.valueOf(point);
		String pointss = (restored ? points : points+buypoints)+"";
		myApplication.getUser_2().setPoints(pointss);
	}

}
