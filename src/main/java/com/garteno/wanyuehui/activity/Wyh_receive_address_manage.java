/*
 * Manages the user's delivery addresses. It loads the list from the server and shows each row with
 * a default flag. A tap opens a menu to make the row the default, modify it, delete it, or cancel.
 * The default is stored on the device per card number as an "@@"-joined string ending with the
 * address id. Each rebuild re-marks the matching row and rewrites or clears that string. Add and
 * modify screens return code 1, which triggers a reload; choosing a default returns 2 and closes
 * this screen. addressList holds the server reply, list backs the adapter, and selectItem carries
 * the pending delete index.
 */
package com.garteno.wanyuehui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.garteno.wanyuehui.R;
import com.garteno.wanyuehui.adapter.Wyh_receive_address_manage_adapter;
import com.garteno.wanyuehui.net_util.Wanyuehui_netTash_api;
import com.garteno.wanyuehui.utils.Utility;
import com.garteno.wanyuehui.utils.Wanyuehui_simple_setting;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Wyh_receive_address_manage extends _BaseActivity{
	private Wyh_receive_address_manage_adapter adapter;
	private TextView [] tvs = new TextView[4];
	private int [] tvIds = new int [] {
		R.id.receive_person_tv,
		R.id.mobile_phone_tv,
		R.id.zip_code_tv,
		R.id.detail_address_tv
	};
	/**
	 * The adapter keeps this same list object, so its contents are cleared and refilled in place
	 * rather than replaced.
	 */
	private List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
	private ListView listView;
	
	/**
	 * The last server reply. List positions index into it directly, which holds because
	 * addListData copies it into list in the same order.
	 */
	private ArrayList<Map<String, Object>> addressList;
	
	/**
	 * Set when a delete is confirmed and read when the delete reply (what 30) arrives, to know
	 * which row to remove.
	 */
	private int selectItem ;
	
	@Override
	protected void initView() {
		initTitleBtns();
		inflateLaout(R.layout.wyh_receive_address_manage);
		findViews();
		
		MyApplication myApplication = (MyApplication) getApplication();
		if (myApplication.getUser_2() == null) {
			showToast(getResouceText(R.string.login_first));
		} else {
			Wanyuehui_netTash_api.Wanyuehui_searchAddressList(
					myApplication.getUser_2().getCardNo(), 
					myApplication.getUser_2().getCardPassword(), 
					myApplication.getUser_2().getSessionID(),
					mActivity, mHandler, true);
		}			
	}
	
	private void initTitleBtns(){
		getTitleTextView().setText(getResouceText(R.string.receive_address_manage_label));
		set_mid_background_mask();
		getRightBtn().setText(getResouceText(R.string.receive_address_add));
		getRightBtn().setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(!Utility.isFastDoubleClick()){
					Intent intent = new  Intent();
					intent.setClass(mActivity, Wyh_receive_address_add.class);
					// Request code 1 is not checked in onActivityResult; only the result code
					// decides whether to reload.
					startActivityForResult(intent, 1);
				}				
			}
		});
	}
	
	private void findViews(){
		listView = (ListView) findViewById(R.id.listView);
		
		// A transparent selector stops the list from drawing its default pressed highlight on
		// rows.
		listView.setSelector(getResources().getDrawable(android.R.color.transparent));	
		
		adapter = new Wyh_receive_address_manage_adapter(
				mActivity, 
				list, 
				R.layout.wyh_receive_address_manage_item, 
				new String []{"Name","Phone","PostalCode","Address"}, 
				new int []{R.id.receive_person_tv,
					R.id.mobile_phone_tv,
					R.id.zip_code_tv,
					R.id.detail_address_tv});
			
			listView.setAdapter(adapter);
			
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, final View view,
						final int position, long id) {
					
					AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
					String[] items = {
							getResouceText(R.string.receive_address_default),
							getResouceText(R.string.modify),
							getResouceText(R.string.delete),
							getResouceText(R.string.cancel)
							};
			        builder.setItems(items, new DialogInterface.OnClickListener() {
			            public void onClick(DialogInterface dialog, int which) {
			            	// which is the index into items: 0 sets default, 1 modifies, 2
			            	// deletes, 3 cancels.
			            	if(which == 0){
			            		final Wanyuehui_simple_setting setting = new Wanyuehui_simple_setting(mActivity); 
								final MyApplication myApplication = (MyApplication) getApplication();
								if(myApplication.getUser_2() != null){
									// Stores the tapped row as the default, returns result 2 and
									// closes; with no logged-in user the menu just closes and
									// nothing changes.
									setting.set_receive_address(getAddressSf(position) , myApplication.getUser_2().getCardNo());
									Intent intent = new Intent();
									setResult(2, intent);
									finish();
								}			
			            	}else if(which == 1){	            		
			            		Intent intent = new Intent(mActivity , Wyh_receive_address_modify.class);
			            		// putExtra needs a Serializable, so the map is cast to HashMap;
			            		// this cast assumes the reply maps are HashMaps.
			            		intent.putExtra("list", (HashMap<String, Object>)addressList.get(position));
			            		startActivityForResult(intent, 1);
			            	}else if(which == 2){
			            		
			            		AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
			            		builder.setTitle(getResouceText(R.string.notice));
								builder.setMessage(getResouceText(R.string.if_delete));
								builder.setNegativeButton(getResouceText(R.string.cancel), null);
								builder.setPositiveButton(getResouceText(R.string.confirm2), new DialogInterface.OnClickListener() {
						            public void onClick(DialogInterface dialog, int which) {
						            	MyApplication myApplication = (MyApplication) getApplication();
						    			if (myApplication.getUser_2() == null) {
						    				showToast(getResouceText(R.string.login_first));
						    			} else {
						    				// Saved before the request so the handler can remove
						    				// the matching row once the server confirms.
						    				selectItem = position ;
						    				Wanyuehui_netTash_api.Wanyuehui_delAddress(
						    						myApplication.getUser_2().getCardNo(), 
						    						myApplication.getUser_2().getCardPassword(), 
						    						myApplication.getUser_2().getSessionID(), 
						    						getMapString(addressList.get(position), "Addressid"),
						    						mActivity, mHandler, true);
						    			}
						            }
						        });
								builder.show();
			            	}else if(which == 3){
			            		dialog.dismiss();
			            	}
			            }
			        });
			        AlertDialog dialog = builder.create();
			        dialog.show();
				}
			});
			
	}
	
	private String getAddressSf(int position){
		 MyApplication myApplication = (MyApplication) getApplication();
         if(myApplication.getUser_2() == null){
         	return "";
         }else{
        	 return (getMapString(addressList.get(position), "Name") + "@@" + getMapString(addressList.get(position), "Address") + "@@" + getMapString(addressList.get(position), "Phone") + "@@" + getMapString(addressList.get(position), "PostalCode") + "@@" + myApplication.getUser_2().getCardNo() + "@@" + getMapString(addressList.get(position), "Addressid") + "@@");
         }
	}
	
	private void addListData(List<Map<String, Object>> _list , String cardNo){
		list.clear();
		Wanyuehui_simple_setting setting = new Wanyuehui_simple_setting(mActivity); 
		// The last element of the split is taken as the Addressid of the stored default, following
		// getAddressSf's format.
		String[] address = setting.get_receive_address(cardNo).split("@@");
		boolean b = false;
		for(int i = 0 ; i<_list.size() ; i++){
			
			// getAddressSf(i) reads addressList at i, which is the list every caller passes as
			// _list. Rewriting it refreshes the stored default with the server's current fields.
			if(address[address.length - 1].equals(getMapString(_list.get(i), "Addressid"))){
				_list.get(i).put("default", "true");
				b=true;
				setting.set_receive_address(getAddressSf(i), cardNo);
			}else{
				_list.get(i).put("default", "false");
			}
		}
		// No row matched the stored id, so the stored default is cleared, for example after that
		// address was removed.
		if(!b){
			setting.set_receive_address("", cardNo);
		}
		// Each row now carries "default" as the string "true" or "false" for the adapter to show.
		list.addAll(_list);
		adapter.notifyDataSetChanged();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 1 comes from the add or modify screen and triggers a fresh server load;
		// other codes are ignored.
		if(resultCode==1){
			MyApplication myApplication = (MyApplication) getApplication();
			if (myApplication.getUser_2() == null) {
				showToast(getResouceText(R.string.login_first));
			} else {
				Wanyuehui_netTash_api.Wanyuehui_searchAddressList(
						myApplication.getUser_2().getCardNo(), 
						myApplication.getUser_2().getCardPassword(), 
						myApplication.getUser_2().getSessionID(),
						mActivity, mHandler, true);
			}	
		}
	}
	
	@SuppressWarnings("unchecked")
	@Override
	protected void handlerSwitch(Message msg) {
		super.handlerSwitch(msg);
		// 27: address list search result, 30: address delete result
		if(msg.what == 27){
			if (msg.arg1 == SUCCESS) {
				addressList = (ArrayList<Map<String ,  Object>>) msg.obj;
				// An empty search reply clears the rows already shown.
				if(addressList == null || addressList.size() == 0){
					list.clear();
					adapter.notifyDataSetChanged();
				}else{
					MyApplication myApplication = (MyApplication) getApplication();
					if (myApplication.getUser_2() == null) {
						
					} else {
						addListData(addressList , myApplication.getUser_2().getCardNo());
					}						
				}
			} else if(msg.arg1 == PARAM_ERROR){
				showToast(getResouceText(R.string.receive_address_list_failure));
			}
		}else if(msg.what == 30){
			if (msg.arg1 == SUCCESS) {
				ArrayList<Map<String, Object>> list = (ArrayList<Map<String, Object>>) msg.obj;
				if(list == null || list.size() == 0){
					showToast(getResouceText(R.string.receive_address_delete_failure));
				}else{
					// A delete counts as done only when the first map of the reply has Success
					// equal to "true"; anything else shows the failure toast.
					if("true".equals(getMapString(list.get(0), "Success"))){
						if(addressList != null){
							// Guards against a stale index if addressList changed after the delete
							// was requested.
							if(addressList.size() > selectItem){
								MyApplication myApplication = (MyApplication) getApplication();
								if(myApplication.getUser_2() != null){
									// If the deleted row was the default, the stored default is
									// cleared before the row is removed.
									if("true".equals(getMapString(addressList.get(selectItem), "default"))){
										Wanyuehui_simple_setting setting = new Wanyuehui_simple_setting(mActivity); 
										setting.set_receive_address("", myApplication.getUser_2().getCardNo());
									}
									// The row is removed locally instead of reloading from the
									// server; the shown rows are rebuilt from the remaining
									// entries.
									addressList.remove(selectItem);
									addListData(addressList , myApplication.getUser_2().getCardNo());
								}
							}
						}
					}else{
						showToast(getResouceText(R.string.receive_address_delete_failure));
					}
				}
			} else if(msg.arg1 == PARAM_ERROR){
				showToast(getResouceText(R.string.receive_address_delete_failure));
			}
		}
	}
	
	@Override
	protected void back() {
		Intent intent = new Intent();
		// Leaving with the back action always returns result code 1 to the caller.
		setResult(1, intent);
		finish();
	}
}
