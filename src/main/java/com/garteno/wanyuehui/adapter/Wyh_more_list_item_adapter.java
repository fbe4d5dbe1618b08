/*
 * Supplies a fixed seven-entry text menu to a ListView and wires its clicks to open other screens.
 * The constructor builds the entries through initValue_list_data, and getView shows each entry's
 * name in a recycled row. init_bottom_gallery attaches this adapter to a given ListView and
 * installs the click handler. The constructor's context is also used to start activities and is
 * cast to Activity there, so it must be an Activity.
 */
package com.garteno.wanyuehui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.garteno.wanyuehui.R;
import com.garteno.wanyuehui.activity.Wyh_jituanyouhui;
import com.garteno.wanyuehui.activity.Wyh_more_home_page;
import com.garteno.wanyuehui.activity.Wyh_my_wyh;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Wyh_more_list_item_adapter extends BaseAdapter
{
	private List<Map<String, Object>> list_data			= null;
	/**
	 * Public copy of the last count returned by getCount.
	 */
	public int item_size 								= 0;
	private Context  mContext 							= null;

	/**
	 * 构造器
	 * @param c 主Activity的上下文
	 */
	public Wyh_more_list_item_adapter(Context c)
	{
		mContext = c;
		list_data = initValue_list_data(null);
	}
	
	//确定个数
	@Override
	public int getCount()
	{
		if(list_data !=null && list_data.size()>0){
			item_size = list_data.size();
			return item_size;
		}
		else{
			return 0;
		}
	}

	@Override
	public Object getItem(int position)
	{
		
		// Returns the position itself rather than the row's map.
		return position;
	}

	@Override
	public long getItemId(int position)
	{
		
		return position;
	}

	@Override
	public View getView(int location, View convertView, ViewGroup parent)
	{
		ViewHolder holder = null;// 定义该对象，提高加载效率
		
		if (convertView == null)
			{
			
				holder = new ViewHolder();
				convertView = View.inflate(mContext, R.layout.wyh_more_item, null);
				holder.itemname = (TextView) convertView.findViewById(R.id.itemname); 
				convertView.setTag(holder);
			}
			else
			{
				 
				holder = (ViewHolder) convertView.getTag();
		    }
			// Each entry needs a non-null "name", since toString is called on it before the check;
			// an empty name results in empty text.
			String name =  list_data.get(location).get("name").toString();
			if (name != null && !name.equals("")) {
				holder.itemname .setText(list_data.get(location).get("name").toString()); 
	    	} else {
	    		 
	    		holder.itemname .setText("");
	    	}
		return convertView;
	}
	
	class ViewHolder
	{  
	   private TextView itemname; 
	}
	
	
	/**
	 * Only a null argument produces entries: seven maps with "pic_path" built from the index
	 * (index 3 gives "xiadaohang_03") and a name, the last one blank. Any non-null array yields an
	 * empty list, so the menu would show no rows.
	 */
	public List<Map<String, Object>> initValue_list_data(String[][] _ad_list){
		List<Map<String, Object>> list=new ArrayList<Map<String,Object>>();
		if(_ad_list==null){
			for(int i=0;i<7;i++){
					Map<String,Object> map=new HashMap<String,Object>();
					map.put("pic_path", "xiadaohang_0"+i);
					if (i==0) {
						map.put("name", "首页");
					} else if (i==1) {
						map.put("name", "万悦会");
					}  else if (i==2) {
						map.put("name", "我的万悦会");
					}  else if (i==3) {
						map.put("name", "优惠");
					}  else if (i==4) {
						map.put("name", "发现");
					}  else if (i==5) {
						map.put("name", "更多");
					}  else if (i==6) {
						map.put("name", "");
					}  
					list.add(map);
			}
		}
		return list;
	}
	
	public void init_bottom_gallery(ListView nListView){
		
		nListView.setAdapter(this);
		// Selects the first row after the adapter is set, so the list starts at the top.
		nListView.setSelection(0);
		nListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {  
			      
				@Override
			    public void onItemClick(AdapterView<?> parent, View view, int position,
			                long id) {
					
					// Only positions 2, 3 and 5 open a screen; clicks on the other four rows do
					// nothing.
					if(position==2) {
						Intent nIntent = new Intent();
						nIntent.setClass(mContext,  Wyh_my_wyh.class);
						Bundle bundle = new Bundle();
						mContext.startActivity(nIntent);
						// Build.VERSION.SDK holds the API level as a string, parsed to an int
						// here; at 5 or above, overridePendingTransition(0, 0) right after
						// startActivity turns off the transition animation.
						int version = Integer.valueOf(Build.VERSION.SDK);  
						if (version >=5){ 
					    	((Activity) mContext).overridePendingTransition(0, 0);
					    } 
					} else if(position==3) {
						Intent nIntent = new Intent();
						nIntent.setClass(mContext,  Wyh_jituanyouhui.class);
						Bundle bundle = new Bundle();
						mContext.startActivity(nIntent);
						int version = Integer.valueOf(Build.VERSION.SDK);  
						if (version >=5){ 
					    	((Activity) mContext).overridePendingTransition(0, 0);
					    } 
					} else if(position==5) {
						Intent nIntent = new Intent();
						nIntent.setClass(mContext,  Wyh_more_home_page.class);
						Bundle bundle = new Bundle();
						mContext.startActivity(nIntent);
						int version = Integer.valueOf(Build.VERSION.SDK);  
						if (version >=5){ 
					    	((Activity) mContext).overridePendingTransition(0, 0);
					    } 
					}
			    }
			   });
		// Selection changes need no handling; both callbacks are empty.
		nListView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {  
            @Override  
            public void onItemSelected(AdapterView<?> parent, View view,  
                    int position, long id) {  
             }

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}  
        });
		
	}
	
}
