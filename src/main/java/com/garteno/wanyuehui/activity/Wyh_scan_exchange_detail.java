/*
 * Shows the gift codes passed in by the previous screen, the time left until midnight, and saves
 * the codes for the logged-in card. initView runs once: it pushes the layout down by a third of
 * the screen height and derives hours and minutes left from the clock. It reads the serializable
 * "list" extra, prepends every entry's "sn" to the exchange-code string stored for the card, and
 * binds the list to an adapter. MyCount is a countdown timer that can rewrite the same
 * residue_time label on each tick.
 */
package com.garteno.wanyuehui.activity;

import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garteno.wanyuehui.R;
import com.garteno.wanyuehui.adapter.Wyh_scan_exchange_adapter;
import com.garteno.wanyuehui.utils.Wanyuehui_simple_setting;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class Wyh_scan_exchange_detail extends _BaseActivity{
	private List<Map<String, Object>> list;
	private ListView listView;
	private TextView residue_time;//剩余时间
	private MyCount mc;
	private String scanf_type;
	private int residue_Hour,residue_Minuts;
	private MyApplication mapp;
	@Override
	protected void initView() {
		set_mid_background_mask();
		getTitleTextView().setText(getResouceText(R.string.scan_gift_exchange_label));
		View v = inflateLaout(R.layout.wyh_scan_exchange_detail);
		mapp=new MyApplication();
		// 33% of the screen height becomes the top margin, so the content starts below the upper
		// third.
		int mHeightScore=( MyApplication.get_screenHeight()*33)/100;
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT); 
		params.topMargin= mHeightScore;
		v.setLayoutParams(params);
		
		residue_time=(TextView) findViewById(R.id.residue_time);
		scanf_type=getIntent().getStringExtra("giftype");
		long times = System.currentTimeMillis(); 
		final SimpleDateFormat dFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		final Date date = new Date(times); 
		// Minutes are rounded up to the next whole hour: at 14:20 this gives 23-14+40/60 = 9 hours
		// and 40%60 = 40 minutes. At 14:00 the minutes term is 60, so the hour gains 1 (10) and
		// the minutes wrap to 0.
		residue_Hour=23-date.getHours()+(60-date.getMinutes())/60;
		residue_Minuts=(60-date.getMinutes())%60;
		
		String residue_Minutsstr;
		// The zero-padded form is used only in the English "H:MM" text; the Chinese text shows the
		// raw minute count.
		if(residue_Minuts<10){
			residue_Minutsstr="0"+residue_Minuts;
		}else{
			residue_Minutsstr=""+residue_Minuts;
		}
		Log.i("==========", residue_Hour+"   "+residue_Minuts);
		if("e".equals(MyApplication.LANGUAGE)){
			residue_time.setText("Over:"+residue_Hour+":"+residue_Minutsstr);
		}else{
			residue_time.setText("剩余时间"+residue_Hour+"小时"+residue_Minuts+"分");
		}
		
		listView=(ListView) findViewById(R.id.listView);
		list=(List<Map<String, Object>>) getIntent().getSerializableExtra("list");
		for(int i=0;list!=null&&i<list.size();i++){
			Log.i("============",""+String.valueOf(list.get(i)));
		}
		if(list!=null){
			Wanyuehui_simple_setting simple_setting=new Wanyuehui_simple_setting(mActivity);
			MyApplication application=(MyApplication) getApplication();
			// Without a logged-in user the codes are still listed but nothing is stored.
			if(application.getUser_2()!=null){
				String sn="";
				// Each code is prefixed with "@@", and the value already stored for the card is
				// appended after the new codes. With a stored value "@@A" and new codes B and C,
				// the result is "@@B@@C@@A".
				for(int i=0;i<list.size();i++){
					sn+="@@"+getMapString(list.get(i), "sn");
				}
				sn+=simple_setting.get_qr_exchange_code(application.getUser_2().getCardNo());
				simple_setting.set_qr_exchange_code(sn, application.getUser_2().getCardNo());
			}
			Wyh_scan_exchange_adapter adapter=new Wyh_scan_exchange_adapter(mActivity, list, R.layout.wyh_scan_exchange_detail_item, new String[]{"sn"}, new int[]{R.id.textView});
			listView.setAdapter(adapter);
		}
		
	}
	
	/**
	 * Timer that writes the remaining time into residue_time on each tick and "finish" when it
	 * ends; it shares that label with initView.
	 */
	class MyCount extends CountDownTimer{ 
	      
	    public MyCount(long millisInFuture, long countDownInterval) { 
	        super(millisInFuture, countDownInterval); 
	    } 
	    @Override 
	    public void onFinish() { 
	        residue_time.setText("finish"); 
	    } 
	    @Override 
	    public void onTick(long millisUntilFinished){
	    	final SimpleDateFormat dFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			final Date date = new Date(millisUntilFinished); 
			dFormat.format(date);
			residue_time.setText("剩余时间"+date.getHours()+"小时"+date.getMinutes()+"分"); 
	    } 
	} 

}
