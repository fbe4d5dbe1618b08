/*
 * Abstract base screen that builds a shared frame and lets subclasses fill it. The frame has a
 * title bar with left and right buttons and a title, a top gallery, three content slots, and an
 * optional five-tab bottom navigator. onCreate sets the layout, stores itself in the inherited
 * mActivity and mParentActivity fields, looks up the title-bar views, and then calls init. init
 * runs the subclass's initView only when reload() returns true. Subclasses fill the slots with
 * inflateLaout, inflateMidLaout and inflateBottomLaout, and may call setNavigator to show the tab
 * bar. Activity starts and finishes here switch off the transition animation, and the back key is
 * routed to back(), which finishes by default.
 */
package com.garteno.wanyuehui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Gallery;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garteno.wanyuehui.R;
import com.garteno.wanyuehui.adapter.Wyh_hotel_home_page_top_gallery_adapter;

public abstract class Wyh_basic_introduction extends BaseActivity
{

    private RadioGroup rg;
    private Context mContext;
    private Button leftBtn;
    private Button rightBtn;
    protected View baseLayout;
    private LinearLayout bodyLayout;
    private RelativeLayout topLayout;
    private TextView titleTextView;
    private LinearLayout navigatorLayout;
    private Gallery top_desp_gallery;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Android only accepts a window feature request before content is added, so this call has
        // to stay ahead of setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.wyh_common_desp);
        // These fields are set before findTopView and init so that a subclass's initView can
        // already use them; getParent is non-null only when this activity is embedded in another,
        // such as a tab host.
        mActivity = this;
        mContext = this;
        mParentActivity = getParent();
        // Must come before init, because subclasses call getTitleTextView, getLeftBtn and
        // getRightBtn from initView, and those fields are only filled here.
        findTopView();
        init();
    }

    private void findTopView()
    {
        topLayout = (RelativeLayout) findViewById(R.id.top_layout);
        navigatorLayout = (LinearLayout) findViewById(R.id.navigator_layout);
        leftBtn = (Button) findViewById(R.id.top_left_btn);
        rightBtn = (Button) findViewById(R.id.top_right_btn);
        titleTextView = (TextView) findViewById(R.id.top_name_tv);
        top_desp_gallery = (Gallery) findViewById(R.id.top_desp_gallery);
        // The left title button simply finishes the screen; a subclass that needs other behaviour
        // must hide it or set its own listener.
        leftBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
        // The gallery adapter is built against this context and attached to the top gallery
        // through init_bottom_gallery, so every subclass shows the same top gallery.
        Wyh_hotel_home_page_top_gallery_adapter galleryAdapter = new Wyh_hotel_home_page_top_gallery_adapter(mContext);
        galleryAdapter.init_bottom_gallery(top_desp_gallery);
    }

    @Override
    protected void init()
    {
        // If reload() returns false, initView is skipped and the content slots stay as the base
        // layout defines them.
        if (reload())
        {
            initView();
        }
    }

    /**
     * 加载LaoutId对应的布局到内容的父布局中
     * 
     * @param LaoutId
     *            布局id
     */
    protected View inflateLaout(int LaoutId)
    {
        // Every call first clears body_layout, so only the most recently inflated layout stays on
        // screen. Inflating with a null root drops the XML root's own layout params, and they are
        // replaced by fill-parent params on addView. The returned view lets the caller find its
        // children.
        LinearLayout layout = (LinearLayout) findViewById(R.id.body_layout);
        layout.removeAllViews();
        View view = LayoutInflater.from(mActivity).inflate(LaoutId, null);
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        layout.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
        return view;
    }

    /**
     * 加载 LaoutId对应的布局到内容的父布局中
     * 
     * @param MidLaoutId
     *            布局id
     */
    protected View inflateMidLaout(int MidLaoutId)
    {
        // Same clear-and-replace pattern, but for the mid_desp_body slot; each of the three slots
        // is cleared only by its own method.
        LinearLayout layout = (LinearLayout) findViewById(R.id.mid_desp_body);
        layout.removeAllViews();
        View view = LayoutInflater.from(mActivity).inflate(MidLaoutId, null);
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        layout.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
        return view;
    }

    /**
     * 加载 BottomLaoutId对应的布局到内容的父布局中
     * 
     * @param BottomLaoutId
     *            布局id
     */
    protected View inflateBottomLaout(int BottomLaoutId)
    {
        // Same clear-and-replace pattern for the bottom_desp_body slot.
        LinearLayout layout = (LinearLayout) findViewById(R.id.bottom_desp_body);
        layout.removeAllViews();
        View view = LayoutInflater.from(mActivity).inflate(BottomLaoutId, null);
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        layout.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
        return view;
    }

    @Override
    public void startActivity(Intent intent)
    {
        super.startActivity(intent);
        // Passing 0 for both animations makes the new screen appear without a transition.
        this.overridePendingTransition(0, 0);
    }

    public void startActivity(Class<?> cls)
    {
        Intent intent = new Intent(this, cls);
        // This call already goes through the override above, so the transition is suppressed there
        // as well.
        startActivity(intent);
        this.overridePendingTransition(0, 0);
    }

    public void finish()
    {
        super.finish();
        // Called after super.finish so that the closing transition is also suppressed.
        this.overridePendingTransition(0, 0);
    }

    /**
     * android虚拟回退键监听
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        boolean result;
        // Only the first press of the back key triggers back(); key repeats from holding it and
        // all other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
        {
            back();
            result = true;
        }
        else
        {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    protected void back()
    {
        // By default the screen just closes; subclasses such as the booking result screen override
        // this to navigate elsewhere.
        finish();
    }

    @Override
    protected void showToast(String str)
    {
        // LENGTH_LONG is used so messages stay on screen longer than the short default.
        Toast.makeText(this, str, Toast.LENGTH_LONG).show();

    }

    public Button getLeftBtn()
    {
        return leftBtn;
    }

    public Button getRightBtn()
    {
        return rightBtn;
    }

    public RelativeLayout getTopLayout()
    {
        return topLayout;
    }

    public TextView getTitleTextView()
    {
        return titleTextView;
    }

    /**
     * 设置标题TextView的背景样式为无背景
     */
    public void set_mid_background_mask()
    {
        // The null check covers calls made before findTopView has run, or a layout without
        // top_name_tv.
        if (titleTextView != null)
            titleTextView.setBackgroundDrawable(null);
    }

    /**
     * 设置标题TextView的背景样式
     * 
     * @param res_id
     *            背景资源id
     */
    public void set_mid_background(int res_id)
    {
        if (titleTextView != null)
            titleTextView.setBackgroundResource(res_id);
    }

    /**
     * These buttons are filled by setNavigator; the listener compares the clicked view against
     * them by reference to know which tab fired.
     */
    private RadioButton rb1;
    private RadioButton rb2;
    private RadioButton rb3;
    private RadioButton rb4;
    private RadioButton rb5;

    /**
     * 设置下方导航的监听事件
     * 
     * @param intent
     *            如果没有传入intent，则跳转到默认页面
     */
    public void setNavigator(int position, Intent[] intent)
    {
        // With no intents given, five defaults are built; slots 0 and 1 both lead to the home
        // page. A caller-supplied array needs at least five entries, because the listener indexes
        // intent[0] to intent[4]. CLEAR_TOP reuses an existing instance of the target instead of
        // stacking a new one.
        if (intent == null)
        {
            intent = new Intent[5];
            intent[0] = new Intent(this, Wanyuehui_home_page.class);
            intent[0].setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            intent[1] = new Intent(this, Wanyuehui_home_page.class);
            intent[1].setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            intent[2] = new Intent(this, Wyh_jituanyouhui.class);
            intent[2].setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            intent[3] = new Intent(this, Wyh_find.class);
            intent[3].setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            intent[4] = new Intent(this, Wyh_more_home_page.class);
            intent[4].setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        // Clearing first keeps repeated calls from stacking several navigators.
        navigatorLayout.removeAllViews();
        navigatorLayout.setVisibility(View.VISIBLE);
        View v = LayoutInflater.from(this).inflate(R.layout.wyh_common_navigator, null);
        rg = (RadioGroup) v.findViewById(R.id.radioGroup1);
        rb1 = (RadioButton) v.findViewById(R.id.radioButton1);
        rb2 = (RadioButton) v.findViewById(R.id.radioButton2);
        rb3 = (RadioButton) v.findViewById(R.id.radioButton3);
        rb4 = (RadioButton) v.findViewById(R.id.radioButton4);
        rb5 = (RadioButton) v.findViewById(R.id.radioButton5);
        NavigatorOnCheckChangeListener listener = new NavigatorOnCheckChangeListener(position, intent);
        rb1.setOnCheckedChangeListener(listener);
        rb2.setOnCheckedChangeListener(listener);
        rb3.setOnCheckedChangeListener(listener);
        rb4.setOnCheckedChangeListener(listener);
        rb5.setOnCheckedChangeListener(listener);
        navigatorLayout.addView(v);
        setNavigatorButton(rb1, "首页", android.R.color.transparent);
        setNavigatorButton(rb2, "预订", android.R.color.transparent);
        setNavigatorButton(rb3, "优惠", android.R.color.transparent);
        setNavigatorButton(rb4, "发现", android.R.color.transparent);
        setNavigatorButton(rb5, "更多", android.R.color.transparent);
        // position is 1-based: 1 checks rb1 and 5 checks rb5. Any other value checks no button.
        // Checking here fires the listener, but because the button matches position, no activity
        // is started.
        if (position == 1)
        {
            rb1.setChecked(true);
        }
        else if (position == 2)
        {
            rb2.setChecked(true);
        }
        else if (position == 3)
        {
            rb3.setChecked(true);
        }
        else if (position == 4)
        {
            rb4.setChecked(true);
        }
        else if (position == 5)
        {
            rb5.setChecked(true);
        }
    }

    private void setNavigatorButton(RadioButton rb, String content, int srcId)
    {
        rb.setText(content);
    }

    /**
     * One instance is shared by all five buttons. It holds the page's own position and the target
     * intents, and button n maps to intent[n-1].
     */
    private class NavigatorOnCheckChangeListener implements CompoundButton.OnCheckedChangeListener
    {

        private Intent[] intent;
        private int position;

        public NavigatorOnCheckChangeListener(int position, Intent[] intent)
        {
            this.intent = intent;
            this.position = position;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
        {
            // A newly checked button starts its intent unless it is the current page. For example,
            // with position 3, checking rb5 starts intent[4], while checking rb3 starts nothing.
            if (buttonView == rb1)
            {
                if (isChecked)
                {
                    if (position != 1)
                        startActivity(intent[0]);
                }
            }
            else if (buttonView == rb2)
            {
                if (isChecked)
                {
                    if (position != 2)
                        startActivity(intent[1]);
                }
            }
            else if (buttonView == rb3)
            {
                if (isChecked)
                {
                    if (position != 3)
                        startActivity(intent[2]);
                }
            }
            else if (buttonView == rb4)
            {
                if (isChecked)
                {
                    if (position != 4)
                        startActivity(intent[3]);
                }
            }
            else if (buttonView == rb5)
            {
                if (isChecked)
                {
                    if (position != 5)
                        startActivity(intent[4]);
                }
            }
            // After any change, the loop re-checks the child at index position-1 and unchecks the
            // rest, so the bar keeps showing the current page even after another tab is tapped.
            // This relies on the group's children all being RadioButtons ordered rb1 to rb5.
            int count = rg.getChildCount();
            for (int i = 0; i < count; i++)
            {
                View v = rg.getChildAt(i);
                if (v != null)
                {
                    RadioButton rb = (RadioButton) v;
                    if (i == position - 1)
                    {
                        rb.setChecked(true);
                    }
                    else
                    {
                        rb.setChecked(false);
                    }
                }
            }
        }

    }

}
