/*
 * Binds string-keyed maps to list rows and reuses recycled row views. When a row is first
 * inflated, its slot views are looked up once and stored as the row's tag; on reuse the same list
 * is read back from the tag. Each bind then fills the slots by view type. Buttons get plain text,
 * TextViews get HTML-rendered text, Integer values become backgrounds, and image slots show a
 * usable Bitmap or are cleared. An optional listener receives the position, the row view and the
 * selected field.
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

public class Wyh_qr_exchange_code_adapter extends BaseAdapter {
    /**
     * Starts at -1 and is passed to the listener as its extra argument; no code in this class
     * assigns it.
     */
    private int selected = -1;

    private Context context;
    private List<Map<String, Object>> list;
    private int layoutId;
    private String[] itemName;
    private int[] itemId;
    /**
     * Points to the slot list of the row bound most recently; each row view keeps its own list in
     * its tag.
     */
    private ArrayList<Object> listviews;
    private LayoutInflater layoutInflater;

    private AdapterListener mAdapterListener;
    private View mConvertView;
    private int mPosition;


    public interface AdapterListener {
        void addListener(int position, View view, Object... args);
    }

    /**
     * 构造方法
     *
     * @param context
     * @param data     HashMap类型的List，包含了need显示在ListView中的所有数据
     * @param resource 列表项的布局id
     * @param from     ListView显示的数据中包含的所有的键，用String类型的数组表示
     * @param to       ListView显示的数据存放的位置，用视图的id表示
     */
    public Wyh_qr_exchange_code_adapter(Context context,
                                        List<Map<String, Object>> data, int resource, String[] from, int[] to) {
        // Neither constructor changes the contents of the list.
        this.context = context;
        this.list = data;
        this.layoutId = resource;
        this.itemName = from;
        this.itemId = to;
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * 构造方法
     *
     * @param context
     * @param data     HashMap类型的List，包含了need显示在ListView中的所有数据
     * @param resource 列表项的布局id
     * @param from     ListView显示的数据中包含的所有的键，用String类型的数组表示
     * @param to       ListView显示的数据存放的位置，用视图的id表示
     */
    public Wyh_qr_exchange_code_adapter(Context context,
                                        List<Map<String, Object>> data, int resource, String[] from, int[] to, AdapterListener adapterListener) {
        this.context = context;
        this.list = data;
        this.layoutId = resource;
        this.itemName = from;
        this.itemId = to;
        layoutInflater = LayoutInflater.from(context);
        // Same as the first constructor, plus the listener.
        mAdapterListener = adapterListener;
    }

    // 模拟数据
    private void addVirtualData() {
        // Appends three sample maps with key hotel_name without clearing first, so calling it
        // twice gives six rows.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("hotel_name", "示例酒店甲");
        list.add(map);

        map = new HashMap<String, Object>();
        map.put("hotel_name", "示例酒店乙");
        list.add(map);

        map = new HashMap<String, Object>();
        map.put("hotel_name", "示例酒店丙");
        list.add(map);
    }


    public void setList(List<Map<String, Object>> list) {
        // Swaps the reference only; notifyDataSetChanged is not called here.
        this.list = list;
    }

    /**
     * 返回显示的列表项的数量
     */
    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return list != null ? list.size() : 0;
    }

    /**
     * 获取指定索引位置对应的数据
     */
    @Override
    public Object getItem(int position) {
        // A position outside the list makes List.get throw IndexOutOfBoundsException.
        return list.get(position);
    }

    /**
     * 获取指定索引位置的id
     */
    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    /**
     * 返回一个View对象，作为适配器的视图使用
     */
    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // findViewById runs only when a row is inflated. A recycled view must come from this
        // adapter, since its tag is read as the slot list.
        if (convertView == null) {
            convertView = layoutInflater.inflate(layoutId, null);
            listviews = new ArrayList<Object>();
            for (int i = 0; i < itemId.length; i++) {
                View temp = convertView.findViewById(itemId[i]);
                listviews.add(temp);
            }
            convertView.setTag(listviews);
        } else {
            // Unchecked cast; it relies on setTag above having stored an ArrayList of slot views.
            listviews = (ArrayList<Object>) convertView.getTag();
        }
        // Every slot is rebound on each call. On a reused row, Button and LinearLayout slots whose
        // value is absent or of another type keep the previous row's content; ImageView slots
        // without a usable Bitmap or String value are cleared.
        for (int i = 0; i < listviews.size(); i++) {
            Object viewItem = listviews.get(i);
            // Button is tested before TextView because Button extends TextView.
            if (viewItem instanceof Button) {
                Object object = list.get(position).get(itemName[i]);
                // The text is set without Html.fromHtml, so markup in a button value shows as
                // literal characters.
                if (object instanceof String) {
                    ((Button) viewItem).setText((String) list
                            .get(position).get(itemName[i]));
                } else if (object instanceof Integer) {
                    ((Button) viewItem).setBackgroundResource((int) object);
                }
            } else if (viewItem instanceof TextView) {
                String Strinfo = (String) list.get(position)
                        .get(itemName[i]);
                // A non-String value under a TextView key makes this cast throw
                // ClassCastException; a missing key gives empty text.
                String itemName_ = (String) list.get(position)
                        .get(itemName[i]);
                if (itemName_ != null) {
                    ((TextView) viewItem).setText(Html.fromHtml(itemName_));
                } else {
                    ((TextView) viewItem).setText(Html.fromHtml(""));
                }
            } else if (viewItem instanceof ImageView) {
                Object object = list.get(position).get(itemName[i]);
                if (object instanceof Bitmap) {
                    Bitmap bitmap = (Bitmap) object;
                    ImageView iv = (ImageView) viewItem;
                    if (bitmap != null && !bitmap.isRecycled()) {
                        iv.setImageBitmap(bitmap);
                    } else {
                        // A recycled bitmap clears the image, so a reused row does not keep the
                        // previous row's picture.
                        iv.setImageDrawable(null);
                    }
                } else if (object instanceof String) {
                    // A String value is only logged; the slot is not changed.
                    Log.i("loader", "下载前------------------");
                    Log.i("loader", "下载后------------------");
                } else {
                    ((ImageView) viewItem).setImageDrawable(null);
                }
            } else if (viewItem instanceof LinearLayout) {
                Object object = list.get(position).get(itemName[i]);
                if (object instanceof Integer) {
                    ((LinearLayout) viewItem).setBackgroundResource((int) object);
                }
            }
        }
        // The listener runs after binding and receives the reused or new row view.
        if (mAdapterListener != null) {
            mPosition = position;
            mConvertView = convertView;

            mAdapterListener.addListener(mPosition, mConvertView, selected);
        }

        return convertView;
    }
}
