/*
 * Base activity for screens that share a header bar, a body area and an optional bottom navigator.
 * onCreate sets the shared layout and binds the header buttons. It then calls init, which runs the
 * subclass's initView only when reload() returns true, and subclasses place their own layout in
 * the body through inflateLaout. Activity starts and finish are wrapped to turn off transition
 * animations, and both the Back key and the left button go through back(). setNavigator builds a
 * five-button bar whose listener starts the chosen page's intent and keeps the current page's
 * button checked.
 */
package com.garteno.wanyuehui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garteno.wanyuehui.R;

public abstract class _BaseActivity extends BaseActivity {
	
	private RadioGroup rg;
	private RadioButton rb1;
	private RadioButton rb2;
	private RadioButton rb3;
	private RadioButton rb4;
	private RadioButton rb5;
	
	private TextView leftBtn;
	private TextView rightBtn;
	
	private LinearLayout bodyLayout;
	
	private LinearLayout navigatorLayout;
	
	private RelativeLayout topLayout;
	
	private TextView titleTextView;
	
	protected View baseLayout;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Window features must be requested before setContentView, so these two steps must stay in
		// this order.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);  
		
		this.setContentView(R.layout.layout_base);
		
		
		// Set before init so a subclass's initView can use mActivity to inflate views and build
		// intents.
		mActivity = this;
		mParentActivity=getParent();
		findTopView();
		init();
		
	}

	private void findTopView() {
		
		topLayout = (RelativeLayout) findViewById(R.id.top_layout);
		
		bodyLayout = (LinearLayout) findViewById(R.id.body_layout);
		
		navigatorLayout = (LinearLayout) findViewById(R.id.navigator_layout);
		
		leftBtn = (TextView) findViewById(R.id.top_left_btn);
		rightBtn = (TextView) findViewById(R.id.top_right_btn);
		titleTextView = (TextView) findViewById(R.id.top_name_tv);
		leftBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				back();
			}         
		});
		// Returns to the home page; CLEAR_TOP removes the activities stacked above an existing
		// home page instance.
		rightBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(mActivity, com.garteno.wanyuehui.activity.Wanyuehui_home_page.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				
				
			}
		});
	}
	/** {@inheritDoc} */
	protected void init() {
		// When reload() returns false, initView is skipped and the body stays empty.
		if (reload()) {
			initView();
		}
	}

	protected View inflateLaout(int layoutId) {
		LinearLayout layout = (LinearLayout) findViewById(R.id.body_layout);
		// The body holds one view at a time, so a second call drops the earlier layout.
		layout.removeAllViews();
		
		View view = (View) LayoutInflater.from(mActivity).inflate(layoutId, null);
		
		view.setFocusable(true);
		view.setFocusableInTouchMode(true);
		
		layout.addView(view,new LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.FILL_PARENT, android.widget.LinearLayout.LayoutParams.FILL_PARENT));
		
		return view;
	}
	/** {@inheritDoc} */
	
	@Override
	public void startActivity(Intent intent) {
		super.startActivity(intent);
		// Build.VERSION.SDK is the API level as a string; from level 5 on,
		// overridePendingTransition(0, 0) removes the open animation.
		if (Integer.valueOf(Build.VERSION.SDK) >= 5) {
			overridePendingTransition(0, 0);
			
		}
	}

	public void startActivity(Class<?> cls) {
		Intent intent = new Intent(this, cls);
		startActivity(intent);
		// startActivity(intent) above already turns off the animation, so this runs the same step
		// a second time.
		if (Integer.valueOf(Build.VERSION.SDK) >= 5) {
			overridePendingTransition(0, 0);
		}
	}
	/** {@inheritDoc} */
	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		super.startActivityForResult(intent, requestCode);
		if (Integer.valueOf(Build.VERSION.SDK) >= 5) {
			overridePendingTransition(0, 0);
		}
	}
	/** {@inheritDoc} */
	@Override
	protected void onStop() {
		super.onStop();

	}
	/** {@inheritDoc} */
	@Override
	public void finish() {
		super.finish();
		if (Integer.valueOf(Build.VERSION.SDK) >= 5) {
			overridePendingTransition(0, 0);
		}
	}
	/** {@inheritDoc} */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first press of Back is handled (repeat count 0), and returning true consumes
		// it; repeats from a held key go to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			back();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	/** {@inheritDoc} */
	@Override
	protected void back() {
		finish();
	} 

	public TextView getLeftBtn() {
		return leftBtn;
	}

	public TextView getRightBtn() {
		// Getting the button also shows it, so a caller that wants it hidden must set its
		// visibility afterwards.
		rightBtn.setVisibility(View.VISIBLE);
		return rightBtn;
	}


	public RelativeLayout getTopLayout() {
		return topLayout;
	}

	public TextView getTitleTextView() {
		return titleTextView;
	}
	  /** 命名边框 */
	public void set_mid_background_mask() {
		if (titleTextView != null) {
			titleTextView.setBackgroundDrawable(null);
		}
	}
	
	public void set_mid_background(int res_id){
		if(titleTextView != null){
			titleTextView.setBackgroundResource(res_id);
		}
	}
	
	/**
	 * position is 1-based (1 to 5) and marks this screen's own button; a value outside that range
	 * leaves every button unchecked. When intent is null, a default set of five is built, in which
	 * slots 0 and 1 both open the home page.
	 */
	public void setNavigator(int position,Intent[] intent) {
		if (intent == null) {
			intent = new Intent[5];
			intent[0] = new Intent(this, Wanyuehui_home_page.class);
			intent[0].setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent[1] = new Intent(this, Wanyuehui_home_page.class);
			intent[1].setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent[2] = new Intent(this, Wyh_jituanyouhui.class);
			intent[2].setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent[3] = new Intent(this, Wyh_find.class);
			intent[3].setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent[4] = new Intent(this, Wyh_more_home_page.class);
			intent[4].setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		}
		// Clears any bar left from an earlier call so the bar is not added twice.
		navigatorLayout.removeAllViews();
		navigatorLayout.setVisibility(View.VISIBLE);
		View view = (View) LayoutInflater.from(this).inflate(R.layout.wyh_common_navigator,null);
		rg = (RadioGroup) view.findViewById(R.id.radioGroup1);
		rb1 = (RadioButton) view.findViewById(R.id.radioButton1);
		rb2 = (RadioButton) view.findViewById(R.id.radioButton2);
		rb3 = (RadioButton) view.findViewById(R.id.radioButton3);
        rb4=(RadioButton)view.findViewById(R.id.radioButton4);
        rb5=(RadioButton)view.findViewById(R.id.radioButton5);
		// One listener serves all five buttons and tells them apart by object identity.
		NavigatorOnCheckChangeListener listener = new NavigatorOnCheckChangeListener(position,intent);
		rb1.setOnCheckedChangeListener(listener);
		rb2.setOnCheckedChangeListener(listener);
		rb3.setOnCheckedChangeListener(listener);
		rb4.setOnCheckedChangeListener(listener);
		rb5.setOnCheckedChangeListener(listener);
	     navigatorLayout.addView(view);
	     setNavigatorButton(rb1,"首页",android.R.color.transparent);
		setNavigatorButton(rb2,"预订",android.R.color.transparent);
        setNavigatorButton(rb3,"优惠",android.R.color.transparent);
        setNavigatorButton(rb4,"发现",android.R.color.transparent);
        setNavigatorButton(rb5,"更多",android.R.color.transparent);
		// The listener is already attached here, but button k starts nothing when position equals
		// k, so checking this screen's button starts no activity.
		if (position == 1) {
			rb1.setChecked(true);
		}else if (position == 2) {
			rb2.setChecked(true);
		}else if(position == 3){
			rb3.setChecked(true);
		}else if(position == 4){
			rb4.setChecked(true);
		}else if(position == 5){
			rb5.setChecked(true);
		}
	}
	
	/**
	 * Only the text is set; srcId is ignored.
	 */
	private void setNavigatorButton(RadioButton rb, String content, int srcId) {
		rb.setText(content);
	}

	
	private class NavigatorOnCheckChangeListener implements CompoundButton.OnCheckedChangeListener{
		private Intent[] intent;
		private int position;
		public NavigatorOnCheckChangeListener(int position,Intent[] intent) {
			this.intent = intent;
			this.position = position;
		}

		@Override
		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {
			
		

			// Button k starts intent[k-1] only when it becomes checked and is not this screen's
			// own button.
			if (buttonView == rb1) {
				if (isChecked && position != 1) {
					startActivity(intent[0]);
				}
			}else if (buttonView == rb2) {
				if (isChecked && position != 2) {
					startActivity(intent[1]);
				}
			}else if (buttonView == rb3) {
				if (isChecked && position != 3) {
					startActivity(intent[2]);
				}
			}else if (buttonView == rb4) {
				if (isChecked && position != 4) {
					startActivity(intent[3]);
				}
			}else if (buttonView == rb5) {
				if (isChecked && position != 5) {
					startActivity(intent[4]);
				}
			}
			
			// Every child is then reset so that only button position-1 stays checked, and each
			// child is cast to RadioButton. For example, on screen 2 a tap on button 4 starts
			// intent[3] and leaves button 2 checked. Each setChecked here can call this listener
			// again, but those calls start nothing: an unchecked button fails isChecked and the
			// current button fails position != k.
			int count = rg.getChildCount();
			for (int i = 0; i < count; i++) {
				View tmpView = rg.getChildAt(i);
				if (tmpView != null) {
					RadioButton tmpRb = (RadioButton) tmpView;
					if (i == position-1) {
						tmpRb.setChecked(true);
					}else {
						tmpRb.setChecked(false);
					}
				}
			}
		}
		
	}
	
}
