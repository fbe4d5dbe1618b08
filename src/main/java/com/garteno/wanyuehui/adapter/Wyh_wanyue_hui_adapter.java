package com.garteno.wanyuehui.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Gallery adapter whose data starts as six sample rows. getView returns the supplied view, or a
 * new TextView when none is supplied.
 */
public class Wyh_wanyue_hui_adapter extends BaseAdapter {
	private Context context = null;
	private Wyh_wanyue_hui_adapter nWyh_wanyue_hui_adapter = null; //指向本对象
	private Handler handler = null; //基于线程信息传输的 handler
	private int item_size = 0; //创建的 item 的数量
	private View view = null; //视图的view
	private LayoutInflater layoutInflater = null;
	private List<Map<String, Object>> list_data;

	public Wyh_wanyue_hui_adapter(Context _context, View _view, Handler _handler) {
		context = _context;
		layoutInflater = LayoutInflater.from(context);
		view = _view;
		handler = _handler;
		nWyh_wanyue_hui_adapter = this;
		// A null argument yields six sample rows, so getCount returns 6 from the start.
		list_data = initValue_list_data(null);
	}

	class ViewHolder {
		Gallery huiji_pic_gallery; //显示的图片
		TextView huiji_name; //wyh:显示的汇集名称
	}

	@Override
	public int getCount() {
		if (list_data != null) {
			// getCount also caches the size in item_size.
			item_size = list_data.size();
			return item_size;
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		// The id equals the position.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = new ViewHolder();
		// -1 is MATCH_PARENT for both width and height. A new TextView is created when the
		// caller supplies no view to reuse.
		if (convertView == null) {
			convertView = new TextView(context);
		}
		convertView.setLayoutParams(new Gallery.LayoutParams(-1, -1));
		return convertView;
	}

	/**
	 * Only null input produces data: maps with "text_conent" set to "abc0" through "abc5".
	 * Non-null input returns an empty list.
	 */
	public List<Map<String, Object>> initValue_list_data(String[][] _ad_list) {
		List<Map<String, Object>> list_data = new ArrayList<Map<String, Object>>();
		// 如果没有数据，虚拟一些数据
		if (_ad_list == null) {
			for (int i = 0; i < 6; i++) {
				Map<String, Object> m = new HashMap<String, Object>();
				m.put("text_conent", "abc" + i);
				list_data.add(m);
			}
		}
		return list_data;
	}
}
