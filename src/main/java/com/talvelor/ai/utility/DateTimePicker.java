/*
 * Drives six numeric wheel views from a caller's layout as a year, month, day, hour, minute and
 * second picker, and reads the chosen values back. An init method fills the wheels with adapters,
 * which are created lazily and reused across calls. It also sets the starting selections and hides
 * unwanted wheels; the getters then turn each wheel's selected index into a value. The year and
 * month wheels share one scroll listener that rebuilds the day wheel, so the day count follows the
 * chosen month, and mIsDate picks getDateTime's format.
 */
package com.talvelor.ai.utility;

import android.content.Context;
import android.view.View;

import com.talvelor.ai.R;
import com.talvelor.ai.widget.datetimeview.NumericWheelAdapter;
import com.talvelor.ai.widget.datetimeview.OnWheelScrollListener;
import com.talvelor.ai.widget.datetimeview.WheelView;

public class DateTimePicker {
	private WheelView mWvYear;
	private WheelView mWvMonth;
	private WheelView mWvDay;
	private WheelView mWvHour;
	private WheelView mWvMinute;
	private WheelView mWvSecond;

	private NumericWheelAdapter nwAdapterYear;
	private NumericWheelAdapter nwAdapterMonth;
	private NumericWheelAdapter nwAdapterDay;
	private NumericWheelAdapter nwAdapterHour;
	private NumericWheelAdapter nwAdapterMinute;
	private NumericWheelAdapter nwAdapterSecond;

	/**
	 * Set by initDatePicker, and cleared by initPicker when all three date wheels are hidden. When
	 * true, getDateTime leaves out the hour and minute.
	 */
	private boolean mIsDate = false;

	/**
	 * Looks up all six wheels by id inside v; the init and getter methods use them without null
	 * checks, so the layout must contain every id.
	 */
	public DateTimePicker(View v) {
		mWvYear = (WheelView) v.findViewById(R.id.year);
		mWvMonth = (WheelView) v.findViewById(R.id.month);
		mWvDay = (WheelView) v.findViewById(R.id.day);
		mWvHour = (WheelView) v.findViewById(R.id.hour);
		mWvMinute = (WheelView) v.findViewById(R.id.min);
		mWvSecond = (WheelView) v.findViewById(R.id.sec);
	}

	public boolean IsDate() {
		return this.mIsDate;
	}

	/**
	 * In date mode, year 2024, month 3 and day 5 give "2024/03/05"; otherwise hour 9 and minute 7
	 * are appended, as in "2024/03/05 09:07". Seconds never appear here.
	 */
	public String getDateTime() {
		String result = "";

		if (mIsDate) {
			result = String.format("%1$d/%2$02d/%3$02d", getYear(), getMonth(),
					getDay());
		} else {
			result = String.format("%1$d/%2$02d/%3$02d %4$02d:%5$02d",
					getYear(), getMonth(), getDay(), getHour(), getMinute());
		}

		return result;
	}

	/**
	 * Always includes seconds and uses dashes whatever mIsDate is, for example "2024-03-05
	 * 09:07:00".
	 */
	public String getTime() {
		String time = "";

		time = String.format("%1$d-%2$02d-%3$02d %4$02d:%5$02d:%6$02d",
				getYear(), getMonth(), getDay(), getHour(), getMinute(),
				getSecond());

		return time;
	}

	/**
	 * Index 0 of the year wheel is 1950, so item 74 reads as 2024; initDatePicker and initPicker
	 * apply the inverse offset when selecting.
	 */
	public int getYear() {
		return mWvYear.getCurrentItem() + 1950;
	}

	/**
	 * Month and day ranges start at 1, so index 0 is the first month or day.
	 */
	public int getMonth() {
		return mWvMonth.getCurrentItem() + 1;
	}

	public int getDay() {
		return mWvDay.getCurrentItem() + 1;
	}

	/**
	 * Hour, minute and second ranges start at 0, so the index is the value itself.
	 */
	public int getHour() {
		return mWvHour.getCurrentItem();
	}

	public int getMinute() {
		return mWvMinute.getCurrentItem();
	}

	public int getSecond() {
		return mWvSecond.getCurrentItem();
	}

	/**
	 * Sets only the hour and minute wheels, using hour and min directly as indices into 0–23 and
	 * 0–59. The date wheels, the second wheel and mIsDate keep their earlier state.
	 */
	public void initTimeWithOutSecPicker(Context context, int hour, int min) {
		if (nwAdapterHour == null) {
			nwAdapterHour = new NumericWheelAdapter(context);
		}
		if (nwAdapterMinute == null) {
			nwAdapterMinute = new NumericWheelAdapter(context);
		}
		mWvHour.setVisibility(View.VISIBLE);
		mWvMinute.setVisibility(View.VISIBLE);
		nwAdapterHour.setData(0, 23, "%02d");
		nwAdapterHour.setLabel("时");

		mWvHour.setViewAdapter(nwAdapterHour);
		mWvHour.setCurrentItem(hour);
		nwAdapterMinute.setData(0, 59, "%02d");
		nwAdapterMinute.setLabel("分");
		mWvMinute.setViewAdapter(nwAdapterMinute);
		mWvMinute.setCurrentItem(min);
	}

	public void initDateTimePicker(Context context, int hour, int min, int sec) {
		if (nwAdapterHour == null) {
			nwAdapterHour = new NumericWheelAdapter(context);
		}
		if (nwAdapterMinute == null) {
			nwAdapterMinute = new NumericWheelAdapter(context);
		}
		if (nwAdapterSecond == null) {
			nwAdapterSecond = new NumericWheelAdapter(context);
		}
		mWvHour.setVisibility(View.VISIBLE);
		mWvMinute.setVisibility(View.VISIBLE);
		mWvSecond.setVisibility(View.VISIBLE);
		nwAdapterHour.setData(0, 23, "%02d");
		nwAdapterHour.setLabel("时");

		mWvHour.setViewAdapter(nwAdapterHour);
		mWvHour.setCurrentItem(hour);
		nwAdapterMinute.setData(0, 59, "%02d");
		nwAdapterMinute.setLabel("分");
		mWvMinute.setViewAdapter(nwAdapterMinute);
		mWvMinute.setCurrentItem(min);
		nwAdapterSecond.setData(0, 59, "%02d");
		nwAdapterSecond.setLabel("秒");
		mWvSecond.setViewAdapter(nwAdapterSecond);
		mWvSecond.setCurrentItem(sec);
	}

	// Wheel scrolling listener: refreshes the day wheel for the chosen year and month
	private OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
		@Override
		public void onScrollingStarted(WheelView wheel) {
		}

		@Override
		public void onScrollingFinished(WheelView wheel) {
			int year = mWvYear.getCurrentItem() + 1950;
			int month = mWvMonth.getCurrentItem() + 1;

			initDay(year, month);
		}
	};

	/**
	 * The null checks let this run even when a wheel was not found in the layout.
	 */
	public void setEnabled(boolean enabled) {
		if (mWvYear != null) {
			mWvYear.setEnabled(enabled);
		}
		if (mWvMonth != null) {
			mWvMonth.setEnabled(enabled);
		}
		if (mWvDay != null) {
			mWvDay.setEnabled(enabled);
		}
		if (mWvHour != null) {
			mWvHour.setEnabled(enabled);
		}
		if (mWvMinute != null) {
			mWvMinute.setEnabled(enabled);
		}
		if (mWvSecond != null) {
			mWvSecond.setEnabled(enabled);
		}
	}

	/**
	 * A zero year, month or day hides that wheel. Any other value becomes a wheel index: the year
	 * minus 1950, and the month or day minus 1. The time wheels are always hidden, and date mode
	 * is switched on so that getDateTime drops the time.
	 */
	public void initDatePicker(Context context, int year, int month, int day) {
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

		if (year != 0) {
			nwAdapterYear.setValue(1950, 2050);
			nwAdapterYear.setLabel("年");
			mWvYear.setViewAdapter(nwAdapterYear);
			mWvYear.addScrollingListener(scrollListener);
			mWvYear.setCurrentItem(year - 1950);
		} else {
			mWvYear.setVisibility(View.GONE);
		}

		if (month != 0) {
			nwAdapterMonth.setData(1, 12, "%02d");
			nwAdapterMonth.setLabel("月");
			mWvMonth.setViewAdapter(nwAdapterMonth);
			mWvMonth.addScrollingListener(scrollListener);
			mWvMonth.setCurrentItem(month - 1);
		} else {
			mWvMonth.setVisibility(View.GONE);
		}

		if (day != 0) {
			// initDay resets the selection to index 0, so the chosen day must be set after it.
			initDay(year, month);
			mWvDay.setCurrentItem(day - 1);
		} else {
			mWvDay.setVisibility(View.GONE);
		}
		this.mIsDate = true;
		mWvHour.setVisibility(View.GONE);
		mWvMinute.setVisibility(View.GONE);
		mWvSecond.setVisibility(View.GONE);
	}

	/**
	 * Shows all six wheels, then hides each date wheel whose argument is zero; the three time
	 * wheels are always filled and shown.
	 */
	public void initPicker(Context context, int year, int month, int day,
			int hour, int min, int sec) {
		if (nwAdapterYear == null) {
			nwAdapterYear = new NumericWheelAdapter(context);
		}
		if (nwAdapterMonth == null) {
			nwAdapterMonth = new NumericWheelAdapter(context);
		}
		if (nwAdapterDay == null) {
			nwAdapterDay = new NumericWheelAdapter(context);
		}
		if (nwAdapterHour == null) {
			nwAdapterHour = new NumericWheelAdapter(context);
		}
		if (nwAdapterMinute == null) {
			nwAdapterMinute = new NumericWheelAdapter(context);
		}
		if (nwAdapterSecond == null) {
			nwAdapterSecond = new NumericWheelAdapter(context);
		}
		mWvYear.setVisibility(View.VISIBLE);
		mWvMonth.setVisibility(View.VISIBLE);
		mWvDay.setVisibility(View.VISIBLE);
		mWvHour.setVisibility(View.VISIBLE);
		mWvMinute.setVisibility(View.VISIBLE);
		mWvSecond.setVisibility(View.VISIBLE);

		if (year != 0) {
			nwAdapterYear.setValue(1950, 2050);
			nwAdapterYear.setLabel("年");
			mWvYear.setViewAdapter(nwAdapterYear);
			mWvYear.addScrollingListener(scrollListener);
			mWvYear.setCurrentItem(year - 1950);
		} else {
			mWvYear.setVisibility(View.GONE);
		}
		if (month != 0) {
			nwAdapterMonth.setData(1, 12, "%02d");
			nwAdapterMonth.setLabel("月");
			mWvMonth.setViewAdapter(nwAdapterMonth);
			mWvMonth.addScrollingListener(scrollListener);
			mWvMonth.setCurrentItem(month - 1);
		} else {
			mWvMonth.setVisibility(View.GONE);
		}
		if (day != 0) {
			// As in initDatePicker, the day range is built first and the day is selected
			// afterwards.
			initDay(year, month);
			mWvDay.setCurrentItem(day - 1);
		} else {
			mWvDay.setVisibility(View.GONE);
		}
		nwAdapterHour.setData(0, 23, "%02d");
		nwAdapterHour.setLabel("时");
		mWvHour.setViewAdapter(nwAdapterHour);
		mWvHour.setCurrentItem(hour);
		mWvHour.setVisibility(View.VISIBLE);
		nwAdapterMinute.setData(0, 59, "%02d");
		nwAdapterMinute.setLabel("分");
		mWvMinute.setViewAdapter(nwAdapterMinute);
		mWvMinute.setCurrentItem(min);
		mWvMinute.setVisibility(View.VISIBLE);
		nwAdapterSecond.setData(0, 59, "%02d");
		nwAdapterSecond.setLabel("秒");
		mWvSecond.setViewAdapter(nwAdapterSecond);
		mWvSecond.setCurrentItem(sec);

		// Date mode is switched off here when no date wheel is visible, since only the time
		// wheels are shown and getDateTime must keep the hour and minute.
		if (mWvYear.getVisibility() == View.GONE
				&& mWvMonth.getVisibility() == View.GONE
				&& mWvDay.getVisibility() == View.GONE) {
			mIsDate = false;
		}
	}

	/**
	 * Makes the day wheel run from 1 to the month's length, for example 1–29 for February 2024,
	 * and selects the first day.
	 */
	private void initDay(int year, int month) {
		int day = getDay(year, month);
		nwAdapterDay.setData(1, day, "%02d");

		nwAdapterDay.setLabel("日");
		mWvDay.setViewAdapter(nwAdapterDay);
		mWvDay.setCurrentItem(0);
	}

	/**
	 * Months 1, 3, 5, 7, 8, 10 and 12 get 31 days. February gets 29 when the year divides by 4
	 * (2024) and 28 otherwise (2023). Every other month, including 9 and 11 through the default,
	 * gets 30.
	 */
	private int getDay(int year, int month) {
		// 先获取总天数
		int days = 30;

		// 判断闰年、平年、二月
		boolean isRun = (year % 4) == 0;

		switch (month) {
		case 1:
		case 3:
		case 5:
		case 7:
		case 8:
		case 10:
		case 12:
			days = 31;
			break;
		case 2:
			if (isRun) {
				days = 29;
			} else {
				days = 28;
			}
			break;
		case 4:
		case 6:
			days = 30;
			break;
		}

		return days;
	}
}
