/*
 * Shows one gift from the first map of the serialized "list" extra and lets the logged-in member
 * redeem it with points. initView, and onNewIntent when the screen is reused, read the list and
 * call initUI. initUI fills the member and gift views and rewrites the map's "quantity" to how
 * many gifts the member can afford. duihuan_btn_onclick checks that quantity and the points shown
 * in need_score_tv, then opens Wyh_exchange with the same list using request code 1.
 * onActivityResult closes this screen when result code 1 comes back.
 */
package com.garteno.wanyuehui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garteno.wanyuehui.R;
import com.garteno.wanyuehui.utils.Utility;
import com.garteno.wanyuehui.utils.Wanyuehui_simple_setting;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

import java.util.ArrayList;
import java.util.Map;

public class Wyh_lipin_dui_huan extends _BaseActivity{
	private ArrayList<Map<String, Object>> list;
	private ArrayList<Map<String, Object>> giftInfoList;
	private Wanyuehui_simple_setting setting;
	private String giftCode;
	private TextView member_name_tv;
	private TextView keyong_score_tv;
	private TextView need_score_tv;
	private TextView name_tv;
	private TextView remaining_quantity_tv;
	private TextView desc_tv;
	private ImageView headIv;
	private ImageView img;
    public void duihuan_btn_onclick(View v){
	  
    	// Reads the quantity that initUI stored back into the map, so "0" also means the member's
    	// points cannot cover one gift, not only that stock is empty. The list must already hold
    	// at least one map.
    	if ("0".equals(getMapString(list.get(0), "quantity"))) {
    		showToast(getResouceText(R.string.no_duihuan_num));
		} else {
			  MyApplication myapp=(MyApplication) getApplication();
			    if(myapp.getUser_2()!=null){
			    	// Compares the member's points with the cost text that initUI copied from the
			    	// gift's "points". When no member is logged in, the click does nothing at all.
			    	if(Integer.parseInt(myapp.getUser_2().getPoints())>=Integer.parseInt(getTrimTextString(need_score_tv))){
		    	    	Intent  intent =new Intent(mActivity,Wyh_exchange.class);
		    	    	intent.putExtra("list", list);
		    	    	// The optional "type" extra is passed on only when this screen received
		    	    	// one.
		    	    	if(getIntent().getStringExtra("type")!=null){
		    	    		intent.putExtra("type", getIntent().getStringExtra("type"));
		    	    	}
		    	    	// The request code is not checked later; onActivityResult reacts only to
		    	    	// result code 1.
		    	    	startActivityForResult(intent, 1);
		    	    }else{
		    	    	showToast(getResouceText(R.string.create_order_points_not_enough));
		    	    }
			   }
		}
    }
 	@Override
 	protected void initView() {
 		inflateLaout(R.layout.wyh_lipin_dui_huan);
 		list =(ArrayList<Map<String,Object>>)getIntent().getSerializableExtra("list");
 		if (list != null) {
 			initUI();
 		}
 	}
 	@Override
 	protected void onNewIntent(Intent intent) {
 		 super.onNewIntent(intent);  
 		 // setIntent makes later getIntent calls, including the "type" checks in initUI, see the
 		 // new extras instead of the ones the screen was first started with.
 		 setIntent(intent);
 		 Log.i("===========", "==========");
 		list =(ArrayList<Map<String,Object>>)getIntent().getSerializableExtra("list");
 		if (list != null) {
 			initUI();
 		}
 	}
 	  @Override
    protected void onStart() {
 		  super.onStart();
    }
   
   /**
    * 用户数据处理
    */
   public void initUI() {
	    set_mid_background_mask();
		getTitleTextView().setText(getResouceText(R.string.lpdh));
		getRightBtn().setVisibility(View.GONE);
		member_name_tv=(TextView) findViewById(R.id.member_name_tv);
		keyong_score_tv = (TextView) findViewById(R.id.keyong_score_tv);
		name_tv = (TextView) findViewById(R.id.name_tv);
		need_score_tv = (TextView) findViewById(R.id.need_score_tv);
		remaining_quantity_tv = (TextView) findViewById(R.id.remaining_quantity_tv);
		desc_tv = (TextView) findViewById(R.id.desc_tv);
		img = (ImageView) findViewById(R.id.img);
		headIv= (ImageView) findViewById(R.id.wyh_hotel_checkin_info_submit_info_head_iv);
		setting=new Wanyuehui_simple_setting(mActivity);
		MyApplication  myApplication =(MyApplication) getApplication();
 		    if(myApplication.getUser_2()!=null){
 		    headIv.setImageResource(getLevelImageResource(myApplication.getUser_2().getVipLevel()));
	 			 // A Chinese UI puts the last name first; any other language setting shows the
	 			 // first name, then the last name.
	 			 if(setting.wd_get_lang_sel().equals("zh")){
	 				member_name_tv.setText(myApplication.getUser_2().getLastName()+" "+myApplication.getUser_2().getFirstName()); 
	 			}else{
	 				member_name_tv.setText(myApplication.getUser_2().getFirstName()+" "+myApplication.getUser_2().getLastName()); 
	 			}
	 			keyong_score_tv.setText(myApplication.getUser_2().getPoints());
 		    }
 		   if (list != null && list.size() > 0) {
 			    
	 			if (setting.wd_get_lang_sel().equals("zh")) {
	 				name_tv.setText(getMapString(list.get(0), "name"));
				} else {
					name_tv.setText(getMapString(list.get(0), "nameEn"));
				}
	 			need_score_tv.setText(getMapString(list.get(0), "points"));
	 			// If any parse throws, or no member is logged in, the catch skips the rest of this
	 			// block, so the original quantity stays in the map and the remaining-count label
	 			// is not set.
	 			try {
	 				//计算剩余数量
	 				int rnum=Integer.parseInt(getMapString(list.get(0), "quantity"));
	 				int r=Integer.parseInt(getMapString(list.get(0), "points"));
	 				int rr=Integer.parseInt(myApplication.getUser_2().getPoints());
	 				int ccc = 0;
	 				// The affordable count is member points divided by cost, capped at stock. With
	 				// stock 10, cost 300 and 1000 points, 1000/300 gives 3, which stays below 10.
	 				// A cost of 0 leaves the count at 0.
	 				if (r > 0) {
	 					ccc = rr / r;
	 				}
	 				if (ccc > rnum) {
	 					ccc = rnum;
					}
	 				// Writing the capped count back into the map means duihuan_btn_onclick, and
	 				// the list passed to Wyh_exchange, both see this value instead of the original
	 				// stock.
	 				list.get(0).put("quantity", ccc+"");
	 				
	 				remaining_quantity_tv.setText(ccc+"");
	 			} catch (Exception e) {}
	 			desc_tv.setText(getMapString(list.get(0), "desc"));
	 			// For type "dgxjmk", a fixed string replaces the gift name and a bundled image is
	 			// shown. For "cydjq", only its bundled image is shown. Other types leave img as
	 			// the layout defines it.
	 			if ("dgxjmk".equals(getIntent().getStringExtra("type"))) {
	 				name_tv.setText(getResouceText(R.string.dgxjmk_detail));
	 				img.setBackgroundResource(R.drawable.dgxjmk_small);
	 				img.setVisibility(View.VISIBLE);
				} else if ("cydjq".equals(getIntent().getStringExtra("type"))) {
					img.setBackgroundResource(R.drawable.cydjq_small);
					img.setVisibility(View.VISIBLE);
				}
	 			// loadImage is not bound to a view, so the listener alone drives img. It starts
	 			// the animation when loading begins, and on completion it hands the bitmap
	 			// together with img to Utility.
	 			ImageLoader.getInstance().loadImage(getMapString(list.get(0), "picUrl"),
						new ImageLoadingListener() {
					@Override
					public void onLoadingStarted(String imageUri, View view) {
						// The animation starts when loading begins and stops on completion or failure.
						// A cancelled load leaves it running.
						Utility.startAnim(img);
					}

					@Override
					public void onLoadingFailed(String imageUri, View view,FailReason failReason) {
						Utility.stopAnim(img);
					}

					@Override
					public void onLoadingComplete(String imageUri, View view,Bitmap loadedImage) {
						Utility.stopAnim(img, loadedImage);
					}

					@Override
					public void onLoadingCancelled(String imageUri, View view) {
					}
				});
 			
 		   }
   }   
   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	   // Only result code 1 from the exchange screen closes this one; requestCode is ignored.
	   if (resultCode == 1) {
		back();
	}
   }
 }
