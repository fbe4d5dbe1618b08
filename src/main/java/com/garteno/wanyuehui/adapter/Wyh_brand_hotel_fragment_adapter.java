/*
 * Fills list rows from string-keyed maps, pairing the view with id itemId[i] with the map value
 * under itemName[i]. Every getView inflates a new row and binds each view by widget type. Buttons
 * get text or a background, TextViews get HTML text, LinearLayouts get a background id, and
 * ImageViews get either a Bitmap set directly or a URL loaded through ImageLoader with an
 * animation while it loads. After binding, an optional AdapterListener receives the position and
 * the row view.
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Wyh_brand_hotel_fragment_adapter extends BaseAdapter {
           private Context context;// 运行上下文
           private List<Map<String, Object>> list; // 信息集合
           private int layoutId; // 界面布局id
           private String[] itemName; // 动态数组中的属性名称
           private int[] itemId; // 布局中的控件id
           private LayoutInflater layoutInflater;
           private ArrayList<Object> listviews;
           private int mPosition;
           private View mConvertView;
           /**
            * Given to the listener as args[0]; it stays -1 since nothing in this class assigns it.
            */
           private int selected = -1;

           private AdapterListener mAdapterListener;


           public interface AdapterListener {
               public void addListener(int position, View convertView, Object... args);
           }

           public Wyh_brand_hotel_fragment_adapter(Context context, List<Map<String, Object>> data,
                                     int resource, String[] from, int[] to) {
               this.context = context;
               list = data;
               layoutId = resource;
               itemName = from;
               itemId = to;
               layoutInflater = LayoutInflater.from(context);
           }

    public Wyh_brand_hotel_fragment_adapter(Context context, List<Map<String, Object>> data,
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
     * Appends two fixed hotel entries under the keys name and text2. It does not clear the list
     * first, so each call adds two more rows.
     */
    private void addVirtualData() {
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("name", "宁德万达嘉华酒店");
                map.put("text2", "地处宁德市中心商务区的核心区域，宁德万达嘉华酒店热枕欢迎宁莅临，别具一格的餐饮以及无出其右的服务。");

                list.add(map);
                Map<String, Object> map1 = new HashMap<String, Object>();
                map1.put("name", "漳州万达嘉华酒店");
                map1.put("text2", "坐落于漳州市中心，饱览九龙江无敌美景。");
                list.add(map1);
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
           public View getView(final int position, View convertView, ViewGroup parent) {
               // convertView is ignored and a new row is inflated each time, so no two positions
               // share a view.
               View view = layoutInflater.inflate(layoutId, null);
               listviews = new ArrayList<Object>();
               for (int i = 0; i < itemId.length; i++) {
                   View v = view.findViewById(itemId[i]);
                   listviews.add(v);
               }
               // The tag holds the row's view list, though each call looks the views up again.
               view.setTag(listviews);
               for (int i = 0; i < listviews.size(); i++) {
                   Object o = listviews.get(i);
                   if (o instanceof Button) {
                       Object o2 = list.get(position).get(itemName[i]);
                       // Button comes before TextView because Button is a TextView subclass; a
                       // String becomes plain text and an Integer a background.
                       if (o2 instanceof String) {
                           ((Button) o).setText((String) list.get(position).get(
                                   itemName[i]));
                       } else if (o2 instanceof Integer) {
                           ((Button) o).setBackgroundResource((Integer)o2);
                       }
                   } else if (o instanceof TextView) {
                       String s1 = (String) list.get(position).get(itemName[i]);

                       String itemName_ = (String) list.get(position).get(
                               itemName[i]);
                       // A null value clears the text; a non-String value has already thrown
                       // ClassCastException in the cast above.
                       if(itemName_!=null){
                           ((TextView) o).setText(Html.fromHtml(itemName_));
                       }else
                           ((TextView) o).setText(Html.fromHtml(""));

                   } else if (o instanceof ImageView) {
                       Object o2 = list.get(position).get(itemName[i]);
                       // A Bitmap is shown at once unless it has been recycled; a String is taken
                       // as an image URL.
                       if (o2 instanceof Bitmap) {
                           Bitmap b = (Bitmap) o2;
                           ImageView iv = (ImageView) o;
                           if (b != null && !b.isRecycled())
                               iv.setImageBitmap(b);
                       } else if (o2 instanceof String) {
                           final ImageView iv = (ImageView) o;
                           // The callback captures this row's ImageView, and because rows are not
                           // reused, the result cannot land on another position's row.
                           // Utility.stopAnim gets the bitmap on success and null on failure, and
                           // cancellation does nothing.
                           ImageLoader.getInstance().loadImage((String)o2,new ImageLoadingListener() {
		                        @Override
		                        public void onLoadingCancelled(String arg0, View arg1) {

		                        }

		                        @Override
		                        public void onLoadingComplete(String arg0, View arg1, Bitmap arg2) {
		                        	Utility.stopAnim(iv, arg2);
		                        }

		                        @Override
		                        public void onLoadingFailed(String arg0, View arg1, FailReason arg2) {
		                        	Utility.stopAnim(iv, null);
		                        }

		                        @Override
		                        public void onLoadingStarted(String arg0, View arg1) {
		                        	Utility.startAnim(iv);
		                        }
		                    });
                       } 
                   }else if (o instanceof LinearLayout) {

                       Object o2 = list.get(position).get(itemName[i]);

                       // Only an Integer resource id changes the background.
                       if (o2 instanceof Integer) {
                           ((LinearLayout) o).setBackgroundResource(
                                   (Integer)o2);
                       }
                   }
               }
               // Called only when the second constructor supplied a listener.
               if (mAdapterListener != null) {
                   this.mPosition = position;
                   this.mConvertView = view;
                   mAdapterListener.addListener(mPosition, mConvertView, selected);
               }

               return view;
           }
       }
