/*
 * Binds string-keyed maps to list rows and reuses recycled row views. Each inflated row finds its
 * slot views once and caches them in its tag. Each bind fills the slots by type: Strings are
 * rendered as HTML on Buttons and TextViews, Integer values become backgrounds, and usable Bitmaps
 * are shown. On a reused row, a TextView with no value is reset to empty. Buttons, LinearLayouts
 * and ImageViews with no usable value keep the previous row's content. An optional listener
 * receives the position, the row view and the selected field.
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

/**
 * 收货地址管理适配器
 */
public class Wyh_receive_address_manage_adapter extends BaseAdapter {
    private boolean isLv = true;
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
     * Refers to the slot list of the row bound most recently; each row view also keeps its own
     * list in its tag.
     */
    private ArrayList<Object> listviews;
    private LayoutInflater layoutInflater;

    private AdapterListener mAdapterListener;
    private View mConvertView;
    private int mPosition;

    /**
     * Called once per getView, after binding, with the position, the row view and extra arguments.
     */
    public interface AdapterListener {
        void addListener(int position, View view, Object... args);
    }

    /**
     * @param context
     * @param data     HashMap类型的List，包含了need显示在ListView中的所有数据
     * @param resource 列表项的布局id
     * @param from     ListView显示的数据中包含的所有的键，用String类型的数组表示
     * @param to       ListView显示的数据存放的位置，用视图的id表示
     */
    public Wyh_receive_address_manage_adapter(Context context,
                                              List<Map<String, Object>> data, int resource, String[] from, int[] to) {
        this.context = context;
        this.list = data;
        this.layoutId = resource;
        this.itemName = from;
        this.itemId = to;
        // The from and to arrays must be parallel, with from at least as long as to.
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * @param context
     * @param data     HashMap类型的List，包含了need显示在ListView中的所有数据
     * @param resource 列表项的布局id
     * @param from     ListView显示的数据中包含的所有的键，用String类型的数组表示
     * @param to       ListView显示的数据存放的位置，用视图的id表示
     */
    public Wyh_receive_address_manage_adapter(Context context,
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
        // Clears the caller's list in place, then adds nine sample rows with keys text1 to text4:
        // a header row and eight room types, where "——" marks no value.
        list.clear();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("text1", "兑换类别");
        map.put("text2", "1");
        map.put("text3", "2");
        map.put("text4", "3");
        list.add(map);

        map = new HashMap<String, Object>();
        map.put("text1", "豪华间");
        map.put("text2", "9000");
        map.put("text3", "12600");
        map.put("text4", "16200");
        list.add(map);

        map = new HashMap<String, Object>();
        map.put("text1", "高级豪华间");
        map.put("text2", "11000");
        map.put("text3", "14600");
        map.put("text4", "18200");
        list.add(map);

        map = new HashMap<String, Object>();
        map.put("text1", "行政楼层豪华间");
        map.put("text2", "14000");
        map.put("text3", "17600");
        map.put("text4", "21200");
        list.add(map);

        map = new HashMap<String, Object>();
        map.put("text1", "套房");
        map.put("text2", "18000");
        map.put("text3", "21600");
        map.put("text4", "25200");
        list.add(map);

        map = new HashMap<String, Object>();
        map.put("text1", "豪华套房");
        map.put("text2", "22000");
        map.put("text3", "25600");
        map.put("text4", "29200");
        list.add(map);

        map = new HashMap<String, Object>();
        map.put("text1", "行政套房");
        map.put("text2", "26000");
        map.put("text3", "29600");
        map.put("text4", "33200");
        list.add(map);

        map = new HashMap<String, Object>();
        map.put("text1", "董事套房");
        map.put("text2", "——");
        map.put("text3", "——");
        map.put("text4", "——");
        list.add(map);

        map = new HashMap<String, Object>();
        map.put("text1", "总统套房");
        map.put("text2", "——");
        map.put("text3", "——");
        map.put("text4", "——");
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
        // Inflation and view lookup happen only for a new row view. A recycled row must come from
        // this adapter, since its tag is read back as the slot list.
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
        for (int i = 0; i < listviews.size(); i++) {
            Object viewItem = listviews.get(i);
            // Button is tested before TextView because Button extends TextView.
            if (viewItem instanceof Button) {
                Object object = list.get(position).get(itemName[i]);
                if (object instanceof String) {
                    ((Button) viewItem).setText(Html
                            .fromHtml((String) list.get(position).get(
                                    itemName[i])));
                } else if (object instanceof Integer) {
                    ((Button) viewItem).setBackgroundResource((int) object);
                }
            } else if (viewItem instanceof TextView) {
                String Strinfo = (String) list.get(position)
                        .get(itemName[i]);
                // A non-String value under a TextView key makes this cast throw
                // ClassCastException; a missing key clears the text.
                String itemName_ = (String) list.get(position)
                        .get(itemName[i]);
                if (itemName_ != null) {
                    ((TextView) viewItem).setText(Html.fromHtml(itemName_));
                } else {
                    ((TextView) viewItem).setText(Html.fromHtml(""));
                }
            } else if (viewItem instanceof ImageView) {
                ImageView iv = (ImageView) viewItem;
                Object object = list.get(position).get(itemName[i]);
                if (object instanceof Bitmap) {
                    Bitmap bitmap = (Bitmap) object;
                    // A missing or recycled bitmap leaves the image unchanged, which on a reused
                    // row is the previous row's picture.
                    if (bitmap != null && !bitmap.isRecycled()) {
                        iv.setImageBitmap(bitmap);
                    }
                } else if (object instanceof String) {
                    // For a String value, only these two log lines are written.
                    Log.i("loader", "下载前------------------");
                    Log.i("loader", "下载后------------------");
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
