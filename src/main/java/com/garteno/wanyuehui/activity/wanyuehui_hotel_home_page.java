/*
 * Shows a hotel's landing screen built from a HashMap passed in the launching Intent under "map".
 * initView sets the title, inflates the layout and stores that map before initUI runs, because
 * initUI and its callbacks read both the views and the map. initUI sizes and loads a logo, and
 * setViewPager loads a header image scaled to the screen width. Each image load starts an
 * animation on its target view, and the ImageLoader callbacks end it. A carousel turns taps on its
 * first three positions into screens for inquiry, brand story and group offers, and passes each
 * one the same map.
 */
package com.garteno.wanyuehui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garteno.wanyuehui.R;
import com.garteno.wanyuehui.fragment.Wyh_brand_story_tabs2;
import com.garteno.wanyuehui.net_util.Wanyuehui_netTash_api;
import com.garteno.wanyuehui.utils.Utility;
import com.carouseldemo.controls.Carousel;
import com.carouseldemo.controls.CarouselAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

import java.util.HashMap;

/*

酒店首页

 */
public class wanyuehui_hotel_home_page extends _BaseActivity implements View.OnClickListener{
    /**
     * Set in initView and used as the Intent source when a carousel item is tapped.
     */
    private Context mContext;
    /**
     * Null when the launching Intent has no "map" extra, so every image load and every forwarded
     * extra checks it for null first.
     */
    private HashMap<String, Object> param_map;

    /**
     * The four icons whose drawables set_focus_img swaps between the selected (_1) and unselected
     * (_2) versions.
     */
    private ImageView bg1,bg2,bg3,bg4;
    private TextView button_name1,button_name2,button_name3,button_name4;
    private LinearLayout button1_linearLayout,button2_linearLayout,button3_linearLayout,button4_linearLayout;

    /**
     * Header image; setViewPager replaces its layout params once the bitmap size is known.
     */
    private ImageView imageView;

    private ImageView hotel_home_page_mid_logo;


    /**
     * The cast requires the app's Application class to be MyApplication, or initView throws
     * ClassCastException.
     */
    private MyApplication myapp;


    @Override
    protected void initView() {
        Utility.SetCircleType(0);
        set_mid_background_mask();
        getTitleTextView().setText(getResouceText(R.string.brand_detail_label));
        // The layout must be inflated before initUI runs, because initUI looks up the logo, the
        // header image and the carousel by id.
        inflateLaout(R.layout.wanyuehui_hotel_home_page);
        mContext = wanyuehui_hotel_home_page.this;
        myapp = (MyApplication) getApplication();

        // The cast is unchecked: a Serializable extra of another type throws ClassCastException
        // here, while a missing extra just leaves param_map null.
        param_map = (HashMap<String, Object>) getIntent().getSerializableExtra("map");

        initUI();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Only the top-left back button is registered with this listener (in initUI), and it closes
     * the screen; any other id falls through to default.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_left_btn:
                finish();
                break;


            default:
                break;
        }
    }

    /**
     * 设定选中图标
     *
     * @param select_index 选中项，-1 表示全部未选中
     */
    private void set_focus_img(int select_index){

        // Exactly one icon gets its _1 drawable and the other three get _2; for example,
        // select_index 2 sets bg3 to pinpaigushi_1. A value of -1 resets all four, and any value
        // outside -1 to 3 leaves the icons as they were.
        if(select_index == -1){
            bg1.setImageResource(R.drawable.chazhaojiudian_2);
            bg2.setImageResource(R.drawable.jituyouhui_2);
            bg3.setImageResource(R.drawable.pinpaigushi_2);
            bg4.setImageResource(R.drawable.huiyiyanhui_2);
        }else if(select_index == 0){
            bg1.setImageResource(R.drawable.chazhaojiudian_1);
            bg2.setImageResource(R.drawable.jituyouhui_2);
            bg3.setImageResource(R.drawable.pinpaigushi_2);
            bg4.setImageResource(R.drawable.huiyiyanhui_2);
        } else if(select_index ==1){
            bg1.setImageResource(R.drawable.chazhaojiudian_2);
            bg2.setImageResource(R.drawable.jituyouhui_1);
            bg3.setImageResource(R.drawable.pinpaigushi_2);
            bg4.setImageResource(R.drawable.huiyiyanhui_2);
        } else if(select_index ==2){
            bg1.setImageResource(R.drawable.chazhaojiudian_2);
            bg2.setImageResource(R.drawable.jituyouhui_2);
            bg3.setImageResource(R.drawable.pinpaigushi_1);
            bg4.setImageResource(R.drawable.huiyiyanhui_2);
        } else if(select_index ==3){
            bg1.setImageResource(R.drawable.chazhaojiudian_2);
            bg2.setImageResource(R.drawable.jituyouhui_2);
            bg3.setImageResource(R.drawable.pinpaigushi_2);
            bg4.setImageResource(R.drawable.huiyiyanhui_1);
        }

    }


    /******************************** 页面相关 ******************************/
    public void initUI() {
        // INVISIBLE hides the right button but keeps its space in the title bar.
        getRightBtn().setVisibility(View.INVISIBLE);

        getLeftBtn().setBackgroundResource(R.drawable.fanhui_selector);
        getLeftBtn().setOnClickListener(this);

        // Starts the header image load before the logo load below.
        setViewPager();

        hotel_home_page_mid_logo = (ImageView)findViewById(R.id.hotel_home_page_mid_logo);

        //求图片适应大小
        int w = Utility.getsW(mActivity)*3/5;
        // Keeps the logo at a 205:107 width-to-height ratio, multiplying before dividing so
        // integer math loses little. Example: a 1080 px wide screen gives w = 648 and h =
        // 648*107/205 = 338.
        int h = w*107/205;
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(w, h);
        // 12 dp converted to pixels and applied on all four sides.
        int m = Utility.dp2px(mActivity, 12.0F);
        lp.setMargins(m, m, m, m);
        hotel_home_page_mid_logo.setLayoutParams(lp);

        if(param_map != null){
            // The logo address comes from the map's "logo_intent" value, which getImgURL turns
            // into a full image URL.
            String url = Wanyuehui_netTash_api.getImgURL(getMapString(param_map,"logo_intent"),"");
            ImageLoader.getInstance().loadImage(url, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String s, View view) {
                    // The animation started here is cleared when loading completes, fails or is
                    // cancelled.
                    Utility.startAnim(hotel_home_page_mid_logo);
                }

                @Override
                public void onLoadingFailed(String s, View view, FailReason failReason) {
                    // Failure and cancellation only stop the animation, so the logo keeps whatever
                    // it showed before.
                    hotel_home_page_mid_logo.clearAnimation();
                }

                @Override
                public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                    try{
                        // FIT_XY stretches the bitmap into the fixed w×h box set above, and the
                        // animation is cleared before the bitmap is shown.
                        hotel_home_page_mid_logo.setScaleType(ImageView.ScaleType.FIT_XY);
                        hotel_home_page_mid_logo.clearAnimation();
                        hotel_home_page_mid_logo.setImageBitmap(bitmap);
                    }catch(Exception e){

                    }


                }

                @Override
                public void onLoadingCancelled(String s, View view) {
                    hotel_home_page_mid_logo.clearAnimation();
                }
            });
        }


        Carousel carousel = (Carousel)findViewById(R.id.carousel);
        // The carousel receives the screen size from MyApplication's static getters through its
        // public fields.
        carousel.screenHeight = MyApplication.get_screenHeight();
        carousel.screenWidth = MyApplication.get_screenWidth();


        carousel.setOnItemClickListener(new CarouselAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(CarouselAdapter<?> parent, View view, int position, long id) {
                // Positions other than 0 to 2 are ignored. The map is forwarded under "map" only
                // when it exists, so otherwise the next screen gets no such extra.
                if(position == 0){//在线查询
                    Intent nIntent = new Intent();
                    nIntent.setClass(mContext, Wyh_hotel_inquiry.class);
                    if (param_map != null) {
                        nIntent.putExtra("map", param_map);
                    }
                    startActivity(nIntent);
                }else if(position == 1){//品牌故事
                    Intent nIntent = new Intent();
                    nIntent.setClass(mContext, Wyh_brand_story_tabs2.class);
                    if (param_map != null) {
                        nIntent.putExtra("map", param_map);
                    }
                    startActivity(nIntent);
                }else if(position ==2){//集团优惠
                    Intent nIntent = new Intent();
                    nIntent.setClass(mContext, Wyh_jituanyouhui.class);
                    // Only this target also receives the string extra "flag" set to "0".
                    nIntent.putExtra("flag", "0");
                    if (param_map != null) {
                        nIntent.putExtra("map", param_map);
                    }
                    startActivity(nIntent);
                }
            }
        });

    }


    /**
     * Loads one header image from the map's "image" value into imageView, and does nothing when
     * the map is null.
     */
    private void setViewPager(){
        imageView = (ImageView)findViewById(R.id.imageView);

        if(param_map !=null){
            String url = Wanyuehui_netTash_api.getImgURL(getMapString(param_map,"image"),"");
            ImageLoader.getInstance().loadImage(url, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String s, View view) {
                    Utility.startAnim(imageView);
                }

                @Override
                public void onLoadingFailed(String s, View view, FailReason failReason) {
                    Utility.stopAnim(imageView, null);
                }

                @Override
                public void onLoadingComplete(String s, View view, Bitmap bitmap) {

                    // Scales the height to keep the bitmap's aspect ratio at width
                    // Wanyuehui_home_page.sw; for example, sw 1080 and a 750×500 bitmap give y =
                    // 500*1080/750 = 720. A null bitmap skips the resize.
                    if(bitmap != null){
                        int x = Wanyuehui_home_page.sw;
                        int y = bitmap.getHeight()*x/bitmap.getWidth();

                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(x, y);
                        imageView.setLayoutParams(lp);
                    }
                    // Utility.stopAnim receives the bitmap on success and null on failure or
                    // cancellation.
                    Utility.stopAnim(imageView, bitmap);
                }

                @Override
                public void onLoadingCancelled(String s, View view) {
                    Utility.stopAnim(imageView, null);
                }
            });
        }
    }

}
