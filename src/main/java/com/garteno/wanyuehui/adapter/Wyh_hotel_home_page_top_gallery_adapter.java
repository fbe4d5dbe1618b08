/*
 * Shows four fixed icons in a Gallery and swaps the selected one to its highlighted image.
 * init_bottom_gallery attaches this adapter and a selection listener that stores the position in
 * selected and calls notifyDataSetChanged, so getView redraws every icon.
 */
package com.garteno.wanyuehui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.garteno.wanyuehui.R;

/**
 * 酒店主页顶部菜单画廊：查找酒店、集团优惠、品牌故事、会议宴会四个图标，选中项显示选中图（_1），其余显示普通图（_2）
 */
public class Wyh_hotel_home_page_top_gallery_adapter extends BaseAdapter
{
	/**
	 * IMGS and IMGS_FOCUS are parallel arrays indexed by position and must stay the same length;
	 * getCount uses IMGS.
	 */
	private static final int[] IMGS = { R.drawable.chazhaojiudian_2, R.drawable.jituyouhui_2,
			R.drawable.pinpaigushi_2, R.drawable.huiyiyanhui_2 };
	private static final int[] IMGS_FOCUS = { R.drawable.chazhaojiudian_1, R.drawable.jituyouhui_1,
			R.drawable.pinpaigushi_1, R.drawable.huiyiyanhui_1 };

	private Context mContext = null;
	private int selected = 0;// 选中项

	public Wyh_hotel_home_page_top_gallery_adapter(Context c)
	{
		mContext = c;
	}

	@Override
	public int getCount()
	{
		return IMGS.length;
	}

	@Override
	public Object getItem(int position)
	{
		return position;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// Only a convertView that is an ImageView is reused.
		ImageView iv = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(mContext);
		iv.setImageResource(position == selected ? IMGS_FOCUS[position] : IMGS[position]);
		return iv;
	}

	public void init_bottom_gallery(Gallery gallery)
	{
		gallery.setAdapter(this);
		// Starts on the first icon, matching the initial value of selected.
		gallery.setSelection(0);
		gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
			{
				selected = position;
				notifyDataSetChanged();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent)
			{
			}
		});
	}
}
