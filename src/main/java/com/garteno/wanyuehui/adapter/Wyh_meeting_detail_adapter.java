/*
 * Fills table-like list rows from maps by pairing each view id in one array with the map key at
 * the same index in another. Both constructors replace the contents of the passed list with ten
 * fixed rows: a header row, a row of seven layout labels and eight rows keyed text1 to text4.
 * getView inflates a row once, keeps its views in the row's tag for reuse and sets each view by
 * its type. It then hands the row and the selection flag to the optional AdapterListener.
 */
package com.garteno.wanyuehui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <ul>
 * 适配整个ListView的Adapter
 * </ul>
 *
 */
public class Wyh_meeting_detail_adapter extends BaseAdapter {

	private LayoutInflater layoutInflater;
	private List<Map<String, Object>> list;
	/**
	 * Shared across calls: after getView it points at the view list of whichever row was bound
	 * last.
	 */
	private ArrayList<Object> listviews;
	private boolean isLv = true;
	private int layoutId;
	private String[] itemName;
	private int[] itemId;
	/**
	 * Never reassigned here, so every listener call receives -1, which the interface documents as
	 * not selected.
	 */
	private int selected = -1;// item选中
	private int mPosition;// 位置
	private View mConvertView;// 当前ITEM视图

	private Context context;
	private AdapterListener mAdapterListener;// 事件监听

	private void addVirtualData()
	{
		// Clears the list the constructor received, so anything the caller put in it is discarded
		// and that same list object ends up holding only these rows.
		list.clear();
		
		Map<String, Object> map_a = new HashMap<String, Object>();
		map_a.put("text1", "兑换类别");
		map_a.put("text2", "1");
		map_a.put("text3", "2");
		map_a.put("text4", "3");
		map_a.put("text5", "4");
		map_a.put("text6", "5");
		map_a.put("text7", "6");
		list.add(map_a);
		
		Map<String, Object> map_b = new HashMap<String, Object>();
		map_b.put("text1", "");
		map_b.put("text2", "课桌式");
		map_b.put("text3", "剧院式");
		map_b.put("text4", "圆桌型");
		map_b.put("text5", "庭院式");
		map_b.put("text6", "家庭式");
		map_b.put("text7", "酒店式");
		list.add(map_b);
		
		// From this row on only text1 to text4 are set; views bound to text5 to text7 get null
		// and, when they are TextViews, show empty text.
		Map<String, Object> map_c = new HashMap<String, Object>();
		map_c.put("text1", "大宴会厅");
		map_c.put("text2", "9000");
		map_c.put("text3", "12600");
		map_c.put("text4", "16200");
		list.add(map_c);
		
		Map<String, Object> map_d = new HashMap<String, Object>();
		map_d.put("text1", "豪华宴会厅");
		map_d.put("text2", "11000");
		map_d.put("text3", "14600");
		map_d.put("text4", "18200");
		list.add(map_d);
		
		Map<String, Object> map_e = new HashMap<String, Object>();
		map_e.put("text1", "现代豪华亭");
		map_e.put("text2", "14000");
		map_e.put("text3", "17600");
		map_e.put("text4", "21200");
		list.add(map_e);
		
		Map<String, Object> map_f = new HashMap<String, Object>();
		map_f.put("text1", "总统套房");
		map_f.put("text2", "18000");
		map_f.put("text3", "21600");
		map_f.put("text4", "25200");
		list.add(map_f);
		
		Map<String, Object> map_g = new HashMap<String, Object>();
		map_g.put("text1", "豪华套房");
		map_g.put("text2", "22000");
		map_g.put("text3", "25600");
		map_g.put("text4", "29200");
		list.add(map_g);
		
		Map<String, Object> map_h = new HashMap<String, Object>();
		map_h.put("text1", "行政套房");
		map_h.put("text2", "26000");
		map_h.put("text3", "29600");
		map_h.put("text4", "33200");
		list.add(map_h);
		
		Map<String, Object> map_i = new HashMap<String, Object>();
		map_i.put("text1", "董事套房");
		map_i.put("text2", "——");
		map_i.put("text3", "——");
		map_i.put("text4", "——");
		list.add(map_i);
		
		Map<String, Object> map_j = new HashMap<String, Object>();
		map_j.put("text1", "总统套房");
		map_j.put("text2", "——");
		map_j.put("text3", "——");
		map_j.put("text4", "——");
		list.add(map_j);
	}
	
	public Wyh_meeting_detail_adapter(Context context, List<Map<String, Object>> list, int layoutId, String[] itemName, int[] itemId) {
		this.context = context;
		this.list = list;
		this.layoutId = layoutId;
		this.itemName = itemName;
		this.itemId = itemId;
		layoutInflater = LayoutInflater.from(context);
		// Runs after list is assigned because addVirtualData writes into that list; a null list
		// fails here.
		addVirtualData();
	}
 
	public Wyh_meeting_detail_adapter(Context context, List<Map<String, Object>> list, int layoutId, String[] itemName, int[] itemId,
			AdapterListener adapterListener) {
		this.context = context;
		this.list = list;
		this.layoutId = layoutId;
		this.itemName = itemName;
		this.itemId = itemId;
		layoutInflater = LayoutInflater.from(context);
		mAdapterListener = adapterListener;
		addVirtualData();
	}

	/**
	 * 添加数据
	 */
	public void setList(List<Map<String, Object>> list) {
		// Swaps the reference without re-adding the fixed rows or notifying the list view; the
		// caller triggers the redraw.
		this.list = list;
	}

 
	@Override
	public int getCount() { 
		return list != null ? list.size() : 0;
	}

	@Override
	public Object getItem(int position) { 
		return list.get(position);
	}

	@Override
	public long getItemId(int position) { 
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		if (convertView == null) {
			convertView = layoutInflater.inflate(layoutId, null);

			listviews = new ArrayList<Object>();

			for (int i = 0; i < itemId.length; i++) {

				View v = convertView.findViewById(itemId[i]);
				listviews.add(v);
			}

			// Caching the views list in the tag means findViewById runs only when a row is first
			// inflated; recycled rows reuse the same list, whose order matches itemId.
			convertView.setTag(listviews);

		} else {
			listviews = (ArrayList<Object>) convertView.getTag();
		}
		for (int i = 0; i < listviews.size(); i++) {
			
			Object v = listviews.get(i);
			// Button is checked before TextView because Button is a TextView subclass; its String
			// values are parsed as HTML as well.
			if (v instanceof Button){
				
				Object temp = list.get(position).get(itemName[i]);
				if (temp instanceof String)	
					((Button) v).setText(Html.fromHtml((String)list.get(position).get(itemName[i])));
				else if (temp instanceof Integer)
					((Button) v).setBackgroundResource((Integer) temp);
			} 
				
			else if (v instanceof TextView){  
				// Values must be a String or absent; null shows empty text.
				String temp = (String)list.get(position).get(itemName[i]); 
				String text=(String)list.get(position).get(itemName[i]);
				if (text!=null)
				{
					((TextView) v).setText(Html.fromHtml(text));
				}
				else
				{
					((TextView) v).setText(Html.fromHtml(""));
				}
			}
				
			else if (v instanceof ImageView){
				ImageView iv = (ImageView) v;
				Object temp = list.get(position).get(itemName[i]);
				// Only a non-recycled Bitmap is applied; a String value writes two log lines and
				// sets nothing. Because rows are recycled, an ImageView given neither keeps the
				// image it last showed.
				if (temp instanceof Bitmap) {
					Bitmap b = (Bitmap) temp;
					if (b != null && !b.isRecycled())// 已有图像，直接设置
					{
						iv.setImageBitmap(b);
					}
				} else if (temp instanceof String) {
					Log.i("loader", "下载前------------------");
					Log.i("loader", "下载后------------------");
				}
			} else if (v instanceof LinearLayout) {
				Object temp = list.get(position).get(itemName[i]);
				if (temp instanceof Integer)
					((LinearLayout) v).setBackgroundResource((Integer) temp);
			}
		}

		// Position and view are saved in fields before the call, so after getView returns they
		// describe the most recently bound row.
		if (mAdapterListener != null) {
			mPosition = position;
			mConvertView = convertView;
			mAdapterListener.addListener(mPosition, mConvertView, selected);
		}
		 
		return convertView;
	}

	/**
	 * 事件监听接口类
	 * 
	 */
	public interface AdapterListener {
		/**
		 * 添加事件监听
		 * @param position   当前item的位置
		 * @param convertView  当前item的视图
		 * @param selected  当前item是否选中 0表示选中 -1表示不选中
		 */
		public void addListener(final int position, View convertView, Object... selected);
	}
}
