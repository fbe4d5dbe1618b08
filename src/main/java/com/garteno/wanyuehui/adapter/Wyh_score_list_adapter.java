/*
 * Fills rows of a list-style widget from a list of string-keyed maps, using the same scheme as
 * Wyh_scan_exchange_adapter: itemId[i] picks a child of the inflated row and itemName[i] the map
 * key for it. The first call for a fresh row looks up its children and caches them in the row tag,
 * and calls for a recycled row reuse that cache. Each child is filled according to its widget
 * type. An optional AdapterListener is then called with the finished row.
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

public class Wyh_score_list_adapter extends BaseAdapter {
	private boolean isLv=true;
	// 填充数据
	private List<Map<String, Object>> list;
	// 子项布局的id
	private int layoutId;
	/**
	 * Read in step with itemId. It must be at least as long as itemId, or binding throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private String[] itemName;
	private int[] itemId;

	// 适配器内部维护了一个LayoutInflater
	private LayoutInflater layoutInflater;
	private ArrayList<Object> listviews;

	private AdapterListener mAdapterListener;
	private Context context;

	private int mPosition;
	private View mConvertView;

	private int selected = -1;

	public Wyh_score_list_adapter(Context context,
			List<Map<String, Object>> list, int layoutId, String[] itemName,
			int[] itemId) {
		this.context = context;
		this.list = list;
		this.layoutId = layoutId;
		this.itemName = itemName;
		this.itemId = itemId;
		this.layoutInflater = LayoutInflater.from(context);
	}

	public Wyh_score_list_adapter(Context context,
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
		list.clear();
		Map<String, Object> mapView = new HashMap<String, Object>();
		
		mapView.put("score", "27815");
		mapView.put("score_from", "消费产生积分（客房）");
		mapView.put("duihuan_date", "2013-05-15 00:00");
		mapView.put("score_xiaofei_didian", "示例大酒店");
		list.add(mapView);
		Map<String, Object> mapView1 = new HashMap<String, Object>();
		mapView1.put("score", "27815");
		mapView1.put("score_from", "消费产生积分（客房）");
		mapView1.put("duihuan_date", "2013-05-15 00:00");
		mapView1.put("score_xiaofei_didian", "示例大酒店");
		list.add(mapView1);
		Map<String, Object> mapView2 = new HashMap<String, Object>();
		mapView2.put("score", "27815");
		mapView2.put("score_from", "消费产生积分（客房）");
		mapView2.put("duihuan_date", "2013-05-15 00:00");
		mapView2.put("score_xiaofei_didian", "示例大酒店");
		list.add(mapView2);
	}
	
	
	/**
	 * Replaces only the reference. The widget shows the new rows once it asks for views again, for
	 * example after notifyDataSetChanged.
	 */
	public void setList(List<Map<String, Object>> list){
		this.list=list;
	}
	// 适配器必须要实现的几个方法
	@Override
	public int getCount() {
		// A null list reports zero rows instead of throwing.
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
		// A null convertView means no recycled row is available, so one is inflated and its child
		// views are stored as the tag in itemId order.
		if (convertView == null) {
			convertView = layoutInflater.inflate(layoutId, null);
			listviews = new ArrayList<Object>();
			for (int i = 0; i < itemId.length; i++) {
				View v = convertView.findViewById(itemId[i]);
				listviews.add(v);
			}
			convertView.setTag(listviews);
		} else {
			// The tag is only ever set to the list built above, so this cast holds for rows this
			// adapter created.
			listviews = (ArrayList<Object>) convertView.getTag();
		}

		for (int i = 0; i < listviews.size(); i++) {
			Object view = listviews.get(i);
			// Button must be checked before TextView because Button is a TextView subclass.
			// Otherwise the Integer background case would never be reached.
			if (view instanceof Button) {
				Object item = list.get(position).get(itemName[i]);
				// Here a String label is parsed as HTML, so markup in the value is rendered rather
				// than shown literally. An Integer sets the background resource.
				if (item instanceof String) {
					((Button) view).setText(Html.fromHtml((String) list.get(position).get(
							itemName[i])));
				} else if (item instanceof Integer) {
					((Button) view)
							.setBackgroundResource((Integer) item);
				}
			} else if (view instanceof TextView) {
				String itemName_ = (String) list.get(position).get(
						itemName[i]);
				itemName_=(String) list.get(position).get(itemName[i]);
				// A null value clears the text, so a recycled row does not keep the previous row's
				// content.
				if (itemName_ != null) {
					((TextView) view).setText(Html.fromHtml(itemName_));
				} else {
					((TextView) view).setText(Html
							.fromHtml(""));
				}
			} else if (view instanceof ImageView) {
				ImageView imageView = (ImageView) view;
				Object item = list.get(position).get(itemName[i]);
				if (item instanceof Bitmap) {
					Bitmap bitmap = (Bitmap) item;
					// Drawing a recycled Bitmap throws, so it is skipped and the view keeps
					// whatever image it had.
					if (bitmap != null && !bitmap.isRecycled()) {
						((ImageView) view).setImageBitmap(bitmap);
					}
				} else if (item instanceof String) {
					Log.i("loader", "下载前------------------");
							Log.i("loader", "下载后------------------");
				}
			} else if (view instanceof LinearLayout) {
				// 设置背景资源
				Object item = list.get(position).get(itemName[i]);
				// Only an Integer is used, as a background resource id; other values leave the
				// layout unchanged.
				if (item instanceof Integer) {
					((View) view).setBackgroundResource( (Integer) item);
				}
			}
		}
		// Called after all children are filled, with the position, the row view and selected as
		// the extra parameter.
		if (mAdapterListener != null) {
			mPosition = position;
			mConvertView = convertView;
			mAdapterListener.addListener(mPosition, mConvertView, selected);
		}
		return convertView;
	}





	/**
	 * Callback for attaching per-row behaviour. params carries extra values, and in this class
	 * that is only selected.
	 */
	public interface AdapterListener {
		public void addListener(int position, View convertView,
				Object... params);
	}

}
