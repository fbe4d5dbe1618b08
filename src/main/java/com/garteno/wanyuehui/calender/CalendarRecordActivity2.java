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

/**
 * Date picker built on CalendarView2. The chosen day goes back as "year", "month" (zero-based) and
 * "day". When started with "next", days before the given date are refused.
 */
public class CalendarRecordActivity2 extends Activity implements CalendarView2.OnCellTouchListener {

    public static final String MIME_TYPE = "vnd.android.cursor.dir/vnd.exina.android.calendar.date";
    public TextView titleTv;
    public CalendarView2 mView = null;
    private Calendar datIn;
    private Handler mHandler = new Handler();
    private TextView mHit;
    private Rect ecBounds;
    private Button btCenter, btLeft, btRight;
    /**
     * Counts months moved from the first month shown. The previous button is hidden at 0, so
     * paging never goes before the starting month.
     */
    private int month_flag;

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        // This must come before setContentView, because window features are fixed once content is
        // set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.calendar_layout3);
        //日历控件
        mView = (CalendarView2) findViewById(R.id.calendar);
        //设置监听器
        mView.setOnCellTouchListener(this);
        WindowManager wm = getWindowManager();
        Display display = wm.getDefaultDisplay();

        // 根据宽设置日历控件的高
        mView.measure(0, 0);
        // Unspecified-mode measuring, then scaling to the display width at the same aspect ratio.
        // For example, 480x400 on a 720-wide display becomes 720x600. The measured width must not
        // be zero.
        int CELL_WIDTH = display.getWidth();
        int CELL_HEIGH = mView.getMeasuredHeight() * CELL_WIDTH / (mView.getMeasuredWidth());
        mView.setLayoutParams(new LinearLayout.LayoutParams(CELL_WIDTH, CELL_HEIGH));

        titleTv = (TextView) findViewById(R.id.title_tv);
        btCenter = (Button) findViewById(R.id.btCenter);

        // getMonth() is zero-based, hence the +1. There is no zero padding.
        btCenter.setText(new StringBuilder().append(mView.getYear()).append("-")
                .append((mView.getMonth() + 1)));
        btLeft = (Button) findViewById(R.id.btnLeft);
        btLeft.setText(getResources().getText(R.string.Previous_Month));
        btRight = (Button) findViewById(R.id.btRight);
        btRight.setText(getResources().getText(R.string.Next_Month));

        btLeft.setOnClickListener(new View.OnClickListener() {
            //点击日历向前事件
            @Override
            public void onClick(View v) {
                mView.previousMonth();
                btCenter.setText(new StringBuilder().append(mView.getYear()).append("-")
                        .append((mView.getMonth() + 1)));
                month_flag--;
                if (month_flag == 0) {
                    btLeft.setVisibility(View.INVISIBLE);
                } else {
                    btLeft.setVisibility(View.VISIBLE);
                }

            }
        });
        // The button starts hidden because month_flag starts at 0.
        btLeft.setVisibility(View.INVISIBLE);
        btRight.setOnClickListener(new View.OnClickListener() {
            //点击日历向后事件
            @Override
            public void onClick(View v) {
                mView.nextMonth();
                btCenter.setText(new StringBuilder().append(mView.getYear()).append("-")
                        .append(mView.getMonth() + 1));
                month_flag++;
                if (month_flag == 0) {
                    btLeft.setVisibility(View.INVISIBLE);
                } else {
                    btLeft.setVisibility(View.VISIBLE);
                }
            }
        });
        //星期几
        for (int i = 0; i < dayTvs.length; i++) {
            // The field initializers have already run, so both arrays exist. Index 0 is Sunday.
            dayTvs[i] = (TextView) findViewById(weekIds[i]);
        }

        initTexts(getResources().getString(R.string.Previous_Month),
                getResources().getString(R.string.Next_Month),
                getResources().getString(R.string.Sunday),
                getResources().getString(R.string.Monday),
                getResources().getString(R.string.Tuesday),
                getResources().getString(R.string.Wednesday),
                getResources().getString(R.string.Thursday),
                getResources().getString(R.string.Friday),
                getResources().getString(R.string.Saturday));
        String titleName = getIntent().getStringExtra("title");
        titleTv.setText(titleName);

        String isnext = getIntent().getStringExtra("next");

        // "month" must be zero-based. A missing year (default 0) leaves datIn unset, so callers
        // using "next" must pass a year.
        if ("next".equals(isnext)) {
            int y = getIntent().getIntExtra("year", 0);
            int m = getIntent().getIntExtra("month", 0);
            int d = getIntent().getIntExtra("dayOfMonth", 0);
            if (y != 0) {
                datIn = Calendar.getInstance();
                datIn.set(Calendar.YEAR, y);
                datIn.set(Calendar.MONTH, m);
                datIn.set(Calendar.DAY_OF_MONTH, d);
            }


            // Unlike the hotel booking picker, datIn is not moved a day on, so the given day
            // itself stays selectable.
            mView.initCalendarView(datIn);
            btCenter.setText(new StringBuilder().append(mView.getYear()).append("-")
                    .append(mView.getMonth() + 1));
        }

    }

    private TextView[] dayTvs = new TextView[7];
    private int[] weekIds = {R.id.Sunday, R.id.Monday, R.id.Tuesday, R.id.Wednesday,
            R.id.Thursday, R.id.Friday, R.id.Saturday};

    /**
     * Resets the button texts. The weekday names go into tags, not text.
     */
    protected void initTexts(String Previous, String Next, String Sunday, String Monday,
                             String Tuesday, String Wednesday, String Thursday, String Friday, String Saturday) {

        btLeft.setText(Previous);
        btRight.setText(Next);
        dayTvs[0].setTag(Sunday);
        dayTvs[1].setTag(Monday);
        dayTvs[2].setTag(Tuesday);
        dayTvs[3].setTag(Wednesday);
        dayTvs[4].setTag(Thursday);
        dayTvs[5].setTag(Friday);
        dayTvs[6].setTag(Saturday);

    }

    @Override
    public void onTouch(Cell cell) {
        //点击事件
        Intent localIntent = getIntent();
        int colr = cell.mPaint.getColor();
        // Gray and light-gray cells cannot be picked. The touch only refreshes the header label,
        // posted to run after the touch dispatch.
        if (colr == Color.GRAY || colr == Color.LTGRAY) {

            mHandler.post(new Runnable() {

                @Override
                public void run() {
                    btCenter.setText(new StringBuilder().append(mView.getYear()).append("-")
                            .append(mView.getMonth() + 1));
                }
            });
        } else {
            Intent intent = new Intent();
            // The day goes back as "day", not "dayOfMonth".
            intent.putExtra("year", mView.getYear());

            intent.putExtra("month", mView.getMonth());
            intent.putExtra("day", cell.getDayOfMonth());
            // Only the date fields are set, so both Calendars keep clock times. datOut is made
            // after datIn, so datIn's own day is not "before" and is accepted.
            Calendar datOut = Calendar.getInstance();
            datOut.set(Calendar.YEAR, mView.getYear());
            datOut.set(Calendar.MONTH, mView.getMonth());
            datOut.set(Calendar.DAY_OF_MONTH, cell.getDayOfMonth());

            // A refused day returns without a result and leaves the picker open.
            if (datIn != null) {
                if (datOut.before(datIn)) {
                    return;
                }
            } else {

                // With no start date, anything earlier than the current moment is refused.
                if (datOut.before(Calendar.getInstance())) {
                    return;
                }
            }

            // Moves the click decoration onto the touched cell before closing.
            ecBounds = cell.getBound();
            mView.getDate();
            mView.mDecoraClick.setBounds(ecBounds);
            mView.invalidate();

            setResult(RESULT_OK, intent);
            finish();

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // the back key is consumed
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // The first back press is swallowed, so only picking a day closes the picker. Key
            // repeats still reach super.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
