/*
 * Shows a list of groups with a header row above it, fetched when the screen is built, plus a
 * searchable popup list opened from a button. initView adds the header, asks for the group list
 * under a waiting dialog and starts a 30-second timer. Results come back as handler messages: code
 * 7 fills the list, code 45 fills or removes the header from HotelInfo_list, and code 64 fills
 * cityItems and opens the popup. Row taps read new_group_list and popup taps read cityList, and
 * both open another screen. Any other message code, including the one the timer posts, only closes
 * the waiting dialog.
 */
package com.garteno.wanyuehui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garteno.wanyuehui.R;
import com.garteno.wanyuehui.adapter.WyhFind_adapter;
import com.garteno.wanyuehui.filter.tools.MyArrayAdapter;
import com.garteno.wanyuehui.net_util.Wanyuehui_netTash_api;
import com.garteno.wanyuehui.net_util.Wanyuehui_netTask_AsyncTask;
import com.garteno.wanyuehui.tools.DialogUtil;
import com.garteno.wanyuehui.utils.Utility;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Wyh_find extends _BaseActivity
{
	private List<Map<String, Object>> list = new ArrayList<Map<String,Object>>();
	/**
	 * Static, so it stays set across instances; the shown code sets it to true in onDestroy and
	 * back and never resets it.
	 */
	public static boolean destroy = false ;
	private EditText et ;
	private MyArrayAdapter<String> mAdapter ;
	private Filter mFilter ;
	private String[] cityItems ;
	private List<Map<String, Object>> cityList ;
	/**
	 * Sleeps 30 s and then posts 19887, a code no handler branch matches, so it lands in the final
	 * else and closes the waiting dialog. If interrupted while sleeping, it returns without
	 * posting.
	 */
	private Thread timeThread = new Thread(){
		
        @Override
        public void run() {
            try {
                sleep(30000);
            } catch (InterruptedException e) {
                e.printStackTrace();
                return;
            }
            mHandler.sendEmptyMessage(19887);
        }
    };
	private Context mContext;
	private Activity mActivity;
	
	private DialogUtil dialogUtil;
	private ListView listView;
	/**
	 * Set by message 7. Each entry's logo holds the full image URL and the raw value is kept under
	 * logo_intent. Row taps index into this list.
	 */
	private ArrayList<Map<String, Object>> new_group_list =null;
	/**
	 * Set by message 45. Its first entry fills the header, and whether it has entries changes how
	 * row taps map to list indexes.
	 */
	private ArrayList<Map<String, Object>> HotelInfo_list =null;
	/**
	 * Becomes true once message 7 has shown the groups; message 45 reads it to decide whether to
	 * drop the header.
	 */
	private boolean getgroupList=false; 
	private boolean foundnearestHotel=false; 
	private View headView;
	private LinearLayout  last_hotel_LinearLayout;
	@Override
	protected void initView()
	{
		set_mid_background_mask() ;
		getTitleTextView().setText(getResouceText(R.string.find_label)) ;
		inflateLaout(R.layout.wyhfind);
		mContext =this;
		mActivity = this;
		dialogUtil = new DialogUtil();
		getRightBtn().setVisibility(View.INVISIBLE) ;
		listView=(ListView) findViewById(R.id.listView);
		headView = getHeadView_city();
		// The header is added before any adapter is set, which older Android versions require for
		// addHeaderView.
		listView.addHeaderView(headView);
		headView.measure(0, 0);
		headView.setPadding(0, 0, 0, 0);
		// The group list comes back as message 7. The dialog closes on a non-empty result, on
		// message 45 with hotels, on an unmatched message code, or when the timer fires.
		Wanyuehui_netTask_AsyncTask  task_groupList = Wanyuehui_netTash_api.Wanyuehui_groupList(MyApplication.LANGUAGE, mActivity , mHandler, false);
		dialogUtil.startWaitingDialog(this, task_groupList);
		Button wyh_find_city_item_bt = (Button) findViewById(R.id.wyh_find_city_item_bt);
		wyh_find_city_item_bt.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Wanyuehui_netTash_api.Wanyuehui_foundHotelList(MyApplication.LANGUAGE, mContext , mHandler, true);
			}
		});
        timeThread.start() ;
	}
	
	
	private View getHeadView_city() {
		View headView = LayoutInflater.from(mActivity).inflate(R.layout.wyh_hotel_list_top_city_item , null);
		return headView ;
	}
	
	private View getHeadView_search() {
		View headView = LayoutInflater.from(mActivity).inflate(R.layout.wyh_hotel_list_top_item , null);
		
		return headView ;
	}
	
	/**
	 * Builds a header whose detail area opens Wyh_hotel_detail with the first HotelInfo_list
	 * entry, so that list must have an entry by the time it is tapped.
	 */
	private View getHeadView() {
		View headView = LayoutInflater.from(mActivity).inflate(R.layout.wyh_hotel_list_top_item , null);
		headView.findViewById(R.id.detail_layout).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext ,Wyh_hotel_detail.class ) ;
				ArrayList<Map<String , Object>> DetailParamList= new ArrayList<Map<String,Object>>();
				Map<String , Object> DetailParam= new HashMap<String, Object>();
				DetailParam.put("hotelCode",getMapString(HotelInfo_list.get(0), "code"));
				DetailParam.put("name", getMapString(HotelInfo_list.get(0), "name"));
				DetailParam.put("logo", getMapString(HotelInfo_list.get(0), "logo"));
				DetailParam.put("phone", getMapString(HotelInfo_list.get(0), "phone"));
				DetailParam.put("desc", getMapString(HotelInfo_list.get(0), "desc"));
				DetailParam.put("address", getMapString(HotelInfo_list.get(0), "address"));
				String latitude =MyApplication.LATITUDE+"";
				String longitude =MyApplication.LONGITUDE+""; 
				DetailParam.put("longitude", latitude);
				DetailParam.put("latitude",longitude);
				DetailParamList.add(DetailParam);
				intent.putExtra("list", DetailParamList);
				mContext.startActivity(intent);
			}
		});
		
		return headView ;
	}
	
	@Override
	public void onDestroy() {
		destroy = true ;
		// Interrupting the timer stops it from posting its message after the screen is gone.
		timeThread.interrupt();
		super.onDestroy();
	}
	
	
	
	/**
	 * Fixes the list's height to the total from GetListHeight, replacing whatever height the
	 * layout gave it.
	 */
	private void ResetListViewHeight(WyhFind_adapter nDest_list_Adapter, ListView listView)
	{
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		
		 int totalHeight = GetListHeight(nDest_list_Adapter, listView);
		
		 params.height = totalHeight; 

		 listView.setLayoutParams(params);
		 
	}
	                                                                                                   
	/**
	 * Inflates each row fresh with a null convertView, measures it unconstrained, and adds the
	 * divider plus 80 px. Example: 3 rows of 100 px with a 2 px divider give 3 × 182 = 546, plus
	 * the list's top and bottom padding.
	 */
	private int GetListHeight(WyhFind_adapter nDest_list_Adapter, ListView listView)
	{
		 int totalHeight = 0;         
	        
		  // The row count comes from the adapter's item_size field, not from getCount.
		  int i=0, len = nDest_list_Adapter.item_size;
	        
	         for (i = 0;i < len;i++)
	         {       
	          View listItem = nDest_list_Adapter.getView(i,null,listView);  
	          
	          listItem.measure(0,0);
	        
	          int list_child_item_height=listItem.getMeasuredHeight()+listView.getDividerHeight()+80;
	          totalHeight += list_child_item_height;
	        
	           }                                                                                                                                                  
	         return totalHeight + listView.getListPaddingTop() + listView.getListPaddingBottom();
	}
	
	
	@Override
	protected void handlerSwitch(Message msg)
	{
		super.handlerSwitch(msg) ;
		if(msg.what==7)
		{
			ArrayList<Map<String, Object>> group_list=null;
			if(msg.arg1==SUCCESS)
			{
				group_list = (ArrayList<Map<String, Object>>) msg.obj;
			}else
			{
				int resultCode= msg.arg1;
				int errorCode =PARAM_ERROR ;
				
			}
			
			// A failed or empty result leaves the old list, the adapter and the waiting dialog as
			// they were.
			if(group_list!=null&&group_list.size()>=1)
			{
				new_group_list=group_list;

				for(int i=0;i<new_group_list.size();i++)
				{
					// The raw logo has to be copied before the next line overwrites logo with the
					// built URL.
					new_group_list.get(i).put("logo_intent", getMapString(new_group_list.get(i), "logo"));
					new_group_list.get(i).put("logo", Wanyuehui_netTash_api.getImgURL(getMapString(new_group_list.get(i), "logo"), ""));
				}
				// Binds logo, title and desc of each group to the row's image and two text views.
				WyhFind_adapter wyhFind_adapter = new WyhFind_adapter(this, new_group_list, R.layout.wyhfind_item, new String[]{"logo" , "title","desc"}, new int[]{R.id.ItemImage,R.id.wyhfind_brand_name, R.id.wyhfind_brand_desp }) ;
		    
		        listView.setAdapter(wyhFind_adapter);
		        
				listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						
						// Position 0 is the header row while the header is present, and tapping it does nothing here.
						if(position<listView.getHeaderViewsCount()){
							if(HotelInfo_list!=null&&HotelInfo_list.size()<1){
								
							}
						}else{
							// Subtracting 1 skips the header when it is present. Example: with 3 groups, a tap on
							// position 2 opens group 1. If pos lands past the end it is pulled
							// back by one.
							int pos = position;
						
							if(HotelInfo_list!=null&&HotelInfo_list.size()>0){
								
							pos=position-1;
							
							}else if(listView.getHeaderViewsCount()>0){
								
								pos=position-1;
							}
							if(pos>=new_group_list.size()){
								pos=pos-1;	
							}
							
							Intent intent = new Intent(mContext ,wanyuehui_hotel_home_page.class ) ;
							// The cast needs each entry to be a HashMap so it can travel in the
							// Intent as a Serializable extra.
							intent.putExtra("map", (HashMap<String, Object>)new_group_list.get(pos));
							System.out.println("pos = "+pos);
							System.out.println("position = "+position);
							System.out.println("new_group_list.get(pos) = "+((HashMap<String, Object>)new_group_list.get(pos)).toString());
							mContext.startActivity(intent);
						}
						
					}
				});
				
				
				getgroupList=true;
				dialogUtil.stop_WaitingDialog();
			}
		} else if(msg.what==1000){
			String latitude =MyApplication.LATITUDE+"";
			String longitude =MyApplication.LONGITUDE+""; 
		} else if(msg.what==45){
			if(msg.arg1==SUCCESS)
			{
				HotelInfo_list= (ArrayList<Map<String, Object>>) msg.obj;
			}else
			{
				int resultCode= msg.arg1;
				int errorCode =PARAM_ERROR ;
			}
			foundnearestHotel=true;
			// The header stays if hotels were found or the groups are not shown yet. It is removed
			// only when no hotel came back after message 7 already succeeded; if message 45 fails
			// first, nothing here changes.
			if(HotelInfo_list!=null&&HotelInfo_list.size()>=1||!getgroupList){
				if(HotelInfo_list!=null&&HotelInfo_list.size()>=1){
					headView.measure(0, 0);
					headView.setPadding(0, 0, 0, 0);
					headView.setVisibility(View.VISIBLE);
					
					final ImageView ItemImage = (ImageView) headView.findViewById(R.id.ItemImage);
				    // The image is requested at the header image width from the dimension
				    // resources, in pixels.
				    String url = Wanyuehui_netTash_api.getImgURL(getMapString(HotelInfo_list.get(0), "logo"), getResources().getDimensionPixelSize(R.dimen.list_top_image_width)+"");				    
				    ImageLoader imageLoader = ImageLoader.getInstance();
				    // ItemImage animates while loading; on completion stopAnimCorner is handed the
				    // bitmap, and on failure the animation just stops.
				    imageLoader.loadImage(url, new  ImageLoadingListener() {
				            
				            @Override
				            public void onLoadingStarted(String imageUri, View view) {
				            	Utility.startAnim(ItemImage);
				            }
				            
				            @Override
				            public void onLoadingFailed(String imageUri, View view,
				                    FailReason failReason) {
				            	Utility.stopAnim(ItemImage);
				            }
				            
				            @Override
				            public void onLoadingComplete(String imageUri, View view,
				                    Bitmap loadedImage) {
				            	Utility.stopAnimCorner(ItemImage, loadedImage);
				            }
				            
				            @Override
				            public void onLoadingCancelled(String imageUri, View view) {
				                
				            }
				        });
				    
					TextView hotelNameTv = (TextView) headView.findViewById(R.id.hotel_name);
					hotelNameTv.setText(getMapString(HotelInfo_list.get(0), "name"));
					TextView hotelAddressTv = (TextView) headView.findViewById(R.id.hotel_address);
					hotelAddressTv.setText(getMapString(HotelInfo_list.get(0), "address"));
					TextView hotelTelTv = (TextView) headView.findViewById(R.id.hotel_tel);
					hotelTelTv.setText(getMapString(HotelInfo_list.get(0), "phone"));
					// On this path the dialog closes only when hotels were found.
					dialogUtil.stop_WaitingDialog();
				}
			}else{
				headView.setVisibility(View.GONE);
				listView.removeHeaderView(headView);
			}
		} else if( msg.what == 64){
			if(msg.arg1 == SUCCESS){
				ArrayList<Map<String, Object>> list = (ArrayList<Map<String, Object>>) msg.obj ;
				if(list != null && list.size() != 0){
					// cityItems and cityList share indexes, and the popup's tap handler relies on
					// this to map a name back to its entry.
					cityItems = new String[list.size()] ;
					cityList = list ;
					for(int i = 0 ; i < list.size() ; i++){
						Map<String, Object> map = list.get(i) ;
						cityItems[i] = getMapString(list.get(i), "name") ;  
					}
					RelativeLayout topLayout = getTopLayout();
					showPop(topLayout);
				} else {
					showToast(getResouceText(R.string.brand_allhotel_failure)) ;
				}
			} else if(msg.arg1 == PARAM_ERROR){
				showToast(getResouceText(R.string.brand_allhotel_failure)) ;
			}
		}else 
		{
			// Any other message code, including the timer's 19887, only closes the waiting dialog.
			dialogUtil.stop_WaitingDialog();
		}
	} 
	
	@SuppressWarnings("deprecation")
	private PopupWindow showPop(View parent) {
		View view = LayoutInflater.from(mActivity).inflate(R.layout.edit_filter, null);
		Rect frame = new Rect() ;
		mActivity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		// The top of the visible display frame gives the status bar height.
		int statusBarHeight = frame.top;
		final PopupWindow popupWindow = new PopupWindow(view,Utility.getsW(mActivity), Utility.getsH(mActivity)-statusBarHeight,true);
		view.setFocusableInTouchMode(true);
		// A PopupWindow needs a background drawable to close on an outside touch or back press.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		final LinearLayout layout = (LinearLayout) view.findViewById(R.id.pop_layout);
		popupWindow.showAsDropDown(parent);
		
		final ListView lv = (ListView) view.findViewById(R.id.list_view) ;
		
        mAdapter = new MyArrayAdapter<String>(mActivity, android.R.layout.simple_list_item_1, cityItems);
        lv.setAdapter(mAdapter);
        
        mFilter = mAdapter.getFilter();
        
        lv.setTextFilterEnabled(true);
        
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View itemView,
					int position, long id) {
				
				// After filtering, position refers to the filtered list, so the tapped name is
				// read back from the adapter, not from cityItems.
				Object object = lv.getAdapter().getItem(position) ;
				et.setText(object.toString()) ;
				
				// Finds the original index by comparing names. Example: after typing, position 0
				// may show cityItems[5], which gives cityList entry 5. Every entry with that name
				// opens a screen.
				for(int i = 0 ; i < cityItems.length ; i++){
					if(cityItems[i].equals(object.toString())){
						Map<String, Object> map = cityList.get(i) ;
						ArrayList<Map<String , Object>> DetailParamList= new ArrayList<Map<String,Object>>();
						// Rewrites the entry in cityList in place, putting code under hotelCode,
						// the same key getHeadView passes to Wyh_hotel_detail.
						map.put("hotelCode", getMapString(map, "code"));
						map.put("name", getMapString(map, "name"));
						map.put("logo", getMapString(map, "logo"));
						map.put("desc", getMapString(map, "desc"));
						DetailParamList.add(map);
						Intent nIntent = new Intent() ;
						nIntent.setClass(mActivity, Wyh_hotel_detail.class) ;
						nIntent.putExtra("list", DetailParamList) ;
						startActivity(nIntent);
						popupWindow.dismiss();
					}
				}
			}
        	  
		});
        
        // et is assigned here, after the tap listener is registered but before any tap can reach
        // it.
        et = (EditText) view.findViewById(R.id.search_view) ;
        et.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Filters on the trimmed text. Setting et's text in the tap handler also triggers
				// this.
				mFilter.filter(et.getText().toString().trim(), new Filter.FilterListener() {
	                public void onFilterComplete(int count) {
	                    
	                }
	            });
			}
		});
        
		return popupWindow;
	}
	
	@Override
	protected void back(){
		destroy = true ;
		super.back();
	}
	
}
