/*
 * Shows the logged-in member's profile, points, card-level image and stored delivery address, and
 * links to the other member screens. initView requests user info when a cached user exists.
 * handlerSwitch treats each successful reply as that info, fills the text views, and keeps the
 * list for the edit screen. The address comes from local settings, not the server, and is read
 * again when a child screen returns. The top-right button logs out by clearing the cached user,
 * sending two broadcasts and returning to the home page.
 */
package com.garteno.wanyuehui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garteno.wanyuehui.R;
import com.garteno.wanyuehui.net_util.Wanyuehui_netTash_api;
import com.garteno.wanyuehui.utils.Utility;
import com.garteno.wanyuehui.utils.Wanyuehui_simple_setting;

import java.util.ArrayList;
import java.util.Map;

public class Wyh_my_wyh extends _BaseActivity implements View.OnClickListener {
	private static final int login_code=0;
	private TextView member_name_tv;
	private TextView keyong_score_tv;
	private TextView modify_tv;
	private ArrayList<Map<String, Object>> list;
	/**
	 * Filled by index in setTextViews, so tvIds order matters: 0 gets name with title, 1 the card
	 * number, 2 birthday, 3 mobile, 4 IdNo, 5 email, 6 zip, 7 address.
	 */
	private TextView[] tvs=new TextView[8];
	private int[] tvIds=new int[]{R.id.chenwei_tv,
			R.id.member_card_tv,
			R.id.birthday_tv,
			R.id.mobile_number_tv,
			R.id.zhengjian_number_tv,
			R.id.email_tv,
			R.id.zip_code_tv,
			R.id.address_tv};
	/**
	 * Name, address and phone of the stored delivery address, taken from the first three fields of
	 * the split string.
	 */
	private TextView[] tvs2=new TextView[3];
	private int[] tvIds2=new int[]{R.id.name_tv,
			R.id.address2_tv,
			R.id.phone_number_tv};
	private MyApplication myapp;
	private ScrollView scrollView;
	private LinearLayout addressLayout;

	private int vipLevel;
	/**
	 * Held so the cancel button can dismiss the dialog and clear the reference.
	 */
	private Dialog alertDialog=null;
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_left_btn:
			finish();
			break;

		case R.id.top_right_btn:
			alertDialog=new AlertDialog.Builder(this).setTitle(getResources().getString(R.string.common_youqingtishi)).setMessage(getResources().getString(R.string.common_sure_logout)).setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					if (alertDialog!=null) {
						alertDialog.dismiss();
						alertDialog=null;
					}
				}
			}).setPositiveButton(getResources().getString(R.string.confirm), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					//注销
					//1,注销数据
					((MyApplication)getApplication()).setUser(null);
					//2,通知会员先关的页面关闭
					Intent intent=new Intent();
					// The same Intent is reused with its action changed, so each of the two
					// broadcasts goes out with a single action.
					intent.setAction("close_wyh_huiyuan_login_done");
					mActivity.sendBroadcast(intent);
					//3,更新个人信息
					intent.setAction("update_personal_info");
					mActivity.sendBroadcast(intent);
					
					
					//4,回到首页
					Intent nIntent = new Intent();
					// If the home page is already in the task, CLEAR_TOP closes the screens above
					// it.
					nIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					nIntent.setClass(mActivity, Wanyuehui_home_page.class);
					Bundle bundle = new Bundle();
					startActivity(nIntent);
					
					// Build.VERSION.SDK is a string and is parsed; from API level 5 on, the
					// transition animation is turned off.
					if(Integer.valueOf(Build.VERSION.SDK) >= 5){
						mActivity.overridePendingTransition(0, 0);
					}
					finish();
					
				}
			}).create();
			alertDialog.show();

			
			break;

		default:
			break;
		}
	}

	//我的有效积分（跳转到积分明细）
	public void layout_onclick1(View view){
		// Each navigation handler here starts its screen only when Utility.isFastDoubleClick()
		// returns false.
		if (!Utility.isFastDoubleClick()) {
			Intent intent=new Intent(mActivity, Wyh_score_list.class);
			startActivity(intent);
		}
	}
	//---------------修改密码（跳转到修改密码界面）
	public void modify_password_onclick(View view){
		if (!Utility.isFastDoubleClick()) {
			Intent intent=new Intent(mActivity, Wyh_modify_password.class);
			startActivity(intent);
		}
	}
	//---------------预订记录（跳转到预定记录）
	public void booking_record_onclick(View view){
		if (!Utility.isFastDoubleClick()) {
			Intent intent=new Intent(mActivity, Wyh_booking_record.class);
			startActivity(intent);
		}
	}
	//---------------兑换记录（跳转到兑换记录）
	public void duihuan_record_onclick(View view){
		if (!Utility.isFastDoubleClick()) {
			Intent intent=new Intent(mActivity, Wyh_duihuan_record.class);
			startActivity(intent);
		}
	}
	//---------------我的汇客里程卡（跳转到添加汇客里程卡）
	public void my_hklc_card_onclick(View view){
		if (!Utility.isFastDoubleClick()) {
			Intent intent=new Intent(mActivity, Wyh_hklc_card.class);
			startActivity(intent);
		}
	}
	//---------------汇客点数购买（跳转到购买积分界面）
	public void my_points_buy_onclick(View view){
		if (!Utility.isFastDoubleClick()) {
			Intent intent=new Intent(mActivity, Wyh_my_point_buy.class);
			startActivity(intent);
		}
	}
	//---------------汇客点数赠送（跳转到赠送积分界面）
	public void my_points_pointsTransfer_onclick(View view){
		if (!Utility.isFastDoubleClick()) {
			Intent intent=new Intent(mActivity, Wyh_my_point_transfer.class);
			startActivity(intent);
		}
	}
	//---------------我的二维码交换码（跳转到我的二维码交换码界面）
	public void my_qr_exchange_code_onclick(View view){
		if (!Utility.isFastDoubleClick()) {
			Intent intent=new Intent(mActivity, Wyh_qr_exchange_code.class);
			startActivity(intent);
		}
	}
	
	//---------------收货地址详情（跳转到快递地址管理界面）
	public void receive_address_manage_onclick(View view){
		if (!Utility.isFastDoubleClick()) {
			Intent intent=new Intent(mActivity, Wyh_receive_address_manage.class);
			// onActivityResult acts on result codes 1 and 2 whatever the request code, so this
			// request value is not checked there.
			startActivityForResult(intent, 1);
		}
	}


	@Override
	protected void initView() {
		set_mid_background_mask();
		getTitleTextView().setText(getResouceText(R.string.my_wyh_label));
		getRightBtn().setText(getResouceText(R.string.my_wyh_login_out));
		getRightBtn().setOnClickListener(this);
		inflateLaout(R.layout.wyh_my_wyh);
		findViews();
		myapp = (MyApplication) getApplication();
		// Without a cached user only a toast is shown and no request is sent; the views keep their
		// layout text.
		if (myapp.getUser_2()==null) {
			showToast(getResouceText(R.string.login_first));
			return;
		}
		Wanyuehui_netTash_api.Wanyuehui_userinfo(myapp.getUser_2().getCardNo(), myapp.getUser_2().getCardPassword()
				, myapp.getUser_2().getSessionID(), mActivity, mHandler, true);
	}

	private void findViews() {
		scrollView=(ScrollView) findViewById(R.id.scrollView);
		addressLayout=(LinearLayout) findViewById(R.id.address_layout);
		member_name_tv=(TextView) findViewById(R.id.member_name_tv);
		keyong_score_tv=(TextView) findViewById(R.id.keyong_score_tv);
		modify_tv=(TextView) findViewById(R.id.modify_tv);
		modify_tv.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent=new Intent(mActivity,Wyh_modify_person_info.class);
				// Passes the last info list as an extra, which is null if no reply has arrived
				// yet. Result 6 from that screen triggers a reload in onActivityResult.
				intent.putExtra("list", list);
				startActivityForResult(intent, 6);
			}
		});
		
		for (int i = 0; i < tvIds.length; i++) {
			tvs[i]=(TextView) findViewById(tvIds[i]);
		}
		
		for (int i = 0; i < tvIds2.length; i++) {
			tvs2[i]=(TextView) findViewById(tvIds2[i]);
		}
		// The address is filled during view setup, independent of the server reply.
		setDefaultReceiveAddress();
	}

	/**
	 * 设置默认收货地址
	 */
	private void setDefaultReceiveAddress() {
		MyApplication myApplication=(MyApplication) getApplication();
		Wanyuehui_simple_setting mSetting = new Wanyuehui_simple_setting(mActivity);
		if (myApplication.getUser_2()==null) {	//判断是不是会员登录
			return;
		}
		String s1=mSetting.get_receive_address(myApplication.getUser_2().getCardNo());
		// The stored value holds fields joined by "@@". It is used only with exactly six fields
		// and when field 4 equals the current card number; e.g. "n@@a@@p@@x@@C1@@y" for card C1
		// shows n, a, p.
		String[] address=s1.split("@@");
		if(address!=null && address.length==6){
			if(myApplication.getUser_2().getCardNo().equals(address[4])){
				for (int i = 0; i < tvs2.length && address!=null && s1.length()>3; i++) {
					tvs2[i].setText(address[i]);
				}
				// 0 is View.VISIBLE and 8 is View.GONE.
				addressLayout.setVisibility(0);
			}else{
				addressLayout.setVisibility(8);
			}
			
		}
		// An empty stored value splits into one field, skips the block above, and is hidden here.
		if( "".equals(s1) || s1==null ){
			addressLayout.setVisibility(8);
		}
	}
	@Override
	protected void handlerSwitch(Message msg) {
		super.handlerSwitch(msg);
		// msg.what is not checked, so any successful reply with a non-empty list is treated as
		// user info.
		if (msg.arg1 == SUCCESS) {
			// Kept in the field so the edit screen can be opened with the latest info.
			list = (ArrayList<Map<String, Object>>) msg.obj;
			if(list != null && list.size() != 0){
				setTextViews(list.get(0));
				//卡类型图标
				set_vip_card_img(list.get(0).get("vipLevel").toString());
			}
		} else if (msg.arg1 == PARAM_ERROR) {
			showToast(getResouceText(R.string.userinfo_failure));
		}
	}
	/*	会员登陆后的姓名显示规则按语言不同变化：
	 *	1．汉语：姓+空格+名
	 *	2．其他语言：名+空格+姓 */
	private void setTextViews(Map<String, Object> map) {
		Wanyuehui_simple_setting msettings=new Wanyuehui_simple_setting(mActivity);
		String lang=msettings.wd_get_lang_sel();
		
		
		// The order follows the language saved in settings, not MyApplication.LANGUAGE; any value
		// other than zh puts the first name first.
		if(lang.equals("zh")){
			member_name_tv.setText(getMapString(map, "LastName")+" "+getMapString(map, "FirstName"));
			tvs[0].setText(getMapString(map, "LastName")+" "+getChengwei(getMapString(map, "TitleCode")));
			
		}else{
			member_name_tv.setText(getMapString(map, "FirstName")+" "+getMapString(map, "LastName"));
			tvs[0].setText(getChengwei(getMapString(map, "TitleCode"))+" "+getMapString(map, "LastName"));
		}
		
		
		
		keyong_score_tv.setText(getMapString(map, "Points"));
		// The card number comes from the cached user, not from the reply.
		tvs[1].setText(myapp.getUser_2().getCardNo());
		tvs[2].setText(getMapString(map, "Birthday"));
		tvs[3].setText(getMapString(map, "Mobile"));
		tvs[4].setText(getMapString(map, "IdNo"));
		tvs[5].setText(getMapString(map, "Email"));
		tvs[6].setText(getMapString(map, "Zip"));
		tvs[7].setText(getMapString(map, "Address"));
		vipLevel = getMapInt(map, "vipLevel");
	}
	
	//设置vip卡图标
	private void set_vip_card_img(String vip_level){
		
		ImageView  wyh_hotel_checkin_info_submit_head_iv=(ImageView)findViewById(R.id.wyh_hotel_checkin_info_submit_head_iv);
		wyh_hotel_checkin_info_submit_head_iv.setImageResource(getLevelImageResource(vip_level));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result codes are checked before the request code, so 1 or 2 from any child screen
		// refreshes the address.
		if (resultCode==1) {	//收货地址进来的
			setDefaultReceiveAddress();
		}else if (resultCode==2) {	//填写收货地址的
		
			setDefaultReceiveAddress();
			scrollView.measure(0, 0);
			// Scrolling waits for an idle handler so it runs after the refreshed layout is
			// measured; returning false removes the handler after one run.
			Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
				public boolean queueIdle() {
					scrollView.smoothScrollTo(0, scrollView.getMaxScrollAmount());
	                return false;
	            }
	        });
			
			
		}else if (requestCode==6 && resultCode==6) {//重新获取个人信息
			// A reload needs the cached user's card number, password and session.
			if (myapp.getUser_2()==null) {
				showToast(getResouceText(R.string.login_first));
				return;
			}
			Wanyuehui_netTash_api.Wanyuehui_userinfo(myapp.getUser_2().getCardNo(), myapp.getUser_2().getCardPassword()
					, myapp.getUser_2().getSessionID(), mActivity, mHandler, true);
		}
	}
	
	@Override
	protected void back() {
		Intent intent=new Intent();
		// Result 7 is set before the base back handling runs, so it is already in place when the
		// screen finishes.
		setResult(7, intent);
		super.back();
	}
}
