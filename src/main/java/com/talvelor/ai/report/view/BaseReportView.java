/*
 * Abstract base for report chart fragments that supplies shared MPAndroidChart axis label
 * formatters, colour and unit constants, and EventBus registration. The date-axis and
 * time-distribution formatters are built lazily once per instance and then reused. The Y-axis time
 * and number formatters are built fresh on each call. doAnalysisTimeData picks a unit coefficient
 * from an average in minutes, and its results match the case values that
 * getAxisYTimeValueFormatter turns into unit suffixes. Subclasses receive their data through
 * EventBus between onCreate and onDestroy.
 */
package com.talvelor.ai.report.view;

import android.os.Bundle;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.talvelor.ai.R;
import com.talvelor.ai.base.BaseFragment;
import com.talvelor.ai.constants.ReportValue;
import com.talvelor.ai.report.BaseReportActivity;
import com.talvelor.ai.utility.DateUtils;
import com.talvelor.ai.utility.Utils;

import java.text.DecimalFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

/*
 *
 * class: 报表基础图表View
 *
 */


public abstract class BaseReportView extends BaseFragment {

    //默认色值 红 黄 蓝 淡黄 淡红
    protected final static int[] COLOR_RED = new int[] {R.color.ticket_quality_score_1, R.color.ticket_quality_score_2};
    /**
     * Each colour constant pairs two colour resource ids, not resolved colour values, so they must
     * go through getResources().getColor before a chart can use them.
     */
    protected final static int[] COLOR_YELLOW = new int[] {R.color.ticket_quality_evaluation_1, R.color.ticket_quality_evaluation_2};
    protected final static int[] COLOR_BLUE = new int[] {R.color.ticket_quality_solve_1, R.color.ticket_quality_solve_2};
    protected final static int[] COLOR_LIGHT_YELLOW = new int[] {R.color.ticket_quality_solution_1, R.color.ticket_quality_solution_2};
    protected final static int[] COLOR_LIGHT_RED = new int[] {R.color.ticket_quality_sla_1, R.color.ticket_quality_sla_2};


    //格式化小数后2位
    protected final static DecimalFormat DECIMAL_FORMAT = new DecimalFormat("#.##");

    //Y轴分钟系数
    protected final static int COEFFICIENT_DAY = 1440;
    /**
     * Coefficients are minutes per unit: 60 per hour, 1440 (24 × 60) per day, 525600 (365 × 1440)
     * per year, and 1 for plain minutes.
     */
    protected final static int COEFFICIENT_HOUR = 60;
    protected final static int COEFFICIENT_ONESELF = 1;
    protected final static int COEFFICIENT_YEAR = 525600;

    /**
     * The literal thresholds in doAnalysisTimeData (600, 14400 and 5256000) equal ten times the
     * hour, day and year coefficients.
     */
    protected final static int COEFFICIENT_MAX = 10;

    //数值放大系数
    protected final static int COEFFICIENT_NUMBER = 1000;

    /**
     * Each is filled on the first call to its getter and then kept for the fragment's life.
     */
    protected IAxisValueFormatter axisValueFormatter;
    protected IAxisValueFormatter axisTimeValueFormatter;

    /**
     * ChatCatalogView cuts category names longer than this and appends an ellipsis.
     */
    protected final static int MAX_STR_LENGTH = 3;


    /*
     *
     * class: 日期标签格式化 当年只显示月日
     *
     */
    public IAxisValueFormatter getAxisValueFormatter() {
        if (axisValueFormatter == null) {
            axisValueFormatter = new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    // The index wraps modulo the shared date list size, so value 7 with five dates
                    // reads entry 2. The list must be non-empty before labels are drawn, because
                    // the index is taken modulo its size.
                    int index = (int) value % BaseReportActivity.dateListInfo.size();
                    // A negative remainder, which comes from a negative axis value, is clamped to
                    // the first date.
                    index = index < 0 ? 0 : index;
                    String text = BaseReportActivity.dateListInfo.get(index);
                    // If the text does not parse as yyyy-MM-dd, date is null and the raw string is
                    // returned unchanged.
                    Date date = DateUtils.stringtoDate(text, "yyyy-MM-dd");
                    if (date != null) {
                        // Dates in the current year drop the year and show as MM/dd. All others
                        // keep it as yyyy/MM/dd.
                        if (Utils.equals(DateUtils.getYear(date), DateUtils.getToYear())) {
                            text = DateUtils.dateToString(date, "MM/dd");
                        } else {
                            text = DateUtils.dateToString(date, "yyyy/MM/dd");
                        }
                    }
                    return text;
                }
            };
        }
        return axisValueFormatter;
    }


    /*
     *
     * class: 时间分布 固定标签
     *
     */
    public IAxisValueFormatter getAxisTimeValueFormatter() {
        if (axisTimeValueFormatter == null) {
            axisTimeValueFormatter = new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    // The axis value is truncated and then wrapped by the label array's length, so
                    // value n and n plus that length show the same label.
                    return ReportValue.TIME_DISTRIBUTION[(int)value % ReportValue.TIME_DISTRIBUTION.length];
                }
            };
        }
        return axisTimeValueFormatter;
    }

    /*
     *
     * class: 根据时间系数返回带单位的标签值.
     *
     */
    public IAxisValueFormatter getAxisYTimeValueFormatter(final int typeMinutes) {
        // A new formatter is built on each call and captures typeMinutes.
        return new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                Float v = value;
                String f = null;
                switch (typeMinutes) {
                    case COEFFICIENT_ONESELF:
                        // The value is truncated, not rounded, and it is not divided by the
                        // coefficient here. For example, 2.7 with COEFFICIENT_HOUR gives "2H".
                        f = v.intValue() + "M";
                        break;
                    case COEFFICIENT_HOUR:
                        f = v.intValue() + "H";
                        break;
                    case COEFFICIENT_DAY:
                        f = v.intValue() + "D";
                        break;
                    case COEFFICIENT_YEAR:
                        f = v.intValue() + "Y";
                        break;
                    // Any coefficient outside the four constants falls back to the minutes suffix.
                    default:
                        f = v.intValue() + "M";
                        break;
                }
                return f;
            }
        };
    }

    /*
     *
     * class: 数值标签格式化格式
     *
     */
    public IAxisValueFormatter getAxisYNumberValueFormatter(final boolean isShorthandNumber) {
        return new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                Float v = value;
                String f = "";
                if (isShorthandNumber) {
                    // This only appends K. The value is truncated but not scaled, so 12.8 becomes
                    // "12K".
                    f = v.intValue() + "K";
                } else {
                    f = v.intValue() + "";
                }
                return f;
            }
        };
    }


    /*
     *
     * class: 分析时间 获得最大时间系数 年 天 小时 分钟
     *
     */
    protected int doAnalysisTimeData(int timeAvg) {
        // The average is in minutes, and the checks run from the largest unit down so each average
        // gets one coefficient. For example, 20000 exceeds 14400 but not 5256000, giving
        // COEFFICIENT_DAY. An average of exactly 600 stays in minutes because the comparisons are
        // strict.
        int coefficient = COEFFICIENT_ONESELF;
        if (timeAvg > 5256000) {
            coefficient = COEFFICIENT_YEAR;
        }else if (timeAvg > 14400) {
            coefficient = COEFFICIENT_DAY;
        } else if (timeAvg > 600) {
            coefficient = COEFFICIENT_HOUR;
        }
        return coefficient;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here exposes subclass @Subscribe methods. EventBus rejects registration of a
        // class that has none, so every subclass needs one.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching the fragment after it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
