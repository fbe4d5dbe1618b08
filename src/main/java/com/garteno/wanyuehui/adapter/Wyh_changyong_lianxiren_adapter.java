/*
 * Binds a list of maps onto reusable rows, and can seed the list with five identical sample
 * contact rows. Each inflated row stores its child views as its tag, found by the ids in
 * FirstItemId, so a recycled row skips the lookups. Every bind then fills those views from the map
 * values under the matching keys in FirstitemName: Buttons take text or a background resource,
 * TextViews take HTML text, ImageViews take a URL shown through Universal Image Loader, and
 * LinearLayouts take a background resource. getCount also records the row count in the public
 * field item_size.
 */
package com.garteno.wanyuehui.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * getView reads layoutFirstItemId, FirstItemId and FirstitemName, which both constructors set.
 */
public class Wyh_changyong_lianxiren_adapter extends BaseAdapter{
    private Context context;                        //运行上下文
    private List<Map<String, Object>> list;    //数据源
    private LayoutInflater layoutInflater;
    private int layoutFirstItemId;
    private int layoutId;
    private int[] itemId,FirstItemId;
    private String[] itemName,FirstitemName;
    /**
     * Mirrors the last count returned by getCount; if list later becomes null, 0 is returned but
     * this keeps its previous value.
     */
    public int item_size=0;
    private ArrayList<Object> listviews;
    private ArrayList<Object> Firstlistviews;
    private AdapterListener mAdapterListener;
    private View mConvertView;
    private int mPosition;
    private int selected=-1;

    /**
     * Copies layoutId, itemName and itemId into the First* fields as well, so rows bind the same
     * way as with the other constructor.
     */
    public Wyh_changyong_lianxiren_adapter(Context context, List<Map<String, Object>> list, int layoutId, String[] itemName, int[] itemId, AdapterListener mAdapterListener) {
        this.context = context;
        this.list = list;
        this.layoutId = layoutId;
        this.itemName= itemName;
        this.itemId = itemId;
        this.layoutFirstItemId = layoutId;
        this.FirstitemName = itemName;
        this.FirstItemId = itemId;
        this.layoutInflater = LayoutInflater.from(context);
        this.mAdapterListener = mAdapterListener;
        // The sample rows are appended to the caller's own list object, after any rows it already
        // holds; a null or unmodifiable list throws here.
        addVirtualData();
    }

    /**
     * Sets only the First* fields and no listener; layoutId, itemName and itemId keep their
     * defaults.
     */
    public Wyh_changyong_lianxiren_adapter(Context context,
                                  List<Map<String, Object>> list,
                                  int layoutFirstItemId,
                                  String[] FirstitemName, int[] FirstItemId
                                  ) {
        this.context = context;
        this.list = list;
        this.layoutFirstItemId = layoutFirstItemId;
        this.FirstItemId = FirstItemId;
        this.FirstitemName = FirstitemName;
        layoutInflater = LayoutInflater.from(context);

    }

    /**
     * Adds five identical maps with keys name, sex, chengwei, email and phone; only the keys
     * listed in FirstitemName reach the screen.
     */
    private void addVirtualData(){
        for(int i = 0;i<5;i++){
        Map<String, Object> map = new HashMap<>();
        map.put("name", "CHEN Leo");
        map.put("sex", "男");
        map.put("chengwei", "先生");
        map.put("email", "contact@mail.example");
        map.put("phone", "138138138138138");
        list.add(map);}
    }

    public void setList(List<Map<String, Object>> list) {
        this.list=list;
    }

    @Override
    public int getCount() {
        if(list != null){
            item_size=list.size();
            return item_size;
        }
        return 0;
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
        // All rows share one layout, so a recycled row already has the right children and its tag
        // lists them in FirstItemId order.
        if (convertView==null)
        {
            convertView=layoutInflater.inflate(layoutFirstItemId,null);
            Firstlistviews = new ArrayList<Object>();
            for(int i = 0; i < FirstItemId.length; i++){
                View view = convertView.findViewById(FirstItemId[i]);
                Firstlistviews.add(view);
            }
            // The tag pairs the row with its view list, so the loop below can index FirstitemName
            // by the same slot number.
            convertView.setTag(Firstlistviews);
        } else {
            // The cast expects the tag set above; a view tagged with anything else throws
            // ClassCastException.
            Firstlistviews=(ArrayList<Object>)convertView.getTag();
        }
        for(int i = 0;i < Firstlistviews.size();i ++){
            Object Firstobj = Firstlistviews.get(i);
            // Button is tested before TextView because Button extends TextView.
            if(Firstobj instanceof Button){
                Object temp = this.list.get(position).get(FirstitemName[i]);
                if( temp instanceof String) {
                    ((Button)Firstobj).setText((String)this.list.get(position).get(FirstitemName[i]));
                }else if( temp instanceof Integer) {
                    ((Button)Firstobj).setBackgroundResource((Integer) temp);
                }
            }
            else if(Firstobj instanceof TextView){
                // A non-null value that is not a String throws ClassCastException; null is shown
                // as empty text.
                String s = (String)this.list.get(position).get(FirstitemName[i]);
                String itemString = (String)this.list.get(position).get(FirstitemName[i]);
                if(itemString!=null){
                    ((TextView)Firstobj).setText(Html.fromHtml(itemString));
                }else {
                    ((TextView)Firstobj).setText(Html.fromHtml(""));
                }
            }

            else if(Firstobj instanceof ImageView){
                Object temp = this.list.get(position).get(FirstitemName[i]);
                // Only String values are used; any other value leaves the image view as it was.
                if(temp instanceof String) {
                    String ImgUrl = (String)temp;
                    ImageView iv = (ImageView)Firstobj;
                    // When the URL is null or empty no load starts, and the ImageView is cleared
                    // so a recycled row does not keep the image of its previous row.
                    if(ImgUrl!=null&&!ImgUrl.equals("")){
                        ImageLoader.getInstance().displayImage(ImgUrl,iv);
                    } else {
                        ImageLoader.getInstance().cancelDisplayTask(iv);
                        iv.setImageDrawable(null);
                    }
                }
            }
            else if(Firstobj instanceof LinearLayout){
                Object temp = this.list.get(position).get(FirstitemName[i]);
                if(temp instanceof Integer) {
                    ((LinearLayout) Firstobj).setBackgroundResource((Integer)temp);
                }
            }

        }
        return convertView;
    }

    /**
     * The first constructor stores an implementation of this interface in mAdapterListener.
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
    // ViewHolder类的定义
    class ViewHolder{
        private ImageView pic;
        private TextView Detail1_text;
    }
}
