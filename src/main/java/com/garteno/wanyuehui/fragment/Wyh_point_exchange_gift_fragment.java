/*
 * Shows a grid of gifts that can be bought with points, with a filter popup for gift type and
 * point range. onStart asks the server for the gift types through mHandler. When they arrive,
 * handlerSwitch fills typeItems and typeCodes and then requests the unfiltered gift list. That
 * list is copied into the adapter's list and decorated for display. Tapping a gift needs a
 * logged-in user and opens the exchange screen with that gift's map. The filter popup reads and
 * writes the wheelTypeCode and wheelPointStart/End fields and re-requests the list with them.
 */
package com.garteno.wanyuehui.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.garteno.wanyuehui.R;
import com.garteno.wanyuehui.activity.MyApplication;
import com.garteno.wanyuehui.activity.Wyh_huiyuan_login_to_do;
import com.garteno.wanyuehui.activity.Wyh_lipin_dui_huan;
import com.garteno.wanyuehui.adapter.Wyh_point_exchange_fragment_adapter;
import com.garteno.wanyuehui.fragmentactivity.Wyh_point_exchange_gift_fragmentactivity;
import com.garteno.wanyuehui.net_util.Wanyuehui_netTash_api;
import com.garteno.wanyuehui.utils.Utility;
import com.garteno.wanyuehui.wheel.adapters.ArrayWheelAdapter;
import com.garteno.wanyuehui.wheel.widget.OnWheelChangedListener;
import com.garteno.wanyuehui.wheel.widget.OnWheelScrollListener;
import com.garteno.wanyuehui.wheel.widget.WheelView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Wyh_point_exchange_gift_fragment extends BaseFragment {
	private ImageView iv;
	private GridView wyh_point_exchange_gift_gv;
	private Wyh_point_exchange_fragment_adapter adapter;
	private List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
	private View v;
	private ArrayList<Map<String, Object>> giftList;
	private FragmentActivity mActivity;
	private boolean scrolling;

	public void filter_btn_onclick(View v) {
		// The popup opens only after the type list has loaded and holds more than the "all" entry;
		// the fast double-click check stops two popups stacking. The View argument is ignored.
		if (!Utility.isFastDoubleClick() && typeItems!=null && typeItems.length!=1) {
			showPopFilter();
		}
	}
	private String[] typeItems;
	private String[] typeCodes;
	private String[] pointStrings;
	
	/**
	 * The three filter fields are empty when no filter applies, and are sent as-is to the gift
	 * list request.
	 */
	private String wheelTypeCode = "";
	private String wheelPointStart = "";
	private String wheelPointEnd = "";

	/**
	 * 显示orderby 筛选菜单
	 * */
	private PopupWindow showPopFilter() {
		// Each call builds a new popup and new wheels, so the wheel state does not carry over
		// between openings.
		final View view = LayoutInflater.from(mActivity).inflate(R.layout.gift_wheel_popwindow, null);
		final WheelView giftName = (WheelView) view.findViewById(R.id.name);
		final WheelView giftPoint = (WheelView) view.findViewById(R.id.point);
		
		ArrayWheelAdapter<String> wa1 = new ArrayWheelAdapter<String>(mActivity, typeItems);
		wa1.setTextSize((int)mActivity.getResources().getDimension(R.dimen.max_small));
		giftName.setViewAdapter(wa1);
		ArrayWheelAdapter<String> wa2 = new ArrayWheelAdapter<String>(mActivity, pointStrings);
		wa2.setTextSize((int)mActivity.getResources().getDimension(R.dimen.max_small));
		giftPoint.setViewAdapter(wa2);
		
        giftName.addScrollingListener(new OnWheelScrollListener() {
			@Override
			public void onScrollingStarted(WheelView wheel) {
			}
			
			@Override
			public void onScrollingFinished(WheelView wheel) {
				// typeItems has the extra "all" entry at index 0, so wheel item n maps to
				// typeCodes[n - 1]; with three types, item 3 reads typeCodes[2].
				if (wheel.getCurrentItem() == 0) {
					wheelTypeCode = "";
				}else{
					wheelTypeCode = typeCodes[wheel.getCurrentItem() - 1];
				}
			}
		});
        
        giftPoint.addScrollingListener(new OnWheelScrollListener() {

			@Override
			public void onScrollingStarted(WheelView wheel) {
				
			}
			
			@Override
			public void onScrollingFinished(WheelView wheel) {
				// These branches follow the order of pointStrings from onCreate. Index 5, the last
				// entry, sets only a lower bound of 20000 and leaves the end empty, as index 0
				// does for both.
				if (wheel.getCurrentItem() == 0) {
					wheelPointStart = "";
					wheelPointEnd = "";
				}else if(wheel.getCurrentItem() == 1){
					wheelPointStart = "0";
					wheelPointEnd = "2000";
				}else if(wheel.getCurrentItem() == 2){
					wheelPointStart = "2000";
					wheelPointEnd = "5000";
				}else if(wheel.getCurrentItem() == 3){
					wheelPointStart = "5000";
					wheelPointEnd = "10000";
				}else if(wheel.getCurrentItem() == 4){
					wheelPointStart = "10000";
					wheelPointEnd = "20000";
				}else{
					wheelPointStart = "20000";
					wheelPointEnd = "";
				}
			}
		});

        
        // Both wheels start on "all" to match the filter fields, which are cleared a few lines
        // below.
        giftName.setCurrentItem(0);
        giftPoint.setCurrentItem(0);
        
		// The popup is focusable and as large as the screen, so it takes all touches while shown.
		final PopupWindow popupWindow = new PopupWindow(view, Utility.getsW(mActivity),
				Utility.getsH(mActivity), true);

		view.setFocusableInTouchMode(true);
		// A background drawable is set so the focusable popup can be dismissed by touching outside
		// it or pressing back.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());

		LinearLayout popLayout = (LinearLayout) view.findViewById(R.id.pop_layout);
		popLayout.setLayoutParams(new LinearLayout.LayoutParams(Utility.getsW(mActivity),
				LinearLayout.LayoutParams.WRAP_CONTENT));
		
		// The filters are cleared on every opening because the listeners only fire when scrolling
		// finishes. Without this, an untouched wheel would keep the last popup's filter.
		wheelTypeCode = "";
		wheelPointStart = "";
		wheelPointEnd = "";
		
		//确定
		view.findViewById(R.id.submit_btn).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The filtered request reports back through mHandler, and handlerSwitch replaces
				// the grid contents under what 33.
				Wanyuehui_netTash_api.Wanyuehui_gifList(wheelTypeCode, wheelPointStart, wheelPointEnd, mActivity,
						mHandler, true);
				popupWindow.dismiss();
			}
		});
		
		// The popup is anchored on the field v, the fragment's root view, so it needs onCreateView
		// to have run.
		popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);

		return popupWindow;
	}
    
	private void updateCities(WheelView city, String cities[], int index) {
        ArrayWheelAdapter<String> adapter = 
            new ArrayWheelAdapter<String>(mActivity, cities);
        adapter.setTextSize(18);
        city.setViewAdapter(adapter);
        city.setCurrentItem(0);
        city.addChangingListener(new OnWheelChangedListener() {

			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
			}
		});
        
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = getActivity();
		// The order here must match the index checks in the point wheel's scroll listener.
		pointStrings = new String[]{getResouceText(R.string.all),"0-2000","2000-5000","5000-10000","10000-20000",getResouceText(R.string.point_up)};
	}

	@Override
	public void onStart() {
		super.onStart();
		// The type list is requested on every start, so the unfiltered gift list is also reloaded
		// each time the fragment starts.
		Wanyuehui_netTash_api.Wanyuehui_gifsTypeList(mActivity, mHandler, true);
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Each host has its own filter button and listener type.
		if (mActivity instanceof Wyh_point_exchange_tabs3) {
			((Wyh_point_exchange_tabs3) mActivity).setFilterClickListener(new Wyh_point_exchange_tabs3.OnFilterClickListener() {
				@Override
				public void onClick() {
					// Each host activity calls back into the same filter handler, passing null
					// because the view is not used.
					filter_btn_onclick(null);
				}
			});
		} else if (mActivity instanceof Wyh_point_exchange_tabs2) {
			((Wyh_point_exchange_tabs2) mActivity).setFilterClickListener(new Wyh_point_exchange_tabs2.OnFilterClickListener() {
				@Override
				public void onClick() {
					filter_btn_onclick(null);
				}
			});
		} else if (mActivity instanceof Wyh_point_exchange_gift_fragmentactivity) {
			((Wyh_point_exchange_gift_fragmentactivity) mActivity).setFilterClickListener(new Wyh_point_exchange_gift_fragmentactivity.OnFilterClickListener() {
				@Override
				public void onClick() {
					filter_btn_onclick(null);
				}
			});
		}

		v = inflater.inflate(R.layout.wyh_point_exchange_gift_fragment, container, false);
		findViews();
		return v;
	}

	/**
	 * 初始化控件
	 */
	private void findViews() {
		wyh_point_exchange_gift_gv = (GridView) v.findViewById(R.id.wyh_point_exchange_gift_gv);
		// The adapter keeps a reference to the list field, so addListData must change that same
		// list in place rather than replace it.
		adapter = new Wyh_point_exchange_fragment_adapter(mActivity, list,
				R.layout.wyh_point_exchange_fragment_gift_item,
				new String[] { "picUrl","name", "points2" },
				new int[] { R.id.wyh_point_exchange_fragment_gift_img, R.id.wyh_point_exchange_fragment_gift_name,
						R.id.wyh_point_exchange_fragment_gift_score_tv },
				new Wyh_point_exchange_fragment_adapter.AdapterListener() {
					@Override
					public void addListener(int position, View convertView, Object... args) {

					}
				});

		wyh_point_exchange_gift_gv.setSelector(getResources().getDrawable(android.R.color.transparent));
		wyh_point_exchange_gift_gv.setAdapter(adapter);
		wyh_point_exchange_gift_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				MyApplication myApplication = ((MyApplication) getActivity().getApplication());
				// With no logged-in user, a dialog offers to go to the login screen and the tap
				// stops here.
				if(myApplication.getUser_2() == null){
					AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
					builder.setTitle(getActivity().getResources().getString(R.string.login_first));
					builder.setPositiveButton(getActivity().getResources().getString(R.string.confirm2), new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							Intent intent = new Intent(mActivity,Wyh_huiyuan_login_to_do.class);
							startActivity(intent);
						}
					});
					builder.setNegativeButton(getActivity().getResources().getString(R.string.cancel), null);
					builder.show();
					return;
				}
				
				ArrayList<Map<String,Object>> list = new ArrayList<Map<String,Object>>();
				// giftList and the grid's list hold the same maps in the same order, so position
				// picks the tapped gift. The size check skips taps that do not match a loaded
				// gift.
				if(giftList!=null && giftList.size() > position){
					Map<String, Object> map = new HashMap<String, Object>();
					map = giftList.get(position);
					list.add(map);
					Intent intent = new Intent();
					intent.setClass(mActivity, Wyh_lipin_dui_huan.class);
					// The exchange screen receives a one-element list holding the tapped gift's
					// map.
					intent.putExtra("list", list);
					startActivity(intent);
				}
				
				
			}
		});

	}

	/***
	 * 将数据放到列表里面
	 * 
	 * @param list1
	 *            要添加的item
	 */
	private void addListData(List<Map<String, Object>> list1) {
		// The list is cleared first, so each response replaces the grid instead of adding to it.
		list.clear();
		list.addAll(list1);
		String str1 = "";
		for (int i = 0; i < list.size(); i++) {
			str1 = getMapString(list.get(i), "quantity");
			// Entries with a null or "0" quantity are not decorated. Their picUrl stays raw and no
			// points2 text is added for the grid.
			if(str1 == null || "0".equals(str1)){
				
			}else{
				// put changes the shared maps, so giftList, which is later passed to the exchange
				// screen, sees the added keys too.
				list.get(i).put("points2", getResouceText(R.string.need_gift_point)+"\u3000"+getMapString(list.get(i), "points"));
				list.get(i).put("name2", getMapString(list.get(i), "name") + "\uff08" + getMapString(list.get(i), "quantity") + "\uff09");
				// The image width requested is half of what is left after three 12dp gaps. For
				// example, a 1080px screen with 12dp equal to 36px gives (1080 - 108) / 2 = 486.
				list.get(i).put("picUrl", Wanyuehui_netTash_api.getImgURL(getMapString(list.get(i), "picUrl").toString(), (Utility.getsW(mActivity)-Utility.dp2px(mActivity, 12.0F)*3)/2+""));
			}
		}
		// Creating the adapter here covers a response that comes back before findViews has run;
		// findViews reads v, so it needs the inflated view.
		if (adapter == null) {
			findViews();
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void handlerSwitch(Message msg) {
		super.handlerSwitch(msg);
		// 33: 礼品列表
		if (msg.what == 33) {
			if (msg.arg1 == SUCCESS) {
				// A null list under SUCCESS is ignored, and the grid keeps what it showed before.
				giftList = (ArrayList<Map<String, Object>>) msg.obj;
				if(giftList != null){
					addListData(giftList);
				}
			} else if (msg.arg1 == PARAM_ERROR) {
				showToast(getResouceText(R.string.gift_list_failure));
			}
		// 32: 礼品类型列表
		} else if (msg.what == 32) {
            // 成功
            if (msg.arg1 == SUCCESS) {
                ArrayList<Map<String, Object>> list = (ArrayList<Map<String, Object>>) msg.obj;
                // An empty type list is treated as a failure, so typeItems stays unset and the
                // gift list is never requested.
                if (list==null || list.size()==0) {
                	showToast(getResouceText(R.string.gift_list_failure));
					return;
				}
				// With three types, typeItems gets 4 entries with "all" first, and typeCodes gets
				// 3.
				typeItems = new String[list.size()+1];
				typeItems[0] = getResouceText(R.string.all);
				typeCodes = new String[list.size()];
				for (int i = 0; i < list.size(); i++) {
					typeItems[i+1] = getMapString(list.get(i), "name");
					typeCodes[i] = getMapString(list.get(i), "code");
				}
				// The first gift list load waits for the types to arrive and asks for every gift,
				// with all three filters empty.
				Wanyuehui_netTash_api.Wanyuehui_gifList("", "", "", mActivity,
						mHandler, true);
                // 失败
            } else if (msg.arg1 == PARAM_ERROR) {
            	showToast(getResouceText(R.string.gift_list_failure));
            } 
		}
	}

}
