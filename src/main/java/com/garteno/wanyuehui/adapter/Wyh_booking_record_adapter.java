/*
 * Binds a list of string-keyed maps to list rows, filling the view with id itemId[i] from the map
 * value under itemName[i], and recycles rows. The first time a row view is created, its child
 * views are looked up once and stored in the view's tag; later calls with that convertView reuse
 * the stored list. Buttons and TextViews get HTML text, LinearLayouts get a background id, and
 * ImageViews get only an in-memory Bitmap; a String for an image is just logged. An optional
 * AdapterListener is called after each row is bound.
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

public class Wyh_booking_record_adapter extends BaseAdapter {
           private Context context;// 运行上下文
           private List<Map<String, Object>> list; // 信息集合
           private int layoutId; // 界面布局id
           private String[] itemName; // 动态数组中的属性名称
           private int[] itemId; // 布局中的控件id
           private LayoutInflater layoutInflater;
           private ArrayList<Object> listviews;
           private int mPosition;
           private View mConvertView;
           private boolean isLv = true;
           private int selected = -1;

           private AdapterListener mAdapterListener;


           public interface AdapterListener {
               public void addListener(int position, View convertView, Object... args);
           }

           public Wyh_booking_record_adapter(Context context, List<Map<String, Object>> data,
                                     int resource, String[] from, int[] to) {
               this.context = context;
               list = data;
               layoutId = resource;
               itemName = from;
               itemId = to;
               layoutInflater = LayoutInflater.from(context);
           }

           public Wyh_booking_record_adapter(Context context, List<Map<String, Object>> data,
                              int resource, String[] from, int[] to, AdapterListener adapterListener) {
                   this.context = context;
                   list = data;
                   layoutId = resource;
                   itemName = from;
                   itemId = to;
                   layoutInflater = LayoutInflater.from(context);
                   this.mAdapterListener = adapterListener;

               }
               /**
                * Empties the list and adds one fixed booking entry keyed order_id, hotel_name,
                * in_date, out_date and order_state. Because list is the caller's object, the
                * caller's list changes too, and a null list throws.
                */
               private void addVirtualData() {
           		list.clear();

           		Map<String, Object> map = new HashMap<String, Object>();
           		map.put("order_id", "130777");
           		map.put("hotel_name", "长沙万达文华酒店");
           		map.put("in_date", "2013-05-23");
           		map.put("out_date", "2013-05-24");
           		map.put("order_state", "RESERVED");

           		list.add(map);
           }

           public void setList(List<Map<String, Object>> data) {
               list = data;
           }

           @Override
           public int getCount() {
               // A null list counts as empty.
               return list != null ? list.size() : 0;
           }

           @Override
           public Object getItem(int position) {
               return list.get(position);
           }

           @Override
           public long getItemId(int position) {
               // Every row reports id 0.
               return 0;
           }

           @Override
           public View getView(final int position, View convertView, final ViewGroup parent) {
               // For a new row, the views are found once and kept in the tag so recycled rows skip
               // findViewById.
               if (convertView == null) {
                   convertView = layoutInflater.inflate(layoutId, null);
                   listviews = new ArrayList<Object>();
                   for (int i = 0; i < itemId.length; i++) {
                       View v = convertView.findViewById(itemId[i]);
                       listviews.add(v);
                   }
                   convertView.setTag(listviews);
               } else {
                   // The unchecked cast relies on every convertView having come from this adapter
                   // with its tag set above.
                   listviews = (ArrayList<Object>) convertView.getTag();
               }
               for (int i = 0; i < listviews.size(); i++) {
                   Object o = listviews.get(i);
                   if (o instanceof Button) {
                       Object o2 = list.get(position).get(itemName[i]);
                       // Button text is passed through Html.fromHtml, so markup in the value is
                       // rendered.
                       if (o2 instanceof String) {
                           ((Button) o).setText(Html.fromHtml((String) list.get(position).get(
                                   itemName[i])));
                       } else if (o2 instanceof Integer) {
                           ((Button) o).setBackgroundResource((Integer) o2);
                       }
                   } else if (o instanceof TextView) {
                       String s1 = (String) list.get(position).get(itemName[i]);

                       String itemName_ = (String) list.get(position).get(
                               itemName[i]);
                       // A null value clears the text.
                       if(itemName_!=null){
                           ((TextView) o).setText(Html.fromHtml(itemName_));
                       }else
                           ((TextView) o).setText(Html.fromHtml(""));

                   } else if (o instanceof ImageView) {
                       final ImageView imageVeiw = (ImageView) o;
                       Object o2 = list.get(position).get(itemName[i]);
                       // Clearing first stops a recycled row from showing the previous row's image
                       // when the new value is missing, is not a Bitmap, or has been recycled.
                       imageVeiw.setImageDrawable(null);
                       if (o2 instanceof Bitmap) {
                           Bitmap b = (Bitmap) o2;
                           // A recycled Bitmap is skipped, leaving the view empty.
                           if (b != null && !b.isRecycled())
                               imageVeiw.setImageBitmap(b);
                       } else if (o2 instanceof String) {
                           // A String value only produces two log lines, and the image stays
                           // empty.
                           Log.i("loader", "下载前------------------");
                           Log.i("loader", "下载后------------------");
                       }
                   }else if (o instanceof LinearLayout) {

                       Object o2 = list.get(position).get(itemName[i]);

                       if (o2 instanceof Integer) {
                           ((LinearLayout) o).setBackgroundResource(
                                   (Integer)o2);
                       }
                   }
               }
               // Called after binding with the possibly recycled row view; args[0] is selected,
               // which stays -1 here.
               if (mAdapterListener != null) {
                   this.mPosition = position;
                   this.mConvertView = convertView;
                   mAdapterListener.addListener(mPosition, mConvertView, selected);
               }
               return convertView;
           }
       }
