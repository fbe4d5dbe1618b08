/*
 * Shows the membership-terms screen: a row of four tabs above a text area, with a bottom line
 * image that slides under the chosen tab. initView runs from the base class once the body can be
 * filled. It measures the line and the screen to get each tab's x position, builds the tab row as
 * the single page of a ViewPager, and shows the first tab's text. A tab click runs
 * handle_focus_animation, which slides the line from the tab in currIndex to the new tab and swaps
 * text colours; set_tiaokuan_desp then swaps the text. currIndex is the state carried from one
 * click to the next.
 */
package com.garteno.wanyuehui.activity;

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
import com.garteno.wanyuehui.adapter.Wanyuehui_hotel_detail_viewpager_adapter;
import com.garteno.wanyuehui.utils.Utility;

import java.util.ArrayList;

//会员条款
public class Wyh_wyh_tiaokuan extends _BaseActivity {
	private ViewPager viewPager6;
	private ArrayList<Fragment> fragmentsList;
	private ImageView ivBottomLine;

	private int bottomLineWidth;
	private TextView desp;
	private String[] tabStrings;
	private ViewPager mTabViewPager;
	private ArrayList<View> tabViews;
	/**
	 * Sized 5, but setTabViewPager fills only indexes 0 to 3, so index 4 stays null.
	 */
	private TextView[] tabs=new TextView[5];
	private Resources resources;
	/**
	 * Index of the tab last passed to handle_focus_animation; it picks the animation's start x and
	 * which tab goes back to white. It starts at 0 to match the first text that initView shows.
	 */
	private int currIndex = 0;
	/**
	 * Left x of the line under tab 0; it stays 0.
	 */
	private int offset = 0;
	private int offset2;
	private int selectPosition;
	/**
	 * Pixel x offsets for tabs 1 to 3, set in initWidth and used as TranslateAnimation start and
	 * end values.
	 */
	private int position_one;
	private int position_two ;
	private  int position_four ;
	private int position_three ;

	private ViewPager mBodyViewPager;
	/**
	 * tabViews is created here so it already exists when onCreate reaches initView and
	 * setTabViewPager adds to it.
	 */
	public Wyh_wyh_tiaokuan() {
		super();
		tabViews = new ArrayList<View>();
	}

	@Override
	protected void initView() {
		
		// Replaces the base layout's body with this screen; every findViewById below depends on
		// it.
		inflateLaout(R.layout.wyh_wyh_tiaokuan);

		set_mid_background_mask();
		getTitleTextView().setText(getResouceText(R.string.huiyuan_tiaokuan));
		getRightBtn().setText(getResources().getText(R.string.filter));
	    // getRightBtn makes the button visible as a side effect, so it is hidden again right
	    // after.
	    getRightBtn().setVisibility(View.GONE);
	    resources=getResources();
	    
	    // Must run before any tab click, because handle_focus_animation reads the positions it
	    // sets.
	    initWidth();
	    
		initTabs();
		
		viewPager6 = (ViewPager) findViewById(R.id.viewPager1);
		setViewPager2(viewPager6);
		  desp=(TextView)findViewById(R.id.desp);
		  // Matches currIndex 0, so the text agrees with the starting tab before any click.
		  desp.setText(getResouceText(R.string.huiyuan_tiaokuan1));
	
	}

	
	/**
	 * Gives the pager an adapter over an empty view list, so it shows no pages.
	 */
	private void setViewPager2(ViewPager viewPager) {
		ArrayList<View> viewpageViews2 = new ArrayList<View>(); 
	
		Wanyuehui_hotel_detail_viewpager_adapter viewpage_adapter=new Wanyuehui_hotel_detail_viewpager_adapter(mActivity, viewpageViews2);
		viewPager.setAdapter(viewpage_adapter);
	}

	private void initWidth() {
		// 将背景图片设置为原图大小
		ivBottomLine = (ImageView) findViewById(R.id.iv_bottom_line);
		// measure(0, 0) passes UNSPECIFIED specs, because that mode's value is 0. The width read
		// next is therefore the image's own size, taken before setTabViewPager resizes it to a
		// quarter of the screen.
		ivBottomLine.measure(0, 0);
		bottomLineWidth = ivBottomLine.getMeasuredWidth();
		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenW = dm.widthPixels;

		offset = 0;

		Log.i("SinaMainActivity", "offset=" + offset);
		// A quarter of the screen width minus 9, cut to an int. For example, 1080 px gives 270 - 9
		// = 261, so position_two is 522 and position_three is 261 * 3 + 9 = 792.
		position_one = (int) (screenW / 4.0) - 9;
		position_two = position_one*2;
		position_three = position_one*3+9;
	
	}
	private void initTabs(){
		
		tabStrings=new String[]{getResouceText(R.string.huiyuan_changkejiangli),getResouceText(R.string.huiyuan_huiyijiangli),getResouceText(R.string.huiyuan_mishujulebu),getResouceText(R.string.huiyuan_qiyejiangli)};
		setTabViewPager();
	}
	

	private void setTabViewPager() {
		mTabViewPager = (ViewPager) findViewById(R.id.tab_viewPager);
		ImageView iv_bottom_line = (ImageView) findViewById(R.id.iv_bottom_line);
		// 将图片宽度设为屏幕的 1/4
		iv_bottom_line.setLayoutParams(new LinearLayout.LayoutParams(
				Utility.getsW(mActivity) / 4, ViewGroup.LayoutParams.WRAP_CONTENT));
		// Inflates the four-tab row, which becomes the only page of the tab pager.
		LinearLayout tabLayout1 = (LinearLayout) LayoutInflater
				.from(mActivity).inflate(R.layout.tiaokuan_tab_1, null);
		int w = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		int h = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		// Measured with UNSPECIFIED specs so the row reports its natural height, which then sizes
		// tab_relativeLayout to fit it.
		tabLayout1.measure(w, h);
		 LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, tabLayout1.getMeasuredHeight());
		 RelativeLayout tab_relativeLayout = (RelativeLayout) findViewById(R.id.tab_relativeLayout);
		 tab_relativeLayout.setLayoutParams(new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) lp));
		tabs[0] = (TextView) tabLayout1.findViewById(R.id.tab0);
		tabs[1] = (TextView) tabLayout1.findViewById(R.id.tab1);
		tabs[2] = (TextView) tabLayout1.findViewById(R.id.tab2);
		tabs[3] = (TextView) tabLayout1.findViewById(R.id.tab3);
		// Each listener carries its fixed tab index into handle_focus_animation and
		// set_tiaokuan_desp.
		tabs[0].setOnClickListener(new MyOnClickListener(0));
		tabs[1].setOnClickListener(new MyOnClickListener(1));
		tabs[2].setOnClickListener(new MyOnClickListener(2));
		tabs[3].setOnClickListener(new MyOnClickListener(3));
		
		
		tabViews.add(tabLayout1);
		
		Wanyuehui_hotel_detail_viewpager_adapter tabViewPagerAdapter = new Wanyuehui_hotel_detail_viewpager_adapter(
				mActivity, tabViews);
		

		// 设置顶部tab所在的viewpager
		mTabViewPager.setAdapter(tabViewPagerAdapter);
		
		// Hides the line whenever a page is selected; the next tab click makes it visible again in
		// handle_focus_animation.
		mTabViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int arg0) {
				ivBottomLine.setVisibility(View.INVISIBLE);
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
	
	}

	private class MyOnClickListener implements View.OnClickListener {
		private int index = 0;

		public MyOnClickListener(int i) {
			index = i;
		}

		@Override
		public void onClick(View v) {
          
			// The line moves and the colours change first, then the text below is swapped; both
			// steps use the same index.
			handle_focus_animation(index);
			 set_tiaokuan_desp(index);
		}

	}

	/**
	 * Maps tab indexes 0 to 3 to their terms text; any other index leaves the current text in
	 * place.
	 */
	private void set_tiaokuan_desp(int index) {
		 if(index==0)
		 {
			 desp.setText(getResouceText(R.string.huiyuan_tiaokuan1));
		 }
		 else if(index==1)
		 {

			 desp.setText(getResouceText(R.string.huiyuan_tiaokuan2));
		 }
		 else if(index==2)
		 {
			 desp.setText(getResouceText(R.string.huiyuan_tiaokuan3));
		 }
		 else if(index==3)
		 {
			 desp.setText(getResouceText(R.string.huiyuan_tiaokuan4));
		 }
		 
		
	}
/**
 * 设置控件的焦点和动画焦点
 */
			
	

			private  void handle_focus_animation(int position)
			{
				// Each case slides the line from currIndex's x to the new tab's x, turns the old
				// tab white and the new one dark_gold. For example, with a 1080 px screen, going
				// from tab 0 to tab 2 translates from 0 to 522. Clicking the tab that is already
				// current matches no inner branch, so animation stays null and only the colour is
				// set again.
				Animation animation = null;
				switch (position)
				{
				case 0:
					mTabViewPager.setCurrentItem(0);
					if (currIndex == 1)
					{
						animation = new TranslateAnimation(position_one, 0, 0, 0);
						tabs[1].setTextColor(resources.getColor(R.color.white));
					} else if (currIndex == 2)
					{
						animation = new TranslateAnimation(position_two, 0, 0, 0);
						tabs[2].setTextColor(resources.getColor(R.color.white));
					} else if (currIndex == 3)
					{
						// 根据偏移量设置动画
						animation =  new TranslateAnimation(position_three, offset, 0, 0);
						tabs[3].setTextColor(resources.getColor(R.color.white));
					} else if (currIndex == 4)
					{
						animation = new TranslateAnimation(position_three, offset, 0, 0);
						tabs[4].setTextColor(resources.getColor(R.color.white));

					}
					tabs[0].setTextColor(resources.getColor(R.color.dark_gold));
					break;
				case 1:
					mTabViewPager.setCurrentItem(0);
					if (currIndex == 0)
					{
						animation = new TranslateAnimation(offset, position_one, 0, 0);
						tabs[0].setTextColor(resources.getColor(R.color.white));
					} else if (currIndex == 2)
					{
						animation = new TranslateAnimation(position_two, position_one, 0, 0);
						tabs[2].setTextColor(resources.getColor(R.color.white));
					} else if (currIndex == 3)
					{
						animation =  new TranslateAnimation(position_three, position_one, 0, 0);
						tabs[3].setTextColor(resources.getColor(R.color.white));
					} else if (currIndex == 4)
					{
						animation = new TranslateAnimation(position_three, position_one, 0, 0);
						tabs[4].setTextColor(resources.getColor(R.color.white));

					}
					tabs[1].setTextColor(resources.getColor(R.color.dark_gold));
					break;
				case 2:
					mTabViewPager.setCurrentItem(0);
					if (currIndex == 0)
					{
						animation = new TranslateAnimation(offset, position_two, 0, 0);
						tabs[0].setTextColor(resources.getColor(R.color.white));
					} else if (currIndex == 1)
					{
						animation = new TranslateAnimation(position_one, position_two, 0, 0);
						tabs[1].setTextColor(resources.getColor(R.color.white));
					} else if (currIndex == 3)
					{
						animation =  new TranslateAnimation(position_three, position_two, 0, 0);
						tabs[3].setTextColor(resources.getColor(R.color.white));
					} else if (currIndex == 4)
					{
						animation = new TranslateAnimation(position_three, position_two, 0, 0);
						tabs[4].setTextColor(resources.getColor(R.color.white));

					}
					tabs[2].setTextColor(resources.getColor(R.color.dark_gold));
					break;
				case 3:
					// Tab 3 asks the tab pager for item 1, while tabs 0 to 2 ask for item 0.
					mTabViewPager.setCurrentItem(1);
					if (currIndex == 2)
					{
						animation = new TranslateAnimation(position_two, position_three, 0, 0);
						tabs[2].setTextColor(resources.getColor(R.color.white));
					} else if (currIndex == 4)
					{
						animation = new TranslateAnimation(position_one, 0, 0, 0);
						tabs[4].setTextColor(resources.getColor(R.color.white));
					} else if (currIndex == 0)
					{
						// 根据偏移量设置动画
						animation =  new TranslateAnimation(offset, position_three, 0, 0);
						tabs[0].setTextColor(resources.getColor(R.color.white));
					} else if (currIndex ==  1)
					{
					
						
						animation = new TranslateAnimation(position_one, position_three, 0, 0);
						tabs[1].setTextColor(resources.getColor(R.color.white));
					}
					tabs[3].setTextColor(resources.getColor(R.color.dark_gold));
					break;
			
				
				
				}
				// 0 is View.VISIBLE; this undoes the hide done in onPageSelected.
				ivBottomLine.setVisibility(0);
				// Updated before the animation starts, so the next click starts from this tab's x,
				// which is where fill-after leaves the line.
				currIndex = position;
				if(animation!=null)
				{
					animation.setFillAfter(true);// True:图片停在动画结束位置
					animation.setDuration(300);
					ivBottomLine.startAnimation(animation);
				}


			}
}
