/*
 * Lists the logged-in user's cards and reloads them after the add or edit screens return. initView
 * sets up the list and its tap dialog, then requests the cards if a user is stored in
 * MyApplication. handlerSwitch hands a non-empty result to addListData, which refills cardList in
 * place so the adapter sees the change. The add button and the dialog's edit item both start a
 * screen with request code 1.
 */
package com.garteno.wanyuehui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.garteno.wanyuehui.R;
import com.garteno.wanyuehui.adapter.Wyh_hklc_card_adapter;
import com.garteno.wanyuehui.net_util.Wanyuehui_netTash_api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Wyh_hklc_card extends _BaseActivity {

	private ListView listView ;
	/**
	 * This instance is shared with the adapter, so it is refilled in place rather than replaced.
	 */
	private ArrayList<Map<String, Object>> cardList = new ArrayList<Map<String,Object>>() ;
	private Wyh_hklc_card_adapter adapter ;
	
	@Override
	protected void initView() {
		getTitleTextView().setText(getResouceText(R.string.hklc_card_label)) ;
		set_mid_background_mask() ;
		inflateLaout(R.layout.wyh_hongkonglicheng_card) ;
		getRightBtn().setText(getResouceText(R.string.add)) ;
		getRightBtn().setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent() ;
				intent.setClass(mActivity, Wyh_hklc_card_add.class) ;
				startActivityForResult(intent, 1);
			}
		});
		listView = (ListView) findViewById(R.id.listView) ;
		adapter = new Wyh_hklc_card_adapter(mActivity, cardList, R.layout.wyh_hklc_card_item, 
				new String[]{"cardName" , "cardNo" , "createTime"}, 
				new int[]{R.id.cardName_tv ,R.id.cardId_tv ,  R.id.createTime_tv}) ;
		
		listView.setAdapter(adapter) ;
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					final int position, long id) {
				AlertDialog.Builder builder = new AlertDialog.Builder(mActivity) ;
				String[] items = new String[]{getResouceText(R.string.hklc_card_modify) , getResouceText(R.string.cancel)} ;
				
				builder.setItems(items, new android.content.DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if(which == 0){
							Intent intent = new Intent(mActivity , Wyh_hklc_card_modify.class) ;
							// There is no header, so position indexes cardList directly. The cast
							// needs a HashMap so the entry can travel as a Serializable extra.
							intent.putExtra("map", (HashMap<String, Object>) cardList.get(position)) ;
							startActivityForResult(intent, 1);
						} else if(which == 1){
							dialog.dismiss();
						}
					}
				}) ;
				
				AlertDialog dialog = builder.create() ;
				dialog.show();
			}
		});
		MyApplication myApplication = (MyApplication) getApplication();
		// Without a stored user only a toast appears and the list stays empty.
		if(myApplication.getUser_2() == null){
			showToast(getResouceText(R.string.login_first)) ;
		} else {
			Wanyuehui_netTash_api.Wanyuehui_ffpCardList(myApplication.getUser_2().getCardNo(), myApplication.getUser_2().getCardPassword(),  myApplication.getUser_2().getSessionID(), MyApplication.LANGUAGE, mActivity, mHandler, true) ;
		}
		
	}
	
	
	
	
	@Override
	protected void handlerSwitch(Message msg) {
		super.handlerSwitch(msg) ;
		// Only arg1 is checked. A successful but empty result keeps the cards already shown.
		if(msg.arg1 == SUCCESS){
			@SuppressWarnings("unchecked")
			ArrayList<Map<String, Object>> list = (ArrayList<Map<String, Object>>) msg.obj ;
			if(list != null && list.size() != 0){
				addListData(list) ;
			}
		} else if(msg.arg1 == PARAM_ERROR){
			showToast(getResouceText(R.string.hklc_card_list_failure)) ;
		}
		
	}
	
	private void addListData(ArrayList<Map<String, Object>> _list){
		cardList.clear();
		cardList.addAll(_list) ;
		// Replaces each cardName with what getMapString returns for that key.
		for(int i = 0 ; i < cardList.size() ; i ++){
			String cardName = getMapString(cardList.get(i), "cardName");
			cardList.get(i).put("cardName", cardName) ;
		}
		
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Reloads only when the child screen returns result code 1 for request 1. RESULT_OK is -1,
		// so a screen finishing with RESULT_OK does not trigger a reload.
		if(resultCode == 1 && requestCode == 1){
			MyApplication myApplication = (MyApplication) getApplication();
			if(myApplication.getUser_2() == null){
				showToast(getResouceText(R.string.login_first)) ;
			} else {
				Wanyuehui_netTash_api.Wanyuehui_ffpCardList(myApplication.getUser_2().getCardNo(), myApplication.getUser_2().getCardPassword(),  myApplication.getUser_2().getSessionID(), MyApplication.LANGUAGE, mActivity, mHandler, true) ;
			}
		}
	}
}
