/*
 * Shows a month calendar for picking a day and returns the picked date to the caller. onCreate
 * sizes the CalendarView to the screen width and wires the previous-month and next-month buttons.
 * It also reads an optional title and an optional reference date from the starting intent. Touches
 * arrive through onTouch: cells painted gray or light gray only refresh the month label. Other
 * cells are checked against the reference date or today, and an allowed cell is highlighted and
 * returned through setResult with year, month and day before the activity finishes.
 */
package com.garteno.wanyuehui.calender;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garteno.wanyuehui.R;

import java.util.Calendar;

public class CalendarHotelbookActivity extends Activity implements
		CalendarView.OnCellTouchListener {

	public static final String MIME_TYPE = "vnd.android.cursor.dir/vnd.exina.android.calendar.date";
	
	

	public CalendarView mView = null;

	public TextView titleTv;
	private Button btCenter;
	private Button btLeft;
	private Button btRight;

	private TextView mHit;

	private Handler mHandler = new Handler();
	private TextView[] dayTvs = new TextView[7];
	private int[] weekIds = new int[] { R.id.Sunday, R.id.Monday, R.id.Tuesday,
			R.id.Wednesday, R.id.Thursday, R.id.Friday, R.id.Saturday };

	private Rect ecBounds;// 当前选中日期的范围框
	private Calendar datIn;// 传进来的指定日期，在选择的时候不晚于这个日期无效

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 不显示程序的标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.calendar_layout);

		mView = (CalendarView) findViewById(R.id.calendar);
		mView.setOnCellTouchListener(this);

		WindowManager wm = this.getWindowManager();
		final Display display = wm.getDefaultDisplay();
		// measure(0, 0) asks for the view's natural size with no constraint, and the height is
		// scaled by the same factor as the width so the grid keeps its shape. Example: measured
		// 320 by 240 on a 720-wide display gives 240 * 720 / 320 = 540. Multiplying before
		// dividing keeps the integer result precise.
		mView.measure(0, 0);
		int CELL_WIDTH = display.getWidth();
		int CELL_HEIGH = mView.getMeasuredHeight() * display.getWidth()
				/ mView.getMeasuredWidth();
		mView.setLayoutParams(new LinearLayout.LayoutParams(display.getWidth(),
				CELL_HEIGH));

		titleTv = (TextView) (this.findViewById(R.id.title_tv));
		btCenter = (Button) this.findViewById(R.id.btCenter);
		// getMonth is zero-based, so 1 is added for the label, while the returned extras stay
		// zero-based.
		btCenter.setText(new StringBuilder(String.valueOf(mView.getYear()))
				.append("-").append(mView.getMonth() + 1));
		btLeft = (Button) this.findViewById(R.id.btnLeft);
		btLeft.setText((getResources()
				.getText(R.string.Previous_Month)));
		btRight = (Button) this.findViewById(R.id.btRight);
		btRight.setText((getResources()
				.getText(R.string.Next_Month)));
		btLeft.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				mView.previousMonth();
				btCenter
						.setText(new StringBuilder(String.valueOf(mView
								.getYear())).append("-").append(
								mView.getMonth() + 1));
				// month_flag counts months away from the first month shown. At 0 the left button
				// is hidden, so the user cannot page back before that month.
				month_flag = month_flag - 1;
				if (month_flag == 0) {
					btLeft.setVisibility(View.INVISIBLE);
				} else {
					btLeft.setVisibility(View.VISIBLE);
				}
			}
		});
		// Hidden at start because month_flag begins at 0.
		btLeft.setVisibility(View.INVISIBLE);

		btRight.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				mView.nextMonth();
				btCenter
						.setText(new StringBuilder(String.valueOf(mView
								.getYear())).append("-").append(
								mView.getMonth() + 1));
				month_flag = month_flag + 1;
				if (month_flag == 0) {
					btLeft.setVisibility(View.INVISIBLE);
				} else {
					btLeft.setVisibility(View.VISIBLE);
				}
			}
		});

		for (int i = 0; i < dayTvs.length; i++) {
			dayTvs[i] = (TextView) this.findViewById(weekIds[i]);
		}
		// The weekday names go into the header views' tags, not their text. The argument order
		// must follow weekIds, Sunday first.
		initTexts((getResources()
				.getString(R.string.Previous_Month))
				+ "", (getResources()
				.getString(R.string.Next_Month))
				+ "", (getResources()
				.getString(R.string.Sunday))
				+ "", (getResources()
				.getString(R.string.Monday))
				+ "", (getResources()
				.getString(R.string.Tuesday))
				+ "", (getResources()
				.getString(R.string.Wednesday))
				+ "", (getResources()
				.getString(R.string.Thursday))
				+ "", (getResources()
				.getString(R.string.Friday))
				+ "", (getResources()
				.getString(R.string.Saturday))
				+ "");

		// 初始化标题
		String title = getIntent().getStringExtra("title");
		titleTv.setText(title);

		// 初始化指定时间
		String nextOrBefore = getIntent().getStringExtra("next");
		// A reference date is used only when the extra "next" equals "next". A year of 0 means no
		// date was passed, and datIn then stays null. The month is handed to Calendar as is, so
		// callers must send it zero-based.
		if ("next".equals(nextOrBefore)) {
			int year = getIntent().getIntExtra("year", 0);
			int month = getIntent().getIntExtra("month", 0);
			int day = getIntent().getIntExtra("dayOfMonth", 0);
			if (year != 0) {
				datIn = Calendar.getInstance();
				datIn.set(Calendar.YEAR, year);
				datIn.set(Calendar.MONTH, month);
				datIn.set(Calendar.DAY_OF_MONTH, day);
			}
			mView.nextDay(datIn);
			btCenter
					.setText(new StringBuilder(String.valueOf(mView.getYear()))
							.append("-").append(mView.getMonth() + 1));
		}
	}

	protected void initTexts(String Previous, String Next, String Sunday,
			String Monady, String Tuesday, String Wednesday, String Thursday,
			String Friday, String Saturday) {
		btLeft.setText(Previous);
		btRight.setText(Next);
		dayTvs[0].setTag(Sunday);
		dayTvs[1].setTag(Monady);
		dayTvs[2].setTag(Tuesday);
		dayTvs[3].setTag(Wednesday);
		dayTvs[4].setTag(Thursday);
		dayTvs[5].setTag(Friday);
		dayTvs[6].setTag(Saturday);
	}

	private int month_flag;

	@Override
	public void onTouch(final Cell ecCell) {
		getIntent();
		// Cells painted gray or light gray are not selectable. The touch only refreshes the label,
		// posted to the handler so it runs after the current event.
		switch (ecCell.mPaint.getColor()) {
		case Color.GRAY:
		case Color.LTGRAY:
			mHandler.post(new Runnable() {
				public void run() {
					btCenter.setText(new StringBuilder(String.valueOf(mView
							.getYear())).append("-").append(mView.getMonth() + 1));
				}
			});
			break;
		default:// 其他状态都可以选择
			Intent ret = new Intent();
			ret.putExtra("year", mView.getYear());
			ret.putExtra("month", mView.getMonth());
			// The input used the key dayOfMonth, but the result uses day.
			ret.putExtra("day", ecCell.getDayOfMonth());
			// dat keeps the time of day of now, so comparing with now compares the dates only.
			Calendar now = Calendar.getInstance();
			Calendar dat = (Calendar) now.clone();
			dat.set(Calendar.YEAR, mView.getYear());
			dat.set(Calendar.MONTH, mView.getMonth());
			dat.set(Calendar.DAY_OF_MONTH, ecCell.getDayOfMonth());
			if (datIn != null) { // 指定日期当天及之前的不可选
				// Accepts only a day strictly after datIn. dat carries the time of day of this
				// touch, which is later than the time datIn was created. A touch on the same day
				// would therefore pass the before test, so the explicit same-day check rejects it.
				// Example: with datIn on the 10th, touching the 10th does nothing and touching the
				// 11th is returned.
				if (!dat.before(datIn)
						&& !(dat.get(Calendar.YEAR) == datIn.get(Calendar.YEAR)
								&& dat.get(Calendar.MONTH) == datIn
										.get(Calendar.MONTH) && dat
								.get(Calendar.DAY_OF_MONTH) == datIn
								.get(Calendar.DAY_OF_MONTH))) {
					ecBounds = ecCell.getBound();
					mView.getDate();
					mView.mDecoraClick.setBounds(ecBounds);
					mView.invalidate();
					this.setResult(RESULT_OK, ret);
					this.finish();
				}
			} else {// 不指定时间，可以选今天以后的日期
				// dat has the same time of day as now, so today is accepted and only earlier days
				// are refused.
				if (!dat.before(now)) {
					ecBounds = ecCell.getBound();
					mView.getDate();
					mView.mDecoraClick.setBounds(ecBounds);
					mView.invalidate();
					this.setResult(RESULT_OK, ret);
					this.finish();
				}
			}
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Consumes a back press that is not a repeat, so it does not close the picker; other keys
		// take the default path.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			return true;

		}
		return super.onKeyDown(keyCode, event);
	}
}
