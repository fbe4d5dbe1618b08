/*
 * Lets a logged-in member change the card password. initView inflates the layout, then findViews
 * wires the fields and setViewPager sizes the logo. submit_onclick is reached from the button or
 * from the keyboard action on the confirm field. It validates the three fields and sends the
 * request with the member's card number, current card password and session ID, answering through
 * mHandler. On success, handlerSwitch stores the new password both in the in-memory user and in
 * Wanyuehui_simple_setting before closing the screen.
 */
package com.garteno.wanyuehui.activity;

import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garteno.wanyuehui.R;
import com.garteno.wanyuehui.net_util.Wanyuehui_netTash_api;
import com.garteno.wanyuehui.utils.Utility;
import com.garteno.wanyuehui.utils.Wanyuehui_simple_setting;

import java.util.ArrayList;

public class Wyh_modify_password extends _BaseActivity {
	private ViewPager viewPager;
	private EditText oldPwd;
	private EditText newPwd;
	private EditText newPwd2;
	private ArrayList<View> viewpageViews = new ArrayList<View>();
	// 用于展示宣传页的图片
	private ImageView imageView;

	@Override
	protected void initView() {
		getTitleTextView().setText(getResouceText(R.string.modify_password_label));
		set_mid_background_mask();
		inflateLaout(R.layout.wyh_modify_password);
		getRightBtn().setVisibility(View.GONE);
		findViews();
		setViewPager();
	}

	private void findViews() {
		oldPwd = (EditText) findViewById(R.id.old_password_et);
		newPwd = (EditText) findViewById(R.id.new_password_et);
		newPwd2 = (EditText) findViewById(R.id.new_password2_et);
		newPwd2.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
				// The keyboard action on the confirm field submits the form. It always reports the
				// event as handled, even when a fast repeat is ignored.
				if (!Utility.isFastDoubleClick()) {
					submit_onclick(null);
				}
				return true;
			}
		});
		TextView confirmPwdTv = (TextView) findViewById(R.id.new_password2_tv);
		Wanyuehui_simple_setting setting = new Wanyuehui_simple_setting(mActivity);
		// For any language other than "zh", the confirm label is split over two lines with an HTML
		// break.
		if (!"zh".equals(setting.wd_get_lang_sel())) {
			confirmPwdTv.setText(Html.fromHtml("Confirm<br>Password"));
		}
	}

	public void submit_onclick(View v) {
		if (!Utility.isFastDoubleClick()) {
			if (check()) {
				MyApplication myapp = (MyApplication) getApplication();
				if (myapp.getUser_2() == null) {
					showToast(getResouceText(R.string.login_first));
				} else {
					Wanyuehui_netTash_api.Wanyuehui_modifypassword(myapp
							.getUser_2().getCardNo(), myapp.getUser_2()
							.getCardPassword(), myapp.getUser_2()
							.getSessionID(),getTrimTextString(oldPwd),getTrimTextString(newPwd), mActivity, mHandler, true);
				}
			}
		}
	}

	/**
	 * Checks run in order and stop at the first failure, each with its own toast. The old, new and
	 * confirm passwords must each pass Utility.isPassword, and then the trimmed new and confirm
	 * texts must match.
	 */
	private boolean check() {
		if (!Utility.isPassword(oldPwd.getText().toString().trim())) {
			showToast(getResouceText(R.string.please_put_in_oldpassword));
			return false;
		} else if (!Utility.isPassword(newPwd.getText().toString().trim())) {
			showToast(getResouceText(R.string.please_put_in_newpassword));
			return false;
		} else if (!Utility.isPassword(newPwd2.getText().toString().trim())) {
			showToast(getResouceText(R.string.please_put_in_newpassword2));
			return false;
		} else if (!getTrimTextString(newPwd).equals(getTrimTextString(newPwd2))) {
			showToast(getResouceText(R.string.pwd_equal_error));
			return false;
		}
		return true;
	}

	private void setViewPager() {
		// 适应手机分辨率用的
		imageView = (ImageView) findViewById(R.id.image_logo);
		int width = Utility.getsW(mActivity);
		// The logo height keeps a 640:275 ratio to screen width, using integer division. For
		// example, a 1080-pixel width gives 1080*275/640 = 464.
		int height = width * 275 / 640;
		LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
				width, height);
		imageView.setLayoutParams(linearParams);
	}

	@Override
	protected void handlerSwitch(Message msg) {
		super.handlerSwitch(msg);
		// The in-memory card password is updated because later requests, like the one in
		// submit_onclick, send getCardPassword along with the card number.
		if (msg.arg1 == SUCCESS) {
			((MyApplication) getApplication()).getUser_2().setCardPassword(getTrimTextString(newPwd));
			new Wanyuehui_simple_setting(mActivity).set_password(getTrimTextString(newPwd));
			showToast(getResouceText(R.string.modify_password_success));
			back();
		} else if (msg.arg1 == PARAM_ERROR) {
			showToast(getResouceText(R.string.modify_password_failure));
		} 
	}
}
