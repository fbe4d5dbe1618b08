/*
 * Binds maps to list rows the same way as the facility list adapter, loading String values for
 * ImageViews through Universal Image Loader. The decode size is computed from
 * Wanyuehui_home_page.sw. On completion the bitmap is set directly on the view and stretched with
 * FIT_XY to the view's bounds, rather than resizing the view. Every getView call inflates a new
 * row, binds each view named by the id array using the key at the same index, and passes the row
 * to an optional AdapterListener.
 */
package com.garteno.wanyuehui.adapter;

import android.app.Activity;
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

import com.garteno.wanyuehui.activity.Wanyuehui_home_page;
import com.garteno.wanyuehui.utils.Utility;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.ImageSize;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Wyh_hotel_inquiry_adapter extends BaseAdapter
{
	private List<Map<String, Object>> list; // 数据源
	private LayoutInflater layoutInflater;// 布局装载器对象
	private int layoutId;// 布局文件id
	private String[] itemName; // 用于保存显示的条目所有文本元素的名称
	private int[] itemId;// 保存布局中所有控件的Id
	private ArrayList<Object> listviews;// 保存控件的集合
	private Activity context;//上下文

	private int mPosition; // 获取点击的item的position
	private View mConvertView; // 获取点击的item
	private AdapterListener mAdapterListener; // adapter的监听器
	private int selected = -1;
	/**
	 * Unlike the private fields above these are package-visible; both are fixed at construction
	 * and used as the decode size.
	 */
	int x ;
	int y ;
	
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
	public Wyh_hotel_inquiry_adapter(Activity context,
			List<Map<String, Object>> data, int resource, String[] from,
			int[] to) {
		this.context = context;// 设置上下文
		this.list = data;// 设置数据源
		this.layoutId = resource;// 设置布局文件id
		this.itemName = from;// 设置文本id
		this.itemId = to;// 设置显示控件的id
		layoutInflater = LayoutInflater.from(context);// 创建布局装载器对象
		// 图片加载尺寸：屏幕宽度减去两侧边距，宽高比 640:420
		x=Wanyuehui_home_page.sw-Utility.dp2px(context, 12)*2-Utility.dp2px(context, 2);
		// With sw 720 and dp2px returning 24 and 4, x = 720 - 48 - 4 = 668 and y = 668 * 420 / 640
		// = 438 after truncation.
		y=x*420/640;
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
	public Wyh_hotel_inquiry_adapter(Activity context,
			List<Map<String, Object>> data, int resource, String[] from,
			int[] to, AdapterListener adapterListener) {
		// x and y are computed here the same way as in the other constructor.
		x=Wanyuehui_home_page.sw-Utility.dp2px(context, 12)*2-Utility.dp2px(context, 2);
		// Uses the context parameter, not the field, so it works before this.context is assigned.
		y=x*420/640;
		this.context = context;// 设置上下文
		this.list = data;// 设置数据源
		this.layoutId = resource;// 设置布局文件id
		this.itemName = from;// 设置文本id
		this.itemId = to;// 设置显示控件的id
		layoutInflater = LayoutInflater.from(context);// 创建布局装载器对象
		this.mAdapterListener = adapterListener;
	}

	/**
	 * 添加一些假数据，用于测试
	 */
	private void addVirtualData() {
		// Appends three maps holding only hotel_name; the list must be non-null and modifiable.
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
		// Only swaps the reference; call notifyDataSetChanged afterwards.
		this.list = data;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows.
		return list != null ? list.size() : 0;// 获取Map的数量
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);// 返回此索引集合
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	/**
	 * Inflates a new row on every call and ignores contentView, so each image callback updates a
	 * view owned by this row alone.
	 */
	@Override
	public View getView(final int position, View contentView, ViewGroup parent) {
		/*
		 * 设置布局资源
		 */
		View view2 = layoutInflater.inflate(layoutId, null);// 装载布局文件
		// 创建一个控件集合类来保存显示数据的控件
		listviews = new ArrayList<Object>();// 保存显示数据的控件
		/*
		 * 保存控件到listviews里面
		 */
		for (int i = 0; i < itemId.length; i++) {
			// A missing id gives null, which no branch below matches.
			View view1 = view2.findViewById(itemId[i]);
			listviews.add(view1);
		}
		/*
		 * 将listviews控件集合保存到view
		 */
		view2.setTag(listviews);// 将控件集合保存到view里面

		/*
		 * 在这里设置数据到视图
		 */
		for (int i = 0; i < listviews.size(); i++) { // 从map里面依次取数据设置到view中
			/*
			 * 获取每一个小的view对象
			 */
			Object obj = listviews.get(i);
			// Button precedes TextView because it is a TextView subclass.
			if (obj instanceof Button) {
				/*
				 * Button控件
				 */
				// 为Button控件赋值
				Object str = list.get(position).get(itemName[i]); // 根据map的标识依次获取不同的值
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
				// The value must be a String or absent; null shows as empty text, other types
				// throw ClassCastException.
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
					// Final so the asynchronous callbacks can reach this row's view.
					final ImageView iv=(ImageView) obj;
					// The loader decodes toward x by y and hands the bitmap to this listener, not
					// to a view.
					ImageLoader.getInstance().loadImage((String) str, new ImageSize(x, y), new ImageLoadingListener()
					{
						
						@Override
						public void onLoadingStarted(String imageUri, View view)
						{
							Utility.startAnim(iv);
						}
						
						@Override
						public void onLoadingFailed(String imageUri, View view, FailReason failReason)
						{
							// Only failure calls stopAnim here; completion clears the animation
							// itself.
							Utility.stopAnim(iv);
						}
						
						@Override
						public void onLoadingComplete(String imageUri, View view, Bitmap bitmap)
						{
							// Any exception from these three calls is caught and ignored, so the
							// callback never throws.
							try
							{
								// FIT_XY stretches the bitmap to the view's bounds, so an image
								// with a different aspect ratio is distorted.
								iv.setScaleType(ImageView.ScaleType.FIT_XY);
								// Removes any animation set on iv before the bitmap is shown.
								iv.clearAnimation();
								iv.setImageBitmap(bitmap);
							}
							catch (Exception e)
							{
							}
						}
						
						// Cancellation changes nothing, so the view keeps whatever state
						// onLoadingStarted left.
						@Override
						public void onLoadingCancelled(String imageUri, View view)
						{
						}
					});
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

		// Called with the freshly inflated row; selected stays -1 since this class never assigns
		// it.
		if (mAdapterListener != null) {
			mPosition = position;
			mConvertView = view2;
			mAdapterListener.addListener(mPosition, mConvertView, selected);
		}
		return view2;
	}

	/**
	 * Adapter的监听器
	 */
	public interface AdapterListener {
		// リスナ
		void addListener(int mPosition, View mConvertView, Object... params);
	}
}
