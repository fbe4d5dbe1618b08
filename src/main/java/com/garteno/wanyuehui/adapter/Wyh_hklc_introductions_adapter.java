/*
 * Shows a fixed four-row table in a list view. Both constructors empty the supplied list and
 * refill it with a header row of string resources and three rows of paired numbers, keyed text1 to
 * text3. getView reuses recycled rows through the view tag, then writes each map value into the
 * view named by the id array at the same index as its key. The action taken depends on the
 * widget's type. An optional AdapterListener is called with each finished row.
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

import com.garteno.wanyuehui.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Wyh_hklc_introductions_adapter extends BaseAdapter // 里程卡
{
	private List<Map<String, Object>> list; // 数据源
	private LayoutInflater layoutInflater;// 布局装载器对象
	private int layoutId;// 布局文件id
	private String[] itemName; // 用于保存显示的条目所有文本元素的名称
	private int[] itemId;// 保存布局中所有控件的Id
	private ArrayList<Object> listviews;// 保存控件的集合
	private Context context;//上下文

	/**
	 * Overwritten on every getView call that has a listener, so this and mConvertView describe the
	 * row built last.
	 */
	private int mPosition; // 获取点击的item的position
	private View mConvertView; // 获取点击的item
	private boolean isLv=true;
	private AdapterListener mAdapterListener; // adapter的监听器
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
	public Wyh_hklc_introductions_adapter(Context context,
			List<Map<String, Object>> data, int resource, String[] from,
			int[] to) {
		this.context = context;// 设置上下文
		// The caller's list object is cleared and refilled by addVirtualData, so it must be
		// non-null and modifiable, and any entries it held are lost.
		this.list = data;// 设置数据源
		this.layoutId = resource;// 设置布局文件id
		this.itemName = from;// 设置文本id
		this.itemId = to;// 设置显示控件的id
		layoutInflater = LayoutInflater.from(context);// 创建布局装载器对象
		// Must run after context is assigned, since it reads string resources through it.
		addVirtualData();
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
	public Wyh_hklc_introductions_adapter(Context context,
			List<Map<String, Object>> data, int resource, String[] from,
			int[] to, AdapterListener adapterListener) {
		this.context = context;// 设置上下文
		this.list = data;// 设置数据源
		this.layoutId = resource;// 设置布局文件id
		this.itemName = from;// 设置文本id
		this.itemId = to;// 设置显示控件的id
		layoutInflater = LayoutInflater.from(context);// 创建布局装载器对象
		this.mAdapterListener = adapterListener;
		// Called last so context is already set; placed above the context assignment it would
		// throw NullPointerException.
		addVirtualData();
	}

	/**
	 * 用固定的兑换表内容替换数据源
	 */
	private void addVirtualData() {
			// Clearing the shared list means the caller sees the same four rows through its own
			// reference.
			list.clear();
			Map<String, Object> map1 = new HashMap<String, Object>();
			// The first map is a header row whose three cells all come from string resources.
			map1.put("text1",context.getResources().getString(R.string.duihuan_licheng));
			map1.put("text2",context.getResources().getString(R.string.need_score2));
			map1.put("text3",context.getResources().getString(R.string.shiyong_hkgs));
			list.add(map1);
			Map<String, Object> map2 = new HashMap<String, Object>();
			// Each data row pairs a text1 value with a text2 value, e.g. 300 with 1200, stored as
			// plain strings that getView passes through Html.fromHtml.
			map2.put("text1","300");
			map2.put("text2","1200");
			map2.put("text3",context.getResources().getString(R.string.hks));
			list.add(map2);
			Map<String, Object> map3 = new HashMap<String, Object>();
			map3.put("text1","500");
			map3.put("text2","2000");
			map3.put("text3",context.getResources().getString(R.string.hks));
			list.add(map3);
			Map<String, Object> map4 = new HashMap<String, Object>();
			map4.put("text1","1000");
			map4.put("text2","4000");
			map4.put("text3",context.getResources().getString(R.string.hks));
			list.add(map4);
	}

	/**
	 * 更新数据源
	 */
	public void setList(List<Map<String, Object>> data) {
		// Replaces the fixed rows without calling addVirtualData, so whatever is passed is shown
		// as is; call notifyDataSetChanged afterwards.
		this.list = data;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows.
		return list != null ? list.size() : 0;// 获取Map的数量
	}

	@Override
	public Object getItem(int position) {
		// No null guard here; position must be within the list.
		return list.get(position);// 返回此索引集合
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(final int position, View contentView, ViewGroup parent) {
		View view = contentView;
		// Only a fresh row is inflated and tagged, so findViewById runs once per row view rather
		// than on every bind.
		if (view == null) {
			view = layoutInflater.inflate(layoutId, null);// 装载布局文件
			// 创建一个控件集合类来保存显示数据的控件
			listviews = new ArrayList<Object>();// 保存显示数据的控件
			/*
			 * 保存控件到listviews里面
			 */
			for (int i = 0; i < itemId.length; i++) {
				View view4 = view.findViewById(itemId[i]);
				listviews.add(view4);
			}
			/*
			 * 将listviews控件集合保存到view
			 */
			view.setTag(listviews);// 将控件集合保存到view里面
		} else {
			// Assumes contentView was built by this adapter; a view tagged with another type fails
			// this cast.
			listviews = (ArrayList<Object>) view.getTag();
		}
		
		/*
		 * 在这里设置数据到视图
		 */
		for (int i = 0; i < listviews.size(); i++) { // 从map里面依次取数据设置到view中
			/*
			 * 获取每一个小的view对象
			 */
			Object obj = listviews.get(i);
			// Button must be tested before TextView because it is a TextView subclass.
			if (obj instanceof Button) {
				/*
				 * Button控件
				 */
				// 为Button控件赋值
				Object str = list.get(position).get(itemName[i]); // 根据map的标识依次获取不同的值
				// Unlike the sibling adapters, button text here is parsed as HTML.
				if (str instanceof String) {
					// 设置文字
					((Button) obj)
							.setText(Html.fromHtml((String) list.get(position).get(
									itemName[i])));// 改变控件的值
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
				// The value must be a String or absent. Because rows are reused, the null branch
				// clears text left over from the row's previous position.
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
					// A recycled bitmap is skipped. Because rows are reused, the view keeps its
					// earlier image whenever no usable bitmap is given.
					if (btm != null && !btm.isRecycled()) {
						((ImageView) obj).setImageBitmap((Bitmap) str);
					}
				} else if (str instanceof String) {
					// 图片地址在此不做处理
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
		
		// Called after binding on both fresh and reused rows, so a listener may be handed the same
		// view for different positions.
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
