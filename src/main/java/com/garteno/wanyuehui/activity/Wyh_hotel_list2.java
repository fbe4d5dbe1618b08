/*
 * Shows a hotel's room types grouped by rate in an expandable list below a hotel header, and opens
 * booking, detail or login screens from it. initView reads the hotel map, the per-rate room lists
 * and the booking list from the intent. It keeps an untrimmed copy of every group in cloneList and
 * cuts the visible childList to three rooms per group. A link in each group header expands or
 * shrinks the group above it, and the list footer does the same for the last group. The filter
 * dialog rebuilds the groups for all rates or for one.
 */
package com.garteno.wanyuehui.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garteno.wanyuehui.R;
import com.garteno.wanyuehui.entity.RoomListData;
import com.garteno.wanyuehui.net_util.Wanyuehui_netTash_api;
import com.garteno.wanyuehui.utils.Utility;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class Wyh_hotel_list2 extends _BaseActivity {
	
	
	// 获取的数据
	private Map<String, Object> HotelInfo_map;
	/**
	 * Each entry's "roomTypeList" holds the room maps of one rate; initView turns each non-empty
	 * one into a group.
	 */
	private List<Map<String, List<Map<String, Object>>>> RoomList; // get(i) == 房型列表
	
	// 预定界面参数
	private ArrayList<Map<String, Object>> bookingList = null;
	
	// 房型列表的副本
	private ArrayList<ArrayList<Map<String, Object>>> cloneList;
	/**
	 * Snapshot of the one group left after a single-rate filter, used to refill it on expand while
	 * ifAll is false; cloneList holds the untrimmed rooms of every group and is never trimmed
	 * itself.
	 */
	private ArrayList<ArrayList<Map<String, Object>>> cloneListOne;
	private ArrayList<ArrayList<Map<String, Object>>> cloneGroupList;
	
	// 控件
	private ExpandableListView elv;
	private MyBaseExpandableListAdapter adapter;
	/**
	 * Container that receives the hotel header built by getHeadView.
	 */
	private LinearLayout hotel_linearLayout;	// 酒店标头
	
	/**
	 * Points mode: prices show the points label after the number instead of the currency sign in
	 * front, and booking checks the user's points.
	 */
	private boolean jifen_flag = false;
	/**
	 * Entry i holds the state of the link in header i, which acts on group i-1; true means
	 * collapsed, showing the more-rooms text.
	 */
	private boolean[] shouqi_boolean;  			// 各组的收起按钮标志
	/**
	 * Items of the filter dialog: item 0 is the all option, item i+1 is the rate name of group i.
	 */
	private String filterString[];
	/**
	 * Last chosen filter item; 0 means all rates.
	 */
	private int select_which;
	/**
	 * Chooses the refill source on expand: cloneList when true, cloneListOne when false.
	 */
	private boolean ifAll = true;				// 是否选择"全部"
	
	/**
	 * One header map per group; at first each is the same object as that group's first room, so
	 * keys put on it, such as "collapse", also appear on that room.
	 */
	private ArrayList<Map<String, Object>> groupList = new ArrayList<Map<String, Object>>();
	/**
	 * Rooms shown per group, trimmed to three unless the group is expanded; the adapter reads it
	 * directly.
	 */
	private ArrayList<ArrayList<Map<String, Object>>> childList = new ArrayList<ArrayList<Map<String, Object>>>();// 房型
	private ArrayList<ArrayList<Map<String, Object>>> childListAll = new ArrayList<ArrayList<Map<String, Object>>>();
	
	private int itemHeight;	

	/**
	 * List footer whose link toggles the last group.
	 */
	private View view;		// 列表底部footer的View
	
	/**
	 * Called by the base activity. initUI has to run before the footer and adapter are set up,
	 * because it is where elv is looked up.
	 */
	@Override
	protected void initView() {
		set_mid_background_mask();
		getRightBtn().setText(getResouceText(R.string.hotel_booking_filter));
		inflateLaout(R.layout.wyh_hotel_list2);
		
		// 获取数据
		RoomListData data = (RoomListData)getIntent().getSerializableExtra("data");
		this.HotelInfo_map = data.getHotelInfo_map();
		this.RoomList = data.getRoomList();
		// 处理数据
		if (HotelInfo_map == null || RoomList == null) {
			// Without hotel info or room list nothing else is set up: initUI never runs, so no
			// adapter, header or filter button listener exist.
			return;
		}
		// Null or empty roomTypeList entries are skipped, so a group index can differ from its
		// RoomList index.
		for (int i = 0; i < RoomList.size(); i++) {
			ArrayList<Map<String, Object>> RoomList_forward = (ArrayList<Map<String, Object>>) RoomList.get(i).get("roomTypeList");
			if (RoomList_forward == null || RoomList_forward.size() == 0) {
				continue;
			} 
			childList.add(RoomList_forward);
			groupList.add(RoomList_forward.get(0));
		}
		// Taken before trimming, with each map copied, so later trims and clears on childList
		// never shrink it.
		cloneList = cloneList(childList);
		// 每组只保留前3个房型
		for (int i = 0; i < childList.size(); i++) {
			int size = childList.get(i).size();
			// Removes from the end until three rooms remain: with 7 rooms j runs 3 to 6, four
			// removals, and rooms 0 to 2 stay. Lists of three or fewer are left as they are. These
			// are the same list objects held in RoomList.
			for (int j = 3; j < size; j++) {
				childList.get(i).remove(childList.get(i).size() - 1);
			}
		}
		
		// Every group starts collapsed. No "collapse" key is set yet, which the toggles treat as
		// collapsed because only the string "false" counts as expanded.
		shouqi_boolean = new boolean[groupList.size()];
		for (int i = 0; i < shouqi_boolean.length; i++) {
			shouqi_boolean[i] = true;
		}
		// Built from the same groups in the same order as cloneList, so filter item i+1 maps to
		// cloneList index i.
		filterString = new String[groupList.size() + 1];
		filterString[0] = getResouceText(R.string.all);
		for (int i = 0; i < groupList.size(); i++) {
			filterString[i+1] = getMapString(groupList.get(i), "rateName");
		}
		
		@SuppressWarnings("unchecked")
		ArrayList<Map<String, Object>> aList = (ArrayList<Map<String, Object>>) getIntent().getSerializableExtra("booking"); 
		// 入住信息
		bookingList = aList;

		// Only a "flag" value of "jifen" in element 0 turns on points mode; any other value, or
		// none, gives the normal title and currency prices.
		if (bookingList.get(0).get("flag") != null) {
			String aString = bookingList.get(0).get("flag").toString();
			if (aString != null && aString.equals("jifen")) {
				jifen_flag = true;
				getTitleTextView().setText(getResouceText(R.string.hotel_booking_jifen));
			} else {
				jifen_flag = false;
				getTitleTextView().setText(getResouceText(R.string.hotel_list_label));
			}
		} else {
			jifen_flag = false;
			getTitleTextView().setText(getResouceText(R.string.hotel_list_label));
		}
		// 修改订单
		if (Wyh_hotel_checkin_info_submit.oldOrderId != null) {
			getTitleTextView().setText(getResouceText(R.string.order_change));
		}
		
		// Looks up elv and adds the hotel header; the footer code below needs elv.
		initUI();
		
		 // 增加footer
		if (groupList != null && groupList.size() > 0) {
			view = LayoutInflater.from(mActivity).inflate(R.layout.wyh_hotel_list_group_footview, null);
			final TextView more = (TextView) view.findViewById(R.id.more_tv);
			more.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Only the last group is toggled here. A missing "collapse" key is not
					// "false", so the first tap takes the expand branch.
					if ("false".equals(groupList.get(groupList.size()-1).get("collapse"))) {
						groupList.get(groupList.size()-1).put("collapse", "true");
						int size = childList.get(groupList.size()-1).size();
						// Same trim as initView: shrinks the last group back to its first three
						// rooms.
						for (int k = 3; k < size; k++) {
							childList.get(groupList.size()-1).remove(childList.get(groupList.size()-1).size()-1);
						}
						more.setText(getResouceText(R.string.more_fangxing));
					} else {
						groupList.get(groupList.size()-1).put("collapse", "false");
						childList.get(groupList.size()-1).clear();
						// After a single-rate filter only index 0 exists, and groupList.size()-1
						// is 0, so cloneListOne lines up. Each room map is copied again so edits
						// to the visible rows never reach the snapshot.
						if (ifAll) {
							for (int k = 0; k < cloneList.get(groupList.size()-1).size(); k++) {
								Map<String, Object> map =  cloneList.get(groupList.size()-1).get(k);
								childList.get(groupList.size()-1).add(cloneMap(map));
							}
						} else {
							for (int k = 0; k < cloneListOne.get(groupList.size()-1).size(); k++) {
								Map<String, Object> map =  cloneListOne.get(groupList.size()-1).get(k);
								childList.get(groupList.size()-1).add(cloneMap(map));
							}
						}
						more.setText(getResouceText(R.string.shouqi));
					}
					adapter.notifyDataSetChanged();
				}
			});
			// Attached before setAdapter below, which older ListView versions require for footers.
			elv.addFooterView(view);
			// The footer appears only when the last group has more than three rooms: 5 shows it, 3
			// hides it.
			if (cloneList.get(cloneList.size() - 1).size() > 3) {
				view.setVisibility(View.VISIBLE);
			} else {
				view.setVisibility(View.GONE);
			}
		}
		
		adapter = new MyBaseExpandableListAdapter();
		elv.setAdapter(adapter);
		elv.setGroupIndicator(null);
		adapter.notifyDataSetChanged();
		// Every group is expanded at once so rooms are visible without tapping the headers.
		int groupCount = adapter.getGroupCount();  
		for (int i = 0; i < groupCount; i++) {  
			elv.expandGroup(i);  
		}
		View child = LayoutInflater.from(mActivity).inflate(R.layout.wyh_hotel_list_child_item, null);
		// measure(0, 0) passes an unspecified spec of size zero, so itemHeight becomes the row's
		// natural height from its layout.
		child.measure(0, 0);
		itemHeight = child.getMeasuredHeight();
		
		elv.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
				String isFull = childList.get(groupPosition).get(childPosition).get("roomNum").toString();
				// A room counts as bookable when roomNum is empty or parses to at least 1: "0" or
				// "0.5" is full, while "" or "2" is bookable. A non-numeric value makes
				// parseDouble throw.
				if (isFull != null && (isFull == null || isFull.equals("") || !(Double.parseDouble(isFull) < 1) )) {
					Intent intent = new Intent();
					intent.setClass(mActivity, Wyh_hotel_list_item_detail.class);
					// The chosen room is written into element 0 of the shared bookingList,
					// replacing any earlier pick, and the whole list goes to the detail screen.
					bookingList.get(0).put("hotel_name", getMapString(HotelInfo_map, "name"));
					bookingList.get(0).put("roomType", getMapString(childList.get(groupPosition).get(childPosition), "roomTypeCode"));
					bookingList.get(0).put("roomTypeName", getMapString(childList.get(groupPosition).get(childPosition), "roomTypeName"));
					bookingList.get(0).put("rateCode", getMapString(childList.get(groupPosition).get(childPosition), "rateCode"));
					bookingList.get(0).put("roomNum_manfang", getMapString(childList.get(groupPosition).get(childPosition), "roomNum"));
					intent.putExtra("booking", bookingList);										// 预定信息
					intent.putExtra("name_intent", getMapString(childList.get(groupPosition).get(childPosition), "roomTypeName"));		// 房型
					intent.putExtra("desc_intent", Utility.convert(getMapString(childList.get(groupPosition).get(childPosition), "roomTypeDesc")));			// 房型信息
					if (!jifen_flag) {
						// Normal mode puts the full-width currency sign before the price, and
						// points mode puts the points label after it; price_integer below carries
						// the bare value.
						intent.putExtra("price_intent", "\uffe5" + getMapString(childList.get(groupPosition).get(childPosition), "roomPrice"));																	// 价格
					} else {
						intent.putExtra("price_intent", getMapString(childList.get(groupPosition).get(childPosition), "roomPrice") + getResouceText(R.string.book_jifen));																	// 价格
					}
					intent.putExtra("price_integer", getMapString(childList.get(groupPosition).get(childPosition), "roomPrice"));
					intent.putExtra("desc_intent2", Utility.convert(getMapString(groupList.get(groupPosition), "rateDesc")));			// 价格说明
					startActivity(intent);
				} else {
					showToast(getResouceText(R.string.book_manfang_hint));
				}
				// Returning true marks the click as handled.
				return true;
			}
		});
	}
	
	/**
	 * Builds a full-screen focusable popup whose centred panel is four fifths of the screen width.
	 * It shows one room's name, price and HTML description, read from childList at the given
	 * positions.
	 */
	private PopupWindow showPop(final View parent, final Map<String, Object> map, final int groupPosition, final int childPosition) {    
		final View view = LayoutInflater.from(mActivity).inflate(R.layout.hotel_list_popwindow, null);
		final PopupWindow popupWindow = new PopupWindow(view, Utility.getsW(mActivity), Utility.getsH(mActivity), true);
		view.setFocusableInTouchMode(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		LinearLayout popLayout = (LinearLayout) view.findViewById(R.id.pop_layout);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Utility.getsW(mActivity) * 4 / 5, LinearLayout.LayoutParams.WRAP_CONTENT);
		popLayout.setLayoutParams(params);
		popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
		
		TextView name_tv = (TextView) view.findViewById(R.id.name_tv);
		TextView price_tv = (TextView) view.findViewById(R.id.price_tv);
		TextView desc_tv = (TextView) view.findViewById(R.id.desc_tv);
		Button submit_btn = (Button) view.findViewById(R.id.submit_btn);
		submit_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(mActivity, Wyh_hotel_checkin_info.class);
				// Same booking fields as the other paths, but this button opens the check-in
				// screen directly and then closes the popup.
				bookingList.get(0).put("hotel_name", getMapString(HotelInfo_map, "name"));
				bookingList.get(0).put("roomType", getMapString(childList.get(groupPosition).get(childPosition), "roomTypeCode"));
				bookingList.get(0).put("roomTypeName", getMapString(childList.get(groupPosition).get(childPosition), "roomTypeName"));
				bookingList.get(0).put("rateCode", getMapString(childList.get(groupPosition).get(childPosition), "rateCode"));
				bookingList.get(0).put("roomNum_manfang", getMapString(childList.get(groupPosition).get(childPosition), "roomNum"));
				intent.putExtra("booking", bookingList);										// 预定信息
				startActivity(intent);
				if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
			}
		});
		name_tv.setText(getMapString(childList.get(groupPosition).get(childPosition), "roomTypeName"));
		String desc = getMapString(childList.get(groupPosition).get(childPosition), "roomTypeDesc");
		desc_tv.setText(Html.fromHtml(Utility.convert(desc)));
		ImageView exit_btn = (ImageView) view.findViewById(R.id.exit_btn);
		exit_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
			}
		});
		if (!jifen_flag) {
			price_tv.setText("\uffe5" + getMapString(childList.get(groupPosition).get(childPosition), "roomPrice"));
		} else {
			price_tv.setText(getMapString(childList.get(groupPosition).get(childPosition), "roomPrice") + getResouceText(R.string.book_jifen));
		}
		
		return popupWindow;
	}
	
	/**
	 * Same popup frame as showPop, showing only the rate description stored on a group's header
	 * map.
	 */
	private PopupWindow showPopPriceDesc(final View parent, final Map<String, Object> map, final int groupPosition) {  
		final View view = LayoutInflater.from(mActivity).inflate(R.layout.hotel_list_popwindow_price_desc, null);
		final PopupWindow popupWindow = new PopupWindow(view, Utility.getsW(mActivity), Utility.getsH(mActivity), true);
		view.setFocusableInTouchMode(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		LinearLayout popLayout = (LinearLayout) view.findViewById(R.id.pop_layout);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Utility.getsW(mActivity) * 4 / 5, LinearLayout.LayoutParams.WRAP_CONTENT);
		popLayout.setLayoutParams(params);
		popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
		
		TextView desc_tv = (TextView) view.findViewById(R.id.desc_tv);
		String desc = getMapString(groupList.get(groupPosition), "rateDesc");
		desc_tv.setText(Html.fromHtml(Utility.convert(desc)));
		ImageView exit_btn = (ImageView) view.findViewById(R.id.exit_btn);
		exit_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
			}
		});
		
		return popupWindow;
	}
	
	
	/**
	 * Builds the hotel header with logo, name, address, phone and a link to the hotel detail
	 * screen.
	 */
	private View getHeadView() {
		// 显示酒店信息
		View headView = LayoutInflater.from(mActivity).inflate(R.layout.wyh_hotel_list_top_item, null);
		
		// 图片
		final ImageView iv = (ImageView) headView.findViewById(R.id.ItemImage);
		String url = getMapString(HotelInfo_map, "logo");
		// An empty logo value hides the image; otherwise the URL requests an image at the header's
		// configured pixel width.
		if ("".equals(url)) {
			iv.setVisibility(View.GONE);
		} else {
			String imgURL = Wanyuehui_netTash_api.getImgURL(url, getResources().getDimensionPixelSize(R.dimen.list_top_image_width) + "");
			Log.i("imageurl===", imgURL + "");
			// The loader reports progress through this listener: the view's animation starts when
			// loading begins, stops on failure, and the bitmap goes to Utility.stopAnim on
			// success.
			ImageLoader.getInstance().loadImage(imgURL, 
					new ImageLoadingListener() {
							@Override
						public void onLoadingStarted(String imageUri, View loadView) {
							Utility.startAnim(iv);
						}
						@Override
						public void onLoadingFailed(String imageUri, View loadView, FailReason failReason) {
							Utility.stopAnim(iv);
						}
						@Override
						public void onLoadingComplete(String imageUri, View loadView, Bitmap bitmap) {
							Utility.stopAnim(iv, bitmap);
						}
						@Override
						public void onLoadingCancelled(String imageUri, View loadView) {

						}
					});
		}
		// 详情link
		headView.findViewById(R.id.detail_layout).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent localIntent = new Intent(mActivity, Wyh_hotel_detail.class);
				// The detail screen receives a one-element list; when HotelInfo_map is null that
				// element is an empty map.
				ArrayList<Map<String, Object>> DetailParamList = new ArrayList<Map<String, Object>>();
				Map<String, Object> DetailParam =  new HashMap<String, Object>();
				
				if(HotelInfo_map!=null){
					DetailParam.put("hotelCode", getMapString(HotelInfo_map, "code"));
					DetailParam.put("name", getMapString(HotelInfo_map, "name"));
					DetailParam.put("logo", getMapString(HotelInfo_map, "logo"));
					DetailParam.put("phone", getMapString(HotelInfo_map, "phone"));
					DetailParam.put("desc", getMapString(HotelInfo_map, "desc"));
					DetailParam.put("address", getMapString(HotelInfo_map, "address"));
					DetailParam.put("longitude", getMapString(HotelInfo_map, "longitude"));
					DetailParam.put("latitude", getMapString(HotelInfo_map, "latitude"));
				}
				DetailParamList.add(DetailParam);
				localIntent.putExtra("list",DetailParamList);
				mActivity.startActivity(localIntent);
				
			}
		});
	
		// 酒店名称，地址，电话
		TextView textView = (TextView)headView.findViewById(R.id.hotel_name);
		TextView textView2 = (TextView)headView.findViewById(R.id.hotel_address);
		TextView textView3 = (TextView)headView.findViewById(R.id.hotel_tel);
		if (HotelInfo_map != null) {
			textView.setText(getMapString(HotelInfo_map, "name"));
			textView2.setText(getMapString(HotelInfo_map, "address"));
			textView3.setText(getMapString(HotelInfo_map, "phone"));
		}
		return headView;
	}
	
	/**
	 * 初始化组件
	 *
	 */
	public void initUI() {
		
		elv = (ExpandableListView)findViewById(R.id.expandableListView);
		
		getLeftBtn().setBackgroundResource(R.drawable.fanhui_selector);

		// The right title button opens the rate filter; null is passed because the handler never
		// reads its view argument.
		getRightBtn().setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				wanyuehui_hotel_list_condition_btn_onclick(null);
			}
		});
		FillLastHotelInfoData();
	}
	
	private void FillLastHotelInfoData() {
		// The header goes into hotel_linearLayout rather than becoming a header view of elv.
		View headView = getHeadView();
		// 酒店信息头部
		hotel_linearLayout = (LinearLayout) findViewById(R.id.hotel_linearLayout);
		hotel_linearLayout.addView(headView);
	}
	
	/**
	 * Reads groupList and childList on every call, so any change to them needs
	 * notifyDataSetChanged. Rows are inflated anew each time, and convertView is not reused.
	 */
	private class MyBaseExpandableListAdapter extends BaseExpandableListAdapter {

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return childList.get(groupPosition).get(childPosition);
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			// Ids are plain positions, reported as stable by hasStableIds.
			return childPosition;
		}

		class ViewHodler {
			TextView roomTypeName;
			TextView roomfull;
			TextView roomTypeDesc;	
			ImageView moneyBtn; 	// 元：显示费用
			ImageView arrowBtn; 	// 箭头
			TextView moreTv;
			TextView score;
		}
		
		@Override
		public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild,
				View convertView, ViewGroup parent) {
			ViewHodler vHodler = new ViewHodler();
			View view = LayoutInflater.from(mActivity).inflate(R.layout.wyh_hotel_list_child_item, null);
			
			// child布局
			vHodler.roomTypeName = (TextView) view.findViewById(R.id.roomTypeName_tv);
			vHodler.roomfull = (TextView) view.findViewById(R.id.roomfull_tv);
			// child数据
			vHodler.score = (TextView) view.findViewById(R.id.score_tv);
			vHodler.roomTypeName.setText(getMapString(childList.get(groupPosition).get(childPosition), "roomTypeName"));
			if (!jifen_flag) {
				vHodler.score.setText("\uffe5" + getMapString(childList.get(groupPosition).get(childPosition), "roomPrice"));
			} else {
				vHodler.score.setText(getMapString(childList.get(groupPosition).get(childPosition), "roomPrice") + getResouceText(R.string.book_jifen));
			}
			String isFull = getMapString(childList.get(groupPosition).get(childPosition), "roomNum");
			// Same bookable rule as the row click. Bookable rows get a gold booking button, and
			// full rows get a grey full label with no click handler.
			if (isFull != null && (isFull == null || isFull.equals("") || !(Double.parseDouble(isFull) < 1) )) {
				vHodler.roomfull.setBackgroundResource(R.drawable.youfang);
				vHodler.roomfull.setText(Wyh_hotel_list2.this.getResouceText(R.string.booking));
				vHodler.roomfull.setTextColor(getResources().getColor(R.color.dark_gold));
				vHodler.roomfull.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View v) {
						final Intent intent = new Intent();
						intent.setClass(mActivity, Wyh_hotel_checkin_info.class);
						// Fills element 0 of bookingList with the chosen room before any of the
						// branches below starts a screen.
						bookingList.get(0).put("hotel_name", getMapString(HotelInfo_map, "name"));
						bookingList.get(0).put("roomType", getMapString(childList.get(groupPosition).get(childPosition), "roomTypeCode"));
						bookingList.get(0).put("roomTypeName", getMapString(childList.get(groupPosition).get(childPosition), "roomTypeName"));
						bookingList.get(0).put("rateCode", getMapString(childList.get(groupPosition).get(childPosition), "rateCode"));
						bookingList.get(0).put("roomNum_manfang", getMapString(childList.get(groupPosition).get(childPosition), "roomNum"));
						intent.putExtra("booking", bookingList);										// 预定信息
						intent.putExtra("name_intent", getMapString(childList.get(groupPosition).get(childPosition), "roomTypeName"));		// 房型
						intent.putExtra("desc_intent", Utility.convert(getMapString(childList.get(groupPosition).get(childPosition), "roomTypeDesc")));			// 房型信息
						if (!jifen_flag) {
							intent.putExtra("price_intent", "\uffe5" + getMapString(childList.get(groupPosition).get(childPosition), "roomPrice"));																	// 价格
						} else {
							intent.putExtra("price_intent", getMapString(childList.get(groupPosition).get(childPosition), "roomPrice") + getResouceText(R.string.book_jifen));																	// 价格
						}
						intent.putExtra("desc_intent2", Utility.convert(getMapString(groupList.get(groupPosition), "rateDesc")));			// 价格说明
						
						MyApplication myApplication = (MyApplication)(getApplication());
						// A guest is someone with no logged-in user who is not changing an order.
						// A guest can log in first, which reuses the same intent and extras but
						// points it at the login screen, or book straight away.
						if (myApplication.getUser_2() == null && Wyh_hotel_checkin_info_submit.oldOrderId == null) { // 游客
							final AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
							builder.setTitle(getResouceText(R.string.booking_notice1));
							builder.setPositiveButton(getResouceText(R.string.login_label), new DialogInterface.OnClickListener(){
								@Override
								public void onClick(DialogInterface dialog, int which) {
									intent.setClass(mActivity, Wyh_huiyuan_login_to_do.class);
									startActivity(intent);
								}
							});
							builder.setNegativeButton(getResouceText(R.string.zhijie_booking), new DialogInterface.OnClickListener(){
								@Override
								public void onClick(DialogInterface dialog, int which) {
									startActivity(intent);
								}
							});
							builder.show();
						} else {
							if (jifen_flag) {// 积分兑换
								// A non-numeric price, room count or point balance lands in the
								// catch, and the tap then does nothing.
								try {
									int price = Integer.parseInt(getMapString(childList.get(groupPosition).get(childPosition), "roomPrice"));
									int roomNum = Integer.parseInt(getMapString(bookingList.get(0), "roomNum"));
									int Points = Integer.parseInt(myApplication.getUser_2().getPoints());
									int can;
									// can is how many rooms the points cover. A price of 0 or less
									// gives 9999, and a balance of 0 or less gives 0.
									if (price <= 0) {
										can = 9999;
									} else {
										can = Points/price;
									}
									if (Points <= 0) {
										can = 0;
									}
									// Checks the whole order. With 5000 points, price 1200 and
									// roomNum 3, can is 4 and 5000 is not below 3600, so booking
									// goes on with can_duihuan "4". With 3000 points the toast
									// shows and no screen starts.
									if (Points < price*roomNum) {
										showToast(getResouceText(R.string.create_order_points_not_enough));
										return;
									}
									intent.putExtra("can_duihuan", can+"");
								} catch (Exception e) {
									return;
								}
							}
							// Reached in normal mode, or in points mode once the points check has
							// passed.
							startActivity(intent);
						}
					}
				});
			} else {
				vHodler.roomfull.setText(getResouceText(R.string.book_manfang));
				vHodler.roomfull.setTextColor(getResources().getColor(R.color.darkgray));
				vHodler.roomfull.setBackgroundResource(R.drawable.manfang);
			}
			return view;
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			// Guards against a group position beyond childList, which can briefly happen while the
			// filter rebuilds the lists.
			if (childList.size() > groupPosition && childList.get(groupPosition) != null) {
				return childList.get(groupPosition).size();
			} else {
				return 0;
			}
		}

		@Override
		public Object getGroup(int groupPosition) {
			return groupList.get(groupPosition);
		}

		@Override
		public int getGroupCount() {
			return groupList.size();
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}
		
		/**
		 * Header i shows its rate name and a link that toggles group i-1, not group i; the footer
		 * plays that role for the last group.
		 */
		@Override
		public View getGroupView(final int groupPosition, boolean isExpanded, View convertView,
				ViewGroup parent) {
			ViewHodler vHodler = new ViewHodler();
			View view = LayoutInflater.from(mActivity).inflate(R.layout.wyh_hotel_list_group_item, null);
			
			// group布局
			vHodler.roomTypeName = (TextView) view.findViewById(R.id.hint);
			vHodler.moneyBtn = (ImageView) view.findViewById(R.id.money_btn);
			vHodler.arrowBtn = (ImageView) view.findViewById(R.id.arrow_btn);
			vHodler.moreTv = (TextView) view.findViewById(R.id.more_tv);
			vHodler.moreTv.setTag(groupPosition);
			view.setTag(vHodler);
			// group数据：价格名称
			vHodler.roomTypeName.setText(getMapString(groupList.get(groupPosition), "rateName"));
			// 费用按钮
			vHodler.moneyBtn.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
				}
			});

			final ImageView arrowBtn = vHodler.arrowBtn;
			final TextView more = vHodler.moreTv;
			// The link shows when group i-1 has more than three rooms in the full snapshot. Group
			// 0 has no group above it, so the tag checks below hide its link in both states.
			if (groupPosition > 0 && cloneList.get(groupPosition - 1).size() <= 3) {
				vHodler.moreTv.setVisibility(View.GONE);
			} else {
				vHodler.moreTv.setVisibility(View.VISIBLE);
			}
			if (shouqi_boolean[groupPosition]) {
				
				if((Integer)vHodler.moreTv.getTag()==0){
					vHodler.moreTv.setVisibility(View.GONE);
				}
				vHodler.moreTv.setText(getResouceText(R.string.more_fangxing));
			} else {
				// 收起
				if((Integer)vHodler.moreTv.getTag()==0){
					vHodler.moreTv.setVisibility(View.GONE);
				}
				vHodler.moreTv.setText(getResouceText(R.string.shouqi));
			}
			// 展开/收起上一组的房型
			more.setOnClickListener(new View.OnClickListener() {
				@Override
				@SuppressLint("NewApi")
				public void onClick(View v) {
					// Collapse branch: trims group i-1 back to three rooms and marks header i's
					// link as collapsed again.
					if ("false".equals(groupList.get(groupPosition - 1).get("collapse"))) {
						shouqi_boolean[groupPosition] = true;
						groupList.get(groupPosition - 1).put("collapse", "true");
						int size = childList.get(groupPosition - 1).size();
						for (int k = 3; k < size; k++) {
							childList.get(groupPosition - 1).remove(childList.get(groupPosition - 1).size()-1);
						}
						// After group i-1 shrinks, the list is moved back into place. For i above
						// 1, group i-2 is collapsed, then after the refresh it is selected,
						// scrolled to and expanded again. For i equal to 1 the list scrolls to
						// position 0. Errors from these calls are ignored.
						try {
							if (groupPosition > 1) {
								elv.collapseGroup(groupPosition - 2);
							} else if (groupPosition > 0){
								elv.smoothScrollToPosition(groupPosition - 1);
							}
						} catch (Exception e) {
						}
						adapter.notifyDataSetChanged();	
						try {
							if (groupPosition > 1) {
								elv.setSelectedGroup(groupPosition - 2);
								elv.smoothScrollToPosition(groupPosition - 2);
								elv.expandGroup(groupPosition - 2);
							}
						} catch (Exception e) {
						}
					} else {
						// Expand branch: refills group i-1 with copies of all its rooms from the
						// snapshot that matches the current filter.
						shouqi_boolean[groupPosition] = false;
						groupList.get(groupPosition - 1).put("collapse", "false");
						childList.get(groupPosition - 1).clear();
						if (ifAll) {
							for (int k = 0; k < cloneList.get(groupPosition - 1).size(); k++) {
								Map<String, Object> map =  cloneList.get(groupPosition - 1).get(k);
								childList.get(groupPosition - 1).add(cloneMap(map));
							}
						} else {
							for (int k = 0; k < cloneListOne.get(groupPosition - 1).size(); k++) {
								Map<String, Object> map =  cloneListOne.get(groupPosition - 1).get(k);
								childList.get(groupPosition - 1).add(cloneMap(map));
							}
						}
						adapter.notifyDataSetChanged();
					}
				}
			});
			return view;
		}

		@Override
		public boolean hasStableIds() {
		    return true;
		}
		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
		    return true;
		}
		
	}
	
	
	/**
	 * Copies two levels: new outer and inner lists and a new HashMap for each room, while the
	 * values inside the maps stay shared. Empty input gives an empty list.
	 */
	private ArrayList<ArrayList<Map<String, Object>>> cloneList(ArrayList<ArrayList<Map<String, Object>>> childList){
		ArrayList<ArrayList<Map<String, Object>>> allList = new ArrayList<ArrayList<Map<String,Object>>>();
		
		for (int i = 0; i < childList.size(); i++) {
			ArrayList<Map<String, Object>> list = childList.get(i);
			ArrayList<Map<String, Object>> new_list = new ArrayList<Map<String,Object>>();
			for (int j = 0; j < list.size(); j++) {
				Map<String, Object> map = list.get(j);
				Map<String, Object> new_map = new HashMap<String, Object>();
				Iterator<Map.Entry<String,Object>> iter = map.entrySet().iterator();   
				while (iter.hasNext()) {   
				    Map.Entry entry = (Map.Entry) iter.next();   
				    String key = entry.getKey().toString();   
				    Object val = (Object)entry.getValue();   
				    new_map.put(key, val);
				} 
				new_list.add(new_map);
			}
			allList.add(new_list);
		}
		
		return allList;
	}
	
	/**
	 * One level of the same copy, for the rooms of a single group.
	 */
	private ArrayList<Map<String, Object>> cloneGroupList(ArrayList<Map<String, Object>> list){
		ArrayList<Map<String, Object>> new_list = new ArrayList<Map<String,Object>>();
		for (int j = 0; j < list.size(); j++) {
			Map<String, Object> map = list.get(j);
			Map<String, Object> new_map = new HashMap<String, Object>();
			Iterator<Map.Entry<String,Object>> iter = map.entrySet().iterator();   
			while (iter.hasNext()) {   
			    Map.Entry entry = (Map.Entry) iter.next();   
			    String key = entry.getKey().toString();   
			    Object val = (Object)entry.getValue();   
			    new_map.put(key, val);
			} 
			new_list.add(new_map);
		}
		return new_list;
	}
	
	/**
	 * Copies one map's entries into a new HashMap, sharing the values.
	 */
	private Map<String, Object> cloneMap(Map<String, Object> map2){
		Map<String, Object> new_map = new HashMap<String, Object>();
		Iterator<Map.Entry<String,Object>> iter = map2.entrySet().iterator();   
		while (iter.hasNext()) {   
		    Map.Entry entry = (Map.Entry) iter.next();   
		    String key = entry.getKey().toString();   
		    Object val = (Object)entry.getValue();   
		    new_map.put(key, val);
		} 
		return new_map;
	
	}
	
	/**
	 * Lets the user pick all rates or one. The pick rebuilds groupList and childList from the
	 * snapshots, trims each group to three rooms, marks all groups collapsed and expands them in
	 * the list. Any exception inside is swallowed, leaving the lists as far as the rebuild got.
	 */
	public void wanyuehui_hotel_list_condition_btn_onclick(View v){
		// Ignores a second tap that follows the first too quickly.
		if (Utility.isFastDoubleClick()) {
			return;
		}
		// Null means initView returned early, and length 1 means there are no groups, so there is
		// nothing to pick.
		if (filterString == null || filterString.length == 1) {
			return;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);	 	
		builder.setItems(filterString, new DialogInterface.OnClickListener() { 
			public void onClick(DialogInterface dialog, int which) { 
				select_which = which;
				try {
					childList.clear();
					groupList.clear();
					if (childList != null) {
						childList.removeAll(childList);
					}
					if (which == 0) {
						ifAll = true;
						// Headers are taken again from the first room of each non-empty
						// roomTypeList, in the same order as in initView.
						for (int i = 0; i < RoomList.size(); i++) {
							ArrayList<Map<String, Object>> RoomList_forward = (ArrayList<Map<String, Object>>) RoomList.get(i).get("roomTypeList");
							if (RoomList_forward == null || RoomList_forward.size() == 0) {
								continue;
							} 
							groupList.add(RoomList_forward.get(0));
						}
						
						// A fresh copy, so trimming childList afterwards leaves cloneList intact.
						ArrayList<ArrayList<Map<String, Object>>> dataList = cloneList(cloneList);
						for (int i = 0; i < dataList.size(); i++) {
							childList.add(dataList.get(i));
						}
						
						if (cloneList.get(cloneList.size() - 1).size() > 3) {
							view.setVisibility(View.VISIBLE);
						} else {
							view.setVisibility(View.GONE);
						}
					} else {
						ifAll = false;
						// which-1 picks the group the chosen rate name came from, and childList
						// then holds only that group at index 0.
						childList.add(cloneGroupList(cloneList.get(which - 1)));
						if (cloneListOne != null) {
							cloneListOne.removeAll(cloneListOne);
						}
						// Snapshot of the chosen group, used to refill it when it is expanded.
						cloneListOne = cloneList(childList);
						List<Map<String, Object>> RoomList_onetime = childList.get(0);
						if (RoomList_onetime != null && RoomList_onetime.size() != 0) {
							groupList.add(RoomList_onetime.get(0));
						}
						if (cloneList.get(select_which - 1).size() > 3) {
							view.setVisibility(View.VISIBLE);
						} else {
							view.setVisibility(View.GONE);
						}
					}
					// Same trim as initView: each group keeps its first three rooms.
					for (int i = 0; i < childList.size(); i++) {
						int size = childList.get(i).size();
						for (int j = 3; j < size; j++) {
							childList.get(i).remove(childList.get(i).size() - 1);
						}
					}
					for (int i = 0; i < groupList.size(); i++) {
						// Set to "true" explicitly so the next toggle expands.
						groupList.get(i).put("collapse", "true");
					}
					// The array keeps its original length even when only one group remains, and
					// every entry is reset.
					for (int i = 0; i < shouqi_boolean.length; i++) {
						shouqi_boolean[i] = true;
					}
					adapter.notifyDataSetChanged();
					int groupCount = adapter.getGroupCount();  
					for (int i = 0; i < groupCount; i++) {  
						elv.expandGroup(i);  
					}
					// Scrolls back to the first group, and the footer text is reset, since every
					// group is collapsed again.
					elv.setSelectedGroup(0);
					TextView more = (TextView) view.findViewById(R.id.more_tv);
					more.setText(getResouceText(R.string.more_fangxing));
				} catch (Exception e) {
				}
			}
		});
		builder.show();
	}
}
