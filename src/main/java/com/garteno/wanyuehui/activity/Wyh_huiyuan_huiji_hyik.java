/*
 * Shows a single detail page: one picture scaled to the width, a heading and an HTML-formatted
 * description, all from fixed resources. initView sets up the frame and title and calls initUI,
 * which finds the three views before FillViewData fills them, so the lookups must come first or
 * the fields would still be null.
 */
package com.garteno.wanyuehui.activity;

import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garteno.wanyuehui.R;
import com.garteno.wanyuehui.utils.Utility;
import com.garteno.wanyuehui.widget.GradientTextView;

public class Wyh_huiyuan_huiji_hyik extends _BaseActivity implements View.OnClickListener{
	
	private static final String DEBUG_TAG = "Wyh_huiyuan_huiji_hyik";
	
	private Context mContext;
	
	private ImageView huiji_click_iv;//图片
	private GradientTextView huiji_click_name;//类型
	private TextView huiji_click_tv;//详细
	
	@Override
	protected void initView() {
		set_mid_background_mask();
		inflateLaout(R.layout.wyh_huiji_item_click);
		getTitleTextView().setText(getResouceText(R.string.huiji_huiyi));
		getRightBtn().setVisibility(View.GONE);
		
		mContext=this;
		initUI();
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

	public void initUI() {
		///////////////////初始化标题//////////////////////
		getLeftBtn().setBackgroundResource(R.drawable.fanhui_selector);
		getLeftBtn().setOnClickListener(this);
		huiji_click_iv=(ImageView)findViewById(R.id.huiji_click_iv);
		huiji_click_name=(GradientTextView)findViewById(R.id.huiji_click_name);
		huiji_click_tv=(TextView)findViewById(R.id.huiji_click_tv);
		
		FillViewData();
	}
	
	private void FillViewData()
	{
		//先添加图片
		huiji_click_iv.setBackgroundResource(R.drawable.huiji_02a);
		
		// Width is the getsW value minus dp2px(40), and the height keeps a 401:589 ratio;
		// multiplying before dividing stops integer division from rounding the ratio to zero, e.g.
		// w=960 gives 384960/589 = 653.
		int w=Utility.getsW(mActivity)-Utility.dp2px(mActivity, 40);
		int h=401*w/589;
		
		LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(w, h);
		lp.gravity=Gravity.CENTER_HORIZONTAL;
		
		huiji_click_iv.setLayoutParams(lp);
		
		huiji_click_name.setText(getString(R.string.huiji_huiyi));
		
		// Html.fromHtml turns the markup stored in the string resource into styled text for the
		// body.
		huiji_click_tv.setText(Html.fromHtml(getString(R.string.huiji_huiyi_text)));
	}
	
}
