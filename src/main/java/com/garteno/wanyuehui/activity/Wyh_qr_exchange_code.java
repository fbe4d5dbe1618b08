/*
 * Lists the QR exchange codes saved on the device for the logged-in card number, and lets a long
 * press delete one. The codes are kept as a single string joined with "@@": loading splits it into
 * list rows, and each delete joins the remaining rows and writes the string back.
 */
package com.garteno.wanyuehui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.garteno.wanyuehui.R;
import com.garteno.wanyuehui.adapter.Wyh_qr_exchange_code_adapter;
import com.garteno.wanyuehui.utils.Wanyuehui_simple_setting;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Wyh_qr_exchange_code extends _BaseActivity{
	private ListView listView;
	private List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
	@Override
	protected void initView() {
		
		set_mid_background_mask();
		
		getTitleTextView().setText(getResouceText(R.string.my_qr_exchange_code));
		inflateLaout(R.layout.qr_exchagne_code);
		
		listView = (ListView) findViewById(R.id.listView);
		
		final Wanyuehui_simple_setting setting = new Wanyuehui_simple_setting(mActivity); 
		final MyApplication myApplication = (MyApplication) getApplication();
		// With no logged-in user the method returns before an adapter is attached, so the list
		// stays blank.
		if(myApplication.getUser_2() != null){
			String  codes = setting.get_qr_exchange_code(myApplication.getUser_2().getCardNo());
			if(codes != null){
				// For example, "@@A@@B" splits into "", "A" and "B"; the empty piece is skipped,
				// so only A and B become rows.
				String [] cs = codes.split("@@");
				
				for(int i =0 ;i < cs.length ; i++){
					if(!"".equals(cs[i])){
						Map<String,Object> map = new HashMap<String, Object>();
						map.put("sn", cs[i]);
						list.add(map);
					}
				}
			}			
		}else{
			return;
		}
		final Wyh_qr_exchange_code_adapter adapter = new Wyh_qr_exchange_code_adapter(mActivity ,list,
		R.layout.wyh_scan_exchange_detail_item,
		new String []{"sn"},
		new int [] {R.id.textView});
		
		listView.setAdapter(adapter);
		
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					final int position, long id) {
				
				AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
				builder.setTitle(getResouceText(R.string.if_delete));
				builder.setPositiveButton(getResouceText(R.string.confirm2), new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// position was captured when the long press opened the dialog, so the
						// confirm removes that row.
						list.remove(position);
						adapter.notifyDataSetChanged();
						String code = "";
						// Rebuilds the stored form with "@@" in front of each code; for example,
						// rows A and B give "@@A@@B", which the loader splits back the same way.
						// An empty list writes "".
						for(int i =0 ;i < list.size(); i++){
							if(!"".equals(getMapString(list.get(i), "sn"))){
								code += "@@" + getMapString(list.get(i), "sn");
							}
						}
						
						setting.set_qr_exchange_code(code, myApplication.getUser_2().getCardNo());
					}
				});
				
				builder.setNegativeButton(getResouceText(R.string.cancel), null);
				builder.show();
				
				return false ;
			}
		});		
	}

}
