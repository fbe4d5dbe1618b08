/*
 * Shows the result of a finished point transfer: who gave how many points to which card, the
 * remaining balance and the fee. It also writes the new balance into the cached user. initView
 * builds the views, then fills them from the intent extras and the cached points. The restored
 * flag keeps the subtraction from being applied a second time.
 */
package com.garteno.wanyuehui.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.garteno.wanyuehui.R;

public class Wyh_my_point_transfer_success extends _BaseActivity {

	private TextView tv_point_transfer_user_cardnum;
	private TextView tv_point_transfer_user_balance;
	private TextView tv_point_transfer_user_charge;
	
	private MyApplication myApplication;
	
	private String money;

	private boolean restored;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// A screen rebuilt from its saved state (a rotation) finds the points already moved.
		restored = savedInstanceState != null;
		// restored is assigned before super.onCreate, so it already holds its value during
		// anything that call runs.
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void initView() {
		inflateLaout(R.layout.point_transfer_success);
		findView();
		// Runs after findView because it writes into the views that findView looks up.
		initdata();
	}
	
	private void findView(){
		set_mid_background_mask();
		getTitleTextView().setText(getString(R.string.point_transfer_success));
		tv_point_transfer_user_cardnum=(TextView)findViewById(R.id.tv_point_transfer_user_cardnum);
		tv_point_transfer_user_balance=(TextView)findViewById(R.id.tv_point_transfer_user_balance);
		tv_point_transfer_user_charge=(TextView)findViewById(R.id.tv_point_transfer_user_charge);
	}

	/**
	 * Remaining balance is own points minus transferred points, for example 5000 − 2000 = 3000. It
	 * is shown and written back to the user object; a rebuilt screen shows the stored balance.
	 */
	private void initdata(){
		myApplication=(MyApplication)getApplication();

		String cardnum=getIntent().getStringExtra("cardnum");		//转账用户
		int points=Integer.valueOf(myApplication.getUser_2().getPoints());		//自己的剩余积分
		// The extra arrives as a string, e.g. "2000", and is parsed for the subtraction.
		int buypoints=Integer.valueOf(getIntent().getStringExtra("buypoints"));
		money=getIntent().getStringExtra("money");
		
		String pointss=(restored ? points : points-buypoints)+"";
		String diStr="";
		String language = MyApplication.LANGUAGE;
		// Only zh and e build a message; for any other language the summary line is empty.
		if("zh".equals(language)){
			diStr=myApplication.getUser_2().getCardNo()+getText(R.string.point_transfer_success1)+cardnum+getText(R.string.point_transfer_success2)+buypoints+getText(R.string.point_transfer_success3);
		}else if("e".equals(language)){
			diStr=myApplication.getUser_2().getCardNo()+" Get "+buypoints+" points to "+cardnum;
		}
		tv_point_transfer_user_cardnum.setText(diStr);
		tv_point_transfer_user_balance.setText(pointss);
		tv_point_transfer_user_charge.setText(money+" "+getText(R.string.wyh_user_money_type));
		// The cached balance now holds the reduced value, which is why a rebuilt screen must not
		// subtract again.
		myApplication.getUser_2().setPoints(pointss);
	}
	
}
