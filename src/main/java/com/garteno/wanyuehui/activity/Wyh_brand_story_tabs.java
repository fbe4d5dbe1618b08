/*
 * Brand-story screen built on TabActivity, with four tabs that each host their own activity
 * through an Intent. onCreate sets a fixed header title, makes the left button finish, and hides
 * the right button. It then adds the tabs in order; the first one added is shown first.
 * composeLayout builds each tab's indicator view, and finish suppresses the closing transition on
 * API level 5 and above.
 */
package com.garteno.wanyuehui.activity;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.garteno.wanyuehui.R;
import com.garteno.wanyuehui.fragmentactivity.Wyh_brand_dinwei_fragmentactivity;
import com.garteno.wanyuehui.fragmentactivity.Wyh_brand_hotel_fragmentactivity;
import com.garteno.wanyuehui.fragmentactivity.Wyh_brand_hotsell_fragmentactivity;
import com.garteno.wanyuehui.fragmentactivity.Wyh_brand_story_fragmentactivity;
import com.garteno.wanyuehui.utils.Utility;

/**
 * <品牌故事>
 */
public class Wyh_brand_story_tabs extends TabActivity
{

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The window feature has to be requested before setContentView adds content.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.wyh_tab);
        TextView textView = ((TextView) findViewById(R.id.top_name_tv));
        textView.setText("示例品牌");
        findViewById(R.id.top_left_btn).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
        Button button = ((Button) findViewById(R.id.top_right_btn));
        button.setVisibility(Button.GONE);
        TabHost tabHost = getTabHost();
        Intent intent = new Intent().setClass(this, Wyh_brand_story_fragmentactivity.class);
        this.overridePendingTransition(0, 0);
        // Each tab gets a unique tag, a composed indicator and an Intent as its content, so the
        // host starts that activity when the tab is shown.
        TabHost.TabSpec spec = tabHost.newTabSpec("firsttab").setIndicator(composeLayout(getResources().getString(R.string.brand_story_ppgs),R.drawable.tab_selector,0,0)).setContent(intent);
        tabHost.addTab(spec);
        intent = new Intent().setClass(this, Wyh_brand_dinwei_fragmentactivity.class);
        spec = tabHost.newTabSpec("secondtab").setIndicator(composeLayout(getResources().getString(R.string.brand_story_ppdw),R.drawable.tab_selector,0,0)).setContent(intent);
        tabHost.addTab(spec);
        intent = new Intent().setClass(this, Wyh_brand_hotsell_fragmentactivity.class);
        spec = tabHost.newTabSpec("thirdtab").setIndicator(composeLayout(getResources().getString(R.string.brand_story_pprm),R.drawable.tab_selector,0,0)).setContent(intent);
        tabHost.addTab(spec);
        intent = new Intent().setClass(this, Wyh_brand_hotel_fragmentactivity.class);
        spec = tabHost.newTabSpec("fouthtab").setIndicator(composeLayout(getResources().getString(R.string.brand_story_qxjd),R.drawable.tab_selector,0,0)).setContent(intent);
        tabHost.addTab(spec);
    }

    /**
     * Builds a tab indicator: a centred TextView whose background and text colour follow the
     * selected state. Its width is a quarter of Utility.getsW's value, so 1080 gives 270.
     */
    public View composeLayout(String tabName, int id, int w, int h)
    {
        RelativeLayout layout = new RelativeLayout(this);
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // -1 is RelativeLayout.TRUE, which switches the CENTER_IN_PARENT rule on.
        rlp.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        layout.setLayoutParams(rlp);
        TextView iv = new TextView(this);
        iv.setTextSize(14);
        // A colour state list lets the text colour change when the tab is selected.
        iv.setTextColor(getResources().getColorStateList(R.color.tab_color_selector));
        // Equal min and max ems keep each label at a fixed width of four ems.
        iv.setMaxEms(4);
        iv.setMinEms(4);
        iv.setBackgroundResource(id);
        iv.setGravity(Gravity.CENTER);
        iv.setText(tabName);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(Utility.getsW(this) / 4, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The 6-pixel margins on every side keep adjacent indicators apart.
        lp.setMargins(6, 6, 6, 6);
        layout.addView(iv, lp);
        return layout;
    }

    public void finish()
    {
        super.finish();
        // Build.VERSION.SDK is a string, so it is parsed first; overridePendingTransition only
        // exists from API level 5 onwards.
        if (Integer.valueOf(Build.VERSION.SDK).intValue() >= 5)
        {
            this.overridePendingTransition(0, 0);
        }
    }

}
