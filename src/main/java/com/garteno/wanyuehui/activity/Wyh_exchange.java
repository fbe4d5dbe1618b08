/*
 * Shows the confirmation screen for redeeming points for a gift, driven by a serialized "list" of
 * gift maps and a "type" extra ("dgxjmk", "cydjq", "scan" or any other) from the starting Intent.
 * initView inflates the layout, binds views through findViews (which also fills the saved delivery
 * address), then shows member info, gift info and, for scan or non-posted gifts, a gift image
 * loaded with an animation. The plus and minus handlers keep the count between 1 and quantity and
 * recompute the required points in tvs[3]. submit_duihuan_btn_onclick runs check() and then sends
 * one of four requests with mHandler, and handlerSwitch reads the result message.
 */
package com.garteno.wanyuehui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garteno.wanyuehui.R;
import com.garteno.wanyuehui.adapter.Wyh_exchange_adapter;
import com.garteno.wanyuehui.net_util.Wanyuehui_netTash_api;
import com.garteno.wanyuehui.tools.HttpTools;
import com.garteno.wanyuehui.utils.Utility;
import com.garteno.wanyuehui.utils.Wanyuehui_simple_setting;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

import java.util.ArrayList;
import java.util.Map;

//点击积分项兑换后的详情界面
public class Wyh_exchange extends _BaseActivity implements View.OnClickListener {
	private ListView exchange_list;
	private Button submit_duihuan_btn;

	/**
	 * list holds the gift maps from the Intent; element 0 is treated as the gift being redeemed
	 * almost everywhere, so a non-empty list is assumed.
	 */
	private ArrayList<Map<String, Object>> list, cylq_list;
	/**
	 * Five slots, but findViews binds only the four ids in textIds; tvs[3] holds the total
	 * required points that check() compares with the member's points.
	 */
	private TextView tvs[] = new TextView[5];
	private int textIds[] = { R.id.wyh_exchange_name_tv,
			R.id.wyh_exchange_gift_points_tv, R.id.wyh_exchange_gift_name_tv,
			R.id.wyh_exchange_points_required_tv };

	/**
	 * The order matches the first four "@@"-separated parts of the saved address and the four
	 * address arguments sent on submit.
	 */
	private int textIds2[] = { R.id.wyh_exchange_deliver_name_tv,
			R.id.wyh_exchange_deliver_address_tv,
			R.id.wyh_exchange_deliver_phonenumber_tv,
			R.id.wyh_exchange_deliver_post_tv };

	private ImageView headIv, image_add, image_jian, logo_small;
	private TextView wyh_exchange_jiajiandikuang_tv, wyh_exchange_money,
			member_name_tv, keyong_score_tv;
	private Wanyuehui_simple_setting setting;
	private LinearLayout addressLayout;
	private String s;
	private TextView tvs2[] = new TextView[4];
	private MyApplication myApplication;
	/**
	 * Points for one unit, copied from list[0]; the total in tvs[3] is this times the count.
	 */
	private String point = "0";
	private String comments;
	/**
	 * Upper bound for the count; it stays 0 when the gift has no "quantity", and then the plus
	 * button never increments.
	 */
	private int quantity = 0;
	private ScrollView scrollView;
	String url;

	// 检查当前积分是否足够兑换
	private boolean check() {
		// 规则：未登录或当前拥有的积分不足时，禁止兑换
		MyApplication myApplication = (MyApplication) getApplication();
		// Not logged in blocks redemption silently; the points comparison parses both strings,
		// e.g. member points "500" against a required "600" shows the not-enough toast and returns
		// false.
		if (myApplication.getUser_2() == null) {
			return false;
		} else if (Integer.parseInt(myApplication.getUser_2().getPoints()) < Integer
				.parseInt(getTrimTextString(tvs[3]))) {
			// 积分不足
			showToast(getResouceText(R.string.create_order_points_not_enough));
			return false;
		} else if ("scan".equals(getIntent().getStringExtra("type"))) {
			// Scan redemptions pass as soon as points suffice.
			return true;
		} else if ("1".equals(getMapString(list.get(0), "post"))
				|| "".equals(getMapString(list.get(0), "post"))) {
			// 当post==1或者不传时，登录就可以兑换
		}
		// The "post" branch does nothing, so every remaining case passes.
		return true;
	}

	public void wyh_hotel_checkin_info_jian_onclick(View v) {
		String s2 = wyh_exchange_jiajiandikuang_tv.getText().toString();
		int num = Integer.parseInt(s2.trim());
		// The count never drops below 1, e.g. point "200" and count 3 gives count 2 and a total of
		// "400".
		if (num > 1) {
			num--;
			wyh_exchange_jiajiandikuang_tv.setText(num + "");
			if (!"".equals(point) && point != null) {
				tvs[3].setText(Integer.parseInt(point) * num + "");
			}
		}

	}

	public void wyh_hotel_checkin_info_jia_onclick(View v) {
		String s2 = wyh_exchange_jiajiandikuang_tv.getText().toString();
		int num = Integer.parseInt(s2.trim());

		// Bounded by quantity: with quantity 5 and count 5 nothing changes.
		if (num < quantity) {
			num++;
			wyh_exchange_jiajiandikuang_tv.setText("" + num);
			if (!"".equals(point) && point != null) {
				tvs[3].setText(Integer.parseInt(point) * num + "");
			}
		}
	}

	// 确定兑换动作
	public void submit_duihuan_btn_onclick(View v) {

		// Ignores a second tap that comes too soon after the first.
		if (Utility.isFastDoubleClick()) {
			return;
		}
		if (!check()) {
			return;
		}
		if (myApplication.getUser_2() == null) {
			showToast(getResouceText(R.string.login_first));
		} else if ("dgxjmk".equals(getIntent().getStringExtra("type"))) {
			image_add.setVisibility(View.VISIBLE);
			image_jian.setVisibility(View.VISIBLE);
			// Sends card number, password, session id, the gift code, the count and the four
			// address fields; the reply comes back through mHandler.
			Wanyuehui_netTash_api.Wanyuehui_exchangeKtv(myApplication
					.getUser_2().getCardNo(), myApplication.getUser_2()
					.getCardPassword(), myApplication.getUser_2().getSessionID(),
					getMapString(list.get(0), "code"),
					getTrimTextString(wyh_exchange_jiajiandikuang_tv),
					getTrimTextString(tvs2[0]), getTrimTextString(tvs2[1]),
					getTrimTextString(tvs2[2]), getTrimTextString(tvs2[3]),
					mActivity, mHandler, true);
		} else if ("cydjq".equals(getIntent().getStringExtra("type"))) {
			image_add.setVisibility(View.VISIBLE);
			image_jian.setVisibility(View.VISIBLE);
			Wanyuehui_netTash_api.Wanyuehui_exchangeCert(myApplication
					.getUser_2().getCardNo(), myApplication.getUser_2()
					.getCardPassword(), myApplication.getUser_2().getSessionID(),
					getMapString(list.get(0), "code"),
					getTrimTextString(wyh_exchange_jiajiandikuang_tv),
					getTrimTextString(tvs2[0]), getTrimTextString(tvs2[1]),
					getTrimTextString(tvs2[2]), getTrimTextString(tvs2[3]),
					mActivity, mHandler, true);
		} else if ("scan".equals(getIntent().getStringExtra("type"))) {
			// 用于扫码兑换
			 StringBuffer code=new StringBuffer("");
			 StringBuffer number=new StringBuffer("");
			 // Joins every item's code with a trailing comma, e.g. codes A and B give "A,B,". For
			 // "more" numbers are joined the same way ("1,2,"); for "one" the counter text is
			 // appended once per item with no separator; otherwise list[0]'s number is appended
			 // each time.
			 for (int i = 0; i < list.size(); i++) {
				 code.append(getMapString(list.get(i), "code")+",");
				 if("more".equals(getIntent().getStringExtra("giftype"))){
					 number.append(getMapString(list.get(i), "number")+",");
				 }else if("one".equals(getIntent().getStringExtra("giftype"))){
					 // 礼品码的礼品信息没有 number：数量取计数框
					 number.append(getTrimTextString(wyh_exchange_jiajiandikuang_tv));
				 }else{
					 number.append(getMapString(list.get(0), "number"));
				 }
			 }
			 // The scanned code's metadata is forwarded from the Intent unchanged.
			 String id = getIntent().getStringExtra("id");
			 String codeStatus = getIntent().getStringExtra("codeStatus");
			 String validTime = getIntent().getStringExtra("validTime");
			 String endDateTime = getIntent().getStringExtra("endDateTime");
			 String generate_time = getIntent().getStringExtra("generate_time");
			 Log.i("====code-----", "codeStatus:"+codeStatus+"     validTime："+validTime+"    endDateTime:"+endDateTime);
			// Only the English setting "e" is sent; any other language becomes an empty string.
			String language=MyApplication.LANGUAGE;
			if(!"e".equals(language)){
				language="";
			}
			// The four address arguments are empty because scan redemptions do not collect a
			// delivery address here.
			Wanyuehui_netTash_api.Wanyuehui_scanexchangeGif(myApplication.getUser_2().getCardNo(),
					myApplication.getUser_2().getCardPassword(), myApplication.getUser_2().getSessionID(),
					code.toString(),
					number.toString(),
					"",
					"",
					"",
					"",
					id, codeStatus, validTime, endDateTime, generate_time,language,
					mActivity, mHandler,	true);

		} else {
			// Any other type uses the general gift exchange with the counter value as the
			// quantity.
			Wanyuehui_netTash_api.Wanyuehui_gifsexchangeGif(myApplication
					.getUser_2().getCardNo(), myApplication.getUser_2()
					.getCardPassword(), myApplication.getUser_2().getSessionID(),
					getMapString(list.get(0), "code"),
					getTrimTextString(wyh_exchange_jiajiandikuang_tv),
					getTrimTextString(tvs2[0]), getTrimTextString(tvs2[1]),
					getTrimTextString(tvs2[2]), getTrimTextString(tvs2[3]),
					mActivity, mHandler, true);
		}
	}

	// 设置收货地址信息
	public void receive_address_manage_onclick(View v) {
		if (Utility.isFastDoubleClick()) {
			return;
		}
		Intent intent = new Intent(mActivity, Wyh_receive_address_manage.class);
		// Request code 1; onActivityResult looks only at the result code.
		startActivityForResult(intent, 1);
	}

	@Override
	protected void initView() {
		set_mid_background_mask();
		getTitleTextView().setText(
				getResources().getString(R.string.exchange_msg));
		getRightBtn().setVisibility(View.GONE);
		// The layout must be inflated before findViews, which looks the views up in it.
		inflateLaout(R.layout.wyh_exchange);
		myApplication = (MyApplication) getApplication();
		findViews();
		setting = new Wanyuehui_simple_setting(mActivity);
		// Read after findViews, so the address setup there does not depend on the gift data.
		list = (ArrayList<Map<String, Object>>) getIntent()
				.getSerializableExtra("list");
		if ("dgxjmk".equals(getIntent().getStringExtra("type"))) {
			logo_small.setBackgroundResource(R.drawable.dgxjmk_small);
			logo_small.setVisibility(View.VISIBLE);
		} else if ("cydjq".equals(getIntent().getStringExtra("type"))) {
			logo_small.setBackgroundResource(R.drawable.cydjq_small);
			logo_small.setVisibility(View.VISIBLE);
		} else if ("scan".equals(getIntent().getStringExtra("type"))
				|| !"1".equals(getMapString(list.get(0), "post"))) {
			// Reached for scan redemptions or gifts whose "post" is not "1": the address section
			// is hidden and the button reads as an immediate exchange.
			findViewById(R.id.line_img).setVisibility(View.GONE);
			TextView address_tv = (TextView) findViewById(R.id.desc_tv);
			comments = getIntent().getStringExtra("comments");
			// A missing "comments" extra is null, which also passes this check and shows the
			// description block.
			if (!"".equals(comments)) {
				findViewById(R.id.desc_layout).setVisibility(View.VISIBLE);
			}
			address_tv.setText(comments);
			findViewById(R.id.address_tv).setVisibility(View.GONE);
			submit_duihuan_btn.setText(getString(R.string.liji_duihuan));
			logo_small.setVisibility(View.VISIBLE);
			Log.i("giftype",getIntent().getStringExtra("giftype")+"");
			// "more" replaces the single-gift panel with a list of all items through the adapter.
			if("more".equals(getIntent().getStringExtra("giftype"))){
				LinearLayout lin=(LinearLayout) findViewById(R.id.exchang_gifinfo_linearlayout);
				lin.setVisibility(View.GONE);
				exchange_list = (ListView) findViewById(R.id.exchange_list);
				Wyh_exchange_adapter adapter = new Wyh_exchange_adapter(
						mActivity, list,R.layout.wyh_exchange_list_item);
				exchange_list.setAdapter(adapter);
			}else if("shop".equals(getIntent().getStringExtra("giftype"))){
				// Shop images come from the HttpTools.URL2d base with a width parameter of 100dp
				// in pixels.
				url = HttpTools.URL2d + getMapString(list.get(0), "shopImage")
						+ "?w=" + Utility.dp2px(mActivity, 100.0F);
			}else{
				url = Wanyuehui_netTash_api.getImgURL(getMapString(list.get(0), "picUrl"),
						Utility.dp2px(mActivity, 100.0F) + "");
			}
			// 加载礼品图片，加载期间显示动画
			ImageLoader.getInstance().loadImage(url, new ImageLoadingListener() {
				@Override
				public void onLoadingStarted(String imageUri, View view) {
					Utility.startAnim(logo_small);
				}

				@Override
				public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
					Utility.stopAnim(logo_small);
				}

				@Override
				public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
					Utility.stopAnim(logo_small, loadedImage);
				}

				@Override
				public void onLoadingCancelled(String imageUri, View view) {
					Utility.stopAnim(logo_small);
				}
			});
		}
		MyApplication myApplication = (MyApplication) getApplication();
		// The name order follows the selected language: last name first for "zh", first name first
		// otherwise.
		if (myApplication.getUser_2() != null) {
			headIv.setImageResource(getLevelImageResource(myApplication
					.getUser_2().getVipLevel()));
			if (setting.wd_get_lang_sel().equals("zh")) {
				tvs[0].setText(myApplication.getUser_2().getLastName() + " "
						+ myApplication.getUser_2().getFirstName());
			} else {
				tvs[0].setText(myApplication.getUser_2().getFirstName() + " "
						+ myApplication.getUser_2().getLastName());
			}
			tvs[1].setText(myApplication.getUser_2().getPoints());
		}

		if (list != null && list.size() > 0) {
			 try {
				 // Keeps the unit points for the plus and minus handlers.
				 point = getMapString(list.get(0), "points");
					
				} catch (Exception e) {
					
				}
			// Shows the shop name; the counted path below replaces it with the gift name.
			tvs[2].setText(getIntent().getStringExtra("shopName"));
			tvs[3].setText(getMapString(list.get(0), "points"));
			Log.i("point===", getMapString(list.get(0), "points")+"");
			Log.i("getMapString(list.get(0), price)", getMapString(list.get(0),"price")+"cxc");
			// For an exchange code the counter view shows the price, not a count, and the plus and
			// minus icons are not made visible here. A gift code's gift ("one") has no price: it is counted.
			if ("scan".equals(getIntent().getStringExtra("type")) && !"one".equals(getIntent().getStringExtra("giftype"))) {
			wyh_exchange_jiajiandikuang_tv.setText("￥"+getMapString(list.get(0), "price"));
			}else{
				// quantity is parsed only when present; a non-numeric value would throw here.
				if(!"".equals(getMapString(list.get(0), "quantity"))){
					quantity=Integer.parseInt(getMapString(list.get(0), "quantity")); 
				}
				wyh_exchange_money.setText(getString(R.string.hklc_duihuan_number));
				String name = getMapString(list.get(0), "name");
				tvs[2].setText(name);
				image_add.setVisibility(View.VISIBLE);
				image_jian.setVisibility(View.VISIBLE);
				// The count starts at 1, so tvs[3] already shows the points for one unit.
				wyh_exchange_jiajiandikuang_tv.setText("1");
			}
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	private void findViews() {
		submit_duihuan_btn = (Button) findViewById(R.id.submit_duihuan_btn);
		headIv = (ImageView) findViewById(R.id.wyh_exchange_head_iv);
		logo_small = (ImageView) findViewById(R.id.logo);
		wyh_exchange_jiajiandikuang_tv = (TextView) findViewById(R.id.wyh_exchange_jiajiandikuang_tv);
		member_name_tv = (TextView) findViewById(R.id.member_name_tv);
		keyong_score_tv = (TextView) findViewById(R.id.keyong_score_tv);
		addressLayout = (LinearLayout) findViewById(R.id.address_layout);
		scrollView = (ScrollView) findViewById(R.id.scrollView);
		// Binds by index, so tvs and tvs2 line up with textIds and textIds2.
		for (int i = 0; i < textIds.length; i++) {
			tvs[i] = (TextView) findViewById(textIds[i]);
		}
		for (int j = 0; j < textIds2.length; j++) {
			tvs2[j] = (TextView) findViewById(textIds2[j]);
		}
		setTexts();
		wyh_exchange_money = (TextView) findViewById(R.id.wyh_exchange_money);
		image_add = (ImageView) findViewById(R.id.im_add);
		image_jian = (ImageView) findViewById(R.id.im_jian);
	}

	private void setTexts() {
		setDefaultReceiveAddress();
	}

	/**
	 * 设置收货地址
	 */
	private void setDefaultReceiveAddress() {
		// The saved address for the card is one string of six "@@"-separated parts; parts 0 to 3
		// fill tvs2, and part 4 must equal the card number, otherwise the address block is hidden.
		Wanyuehui_simple_setting setting = new Wanyuehui_simple_setting(
				mActivity);
		MyApplication myApplication = (MyApplication) getApplication();
		if (myApplication.getUser_2() != null ) {
			s = setting.get_receive_address(myApplication.getUser_2().getCardNo());
			String[] address = s.split("@@");
			if (address != null && address.length == 6) {
					if(myApplication.getUser_2().getCardNo().equals(address[4])){
					for (int i = 0; i < tvs2.length; i++) {
						// s.length() > 3 is checked on every pass, so a too-short string leaves
						// the fields untouched.
						if (address != null && s.length() > 3) {
							this.tvs2[i].setText(address[i]);
						}
					}
					addressLayout.setVisibility(View.VISIBLE);
					}else{
						addressLayout.setVisibility(View.GONE);
					}
			}
			// An empty saved address hides the address block.
			if("".equals(s)||s==null){
				addressLayout.setVisibility(View.GONE);
			}

		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_left_btn:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void handlerSwitch(Message msg) {
		super.handlerSwitch(msg);
		// msg.obj is cast to a list of result maps; only its first map is read.
		ArrayList<Map<String, Object>> relut_list = (ArrayList<Map<String, Object>>) msg.obj;
		Log.i("handlerSwitch    relut_list:", relut_list + "   ");
		if (msg.arg1 == SUCCESS) {
			// sn_list carries the serial numbers a scan exchange produced.
			ArrayList<Map<String, Object>> list=(ArrayList<Map<String, Object>>) relut_list.get(0).get("sn_list");
			if ("scan".equals(getIntent().getStringExtra("type"))) {
				// For scan exchanges other than "more", an empty or missing sn_list counts as
				// failure; otherwise the detail screen gets the serials and this screen closes.
				if(!"more".equals(getIntent().getStringExtra("giftype"))&&(list==null||list.size()==0)){
					showToast(getResouceText(R.string.score_duihuan_failure));
				}else{
					Intent intent = new Intent(mActivity, Wyh_scan_exchange_detail.class);
					intent.putExtra("giftype", getIntent().getStringExtra("giftype"));
					intent.putExtra("list", list);
					startActivity(intent);
					back();
				}
			}else{
				// Other types need Success equal to "true"; the member's points are then replaced
				// by the returned "Point" and result 1 tells the caller the exchange happened.
				if ("true".equals(getMapString(relut_list.get(0), "Success"))) {
					showToast(getResouceText(R.string.score_duihuan_success));
					MyApplication myApplication = (MyApplication) getApplication();
					if (myApplication.getUser_2() == null) {
						showToast(getResouceText(R.string.login_first));
					} else {
						myApplication.getUser_2().setPoints(
								getMapString(relut_list.get(0), "Point"));
						Intent intent = new Intent();
						setResult(1, intent);
						back();
					}
				}
			}
		} else if (msg.arg1 == PARAM_ERROR) {
			// A parameter error shows the plain failure message.
			showToast(getResouceText(R.string.score_duihuan_failure));
		} else {
			relut_list.get(0).get("Reason");
			// Any other code appends the server's "Reason" to the failure message.
			showToast(getResouceText(R.string.score_duihuan_failure)
					+ relut_list.get(0).get("Reason"));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result code 1 reloads the address; 2 means an address was added or edited.
		if (resultCode == 1) {
			setDefaultReceiveAddress();
		} else if (resultCode == 2) {
			// 添加或修改了收货地址，重新设置地址，并且滚动到底部，显示地址
			setDefaultReceiveAddress();
			// The idle handler runs once the queue is empty, after layout, so getMaxScrollAmount
			// reflects the refilled address; returning false removes it after one run.
			scrollView.measure(0, 0);
			Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
				@Override
				public boolean queueIdle() {
					scrollView.smoothScrollTo(0,
							scrollView.getMaxScrollAmount());
					return false;
				}
			});

		}
	};
}
