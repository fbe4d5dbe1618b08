/*
 * Shows a full-screen month calendar for picking a date and returns the tapped day to the calling
 * activity. onCreate sizes the calendar view to the screen width and wires the previous and next
 * buttons to move the view's month and relabel the centre button. month_flag counts how many
 * months the user has moved forward, so "previous" is hidden on the starting month. When started
 * with "next", datIn is the day after a given date, and onTouch refuses any day before it. A tap
 * on a day that is not greyed out puts year, zero-based month and day in the result and finishes.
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

public class CalendarHotelbookActivity2 extends Activity implements CalendarView2.OnCellTouchListener {

    public static final String MIME_TYPE = "vnd.android.cursor.dir/vnd.exina.android.calendar.date";
    public TextView titleTv;
    public CalendarView2 mView = null;
    private Calendar datIn;
    private Handler mHandler = new Handler();
    private TextView mHit;
    private Rect ecBounds;
    private Button btCenter, btLeft, btRight;
    private int month_flag;

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.calendar_layout3);
        mView = (CalendarView2) findViewById(R.id.calendar);
        mView.setOnCellTouchListener(this);
        WindowManager wm = getWindowManager();
        Display display = wm.getDefaultDisplay();

        // set the Calendar height
        mView.measure(0, 0);
        int CELL_WIDTH = display.getWidth();
        // Keeps the view's own aspect ratio at full screen width: a view measured at 480x400 on a
        // 720-pixel screen gets 400*720/480 = 600. The division is integer, so any fraction is
        // dropped.
        int CELL_HEIGH = mView.getMeasuredHeight() * CELL_WIDTH / (mView.getMeasuredWidth());
        mView.setLayoutParams(new LinearLayout.LayoutParams(CELL_WIDTH, CELL_HEIGH));

        titleTv = (TextView) findViewById(R.id.title_tv);
        btCenter = (Button) findViewById(R.id.btCenter);

        // Calendar months are zero-based, so month 2 shows as "2015-3", with no zero padding.
        btCenter.setText(new StringBuilder().append(mView.getYear()).append("-")
                .append((mView.getMonth() + 1)));
        btLeft = (Button) findViewById(R.id.btnLeft);
        btLeft.setText(getResources().getText(R.string.Previous_Month));
        btRight = (Button) findViewById(R.id.btRight);
        btRight.setText(getResources().getText(R.string.Next_Month));

        btLeft.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mView.previousMonth();
                btCenter.setText(new StringBuilder().append(mView.getYear()).append("-")
                        .append((mView.getMonth() + 1)));
                // month_flag starts at 0 (the field default), so it is the offset in months from
                // the month shown at start; when it reaches 0 again "previous" is hidden.
                month_flag--;
                if (month_flag == 0) {
                    btLeft.setVisibility(View.INVISIBLE);
                } else {
                    btLeft.setVisibility(View.VISIBLE);
                }

            }
        });
        // Hidden at start because month_flag is 0 there.
        btLeft.setVisibility(View.INVISIBLE);
        btRight.setOnClickListener(new View.OnClickListener() {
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

        // Must run before initTexts, which indexes dayTvs[0] to [6]; weekIds puts Sunday at index
        // 0.
        for (int i = 0; i < dayTvs.length; i++) {
            dayTvs[i] = (TextView) findViewById(weekIds[i]);
        }

        // initTexts sets the button labels again and stores each weekday name as a tag on its
        // header view, not as its text.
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

        // "month" must be zero-based like Calendar.MONTH. A missing year (default 0) keeps today
        // as the check-in day.
        if ("next".equals(isnext)) {
            // The caller's day comes in as "dayOfMonth", while this activity returns it as "day".
            int y = getIntent().getIntExtra("year", 0);
            int m = getIntent().getIntExtra("month", 0);
            int d = getIntent().getIntExtra("dayOfMonth", 0);
            // add() rolls over months and years: a given 2015, 11, 31 (31 December) becomes 1
            // January 2016. With no year, datIn is tomorrow.
            datIn = Calendar.getInstance();
            if (y != 0) {
                datIn.set(Calendar.YEAR, y);
                datIn.set(Calendar.MONTH, m);
                datIn.set(Calendar.DAY_OF_MONTH, d);
            }
            // 后一天
            datIn.add(Calendar.DAY_OF_MONTH, 1);
            mView.initCalendarView(datIn);
            // Refreshed after initCalendarView so the label names the month the view shows then.
            btCenter.setText(new StringBuilder().append(mView.getYear()).append("-")
                    .append(mView.getMonth() + 1));
        }

    }

    private TextView[] dayTvs = new TextView[7];
    private int[] weekIds = {R.id.Sunday, R.id.Monday, R.id.Tuesday, R.id.Wednesday,
            R.id.Thursday, R.id.Friday, R.id.Saturday};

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

        Intent localIntent = getIntent();
        int colr = cell.mPaint.getColor();
        // A cell painted GRAY or LTGRAY is not selectable; the tap only posts a label refresh,
        // which the handler runs after the current touch event.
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

            // Result keys are "year", zero-based "month" and "day", taken from the month the view
            // currently shows.
            intent.putExtra("year", mView.getYear());

            intent.putExtra("month", mView.getMonth());
            intent.putExtra("day", cell.getDayOfMonth());
            // Only the date fields are set, so datOut and datIn keep clock times. datOut is made
            // later, so datIn's own day is not "before" it and is accepted; today is compared
            // with now at the same time of day.
            Calendar now = Calendar.getInstance();
            Calendar datOut = (Calendar) now.clone();
            datOut.set(Calendar.YEAR, mView.getYear());
            datOut.set(Calendar.MONTH, mView.getMonth());
            datOut.set(Calendar.DAY_OF_MONTH, cell.getDayOfMonth());

            if (datIn != null) {
                // Example: datIn is 6 March at 10:00:00, and a later tap on 6 March gives
                // 10:00:05, which is accepted; a tap on 5 March returns here and leaves the picker
                // open.
                if (datOut.before(datIn)) {
                    return;
                }
            } else {

                // With no start date, any day before today is refused.
                if (datOut.before(now)) {
                    return;
                }
            }

            // Moves the highlight drawable onto the tapped cell's bounds and asks for a redraw
            // before the result is set.
            ecBounds = cell.getBound();
            mView.getDate();
            mView.mDecoraClick.setBounds(ecBounds);
            mView.invalidate();

            setResult(RESULT_OK, intent);
            finish();

        }
    }

    /**
     * In this class finish is called only from onTouch, after a selectable day is accepted.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // the back key is consumed
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
