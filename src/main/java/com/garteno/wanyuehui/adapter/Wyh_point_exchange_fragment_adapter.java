/*
 * Binds a list of string-keyed maps to the rows of a list widget. Each row is freshly inflated
 * from one layout. Each view id in the id array is paired with the key at the same index in the
 * key array, and the view is filled according to its type. String values become HTML-rendered
 * text; Integer values become background resources; Bitmaps are shown directly; String values in
 * image slots are fetched through the shared ImageLoader with a start and stop animation. After a
 * row is bound, an optional listener gets the position and the row view so the caller can attach
 * its own handlers.
 */
package com.garteno.wanyuehui.adapter;

import android.app.Activity;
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

public class Wyh_point_exchange_fragment_adapter extends BaseAdapter {
    /**
     * Set to true here and assigned nowhere else in this class, so isLv() returns true.
     */
    private boolean isLv = true;
    private int selected = -1;

    private Activity context;
    private List<Map<String, Object>> list;
    private int layoutId;
    private String[] itemName;
    private int[] itemId;
    /**
     * Rebuilt on every getView call in the same order as itemId, so index i selects both the view
     * and the key itemName[i].
     */
    private ArrayList<Object> listviews;
    private LayoutInflater layoutInflater;

    private AdapterListener mAdapterListener;
    /**
     * mConvertView and mPosition hold only the row most recently passed to the listener; each
     * getView overwrites them.
     */
    private View mConvertView;
    private int mPosition;
    /**
     * Passed to the listener as its extra argument.
     */
    private ImageView imageView;

    /**
     * Called once per getView, after every slot is bound, with the position, the row view and any
     * extra arguments.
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
    public Wyh_point_exchange_fragment_adapter(Activity context, List<Map<String, Object>> data,
                                               int resource, String[] from, int[] to) {
        // The from and to arrays are parallel. from must be at least as long as to, because
        // getView reads itemName[i] for every index of itemId.
        this.context = context;
        this.list = data;
        this.layoutId = resource;
        this.itemName = from;
        this.itemId = to;
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * @param context
     * @param data     HashMap类型的List，包含了need显示在ListView中的所有数据
     * @param resource 列表项的布局id
     * @param from     ListView显示的数据中包含的所有的键，用String类型的数组表示
     * @param to       ListView显示的数据存放的位置，用视图的id表示
     */
    public Wyh_point_exchange_fragment_adapter(Activity context, List<Map<String, Object>> data,
                                               int resource, String[] from, int[] to, AdapterListener adapterListener) {
        this.context = context;
        this.list = data;
        this.layoutId = resource;
        this.itemName = from;
        this.itemId = to;
        layoutInflater = LayoutInflater.from(context);
        // Same as the first constructor, plus the listener; without a listener, getView skips the
        // callback.
        mAdapterListener = adapterListener;
    }

    // 模拟数据
    private void addVirtualData() {
        // Clears the list held by reference, which is the caller's own list object, then adds six
        // sample maps. btn_content holds a <br/> that Html.fromHtml renders as a line break,
        // giving two lines on the button.
        list.clear();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("name", "2013年台历（10）");
        map.put("btn_content", "积分<br/> 4000");
        list.add(map);

        map = new HashMap<String, Object>();
        map.put("name", "拉链袋黑（10）");
        map.put("btn_content", "积分<br/> 4000");
        list.add(map);

        map = new HashMap<String, Object>();
        map.put("name", "名片夹（10）");
        map.put("btn_content", "积分<br/> 4000");
        list.add(map);

        map = new HashMap<String, Object>();
        map.put("name", "便签本（10）");
        map.put("btn_content", "积分<br/> 4000");
        list.add(map);

        map = new HashMap<String, Object>();
        map.put("name", "护照夹（10）");
        map.put("btn_content", "积分<br/> 4000");
        list.add(map);

        map = new HashMap<String, Object>();
        map.put("name", "拉链袋褐（10）");
        map.put("btn_content", "积分<br/> 4000");
        list.add(map);
    }


    public void setList(List<Map<String, Object>> list) {
        // Only swaps the reference and does not call notifyDataSetChanged itself.
        this.list = list;
    }

    /**
     * 返回显示的列表项的数量
     */
    public int getCount() {
        // A null list counts as zero rows, so the widget shows nothing instead of throwing.
        return list != null ? list.size() : 0;
    }

    /**
     * 获取指定索引位置对应的数据
     */
    public Object getItem(int position) {
        // There is no bounds check: a position outside the list makes List.get throw
        // IndexOutOfBoundsException.
        return list.get(position);
    }

    /**
     * 获取指定索引位置的id
     */
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    /**
     * 返回一个View对象，作为适配器的视图使用
     */
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so each call inflates a new row and no row view is reused.
        View view = layoutInflater.inflate(layoutId, null);

        listviews = new ArrayList<Object>();
        for (int i = 0; i < itemId.length; i++) {
            // findViewById gives null for an id not in the layout; null fails every instanceof
            // test below, so that slot is skipped.
            View temp = view.findViewById(itemId[i]);
            listviews.add(temp);
        }
        for (int i = 0; i < listviews.size(); i++) {
            Object viewItem = listviews.get(i);
            // Button extends TextView, so this test must come before the TextView one; otherwise
            // buttons would take the TextView branch and lose the Integer background case.
            if (viewItem instanceof Button) {
                // A String value becomes HTML text and an Integer value is used as a background
                // resource id; any other value leaves the button as inflated.
                Object object = list.get(position).get(itemName[i]);
                if (object instanceof String) {
                    ((Button) viewItem).setText(Html.fromHtml((String) list.get(position).get(itemName[i])));
                } else if (object instanceof Integer) {
                    ((Button) viewItem).setBackgroundResource((int) object);
                }
            } else if (viewItem instanceof TextView) {
                String Strinfo = (String) list.get(position).get(itemName[i]);
                // Values under a TextView key must be String or absent: another type makes the
                // cast throw ClassCastException, and an absent key gives empty text.
                String itemName_ = (String) list.get(position).get(itemName[i]);
                if (itemName_ != null) {
                    ((TextView) viewItem).setText(Html.fromHtml(itemName_));
                } else {
                    ((TextView) viewItem).setText(Html.fromHtml(""));
                }
            } else if (viewItem instanceof ImageView) {
                // Declared final so the anonymous loading listener can reach this slot's view.
                final ImageView iv = (ImageView) viewItem;
                Object object = list.get(position).get(itemName[i]);
                if (object instanceof Bitmap) {
                    Bitmap bitmap = (Bitmap) object;
                    // A recycled bitmap is skipped, and the image stays as inflated from the
                    // layout.
                    if (bitmap != null && !bitmap.isRecycled()) {
                        iv.setImageBitmap(bitmap);
                    }
                } else if (object instanceof String) {
                    // The String is handed to ImageLoader as an image URI, and the result arrives
                    // later through the callbacks rather than being set here. stopAnim receives
                    // the bitmap on success and null on failure; a cancelled load calls neither.
                    ImageLoader.getInstance().loadImage((String) object,
                            new ImageLoadingListener() {
                                @Override
                                public void onLoadingStarted(String imageUri, View view) {
                                    Utility.startAnim(iv);
                                }

                                @Override
                                public void onLoadingFailed(String imageUri, View view,
                                                            FailReason failReason) {
                                    Utility.stopAnim(iv, null);
                                }

                                @Override
                                public void onLoadingComplete(String imageUri, View view,
                                                              Bitmap loadedImage) {
                                    Utility.stopAnim(iv, loadedImage);
                                }

                                @Override
                                public void onLoadingCancelled(String imageUri, View view) {
                                }
                            });
                }
            } else if (viewItem instanceof LinearLayout) {
                Object object = list.get(position).get(itemName[i]);
                // Only an Integer value is used, as a background resource id.
                if (object instanceof Integer) {
                    ((LinearLayout) viewItem).setBackgroundResource((int) object);
                }
            }
        }
        // The listener runs after binding, so it sees a fully filled row.
        if (mAdapterListener != null) {
            mPosition = position;
            mConvertView = view;

            mAdapterListener.addListener(mPosition, mConvertView, imageView);
        }
        return view;
    }

    /**
     * Reports the isLv field.
     */
    public boolean isLv() {
        return isLv;
    }
}
