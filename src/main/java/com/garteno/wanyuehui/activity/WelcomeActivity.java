/*
 * Decides at launch whether to show the intro pages or go straight to the home page, using a flag
 * kept by Wanyuehui_simple_setting. The intro is a five-page ViewPager whose radio buttons follow
 * the current page. The button on the last page opens the home page and clears the flag, so later
 * launches skip the intro.
 */
package com.garteno.wanyuehui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Window;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.garteno.wanyuehui.R;
import com.garteno.wanyuehui.adapter.WelcomePagerAdapter;
import com.garteno.wanyuehui.utils.Wanyuehui_simple_setting;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 欢迎页
 */
public class WelcomeActivity extends Activity
{
	private ViewPager mViewpager;
	private List<View> mListViews;
	private WelcomePagerAdapter mPagerAdapter;
	private RadioGroup rg;
	private Wanyuehui_simple_setting setting;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView( new ImageView(this) );
		setting = new Wanyuehui_simple_setting(this);
		if (setting.get_welcome())
		{
			setContentView(R.layout.activity_welcome);
			initViews();
		} else
		{
			// Without the intro, the home page opens with no transition, and this activity
			// finishes so that Back does not return to it.
			startActivity(new Intent(this, Wanyuehui_home_page.class));
			overridePendingTransition(0, 0);
			finish();
		}
	}

	private void initViews()
	{
		rg = (RadioGroup) findViewById(R.id.radioGroup);

		mListViews = new ArrayList<View>();

		ImageView mView1 = new ImageView(this);
		mView1.setBackgroundResource(R.drawable.viewpage1);
		// The last page is inflated from its own layout because it carries the start button. It is
		// added after the four image pages, so it sits at index 4.
		View mView5 = getLayoutInflater().inflate(R.layout.welcome_pager_last, null);
		mView5.findViewById(R.id.btn_lastPager_start).setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View arg0)
			{
				//切换动画
				startActivity(new Intent(WelcomeActivity.this, Wanyuehui_home_page.class));
				overridePendingTransition(0, 0);
				finish();
				//设置欢迎页仅显示一次
				setting.set_welcome(false);
			}
		});

		mListViews.add(mView1);
		ImageView mView2 = new ImageView(this);
		mView2.setBackgroundResource(R.drawable.viewpage2);
		mListViews.add(mView2);
		ImageView mView3 = new ImageView(this);
		mView3.setBackgroundResource(R.drawable.viewpage3);
		mListViews.add(mView3);
		ImageView mView4 = new ImageView(this);
		mView4.setBackgroundResource(R.drawable.viewpage4);
		mListViews.add(mView4);
		mListViews.add(mView5);

		mViewpager = (ViewPager) findViewById(R.id.welcomePager);
		mPagerAdapter = new WelcomePagerAdapter(mListViews);
		mViewpager.setAdapter(mPagerAdapter);
		mViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
		{

			@Override
			public void onPageSelected(int arg0)
			{
				// Checks the radio button whose index equals the selected page and unchecks the
				// rest. If the group has fewer buttons than the five pages, no button is checked
				// on the later pages.
				for (int i = 0; i < rg.getChildCount(); i++)
				{
					RadioButton rb = ((RadioButton) rg.getChildAt(i));
					if (i == arg0)
					{
						rb.setChecked(true);
					} else
					{
						rb.setChecked(false);
					}
				}
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2)
			{
			}

			@Override
			public void onPageScrollStateChanged(int arg0)
			{
			}
		});
	}

	// YOUMEN
	@Override
    protected void onResume()
    {
        super.onResume();
        // Umeng session tracking runs only when MyApplication.hasYoumen is set. onPause applies
        // the same condition, so every tracked resume is paired with a tracked pause.
        if (MyApplication.hasYoumen) {
            MobclickAgent.onResume(this);
          }
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        if (MyApplication.hasYoumen) {
            MobclickAgent.onPause(this);
          }
    }

}
