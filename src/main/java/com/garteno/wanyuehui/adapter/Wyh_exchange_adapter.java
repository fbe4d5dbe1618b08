/*
 * Renders exchange gift rows from a list of maps by fixed keys and fixed view ids, with no key or
 * id arrays. Each call inflates a new row, picks the gift name in the current language from the
 * space-separated name value, and shows the points. The price section is hidden when the price is
 * "0", and the logo is hidden on every row but the first.
 */
package com.garteno.wanyuehui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garteno.wanyuehui.R;
import com.garteno.wanyuehui.utils.Wanyuehui_simple_setting;

import java.util.List;
import java.util.Map;

public class Wyh_exchange_adapter extends BaseAdapter{

		private Context context;// 运行上下文
		private List<Map<String, Object>> list;// 数据源
		private LayoutInflater layoutInflater;
		private int layoutId;
		private AdapterListener mAdapterListener;
		private View mConvertView;
		private int mPosition;

		public Wyh_exchange_adapter(Context context, List<Map<String, Object>> list, int layoutId) {
			this.context = context;
			this.list = list;
			this.layoutId = layoutId;
			this.layoutInflater = LayoutInflater.from(context);
		}
		
		/**
		 * itemName and itemId are accepted but not stored; rows always bind through the fixed keys
		 * name, points and price.
		 */
		public Wyh_exchange_adapter(Context context, List<Map<String, Object>> list, int layoutId, String[] itemName, int[] itemId, AdapterListener mAdapterListener) {
			this.context = context;
			this.list = list;
			this.layoutId = layoutId;
			this.layoutInflater = LayoutInflater.from(context);
			this.mAdapterListener = mAdapterListener;
		}
		
		/**
		 * 允许在外界setList
		 * 
		 * @param list
		 *            设置Adapter的数据源
		 */
		public void setList(List<Map<String, Object>> list) {
			this.list = list;
		}


		@Override
		public int getCount() {
			return list != null ? list.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return this.list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, final ViewGroup parent) {
			// 根据layoutId加载布局文件
			View view = this.layoutInflater.inflate(layoutId, null);
			TextView wyh_exchange_gift_name_tv =(TextView)view.findViewById(R.id.wyh_exchange_gift_name_tv);
			TextView wyh_exchange_points_required_tv = (TextView)view.findViewById(R.id.wyh_exchange_points_required_tv);
			TextView wyh_exchange_jiajiandikuang_tv = (TextView)view.findViewById(R.id.wyh_exchange_jiajiandikuang_tv);
			ImageView wyh_exchange_logo_iv = (ImageView)view.findViewById(R.id.logo);
			LinearLayout wyh_exchange_money_tv=(LinearLayout)view.findViewById(R.id.wyh_exchange_money_tv);
			// INVISIBLE keeps the logo's space, so rows after the first stay aligned with the
			// first.
			if (position!=0){
				wyh_exchange_logo_iv.setVisibility(View.INVISIBLE);
			}

			TextView descTv=(TextView)view.findViewById(R.id.desc_tv);
			// name carries both languages separated by spaces: token 0 for "zh", token 1
			// otherwise. For example, "X Y Z" shows "X" or "Y". A name with no space shows whole
			// for non-"zh", and a null name throws.
			String nameStr = (String) list.get(position).get("name");
			String[] nameStrs = nameStr.split(" ");
			// A new settings object is built for every row to read the current language.
			if("zh".equals(new Wanyuehui_simple_setting(context).wd_get_lang_sel())){
				wyh_exchange_gift_name_tv.setText(nameStrs[0]);
			}else{
				wyh_exchange_gift_name_tv.setText(nameStrs.length > 1 ? nameStrs[1] : nameStrs[0]);
			}


			// Concatenating with "" accepts a number or a string; a missing key shows the text
			// "null".
			wyh_exchange_points_required_tv.setText(list.get(position).get("points")+"");

			String priceStr = list.get(position).get("price")+"";
			// The check is on the string form, so Integer 0 gives "0" and hides the money layout,
			// while a Double 0.0 gives "0.0" and is shown.
			if("0".equals(priceStr)){
				wyh_exchange_money_tv.setVisibility(View.GONE);
			}else{
				// The price is shown after a fixed prefix character; when the price is "0" this
				// text is left as inflated, inside the hidden layout.
				wyh_exchange_jiajiandikuang_tv.setText("\uffe5"+list.get(position).get("price"));
			}
			return view;
		}

		public interface AdapterListener {
			/**
			 * 为该项设置点击监听事件
			 * 
			 * @param position
			 *            List中的项索引
			 * @param convertView
			 *            返回特定项的试图
			 * @param args
			 *            选中的项索引
			 */
			void addListener(final int position, final View convertView,
							 Object... args);
		}

}
