/*
 * Base activity that swaps fragments into the R.id.simple_fragment container, records each one on
 * the back stack, and closes itself once back navigation empties that stack. Subclasses set a
 * layout that holds that container and call launchNewFragment; each launch replaces the visible
 * fragment and pushes one back-stack entry. Starting activities and finishing skip the transition
 * animation on SDK 5 and above.
 */
package com.garteno.wanyuehui.fragmentactivity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garteno.wanyuehui.R;
import com.garteno.wanyuehui.activity.BaseActivity;

public class _BaseFragmentActivity extends BaseActivity {
	static final String TAG = "FragmentStackActivity";
	private Button leftBtn, rightBtn;
	private TextView titleTextView;
	private RelativeLayout topLayout;
	protected View baseLayout;
	protected static FragmentManager fm;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// mActivity comes from BaseActivity, and inflateLaout uses it as the inflater context.
		mActivity = this;
	}

	private void addFragment(Fragment fragment, boolean addToBackStack,
			int transition) {
		FragmentManager manager = getSupportFragmentManager();
		FragmentTransaction ft = manager.beginTransaction();
		// replace removes whatever fragment currently occupies the container, so only one fragment
		// is visible at a time.
		ft.replace(R.id.simple_fragment, fragment);
		ft.setTransition(transition);
		if (addToBackStack) {
			// A null name leaves the entry anonymous; each launch adds one entry, and
			// onBackPressed counts these entries.
			ft.addToBackStack(null);
		}
		ft.commit();
	}

	protected void finishFragment() {
		FragmentManager manager = getSupportFragmentManager();
		// The count is checked first so that popping an empty stack is never requested; with zero
		// entries nothing happens.
		if (manager.getBackStackEntryCount() > 0) {
			getSupportFragmentManager().popBackStack();
		}
	}

	@Override
	public void onBackPressed() {
		// super pops the top back-stack entry. If none remain, the container would be left empty,
		// so the activity closes; for example, one launched fragment gives a count of 1, and a
		// single back press drops it to 0 and finishes.
		super.onBackPressed();
		if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
			finish();
		}
	}

	protected void finishActivity() {
		finish();
	}

	protected void launchNewFragment(Fragment f) {
		// Every launch goes onto the back stack with the standard open transition.
		addFragment(f, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
	}

	protected void launchNewActivity(Context context, Class<?> clazz) {
		Intent intent = new Intent(context, clazz);
		startActivity(intent);
	}

	public void startActivityFromFragment(View v) {
	}

	@Override
	protected void initView() {

	}

	/**
	 * Looks up the top bar views and makes the left button close the activity; until this runs,
	 * the getters below return null.
	 */
	private void findTopView() {
		topLayout = (RelativeLayout) findViewById(R.id.top_layout);
		leftBtn = (Button) findViewById(R.id.top_left_btn);
		rightBtn = (Button) findViewById(R.id.top_right_btn);
		titleTextView = (TextView) findViewById(R.id.top_name_tv);

		leftBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * Clears R.id.body_layout and fills it with the new view at full width and height, since
	 * inflating with a null root drops the XML's own layout params; focusable settings let the
	 * view take focus and key events.
	 */
	protected View inflateLaout(int layoutId) {
		LinearLayout layout = (LinearLayout) findViewById(R.id.body_layout);
		layout.removeAllViews();
		View view = LayoutInflater.from(mActivity).inflate(layoutId, null);
		view.setFocusable(true);
		view.setFocusableInTouchMode(true);
		layout.addView(view, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		return view;
	}

	public void startActivity(Intent intent) {
		super.startActivity(intent);
		// Build.VERSION.SDK is a string and is parsed here; overridePendingTransition(0, 0) turns
		// off both the enter and the exit animation.
		if (Integer.valueOf(Build.VERSION.SDK) >= 5) {
			this.overridePendingTransition(0, 0);
		}
	}

	public void startActivity(Class<?> cls) {
		Intent intent = new Intent(this, cls);
		startActivity(intent);
		if (Integer.valueOf(Build.VERSION.SDK) >= 5) {
			this.overridePendingTransition(0, 0);
		}
	}

	/**
	 * Overriding finish means back(), finishActivity(), the left top button and onBackPressed all
	 * skip the exit animation as well.
	 */
	public void finish() {
		super.finish();
		if (Integer.valueOf(Build.VERSION.SDK) >= 5) {
			this.overridePendingTransition(0, 0);
		}

	}

	protected void back() {
		finish();
	}

	public Button getLeftBtn() {
		return leftBtn;
	}

	public Button getRightBtn() {
		return rightBtn;
	}

	public RelativeLayout getTopLayout() {
		return topLayout;
	}

	public TextView getTitleTextView() {
		return titleTextView;
	}

	/**
	 * Both background setters do nothing until findTopView has assigned titleTextView.
	 */
	public void set_mid_background_mask() {
		if (titleTextView != null)
			titleTextView.setBackgroundDrawable(null);
	}

	public void set_mid_background(int res_id) {
		if (titleTextView != null)
			titleTextView.setBackgroundResource(res_id);
	}

}
