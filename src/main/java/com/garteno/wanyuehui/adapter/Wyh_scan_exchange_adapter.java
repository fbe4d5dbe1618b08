/*
 * Binds rows of string-keyed maps into the child views of an inflated row layout for a list-style
 * widget. The constructor takes parallel arrays: itemId[i] names a child view and itemName[i]
 * names the map key whose value fills it. getView inflates a row once, caches its children in the
 * row's tag, and fills each child by its widget type. It then hands the finished row to an
 * optional AdapterListener so the caller can attach handlers.
 */
package com.garteno.wanyuehui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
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

public class Wyh_scan_exchange_adapter extends BaseAdapter {
	// 填充数据
	private List<Map<String, Object>> list;
	// 子项布局的id
	private int layoutId;
	/**
	 * Read in step with itemId. It must be at least as long as itemId, or getView throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private String[] itemName;
	private int[] itemId;

	// 适配器内部维护了一个LayoutInflater
	private LayoutInflater layoutInflater;
	/**
	 * Holds the child views of the row being bound and is reassigned on every getView call. The
	 * same list object is kept as the row's tag, so recycled rows skip findViewById.
	 */
	private ArrayList<Object> listviews;

	private AdapterListener mAdapterListener;
	private Context context;

	private int mPosition;
	private View mConvertView;

	/**
	 * Passed to the listener as its extra argument; nothing in this class changes it from -1.
	 */
	private int selected = -1;

	public Wyh_scan_exchange_adapter(Context context,
			List<Map<String, Object>> list, int layoutId, String[] itemName,
			int[] itemId) {
		this.context = context;
		this.list = list;
		this.layoutId = layoutId;
		this.itemName = itemName;
		this.itemId = itemId;
		this.layoutInflater = LayoutInflater.from(context);
	}

	public Wyh_scan_exchange_adapter(Context context,
			List<Map<String, Object>> list, int layoutId, String[] itemName,
			int[] itemId, AdapterListener listener) {
		this.context = context;
		this.list = list;
		this.layoutId = layoutId;
		this.itemName = itemName;
		this.itemId = itemId;
		this.layoutInflater = LayoutInflater.from(context);
		this.mAdapterListener = listener;
	}

	private void addVirtualData() {
		Map<String, Object> mapView = new HashMap<String, Object>();
		mapView.put("restaurant_name", "聚味轩");
		list.add(mapView);
		Map<String, Object> mapView1 = new HashMap<String, Object>();
		mapView1.put("restaurant_name", "东园中餐厅");
		list.add(mapView1);
		Map<String, Object> mapView2 = new HashMap<String, Object>();
		mapView2.put("restaurant_name", "东园西餐厅");
		list.add(mapView2);
	}
	
	
	/**
	 * Swaps only the reference. Rows show the new data when the widget next asks for views, for
	 * example after notifyDataSetChanged.
	 */
	public void setList(List<Map<String, Object>> list){
		this.list=list;
	}
	// 适配器必须要实现的几个方法
	@Override
	public int getCount() {
		// A null list counts as empty, so the widget shows no rows.
		return (list != null) ? list.size() : 0;
	}

	@Override
	public Object getItem(int i) {
		return list.get(i);
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, final ViewGroup parent) {
		if (convertView == null) {
			convertView = layoutInflater.inflate(layoutId, null);
			listviews = new ArrayList<Object>();
			for (int i = 0; i < itemId.length; i++) {
				View v = convertView.findViewById(itemId[i]);
				listviews.add(v);
			}
			convertView.setTag(listviews);
		} else {
			listviews = (ArrayList<Object>) convertView.getTag();
		}

		// Button is tested before TextView because Button extends TextView. With the order
		// swapped, buttons would take the text path and lose the background-resource case.
		for (int i = 0; i < listviews.size(); i++) {
			Object view = listviews.get(i);
			if (view instanceof Button) {
				Object item = list.get(position).get(itemName[i]);
				// A String becomes the plain button label and an Integer is used as a drawable
				// resource id for the background. Any other value leaves the button as it was.
				if (item instanceof String) {
					((Button) view).setText((String) list.get(position).get(
							itemName[i]));
				} else if (item instanceof Integer) {
					((Button) view)
							.setBackgroundResource((Integer) item);
				}
			} else if (view instanceof TextView) {
				String itemName_ = (String) list.get(position).get(
						itemName[i]);
				itemName_=(String) list.get(position).get(itemName[i]);
				// A missing key sets empty text rather than keeping the text of the row this view
				// was recycled from.
				if (itemName_ != null) {
					((TextView) view).setText(Html.fromHtml(itemName_));
				} else {
					((TextView) view).setText(Html
							.fromHtml(""));
				}
			} else if (view instanceof ImageView) {
				Object item = list.get(position).get(itemName[i]);
				if (item instanceof Bitmap) {
					Bitmap bitmap = (Bitmap) item;
					if (bitmap != null && !bitmap.isRecycled()) {
						((ImageView) view).setImageBitmap(bitmap);
					}
				} else if (item instanceof String) {
				}
			} else if (view instanceof LinearLayout) {
				// 设置背景资源
				Object item = list.get(position).get(itemName[i]);
				if (item instanceof Integer) {
					((View) view).setBackgroundResource( (Integer) item);
				}
			}
		}
		// The listener runs after binding, so it sees the filled row; it receives the position,
		// the row view and selected.
		if (mAdapterListener != null) {
			mPosition = position;
			mConvertView = convertView;
			mAdapterListener.addListener(mPosition, mConvertView, selected);
		}
		return convertView;
	}

	public interface AdapterListener {
		public void addListener(int position, View convertView,
				Object... params);
	}

}
