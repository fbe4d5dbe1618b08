/*
 * Base screen for the app's FragmentActivity screens. It keeps itself in mActivity from onCreate
 * and sends each message posted to mHandler through handlerSwitch to resultCheck, which turns
 * known error codes in arg1 into a centered toast; subclasses override handlerSwitch and call
 * super first. reload checks connectivity and, depending on group, shows a retry or cancel dialog
 * wired to the init and back hooks. The remaining helpers read typed values from result maps and
 * convert between localized display text and short codes for titles, ID documents and gender.
 * onResume and onPause forward to Umeng MobclickAgent only when MyApplication.hasYoumen is set.
 */
package com.garteno.wanyuehui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.garteno.wanyuehui.R;
import com.garteno.wanyuehui.utils.Utility;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

public abstract class BaseActivity extends FragmentActivity {

	protected Activity mActivity;// 承载当前activity环境上下文
	protected Activity mParentActivity;
	/**
	 * reload reads this on every call; a value other than 0 or 1 makes reload return true even
	 * when offline, so no dialog appears.
	 */
	protected int group = 1;// 组别 0 在父activity上弹出无网络提示,1 在当前activity上弹出,其他值不提示

	/**
	 * resultCheck compares msg.arg1 against these codes; SUCCESS and PARAM_ERROR have no toast
	 * branch, so those codes show nothing.
	 */
	public static int SUCCESS = 200;
	public static final int PARAM_ERROR = 401;
	public static int NO_AUTHORITY = 403;
	public static int SERVICE_ERROR = 500;

	public static int INTERNET_ERROR = 99;
	public static int SERVICE_OUTTIME = 100;
	public static int UNKNOW_ERROR = 101;
	
	public static int DATA_ERROR = 425;

	
	
	protected abstract void initView();

	protected void init() {
	}

	protected void back() {
	}
	
    /**
     * Built while the activity is constructed, so the no-argument Handler uses that thread's
     * Looper and handleMessage runs there.
     */
    protected Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            handlerSwitch(msg);
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // showToast, reload and the dialog helpers all use mActivity, so they need onCreate to
        // have run first.
        mActivity = this;		
    }
    
	
	/**
	 * Returns true when Utility.isNetworkAvailable reports a connection. Offline with group 0 or
	 * 1, it shows a dialog that cannot be cancelled and returns false; Retry calls init() and
	 * Cancel calls back(), and both hooks do nothing unless overridden.
	 */
	protected boolean reload() {
		boolean netState = true;// 是否有网络
		netState = Utility.isNetworkAvailable(mActivity);
		if (!netState) {// 无网络的时候走这个
			if (group == 0) {
				netState = false;
				// Group 0 builds the dialog on getParent(), the activity that embeds this one,
				// rather than on this screen.
				new AlertDialog.Builder((mActivity.getParent()))
						.setTitle(getResouceText(R.string.net_notice))
						.setMessage(getResouceText(R.string.net_no))
						.setCancelable(false)
						.setPositiveButton(
								getResouceText(R.string.net_retry),
								new DialogInterface.OnClickListener() {

									public void onClick(
											DialogInterface dialog, int which) {
										init();
									}
								})
						.setNegativeButton(
								getResouceText(R.string.net_cancel),
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog, int which) {
										back();
									}
								}).show();

			} else if (group == 1) {
				netState = false;
				new AlertDialog.Builder(mActivity)
						.setTitle(getResouceText(R.string.net_notice))
						.setMessage(getResouceText(R.string.net_no))
						.setCancelable(false)
						.setPositiveButton(
								getResouceText(R.string.net_retry),
								new DialogInterface.OnClickListener() {

									public void onClick(
											DialogInterface dialog, int which) {
										init();
									}
								})
						.setNegativeButton(
								getResouceText(R.string.net_cancel),
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog, int which) {
										back();
									}
								}).show();

			} else {
				netState = true;
			}
		}
		return netState;
	}

	/**
	 * Default handling only shows error toasts; subclasses add their own msg.what branches after
	 * calling super.
	 */
	protected void handlerSwitch(Message msg) {
	
		resultCheck(msg);
	}
    /**
     * One Toast is reused, so a new message replaces the text already on screen instead of
     * queueing behind it.
     */
    protected Toast toast = null;

	protected void showToast(String s) {
		try {

			if (toast == null) {
				toast = Toast.makeText(mActivity, s, Toast.LENGTH_LONG);
			} else {
				toast.setText(s);
				toast.setDuration(Toast.LENGTH_LONG);
			}
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		} catch (Exception e) {
		}
	}
    
	/**
	 * Any failure in the lookup, such as an unknown id throwing Resources.NotFoundException,
	 * yields "" instead of an exception.
	 */
	protected String getResouceText(int id) {
		String result = "";
		try {
			result = getResources().getText(id).toString();
		} catch (Exception e) {

		}
		return result;
	}
	
	protected String getTrimTextString(TextView tv) {
		String new_1 = tv.getText().toString();
		return new_1.trim();
	}

	protected String getTrimTextString(EditText et) {
		String new_1 = et.getText().toString();
		return new_1.trim();
	}
	/**
	 * Only String values are returned; a null map, a null value or another type such as Integer 5
	 * gives "". A missing key is also logged under the tag mapKeyNull.
	 */
	protected String getMapString(Map<String, Object> map, String value) {
		String val = "";
		if (map == null) {
			return val;
		}
		if (map.containsKey(value)) {
			Object v = map.get(value);
			if (v != null && v instanceof String) {
				val = (String) v;
			}
		} else {
		
			Log.i("mapKeyNull", value);
		}
		return val;
	}
	/**
	 * Only Integer boxes count; a Long, a Double or the String "3" all give 0, as does a missing
	 * key.
	 */
	protected int getMapInt(Map<String, Object> map, String s) {
		int val = 0;
		if (map.containsKey(s)) {
			Object v = map.get(s);
			if (v != null && v instanceof Integer) {
				val = (Integer) v;
			}
		} else {
			Log.i("mapKeyNull", s);
		}
		return val;
	}
	
	
	/**
	 * Only Double boxes count, so an Integer 2 stored under the key yields 0.0 rather than 2.0.
	 */
	protected double getMapDouble(Map<String, Object> map, String s) {
		double val = 0;
		if (map.containsKey(s)) {
			Object v = map.get(s);
			if (v != null && v instanceof Double) {
				val = (Double) v;
			}
		} else {
			Log.i("mapKeyNull", s);
		}
		return val;
	}
	/**
	 * Codes not listed here, including SUCCESS, produce no toast.
	 */
	protected void resultCheck(Message msg) {
		if (msg.arg1 == INTERNET_ERROR) {
			showToast(getResouceText(R.string.internet_error));
		} else if (msg.arg1 == SERVICE_OUTTIME) {
			showToast(getResouceText(R.string.service_outtime));
		} else if (msg.arg1 == SERVICE_ERROR) {
			showToast(getResouceText(R.string.service_error));
		} else if (msg.arg1 == NO_AUTHORITY) {
			showToast(getResouceText(R.string.no_authority));
		} else if (msg.arg1 == UNKNOW_ERROR) {
			showToast(getResouceText(R.string.unknow_error));
		}else if (msg.arg1 == DATA_ERROR) {
			showToast(getResouceText(R.string.data_error));
		}
	}
	protected String checkString(String s) {
		if (s == null) {
			return "";
		} else {
			return s;
		}
	}
	
	
	/**
	 * Same order as the checks in getChengweiCode, so a picker built from this array maps back
	 * cleanly.
	 */
	protected String[] getChengweis() {
		String[] items = { getResouceText(R.string.lady),
				getResouceText(R.string.sir), getResouceText(R.string.madame),
				getResouceText(R.string.miss), getResouceText(R.string.doctor) };
		return items;
	}

	protected String[] getCards() {
		String[] items = { getResouceText(R.string.identity_card),
				getResouceText(R.string.passport),
				getResouceText(R.string.officers_card),
				getResouceText(R.string.driver_card) };
		return items;
	}
	/**
	 * Compares the trimmed button text with each localized title. For example, the madame text
	 * gives "Mrs"; unmatched text or any exception falls back to "Mr".
	 */
	protected String getChengweiCode(Button btn) {
		String s = "Mr";
		try {
			s = getTrimTextString(btn).equals(getResouceText(R.string.lady)) ? "Ms"
					: (getTrimTextString(btn).equals(
							getResouceText(R.string.sir)) ? "Mr"
							: (getTrimTextString(btn).equals(
									getResouceText(R.string.madame)) ? "Mrs"
									: (getTrimTextString(btn).equals(
											getResouceText(R.string.miss)) ? "Miss"
											: (getTrimTextString(btn)
													.equals(getResouceText(R.string.doctor)) ? "Dr"
													: "Mr"))));
		} catch (Exception e) {

		}
		return s;
	}

	/**
	 * Same mapping as the Button overload; a null s throws inside the try, so the result stays
	 * "Mr".
	 */
	protected String getChengweiCode(String s) {
		String result = "Mr";
		try {
			result = s.equals(getResouceText(R.string.lady)) ? "Ms"
					: (s.equals(getResouceText(R.string.sir)) ? "Mr"
							: (s.equals(getResouceText(R.string.madame)) ? "Mrs"
									: (s.equals(getResouceText(R.string.miss)) ? "Miss"
											: (s.equals(getResouceText(R.string.doctor)) ? "Dr"
													: "Mr"))));
		} catch (Exception e) {

		}
		return result;
	}

	/**
	 * Reverse mapping that accepts each code with or without a trailing dot, such as "Dr" or
	 * "Dr."; unknown or null input gives "".
	 */
	protected String getChengwei(String s) {
		String result = "";
		try {
			result = (s.equals("Ms") || s.equals("Ms.")) ? getResouceText(R.string.lady)
					: ((s.equals("Mr") || s.equals("Mr.")) ? getResouceText(R.string.sir)
							: ((s.equals("Mrs") || s.equals("Mrs.")) ? getResouceText(R.string.madame)
									: ((s.equals("Miss") || s.equals("Miss.")) ? getResouceText(R.string.miss)
											: ((s.equals("Dr") || s.equals("Dr.")) ? getResouceText(R.string.doctor)
													: ""))));
		} catch (Exception e) {

		}
		return result;
	}

	/**
	 * Maps the button text to ID, PP, MD or DL, falling back to "ID" on no match or on an
	 * exception.
	 */
	protected String getCardCode(Button btn) {
		String s = "ID";
		try {
			s = getTrimTextString(btn).equals(
					getResouceText(R.string.identity_card)) ? "ID"
					: (getTrimTextString(btn).equals(
							getResouceText(R.string.passport)) ? "PP"
							: (getTrimTextString(btn).equals(
									getResouceText(R.string.officers_card)) ? "MD"
									: (getTrimTextString(btn).equals(
											getResouceText(R.string.driver_card)) ? "DL"
											: "ID")));
		} catch (Exception e) {
		}
		return s;
	}

	/**
	 * Reverse of getCardCode; any other code gives "".
	 */
	protected String getCard(String s) {
		String result = "";
		try {
			result = s.equals("ID") ? getResouceText(R.string.identity_card)
					: (s.equals("PP") ? getResouceText(R.string.passport)
							: (s.equals("MD") ? getResouceText(R.string.officers_card)
									: (s.equals("DL") ? getResouceText(R.string.driver_card)
											: "")));
		} catch (Exception e) {

		}
		return result;

	}
	/**
	 * Only the localized woman text gives "W"; everything else, including null, gives "M".
	 */
	protected String getGenderCode(String s) {
		String result = "M";
		try {
			result = s.equals(getResouceText(R.string.gender_man)) ? "M"
					: (s.equals(getResouceText(R.string.gender_woman)) ? "W"
							: "M");
		} catch (Exception e) {

		}
		return result;
	}
	
	/**
	 * Any code other than "W" shows the man text.
	 */
	protected String getGender(String code) {
		return code.equals("M") ? getResouceText(R.string.gender_man) : (code
				.equals("W") ? getResouceText(R.string.gender_woman)
				: getResouceText(R.string.gender_man));
	}
	/**
	 * 根据会员等级获取头像颜色
	 */
	protected int getLevelImageResource(String level) {
		// A null level, "0" or any unlisted value keeps this default; only "1", "2" and "3" select
		// the other drawables.
		int resource = R.drawable.touxianglan;
		if (level == null || level.equals("0")) {
		} else if (level != null && level.equals("1")) {
			resource = R.drawable.touxiangjin;
		} else if (level != null && level.equals("2")) {
			resource = R.drawable.touxdikuang;
		} else if (level != null && level.equals("3")) {
			resource = R.drawable.touxianghei;
		}
		return resource;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// MobclickAgent onResume and onPause must run in pairs, so both callbacks are guarded by
		// the same flag.
		if(MyApplication.hasYoumen){
		MobclickAgent.onResume(this);

		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if(MyApplication.hasYoumen){
			MobclickAgent.onPause(this);

		}
	}
}
