/*
 * Shows a swipeable help guide in a ViewPager: four image pages, then a closing page whose start
 * button finishes the activity. The buttons in the RadioGroup act as page indicators, and the
 * page-change listener checks the button whose index matches the selected page. initView hides the
 * right button and top_layout, inflates the layout, then finds the views and builds the pages.
 */
package com.garteno.wanyuehui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.garteno.wanyuehui.R;
import com.garteno.wanyuehui.adapter.WelcomePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class Wyh_more_help_page extends _BaseActivity{
	private ViewPager mViewpager;
    private List<View> mListViews;
    private WelcomePagerAdapter mPagerAdapter;
    private RadioGroup rg ;
	@Override
	protected void initView() {
		set_mid_background_mask();
		getRightBtn().setVisibility(View.GONE);
		getTitleTextView().setText(getResouceText(R.string.more_help));
		findViewById(R.id.top_layout).setVisibility(View.GONE);
		inflateLaout(R.layout.wyh_more_help);
		initUI();

	}
	private void initUI(){
		rg = (RadioGroup) findViewById(R.id.radioGroup);
		mViewpager = (ViewPager) findViewById(R.id.more_help_viewPage);
		initViews();
	}
	
	private void initViews() {
        mListViews = new ArrayList<View>();
        
        ImageView imageView1 = new ImageView(this);
        imageView1.setBackgroundResource(R.drawable.viewpage1);
        mListViews.add(imageView1);

        ImageView imageView2 = new ImageView(this);
        imageView2.setBackgroundResource(R.drawable.viewpage2);
        mListViews.add(imageView2);

        ImageView imageView3 = new ImageView(this);
        imageView3.setBackgroundResource(R.drawable.viewpage3);
        mListViews.add(imageView3);

        ImageView imageView4 = new ImageView(this);
        imageView4.setBackgroundResource(R.drawable.viewpage4);
        mListViews.add(imageView4);
        
        // The closing page is inflated with a null parent; WelcomePagerAdapter receives it as the
        // fifth view.
        View view = getLayoutInflater().inflate(R.layout.welcome_pager_last, null);
        View btn = view.findViewById(R.id.btn_lastPager_start);
        btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Finishing the activity closes the guide.
				finish();
			}
		});
        mListViews.add(view);

        // Page order follows list order: images one to four at indices 0–3 and the closing page at
        // index 4.
        mPagerAdapter = new WelcomePagerAdapter(mListViews);
        mViewpager.setAdapter(mPagerAdapter);
        mViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int arg0) {

            	// Each child of rg is cast to RadioButton, and child i marks page i. For example,
            	// selecting page 2 checks child 2 and unchecks all others. If there are fewer
            	// buttons than pages, a later page leaves every button unchecked.
            	for(int i =0 ; i < rg.getChildCount() ; i++){
            		RadioButton rb = (RadioButton) rg.getChildAt(i);
            		if(i == arg0){
            			rb.setChecked(true);
            		}else{
            			rb.setChecked(false);
            		}
            	}
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
    }
}
