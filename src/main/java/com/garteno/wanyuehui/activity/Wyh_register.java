/*
 * Collects and validates a new member's registration details and submits them through
 * Wanyuehui_netTash_api. findViews shows a four-character code in the form produced by BQchange.
 * check() tests the fields in a fixed order, stops at the first failure with a toast, and compares
 * the typed code with the shown one. The network reply arrives in handlerSwitch, which on a
 * non-empty result opens Wyh_register_success with the result list and the member's name. Title
 * and document type come from pickers filled by getChengweis and getCards, and the birthday comes
 * from a date dialog capped at today.
 */
package com.garteno.wanyuehui.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Message;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.garteno.wanyuehui.R;
import com.garteno.wanyuehui.net_util.Wanyuehui_netTash_api;
import com.garteno.wanyuehui.utils.Utility;
import com.garteno.wanyuehui.utils.Wanyuehui_simple_setting;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Map;

public class Wyh_register extends _BaseActivity {

	private ImageView imageView;// 图片显示
	private TextView textTv, yanzhengma_tv;// 注册说明、验证码文本框
	private RadioButton wyh_register_gender_man_rb, wyh_register_gender_woman_rb;// 性别单选标签
	private Button wyh_register_chengwei_btn, wyh_register_birthday_btn, wyh_register_zhengjian_type_btn;// 称谓，生日，证件类型
	/**
	 * ets[i] holds the view for etIds[i]: 0 last name, 1 first name, 2 mobile, 3 document number,
	 * 4 email, 5 postal code, 6 address, 7 typed code.
	 */
	private EditText[] ets = new EditText[8];// 文本框
	private int[] etIds = { R.id.wyh_register_xing_et,
			R.id.wyh_register_ming_et, R.id.wyh_register_mobilephone_et,
			R.id.wyh_register_zhengjian_number_et,
			R.id.wyh_register_email_et, R.id.wyh_register_zipcode_et,
			R.id.wyh_register_address_et, R.id.wyh_register_yanzhengma_et };

	/**
	 * 选择称谓
	 * 
	 * @param view
	 */
	public void wyh_register_chengwei_btn_onclick(View view) {
		if (!Utility.isFastDoubleClick()) {
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(mActivity);
			final CharSequence[] items = getChengweis();
			alertDialog.setItems(items, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// which is the tapped row, so the button text becomes the chosen title;
					// submission reads the choice back from the button through getChengweiCode.
					wyh_register_chengwei_btn.setText(items[which]);
				}
			});
			alertDialog.show();
		}
	}

	/**
	 * 选择证件
	 * 
	 * @param view
	 */
	public void wyh_register_zhengjian_type_btn_onclick(View view) {
		if (!Utility.isFastDoubleClick()) {
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(mActivity);
			final CharSequence[] items = getCards();
			alertDialog.setItems(items, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					wyh_register_zhengjian_type_btn.setText(items[which]);
				}
			});
			alertDialog.show();
		}
	}

	/**
	 * 获取验证码
	 * 
	 * @param view
	 */
	public void wyh_register_yanzhengma_get_btn_onclick(View view) {
		if (!Utility.isFastDoubleClick()) {
			// Each call replaces the shown code, so an earlier code no longer matches in check().
			String yanzhengma = getRandomChar() + getRandomChar() + getRandomChar() + getRandomChar();
			yanzhengma_tv.setText(BQchange(yanzhengma));
		}
	}

	/**
	 * 注册提交
	 * 
	 * @param view
	 */
	public void wyh_register_submit_btn_onclick(View view) {
		if (!Utility.isFastDoubleClick()) {
			if (check()) {
				// Fields are passed by position, and FirstName comes from ets[1] while LastName
				// comes from ets[0].
				Wanyuehui_netTash_api.Wanyuehui_register(getTrimTextString(ets[1]), //FirstName
						getTrimTextString(ets[0]), //LastName
						getChengweiCode(wyh_register_chengwei_btn), //Title
						getTrimTextString(wyh_register_birthday_btn), //Birthday
						getTrimTextString(ets[2]), //Phone
						getCardCode(wyh_register_zhengjian_type_btn), //PapersType
						getTrimTextString(ets[3]), //PapersNo
						getTrimTextString(ets[4]), //Email
						getTrimTextString(ets[5]), //PostalCode
						getTrimTextString(ets[6]), //Address
						mActivity, mHandler, true);
			}
		}
	}

	/**
	 * 校验注册信息
	 */
	private boolean check() {
		// Stays false unless every check passes; each failing branch shows its toast and falls
		// through to the final return, or returns early in the document-number part.
		boolean ret = false;
		if (getTrimTextString(ets[0]).length() == 0) {// 姓氏
			showToast(getResouceText(R.string.please_put_in_lastname));
		} else if (!Utility.isLastName(getTrimTextString(ets[0]))) {
			showToast(getResouceText(R.string.please_put_in_lastname_correct));
		} else if (getTrimTextString(ets[1]).length() == 0) {// 名字
			showToast(getResouceText(R.string.please_put_in_firstname));
		} else if (!Utility.isFirstName(getTrimTextString(ets[1]))) {
			showToast(getResouceText(R.string.please_put_in_firstname_correct));
		} else if (getResouceText(R.string.please_select).equals(
				getTrimTextString(wyh_register_chengwei_btn))) {// 称谓
			showToast(getResouceText(R.string.please_select_chengwei));
		} else if (getTrimTextString(wyh_register_birthday_btn).length() == 0) {// 生日
			showToast(getResouceText(R.string.please_select_birthday));
		} else if (getTrimTextString(ets[2]).length() == 0) {// 手机号
			showToast(getResouceText(R.string.please_put_in_mobile));
		} else if (!Utility.isMobile(getTrimTextString(ets[2]))) {
			showToast(getResouceText(R.string.please_put_in_mobile_corrent));
		} else if (getResouceText(R.string.please_select).equals(
				getTrimTextString(wyh_register_zhengjian_type_btn))) {// 证件类型
			showToast(getResouceText(R.string.please_select_card));
		} else {
			// An identity card number must also pass Utility.isIDCard; any other document type
			// only needs a non-empty number.
			if (getResouceText(R.string.identity_card).equals(
					getTrimTextString(wyh_register_zhengjian_type_btn))) {// 身份证号
				if (getTrimTextString(ets[3]).length() == 0) {// 身份证号不能为空
					showToast(getResouceText(R.string.please_put_in_card));
					return ret;
				}
				if (!Utility.isIDCard(getTrimTextString(ets[3]))) {
					showToast(getResouceText(R.string.please_put_in_IDcard_corrent));
					return ret;
				}
			} else if (getTrimTextString(ets[3]).length() == 0) {// 证件号
				showToast(getResouceText(R.string.please_put_in_card));
				return ret;
			}
			if (getTrimTextString(ets[4]).length() == 0) {// Email邮箱
				showToast(getResouceText(R.string.please_put_in_email));
			} else if (!Utility.isEmail(getTrimTextString(ets[4]))) {
				showToast(getResouceText(R.string.please_put_in_email_corrent));
			} else if (getTrimTextString(ets[5]).length() == 0) {// 邮政编码
				showToast(getResouceText(R.string.please_put_in_zipcode));
			} else if (!Utility.isPostcode(getTrimTextString(ets[5]))) {
				showToast(getResouceText(R.string.please_put_in_zipcode_corrent));
			} else if (getTrimTextString(ets[6]).length() == 0) {// 联系住址（居住地址）
				showToast(getResouceText(R.string.please_put_in_address));
			} else if (getTrimTextString(ets[7]).length() == 0) {// 验证码
				showToast(getResouceText(R.string.please_put_in_yanzhengma_null));
			} else if (!getTrimTextString(yanzhengma_tv).equalsIgnoreCase(BQchange(getTrimTextString(ets[7])))) {
				showToast(getResouceText(R.string.please_put_in_yanzhengma));
				// A wrong code is replaced by a new one, so the next attempt must match the fresh
				// code.
				String yanzhengma = getRandomChar() + getRandomChar() + getRandomChar() + getRandomChar();
				yanzhengma_tv.setText(BQchange(yanzhengma));
			} else {// 都检测完成，返回成功标识true
				ret = true;
			}
		}
		return ret;
	}

	public static String getRandomChar() {
		String ret = "";
		int max = 2, min = 0;
		// round(random*2) gives 0 below 0.25, 2 from 0.75 and 1 otherwise, so lowercase letters
		// come up about twice as often as uppercase letters or digits.
		int ran2 = (int) (Math.round(Math.random() * (max - min) + min));
		switch (ran2) {
		case 0:
			// round(random*25+65) lies in 65..90, the ASCII codes of A to Z; for example, 0.5
			// gives 77.5, which rounds to 78, "N".
			ret = String.valueOf((char) Math.round(Math.random() * (90 - 65) + 65));
			break;
		case 1:
			ret = String.valueOf((char) Math.round(Math.random() * (122 - 97) + 97));
			break;
		default:
			// Gives a digit from 0 to 9; rounding gives 0 and 9 half the weight of the other
			// digits.
			ret = String.valueOf(Math.round(Math.random() * (9 - 0) + 0));
			break;
		}
		return ret;

	}

	/*
	 * 逐字符按字节变换，验证码的显示和比对都经过此变换
	 */
	public static final String BQchange(String QJstr) {
		String outStr = "";
		String Tstr = "";
		byte[] b = null;
		for (int i = 0; i < QJstr.length(); i++) {
			try {
				Tstr = QJstr.substring(i, i + 1);
				// Encodes one character with the "unicode" charset; the code below reads bytes 2
				// and 3 of the result.
				b = Tstr.getBytes("unicode");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			// A character whose byte 2 is already -1 is copied as typed; otherwise byte 3 is
			// lowered by 32, byte 2 is set to -1, and the bytes are decoded back into one
			// character.
			if (b[2] != -1) {
				b[3] = (byte) (b[3] - 32);
				b[2] = -1;
				try {
					outStr = outStr + new String(b, "unicode");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			} else
				outStr = outStr + Tstr;
		}
		return outStr;
	}

	/**
	 * 初始化UI控件
	 */
	@Override
	protected void initView() {
		initTitleViews();// 初始化标题
		inflateLaout(R.layout.wyh_register);// 绘制主要的部局
		findViews();// 查找并初始化控件
		setViewPager();// 适配屏幕宽度
	}

	/**
	 * 初始化顶部标题
	 */
	private void initTitleViews() {
		set_mid_background_mask();
		// Both branches set the same title; the "e" language also sets the text size to 20.
		if("e".equals(MyApplication.LANGUAGE)){
			getTitleTextView().setText(getResouceText(R.string.register_label));
			getTitleTextView().setTextSize(20);
		}else{
			getTitleTextView().setText(getResouceText(R.string.register_label));
		}
		getRightBtn().setVisibility(View.GONE);
	}

	/**
	 * 查找并初始化控件
	 */
	private void findViews() {
		textTv = (TextView) findViewById(R.id.wyh_register_text);
		textTv.setText(Html.fromHtml(getResouceText(R.string.register_explain)));// 设置注册说明的内容
		yanzhengma_tv = (TextView) findViewById(R.id.wyh_register_yanzhengma_tv);//设置内容
		String yanzhengma = getRandomChar() + getRandomChar() + getRandomChar() + getRandomChar();
		// A code is shown as soon as the form is built, so check() always has one to compare
		// against.
		yanzhengma_tv.setText(BQchange(yanzhengma));
		wyh_register_gender_man_rb = (RadioButton) findViewById(R.id.wyh_register_gender_man_rb);// 性别标签（男）
		wyh_register_gender_woman_rb = (RadioButton) findViewById(R.id.wyh_register_gender_woman_rb);// 性别标签（女）
		wyh_register_chengwei_btn = (Button) findViewById(R.id.wyh_register_chengwei_btn);// 称谓
		wyh_register_zhengjian_type_btn = (Button) findViewById(R.id.wyh_register_zhengjian_type_btn);// 证件类型
		// 文本编辑框
		for (int i = 0; i < etIds.length; i++) {
			// Relies on ets and etIds both having eight entries in matching order.
			ets[i] = (EditText) findViewById(etIds[i]);
		}
		wyh_register_birthday_btn = (Button) findViewById(R.id.wyh_register_birthday_btn);// 生日
		wyh_register_birthday_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			@SuppressLint("NewApi")
			public void onClick(View v) {
				DatePickerDialog dpd = new DatePickerDialog(mActivity,
						new DatePickerDialog.OnDateSetListener() {
							@Override
							public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
								String _month, _day;
								// monthOfYear is zero-based, so 1 is added, and month and day are
								// zero-padded; for example, 1990, 2, 5 becomes "1990-03-05".
								if ((monthOfYear + 1) < 10) {
									_month = "0" + (monthOfYear + 1);
								} else {
									_month = "" + (monthOfYear + 1);
								}
								if (dayOfMonth < 10) {
									_day = "0" + dayOfMonth;
								} else {
									_day = "" + dayOfMonth;
								}
								wyh_register_birthday_btn.setText(year + "-" + _month + "-" + _day);
							}
						}, Calendar.getInstance().get(Calendar.YEAR),
						Calendar.getInstance().get(Calendar.MONTH), Calendar
								.getInstance().get(Calendar.DAY_OF_MONTH));
				// Hides the calendar view, so the dialog shows only the date fields.
				dpd.getDatePicker().setCalendarViewShown(false);
				dpd.getDatePicker()
						.setMaxDate(Calendar.getInstance().getTime().getTime());// 限制最大日期为当前日期
				dpd.show();
			}
		});
		// 验证码的监听
		ets[7].setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// 可以用手机上的软键盘进行提交、
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					// The Done key on the code field submits just as the button does; passing a
					// null view works because the submit handler never reads its view.
					if (!Utility.isFastDoubleClick()) {
						// 对手机软键盘进行“完成”事件回调的时候
						// 点击提交按钮
						wyh_register_submit_btn_onclick(null);
					}
					// Every editor action is reported as handled, whether or not it is Done.
					return true;
				}
				return true;
			}
		});
	}

	/**
	 * 适配屏幕
	 */
	private void setViewPager() {
		imageView = (ImageView) findViewById(R.id.image_logo);
		int w = Utility.getsW(mActivity);// 获取宽度
		// Keeps a 640:375 aspect at full screen width; with w = 1080, h = 405000 / 640 = 632 after
		// integer division.
		int h = w * 375 / 640;
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w, h);
		imageView.setLayoutParams(params);
	}

	@Override
	protected void handlerSwitch(Message msg) {
		super.handlerSwitch(msg);
		// Any successful message counts as the registration reply; a successful empty or null list
		// does nothing and shows no toast.
		if (msg.arg1 == SUCCESS) {
			// 返回注册结果
			@SuppressWarnings("unchecked")
			ArrayList<Map<String, Object>> resultList = (ArrayList<Map<String, Object>>) msg.obj;
			if (resultList != null && resultList.size() != 0) {
				Intent intent = new Intent(mActivity, Wyh_register_success.class);
				intent.putExtra("result", resultList);
				Wanyuehui_simple_setting config = new Wanyuehui_simple_setting(mActivity);
				// For "zh" the name shows the last name (ets[0]) first; other languages put the
				// first name (ets[1]) first.
				if(config.wd_get_lang_sel().equals("zh")){
					intent.putExtra("member_name", new StringBuilder(getTrimTextString(ets[0])).append(" ").append(getTrimTextString(ets[1])).toString());
				}else{
					intent.putExtra("member_name", new StringBuilder(getTrimTextString(ets[1])).append(" ").append(getTrimTextString(ets[0])).toString());
				}
				startActivity(intent);
				showToast(getResouceText(R.string.register_success));
				back();
			}
		} else if(msg.arg1 == PARAM_ERROR){
			showToast(getResouceText(R.string.register_failure));
		}
	}
}
