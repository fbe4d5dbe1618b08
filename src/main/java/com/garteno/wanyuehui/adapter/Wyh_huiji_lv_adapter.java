/*
 * Binds a list of maps to rows that each show a drawable image and a name, and reuses inflated
 * rows through a ViewHolder kept in the row's tag. Each map must hold an Integer drawable resource
 * id under "huiji_item_img" and a non-null value under "huiji_item_name". The image is decoded
 * from resources on every bind and scaled to a fixed height derived from the screen height,
 * keeping its aspect ratio.
 */
package com.garteno.wanyuehui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garteno.wanyuehui.R;
import com.garteno.wanyuehui.activity.MyApplication;
import com.garteno.wanyuehui.utils.Wanyuehui_img_handler;

import java.util.List;
import java.util.Map;

public class Wyh_huiji_lv_adapter extends BaseAdapter
{
	/**
	 * The caller's list object itself is used, so later changes to it appear when the list view
	 * rebinds; it must not be null, since getCount calls size() on it directly.
	 */
	private List<Map<String, Object>> list_data			= null;
	private Context  mContext 							= null;

	/**
	 * 构造器
	 * @param c 主Activity的上下文
	 * @param _list 与适配的数据
	 */
	public Wyh_huiji_lv_adapter(Context c, List<Map<String, Object>> _list)
	{
		mContext = c;
		list_data = _list;
	}
	
	@Override
	public int getCount()
	{
		return list_data.size();
	}

	@Override
	public Object getItem(int position)
	{
		return list_data.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder = null;// 定义该对象，提高加载效率
		
		if (convertView == null)
		{
			holder = new ViewHolder();
			
			// Inflated with a null parent; the holder created above is filled once here and stored
			// in the tag, so recycled rows skip the findViewById lookups.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.wyh_huiji_lv_item, null);

			//设置商标图标视图
			holder.huiji_item_img = (ImageView) convertView.findViewById(R.id.huiji_item_img);
			//设置商标名称视图
			holder.huiji_item_name = (TextView) convertView.findViewById(R.id.huiji_item_name);

			convertView.setTag(holder);// 缓存
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();// 取出
		}

		// The image and name are bound for every row, new or recycled.
		//取出图片
		Bitmap bmp = BitmapFactory.decodeResource(mContext.getResources(),
				(Integer)(list_data.get(position).get("huiji_item_img")));
		// Integer arithmetic: with a screen height of 1280 px this gives 1280 / 10 + 30 = 158 px.
		int height = MyApplication.get_screenHeight() * 1 / 10 + 30;
		// Multiplies before dividing to keep precision; a 200×100 bitmap at height 158 gets width
		// 200 * 158 / 100 = 316, so the aspect ratio is kept.
		int width  = bmp.getWidth() * height / bmp.getHeight();
		bmp = Wanyuehui_img_handler.scaleImg(bmp, width, height);
		//赋值图片
		holder.huiji_item_img.setImageBitmap(bmp);

		//赋值名称
		holder.huiji_item_name.setText(list_data.get(position).get("huiji_item_name").toString());

		return convertView;
	}

	private static class ViewHolder
	{  
	   ImageView huiji_item_img;
	   TextView huiji_item_name;
	}
}
