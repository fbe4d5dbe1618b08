/*
 * Shows a menu of four entries, each an image and a text taken from resources, and opens a
 * different screen for each one. initView, the hook from _BaseActivity, sets up the shared frame
 * and then calls initUI, which builds the entry maps and hands them to Wyh_huiji_lv_adapter.
 * onItemClick depends on the list order, so positions 0 to 3 must line up with the entries built
 * in initValue_list_data.
 */
package com.garteno.wanyuehui.activity;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.garteno.wanyuehui.R;
import com.garteno.wanyuehui.adapter.Wyh_huiji_lv_adapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Wyh_huiyuan_huiji extends _BaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener{

	private static final String DEBUG_TAG = "Wyh_huiyuan_huiji";
	
	private Context mContext;
	private ListView huiji_lv;
	
	@Override
	protected void initView() {
		set_mid_background_mask();
		inflateLaout(R.layout.wyh_huiyan_huiji);
		getTitleTextView().setText(getResouceText(R.string.huiyuan_huiji));
		getRightBtn().setVisibility(View.GONE);
		
		mContext=this;
		initUI();
	}
	
	@Override
	public void onClick(View v) {
		// Only the left title button has this activity as its listener, so a click on it closes
		// the screen; any other id falls through and is ignored.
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
		huiji_lv=(ListView)findViewById(R.id.huiji_lv);
		List<Map<String, Object>> list=initValue_list_data();
		huiji_lv.setAdapter(new Wyh_huiji_lv_adapter(mActivity, list));
		
		huiji_lv.setOnItemClickListener(this);
	}
	
	public List<Map<String, Object>> initValue_list_data()
	{
		List<Map<String, Object>> list=new ArrayList<Map<String,Object>>();
		
		// Builds exactly four maps, one per index, with keys "huiji_item_img" for a drawable id
		// and "huiji_item_name" for the text; these keys are what the adapter is given, so a
		// renamed key must change wherever the adapter reads it.
		for (int i = 0; i < 4; i++) {
			Map<String, Object> map =new HashMap<String, Object>();
			if (i==0) {
				map.put("huiji_item_img", R.drawable.huiji_01);
				map.put("huiji_item_name", getResouceText(R.string.huiji_huiyuan));
			}else if (i==1) {
				map.put("huiji_item_img", R.drawable.huiji_02);
				map.put("huiji_item_name", getResouceText(R.string.huiji_huiyi));
			}else if (i==2) {
				map.put("huiji_item_img", R.drawable.huiji_03);
				map.put("huiji_item_name", getResouceText(R.string.huiji_mishu));
			}else if (i==3) {
				map.put("huiji_item_img", R.drawable.huiji_04);
				map.put("huiji_item_name", getResouceText(R.string.huiji_qiye));
			}
			list.add(map);
		}
		
		return list;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The position follows the list order built above: 0 opens Wyh_huiyuan_huiji_hyk, 1 _hyik,
		// 2 _ms and 3 _qy, so reordering the entries means reordering these cases too.
		switch (position) {
		case 0:
			startActivity(Wyh_huiyuan_huiji_hyk.class);
			break;
		case 1:
			startActivity(Wyh_huiyuan_huiji_hyik.class);
			break;
		case 2:
			startActivity(Wyh_huiyuan_huiji_ms.class);
			break;
		case 3:
			startActivity(Wyh_huiyuan_huiji_qy.class);
			break;
		default:
			break;
		}
	}
	
}
