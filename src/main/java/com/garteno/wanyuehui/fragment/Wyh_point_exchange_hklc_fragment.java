/*
 * Lets a logged-in member exchange points for airline mileage coupons by picking a linked airline
 * card, then a coupon project of that card, then a quantity of one to five. onCreate and
 * onFragmentResult request the card list through Wanyuehui_netTash_api, and handlerSwitch turns
 * the reply into dialog choices. A confirmed exchange is sent with the chosen card and coupon
 * codes, and its reply updates the user's points and resets the form. Card labels, project labels
 * and their codes live in two-level parallel arrays that the click handlers fill and read.
 */
package com.garteno.wanyuehui.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garteno.wanyuehui.R;
import com.garteno.wanyuehui.activity.MyApplication;
import com.garteno.wanyuehui.activity.Wyh_hklc_card_add;
import com.garteno.wanyuehui.activity.Wyh_hklc_introductions;
import com.garteno.wanyuehui.net_util.Wanyuehui_netTash_api;
import com.garteno.wanyuehui.utils.Utility;
import com.garteno.wanyuehui.utils.Wanyuehui_simple_setting;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Wyh_point_exchange_hklc_fragment extends BaseFragment {

	private Button confirm_btn;
	private Button wyh_duihuan_project_btn, wyh_cardnumber_btn,
			wyh_duihuan_number_btn;
	private LinearLayout layout;

	private TextView duihuan_name_tv;
	private TextView duihuan_shuoming_tv;
	
	private ImageView iv;

	/**
	 * Raw card list from the last list reply; each entry's "FfpCardList" holds that card's coupon
	 * projects, indexed in the same order as items[0].
	 */
	private List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();

	/**
	 * Index 0 is the card level and index 1 the project level; a pick at one level resets every
	 * level after it.
	 */
	private Button[] selectBtns = new Button[2];// 判断是哪个Button
	private Boolean[] selectStates = { false, false };// Button是否被点击过
	/**
	 * Dialog labels per level; itemsCode holds the code for the same index, and only the code is
	 * sent to the server.
	 */
	private String[][] items = new String[2][];// 每一级的内容
	private String[][] itemsCode = new String[2][];
	/**
	 * Set from the card and project dialogs and sent unchanged in the exchange request.
	 */
	private String ffpCardNo = "";
	private String couponCode = "";
	/**
	 * Text a reset button falls back to; only index 1 is ever read, and findViews sets it to the
	 * "please select" string.
	 */
	private String[] selectNames = { "", "" };
	private String hotelCode = "";
	private Wanyuehui_simple_setting setting;
	private Button bangding_button;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setting = new Wanyuehui_simple_setting(getActivity());
		MyApplication myApplication = (MyApplication) getActivity()
				.getApplication();
		// 判断是否存在user对象

		if (myApplication.getUser_2() == null) {
			showToast(getResouceText(R.string.login_first));
		} else {
			// The reply comes back to mHandler as message what 22 and is handled in handlerSwitch;
			// until it arrives items[0] stays null.
			Wanyuehui_netTash_api.Wanyuehui_milagecoupon(myApplication
					.getUser_2().getCardNo(), myApplication.getUser_2()
					.getCardPassword(), myApplication.getUser_2()
					.getSessionID(), getActivity(), mHandler, true);
		}
	}

	private View v;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		v = inflater.inflate(R.layout.wyh_point_exchange_hklc_fragment,
				container, false);
		findViews();
		return v;
	}

	private void initSelectBtns(int position) {
		// Starts after the given level, so initSelectBtns(0) clears only the project button, its
		// state and its labels, and leaves the card pick alone.
		for (int i = position + 1; i < selectBtns.length; i++) {
			selectBtns[i].setText(selectNames[i]);
			selectStates[i] = false;
			items[i] = null;
		}
	}

	@SuppressWarnings("unchecked")
	private void findViews() {
		layout = (LinearLayout) v.findViewById(R.id.hklc_layout);
		wyh_cardnumber_btn = (Button) v.findViewById(R.id.wyh_cardnumber_btn);
		wyh_duihuan_number_btn = (Button) v
				.findViewById(R.id.wyh_duihuan_number_btn);
		duihuan_name_tv = (TextView) v.findViewById(R.id.duihuan_name_tv);
		duihuan_shuoming_tv = (TextView) v
				.findViewById(R.id.duihuan_shuoming_tv);
		
		duihuan_shuoming_tv.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent =new Intent(getActivity(),Wyh_hklc_introductions.class);
				startActivity(intent);
			}
		});

		MyApplication myApplication = (MyApplication) getActivity()
				.getApplication();
		// With no user, the exchange form is hidden instead of showing an empty name.
		if (myApplication.getUser_2() == null) {
			layout.setVisibility(View.GONE);
		} else {
			// Chinese order puts the last name first, e.g. last "Li", first "Ming" gives "Li
			// Ming"; other languages give "Ming Li".
			if (setting.wd_get_lang_sel().equals("zh")) {
				duihuan_name_tv.setText(myApplication.getUser_2()
						.getLastName()
						+ " "
						+ myApplication.getUser_2().getFirstName());
			} else {
				duihuan_name_tv.setText(myApplication.getUser_2()
						.getFirstName()
						+ " "
						+ myApplication.getUser_2().getLastName());
			}
		}

		selectNames[1] = getResouceText(R.string.please_select);
		selectBtns[0] = wyh_cardnumber_btn;
		wyh_cardnumber_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!Utility.isFastDoubleClick()) {
					// Covers both the list reply not having arrived yet and an empty card list.
					if (items[0] == null || items[0].length == 0) {
						showToast(getResouceText(R.string.no_data));
					} else {
						AlertDialog.Builder builder = new AlertDialog.Builder(
								getActivity());
						builder.setItems(items[0],
								new DialogInterface.OnClickListener() {
									@SuppressWarnings("unchecked")
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										wyh_cardnumber_btn
												.setText(items[0][which]);
										// ffpCardNo takes the code at the same index as the label
										// shown, e.g. label "X/123" gives "123".
										ffpCardNo = itemsCode[0][which];
										// The previous card's project is cleared, so it cannot
										// be sent with this card.
										initSelectBtns(0);

										// The dialog index matches the list index because items[0]
										// was built from list in order in handlerSwitch.
										ArrayList<Map<String, Object>> projectList = (ArrayList<Map<String, Object>>) list
												.get(which).get("FfpCardList");

										if (projectList == null
												|| projectList.size() == 0) {
											return;
										}

										items[1] = new String[projectList.size()];
										itemsCode[1] = new String[projectList
												.size()];
										for (int i = 0; i < projectList.size(); i++) {
											Map<String, Object> map = projectList
													.get(i);
											// A project with Name "A" and Points "5000" shows as
											// "A/5000" followed by the score text.
											items[1][i] = getMapString(map,
													"Name")
													+ "/"
													+ getMapString(map,
															"Points")
													+ getResouceText(R.string.score);
											itemsCode[1][i] = getMapString(
													map, "Code");
										}

										if (items[1].length == 0) {
											wyh_duihuan_project_btn
													.setText(getResouceText(R.string.no_project));
										}
									}
								});
						builder.show();
					}
				}
			}
		});
		wyh_duihuan_project_btn = (Button) v
				.findViewById(R.id.wyh_duihuan_project_btn);
		selectBtns[1] = wyh_duihuan_project_btn;
		wyh_duihuan_project_btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!Utility.isFastDoubleClick()) {
					// A card counts as chosen by the button's text, not by ffpCardNo, so a button
					// still showing "please select" blocks the project dialog.
					if (getResouceText(R.string.please_select).equals(
							getTrimTextString(wyh_cardnumber_btn))) {
						showToast(getResouceText(R.string.please_select_cardId));
					} else {
						if (items[1] == null || items[1].length == 0) {
							showToast(getResouceText(R.string.no_data));
						} else {
							AlertDialog.Builder builder = new AlertDialog.Builder(
									getActivity());
							builder.setItems(items[1],
									new DialogInterface.OnClickListener() {

										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											wyh_duihuan_project_btn
													.setText(items[1][which]);
											couponCode = itemsCode[1][which];
										}
									});
							builder.show();
						}

					}
				}
			}
		});
		// The quantity is limited to these five values and is sent as the button's text, not as a
		// number.
		final String[] numbers = { "1", "2", "3", "4", "5" };
		wyh_duihuan_number_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!Utility.isFastDoubleClick()) {
					if (getResouceText(R.string.please_select).equals(
							getTrimTextString(wyh_duihuan_project_btn))) {
						showToast(getResouceText(R.string.please_select_project));
					} else {
						if (items[1] == null || items[1].length == 0) {
							showToast(getResouceText(R.string.no_data));
						} else {
							AlertDialog.Builder builder = new AlertDialog.Builder(
									getActivity());
							builder.setItems(numbers,
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											wyh_duihuan_number_btn
													.setText(numbers[which]);
										}
									});
							builder.show();
						}

					}

				}
			}
		});
		confirm_btn = (Button) v.findViewById(R.id.confirm_btn);
		confirm_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!Utility.isFastDoubleClick()) {
					// check shows its own toast on failure, so nothing else is shown here.
					if (check()) {
						// The user is read again at click time because login state may have
						// changed since the view was built.
						final MyApplication myApplication = (MyApplication) getActivity()
								.getApplication();
						if (myApplication.getUser_2() == null) {
							showToast(getResouceText(R.string.login_first));
						} else {
							AlertDialog.Builder builder = new AlertDialog.Builder(
									getActivity());
							builder.setTitle(getActivity().getResources()
									.getString(R.string.confirm_if_exchange));
							builder.setPositiveButton(
									getActivity().getResources().getString(
											R.string.confirm2),
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											// The request runs only after the confirm dialog's
											// positive button; its reply arrives at mHandler as
											// what 37.
											Wanyuehui_netTash_api
													.Wanyuehui_mileagecouponexchange(
															myApplication
																	.getUser_2()
																	.getCardNo(),
															myApplication
																	.getUser_2()
																	.getCardPassword(),
															myApplication
																	.getUser_2()
																	.getSessionID(),
															ffpCardNo,
															couponCode,
															getTrimTextString(wyh_duihuan_number_btn),
															getActivity(),
															mHandler, true);
										}
									});

							builder.setNegativeButton(
									getActivity().getResources().getString(
											R.string.cancel), null);
							builder.show();
						}
					}
				}
			}
		});
		bangding_button = (Button) v.findViewById(R.id.bangding_button);
		bangding_button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// 打开添加卡页面
				Intent nIntent = new Intent();
				nIntent.setClass(getActivity(), Wyh_hklc_card_add.class);
				// The host activity, not the fragment, starts the add-card screen with request
				// code 2, so the result is delivered to the activity's result callback.
				getActivity().startActivityForResult(nIntent, 2);
			}
		});
		
		// For non-Chinese languages, Html.fromHtml turns the <Br> tag into a line break, so the
		// label shows on two lines.
		if (!"zh".equals(setting.wd_get_lang_sel())) {
			TextView tv1 = (TextView)v.findViewById(R.id.tv1);
			tv1.setText(Html.fromHtml("Airline<Br>Membership"));
		}
	}

	// 只有用户输入的数据符合条件才能往下走
	private boolean check() {
		// Checks run in form order (card, then project, then quantity), so only the first missing
		// choice is reported.
		if (getResouceText(R.string.please_select).equals(
				getTrimTextString(wyh_cardnumber_btn))) {
			showToast(getResouceText(R.string.please_select_cardId));
			return false;
		} else if (getResouceText(R.string.please_select).equals(
				getTrimTextString(wyh_duihuan_project_btn))) {
			showToast(getResouceText(R.string.please_select_project));
			return false;
		}
		// After a successful exchange the quantity text is set to "", so this check stops a repeat
		// until a new number is picked.
		if (getTrimTextString(wyh_duihuan_number_btn).length() == 0) {
			showToast(getResouceText(R.string.please_put_in_exchange_number));
			return false;
		}
		return true;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void handlerSwitch(Message msg) {
		super.handlerSwitch(msg);
		// What 22 carries the card list reply and 37 the exchange reply; other values are left to
		// the base class.
		if (msg.what == 22) {// 根据what值走
			if (msg.arg1 == SUCCESS) {
				// The list field is replaced whole, so later card picks read projects from this
				// reply.
				list = (ArrayList<Map<String, Object>>) msg.obj;
				if (list == null || list.size() == 0) {
					layout.setVisibility(View.GONE);
				} else {
					layout.setVisibility(View.VISIBLE);
					// Rebuilt from scratch, e.g. an entry with CardName "X" and CardNo "123" shows
					// as "X/123" with code "123".
					items[0] = new String[list.size()];
					itemsCode[0] = new String[list.size()];
					for (int i = 0; i < list.size(); i++) {
						items[0][i] = getMapString(list.get(i), "CardName")
								+ "/" + getMapString(list.get(i), "CardNo");
						itemsCode[0][i] = getMapString(list.get(i), "CardNo");
					}
				}
			} else if (msg.arg1 == PARAM_ERROR) {
				showToast(getResouceText(R.string.get_hklc_failure));
			}
		} else if (msg.what == 37) {
			if (msg.arg1 == SUCCESS) {
				ArrayList<Map<String, Object>> result = (ArrayList<Map<String, Object>>) msg.obj;
				if (result == null || result.size() == 0) {
					showToast(getResouceText(R.string.get_hklc_duihuan_failure));
				} else {
					// Only the exact string "true" in the first result's Success field counts as
					// success; any other value shows the failure toast.
					if ("true".equals(getMapString(result.get(0), "Success"))) {
						MyApplication myApplication = (MyApplication) getActivity()
								.getApplication();
						if (myApplication.getUser_2() != null) {
							// The stored points are overwritten with the Point value from the
							// reply, so other screens reading the user see the new balance.
							myApplication.getUser_2().setPoints(
									getMapString(result.get(0), "Point"));
						}
						showToast(getResouceText(R.string.exchange_success));
						// Resetting the card and project buttons to "please select" makes check()
						// reject a second submit until both are chosen again.
						wyh_cardnumber_btn
								.setText(getResouceText(R.string.please_select));
						wyh_duihuan_number_btn.setText("");
						wyh_duihuan_project_btn
								.setText(getResouceText(R.string.please_select));
					} else {
						showToast(getResouceText(R.string.get_hklc_duihuan_failure));
					}
				}
			} else if (msg.arg1 == PARAM_ERROR) {
				showToast(getResouceText(R.string.get_hklc_duihuan_failure));
			} else if (msg.arg1 == 0) {
				showToast(getResouceText(R.string.get_hklc_duihuan_failure));
			}
		}
	}

	/**
	 * Requests the card list again after returning from the add-card screen, so a newly linked
	 * card appears; the request code, result code and data are not read.
	 */
	public void onFragmentResult(int requestCode, int resultCode, Intent data) {
		MyApplication myApplication = (MyApplication) getActivity()
				.getApplication();
		// 判断是否存在user对象

		if (myApplication.getUser_2() == null) {
			showToast(getResouceText(R.string.login_first));
		} else {
			Wanyuehui_netTash_api.Wanyuehui_milagecoupon(myApplication
					.getUser_2().getCardNo(), myApplication.getUser_2()
					.getCardPassword(), myApplication.getUser_2()
					.getSessionID(), getActivity(), mHandler, true);
		}
	}

}
