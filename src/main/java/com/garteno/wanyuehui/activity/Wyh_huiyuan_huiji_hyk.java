/*
 * Stacks four card entries, each an image scaled to the width with a name underneath. initView
 * shrinks the title for non-Chinese settings, inflates the layout and calls initUI, which clears
 * the container and runs FillViewData. FillViewData inflates one card item per map from
 * initValue_list_data into a new vertical LinearLayout, then puts that column in the container.
 */
package com.garteno.wanyuehui.activity;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garteno.wanyuehui.R;
import com.garteno.wanyuehui.utils.Utility;
import com.garteno.wanyuehui.utils.Wanyuehui_simple_setting;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Wyh_huiyuan_huiji_hyk extends _BaseActivity implements View.OnClickListener{
	
	private static final String DEBUG_TAG = "Wyh_huiyuan_huiji_hyk";
	
	private Context mContext;
	private LinearLayout hotel_linearLayout;
	
	@Override
	protected void initView() {
		set_mid_background_mask();
		//非中文时缩小标题字号
		if (!"zh".equals(new Wanyuehui_simple_setting(mActivity).wd_get_lang_sel())) {
			getTitleTextView().setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.very_small));
		}
		inflateLaout(R.layout.wyh_huiji_hyk);
		getTitleTextView().setText(getResouceText(R.string.huiji_huiyuan));
		getRightBtn().setVisibility(View.GONE);
		
		// Must be set before initUI, because FillViewData creates its LinearLayout from mContext.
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
		hotel_linearLayout=(LinearLayout)findViewById(R.id.huiji_hyk_lv);
		// Empties the container first so that only the generated column remains inside it.
		hotel_linearLayout.removeAllViews();
		//填充数据
		FillViewData();
		
	}
	private void FillViewData()
	{
		List<Map<String, Object>> list=initValue_list_data();
		
		LinearLayout layout=new LinearLayout(mContext);
		LinearLayout.LayoutParams para=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		layout.setLayoutParams(para);
		layout.setOrientation(LinearLayout.VERTICAL);
		
		int size=list.size();
		for (int i = 0; i < size; i++) {
			View ListItemView=GetCardItemView();
			
			ImageView card_img=(ImageView)ListItemView.findViewById(R.id.card_img);
			// The map holds an autoboxed drawable id, and a missing "card_img" key would make the
			// unboxing throw NullPointerException.
			card_img.setBackgroundResource((Integer)list.get(i).get("card_img"));//图片
			
			int w=Utility.getsW(mActivity)-Utility.dp2px(mActivity, 40);
			// Same 401:589 ratio as the detail pages, e.g. w=600 gives 240600/589 = 408; the
			// result is the same on every pass of the loop.
			int h=401*w/589;
			 
			LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(w, h);
			card_img.setLayoutParams(lp);
			
			TextView card_name=(TextView)ListItemView.findViewById(R.id.card_name);
			card_name.setText(list.get(i).get("card_name").toString());//标题
			
			layout.addView(ListItemView);
		}
		
		hotel_linearLayout.addView(layout);
	}
	
	/**
	 * 获取会员卡Item布局
	 */
	private View GetCardItemView()
	{
		// With a null parent the layout attributes on the XML root are not applied, so each item
		// gets the column's default params when it is added.
		View ListItemView=LayoutInflater.from(mActivity).inflate(R.layout.wyh_huiji_card_item, null);
		
		return ListItemView;
	}
	
	
	public List<Map<String, Object>> initValue_list_data()
	{
		List<Map<String, Object>> list=new ArrayList<Map<String,Object>>();
		
		// The index chain fills a map for every i from 0 to 3, and the list order is the
		// top-to-bottom order of the cards.
		for (int i = 0; i < 4; i++) {
			Map<String, Object> map =new HashMap<String, Object>();
			if (i==0) {
				map.put("card_img", R.drawable.lanka);
				map.put("card_name", getResouceText(R.string.huiyuan_lanka));
			}else if (i==1) {
				map.put("card_img", R.drawable.jinka);
				map.put("card_name", getResouceText(R.string.huiyuan_jinka));
			}else if (i==2) {
				map.put("card_img", R.drawable.baijinka);
				map.put("card_name", getResouceText(R.string.huiyuan_baijinka));
			}else if (i==3) {
				map.put("card_img", R.drawable.heika);
				map.put("card_name", getResouceText(R.string.huiyuan_heika));
			}
			list.add(map);
		}
		
		return list;
	}
	
}
