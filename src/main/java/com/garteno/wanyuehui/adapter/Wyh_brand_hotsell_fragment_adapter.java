/*
 * Binds each row of a list of maps onto a layout inflated from layoutId, filling the views named
 * in itemId from the map values named in itemName and choosing the action by view type. Buttons
 * take text or a background resource. TextViews take HTML-rendered text. ImageViews take a Bitmap,
 * or a URL string loaded through Universal Image Loader with a loading animation run by Utility.
 * LinearLayouts take a background resource. After binding, an optional AdapterListener gets the
 * position, the new row view and the selected index so it can attach click handlers.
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

public class Wyh_brand_hotsell_fragment_adapter extends BaseAdapter{

    private Context context;                        //运行上下文
    private List<Map<String, Object>> list;    //数据源
    private LayoutInflater layoutInflater;
    private int layoutId;
    /**
     * itemId and itemName are parallel arrays: slot i binds the view with id itemId[i] to the map
     * value under key itemName[i], so itemName needs at least itemId.length entries.
     */
    private int[] itemId;
    private String[] itemName;
    private ArrayList<Object> listviews;
    private AdapterListener mAdapterListener;
    private View mConvertView;
    private int mPosition;
    /**
     * selected stays -1 because nothing in this class assigns it, and it reaches the listener as
     * its only extra argument.
     */
    private int selected = -1;


    public Wyh_brand_hotsell_fragment_adapter(Context context, List<Map<String, Object>> list, int layoutId, String[] itemName, int[] itemId) {
        this.context = context;
        this.list = list;
        this.layoutId = layoutId;
        this.itemName= itemName;
        this.itemId = itemId;
        this.layoutInflater = LayoutInflater.from(context);
    }

    public Wyh_brand_hotsell_fragment_adapter(Context context, List<Map<String, Object>> list, int layoutId, String[] itemName, int[] itemId, AdapterListener mAdapterListener) {
        this.context = context;
        this.list = list;
        this.layoutId = layoutId;
        this.itemName= itemName;
        this.itemId = itemId;
        this.layoutInflater = LayoutInflater.from(context);
        this.mAdapterListener = mAdapterListener;
    }
    /**
     * Appends two sample rows with keys name, text2 and text3 to the current list, so the list
     * must be non-null and modifiable; they show only where itemName holds those keys.
     */
    private void addVirtualData(){
        Map<String , Object> map = new HashMap<>();
        map.put("name", "独特美食");
        map.put("text2", "24小时早餐    专属会议管家");
        map.put("text3", "星河栏目婚点    云锦天使");
        list.add(map);
        Map<String , Object> map0 = new HashMap<>();
        map0.put("name", "秒梦系列");
        map0.put("text2", "云锦之床");
        map0.put("text3","眠之悦、眠之香、眠之巅、眠之阅");
        list.add(map0);
    }
    /**
     * 允许在外界setList
     * @param list 设置Adapter的数据源
     */
    public void setList(List<Map<String, Object>> list) {
        // Only swaps the reference; the list view shows the new rows only after the adapter is
        // notified of the change.
        this.list=list;
    }


    @Override
    public int getCount() {
        // A null list counts as zero rows, so getItem and getView are not reached for it.
        return (list != null ? list.size() : 0);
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
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        //根据layoutId加载布局文件
        View view = this.layoutInflater.inflate(layoutId, null);
        // A new row is inflated on every call and convertView is not used, so listviews is rebuilt
        // to hold this row's views in itemId order.
        listviews = new ArrayList<Object>();
        for(int i = 0; i < itemId.length; i++){
            // findViewById gives null for an id missing from the layout; null matches none of the
            // instanceof branches below, so that slot is skipped.
            View view1 = view.findViewById(itemId[i]);
            listviews.add(view1);
        }

        for(int i = 0; i < listviews.size(); i++){
            Object obj = listviews.get(i);

            // Button is tested before TextView because Button extends TextView; in the other order
            // every button would take the HTML text branch and never get a background resource.
            if(obj instanceof Button) {
                // A value that is neither String nor Integer, including a missing key, leaves the
                // button as inflated.
                Object temp = this.list.get(position).get(itemName[i]);
                if( temp instanceof String) {
                    ((Button)obj).setText((String)this.list.get(position).get(itemName[i]));
                }else if( temp instanceof Integer) {
                    ((Button) obj).setBackgroundResource((Integer) temp);
                }
            }
            else if(obj instanceof TextView){
                // A non-null value that is not a String throws ClassCastException here; a null
                // value is shown as empty text.
                String s = (String)this.list.get(position).get(itemName[i]);
                String itemString = (String)this.list.get(position).get(itemName[i]);
                if(itemString!=null){
                    ((TextView)obj).setText(Html.fromHtml(itemString));
                }else {
                    ((TextView)obj).setText(Html.fromHtml(""));
                }

            }

            else if(obj instanceof ImageView){
                Object temp = this.list.get(position).get(itemName[i]);
                if(temp instanceof Bitmap) {
                    Bitmap bitmap = (Bitmap)temp;
                    ImageView iv = (ImageView)obj;
                    // A recycled bitmap cannot be drawn, so it is skipped and the inflated image
                    // stays.
                    if(bitmap!=null&&!bitmap.isRecycled()){
                        iv.setImageBitmap(bitmap);
                    }
                }
                else if(temp instanceof String) {
                    // loadImage does not bind the result to iv; the decoded bitmap is handed to
                    // Utility.stopAnim along with iv.
                    final ImageView iv = (ImageView)obj;
                    // Utility.stopAnim runs on success, failure and cancellation, so the loading
                    // animation always ends.
                    ImageLoader.getInstance().loadImage((String)temp, new ImageLoadingListener() {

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
                                                      Bitmap bitmap) {
                            Utility.stopAnim(iv, bitmap);

                        }

                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {
                            Utility.stopAnim(iv, null);
                        }
                    });
                }
            }
            else if(obj instanceof LinearLayout){
                Object temp = this.list.get(position).get(itemName[i]);
                if(temp instanceof Integer) {
                    ((LinearLayout) obj).setBackgroundResource((Integer)temp);
                }
            }
        }

        // 加入对convertView使用缺省的发射操作
        if (mAdapterListener != null) {
            // These fields hold only the most recent row, and since every call inflates a fresh
            // view the listener must attach its handlers again on each call.
            mPosition = position;
            mConvertView = view;
            mAdapterListener.addListener(mPosition, mConvertView, selected);
        }

        return view;
    }
    /**
     * getView calls addListener once per row after binding, passing the position, the row view and
     * selected as the single extra argument.
     */
    public interface AdapterListener {

        /**
         * 为该项设置点击监听事件
         * @param position List中的项索引
         * @param convertView 返回特定项的试图
         * @param args 选中的项索引
         */
        void addListener(final int position, final View convertView, Object... args);
    }
}
