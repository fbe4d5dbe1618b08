/*
 * Fills list rows from maps by pairing each view id in one array with the map key at the same
 * index in another, so the key array must be at least as long as the id array. Every getView call
 * inflates a fresh row, collects its views by id and sets each one by its type: Button text or
 * background, TextView HTML text, ImageView loaded from a URL with Universal Image Loader,
 * LinearLayout background. The filled row is then handed to the optional AdapterListener so the
 * caller can attach handlers.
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

import com.garteno.wanyuehui.R;
import com.garteno.wanyuehui.utils.Utility;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.ImageSize;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <ul>
 * 适配整个ListView的Adapter
 * </ul>
 *
 */
public class Wyh_jituan_youhui_adapter extends BaseAdapter
{ 
	/**
	 * Data source; may be null, in which case getCount reports zero rows.
	 */
	private List<Map<String, Object>> list	= null;// 数据
	private int	layoutFirstItemId;// 视图
	/**
	 * Rebuilt on every getView call, holding that row's views in the same order as FirstItemId.
	 */
	private ArrayList<Object> Firstlistviews 			= null;// 用于添加多个视图和事件
	private int[] FirstItemId								= null;// 控件ID
	private String[] FirstitemName							= null;// 数据Key

	private int selected									= -1;// item选中
	private int mPosition;// 位置
	private View mConvertView;// 视图
	
	private LayoutInflater layoutInflater; 
	private ArrayList<Object> listviews ; 
	private int layoutId ; 
	private String[] itemName ; 
	private int[] itemId ; 
	/**
	 * Public copy of the last size reported by getCount; stays 0 until getCount runs with a
	 * non-null list.
	 */
	public int item_size			= 0;
	
	private AdapterListener mAdapterListener;// 额外监听能处理一些无法用text来表达的值
	private Activity context ;  
	
	public Wyh_jituan_youhui_adapter(Activity context, List<Map<String, Object>> list, int layoutFirstItemId,
			String[] FirstitemName, int[] FirstItemId)
	{
		this.context = context; 
		this.list = list; 
		this.layoutFirstItemId = layoutFirstItemId;
		this.FirstItemId = FirstItemId;
		this.FirstitemName = FirstitemName; 
		layoutInflater = LayoutInflater.from(context); 
	}
	
	/**
	 * Besides the listener, stores the same layout, keys and ids in both the First* fields that
	 * getView reads and the plain layoutId, itemName and itemId fields.
	 */
	public Wyh_jituan_youhui_adapter(Activity context, List<Map<String, Object>> list, int layoutId, String[] itemName, int[] itemId, AdapterListener adapterListener)
	{
		this.context = context; 
		this.list = list; 
		this.layoutId = layoutId;
		this.layoutFirstItemId = layoutId;
		this.FirstItemId = itemId;
		this.FirstitemName = itemName;
		this.itemName = itemName; 
		this.itemId = itemId; 
		layoutInflater = LayoutInflater.from(context); 
		this.mAdapterListener = adapterListener; 
	}
 
	private void addVirtualData()
	{
		for (int i = 0; i < 10; i++)
		{  
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("ItemImage", "");
			map.put("brand_name", "");
			map.put("brand_desp", "");
			map.put("hotel_name", "新春巨献");
			map.put("hotel_address", "此优惠有效期为");
			map.put("hotel_tel", "2013年2月1日至2013年2月28日");
			
			list.add(map);
		}
	}
	
	/**
	 *  将新的数据源赋值
	 */
	public void setList(List<Map<String, Object>> list)
	{
		// Only swaps the reference; the caller calls notifyDataSetChanged for the list view to
		// redraw with the new data.
		this.list=list;
	}
	
	@Override
    public int getCount()
    {
		if(list !=null){
			item_size = list.size();
			return item_size;
		}
		else{
			return 0;
		}
    }

    @Override
    public Object getItem(int position)
    {
        return list.get(position);
    }

    @Override
    public long getItemId(int position)
    { 
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }


    //渲染，每次都重新生成视图
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) { 
    	// convertView is not reused: a new row is inflated on each call, so image loads and
    	// listener wiring always start from a fresh view.
    	View view1 = layoutInflater.inflate(layoutFirstItemId, null);
    	
    	Firstlistviews = new ArrayList<Object>();
    	
    	for (int i = 0; i < FirstItemId.length; i++) {
    		View v = view1.findViewById(FirstItemId[i]);
    		Firstlistviews.add(v);
    	}
    	 
    	for (int i = 0; i < Firstlistviews.size(); i++) { 
    		Object v = Firstlistviews.get(i);   
    		// Button is tested before TextView because Button extends TextView; in the other order
    		// buttons would take the TextView branch and an Integer background would be cast to
    		// String.
    		if (v instanceof Button){  
    			Object temp = list.get(position).get(FirstitemName[i]);
    			if (temp instanceof String)  
    				((Button) v).setText((String)list.get(position).get(FirstitemName[i]));
    			else  if (temp instanceof Integer){
    				((Button) v).setBackgroundResource((Integer) temp);
    			} 
    		}
    		else if (v instanceof TextView){  
    			// The value must be a String or absent: null gives empty text, and anything else
    			// is parsed as HTML, so tags such as <br> render as formatting.
    			String temp = (String)list.get(position).get(FirstitemName[i]);
    			String text=(String)list.get(position).get(FirstitemName[i]);
                if(text!=null)
                {
                    ((TextView) v).setText(Html.fromHtml(text));
                }
                else
                {
                    ((TextView) v).setText(Html.fromHtml(""));
                }
    		}
    		else if (v instanceof ImageView){  
    			Object temp = list.get(position).get(FirstitemName[i]);
    			if (temp instanceof String) {
    				String ImgUrl = (String) temp;
    				final ImageView iv = (ImageView) v;
    				// A null or empty URL shows the default drawable; otherwise the image is
    				// requested at 100×60 dp, and the callbacks start the loading animation on
    				// this view, then stop it on failure or stop it with the loaded bitmap on
    				// success.
    				if(ImgUrl != null && !ImgUrl.equals(""))
    					{
    						ImageLoader.getInstance().loadImage(ImgUrl, new ImageSize(Utility.dp2px(context, 100), Utility.dp2px(context, 60)),
    								new ImageLoadingListener(){
    							@Override
    							public void onLoadingStarted(String imageUri, View view) {
    									Utility.startAnim(iv);
    								}
    								@Override
    								public void onLoadingFailed(String imageUri, View view,
    										FailReason failReason) {
    									Utility.stopAnim(iv);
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
    					}else {
    						iv.setImageResource(R.drawable.default_img);
    					}
    				
    			}
    		}
    		else if (v instanceof LinearLayout){   
    			Object temp = list.get(position).get(FirstitemName[i]); 
    			if (temp instanceof Integer)
    				((LinearLayout) v).setBackgroundResource((Integer) temp); 
    		} 
    	}
    	 
        // No selection flag is passed, so the listener's varargs array is empty.
        if (mAdapterListener != null)
        	mAdapterListener.addListener(position, view1);
        return view1;
    }
    
    /**
	* 事件监听接口类
	* 
	*/
	public interface AdapterListener {
		/**
		 * 添加事件监听
		 * @param position   当前item的位置
		 * @param convertView  当前item的视图
		 * @param selected  当前item是否选中 0表示选中 -1表示不选中
		 */
		public void addListener(final int position, View convertView, Object... selected);
	} 
	
	class ViewHolder {
    	private ImageView pic;//成功图片
    	private TextView  Detail1_text;//具体地址

    }
	
}
