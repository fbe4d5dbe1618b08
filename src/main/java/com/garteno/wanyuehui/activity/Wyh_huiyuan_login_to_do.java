/*
 * Runs the member login screen: the user enters a card number and password, check() validates
 * them, and Wanyuehui_netTash_api sends the login with this activity's mHandler, so replies come
 * back through handlerSwitch. initView adds the activity to the shared Utility activity list and
 * prefills the fields from saved settings, or from the application's unlogin user when the intent
 * carries flag "success". A successful reply saves the credentials, stores a new User on
 * MyApplication, requests user info, and then picks the next screen from the intent extras. A
 * carousel offers shortcuts to member screens, and most of them first need a logged-in user.
 */
package com.garteno.wanyuehui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garteno.wanyuehui.R;
import com.garteno.wanyuehui.fragment.Wyh_point_exchange_tabs3;
import com.garteno.wanyuehui.model.User;
import com.garteno.wanyuehui.net_util.Wanyuehui_netTash_api;
import com.garteno.wanyuehui.utils.Utility;
import com.garteno.wanyuehui.utils.Wanyuehui_simple_setting;
import com.carouseldemo.controls.Carousel;
import com.carouseldemo.controls.CarouselAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * ================================================
 * <br/>
 * 类说明：登录界面
 * <br/>
 * <br/>
 * ================================================
 */
public class Wyh_huiyuan_login_to_do extends _BaseActivity {


    private static final String DEBUG_TAG = "Wyh_huiyuan_login_to_do";
	private EditText usernameEt;//会员账号文本框
	private EditText passwordEt;//会员密码文本框
	private static final int login_code = 0;
	private Context mContext;
	private MyApplication myapp;
	/**
	 * Last carousel position tapped; it is set in the carousel item click listener.
	 */
	private int mposition = 0;

	private TextView forget_password_tv;

	@Override
	protected void initView() {
		// Registering here lets the "exchange_tab" and "youhui" branches of handlerSwitch finish
		// every listed activity, this one included.
		Utility.getActivityList().add(mActivity);
		Utility.SetCircleType(1);
		// The layout must be inflated before initUI looks up views by id.
		inflateLaout(R.layout.wyh_huiyuan_login_to_do);		

		mContext = this;
		myapp = (MyApplication) getApplication();
		
		initUI();
		
		
		Wanyuehui_simple_setting wanyuehui_simple_setting = new Wanyuehui_simple_setting(mActivity);
		// An empty string from the settings means nothing was saved, so the field stays blank.
		if(!"".equals(wanyuehui_simple_setting.get_account()))
		{
			usernameEt.setText(wanyuehui_simple_setting.get_account());
		}
		if(!"".equals(wanyuehui_simple_setting.get_password()))
		{
			passwordEt.setText(wanyuehui_simple_setting.get_password());
		}
		
		String flag = getIntent().getStringExtra("flag");
		// These values are set after the saved ones, so with flag "success" they replace whatever
		// was prefilled.
		if("success".equals(flag)){
			MyApplication application = (MyApplication)getApplication();
			usernameEt.setText(application.getUser_unlogin().getCardNo());
			passwordEt.setText(application.getUser_unlogin().getCardPassword());
		}	
		
		// Puts the cursor after any prefilled text in both fields.
		usernameEt.setSelection(usernameEt.length());  
		passwordEt.setSelection(passwordEt.length()); 
        	
	}

	
	//首次创建活动；点击返回键回到现有的活动 
	
	@Override
	protected void onResume() {
		super.onResume();
	}
    //脚标
	private TextView button_name1,button_name2,button_name3,button_name4;
	private ImageView bg1,bg2,bg3,bg4;
	private LinearLayout button1_linearLayout,button2_linearLayout,button3_linearLayout,button4_linearLayout;
	
	/**
	 * Highlights one footer icon: an index from 0 to 3 shows the _1 drawable in that slot and _2
	 * in the rest, and -1 shows _2 everywhere; for example 2 highlights bg3, and any other value
	 * leaves the images as they are.
	 */
	private void set_focus_img(int select_index)
	{
		if(select_index==-1)
		{
			bg1.setImageResource(R.drawable.chazhaojiudian_2);
			bg2.setImageResource(R.drawable.jituyouhui_2);
			bg3.setImageResource(R.drawable.pinpaigushi_2);
			bg4.setImageResource(R.drawable.huiyiyanhui_2);
		}
		else if(select_index==0)
		{
			bg1.setImageResource(R.drawable.chazhaojiudian_1);
			bg2.setImageResource(R.drawable.jituyouhui_2);
			bg3.setImageResource(R.drawable.pinpaigushi_2);
			bg4.setImageResource(R.drawable.huiyiyanhui_2);
		}
		else if(select_index==1)
		{
			bg1.setImageResource(R.drawable.chazhaojiudian_2);
			bg2.setImageResource(R.drawable.jituyouhui_1);
			bg3.setImageResource(R.drawable.pinpaigushi_2);
			bg4.setImageResource(R.drawable.huiyiyanhui_2);
		}
		else if(select_index==2)
		{
			bg1.setImageResource(R.drawable.chazhaojiudian_2);
			bg2.setImageResource(R.drawable.jituyouhui_2);
			bg3.setImageResource(R.drawable.pinpaigushi_1);
			bg4.setImageResource(R.drawable.huiyiyanhui_2);
		}
		else if(select_index==3)
		{
			bg1.setImageResource(R.drawable.chazhaojiudian_2);
			bg2.setImageResource(R.drawable.jituyouhui_2);
			bg3.setImageResource(R.drawable.pinpaigushi_2);
			bg4.setImageResource(R.drawable.huiyiyanhui_1);
		}
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
	}

	public void initUI() {
		
		set_mid_background_mask();
		getTitleTextView().setText(getResouceText(R.string.home_page_huiyuan));
		usernameEt = (EditText) findViewById(R.id.wyh_login_account_et);
		passwordEt = (EditText) findViewById(R.id.wyh_login_password_et);
		
		passwordEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// The keyboard action on the password field submits the login, and returning true
				// consumes the action.
				if (!Utility.isFastDoubleClick())
					login_btn_onclick(null);
				return true;
			}
		});
		
		forget_password_tv = (TextView)findViewById(R.id.forget_password_tv);
        forget_password_tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);   
        forget_password_tv.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				forget_password_textview_onclick(null);	
			}
		}); 
        
		Carousel carousel = (Carousel) findViewById(R.id.carousel);
		// The carousel gets the screen size from MyApplication before it is used.
		carousel.screenHeight = MyApplication.get_screenHeight();
		carousel.screenWidth = MyApplication.get_screenWidth();
		carousel.setOnItemClickListener(new CarouselAdapter.OnItemClickListener() {

			@Override
			public void onItemClick(CarouselAdapter<?> parent, View view,
					int position, long id) {
				mposition = position;
				// Positions 0, 1, 2 and 4 show the login_first toast when getUser_2() is null;
				// position 3 opens Wyh_huiyuan_huiji without that check, and positions above 4 do
				// nothing.
				if(position==0){ 
					MyApplication myApplication = (MyApplication) getApplication();
					if(myApplication.getUser_2()==null){
						showToast(getResouceText(R.string.login_first));
					}else{
						Intent nIntent = new Intent();
						nIntent.setClass(mContext, Wyh_point_exchange_tabs3.class);
						startActivity(nIntent);
					}
				
				}else if(position==1){
					MyApplication myApplication = (MyApplication) getApplication();
					if(myApplication.getUser_2()==null){
						showToast(getResouceText(R.string.login_first));
					}else{
						Intent intent = new Intent(mActivity, Wyh_booking_record.class);
						intent.putExtra("login", "true");
						startActivity(intent);}
						
				}else if(position==2){
					MyApplication myApplication = (MyApplication) getApplication();
					if(myApplication.getUser_2()==null){
						showToast(getResouceText(R.string.login_first));
					}else{
						Intent nIntent = new Intent();
						nIntent.setClass(mContext, Wyh_my_wyh.class);
						startActivity(nIntent);}
				}else if(position==3){
					Intent nIntent = new Intent();
					nIntent.setClass(mContext, Wyh_huiyuan_huiji.class);
					startActivity(nIntent);

				}else if(position==4){
					MyApplication myApplication = (MyApplication) getApplication();
					if(myApplication.getUser_2()==null){
						showToast(getResouceText(R.string.login_first));
					}else{
						Intent intent = new Intent(mActivity, Wyh_duihuan_record.class);
						startActivity(intent);}
				}
			

			}
		});
	}
	

	/** 登录 **/
	public void login_btn_onclick(View view) {
			// Invalid input stops at a toast from check() and sends no request, and the
			// fast-double-click guard keeps a quick second tap from sending the login twice.
			if(check()){
				if (!Utility.isFastDoubleClick()){
					Wanyuehui_netTash_api.Wanyuehui_login(getTrimTextString(usernameEt), getTrimTextString(passwordEt), mActivity, mHandler, true);		
				}
			}
	}
	

	/** 忘记密码 **/
	public void forget_password_textview_onclick(View view){
		if (!Utility.isFastDoubleClick()) {
		Intent nIntent = new Intent();
		nIntent.setClass(mActivity, Wyh_forget_password.class);
		startActivity(nIntent);
		}
	}
	
	
	/** 注册会员 **/
	public void add_to_wyh_btn_onclick(View view) {
		if (!Utility.isFastDoubleClick()) {
			Intent nIntent = new Intent();
			nIntent.setClass(mActivity, Wyh_register.class);
			startActivity(nIntent);
		}
	}
	/*
	 * 内部私有方法
	 */

	private boolean check() {
		// Returns true only when both trimmed fields are non-empty and the password passes
		// Utility.isPassword; the first rule that fails decides the single toast that is shown.
		boolean pass = false;

		if (getTrimTextString(usernameEt).length() == 0) {
			showToast(getResouceText(R.string.please_put_in_account));
		} else if(getTrimTextString(passwordEt).length() == 0){
			showToast(getResouceText(R.string.please_put_in_password));
		} else if (!Utility.isPassword(getTrimTextString(passwordEt))) {
			showToast(getResouceText(R.string.password_error));
		} else {
			pass = true;
		}
		return pass;
	}


	
	@SuppressWarnings("unchecked")
	@Override
	protected void handlerSwitch(Message msg) {
		super.handlerSwitch(msg);
		
		// msg.what is tested before msg.arg1, so a what == 2 message never reaches the login
		// branches; its first map supplies Mobile and Email for the current user.
		if (msg.what == 2)
		{
			ArrayList<Map<String, Object>> datas = (ArrayList<Map<String, Object>>) msg.obj;
			if (datas == null || datas.size() == 0){
				return;
			}else
			{
				MyApplication myApplication = (MyApplication) getApplication();
				// If no user is stored, the contact fields are dropped.
				if(myApplication.getUser_2()!=null)
				{
					myApplication.getUser_2().setMobile((String) getMapString(datas.get(0), "Mobile"));
					myApplication.getUser_2().setEmail((String) getMapString(datas.get(0), "Email"));
				}
			} 
		}
		else if (msg.arg1 == SUCCESS) 
		{	
			List<Map<String, Object>> datas = (List<Map<String, Object>>) msg.obj;
			if (datas == null || datas.size() == 0){
				return;
			}else{
				
				// Only the first map of the login reply is read.
				Map<String, Object> map = datas.get(0);
				
				String CardNo = getMapString(map, "CardNo");
				String CardPassword = getMapString(map, "CardPassword");
				String SessionID = getMapString(map, "SessionID");

				showToast(getResouceText(R.string.login_success));
				Wanyuehui_simple_setting wanyuehui_simple_setting = new Wanyuehui_simple_setting(mActivity);
				// These saved values are what initView prefills the next time the screen opens.
				wanyuehui_simple_setting.set_account(CardNo);
				wanyuehui_simple_setting.set_password(CardPassword);
				MyApplication myApplication = (MyApplication) getApplication();
				myApplication.setUser(new User(CardNo, CardPassword, SessionID, 
						getMapString(map, "LastName"), 
						getMapString(map, "FirstName"), 
						getMapString(map, "NameEn"), 
						getMapString(map, "NameCN"), 
						getMapString(map, "Points"), 
						getMapString(map, "VipLevel"), 
						getMapString(map, "TitleCode")
						));
				
				// The card number, password and session ID of the stored user feed the user info
				// request, which reuses mHandler.
				Wanyuehui_netTash_api.Wanyuehui_userinfo(myApplication.getUser_2().getCardNo(), myApplication.getUser_2().getCardPassword(), myApplication.getUser_2().getSessionID(), mActivity, mHandler, false);
			
				// A "booking" extra takes priority over any "finish" extra: the incoming intent,
				// with all its extras, is retargeted to Wyh_hotel_checkin_info, so the booking
				// data passes on, and back() then closes this screen.
				if(getIntent().getSerializableExtra("booking")!=null){
					Intent intent = getIntent();
					intent.setClass(mActivity, Wyh_hotel_checkin_info.class);
					startActivity(intent);
					back();
				}else if("exchange_tab".equals(getIntent().getStringExtra("finish"))){
					new Intent();
					back();
					try{
						// Finishes every listed activity that is not already finishing, and any
						// exception is swallowed, which ends the loop without notice.
						for(int i =0;i<Utility.getActivityList().size();i++){
							Activity activity = (Activity) Utility.getActivityList().get(i);
							if(activity!=null&&!activity.isFinishing()){
								activity.finish();
							}
						}
					}catch(Exception e){
						
					}	
				}else if("scan_gift".equals(getIntent().getStringExtra("finish"))){
					Intent intent = getIntent();
					// "scan_gift" forwards the incoming extras to Wyh_exchange.
					intent.setClass(mActivity, Wyh_exchange.class);
					startActivity(intent);
					back();
				}else if("youhui".equals(getIntent().getStringExtra("finish"))){
					new Intent();
					back();
					try{
						for(int i =0;i<Utility.getActivityList().size();i++){
							Activity activity = (Activity) Utility.getActivityList().get(i);
							if(activity!=null&&!activity.isFinishing()){
								activity.finish();
							}
						}
					}catch(Exception e){		
					}	
				}else{
					// With no matching extra, the login-done screen follows.
					Intent nIntent = new Intent();
					nIntent.setClass(mContext, Wyh_huiyuan_login_done.class);
					startActivity(nIntent);
					back();
				}
			}

		}
		else if(msg.arg1 == PARAM_ERROR)
		{
			// Other arg1 values get only the superclass handling.
			showToast(getResouceText(R.string.login_error));
		}

	}
}
