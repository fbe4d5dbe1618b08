/*
 * Grid adapter whose getView walks the to ids and fills each matching view from the same index of
 * from, reusing convertView when one is given.
 */
package com.garteno.wanyuehui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;
import java.util.Map;

/**
 * 酒店设施网格适配器：像SimpleAdapter一样把map中from[i]的值绑定到id为to[i]的控件上。
 * TextView显示文字，ImageView的值是图片地址，用ImageLoader加载。
 */
public class Wyh_hotel_basic_introduction_adapter extends BaseAdapter
{
	private List<Map<String, Object>> list;// 数据源
	private LayoutInflater layoutInflater;
	private int layoutId;// 布局文件id
	private String[] from;// map中的key
	private int[] to;// 布局中控件的id

	/**
	 * from must be at least as long as to, since getView reads from at every index of to.
	 */
	public Wyh_hotel_basic_introduction_adapter(Activity context, List<Map<String, Object>> data, int resource, String[] from, int[] to)
	{
		this.list = data;
		this.layoutId = resource;
		this.from = from;
		this.to = to;
		layoutInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount()
	{
		return list != null ? list.size() : 0;
	}

	@Override
	public Object getItem(int position)
	{
		return list.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View view = convertView != null ? convertView : layoutInflater.inflate(layoutId, null);
		Map<String, Object> map = list.get(position);
		for (int i = 0; i < to.length; i++)
		{
			View v = view.findViewById(to[i]);
			Object value = map.get(from[i]);
			// A missing key or null value shows as an empty string.
			String str = value == null ? "" : value.toString();
			// TextView is tested first; an id not found in the row, or a view that is neither
			// TextView nor ImageView, is skipped.
			if (v instanceof TextView)
			{
				((TextView) v).setText(str);
			} else if (v instanceof ImageView)
			{
				// Needs ImageLoader initialized beforehand, as done in MyApplication.onCreate.
				ImageLoader.getInstance().displayImage(str, (ImageView) v);
			}
		}
		return view;
	}
}
