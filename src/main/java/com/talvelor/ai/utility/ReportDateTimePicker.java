/*
 * Drives five wheel views as a date picker. initPicker fills the year (2017–2050), month and day
 * wheels, hides hour and minute, and marks the picker as date-only. Finishing a scroll on the year
 * or month wheel rebuilds the day wheel for that month's length. The getters turn wheel indexes
 * back into calendar values by adding offsets, and getDateTime and getTime format them. initPicker
 * must run before any scrolling, because initDay uses the adapters it creates.
 */
package com.talvelor.ai.utility;

import android.content.Context;
import android.view.View;

import com.talvelor.ai.R;
import com.talvelor.ai.widget.datetimeview.NumericWheelAdapter;
import com.talvelor.ai.widget.datetimeview.OnWheelScrollListener;
import com.talvelor.ai.widget.datetimeview.WheelView;

/**
 * 说明：日期选择器
 *
 */
public class ReportDateTimePicker {
    private WheelView mWvYear;
    private WheelView mWvMonth;
    private WheelView mWvDay;
    private WheelView mWvHour;
    private WheelView mWvMinute;

    /**
     * False until initPicker runs; once true, getDateTime leaves out the time part.
     */
    private boolean mIsDate = false;

    /**
     * Created lazily in initPicker and reused on later calls.
     */
    private NumericWheelAdapter nwAdapterYear;
    private NumericWheelAdapter nwAdapterMonth;
    private NumericWheelAdapter nwAdapterDay;

    /**
     * Expects the view to contain wheels with ids year, month, day, hour and min.
     */
    public ReportDateTimePicker(View view) {
        mWvYear = (WheelView) view.findViewById(R.id.year);
        mWvMonth = (WheelView) view.findViewById(R.id.month);
        mWvDay = (WheelView) view.findViewById(R.id.day);
        mWvHour = (WheelView) view.findViewById(R.id.hour);
        mWvMinute = (WheelView) view.findViewById(R.id.min);
    }

    private OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
        @Override
        public void onScrollingStarted(WheelView wheel) {
        }

        @Override
        public void onScrollingFinished(WheelView wheel) {
            // These offsets match the adapter ranges: year item 0 is 2017 and month item 0 is
            // January.
            int n_year = mWvYear.getCurrentItem() + 2017;// 年
            int n_month = mWvMonth.getCurrentItem() + 1;

            // Rebuilding the day wheel resets it to the first day, so a chosen day is lost
            // whenever the year or month changes.
            initDay(n_year, n_month);
        }
    };

    public String getDateTime() {
        StringBuilder sb = new StringBuilder();
        // Example: year index 7, month index 1 and day index 4 give "2024/02/05". With mIsDate
        // false, hour 9 and minute 5, " 09:05" is appended.
        sb.append(getYear()).append("/").append(String.format("%02d", getMonth())).append("/");
        sb.append(String.format("%02d", getDay()));
        if (!mIsDate) {
            sb.append(" ").append(String.format("%02d", getHour())).append(":").append(String.format("%02d", getMinute()));
        }
        return sb.toString();
    }

    /**
     * 返回格式：2016-08-29 18:09:00
     */
    public String getTime() {
        StringBuilder sb = new StringBuilder();
        sb.append(getYear()).append("-").append(String.format("%02d", getMonth())).append("-");
        // Seconds are always ":00" because there is no seconds wheel.
        sb.append(String.format("%02d", getDay())).append(" ").append(String.format("%02d", getHour())).append(":").append(String.format("%02d", getMinute())).append(":00");

        return sb.toString();
    }

    public int getYear() {
        // The 2017 base must match the one passed to setValue in initPicker.
        return mWvYear.getCurrentItem() + 2017;
    }

    public int getMonth() {
        return mWvMonth.getCurrentItem() + 1;
    }

    public int getDay() {
        return mWvDay.getCurrentItem() + 1;
    }

    public int getHour() {
        // Hour and minute indexes are used as they are, so item 0 means 0.
        return mWvHour.getCurrentItem();
    }

    public int getMinute() {
        return mWvMinute.getCurrentItem();
    }


    public void setEnabled(boolean enable) {
        if (mWvYear != null) {
            mWvYear.setEnabled(enable);
        }
        if (mWvMonth != null) {
            mWvMonth.setEnabled(enable);
        }
        if (mWvDay != null) {
            mWvDay.setEnabled(enable);
        }
        if (mWvHour != null) {
            mWvHour.setEnabled(enable);
        }
        if (mWvMinute != null) {
            mWvMinute.setEnabled(enable);
        }
    }

    /**
     * A zero year, month or day hides that wheel. A non-zero month or day is 1-based, and the year
     * is expected in 2017–2050 so its wheel index stays non-negative.
     */
    public void initPicker(Context context, int year, int month, int day) {
        if (nwAdapterYear == null) {
            nwAdapterYear = new NumericWheelAdapter(context);
        }
        if (nwAdapterMonth == null) {
            nwAdapterMonth = new NumericWheelAdapter(context);
        }
        if (nwAdapterDay == null) {
            nwAdapterDay = new NumericWheelAdapter(context);
        }
        mWvYear.setVisibility(View.VISIBLE);
        mWvMonth.setVisibility(View.VISIBLE);
        mWvDay.setVisibility(View.VISIBLE);
        // 年
        if (year != 0) {
            nwAdapterYear.setValue(2017, 2050);
            nwAdapterYear.setLabel("年");
            mWvYear.setViewAdapter(nwAdapterYear);
            // The year and month wheels share scrollListener, so a finished scroll on either one
            // recomputes the day count.
            mWvYear.addScrollingListener(scrollListener);
            mWvYear.setCurrentItem(year - 2017);
        } else {
            mWvYear.setVisibility(View.GONE);
        }
        // 月
        if (month != 0) {
            nwAdapterMonth.setData(1, 12, "%02d");
            nwAdapterMonth.setLabel("月");
            mWvMonth.setViewAdapter(nwAdapterMonth);
            mWvMonth.addScrollingListener(scrollListener);
            mWvMonth.setCurrentItem(month - 1);
        } else {
            mWvMonth.setVisibility(View.GONE);
        }
        // 日
        if (day != 0) {
            // initDay resets the wheel to the first day, so the requested day must be applied
            // after it.
            initDay(year, month);
            mWvDay.setCurrentItem(day - 1);
        } else {
            mWvDay.setVisibility(View.GONE);
        }
        // 时
        mIsDate = true;
        mWvHour.setVisibility(View.GONE);
        // 分
        mWvMinute.setVisibility(View.GONE);
    }

    private void initDay(int n_year, int n_month) {
        // The range runs from 1 to the month's length; February 2024 gives 1 to 29.
        nwAdapterDay.setData(1, getDay(n_year, n_month), "%02d");
        nwAdapterDay.setLabel("日");
        mWvDay.setViewAdapter(nwAdapterDay);
        mWvDay.setCurrentItem(0);
    }

    private int getDay(int year, int month) {
        int day = 30;
        boolean flag = false;
        // Any year divisible by 4 counts as a leap year, which matches the Gregorian calendar
        // across 2017–2050. A year of 0, passed when the year wheel is hidden, also counts as
        // leap.
        switch (year % 4) {
            case 0:
                flag = true;
                break;
            default:
                flag = false;
                break;
        }
        // Months not listed here (4, 6, 9, 11 and any out-of-range value) get 30 days.
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                day = 31;
                break;
            case 2:
                day = flag ? 29 : 28;
                break;
            default:
                day = 30;
                break;
        }
        return day;
    }
}
