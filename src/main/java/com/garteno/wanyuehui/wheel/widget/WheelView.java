/*
 * Draws a vertical picker whose selected item sits on the center line, with rows twice the adapter
 * text size and five rows in the measured height. Dragging feeds pixel deltas to doScroll, which
 * keeps currentItem as the item nearest the center and scrollingOffset as the remainder. On
 * release, scrollToItemBy turns fling speed or a tapped row into an offset aligned to an item, and
 * animStep moves a quarter of the remaining distance every 16 ms on the view's handler. Change
 * listeners fire from doScroll and setCurrentItem; scroll listeners fire when scrolling starts and
 * when the animation settles.
 */
package com.garteno.wanyuehui.wheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import com.garteno.wanyuehui.wheel.adapters.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：竖排显示条目，中间一行为当前项。上下拖动、快速滑动或点击上下的条目来换项，
 * 松手后滚到最近的一项停下。换项时通知OnWheelChangedListener，开始和停止滚动时通知OnWheelScrollListener。
 */
public class WheelView extends View
{
	private static final int VISIBLE_ITEMS = 5;// 可见行数
	private static final int FRAME_DELAY = 16;// 滚动动画每帧间隔(ms)

	private ArrayWheelAdapter<?> adapter;
	private int currentItem = 0;
	private int scrollingOffset = 0;// 当前项偏离中线的像素，向下为正
	private boolean scrolling = false;
	private float lastY;
	private float downY;
	private boolean dragged;
	private VelocityTracker velocityTracker;
	private int animRemaining = 0;// 动画还要滚动的像素

	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint linePaint = new Paint();
	private final Handler handler = new Handler();
	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();

	/**
	 * Integer division makes steps shrink toward the target: 100 pixels move 25, then 18, 14, 10,
	 * 8, 6, 4, 3, 3, 2, 1, 1, 1, 1 and a final 3. Once under 4 pixels, the whole rest is taken, so
	 * the animation always ends.
	 */
	private final Runnable animStep = new Runnable() {
		@Override
		public void run()
		{
			int step = animRemaining / 4;
			if (step == 0)
			{
				step = animRemaining;
			}
			doScroll(step);
			animRemaining -= step;
			if (animRemaining != 0)
			{
				handler.postDelayed(this, FRAME_DELAY);
			} else if (scrollingOffset != 0)
			{
				// 停在两项之间时，滚回最近的一项
				animRemaining = -scrollingOffset;
				handler.postDelayed(this, FRAME_DELAY);
			} else
			{
				// Finished is reported only after the offset is back to 0, so listeners read a
				// settled currentItem.
				scrolling = false;
				for (OnWheelScrollListener l : scrollingListeners)
				{
					l.onScrollingFinished(WheelView.this);
				}
			}
		}
	};

	public WheelView(Context context)
	{
		super(context);
		init();
	}

	public WheelView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init();
	}

	private void init()
	{
		textPaint.setTextAlign(Paint.Align.CENTER);
		linePaint.setColor(Color.GRAY);
	}

	public void setViewAdapter(ArrayWheelAdapter<?> adapter)
	{
		this.adapter = adapter;
		// The index is kept if the new adapter still has it, otherwise reset to 0 without a change
		// notification.
		if (currentItem >= getItemsCount())
		{
			currentItem = 0;
		}
		scrollingOffset = 0;
		// The measured width depends on the longest item text, so a new adapter needs a new
		// layout.
		requestLayout();
		invalidate();
	}

	public void addChangingListener(OnWheelChangedListener listener)
	{
		changingListeners.add(listener);
	}

	public void addScrollingListener(OnWheelScrollListener listener)
	{
		scrollingListeners.add(listener);
	}

	public int getCurrentItem()
	{
		return currentItem;
	}

	/** 直接跳到某项，不产生滚动通知 */
	public void setCurrentItem(int index)
	{
		int count = getItemsCount();
		if (count == 0)
		{
			return;
		}
		// Clamped into range: with 5 items, 9 becomes 4 and -1 becomes 0.
		index = Math.max(0, Math.min(index, count - 1));
		// Stops any running animation so it cannot move the wheel off the new item; no scroll
		// listener is told.
		handler.removeCallbacks(animStep);
		animRemaining = 0;
		scrollingOffset = 0;
		if (index != currentItem)
		{
			int old = currentItem;
			currentItem = index;
			notifyChanged(old, index);
		}
		invalidate();
	}

	private int getItemsCount()
	{
		return adapter != null ? adapter.getItemsCount() : 0;
	}

	private int getTextSize()
	{
		return adapter != null ? adapter.getTextSize() : (int) (18 * getResources().getDisplayMetrics().scaledDensity);
	}

	private int getItemHeight()
	{
		// At least 1 so doScroll, scrollToItemBy and onDraw never divide by zero; 18 sp at
		// scaledDensity 2 gives 36 px text and 72 px rows.
		return Math.max(getTextSize() * 2, 1);
	}

	private void notifyChanged(int oldValue, int newValue)
	{
		for (OnWheelChangedListener l : changingListeners)
		{
			l.onChanged(this, oldValue, newValue);
		}
	}

	private void startScrolling()
	{
		// Started fires once per scroll sequence; animStep clears the flag when it settles.
		if (!scrolling)
		{
			scrolling = true;
			for (OnWheelScrollListener l : scrollingListeners)
			{
				l.onScrollingStarted(this);
			}
		}
	}

	/** 滚动delta像素：离中线最近的一项成为当前项，两端不能再拖 */
	private void doScroll(int delta)
	{
		int count = getItemsCount();
		if (count == 0)
		{
			return;
		}
		int h = getItemHeight();
		scrollingOffset += delta;
		// With h = 72 and the offset raised to 100, round(100/72) = 1, so the item one above
		// becomes current and the offset drops to 28; the offset then stays within half a row of
		// 0.
		int pos = currentItem - Math.round((float) scrollingOffset / h);
		pos = Math.max(0, Math.min(pos, count - 1));
		scrollingOffset -= (currentItem - pos) * h;
		// The wheel cannot be pulled down past the first item or pushed up past the last.
		if ((pos == 0 && scrollingOffset > 0) || (pos == count - 1 && scrollingOffset < 0))
		{
			scrollingOffset = 0;
		}
		if (pos != currentItem)
		{
			int old = currentItem;
			currentItem = pos;
			notifyChanged(old, pos);
		}
		invalidate();
	}

	/** 从当前位置再滚动distance像素后停在某一项上 */
	private void scrollToItemBy(int distance)
	{
		int h = getItemHeight();
		// The landing offset is rounded to whole rows: with h = 72, offset 20 and distance 150
		// give round(170/72) = 2, a target of 144.
		int target = Math.round((float) (scrollingOffset + distance) / h) * h;
		// Keeps the landing inside the list: with 10 items, current 3 and h = 72, the target stays
		// between -432 (last item) and 216 (first item).
		target = Math.max(-(getItemsCount() - 1 - currentItem) * h, Math.min(target, currentItem * h));
		startScrolling();
		// A zero distance still runs one frame, which ends scrolling and reports finished.
		animRemaining = target - scrollingOffset;
		handler.removeCallbacks(animStep);
		handler.post(animStep);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// Returning false leaves the touch to the parent when the wheel is disabled or empty.
		if (!isEnabled() || getItemsCount() == 0)
		{
			return false;
		}
		if (velocityTracker == null)
		{
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);
		switch (event.getAction())
		{
		case MotionEvent.ACTION_DOWN:
			// A touch stops the animation where it is; scrolling stays true, so lifting without
			// moving still snaps to an item.
			handler.removeCallbacks(animStep);
			animRemaining = 0;
			lastY = downY = event.getY();
			dragged = false;
			if (getParent() != null)
			{
				// Keeps a scrolling parent from taking over the vertical gesture.
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			int delta = (int) (event.getY() - lastY);
			if (delta != 0)
			{
				dragged = true;
				startScrolling();
				doScroll(delta);
				// Only the whole pixels moved are added, so the fractional part of each move
				// carries over to the next one.
				lastY += delta;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// A unit of 1000 gives velocity in pixels per second.
			velocityTracker.computeCurrentVelocity(1000);
			float v = velocityTracker.getYVelocity();
			velocityTracker.recycle();
			velocityTracker = null;
			if (dragged || scrolling)
			{
				// 按减速度a滑行 v*v/(2a) 像素
				float a = 2000 * getResources().getDisplayMetrics().density;
				// Multiplying v by its absolute value keeps the fling direction: at density 2, a =
				// 4000, and v = 2000 px/s slides 2000 × 2000 / 8000 = 500 px.
				scrollToItemBy((int) (v * Math.abs(v) / (2 * a)));
			} else if (event.getAction() == MotionEvent.ACTION_UP)
			{
				// 点击中线上下的条目：滚到该项
				int items = Math.round((downY - getHeight() / 2f) / getItemHeight());
				if (items != 0)
				{
					scrollToItemBy(-items * getItemHeight());
				}
			}
			break;
		}
		return true;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		textPaint.setTextSize(getTextSize());
		float maxWidth = 0;
		for (int i = 0; i < getItemsCount(); i++)
		{
			maxWidth = Math.max(maxWidth, textPaint.measureText(adapter.getItemText(i)));
		}
		// Adds one text size of margin on each side of the widest item.
		int w = (int) maxWidth + getTextSize() * 2 + getPaddingLeft() + getPaddingRight();
		int h = getItemHeight() * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
		// resolveSize respects the parent's exact or maximum sizes.
		setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		int h = getItemHeight();
		float centerY = getHeight() / 2f;
		float centerX = getWidth() / 2f;
		// 中间一行的选中框
		canvas.drawLine(0, centerY - h / 2f, getWidth(), centerY - h / 2f, linePaint);
		canvas.drawLine(0, centerY + h / 2f, getWidth(), centerY + h / 2f, linePaint);

		textPaint.setTextSize(getTextSize());
		// Moves the baseline so the text is vertically centered on its row's y.
		float textOffset = -(textPaint.descent() + textPaint.ascent()) / 2;
		// Rows to draw on each side of the center, plus one for a partly visible row: height 360
		// with h = 72 gives 2 + 1 = 3, so items current ± 3 are drawn.
		int half = getHeight() / (2 * h) + 1;
		for (int i = currentItem - half; i <= currentItem + half; i++)
		{
			if (i < 0 || i >= getItemsCount())
			{
				continue;
			}
			float y = centerY + (i - currentItem) * h + scrollingOffset;
			// Only the current item is black; every other row is gray.
			textPaint.setColor(i == currentItem ? Color.BLACK : Color.GRAY);
			canvas.drawText(adapter.getItemText(i), centerX, y + textOffset, textPaint);
		}
	}
}
