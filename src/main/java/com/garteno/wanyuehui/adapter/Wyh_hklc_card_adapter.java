/*
 * Binds a list of key-value maps to list rows. Each row is inflated fresh from one layout, and the
 * views named by the id array are looked up in order. Each view then gets the value stored under
 * the key at the same index in the name array, handled according to the widget's type. When the
 * language setting is not "zh", three fixed labels switch to English. After a row is filled, an
 * optional AdapterListener receives its position and view so the caller can attach its own
 * handlers.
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

import com.garteno.wanyuehui.R;
import com.garteno.wanyuehui.utils.Wanyuehui_simple_setting;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The from and to arrays are paired by index. Any entry of to that resolves to a Button, TextView,
 * ImageView or LinearLayout needs a key at the same index in from.
 */
public class Wyh_hklc_card_adapter extends BaseAdapter // 里程卡
{
	private List<Map<String, Object>> list; // 数据源
	private LayoutInflater layoutInflater;// 布局装载器对象
	private int layoutId;// 布局文件id
	private String[] itemName; // 用于保存显示的条目所有文本元素的名称
	private int[] itemId;// 保存布局中所有控件的Id
	private ArrayList<Object> listviews;// 保存控件的集合
	private Context context;//上下文

	/**
	 * Read on every getView call to choose between the layout's own labels and the English ones.
	 */
	private Wanyuehui_simple_setting setting;
	/**
	 * Overwritten on each getView call that has a listener, so this and mConvertView hold the most
	 * recently built row.
	 */
	private int mPosition; // 获取点击的item的position
	private View mConvertView; // 获取点击的item
	private AdapterListener mAdapterListener; // adapter的监听器
	/**
	 * Passed to the listener as its extra argument; nothing in this class assigns it, so listeners
	 * always receive -1.
	 */
	private int selected = -1;

	/**
	 * 创建一个SimpleAdapter适配器
	 * 
	 * @param context
	 *            当前上下文
	 * @param data
	 *            数据源，一个list集合里面有多个map键值对
	 * @param resource
	 *            itemRes的Id
	 * @param from
	 *            保存map键值对中标识每个值的key值名
	 * @param to
	 *            显示数据的控件集合,用于跟from标示的值设置显示样式
	 */
	public Wyh_hklc_card_adapter(Context context,
			List<Map<String, Object>> data, int resource, String[] from,
			int[] to) {
		this.context = context;// 设置上下文
		// The list is kept by reference, not copied, so changes the caller makes to it are what
		// getCount and getView read.
		this.list = data;// 设置数据源
		this.layoutId = resource;// 设置布局文件id
		this.itemName = from;// 设置文本id
		this.itemId = to;// 设置显示控件的id
		layoutInflater = LayoutInflater.from(context);// 创建布局装载器对象
		setting = new Wanyuehui_simple_setting(context);
	}

	/**
	 * 创建一个SimpleAdapter适配器
	 * 
	 * @param context
	 *            当前上下文
	 * @param data
	 *            数据源，一个list集合里面有多个map键值对
	 * @param resource
	 *            itemRes的Id
	 * @param from
	 *            保存map键值对中标识每个值的key值名
	 * @param to
	 *            显示数据的控件集合,用于跟from标示的值设置显示样式
	 * @param adapterListener
	 *            此Adapter的监听器
	 */
	public Wyh_hklc_card_adapter(Context context,
			List<Map<String, Object>> data, int resource, String[] from,
			int[] to, AdapterListener adapterListener) {
		this.context = context;// 设置上下文
		this.list = data;// 设置数据源
		this.layoutId = resource;// 设置布局文件id
		this.itemName = from;// 设置文本id
		this.itemId = to;// 设置显示控件的id
		layoutInflater = LayoutInflater.from(context);// 创建布局装载器对象
		setting = new Wanyuehui_simple_setting(context);
		// Without a listener, as with the other constructor, rows are returned with no callback.
		this.mAdapterListener = adapterListener;
	}

	/**
	 * 添加一些假数据，用于测试
	 */
	private void addVirtualData() {
		// Appends three maps that carry only a hotel_name key; the list must be non-null and
		// modifiable.
		Map<String, Object> map1 = new HashMap<String, Object>();
		map1.put("hotel_name", "示例宾馆甲");
		list.add(map1);
		Map<String, Object> map2 = new HashMap<String, Object>();
		map2.put("hotel_name", "示例宾馆乙");
		list.add(map2);
		Map<String, Object> map3 = new HashMap<String, Object>();
		map3.put("hotel_name", "示例宾馆丙");
		list.add(map3);
	}

	/**
	 * 更新数据源
	 */
	public void setList(List<Map<String, Object>> data) {
		// Only swaps the reference; call notifyDataSetChanged afterwards so the list view reads
		// getCount and getView again.
		this.list = data;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so the view shows nothing instead of failing.
		return list != null ? list.size() : 0;// 获取Map的数量
	}

	@Override
	public Object getItem(int position) {
		// Unlike getCount this has no null guard; position must be within the list.
		return list.get(position);// 返回此索引集合
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(final int position, View contentView, ViewGroup parent) {
		// A new row is inflated on every call and contentView is ignored, so no reused row carries
		// old content, at the cost of inflating each time.
		View view = layoutInflater.inflate(layoutId, null);
		// 创建一个控件集合类来保存显示数据的控件
		listviews = new ArrayList<Object>();// 保存显示数据的控件
		/*
		 * 保存控件到listviews里面
		 */
		for (int i = 0; i < itemId.length; i++) {
			// A missing id gives null, which matches no instanceof branch below and leaves that
			// slot unbound.
			View view4 = view.findViewById(itemId[i]);
			listviews.add(view4);
		}
		/*
		 * 将listviews控件集合保存到view
		 */
		view.setTag(listviews);// 将控件集合保存到view里面
		// Any value other than "zh", including null, selects English; fromHtml turns each br into
		// a line break.
		if (!"zh".equals(setting.wd_get_lang_sel())) {
			// If tv1, tv2 or tv3 also appear in the id array, the binding loop below runs later
			// and overwrites these labels.
			TextView tv1 = (TextView) view.findViewById(R.id.tv1);
			TextView tv2 = (TextView) view.findViewById(R.id.tv2);
			TextView tv3 = (TextView) view.findViewById(R.id.tv3);
			
			tv1.setText(Html.fromHtml("Airlines<br>Available"));
			tv2.setText(Html.fromHtml("Airline<br>Membership"));
			tv3.setText(Html.fromHtml("Create<br>Data"));
		}
		/*
		 * 在这里设置数据到视图
		 */
		for (int i = 0; i < listviews.size(); i++) { // 从map里面依次取数据设置到view中
			/*
			 * 获取每一个小的view对象
			 */
			Object obj = listviews.get(i);
			// Button is tested before TextView because Button is a TextView subclass; in the other
			// order, buttons would take the TextView branch.
			if (obj instanceof Button) {
				/*
				 * Button控件
				 */
				// 为Button控件赋值
				Object str = list.get(position).get(itemName[i]); // 根据map的标识依次获取不同的值
				// A String becomes the button text without HTML parsing, an Integer is used as a
				// drawable resource id, and any other value leaves the button unchanged.
				if (str instanceof String) {
					// 设置文字
					((Button) obj)
							.setText((String) list.get(position).get(
									itemName[i]));// 改变控件的值
				} else if (str instanceof Integer) {
					// 设置背景资源
					((Button) obj).setBackgroundResource((Integer) str);// 设置当前自定义控件的显示样式
				}
			} else if (obj instanceof TextView) { // 获取到view里面的控件对象
				/*
				 * TextView控件
				 */
				// 为TextView控件赋值
				Object str1 = list.get(position).get(itemName[i]);// 根据map的标识依次获取不同的值
				// The value must be a String or absent: null shows as empty text, while any other
				// type throws ClassCastException at this cast.
				String itemName_ = (String) list.get(position)
						.get(itemName[i]);
				if (itemName_ != null) {
					((TextView) obj)
							.setText(Html.fromHtml((String) list
									.get(position).get(itemName[i])));// 改变控件的值
				} else {
					((TextView) obj).setText(Html.fromHtml(""));// 改变控件的值
				}
			} else if (obj instanceof ImageView) {
				/*
				 * ImageView控件
				 */
				Object str = list.get(position).get(itemName[i]);// 根据map的标识依次获取不同的值
				/*
				 * 为ImageView控件赋值
				 */
				if (str instanceof Bitmap) {
					Bitmap btm = (Bitmap) str;
					// A recycled bitmap is skipped because drawing it would fail.
					if (btm != null && !btm.isRecycled()) {
						((ImageView) obj).setImageBitmap((Bitmap) str);
					}
				} else if (str instanceof String) {
					// A String value only writes these two log lines; nothing is loaded into the
					// view.
					Log.i("loader", "下载前------------------");
					Log.i("loader", "下载后------------------");
				}
			} else if (obj instanceof LinearLayout) { // 获取到view里面的控件对象
				/*
				 * LinearLayout控件
				 */
				// 为LinearLayout控件赋值
				Object str2 = list.get(position).get(itemName[i]);// 根据map的标识依次获取不同的值
				/*
				 * 为LinearLayout控件设置背景资源的值
				 */
				if (str2 instanceof Integer) {
					((LinearLayout) obj).setBackgroundResource((Integer) str2);// 设置当前自定义控件的显示样式
				}
			}
		}

		// The listener runs after every view is filled, so it sees the bound row; selected arrives
		// as the single varargs parameter.
		if (mAdapterListener != null) {
			mPosition = position;
			mConvertView = view;
			mAdapterListener.addListener(mPosition, mConvertView, selected);
		}
		return view;
	}

	/**
	 * Adapter的监听器
	 */
	public interface AdapterListener {
		// リスナ
		void addListener(int mPosition, View mConvertView, Object... params);
	}
}
