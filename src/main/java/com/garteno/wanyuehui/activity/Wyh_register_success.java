/*
 * Shows the card number and password returned by registration, draws a card image sized to the
 * screen width, and lays the card number, member name and card name over it. It also stores the
 * new credentials as the application's not-logged-in user. The card height h is derived from the
 * screen width, and the overlay margins are worked out from h or from the width.
 * confirm_btn_onclick goes through the overridden back(), which opens Wyh_huiyuan_login_to_do with
 * flag "success" and FLAG_ACTIVITY_CLEAR_TOP.
 */
package com.garteno.wanyuehui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garteno.wanyuehui.R;
import com.garteno.wanyuehui.model.User;
import com.garteno.wanyuehui.utils.Utility;

import java.util.ArrayList;
import java.util.Map;

public class Wyh_register_success extends _BaseActivity {
	private TextView member_card_number_tv, member_card_password_tv, card_name, card_number_tv, member_name;
	private ImageView card_iv, head_iv;

	/**
	 * 确认按钮点击事件
	 * 
	 * @param view
	 */
	public void confirm_btn_onclick(View view) {
		back();
	}

	@Override
	protected void initView() {
		getLeftBtn().setVisibility(View.GONE);// 顶部左按钮
		getRightBtn().setVisibility(View.GONE);// 顶部右按钮
		set_mid_background_mask();// 设置背景图片
		getTitleTextView().setText(getResouceText(R.string.register_success));// 设置PageTop文本框内容
		inflateLaout(R.layout.wyh_register_success);// 加载注册成功后的信息
		// 读取注册结果
		@SuppressWarnings("unchecked")
		ArrayList<Map<String, Object>> result = (ArrayList<Map<String, Object>>) getIntent().getSerializableExtra("result");
		// Wyh_register only starts this screen with a non-empty "result" list, so element 0
		// exists; only that first map is read.
		Map<String, Object> result_map = result.get(0);
		member_card_number_tv = (TextView) findViewById(R.id.member_card_number_tv);// 注册后生成的会员卡号
		member_card_number_tv.setText(getMapString(result_map, "CardNo"));// 设置Text显示
		member_card_password_tv = (TextView) findViewById(R.id.member_card_password_tv);// 注册后生成的会员密码
		member_card_password_tv.setText(getMapString(result_map, "CardPassword"));
		head_iv = (ImageView) findViewById(R.id.head_iv);// 个人头像
		card_number_tv = (TextView) findViewById(R.id.card_number);// 会员卡号（卡面上的）
		member_name = (TextView) findViewById(R.id.member_name);// 会员名字
		card_name = (TextView) findViewById(R.id.card_name);// 会员卡名称
		card_iv = (ImageView) findViewById(R.id.card_bg_iv);
		int w = Utility.getsW(mActivity);//获取屏幕宽度
		// Keeps the card image at 447:325; with w = 1080, h = 351000 / 447 = 785 after integer
		// division.
		int h = w*325/447;// 获取高度值
		RelativeLayout.LayoutParams card_iv_params = new RelativeLayout.LayoutParams(w, h);//默认长宽
		card_iv.setLayoutParams(card_iv_params);//设置卡图片宽度，高度
		RelativeLayout.LayoutParams card_bottom_layout_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The text block starts two thirds of the way down the card, 523 px when h = 785.
		card_bottom_layout_params.setMargins(0, h*2/3, 0, 0);
		LinearLayout card_bottom_layout = (LinearLayout) findViewById(R.id.card_bottom_layout);
		card_bottom_layout.setLayoutParams(card_bottom_layout_params);
		//会员卡号
		MyApplication mApplication = (MyApplication) getApplication();
		// Uses the same id as card_number_tv, so this is the same view; its text is replaced below
		// by the number from the result map unless that later formatting throws.
		TextView card_number = (TextView) findViewById(R.id.card_number);
		RelativeLayout.LayoutParams card_number_params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);// 默认长宽
		// Places the number halfway down the card and centres it horizontally.
		card_number_params.setMargins(0, h/2, 0, 0);
		card_number_params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		card_number.setLayoutParams(card_number_params);
		try {
			String code = mApplication.getUser_2().getCardNo();
			// Splits the card number into four groups of four joined by the separator in the
			// literal; a code shorter than 16 characters, or a null user, throws, and the
			// exception is ignored, so the text stays as it was.
			card_number.setText(new StringBuilder(code.substring(0, 4))
					.append("　").append(code.substring(4, 8)).append("　")
					.append(code.substring(8, 12)).append("　")
					.append(code.substring(12, 16)).toString());
		} catch (Exception e) {

		}
		// 会员名字
		member_name.setText(getIntent().getStringExtra("member_name"));
		LinearLayout.LayoutParams member_name_params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);// 默认长宽
		// Indents by 11/80 of the screen width, 148 px when w = 1080; the card name below uses the
		// same margin on its right.
		member_name_params.setMargins(w*11/80, 0, 0, 0);
		member_name_params.weight = 1;
		member_name.setLayoutParams(member_name_params);
		// 会员卡号（卡面上的）
		try {
			String code = getMapString(result_map, "CardNo");
			card_number_tv.setText(new StringBuilder(code.substring(0, 4))
					.append("　").append(code.substring(4, 8)).append("　")
					.append(code.substring(8, 12)).append("　")
					.append(code.substring(12, 16)).toString());
		} catch (Exception e) {

		}
		// 会员卡名称
		card_name.setText("SUPERIOR");
		// Uses the same id as card_name, so these layout params apply to the view just set to
		// "SUPERIOR".
		TextView _card_name = (TextView) findViewById(R.id.card_name);
		LinearLayout.LayoutParams _card_name_params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);// 默认长宽
		_card_name_params.setMargins(0, 0, w*11/80, 0);
		_card_name.setLayoutParams(_card_name_params);
		// 保存在未登录用户上
		MyApplication myapp = (MyApplication) getApplication();
		// Only the card number, password and session ID are known here; the other seven User
		// fields are empty strings.
		myapp.setUser_unlogin(new User(
				getMapString(result_map, "CardNo"),
				getMapString(result_map, "CardPassword"),
				getMapString(result_map, "SessionID"), "", "", "", "", "",
				"", ""));
	}

	@Override
	protected void back() {
		// The parent's back() runs first, then the login flow screen opens;
		// FLAG_ACTIVITY_CLEAR_TOP removes the activities above it if it is already in the task.
		super.back();
		Intent intent = new Intent(mActivity, Wyh_huiyuan_login_to_do.class);
		intent.putExtra("flag", "success");
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

}
