/*
 * Hosts a five-page body ViewPager of point-exchange fragments under a two-page strip of tab
 * labels: tabs 0–2 sit on strip page 0 and tabs 3–4 on strip page 1. A tab click sets the body
 * page. MyOnPageChangeListener then moves the strip to the matching page and recolours the tabs
 * (previous white, new dark_gold). It also slides the bottom indicator line from the previous
 * tab's x to the new one's and shows the right "filter" button only on body page 3. The fields
 * currIndex and tabViewPageState carry the last selected tab between these listeners, and activity
 * results are forwarded to the fragment at body index 1.
 */
package com.garteno.wanyuehui.fragment;

import android.content.Intent;
import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garteno.wanyuehui.R;
import com.garteno.wanyuehui.activity._BaseActivity;
import com.garteno.wanyuehui.adapter.Wanyuehui_hotel_detail_viewpager_adapter;
import com.garteno.wanyuehui.fragmentactivity.MyFragmentPagerAdapter;
import com.garteno.wanyuehui.utils.Utility;
import com.garteno.wanyuehui.widget.NoDragViewPager;

import java.util.ArrayList;

public class Wyh_point_exchange_tabs2 extends _BaseActivity {
    private ViewPager mTabViewPager;
    private ViewPager mBodyViewPager;

    /**
     * Tab labels indexed by body page: slots 0–2 come from tab_layout1 and slots 3–4 from
     * tab_layout2, so a slot number doubles as the body page it opens.
     */
    private TextView[] tabs = new TextView[5];

    private ImageView ivBottomLine;

    /**
     * Measured with unspecified constraints before setTabViewPager replaces the line's layout
     * params, so it reflects the layout's own size, not the later getsW(mActivity)/3 width.
     */
    private int bottomLineWidth;

    private String[] tabStrings;
    private Resources resources;
    private int selectPosition;
    /**
     * Body page selected last; MyOnPageChangeListener reads it as the start of the indicator
     * animation and as the tab to turn back to white, then overwrites it.
     */
    private int currIndex = 0;// 当前页卡编号
    private int offset = 0;// 动画图片偏移量
    /**
     * For a 1080 px wide screen this is 360 and position_two is 720; these are x shifts relative
     * to the line's laid-out position at the first tab.
     */
    private int position_one;// 页卡1 -> 页卡2 偏移量
    private int position_two;// 页卡1 -> 页卡3 偏移量
    private int position_four;
    private int offset2;// 动画图片偏移量
    private int position_three;

    private ArrayList<Fragment> fragmentsList;

    private ArrayList<View> tabViews = new ArrayList<View>();

    /**
     * 0 when the selected tab lives on strip page 0 (tabs 0–2), 1 when it lives on strip page 1
     * (tabs 3–4); set by tab clicks and compared in the strip's onPageSelected.
     */
    private int tabViewPageState = 0;//标签viewPager的页码

    private OnFilterClickListener filterClickListener;

    /**
     * Callback for the right "filter" button; the button calls it without a null check, so a
     * listener has to be registered before that button, visible only on body page 3, can be
     * clicked.
     */
    public interface OnFilterClickListener{
        void onClick();
    }

    public OnFilterClickListener getFilterClickListener() {
        return filterClickListener;
    }

    public void setFilterClickListener(OnFilterClickListener filterClickListener) {
        this.filterClickListener = filterClickListener;
    }

    @Override
    protected void initView() {
        inflateLaout(R.layout.wyh_tab2);
        set_mid_background_mask();
        getTitleTextView().setText(getResouceText(R.string.hotel_booking_jifen));
        getRightBtn().setText(getResources().getText(R.string.filter));
        getRightBtn().setVisibility(View.GONE);
        getRightBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterClickListener.onClick();
            }
        });
        resources = getResources();
        // Order matters: initWidth looks up ivBottomLine, which setTabViewPager then resizes, and
        // initViewPager's listener uses the tabs, the strip pager and resources set up before it.
        initWidth();
        initTabs();
        initViewPager();

    }

    /**
     * 初始化一些页面滑动相关的参数
     */
    private void initWidth() {
        ivBottomLine = (ImageView) findViewById(R.id.iv_bottom_line);
        // Passing 0 for both specs is MeasureSpec UNSPECIFIED, so the measured width is the view's
        // natural size rather than one constrained by a parent.
        ivBottomLine.measure(0, 0);
        bottomLineWidth = ivBottomLine.getMeasuredWidth();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenW = dm.widthPixels;
        // Margin that would centre the line inside a third of the screen; for screenW 1080 and a
        // 100 px line, (360 − 100) / 2 = 130, and offset2 does the same for halves: (540 − 100) /
        // 2 = 220.
        offset = (int) (((double) screenW / 3 - bottomLineWidth) / 2);

        offset2 = (int) (((double) screenW / 2 - bottomLineWidth) / 2);
        Log.i("SinaMainActivity", "offset="+offset);
        // Dividing by 3.0 keeps the fraction until the cast, so 1000 px gives 333 and position_two
        // becomes 666, not a separately rounded 667.
        position_one = (int) (screenW / 3.0);//屏幕三分之一
        position_two = position_one * 2;// 页卡1 -> 页卡3 偏移量
        position_three=(int)(screenW/2.0); //屏幕二分之一

    }

    private void initTabs() {
        tabStrings = new String[5];
        tabStrings[0]=getResouceText(R.string.tab_hklc);
        tabStrings[1]=getResouceText(R.string.tab_jdkf);
        tabStrings[2]=getResouceText(R.string.tab_wdyy);
        tabStrings[3]=getResouceText(R.string.tab_lpdh);
        tabStrings[4]=getResouceText(R.string.lpdh);
        setTabViewPager();
    }

    private void setTabViewPager() {

        //标签viewPager
        mTabViewPager= (ViewPager) findViewById(R.id.tab_viewPager);

        // The indicator is forced to a third of getsW(mActivity) wide and 4 dp high, so one line
        // covers one of the three tab slots on a strip page.
        ivBottomLine.setLayoutParams(new LinearLayout
                .LayoutParams(Utility.getsW(mActivity) / 3, Utility.dp2px(mActivity, 4)));

        //第一页标签
        LinearLayout tabLayout1=(LinearLayout)LayoutInflater.from(mActivity).inflate(R.layout.tab_layout1,null);
        tabLayout1.measure(0, 0);
        // Strip height is the first tab page's measured height plus 4 dp, which leaves room for
        // the indicator line below the labels.
        LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,tabLayout1.getMeasuredHeight()+ Utility.dp2px(mActivity, 4)
        );
        RelativeLayout tab_relativeLayout=(RelativeLayout)findViewById(R.id.tab_relativeLayout);
        tab_relativeLayout.setLayoutParams(new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) lp));
        tabs[0] = (TextView) tabLayout1.findViewById(R.id.tab0);
        tabs[1] = (TextView) tabLayout1.findViewById(R.id.tab1);
        tabs[2] = (TextView) tabLayout1.findViewById(R.id.tab2);

        //第二页标签
        LinearLayout tabLayout2=(LinearLayout)LayoutInflater.from(mActivity).inflate(R.layout.tab_layout2,null);
        // The second tab layout reuses the ids tab0 and tab1, so its labels land in slots 3 and 4
        // and sit at the same x positions as slots 0 and 1.
        tabs[3] = (TextView) tabLayout2.findViewById(R.id.tab0);
        tabs[4] = (TextView) tabLayout2.findViewById(R.id.tab1);

        //监听标签
        tabs[0].setOnClickListener(new MyOnClickListener(0));
        // Each listener is built with its own slot number, which MyOnClickListener passes straight
        // to the body pager as the page to show.
        tabs[1].setOnClickListener(new MyOnClickListener(1));
        tabs[2].setOnClickListener(new MyOnClickListener(2));
        tabs[3].setOnClickListener(new MyOnClickListener(3));
        tabs[4].setOnClickListener(new MyOnClickListener(4));

        tabViews.add(tabLayout1);
        tabViews.add(tabLayout2);
        Wanyuehui_hotel_detail_viewpager_adapter tabViewPagerAdapter = new
                Wanyuehui_hotel_detail_viewpager_adapter(
                mActivity, tabViews);
        mTabViewPager.setAdapter(tabViewPagerAdapter);
        // 设置标签viewPager的OnPageChangeListener
        mTabViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swiping the strip away from the page holding the selected tab hides the line;
                // swiping back shows it. Example: tab 1 selected (state 0), swipe to strip page 1,
                // so 1 ≠ 0 and the line is hidden.
                if (tabViewPageState != position) {
                    //切换页卡，底部横线要消失
                    ivBottomLine.setVisibility(View.GONE);
                } else {
                    // 切换页卡，恢复
                    ivBottomLine.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initViewPager() {
        // Looked up as a NoDragViewPager, so the body page is expected to change through tab
        // clicks rather than through swipes.
        mBodyViewPager = (NoDragViewPager) findViewById(R.id.body_viewPager);
        fragmentsList = new ArrayList<Fragment>();

        //添加Fragment
        getLayoutInflater();
        Fragment hklcFragment = new Wyh_point_exchange_hklc_fragment();
        Fragment roomFragment = new Wyh_point_exchange_room_fragment();
        Fragment cinemaFragment = new Wyh_point_exchange_cinema_fragment();
        Fragment giftFragment = new Wyh_point_exchange_gift_fragment();
        Fragment cydjqFragment = new Wyh_point_exchange_cydjq_fragment();

        // The add order fixes each fragment's body page index; onActivityResult depends on the
        // room fragment being at index 1.
        fragmentsList.add(hklcFragment);
        fragmentsList.add(roomFragment);
        fragmentsList.add(cinemaFragment);
        fragmentsList.add(giftFragment);
        fragmentsList.add(cydjqFragment);

        //给ViewPager设置适配器
        mBodyViewPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentsList));
        // The change listener is attached after this call, so selecting page 0 here runs none of
        // the recolouring or animation code; the starting look comes from the layout and from
        // currIndex being 0.
        mBodyViewPager.setCurrentItem(0);
        //设置ViewPager的滑动监听
        mBodyViewPager.setOnPageChangeListener(new MyOnPageChangeListener());
    }

    /**
     * 头部标签的点击事件
     *
     */
    private class MyOnClickListener implements View.OnClickListener {
        /**
         * Body page this tab opens, equal to its slot in tabs.
         */
        private int index = 0;

        public MyOnClickListener(int i) {
            index = i;
        }

        public void onClick(View v) {

            // Changing the body page triggers MyOnPageChangeListener.onPageSelected, which syncs
            // the strip page, colours and indicator.
            mBodyViewPager.setCurrentItem(index);

            // Tabs 3 and 4 are on strip page 1; every other slot is on strip page 0.
            if (index != 0&&index!=1&&index!=2) {
                tabViewPageState = 1;
            } else {
                tabViewPageState = 0;
            }
        }
    }

    /**
     * 页卡切换的监听
     *
     */
    private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        public void onPageScrolled(int i, float v, int i1) {
        }

        /**
         * The line's x depends only on a tab's slot within its strip page: tabs 0 and 3 at 0, tabs
         * 1 and 4 at position_one, and tab 2 at position_two. Each case therefore animates from
         * the previous tab's x to the new one's, and it builds no animation when both x values
         * match.
         */
        public void onPageSelected(int arg0) {
            Animation animation = null;
            switch (arg0) {
                // Tabs 0–2: the strip shows page 0 and the filter button is hidden.
                case 0:
                    mTabViewPager.setCurrentItem(0);
                    //第一个页卡
                    getRightBtn().setVisibility(View.GONE);

                    if (currIndex == 1) {
                        animation = new TranslateAnimation(position_one, 0, 0, 0);// 平移动画
                        tabs[1].setTextColor(resources.getColor(R.color.white));
                    } else if (currIndex == 2) {
                        animation = new TranslateAnimation(position_two, 0, 0, 0);// 平移动画
                        tabs[2].setTextColor(resources.getColor(R.color.white));
                    } else if (currIndex == 3) {
                        // Tab 3 and tab 0 share x = 0, so only the colour changes.
                        tabs[3].setTextColor(resources.getColor(R.color.white));
                    }else if (currIndex == 4){
                        animation = new TranslateAnimation(position_one, 0 , 0, 0);
                        tabs[4].setTextColor(resources.getColor(R.color.white));
                    }

                    tabs[0].setTextColor(resources.getColor(R.color.dark_gold));

                    break;
                case 1:
                    mTabViewPager.setCurrentItem(0);
                    getRightBtn().setVisibility(View.GONE);

                    if (currIndex == 0) {
                        animation = new TranslateAnimation(0, position_one, 0, 0);// 平移动画
                        tabs[0].setTextColor(resources.getColor(R.color.white));
                    } else if (currIndex == 2) {
                        animation = new TranslateAnimation(position_two, position_one, 0, 0);// 平移动画
                        tabs[2].setTextColor(resources.getColor(R.color.white));
                    } else if (currIndex == 3) {
                        animation = new TranslateAnimation(0, position_one, 0, 0);
                        tabs[3].setTextColor(resources.getColor(R.color.white));
                    }else if (currIndex==4){
                        tabs[4].setTextColor(resources.getColor(R.color.white));
                    }
                    tabs[1].setTextColor(resources.getColor(R.color.dark_gold));

                    break;
                case 2:
                    mTabViewPager.setCurrentItem(0);
                    getRightBtn().setVisibility(View.GONE);

                    // 切换到页卡3
                    if (currIndex == 0) {
                        animation = new TranslateAnimation(0, position_two, 0, 0);// 平移动画
                        tabs[0].setTextColor(resources.getColor(R.color.white));
                    } else if (currIndex == 1) {
                        animation = new TranslateAnimation(position_one, position_two, 0, 0);// 平移动画
                        tabs[1].setTextColor(resources.getColor(R.color.white));
                    } else if (currIndex == 3) {
                        animation = new TranslateAnimation(0, position_two, 0, 0);
                        tabs[3].setTextColor(resources.getColor(R.color.white));
                    }else if (currIndex==4){
                        animation = new TranslateAnimation(position_one, position_two, 0, 0);
                        tabs[4].setTextColor(resources.getColor(R.color.white));
                    }
                    tabs[2].setTextColor(resources.getColor(R.color.dark_gold));

                    break;
                case 3:
                    mTabViewPager.setCurrentItem(1);
                    // The filter button is shown only while body page 3 is selected; every other
                    // case hides it.
                    getRightBtn().setVisibility(View.VISIBLE);

                    if (currIndex == 2) {
                        animation = new TranslateAnimation(position_two, 0, 0, 0);// 平移动画
                        tabs[2].setTextColor(resources.getColor(R.color.white));
                    } else if (currIndex == 4) {
                        animation = new TranslateAnimation(position_one, 0, 0, 0);//平移动画
                        tabs[4].setTextColor(resources.getColor(R.color.white));
                    }else if (currIndex == 0) {
                        tabs[0].setTextColor(resources.getColor(R.color.white));
                    } else if (currIndex == 1) {
                        animation = new TranslateAnimation(position_one, 0, 0, 0);
                        tabs[1].setTextColor(resources.getColor(R.color.white));
                    }
                    tabs[3].setTextColor(resources.getColor(R.color.dark_gold));

                    break;
                case 4:
                    mTabViewPager.setCurrentItem(1);
                    getRightBtn().setVisibility(View.GONE);

                    if (currIndex == 3) {
                        animation = new TranslateAnimation(0, position_one, 0, 0);
                        tabs[3].setTextColor(resources.getColor(R.color.white));
                    }else if (currIndex==0){
                        animation = new TranslateAnimation(0, position_one, 0, 0);
                        tabs[0].setTextColor(resources.getColor(R.color.white));
                    } else if (currIndex == 1) {
                        tabs[1].setTextColor(resources.getColor(R.color.white));
                    } else if (currIndex == 2) {
                        // On a 1080 px screen this slides the line from 720 back to 360, under tab
                        // 4's slot.
                        animation = new TranslateAnimation(position_two, position_one, 0, 0);// 平移动画
                        tabs[2].setTextColor(resources.getColor(R.color.white));
                    }
                    tabs[4].setTextColor(resources.getColor(R.color.dark_gold));
                    break;

            }

            // Restores the line in case a strip swipe hid it, since the newly selected tab is now
            // on the strip page in view.
            ivBottomLine.setVisibility(View.VISIBLE);
            // Updated only after the switch, because every case reads the previous page from
            // currIndex.
            currIndex = arg0;
            if(animation!=null){
                // Without fill-after the line would jump back to x = 0 when the 300 ms animation
                // ends, because TranslateAnimation moves only the drawing, not the view's layout.
                animation.setFillAfter(true);// True:图片停在动画结束位置
                animation.setDuration(300);
                ivBottomLine.startAnimation(animation);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //先到fragment中拿
        Wyh_point_exchange_room_fragment roomFragment= (Wyh_point_exchange_room_fragment) fragmentsList.get(1);
        roomFragment.onFragmentResult(requestCode,resultCode,data);
    }
}
