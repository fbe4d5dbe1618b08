/*
 * Shows exchange records from a list of maps, one freshly inflated row per call, binding the views
 * named in itemId to the map values named in itemName by view type. Before binding, each row is
 * adjusted by settings and data: when the language setting is not "zh", the tv1 label gets English
 * text, and the phone layout is hidden when the row's "mobile" value is an empty string. Buttons
 * and TextViews take HTML text, and ImageViews take only Bitmap values. An optional
 * AdapterListener gets each finished row to attach click handlers.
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

import com.garteno.wanyuehui.R;
import com.garteno.wanyuehui.utils.Wanyuehui_simple_setting;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Wyh_duihuan_record_adapter extends BaseAdapter{
    /**
     * Built by both constructors because getView reads the language setting for every row.
     */
    private Wanyuehui_simple_setting setting;
    private Context context;                        //运行上下文
    private List<Map<String, Object>> list;    //数据源
    private LayoutInflater layoutInflater;
    private int layoutId;
    private int[] itemId;
    private String[] itemName;
    private boolean isLv = true;
    private ArrayList<Object> listviews;
    private AdapterListener mAdapterListener;
    private View mConvertView;
    private int mPosition;
    private int selected = -1;
    public Wyh_duihuan_record_adapter(Context context, List<Map<String, Object>> list, int layoutId, String[] itemName, int[] itemId) {
        this.context = context;
        this.list = list;
        this.layoutId = layoutId;
        this.itemName= itemName;
        this.itemId = itemId;
        this.layoutInflater = LayoutInflater.from(context);
        setting = new Wanyuehui_simple_setting(context);
    }

    public Wyh_duihuan_record_adapter(Context context, List<Map<String, Object>> list, int layoutId, String[] itemName, int[] itemId, AdapterListener adapterListener) {
        this.context = context;
        this.list = list;
        this.layoutId = layoutId;
        this.itemName= itemName;
        this.itemId = itemId;
        this.layoutInflater = LayoutInflater.from(context);
        this.mAdapterListener = adapterListener;
        setting = new Wanyuehui_simple_setting(context);
    }
    /**
     * Clears the list first, so the result holds only the two sample records; the list must be
     * non-null and modifiable.
     */
    private void addVirtualData(){
        list.clear();
        Map<String , Object> map = new HashMap<>();
        map.put("gift_name", "2D电影票");
        map.put("gift_state", "已处理");
        map.put("number", "22616372473972");
        map.put("score_xiaohao", "1800");
        map.put("mobilenumber", "13800000000");
        map.put("duihuan_time", "2013-05-23 13：37");
        list.add(map);
        Map<String , Object> map1 = new HashMap<>();
        map1.put("gift_name", "2013年台历");
        map1.put("gift_state", "待处理");
        map1.put("number", "22616372473973");
        map1.put("score_xiaohao", "600");
        map1.put("mobilenumber", "13800000000");
        map1.put("duihuan_time", "2013-05-23 13：57");
        list.add(map1);
    }

    /**
     * 允许在外界setList
     * @param list 设置Adapter的数据源
     */
    public void setList(List<Map<String, Object>> list) {
        this.list=list;
    }


    @Override
    public int getCount() {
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
        listviews = new ArrayList<Object>();
        for(int i = 0; i < itemId.length; i++){
            View view1 = view.findViewById(itemId[i]);
            listviews.add(view1);
        }
        // The literal is tested first, so a null language counts as not "zh"; the layout must then
        // contain R.id.tv1 or setText throws.
        if(!"zh".equals(setting.wd_get_lang_sel())){
            TextView tv1 = (TextView) view.findViewById(R.id.tv1);
            TextView tv2 = (TextView) view.findViewById(R.id.tv2);
            // This runs before the binding loop, so if tv1 is also listed in itemId the loop's map
            // value replaces this label.
            tv1.setText(Html.fromHtml("Consumption<br>points"));
        }
        LinearLayout phoneLayout = (LinearLayout) view.findViewById(R.id.phone_layout);
        String mobile = (String) list.get(position).get("mobile");
        // Only an exact empty string hides the layout; a null value or a missing "mobile" key
        // leaves it visible, because "".equals(null) is false.
        if("".equals(mobile)){
            phoneLayout.setVisibility(View.GONE);
        }else{
            phoneLayout.setVisibility(View.VISIBLE);
        }

        for(int i = 0; i < listviews.size(); i++){
            Object obj = listviews.get(i);

            // Button is tested before TextView because Button extends TextView, so buttons can
            // also take a background resource.
            if(obj instanceof Button) {
                Object temp = this.list.get(position).get(itemName[i]);
                // Button text is HTML-rendered here, the same as TextViews.
                if( temp instanceof String) {
                    ((Button)obj).setText(Html.fromHtml((String)this.list.get(position).get(itemName[i])));
                }else if( temp instanceof Integer) {
                    ((Button) obj).setBackgroundResource((Integer) temp);
                }
            }
            else if(obj instanceof TextView){
                // A non-null value that is not a String throws ClassCastException; null is shown
                // as empty text.
                String s = (String)this.list.get(position).get(itemName[i]);
                String itemString = (String)this.list.get(position).get(itemName[i]);
                if(itemString!=null){
                    ((TextView)obj).setText(Html.fromHtml(itemString));
                }else {
                    ((TextView)obj).setText(Html.fromHtml(""));
                }

            }

            else if(obj instanceof ImageView){
                final ImageView iv = (ImageView)obj;
                Object temp = this.list.get(position).get(itemName[i]);
                if(temp instanceof Bitmap) {
                    Bitmap bitmap = (Bitmap)temp;
                    // A recycled bitmap cannot be drawn, so it is skipped and the inflated image
                    // stays.
                    if(bitmap!=null&&!bitmap.isRecycled()){
                        iv.setImageBitmap(bitmap);
                    }
                }
            }
            else if(obj instanceof LinearLayout){
                Object temp = this.list.get(position).get(itemName[i]);
            }
        }

        // 加入对convertView使用缺省的发射操作
        if (mAdapterListener != null) {
            // These fields hold only the latest row; since every call inflates a new view, the
            // listener must attach its handlers again each time.
            mPosition = position;
            mConvertView = view;
            mAdapterListener.addListener(mPosition, mConvertView, selected);
        }

        return view;
    }
    /**
     * getView calls addListener once per row after binding, with selected, which stays -1, as the
     * single extra argument.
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
