/*
 * Shows four child activities as tabs in a TabHost, each with a text label built by composeLayout.
 * The title bar's right button is visible only while the "fouthtab" tab is selected. A click on it
 * sends a "wanyuehui_tab_gift" broadcast when the current child is the gift activity. Activity
 * results that reach this host are handed to the room child, but only when it is the current tab.
 * finish closes the screen with no transition animation.
 */
package com.garteno.wanyuehui.activity;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.garteno.wanyuehui.R;
import com.garteno.wanyuehui.fragmentactivity.Wyh_point_exchange_cinema_fragmentactivity;
import com.garteno.wanyuehui.fragmentactivity.Wyh_point_exchange_gift_fragmentactivity;
import com.garteno.wanyuehui.fragmentactivity.Wyh_point_exchange_hklc_fragmentactivity;
import com.garteno.wanyuehui.fragmentactivity.Wyh_point_exchange_room_fragmentactivity;
import com.garteno.wanyuehui.utils.Utility;

public class Wyh_point_exchange_tabs extends TabActivity {
	private Button rightBtn;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// A window feature must be requested before any content is added, so this call comes ahead
		// of super.onCreate and setContentView; requesting it later makes Android throw.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE); 		
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.wyh_tab);
		
		TextView top_name_tv = (TextView) findViewById(R.id.top_name_tv);
		top_name_tv.setText(getResources().getText(R.string.hotel_booking_jifen));
		
		/*覆写title的返回按钮事件*/
		findViewById(R.id.top_left_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Wyh_point_exchange_tabs.this.finish();	
			}
		});
		
		rightBtn = (Button) findViewById(R.id.top_right_btn);
		rightBtn.setText(getResources().getText(R.string.filter));
		// Hidden at first because tab 0 opens first, and the tab-change listener only shows the
		// button for the fourth tab.
		rightBtn.setVisibility(View.GONE);
		rightBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// getLocalActivityManager returns the child activity of the tab now shown, so the
				// broadcast goes out only while the gift tab is in front.
				Activity c = getLocalActivityManager().getCurrentActivity();	
				if(c instanceof Wyh_point_exchange_gift_fragmentactivity) {
					Intent intent=new Intent("wanyuehui_tab_gift");
					sendBroadcast(intent);  
				}
			}
		});
		
		TabHost tabHost = getTabHost();   
		
		Intent intent = new Intent().setClass(this, Wyh_point_exchange_hklc_fragmentactivity.class);
		// The tab id strings matter: "fouthtab", spelled exactly this way, is compared in
		// onTabChanged to toggle the right button.
		TabHost.TabSpec spec = tabHost.newTabSpec("firsttab").setIndicator(composeLayout(getResources().getString(R.string.tab_hklc), R.drawable.tab_selector, 0, 0)).setContent(intent);
		tabHost.addTab(spec);

		intent = new Intent().setClass(this, Wyh_point_exchange_room_fragmentactivity.class);
		spec = tabHost.newTabSpec("secondtab").setIndicator(composeLayout(getResources().getString(R.string.tab_jdkf), R.drawable.tab_selector, 0, 0)).setContent(intent);
		tabHost.addTab(spec);	
		
		intent = new Intent().setClass(this, Wyh_point_exchange_cinema_fragmentactivity.class);
		spec = tabHost.newTabSpec("thirdtab").setIndicator(composeLayout(getResources().getString(R.string.tab_wdyy), R.drawable.tab_selector, 0, 0)).setContent(intent);
		tabHost.addTab(spec);
		
		intent = new Intent().setClass(this, Wyh_point_exchange_gift_fragmentactivity.class);
		spec = tabHost.newTabSpec("fouthtab").setIndicator(composeLayout(getResources().getString(R.string.tab_lpdh), R.drawable.tab_selector, 0, 0)).setContent(intent);
		tabHost.addTab(spec);
		tabHost.setCurrentTab(0);
		
		tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener(){

			@Override
			public void onTabChanged(String tabId) {
				// For example, switching to "secondtab" hides the button again, so the filter
				// action is reachable only from the gift tab.
				if("fouthtab".equals(tabId)){
					rightBtn.setVisibility(View.VISIBLE);
				}else{
					rightBtn.setVisibility(View.GONE);
				}
			}
		});
	}
	
	/*设置图标的样式*/
	public View composeLayout(String tabName, int id, int w, int h) {
		// Wraps a centred TextView in a RelativeLayout; id is used as the label's background
		// drawable. The label width is a quarter of the screen width from Utility.getsW, so one
		// row holds four tabs; for example, 1080 px gives 270 px per label.
		RelativeLayout rl = new RelativeLayout(this);
		
		RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// -1 is the value of RelativeLayout.TRUE, which turns the centring rule on.
		rlp.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
		
		rl.setLayoutParams(rlp);
		
		TextView iv = new TextView(this);
		iv.setTextSize(16);
		iv.setTextColor(getResources().getColorStateList(R.color.tab_color_selector));
		iv.setMaxEms(4);
		iv.setMinEms(4);
		
		iv.setBackgroundResource(id);
		iv.setGravity(Gravity.CENTER);
		iv.setText(tabName);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(Utility.getsW(this)/4, LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.setMargins(6, 6, 6, 6);
		rl.addView(iv, lp);
		return rl;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the room tab's activity receives the result, through its onChildActivityResult;
		// when another tab is current, or there is none, the result is dropped.
		Activity c = getLocalActivityManager().getCurrentActivity();
		if (c != null) {
			if (c instanceof Wyh_point_exchange_room_fragmentactivity) {
				((Wyh_point_exchange_room_fragmentactivity) c).onChildActivityResult(requestCode, resultCode, data);
			}
		}
	}
	
	public void finish() {
		super.finish();
		// Build.VERSION.SDK is the API level as a string, so it is parsed first.
		// overridePendingTransition exists from level 5, and (0, 0) closes the screen with no
		// animation.
		if (Integer.valueOf(Build.VERSION.SDK) >= 5) {
			overridePendingTransition(0, 0);
		}
	}
}
