/*
 * Hosts the brand detail screen. It reads a brand map from the launching Intent and copies code,
 * logo, image and title into public static fields that Wyh_brand_story_fragment reads. It also
 * builds a two-page ViewPager of tab labels (tabs 0–2 on the first page, 3–4 on the second) above
 * five stacked fragment containers. Clicking a tab slides an underline with a TranslateAnimation,
 * pushes that tab's fragment into its container the first time, and shows only that container.
 * initView must fill the static fields before the first fragment is pushed and must run initWidth
 * before initTabs, because the tab code uses the ivBottomLine found there.
 */
package com.garteno.wanyuehui.fragment;

import android.content.Intent;
import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.util.DisplayMetrics;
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
import com.garteno.wanyuehui.utils.Utility;
import com.garteno.wanyuehui.utils.Wanyuehui_simple_setting;

import java.util.ArrayList;
import java.util.HashMap;

@SuppressWarnings({ "deprecation", "unchecked" })
public class Wyh_brand_story_tabs2 extends _BaseActivity {
	private ViewPager mTabViewPager;
	private HashMap<String, Object> brandMap;
	// These fields are static, so they outlive this activity and are shared with
	// Wyh_brand_story_fragment. When the Intent carries no map they keep the previous brand's
	// values.
	public static String groupCode = "";
	public static String logo = "";
	public static String image = "";
	public static String title = "";
	// The containers, their ids, fragment_load and tabs are all indexed by tab number with five
	// slots each, while fragmentsList holds four fragments.
	private LinearLayout[] fragmentLayout = new LinearLayout[5];
	private int[] fragmentLayoutIds = new int[] { R.id.simple_fragment1, R.id.simple_fragment2, R.id.simple_fragment3, R.id.simple_fragment4, R.id.simple_fragment5 };
	// Slot 0 starts true because initView pushes the first fragment itself.
	private boolean[] fragment_load = new boolean[] { true, false, false, false, false };// fragment是否已加载
	private TextView[] tabs = new TextView[5]; // tabs
	private int currIndex = 0; // 当前页卡编号
	private int bottomLineWidth; // 底部图片宽度
	private int offset = 0; // 移动偏移量
	private int offset2 = 0; // 移动偏移量2
	private int position_one; // 单个水平偏移量
	private int position_two; // 多个水平偏移量
	private int position_three;
	private Resources resources;
	private ImageView ivBottomLine;
	private ArrayList<Fragment> fragmentsList;
	private int selectPosition;
	private ArrayList<View> tabViews = new ArrayList<View>();
	private ImageView tab_left_iv;
	private ImageView tab_right_iv;
	// Holds the index of the label page (0 or 1) that contains the selected tab. onPageSelected
	// compares against it to show the underline only on that page.
	private int tabViewPageState = 0;
	private String[] tabStrings;

	@Override
	protected void initView() {
		inflateLaout(R.layout.wyh_brand_story_tab);
		getTitleTextView().setText("");
		set_mid_background_mask();
		getRightBtn().setText(getResources().getText(R.string.filter));
		getRightBtn().setVisibility(View.GONE);
		brandMap = (HashMap<String, Object>) getIntent().getSerializableExtra("map");

		if (brandMap != null)
		{
			groupCode = getMapString(brandMap, "code");
			logo = getMapString(brandMap, "logo");
			image = getMapString(brandMap, "image");
			title = getMapString(brandMap, "title");
			getTitleTextView().setText(getMapString(brandMap, "name"));

			// measure(0,0) passes UNSPECIFIED specs, which gives natural widths before layout. If
			// twice the left button plus the title plus 32dp exceeds the screen, the centered
			// title would reach the left button. In that case the title is pinned right of
			// top_left_btn with width equal to the screen minus the button minus 12dp. For
			// example, with a 1080 screen, a 120 button, a 900 title and 32dp = 96px at density 3,
			// 240+900+96 = 1236 > 1080, so the width becomes 1080-120-36 = 924.
			getLeftBtn().measure(0,0);
			int leftWidth = getLeftBtn().getMeasuredWidth();
			getTitleTextView().measure(0,0);
			int titleWidth = getTitleTextView().getMeasuredWidth();
			if(leftWidth*2 + titleWidth + Utility.dp2px(mActivity, 32)>Utility.getsW(mActivity)) {
				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(Utility.getsW(mActivity) - leftWidth - Utility.dp2px(mActivity, 12), ViewGroup.LayoutParams.WRAP_CONTENT);
				layoutParams.setMargins(Utility.dp2px(mActivity, 6), 0, Utility.dp2px(mActivity, 6), 0);
				layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
				layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.top_left_btn);
				getTitleTextView().setLayoutParams(layoutParams);
			}

		}
		resources = getResources();
		initWidth();
		initTabs();
		initFragments();
		pushFragment(fragmentsList.get(0), true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, fragmentLayoutIds[0]);// 加载第一个fragment
	}

	// ivBottomLine is measured here, before setTabViewPager resizes it to a third of the screen,
	// so bottomLineWidth is its natural width. With screenW 1080 and bottomLineWidth 100: offset =
	// (360-100)/2 = 130, position_one = 360, position_two = 720, position_three = 540, and offset2
	// = (540-100)/2 = 220. tab_left_iv starts hidden because page 0 is shown first.
	private void initWidth(){
		tab_left_iv = (ImageView) findViewById(R.id.tab_left_iv);
		tab_left_iv.setVisibility(View.INVISIBLE);
		tab_right_iv = (ImageView) findViewById(R.id.tab_right_iv);


		ivBottomLine = (ImageView) findViewById(R.id.iv_bottom_line);
		ivBottomLine.measure(0, 0);
		bottomLineWidth = ivBottomLine.getMeasuredWidth();
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenW = dm.widthPixels;// 获取分辨率宽度
		// 计算偏移量
		offset = (int) (((screenW / 3.0) - bottomLineWidth) / 2);
		offset2 = (int) (((screenW / 2.0) - bottomLineWidth) / 2);
		// 赋值个水平偏移量
		position_one = (int) (screenW / 3.0);
		position_two = position_one * 2;
		position_three = (int) (screenW / 2.0);
	}

	private void initTabs() {
		// The first and fifth labels use the same string resource, and tab 4 is later made
		// invisible.
		tabStrings = new String[]{getResouceText(R.string.brand_story_ppgs),getResouceText(R.string.brand_story_ppdw),getResouceText(R.string.brand_story_pprm),getResouceText(R.string.brand_story_qxjd),getResouceText(R.string.brand_story_ppgs)};

		setTabViewPager();
	}
	private void setTabViewPager(){
		mTabViewPager = (ViewPager) findViewById(R.id.tab_viewPager);

		// The underline spans one third of the screen, the width of one of the three tabs on page
		// one.
		ivBottomLine.setLayoutParams(new LinearLayout.LayoutParams(Utility.getsW(mActivity) / 3, Utility.dp2px(mActivity, 4)));
		LinearLayout layout1 = (LinearLayout)LayoutInflater.from(mActivity).inflate(R.layout.tab_layout1,null);
		// The strip's height is set explicitly to page one's natural height plus the 4dp
		// underline, because a ViewPager does not size itself to its pages' content.
		layout1.measure(0,0);

		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,layout1.getMeasuredHeight()+Utility.dp2px(mActivity, 4));
		RelativeLayout tab_relativeLayout =  (RelativeLayout)findViewById(R.id.tab_relativeLayout);
		tab_relativeLayout.setLayoutParams(new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) layoutParams));
		tabs[0] = (TextView) layout1.findViewById(R.id.tab0);
		tabs[0].setText(tabStrings[0]);
		tabs[0].setTextColor(mActivity.getResources().getColor(R.color.dark_gold));
		tabs[1] = (TextView) layout1.findViewById(R.id.tab1);
		tabs[1].setText(tabStrings[1]);
		tabs[2] = (TextView) layout1.findViewById(R.id.tab2);
		tabs[2].setText(tabStrings[2]);
		LinearLayout layout2 = (LinearLayout)LayoutInflater.from(mActivity).inflate(R.layout.tab_layout2,null);
		tabs[3] = (TextView) layout2.findViewById(R.id.tab0);
		tabs[3].setText(tabStrings[3]);
		tabs[4] = (TextView) layout2.findViewById(R.id.tab1);
		tabs[4].setText(tabStrings[4]);
		tabs[4].setVisibility(View.INVISIBLE);
		// For any language other than "zh", three labels are replaced with two-line English text.
		// The empty "zh" branch keeps the resource strings.
		String lan = new Wanyuehui_simple_setting(mActivity).wd_get_lang_sel();
		if("zh".equals(lan))
		{
		}else{
			tabs[1].setText(Html.fromHtml("Brand<br>Positioning"));
			tabs[2].setText(Html.fromHtml("Brand<br>Selling Point"));
			tabs[3].setText(Html.fromHtml("Find a Wanda<br>Vista Hotel"));
		}

		// The tags carry the tab index that mOnClickListener reads back. Tab 4 gets neither a
		// listener nor a tag.
		tabs[0].setOnClickListener(mOnClickListener);
		tabs[0].setTag(0);
		tabs[1].setOnClickListener(mOnClickListener);
		tabs[1].setTag(1);
		tabs[2].setOnClickListener(mOnClickListener);
		tabs[2].setTag(2);
		tabs[3].setOnClickListener(mOnClickListener);
		tabs[3].setTag(3);

		tabViews.add(layout1);
		tabViews.add(layout2);
		Wanyuehui_hotel_detail_viewpager_adapter tabViewPagerAdapter = new Wanyuehui_hotel_detail_viewpager_adapter(mActivity, tabViews);
		mTabViewPager.setAdapter(tabViewPagerAdapter);
		mTabViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int i, float v, int i1) {

			}

			@Override
			public void onPageSelected(int position) {
				// The arrows point toward the other page: on page 0 only the right arrow shows, on
				// page 1 only the left.
				if(position==0){
					tab_left_iv.setVisibility(View.INVISIBLE);
					tab_right_iv.setVisibility(View.VISIBLE);
				}else{
					tab_left_iv.setVisibility(View.VISIBLE);
					tab_right_iv.setVisibility(View.INVISIBLE);
				}
				// The underline belongs to the page of the selected tab, so it is hidden while the
				// other page is shown.
				if(tabViewPageState!=position){
					ivBottomLine.setVisibility(View.GONE);
				}else{
					ivBottomLine.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onPageScrollStateChanged(int i) {

			}
		});

	}

	// The order of steps matters. animation(index) must read currIndex as the previous tab before
	// updating it. Then the fragment is pushed once per tab, and every container except index is
	// hidden. tabViewPageState is set last so onPageSelected knows which page now owns the
	// underline, with tabs 0–2 mapping to page 0 and tabs 3–4 to page 1.
	private View.OnClickListener mOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {

			int index = (Integer) v.getTag();
			animation(index);
			if (!fragment_load[index]) {// 判断fragment是否已经进行初始化
				fragment_load[index] = true;
				pushFragment(fragmentsList.get(index), true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, fragmentLayoutIds[index]);
			}
			for (int j = 0; j < fragment_load.length; j++) {
				if (index == j) {
					fragmentLayout[j].setVisibility(View.VISIBLE);
				} else {
					fragmentLayout[j].setVisibility(View.GONE);
				}
			}
			if(index==0||index==1||index==2) {
				tabViewPageState = 0;
			}else{
				tabViewPageState = 1;
			}
		}
	};

	// The position of each fragment in the list is its tab index. All five containers are looked
	// up so the visibility loop in mOnClickListener can reach each one.
	private void initFragments() {
		Fragment fragment_story = new Wyh_brand_story_fragment();
		Fragment fragment_dinwei = new Wyh_brand_dinwei_fragment();
		Fragment fragment_sell = new Wyh_brand_hotsell_fragment();
		Fragment fragment_hotel = new Wyh_brand_hotel_fragment();

		fragmentsList = new ArrayList<Fragment>();
		fragmentsList.add(fragment_story);
		fragmentsList.add(fragment_dinwei);
		fragmentsList.add(fragment_sell);
		fragmentsList.add(fragment_hotel);

		for (int i = 0; i < fragmentLayout.length; i++) {
			fragmentLayout[i] = (LinearLayout) findViewById(fragmentLayoutIds[i]);
		}
		
	}

	/**
	 * 页卡切换
	 */
	private void animation(int index) {
		// Switches the label pager to the page that holds index, recolors the previous tab white
		// and the new one dark gold, and slides ivBottomLine from the previous tab's x to the new
		// one. On page one, x is 0 or offset for tab 0, position_one for tab 1 and position_two
		// for tab 2. On page two, tab 3 sits at 0 or offset and tab 4 at position_one. With the
		// numbers in initWidth, moving from tab 0 to tab 2 slides the line from 130 to 720 over
		// 300 ms.
		Animation animation = null;
		switch (index) {
		case 0:
			mTabViewPager.setCurrentItem(0);
			if (currIndex == 1) {
				animation = new TranslateAnimation(position_one, 0, 0, 0);
				tabs[1].setTextColor(resources.getColor(R.color.white));
			} else if (currIndex == 2) {
				animation = new TranslateAnimation(position_two, 0, 0, 0);
				tabs[2].setTextColor(resources.getColor(R.color.white));
			} else if (currIndex == 3) {
				tabs[3].setTextColor(resources.getColor(R.color.white));
			} else if (currIndex == 4) {
				animation = new TranslateAnimation(position_one, 0, 0, 0);
				tabs[4].setTextColor(resources.getColor(R.color.white));
			}
			tabs[0].setTextColor(resources.getColor(R.color.dark_gold));
			break;
		case 1:
			mTabViewPager.setCurrentItem(0);
			if (currIndex == 0) {
				animation = new TranslateAnimation(offset, position_one, 0, 0);
				tabs[0].setTextColor(resources.getColor(R.color.white));
			} else if (currIndex == 2) {
				animation = new TranslateAnimation(position_two, position_one, 0, 0);
				tabs[2].setTextColor(resources.getColor(R.color.white));
			} else if (currIndex == 3) {
				animation = new TranslateAnimation(offset, position_one, 0, 0);
				tabs[3].setTextColor(resources.getColor(R.color.white));
			} else if (currIndex == 4) {
				tabs[4].setTextColor(resources.getColor(R.color.white));
			}
			tabs[1].setTextColor(resources.getColor(R.color.dark_gold));
			break;

		case 2:
			mTabViewPager.setCurrentItem(0);
			if (currIndex == 0) {
				animation = new TranslateAnimation(offset, position_two, 0, 0);
				tabs[0].setTextColor(resources.getColor(R.color.white));
			} else if (currIndex == 1) {
				animation = new TranslateAnimation(position_one, position_two, 0, 0);
				tabs[1].setTextColor(resources.getColor(R.color.white));
			} else if (currIndex == 3) {
				animation = new TranslateAnimation(offset, position_two, 0, 0);
				tabs[3].setTextColor(resources.getColor(R.color.white));
			} else if (currIndex == 4) {
				animation = new TranslateAnimation(position_one, position_two, 0, 0);
				tabs[4].setTextColor(resources.getColor(R.color.white));
			}
			tabs[2].setTextColor(resources.getColor(R.color.dark_gold));
			break;

		case 3:
			mTabViewPager.setCurrentItem(1);
			if (currIndex == 2) {
				animation = new TranslateAnimation(position_two, 0, 0, 0);
				tabs[2].setTextColor(resources.getColor(R.color.white));
			} else if (currIndex == 4) {
				animation = new TranslateAnimation(position_one, 0, 0, 0);
				tabs[4].setTextColor(resources.getColor(R.color.white));
			}else if (currIndex == 0) {
				tabs[0].setTextColor(resources.getColor(R.color.white));
			}else if (currIndex == 1) {
				animation = new TranslateAnimation(position_one, 0, 0, 0);
				tabs[1].setTextColor(resources.getColor(R.color.white));
			}
			tabs[3].setTextColor(resources.getColor(R.color.dark_gold));
			break;
		case 4:
			mTabViewPager.setCurrentItem(1);
			if (currIndex == 3) {
				animation = new TranslateAnimation(offset, position_one, 0, 0);
				tabs[3].setTextColor(resources.getColor(R.color.white));
			} else if (currIndex == 0) {
				animation = new TranslateAnimation(offset, position_one, 0, 0);
				tabs[0].setTextColor(resources.getColor(R.color.white));
			}else if (currIndex == 1) {
				tabs[1].setTextColor(resources.getColor(R.color.white));
			}else if (currIndex == 2) {
				animation = new TranslateAnimation(position_two, position_one, 0, 0);
				tabs[2].setTextColor(resources.getColor(R.color.white));
			}
			tabs[4].setTextColor(resources.getColor(R.color.dark_gold));
			break;
		}
		// The line is shown on every call because onPageSelected may have hidden it while the
		// other page was displayed.
		ivBottomLine.setVisibility(View.VISIBLE);
		currIndex = index;
		// animation stays null when index equals currIndex and for pairs without a translation,
		// such as 3 to 0 or 1 to 4, so in those cases this call does not move the underline.
		if (animation != null) {
			animation.setFillAfter(true);// True:图片停在动画结束位置
			animation.setDuration(300);
			ivBottomLine.startAnimation(animation);
		}
	}

	// Callback for a filter action; within this class it is only set and returned, never invoked.
	private OnFilterClickListener filterClickListener;

	public OnFilterClickListener getFilterClickListener() {
		return filterClickListener;
	}

	public void setFilterClickListener(OnFilterClickListener filterClickListener) {
		this.filterClickListener = filterClickListener;
	}

	public interface OnFilterClickListener {
		void onClick();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		((Wyh_point_exchange_room_fragment) fragmentsList.get(1)).onFragmentResult(requestCode, resultCode, data);
	}

	// Pops the newest back-stack entry only when one exists. popBackStack runs asynchronously.
	protected void popFragment() {
		FragmentManager fm = getSupportFragmentManager();
		int count = fm.getBackStackEntryCount();
		if (count > 0) {
			getSupportFragmentManager().popBackStack();
		}
	}

	// replace swaps out whatever fragment is in the given container, so each tab's container holds
	// only its own fragment. With addToBackStack the transaction is recorded without a name, so
	// popFragment or the back key reverses the most recent one.
	protected void pushFragment(Fragment fragment, boolean addToBackStack, int transition, int fragmentLayout) {
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.replace(fragmentLayout, fragment);
		ft.setTransition(transition);
		if (addToBackStack) {
			ft.addToBackStack(null);
		}
		ft.commit();
	}

}
