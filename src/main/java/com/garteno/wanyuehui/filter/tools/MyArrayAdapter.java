/*
 * getView shows each item's toString in a TextView row, and ContainsFilter replaces mObjects with
 * the matching subset of mOriginalValues. Filtering always starts from the original list, so each
 * new query searches all items rather than the previous result.
 */
package com.garteno.wanyuehui.filter.tools;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * 可过滤的列表适配器：与ArrayAdapter相似，但过滤时只要文字中包含输入内容（不分大小写）就保留，
 * 便于按中文名或拼音的任意部分搜索。输入为空时显示全部。
 */
public class MyArrayAdapter<T> extends BaseAdapter implements Filterable
{
	private final List<T> mOriginalValues;// 全部数据
	private List<T> mObjects;// 当前显示的数据
	private int mResource;// 行布局，根为TextView
	private LayoutInflater mInflater;
	private Filter mFilter;

	public MyArrayAdapter(Context context, int textViewResourceId, T[] objects)
	{
		mInflater = LayoutInflater.from(context);
		mResource = textViewResourceId;
		// A fixed-size list backed by the given array, so later writes to the array show through.
		mOriginalValues = Arrays.asList(objects);
		mObjects = mOriginalValues;
	}

	@Override
	public int getCount()
	{
		return mObjects.size();
	}

	@Override
	public T getItem(int position)
	{
		return mObjects.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// The row layout's root must be a TextView for this cast to succeed.
		TextView tv = (TextView) (convertView != null ? convertView : mInflater.inflate(mResource, parent, false));
		T item = getItem(position);
		tv.setText(item == null ? "" : item.toString());
		return tv;
	}

	@Override
	public Filter getFilter()
	{
		if (mFilter == null)
		{
			mFilter = new ContainsFilter();
		}
		return mFilter;
	}

	private class ContainsFilter extends Filter
	{
		@Override
		protected FilterResults performFiltering(CharSequence constraint)
		{
			FilterResults results = new FilterResults();
			List<T> values;
			if (constraint == null || constraint.length() == 0)
			{
				values = mOriginalValues;
			} else
			{
				// Both sides are lowercased with the default locale, so "bei" matches "Beijing"
				// and "BEIHAI".
				String key = constraint.toString().toLowerCase(Locale.getDefault());
				values = new ArrayList<T>();
				for (T value : mOriginalValues)
				{
					// Null items are dropped once a query is given, though they show as empty rows
					// when unfiltered.
					if (value != null && value.toString().toLowerCase(Locale.getDefault()).contains(key))
					{
						values.add(value);
					}
				}
			}
			results.values = values;
			results.count = values.size();
			return results;
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void publishResults(CharSequence constraint, FilterResults results)
		{
			// Runs on the UI thread after performFiltering's background pass, so mObjects only
			// changes there.
			mObjects = (List<T>) results.values;
			notifyDataSetChanged();
		}
	}
}
