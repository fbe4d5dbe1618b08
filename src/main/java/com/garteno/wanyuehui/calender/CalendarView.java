/*
 * Month grid view: initCells turns mMonth, mFirstKey and the view size into 42 Cells, each with
 * its day number, bounds and colour, and records today's bounds. Every change of month, start day
 * or size rebuilds the cells and resets the mDecoraClick bounds, so callers must place the
 * selection mark again afterwards. onDraw paints background, today, mark and numbers in that
 * order, and onTouchEvent hands the cell under a finger lift to the listener.
 */
package com.garteno.wanyuehui.calender;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.garteno.wanyuehui.R;

import java.util.Calendar;

/**
 * 月历：6行7列（周日在前）画出显示月份的日子，上月、下月的日子用浅灰色，早于可选起始日的日子用灰色。
 * 点到某一格时把这格交给OnCellTouchListener，由界面决定是否选它。
 */
public class CalendarView extends View
{
	public interface OnCellTouchListener
	{
		void onTouch(Cell cell);
	}

	private static final int CELL_WIDTH_DP = 46;
	private static final int CELL_HEIGHT_DP = 40;

	public Drawable mDecoraClick;// 选中日期的标记，由界面设置位置
	private OnCellTouchListener mOnCellTouchListener;
	private Calendar mMonth;// 显示的月份（1日）
	private int mFirstKey = 0;// 可选的第一天（年*10000+月*100+日），0表示不限
	private Cell[] mCells = new Cell[42];
	private Rect mTodayBound;// 今天所在格，不在本月为null
	private Paint mBgPaint = new Paint();
	private Paint mTodayPaint = new Paint();
	private int mFontColor;

	public CalendarView(Context context)
	{
		super(context);
		init();
	}

	public CalendarView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init();
	}

	private void init()
	{
		mBgPaint.setColor(getResources().getColor(R.color.Calendar_DayBgColor));
		mTodayPaint.setColor(getResources().getColor(R.color.isToday_BgColor));
		mFontColor = getResources().getColor(R.color.isPresentMonth_FontColor);
		mDecoraClick = new ColorDrawable(0x66B8860B);
		mMonth = Calendar.getInstance();
		mMonth.set(Calendar.DAY_OF_MONTH, 1);
		initCells();
	}

	public void setOnCellTouchListener(OnCellTouchListener listener)
	{
		mOnCellTouchListener = listener;
	}

	public int getYear()
	{
		return mMonth.get(Calendar.YEAR);
	}

	/** 从0开始，同Calendar.MONTH */
	public int getMonth()
	{
		return mMonth.get(Calendar.MONTH);
	}

	/** 显示的月份（1日） */
	public Calendar getDate()
	{
		return (Calendar) mMonth.clone();
	}

	public void previousMonth()
	{
		mMonth.add(Calendar.MONTH, -1);
		initCells();
		invalidate();
	}

	public void nextMonth()
	{
		mMonth.add(Calendar.MONTH, 1);
		initCells();
		invalidate();
	}

	/** 显示day所在的月份，day及之前的日子不可选；day为null时不变 */
	public void nextDay(Calendar day)
	{
		if (day != null)
		{
			// Adding one day makes day itself unselectable; add rolls over month and year ends.
			Calendar first = (Calendar) day.clone();
			first.add(Calendar.DAY_OF_MONTH, 1);
			showFrom(day, first);
		}
	}

	/** 显示month所在的月份，first之前的日子不可选 */
	void showFrom(Calendar month, Calendar first)
	{
		mFirstKey = key(first.get(Calendar.YEAR), first.get(Calendar.MONTH), first.get(Calendar.DAY_OF_MONTH));
		// Keeps the time-of-day fields; only year, month and day 1 change.
		mMonth.set(month.get(Calendar.YEAR), month.get(Calendar.MONTH), 1);
		initCells();
		invalidate();
	}

	private static int key(int year, int month, int day)
	{
		// Month is zero-based, so month index 2, day 5 of year y gives y*10000+205; comparing keys
		// orders days because month and day each stay below 100.
		return year * 10000 + month * 100 + day;
	}

	/** 按当前月份和大小重建各格 */
	private void initCells()
	{
		// Before layout the size is 0, so every bound is empty and touches hit nothing until
		// onSizeChanged rebuilds; integer division leaves spare pixels, e.g. width 1080 gives 154
		// px cells with 2 px unused at the right.
		int cellW = getWidth() / 7;
		int cellH = getHeight() / 6;
		float textSize = cellH * 0.45f;
		Calendar today = Calendar.getInstance();
		int todayKey = key(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
		int month = getMonth();
		Calendar day = (Calendar) mMonth.clone();
		// Backs up to the Sunday on or before day 1: a month starting on Wednesday (DAY_OF_WEEK 4)
		// goes back 3 days. With at most 6 leading days and 31 in the month, 42 cells always cover
		// it.
		day.add(Calendar.DAY_OF_MONTH, -(day.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY));
		mTodayBound = null;
		mDecoraClick.setBounds(0, 0, 0, 0);
		for (int i = 0; i < mCells.length; i++)
		{
			int row = i / 7;
			int col = i % 7;
			Rect bound = new Rect(col * cellW, row * cellH, (col + 1) * cellW, (row + 1) * cellH);
			int dayKey = key(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
			int color;
			// Other-month days take LTGRAY even when they are also before the first selectable
			// day.
			if (day.get(Calendar.MONTH) != month)
			{
				color = Color.LTGRAY;
			} else if (mFirstKey != 0 && dayKey < mFirstKey)
			{
				color = Color.GRAY;
			} else
			{
				color = mFontColor;
			}
			// Today is marked only when it falls in the displayed month, not in the leading or
			// trailing days.
			if (dayKey == todayKey && day.get(Calendar.MONTH) == month)
			{
				mTodayBound = bound;
			}
			mCells[i] = new Cell(day.get(Calendar.DAY_OF_MONTH), bound, color, textSize);
			day.add(Calendar.DAY_OF_MONTH, 1);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		float density = getResources().getDisplayMetrics().density;
		// Preferred size is 7x46 by 6x40 dp, e.g. 966x720 px at density 3; resolveSize lets the
		// parent's limits win.
		int w = (int) (7 * CELL_WIDTH_DP * density);
		int h = (int) (6 * CELL_HEIGHT_DP * density);
		setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged(w, h, oldw, oldh);
		initCells();
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		canvas.drawRect(0, 0, getWidth(), getHeight(), mBgPaint);
		if (mTodayBound != null)
		{
			canvas.drawRect(mTodayBound, mTodayPaint);
		}
		mDecoraClick.draw(canvas);
		for (Cell cell : mCells)
		{
			cell.draw(canvas);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		if (event.getAction() == MotionEvent.ACTION_UP && mOnCellTouchListener != null)
		{
			for (Cell cell : mCells)
			{
				// Rect.contains excludes the right and bottom edges, so a point on a shared edge
				// matches only one cell.
				if (cell.getBound().contains((int) event.getX(), (int) event.getY()))
				{
					mOnCellTouchListener.onTouch(cell);
					break;
				}
			}
		}
		// Always true so the view keeps receiving the gesture through ACTION_UP.
		return true;
	}
}
