/*
 * Base for report screens that share one date range through static fields, so every report
 * activity in the process sees the same start and end dates, formatted strings, time type and list
 * of days. On creation, if any part of the range is missing, the saved time type (default 3) is
 * read from shared preferences and initTime computes the range. Subclasses then supply the layout,
 * fill the views and load data. A new range picked in ReportFilterTimeActivity returns through
 * onActivityResult, which persists it, recomputes it and reloads after a delay. getFilterSet loads
 * a report's filter options into an action sheet.
 */
package com.talvelor.ai.report;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.talvelor.ai.R;
import com.talvelor.ai.application.EweiDeskInfo;
import com.talvelor.ai.base.BaseActivity;
import com.talvelor.ai.entity.report.ReportFilter;
import com.talvelor.ai.service.ReportService;
import com.talvelor.ai.service.base.EweiCallBack;
import com.talvelor.ai.utility.DateUtils;
import com.talvelor.ai.widget.ActionSheetDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public abstract class BaseReportActivity extends BaseActivity {

    private static final int REFRESH_DATA = 0;      //刷新数据
    /**
     * Request code that matches the result coming back from the time filter screen.
     */
    private static final int ACTIVITY_RESULT_TIME = 1300;

    /**
     * Static, so the range outlives a single screen and is shared across report activities until
     * clear() nulls it.
     */
    private static Date startTimeDate;
    private static Date endTimeDate;

    /**
     * Cached yyyy-MM-dd forms of the dates, rewritten by setTimeDateStr at the end of every
     * initTime.
     */
    private static String startTimeDateStr;
    private static String endTimeDateStr;
    /**
     * Codes 1 to 8, as titled in initTile.
     */
    protected static int timeType;                               //时间类型

    /**
     * One yyyy-MM-dd entry per day from start to end, rebuilt by initDateListInfo.
     */
    public static List<String> dateListInfo;

    private LinearLayout mLLBack;                          //返回键
    private TextView mTvTitle;                          //标题
    private LinearLayout mLLFilterTime;

    /**
     * Target of the delayed reload: onActivityResult posts REFRESH_DATA, and this handler hides
     * the loading dialog and calls the subclass's getData.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == REFRESH_DATA) {
                hideLoadingDialog();
                getData();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The range is computed only when some part is missing, so a range already chosen in this
        // process carries over to the next report screen.
        if (startTimeDate == null || endTimeDate == null || TextUtils.isEmpty(startTimeDateStr) || TextUtils.isEmpty(endTimeDateStr)) {
            timeType = (Integer) EweiDeskInfo.getmSharedPrefs().getParam("time_type", 3);
            initTime(timeType);
        }
        // The layout must be set before initControl looks up views, and the views must be filled
        // before getData loads.
        setContentView(getLayout());
        //findviewbyid
        initControl();
        //填充view数据
        initView();
        //获取数据
        getData();
    }

    private void initControl() {
        mTvTitle = (TextView) findViewById(R.id.tv_common_title);
        // Every control is optional; a layout without the title, back or filter view just skips
        // that wiring.
        if (mTvTitle != null)
            initTile();

        mLLBack = (LinearLayout) findViewById(R.id.ll_common_back);
        if (mLLBack != null) {
            mLLBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BaseReportActivity.this.finish();
                }
            });
        }

        mLLFilterTime = (LinearLayout) findViewById(R.id.ll_common_filter_time);
        if (mLLFilterTime != null) {
            mLLFilterTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(BaseReportActivity.this, ReportFilterTimeActivity.class);
                    // The filter screen gets the dates as yyyy-MM-dd strings plus the current
                    // type, but it returns Date objects, which onActivityResult reads.
                    intent.putExtra("start", DateUtils.dateToString(BaseReportActivity.getStartTimeDate(), "yyyy-MM-dd"));
                    intent.putExtra("end", DateUtils.dateToString(BaseReportActivity.getEndTimeDate(), "yyyy-MM-dd"));
                    intent.putExtra("time_type", BaseReportActivity.getTimeType());
                    startActivityForResult(intent, BaseReportActivity.ACTIVITY_RESULT_TIME);
                }
            });
        }
    }

    private void initTile() {
        // Types outside 1 to 8 leave the title text unchanged.
        switch (timeType) {
            case 1:
                mTvTitle.setText("今天");
                break;
            case 2:
                mTvTitle.setText("昨天");
                break;
            case 3:
                mTvTitle.setText("最近7天");
                break;
            case 4:
                mTvTitle.setText("最近30天");
                break;
            case 5:
                mTvTitle.setText("本月");
                break;
            case 6:
                mTvTitle.setText("本季度");
                break;
            case 7:
                mTvTitle.setText("自定义时间");
                break;
            case 8:
                mTvTitle.setText("本周");
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a confirmed result from the time filter screen is handled, so a cancel leaves the
        // range untouched.
        if (resultCode == Activity.RESULT_OK && requestCode == ACTIVITY_RESULT_TIME) {
            startTimeDate = (Date) data.getSerializableExtra("start");
            endTimeDate = (Date) data.getSerializableExtra("end");
            timeType = data.getIntExtra("time_type", 3);
            // The range and type are persisted so that type 7 can restore a custom range after the
            // static fields are cleared.
            EweiDeskInfo.getmSharedPrefs().setParam("start",
                    DateUtils.dateToString(startTimeDate, "yyyy-MM-dd"));
            EweiDeskInfo.getmSharedPrefs().setParam("end", DateUtils.dateToString(endTimeDate, "yyyy-MM-dd"));
            EweiDeskInfo.getmSharedPrefs().setParam("time_type", timeType);
            // setTimeType reruns initTime. Preset types recompute their dates from the clock,
            // while type 7 keeps the dates just read because they are non-null. Either way, the
            // strings and the day list are rebuilt.
            setTimeType(timeType);
            initTile();
            showLoadingDialog("");
            // The loading dialog stays up for 1500 ms, then the handler reloads the data.
            mHandler.sendEmptyMessageDelayed(REFRESH_DATA, 1500);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public static Date getStartTimeDate() {
        return startTimeDate == null ? null : startTimeDate;
    }

    public static Date getEndTimeDate() {
        return endTimeDate == null ? null : endTimeDate;
    }

    /**
     * Nulling the dates makes the next onCreate recompute the range from preferences. The cached
     * strings and timeType are not reset here.
     */
    public static void clear() {
        startTimeDate = null;
        endTimeDate = null;
        if (dateListInfo != null) {
            dateListInfo.clear();
            dateListInfo = null;
        }
    }

    public static int getTimeType() {
        return timeType;
    }

    public static void setTimeType(int timeType) {
        BaseReportActivity.timeType = timeType;
        initTime(timeType);
    }

    public String getStartTimeDateStr() {
        if (TextUtils.isEmpty(startTimeDateStr))
            startTimeDateStr = DateUtils.dateToString(startTimeDate, "yyyy-MM-dd");
        return startTimeDateStr;
    }

    public static void setTimeDateStr() {
        startTimeDateStr = DateUtils.dateToString(startTimeDate, "yyyy-MM-dd");
        endTimeDateStr = DateUtils.dateToString(endTimeDate, "yyyy-MM-dd");
    }

    public String getEndTimeDateStr() {
        if (TextUtils.isEmpty(endTimeDateStr))
            endTimeDateStr = DateUtils.dateToString(endTimeDate, "yyyy-MM-dd");
        return endTimeDateStr;
    }

    /**
     * Computes start and end from the current clock for the given type, then refreshes the cached
     * strings and the day list. The dates keep the current time of day rather than midnight. For
     * example, type 3 sets end to now and start to nextDay(now, -6).
     */
    private static void initTime(int type) {
        Calendar now = Calendar.getInstance();
        Date nowDate = now.getTime();
        switch (type) {
            case 1:
                startTimeDate = nowDate;
                endTimeDate = nowDate;
                break;
            case 2:
                startTimeDate = DateUtils.nextDay(nowDate, -1);
                endTimeDate = startTimeDate;
                break;
            case 3:
                endTimeDate = nowDate;
                startTimeDate = DateUtils.nextDay(nowDate, -6);
                break;
            case 4:
                endTimeDate = nowDate;
                startTimeDate = DateUtils.nextDay(nowDate, -29);
                break;
            case 5:
                // Start is the first of this month, and the time of day is not cleared.
                Calendar calendarThisMonth = Calendar.getInstance();
                calendarThisMonth.set(Calendar.DAY_OF_MONTH, 1);
                startTimeDate = calendarThisMonth.getTime();
                endTimeDate = nowDate;
                break;
            case 6:
                // getToMonth is matched against 1 to 12, while Calendar.MONTH is 0-based. For
                // example, month 5 sets Calendar month 3, the first month of the second quarter.
                int month = DateUtils.getToMonth();
                Calendar calendar = Calendar.getInstance();
                // The day is set to 1 before the month changes, so a late day such as the 31st
                // cannot spill into the following month when the quarter's first month is shorter.
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                switch (month) {
                    case 1:
                    case 2:
                    case 3:
                        calendar.set(Calendar.MONTH, 0);
                        break;
                    case 4:
                    case 5:
                    case 6:
                        calendar.set(Calendar.MONTH, 3);
                        break;
                    case 7:
                    case 8:
                    case 9:
                        calendar.set(Calendar.MONTH, 6);
                        break;
                    case 10:
                    case 11:
                    case 12:
                        calendar.set(Calendar.MONTH, 9);
                        break;

                    default:
                        break;
                }
                startTimeDate = calendar.getTime();
                endTimeDate = nowDate;
                break;
            case 7:
                // A custom range keeps any dates already set and restores them from preferences
                // only when they are missing. With nothing saved, it falls back to the type 3
                // range while timeType stays 7. The return skips the tail because the recursive
                // call has already rebuilt the strings and the list.
                if (endTimeDate == null || startTimeDate == null) {
                    String start = (String) EweiDeskInfo.getmSharedPrefs().getParam("start", "");
                    String end = (String) EweiDeskInfo.getmSharedPrefs().getParam("end", "");
                    if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end)) {
                        initTime(3);
                        return;
                    } else {
                        endTimeDate = DateUtils.stringtoDate(end, "yyyy-MM-dd");
                        startTimeDate = DateUtils.stringtoDate(start, "yyyy-MM-dd");
                    }
                }
                break;
            case 8:
                Calendar calendarWeek = Calendar.getInstance();
                // DAY_OF_WEEK counts Sunday as 1, so this remaps the days to Monday 1 through
                // Sunday 7. The week then starts on Monday: Wednesday (4) becomes 3, and start is
                // now minus 2 days.
                int weekDay = calendarWeek.get(Calendar.DAY_OF_WEEK);
                if (weekDay == 1) {
                    weekDay = 7;
                } else {
                    weekDay = weekDay - 1;
                }
                startTimeDate = DateUtils.nextDay(nowDate, -(weekDay - 1));
                endTimeDate = nowDate;
                break;
            default:
                endTimeDate = nowDate;
                startTimeDate = DateUtils.nextDay(nowDate, -6);
                break;
        }
        setTimeDateStr();
        initDateListInfo();
    }

    private static void initDateListInfo() {
        // The do-while adds each date before testing it, so start is always listed even when it
        // equals end. Dates are compared as day strings, which drops the time of day.
        dateListInfo = new ArrayList<String>();
        Date date = startTimeDate;
        do {
            dateListInfo.add(DateUtils.dateToString(date, "yyyy-MM-dd"));
            date = DateUtils.nextDay(date, 1);
        } while (DateUtils.compareDate(DateUtils.dateToString(date, "yyyy/MM/dd"),
                DateUtils.dateToString(endTimeDate, "yyyy/MM/dd")));
    }

    //获取布局
    protected abstract int getLayout();

    //填充
    protected abstract void initView();

    //获取数据
    protected abstract void getData();

    protected ActionSheetDialog.SheetItem getFilterSheetItem(final String title,
                                                             ActionSheetDialog.OnSheetItemClickListener f) {
        return new ActionSheetDialog.SheetItem(title, ActionSheetDialog.SheetItemColor.Black, f);
    }

    /**
     * %1$s is replaced by the module name.
     */
    protected void filterFailedShow(String moduleName) {
        showToast(String.format("获取%1$s筛选方法失败", moduleName));
    }

    protected void getFilterSet(final String type, final String moduleName, ImageView mIvfilter,
                                final FilterInitListener listener) {
        // Without a listener there is no one to report to, so no request is made.
        if (listener == null)
            return;
        ReportService.getInstance().getReportFilterCondirion(type, new EweiCallBack.RequestListener<List<ReportFilter>>() {

            @Override
            public void requestInfo(List<ReportFilter> list, boolean isSuccess, boolean isAuth) {
                // On an empty or failed result, a toast is shown and the report still refreshes.
                // The filter icon is rewired so that a tap retries the whole request.
                if (list == null || list.size() == 0) {
                    filterFailedShow(moduleName);
                    listener.refresh();
                    mIvfilter.setOnClickListener(new View.OnClickListener() {//重新尝试获取数据
                        @Override
                        public void onClick(View arg0) {
                            getFilterSet(type, moduleName, mIvfilter, listener);
                        }
                    });
                    return;
                }
                // The sheet is built once per successful load and reused for every tap on the
                // icon.
                final ActionSheetDialog actionServiceDeskDialog = new ActionSheetDialog(BaseReportActivity.this).builder().setCanceledOnTouchOutside(true).setCancelable(true);
                boolean hasSelected = false;// 默认均没有选中
                for (final ReportFilter itemFilter : list) {
                    // Each item flagged as selected is reported through successClick, in list
                    // order.
                    if (itemFilter.selected) {
                        listener.successClick(itemFilter);
                        hasSelected = true;
                    }
                    actionServiceDeskDialog.addSheetItem(getFilterSheetItem(itemFilter.title, new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            // Picking an entry applies that filter and then reloads the report.
                            listener.successClick(itemFilter);
                            listener.refresh();
                        }
                    }));
                }
                mIvfilter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        actionServiceDeskDialog.show();
                    }
                });
                // When no item is flagged, the first one is applied. The initial load then ends
                // with a single refresh.
                if (!hasSelected) {// 都没有选中则选中第一项
                    listener.successClick(list.get(0));
                }
                listener.refresh();
            }
        });
    }

    /**
     * Callbacks used by getFilterSet: successClick applies a filter, and refresh reloads the
     * report.
     */
    protected interface FilterInitListener {
        void success();

        void successClick(ReportFilter filter);

        void refresh();//刷新数据
    }
}
