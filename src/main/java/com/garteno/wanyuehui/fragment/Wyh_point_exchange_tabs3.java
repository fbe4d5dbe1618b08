/*
 * Hosts six point-exchange screens as fragments, each in its own container, under a two-page strip
 * of tab labels with three tabs per page and an underline that slides beneath the selected one.
 * initView reads a list from the launching intent, measures the screen, builds the tab strip and
 * the fragment list, then opens the tab the intent asks for. Selecting a tab goes through
 * animation, which moves the underline and recolours labels using currIndex, then pushes that
 * tab's fragment the first time only and shows just its container. tabViewPageState records which
 * strip page holds the selected tab so the page listener can hide the underline on the other page.
 * onActivityResult passes chosen request codes on to the fragments at indexes 0 and 4.
 */
package com.garteno.wanyuehui.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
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
import com.garteno.wanyuehui.activity.MyApplication;
import com.garteno.wanyuehui.activity.Wyh_huiyuan_login_to_do;
import com.garteno.wanyuehui.activity._BaseActivity;
import com.garteno.wanyuehui.adapter.Wanyuehui_hotel_detail_viewpager_adapter;
import com.garteno.wanyuehui.utils.Utility;

import java.util.ArrayList;
import java.util.Map;

public class Wyh_point_exchange_tabs3 extends _BaseActivity {
	/**
	 * Static, so the values outlive this activity and are shared by every instance; initView
	 * overwrites them only when the intent carries a non-empty list, otherwise earlier values
	 * remain.
	 */
	public static String groupCode = "", logo = "", image = "", title = "";

	private ViewPager mTabViewPager;
	private Resources resources;

	// Fragment
	private LinearLayout[] fragmentLayout = new LinearLayout[6];// 依次种放每一个Fragment在布局中的对象
	private int[] fragmentLayoutIds = new int[] { R.id.simple_fragment1,
			R.id.simple_fragment2, R.id.simple_fragment3,
			R.id.simple_fragment4, R.id.simple_fragment5,
			R.id.simple_fragment6 };
	/**
	 * Set to true just before a fragment is first pushed, so each fragment is placed in its
	 * container at most once and later selections only toggle container visibility.
	 */
	private boolean[] fragment_load = new boolean[6];// 记录Fragment有没有被加载过
	private String[] tabStrings;
	private int selectPosition;

	private TextView[] tabs = new TextView[6];

	/**
	 * The index animation was last called with; each case reads it to choose the underline's start
	 * X and which label to turn white.
	 */
	private int currIndex = 0; // 当前页卡编号
	private ImageView ivBottomLine, tab_left_iv, tab_right_iv;
	private int bottomLineWidth;// 底部横线图片宽度

	private int offset = 0;// 移动的偏移量
	/**
	 * One third of the screen width in pixels, the start X of the middle column; position_two is
	 * the right column. With a 1080px screen these are 360 and 720.
	 */
	private int position_one;// 平移的长度
	private int position_two;

	private ArrayList<View> tabViews = new ArrayList<View>();
	/**
	 * 0 when the selected tab is one of 0–2 on the first strip page, 1 for tabs 3–5 on the second.
	 */
	private int tabViewPageState = 0;

	/**
	 * Called from the title bar's right button, which animation makes visible only while tab 1 is
	 * selected; it stays null until setFilterClickListener is called.
	 */
	private OnFilterClickListener filterClickListener;
	private ArrayList<Fragment> fragmentsList;
	private ArrayList<Map<String, Object>> brandList = new ArrayList<Map<String, Object>>();

	public interface OnFilterClickListener {
		public void onClick();
	}

	@Override
	protected void initView() {
		inflateLaout(R.layout.wyh_brand_story_tab);
		set_mid_background_mask();
		getTitleTextView().setText(getResouceText(R.string.hotel_booking_jifen));
		getRightBtn().setText(getResources().getText(R.string.filter));
		getRightBtn().setVisibility(View.GONE);
		getRightBtn().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The listener must be registered before the button can be pressed, since the call
				// is made without a null check.
				filterClickListener.onClick();
			}
		});

		// 获取品牌故事集合
		brandList = (ArrayList<Map<String, Object>>) getIntent()
				.getSerializableExtra("list");
		// Only the first entry of the list is used.
		if (brandList != null && brandList.size() > 0) {
			groupCode = getMapString(brandList.get(0), "code");
			logo = getMapString(brandList.get(0), "logo");
			image = getMapString(brandList.get(0), "image");
			title = getMapString(brandList.get(0), "title");
		}

		resources = getResources();
		// Order matters: initWidth finds ivBottomLine, which setTabViewPager then resizes, and
		// initFragments must build fragmentsList before it is indexed below.
		initWidth();
		// 初始化TAB
		initTabs();

		// 初始化Fragment
		initFragments();
		// Must lie in 0–5, since it indexes the six-element lists and arrays directly.
		int selectPosition = getIntent().getIntExtra("selectPosition", 0);
		pushFragment(fragmentsList.get(selectPosition), true,
				FragmentTransaction.TRANSIT_FRAGMENT_OPEN,
				fragmentLayoutIds[selectPosition]);
		// Marking the tab as loaded before click stops click from pushing the same fragment a
		// second time; click then moves the underline and shows only this container.
		fragment_load[selectPosition] = true;
		click(selectPosition);

	}

	/**
	 * 初始化动画
	 */
	private void initWidth() {
		tab_left_iv = (ImageView) findViewById(R.id.tab_left_iv);
		tab_left_iv.setVisibility(View.INVISIBLE);
		tab_right_iv = (ImageView) findViewById(R.id.tab_right_iv);
		ivBottomLine = (ImageView) findViewById(R.id.iv_bottom_line);
		// Measuring with zero specs (unspecified) gives the image's natural width before any
		// layout pass, which is what bottomLineWidth records.
		ivBottomLine.measure(0, 0);
		bottomLineWidth = ivBottomLine.getMeasuredWidth();
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenW = dm.widthPixels;// 获取分辨率宽度
		// Centres the line inside one third of the screen: with screenW 1080 and bottomLineWidth
		// 120, offset is (360 − 120) / 2 = 120.
		offset = (int) ((screenW / 3.0 - bottomLineWidth) / 2);
		position_one = (int) (screenW / 3.0);
		position_two = position_one * 2;
	}

	/**
	 * 初始化TAB
	 */
	private void initTabs() {
		tabStrings = new String[] { getResouceText(R.string.tab_jdkf),
				getResouceText(R.string.tab_lpdh),
				getResouceText(R.string.tab_cydjq),
				getResouceText(R.string.tab_wdyy),
				getResouceText(R.string.tab_hklc),
				getResouceText(R.string.tab_dgxjmk) };
		setTabViewPager();
	}

	private void setTabViewPager() {
		mTabViewPager = (ViewPager) findViewById(R.id.tab_viewPager);
		int width = Utility.getsW(mActivity);
		// Resizes the underline to a full third of the screen and 4dp high, so it spans exactly
		// one tab column regardless of its image width.
		ivBottomLine.setLayoutParams(new LinearLayout.LayoutParams(width / 3,
				Utility.dp2px(mActivity, 4)));
		LayoutInflater inflater = LayoutInflater.from(mActivity);

		LinearLayout tabLayout1 = (LinearLayout) inflater.inflate(
				R.layout.tab_redeem_layout1, null);
		// The strip container is sized to the measured height of the first tab row plus 8dp; the
		// cast lets the LinearLayout.LayoutParams copy constructor take lp.
		tabLayout1.measure(0, 0);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, tabLayout1
						.getMeasuredHeight() + Utility.dp2px(mActivity, 8));
		RelativeLayout tab_relativeLayout = (RelativeLayout) findViewById(R.id.tab_relativeLayout);
		tab_relativeLayout.setLayoutParams(new LinearLayout.LayoutParams(
				(ViewGroup.MarginLayoutParams) lp));

		// Both page layouts reuse the ids tab0–tab2, so each lookup is scoped to its own inflated
		// layout; tabs 0–2 come from the first page and tabs 3–5 from the second.
		tabs[0] = (TextView) tabLayout1.findViewById(R.id.tab0);
		tabs[0].setText(tabStrings[0]);
		tabs[1] = (TextView) tabLayout1.findViewById(R.id.tab1);
		tabs[1].setText(tabStrings[1]);
		tabs[2] = (TextView) tabLayout1.findViewById(R.id.tab2);
		tabs[2].setText(tabStrings[2]);

		LinearLayout tabLayout2 = (LinearLayout) inflater.inflate(
				R.layout.tab_redeem_layout2, null);
		tabs[3] = (TextView) tabLayout2.findViewById(R.id.tab0);
		tabs[3].setText(tabStrings[3]);
		tabs[4] = (TextView) tabLayout2.findViewById(R.id.tab1);
		tabs[4].setText(tabStrings[4]);
		tabs[5] = (TextView) tabLayout2.findViewById(R.id.tab2);
		tabs[5].setText(tabStrings[5]);
		tabs[5].setVisibility(View.VISIBLE);
		// The tag carries the tab index that mOnClickListener reads back with an Integer cast.
		tabs[0].setOnClickListener(mOnClickListener);
		tabs[0].setTag(0);
		tabs[1].setOnClickListener(mOnClickListener);
		tabs[1].setTag(1);
		tabs[2].setOnClickListener(mOnClickListener);
		tabs[2].setTag(2);
		tabs[3].setOnClickListener(mOnClickListener);
		tabs[3].setTag(3);
		tabs[4].setOnClickListener(mOnClickListener);
		tabs[4].setTag(4);
		tabs[5].setOnClickListener(mOnClickListener);
		tabs[5].setTag(5);

		tabViews.add(tabLayout1);
		tabViews.add(tabLayout2);
		// The adapter pages through the two tab rows in tabViews order, so page 0 holds tabs 0–2
		// and page 1 holds tabs 3–5.
		Wanyuehui_hotel_detail_viewpager_adapter tabViewPagerAdapter = new Wanyuehui_hotel_detail_viewpager_adapter(
				mActivity, tabViews);
		mTabViewPager.setAdapter(tabViewPagerAdapter);

		mTabViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				// The left arrow shows only on the second page and the right arrow only on the
				// first, pointing toward the other page.
				if (position == 0) {
					tab_left_iv.setVisibility(View.INVISIBLE);
					tab_right_iv.setVisibility(View.VISIBLE);
				} else {

					tab_left_iv.setVisibility(View.VISIBLE);
					tab_right_iv.setVisibility(View.INVISIBLE);
				}
				// Keeps the underline visible only on the page that holds the selected tab; for
				// example, with tab 4 selected (state 1) swiping to page 0 hides it, and swiping
				// back shows it again.
				if (tabViewPageState != position) {
					ivBottomLine.setVisibility(View.GONE);
				} else {
					ivBottomLine.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}

	/**
	 * 初始化Fragment
	 */
	private void initFragments() {
		Wyh_point_exchange_hklc_fragment hklcFragment = new Wyh_point_exchange_hklc_fragment();
		Wyh_point_exchange_room_fragment roomFragment = new Wyh_point_exchange_room_fragment();
		Wyh_point_exchange_cinema_fragment cinemaFragment = new Wyh_point_exchange_cinema_fragment();
		Wyh_point_exchange_gift_fragment giftFragment = new Wyh_point_exchange_gift_fragment();
		Wyh_point_exchange_cydjq_fragment cydjqFragment = new Wyh_point_exchange_cydjq_fragment();
		Wyh_point_exchange_dgxjmk_fragment dgxjmkFragment = new Wyh_point_exchange_dgxjmk_fragment();
		fragmentsList = new ArrayList<Fragment>();
		// List order fixes each tab's fragment: 0 room, 1 gift, 2 cydjq, 3 cinema, 4 hklc, 5
		// dgxjmk; the casts in onActivityResult depend on indexes 0 and 4.
		fragmentsList.add(roomFragment);
		fragmentsList.add(giftFragment);
		fragmentsList.add(cydjqFragment);
		fragmentsList.add(cinemaFragment);
		fragmentsList.add(hklcFragment);
		fragmentsList.add(dgxjmkFragment);
		for (int i = 0; i < fragmentLayout.length; i++) {
			fragmentLayout[i] = (LinearLayout) findViewById(fragmentLayoutIds[i]);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request codes 11 and 12 always go to the room fragment, 2 goes to the hklc fragment only
		// with result code 1, and 5 and any other code are ignored here.
		switch (requestCode) {
		case 11:
		case 12:
			Wyh_point_exchange_room_fragment ff0 = (Wyh_point_exchange_room_fragment) fragmentsList
					.get(0);
			ff0.onFragmentResult(requestCode, resultCode, data);
			break;

		case 5:

			break;

		case 2:
			if (resultCode == 1) {
				Wyh_point_exchange_hklc_fragment ff = (Wyh_point_exchange_hklc_fragment) fragmentsList
						.get(4);
				ff.onFragmentResult(requestCode, resultCode, data);
			}

			break;
		}
	}

	/*
	 * 点击响应
	 */
	private void click(int position) {
		// 按钮样式切换
		animation(position);
		// 加载新Fragment
		if (!fragment_load[position]) {
			// Same steps as mOnClickListener without its login check; it serves the initial
			// selection from initView.
			fragment_load[position] = true;
			pushFragment(fragmentsList.get(position), true,
					FragmentTransaction.TRANSIT_FRAGMENT_OPEN,
					fragmentLayoutIds[position]);
		}
		// 切换显示状态
		for (int i = 0; i < fragment_load.length; i++) {
			// Exactly one container is visible afterward, the one for the chosen position.
			if (position == i) {
				fragmentLayout[i].setVisibility(View.VISIBLE);
			} else {
				fragmentLayout[i].setVisibility(View.GONE);
			}
		}
		// Keeps tabViewPageState in step with the strip page that animation just switched to.
		if (position == 0 || position == 1 || position == 2) {
			tabViewPageState = 0;
		} else {
			tabViewPageState = 1;
		}
	}

	private View.OnClickListener mOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// When no user is stored, tabs 0, 3 and 4 are blocked behind a login prompt; every
			// other case switches tabs.
			int position = (Integer) v.getTag();
			MyApplication myApp = (MyApplication) getApplication();

			if (myApp.getUser_2() == null) {
				if (position == 0 || position == 3 || position == 4) {// 需提示使用本功能需要先登录
					AlertDialog.Builder builder = new AlertDialog.Builder(
							mActivity);
					builder.setTitle(getResouceText(R.string.login_first));
					builder.setPositiveButton(
							getResouceText(R.string.confirm2),
							new DialogInterface.OnClickListener() {
								public void onClick(
										DialogInterface dialogInterface, int i) {
									Intent intent = new Intent(mActivity,
											Wyh_huiyuan_login_to_do.class);
									// The extra with value "exchange_tab" is handed to the login
									// screen for it to read.
									intent.putExtra("finish", "exchange_tab");
									startActivity(intent);
								}
							});
					builder.setNegativeButton(getResouceText(R.string.cancel),
							null);
					builder.show();
					// Returning here leaves currIndex, the underline, the loaded flags and
					// container visibility untouched, so the previously selected tab stays shown.
					return;
				} else {
					animation(position);
				}
			} else {
				animation(position);
			}

			// 加载新Fragment
			if (!fragment_load[position]) {
				fragment_load[position] = true;
				pushFragment(fragmentsList.get(position), true,
						FragmentTransaction.TRANSIT_FRAGMENT_OPEN,
						fragmentLayoutIds[position]);
			}
			// 切换显示状态
			for (int i = 0; i < fragment_load.length; i++) {
				if (position == i) {
					fragmentLayout[i].setVisibility(View.VISIBLE);
				} else {
					fragmentLayout[i].setVisibility(View.GONE);
				}
			}

			// 修改用于FragmentViewPager的状态标识变量
			if (position == 0 || position == 1 || position == 2) {
				tabViewPageState = 0;
			} else {
				tabViewPageState = 1;
			}
		}
	};

	/**
	 ** 移动动画
	 * 
	 * @param index
	 */
	private void animation(int index) {
		// Each case switches the strip to the page holding the tab, sets the filter button's
		// visibility, builds a slide from the previous column's X to the new one and swaps label
		// colours. Columns are 0 for tabs 0 and 3, position_one for 1 and 4, position_two for 2
		// and 5. When old and new tabs share a column (for example 3 after 0) or are the same tab,
		// no animation is built and the line stays where its last fill-after left it. Example:
		// from tab 1 to tab 5 the line slides from 360 to 720 on a 1080px screen.
		Animation animation = null;
		switch (index) {
		case 0:
			mTabViewPager.setCurrentItem(0);
			getRightBtn().setVisibility(View.GONE);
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
			} else if (currIndex == 5) {
				animation = new TranslateAnimation(position_two, 0, 0, 0);
				tabs[5].setTextColor(resources.getColor(R.color.white));
			}
			tabs[0].setTextColor(resources.getColor(R.color.dark_gold));

			break;
		case 1:
			mTabViewPager.setCurrentItem(0);
			getRightBtn().setVisibility(View.VISIBLE);
			if (currIndex == 0) {
				animation = new TranslateAnimation(0, position_one, 0, 0);
				tabs[0].setTextColor(resources.getColor(R.color.white));
			} else if (currIndex == 2) {
				animation = new TranslateAnimation(position_two, position_one,
						0, 0);
				tabs[2].setTextColor(resources.getColor(R.color.white));
			} else if (currIndex == 3) {
				animation = new TranslateAnimation(0, position_one, 0, 0);
				tabs[3].setTextColor(resources.getColor(R.color.white));
			} else if (currIndex == 4) {
				tabs[4].setTextColor(resources.getColor(R.color.white));
			} else if (currIndex == 5) {
				animation = new TranslateAnimation(position_two, position_one,
						0, 0);
				tabs[5].setTextColor(resources.getColor(R.color.white));
			}
			tabs[1].setTextColor(resources.getColor(R.color.dark_gold));

			break;
		case 2:
			mTabViewPager.setCurrentItem(0);
			getRightBtn().setVisibility(View.GONE);
			if (currIndex == 0) {
				animation = new TranslateAnimation(0, position_two, 0, 0);
				tabs[0].setTextColor(resources.getColor(R.color.white));
			} else if (currIndex == 1) {
				animation = new TranslateAnimation(position_one, position_two,
						0, 0);
				tabs[1].setTextColor(resources.getColor(R.color.white));
			} else if (currIndex == 3) {
				animation = new TranslateAnimation(0, position_two, 0, 0);
				tabs[3].setTextColor(resources.getColor(R.color.white));
			} else if (currIndex == 4) {
				animation = new TranslateAnimation(position_one, position_two,
						0, 0);
				tabs[4].setTextColor(resources.getColor(R.color.white));
			} else if (currIndex == 5) {
				tabs[5].setTextColor(resources.getColor(R.color.white));
			}
			tabs[2].setTextColor(resources.getColor(R.color.dark_gold));

			break;
		case 3:
			mTabViewPager.setCurrentItem(1);
			getRightBtn().setVisibility(View.GONE);
			if (currIndex == 2) {
				animation = new TranslateAnimation(position_two, 0, 0, 0);
				tabs[2].setTextColor(resources.getColor(R.color.white));
			} else if (currIndex == 4) {
				animation = new TranslateAnimation(position_one, 0, 0, 0);
				tabs[4].setTextColor(resources.getColor(R.color.white));
			} else if (currIndex == 0) {
				tabs[0].setTextColor(resources.getColor(R.color.white));
			} else if (currIndex == 1) {
				animation = new TranslateAnimation(position_one, 0, 0, 0);
				tabs[1].setTextColor(resources.getColor(R.color.white));
			} else if (currIndex == 5) {
				animation = new TranslateAnimation(position_two, 0, 0, 0);
				tabs[5].setTextColor(resources.getColor(R.color.white));
			}
			tabs[3].setTextColor(resources.getColor(R.color.dark_gold));

			break;
		case 4:
			mTabViewPager.setCurrentItem(1);
			getRightBtn().setVisibility(View.GONE);
			if (currIndex == 3) {
				animation = new TranslateAnimation(0, position_one, 0, 0);
				tabs[3].setTextColor(resources.getColor(R.color.white));
			} else if (currIndex == 0) {
				animation = new TranslateAnimation(0, position_one, 0, 0);
				tabs[0].setTextColor(resources.getColor(R.color.white));
			} else if (currIndex == 1) {
				tabs[1].setTextColor(resources.getColor(R.color.white));
			} else if (currIndex == 2) {
				animation = new TranslateAnimation(position_two, position_one,
						0, 0);
				tabs[2].setTextColor(resources.getColor(R.color.white));
			} else if (currIndex == 5) {
				animation = new TranslateAnimation(position_two, position_one,
						0, 0);
				tabs[5].setTextColor(resources.getColor(R.color.white));
			}
			tabs[4].setTextColor(resources.getColor(R.color.dark_gold));

			break;
		case 5:
			mTabViewPager.setCurrentItem(1);
			getRightBtn().setVisibility(View.GONE);
			if (currIndex == 0) {
				animation = new TranslateAnimation(0, position_two, 0, 0);
				tabs[0].setTextColor(resources.getColor(R.color.white));
			} else if (currIndex == 1) {
				animation = new TranslateAnimation(position_one, position_two,
						0, 0);
				tabs[1].setTextColor(resources.getColor(R.color.white));
			} else if (currIndex == 3) {
				animation = new TranslateAnimation(0, position_two, 0, 0);
				tabs[3].setTextColor(resources.getColor(R.color.white));
			} else if (currIndex == 4) {
				animation = new TranslateAnimation(position_one, position_two,
						0, 0);
				tabs[4].setTextColor(resources.getColor(R.color.white));
			} else if (currIndex == 2) {
				tabs[2].setTextColor(resources.getColor(R.color.white));
			}
			tabs[5].setTextColor(resources.getColor(R.color.dark_gold));

			break;
		default:
			break;

		}
		// Re-shows the underline in case onPageSelected hid it while the other page was being
		// viewed.
		ivBottomLine.setVisibility(View.VISIBLE);

		// Updated only after the switch, because every case reads the previous value to choose its
		// start position.
		currIndex = index;
		if (animation != null) {
			// The translation moves only the drawing, not the view, so without fill-after the line
			// would jump back to X 0 when the 300ms animation ends.
			animation.setFillAfter(true);// True:图片停在动画结束位置
			animation.setDuration(300);
			ivBottomLine.startAnimation(animation);
		}

	}

	public OnFilterClickListener getFilterClickListener() {
		return filterClickListener;
	}

	public void setFilterClickListener(
			OnFilterClickListener filterClickListener) {
		this.filterClickListener = filterClickListener;
	}

	protected void popFragment() {
		FragmentManager manager = getSupportFragmentManager();
		// Popping is skipped when the back stack is empty.
		if (manager.getBackStackEntryCount() > 0) {
			getSupportFragmentManager().popBackStack();
		}
	}

	/**
	 * Replaces whatever sits in the given container with the fragment; every call in this class
	 * passes true, so each first-time load adds one back-stack entry.
	 */
	protected void pushFragment(Fragment fragment, boolean addToBackStack,
			int transition, int fragmentLayout) {
		FragmentTransaction ft = getSupportFragmentManager()
				.beginTransaction();
		ft.replace(fragmentLayout, fragment);
		ft.setTransition(transition);
		if (addToBackStack) {
			ft.addToBackStack(null);
		}
		ft.commit();
	}

	@Override
	protected void back() {
		Intent intent = new Intent();
		// Reports result code 7 with an empty intent to the caller before the base class's back
		// handling runs.
		setResult(7, intent);

		super.back();
	}
}
