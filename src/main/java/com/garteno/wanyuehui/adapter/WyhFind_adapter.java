/*
 * Binds a list of string-keyed maps to list rows, one row per map. Each getView inflates a fresh
 * row, collects the child views whose ids are in itemId, and fills view i from the map value under
 * itemName[i], choosing how by widget type. A Button gets text or a background, a TextView gets
 * HTML text, an ImageView gets a URL fetched through ImageLoader or a drawable id, and a
 * LinearLayout gets a background id. After binding, an optional AdapterListener is called with the
 * row so the caller can attach its own handlers.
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

import com.garteno.wanyuehui.utils.Utility;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WyhFind_adapter extends BaseAdapter {
           private Context context;// 运行上下文
           private List<Map<String, Object>> list; // 信息集合
           private int layoutId; // 界面布局id
           /**
            * itemName and itemId are parallel: the value under itemName[i] fills the view with id
            * itemId[i], so itemName needs at least as many entries as itemId.
            */
           private String[] itemName; // 动态数组中的属性名称
           private int[] itemId; // 布局中的控件id
           private LayoutInflater layoutInflater;
           /**
            * Rebuilt on every getView call and holds the current row's views in itemId order; an
            * id missing from the layout adds null, which matches no branch and is skipped.
            */
           private ArrayList<Object> listviews;
           private int mPosition;
           private View mConvertView;
           /**
            * Passed to the listener as its only extra argument; nothing in this class changes it
            * from -1.
            */
           private int selected = -1;

           /**
            * Updated as a side effect of getCount: it stays 0 until the first call and keeps its
            * last size if the list later becomes null.
            */
           public int item_size = 0;

           private AdapterListener mAdapterListener;


           /**
            * Invoked once per getView, after the row is bound, with that row's position and view.
            */
           public interface AdapterListener {
               public void addListener(int position, View convertView, Object... args);
           }

           class ViewHolder {
               private ImageView pic;
               private TextView Detail1_text;
           }

           public WyhFind_adapter(Context context, List<Map<String, Object>> data,
                                     int resource, String[] from, int[] to) {
               this.context = context;
               // The list is kept by reference, so later changes to the caller's list show up on
               // the next refresh.
               list = data;
               layoutId = resource;
               itemName = from;
               itemId = to;
               layoutInflater = LayoutInflater.from(context);
           }

    public WyhFind_adapter(Context context, List<Map<String, Object>> data,
                              int resource, String[] from, int[] to, AdapterListener adapterListener) {
                   this.context = context;
                   list = data;
                   layoutId = resource;
                   itemName = from;
                   itemId = to;
                   layoutInflater = LayoutInflater.from(context);
                   mAdapterListener = adapterListener;
               }

           /**
            * Only swaps the reference; the list view redraws after notifyDataSetChanged.
            */
           public void setList(List<Map<String, Object>> data) {
               list = data;
           }

           @Override
           public int getCount() {
               if (list != null) {
                   item_size = list.size();
                   return item_size;
               } else
                   return 0;
           }

           @Override
           public Object getItem(int position) {
               // Throws on a null list or an out-of-range position.
               return list.get(position);
           }

           @Override
           public long getItemId(int position) {
               return position;
           }

           @Override
           public View getView(final int position, View convertView, ViewGroup parent) {
               // A new row is inflated on each call and convertView is ignored, so no row is
               // recycled and each image callback below writes into a view that no other position
               // uses.
               View view = layoutInflater.inflate(layoutId, null);
               listviews = new ArrayList<Object>();
               for (int i = 0; i < itemId.length; i++) {
                   View v = view.findViewById(itemId[i]);
                   listviews.add(v);
               }
               for (int i = 0; i < listviews.size(); i++) {
                   Object o = listviews.get(i);
                   // Button is tested before TextView because Button extends TextView; in the
                   // other order, buttons would take the HTML text branch.
                   if (o instanceof Button) {
                       Object o2 = list.get(position).get(itemName[i]);
                       // A String becomes plain text and an Integer a background resource; any
                       // other value leaves the button untouched.
                       if (o2 instanceof String) {
                           ((Button) o).setText((String) list.get(position).get(
                                   itemName[i]));
                       } else if (o2 instanceof Integer) {
                           ((Button) o).setBackgroundResource((Integer)o2);
                       }
                   } else if (o instanceof TextView) {
                       // A value that is not a String throws ClassCastException here.
                       String s1 = (String) list.get(position).get(itemName[i]);

                       String itemName_ = (String) list.get(position).get(
                               itemName[i]);
                       // A null value clears the text, so a missing key shows an empty field.
                       if(itemName_!=null){
                           ((TextView) o).setText(Html.fromHtml(itemName_));
                       }else
                           ((TextView) o).setText(Html.fromHtml(""));

                   } else if (o instanceof ImageView) {
                       Object o2 = list.get(position).get(itemName[i]);
                       // A String is treated as an image URL and loaded asynchronously; an Integer
                       // is a drawable resource id, set at once.
                       if(o2 instanceof String){
                           String  ImgUrl = (String) o2;
                           final ImageView iv = (ImageView) o;
                           if (ImgUrl  != null) {

                               ImageLoader.getInstance().loadImage(ImgUrl,
                                       new ImageLoadingListener() {
                                           @Override
                                           public void onLoadingComplete(String arg0, View arg1,
                                                                         Bitmap arg2) {
                                               // FIT_XY stretches the downloaded bitmap to the
                                               // ImageView's bounds, and the loading animation is
                                               // cleared before the bitmap is set.
                                               iv.setScaleType(ImageView.ScaleType.FIT_XY);
                                               iv.clearAnimation();
                                               // 为ImageView设置图片

                                               iv.setImageBitmap(arg2);
                                           }

                                           @Override
                                           public void onLoadingCancelled(String arg0, View arg1) {

                                           }

                                           @Override
                                           public void onLoadingFailed(String arg0, View arg1,
                                                                       FailReason arg2) {
                                               Utility.stopAnim(iv);
                                           }

                                           @Override
                                           public void onLoadingStarted(String arg0, View arg1) {
                                               Utility.startAnim(iv);
                                           }
                                       });
                           }
                       }else if(o2 instanceof Integer) {
                           ImageView iv = (ImageView) o;
                           Integer Resid = (Integer) o2;
                           iv.setImageResource(Resid);
                       }

                   }else if (o instanceof LinearLayout) {

                       Object o2 = list.get(position).get(itemName[i]);

                       if (o2 instanceof Integer) {
                           ((LinearLayout) o).setBackgroundResource(
                                   (Integer)o2);
                       }
                   }
               }
               // The listener is called only when one was given to the second constructor; args[0]
               // is selected.
               if (mAdapterListener != null) {
                   this.mPosition = position;
                   this.mConvertView = view;
                   mAdapterListener.addListener(mPosition, mConvertView, selected);
               }

               return view;
           }
       }
