/*
 * Lets the user pick a report date range, either from preset ranges in a radio group or as a
 * custom range from a date-to-date dialog, and returns it to the caller. onCreate reads the
 * incoming range and type code and checks the matching radio through setChecked. Only then does it
 * attach the radio listener, so that first selection does not run onCheckedChanged. Each preset
 * method writes startTimeDate and endTimeDate, and setTimeStr copies them into the two text views.
 * Tapping the finish button puts the type code and both Date objects on the launching intent and
 * returns RESULT_OK.
 */
package com.talvelor.ai.report;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.talvelor.ai.R;
import com.talvelor.ai.base.BaseActivity;
import com.talvelor.ai.entity.CustomField;
import com.talvelor.ai.utility.DateUtils;
import com.talvelor.ai.widget.customfielddialog.AbstractCustomFieldDialog;
import com.talvelor.ai.widget.customfielddialog.ReportDateToDateDialog;

import java.util.Calendar;
import java.util.Date;

public class ReportFilterTimeActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    private RadioGroup mRgFilterTime;
    private RadioButton mRbToday, mRbYesterday, mRbSeven, mRbThirty, mRbWeek, mRbMonth, mRbQuarterly, mRbCustomize;
    private TextView mTvStartTime, mTvEndTime;
    /**
     * Captured once when the activity instance is created. The today, yesterday, seven-day and
     * thirty-day ranges and every preset end date are anchored to this instant, so they do not
     * move if the screen stays open past midnight. The week, month and quarter starts read a fresh
     * Calendar instead.
     */
    private Date nowDate = Calendar.getInstance().getTime();
    private Date startTimeDate, endTimeDate;
    /**
     * Range code kept in step with the radios and returned as time_type: 1 today, 2 yesterday, 3
     * last seven days, 4 last thirty days, 5 this month, 6 this quarter, 7 custom, 8 this week.
     */
    private int type;
    private CustomField mCfData;
    private ReportDateToDateDialog dialogManage;

    public NBSTraceUnit _nbs_trace;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_filter_time);
        initControl();
        initData();
        // Attached after initData, so the radio changes made by the first setChecked run do not
        // reach onCheckedChanged. Later setChecked calls from the picker can go through it.
        mRgFilterTime.setOnCheckedChangeListener(this);

        NBSTraceEngine.exitMethod();
    }

    private void initControl() {
        initTitle("选择时间段", "finish");
        setFinishClick("确定", this);
        mRgFilterTime = (RadioGroup) findViewById(R.id.rg_report_filter);
        mRbToday = (RadioButton) findViewById(R.id.rb_report_filter_today);
        mRbYesterday = (RadioButton) findViewById(R.id.rb_report_filter_yesterday);
        mRbSeven = (RadioButton) findViewById(R.id.rb_report_filter_seven);
        mRbThirty = (RadioButton) findViewById(R.id.rb_report_filter_thirty);
        mRbWeek = (RadioButton) findViewById(R.id.rb_report_filter_week);
        mRbMonth = (RadioButton) findViewById(R.id.rb_report_filter_month);
        mRbQuarterly = (RadioButton) findViewById(R.id.rb_report_filter_quarterly);
        mRbCustomize = (RadioButton) findViewById(R.id.rb_report_filter_customize);
        mTvStartTime = (TextView) findViewById(R.id.tv_report_filter_start);
        mTvEndTime = (TextView) findViewById(R.id.tv_report_filter_end);
        mTvStartTime.setOnClickListener(this);
        mTvEndTime.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.tv_common_finish:
                // Reuses the launching intent as the result, so the caller's other extras come
                // back with it. Start and end are put as Date objects, while initData reads them
                // as yyyy-MM-dd strings.
                getIntent().putExtra("time_type", type);
                getIntent().putExtra("start", startTimeDate);
                getIntent().putExtra("end", endTimeDate);
                setResult(RESULT_OK, getIntent());
                finish();
                break;
            case R.id.tv_report_filter_start:
            case R.id.tv_report_filter_end:
                // The date fields open the picker only while the custom range is selected. For
                // presets they just display the computed dates.
                if(mRbCustomize.isChecked()) {
                    showTimePicke();
                }
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_report_filter_today:
                type = 1;
                setTodayData();
                break;
            case R.id.rb_report_filter_yesterday:
                type = 2;
                setYesterdayData();
                break;
            case R.id.rb_report_filter_seven:
                type = 3;
                setSevenData();
                break;
            case R.id.rb_report_filter_thirty:
                type = 4;
                setThirtyData();
                break;
            case R.id.rb_report_filter_week:
                type = 8;
                setWeekyData();
                break;
            case R.id.rb_report_filter_month:
                type = 5;
                setMonthData();
                break;
            case R.id.rb_report_filter_quarterly:
                type = 6;
                setQuarterly();
                break;
            // Choosing customize leaves type and the dates unchanged here. They change only once
            // the picker returns a valid range, and the dismiss handler then restores the radio
            // for whatever type is current.
            case R.id.rb_report_filter_customize:
                showTimePicke();
                break;
        }
        setTimeStr();
    }

    private void initData() {
        String start = getIntent().getStringExtra("start");
        String end = getIntent().getStringExtra("end");
        // A missing end defaults to nowDate and a missing start to seven days before the end.
        // setChecked below recomputes both for every type except 7, so these values last only for
        // a custom range.
        if (!TextUtils.isEmpty(end)) {
            endTimeDate = DateUtils.stringtoDate(end, "yyyy-MM-dd");
        } else {
            endTimeDate = nowDate;
        }
        if (!TextUtils.isEmpty(start)) {
            startTimeDate = DateUtils.stringtoDate(start, "yyyy-MM-dd");
        } else {
            startTimeDate = DateUtils.nextDay(endTimeDate, -7);
        }
        // Defaults to 3 (last seven days) when the caller passes no type. An unknown code falls
        // into setChecked's default branch, which shows seven days but leaves type as it was
        // passed.
        type = getIntent().getIntExtra("time_type", 3);
        setChecked();
    }

    /**
     * Checks the radio for the current type, recomputes that preset's dates, then refreshes the
     * text. Code 7 only checks the customize button and keeps the existing dates. The picker also
     * calls this to roll the radios back after a rejected range or a dismiss.
     */
    private void setChecked() {
        switch (type) {
            case 6://本季度
                mRbQuarterly.setChecked(true);
                mRbToday.setChecked(false);
                mRbYesterday.setChecked(false);
                mRbSeven.setChecked(false);
                mRbWeek.setChecked(false);
                mRbThirty.setChecked(false);
                mRbMonth.setChecked(false);
                mRbCustomize.setChecked(false);
                setQuarterly();
                break;
            case 3://前七天
                mRbSeven.setChecked(true);
                mRbToday.setChecked(false);
                mRbYesterday.setChecked(false);
                mRbThirty.setChecked(false);
                mRbWeek.setChecked(false);
                mRbMonth.setChecked(false);
                mRbQuarterly.setChecked(false);
                mRbCustomize.setChecked(false);
                setSevenData();
                break;
            case 4://前30天
                mRbThirty.setChecked(true);
                mRbToday.setChecked(false);
                mRbYesterday.setChecked(false);
                mRbSeven.setChecked(false);
                mRbWeek.setChecked(false);
                mRbMonth.setChecked(false);
                mRbQuarterly.setChecked(false);
                mRbCustomize.setChecked(false);
                setThirtyData();
                break;
            case 1://今日
                mRbToday.setChecked(true);
                mRbYesterday.setChecked(false);
                mRbSeven.setChecked(false);
                mRbWeek.setChecked(false);
                mRbThirty.setChecked(false);
                mRbMonth.setChecked(false);
                mRbQuarterly.setChecked(false);
                mRbCustomize.setChecked(false);
                setTodayData();
                break;
            case 2://昨日
                mRbYesterday.setChecked(true);
                mRbToday.setChecked(false);
                mRbSeven.setChecked(false);
                mRbWeek.setChecked(false);
                mRbThirty.setChecked(false);
                mRbMonth.setChecked(false);
                mRbQuarterly.setChecked(false);
                mRbCustomize.setChecked(false);
                setYesterdayData();
                break;
            case 5://本月
                mRbMonth.setChecked(true);
                mRbToday.setChecked(false);
                mRbYesterday.setChecked(false);
                mRbSeven.setChecked(false);
                mRbWeek.setChecked(false);
                mRbThirty.setChecked(false);
                mRbQuarterly.setChecked(false);
                mRbCustomize.setChecked(false);
                setMonthData();
                break;
            case 8://本周
                mRbMonth.setChecked(false);
                mRbToday.setChecked(false);
                mRbYesterday.setChecked(false);
                mRbSeven.setChecked(false);
                mRbWeek.setChecked(true);
                mRbThirty.setChecked(false);
                mRbQuarterly.setChecked(false);
                mRbCustomize.setChecked(false);
                setWeekyData();
                break;
            case 7://自定义
                mRbCustomize.setChecked(true);
                mRbToday.setChecked(false);
                mRbYesterday.setChecked(false);
                mRbSeven.setChecked(false);
                mRbWeek.setChecked(false);
                mRbThirty.setChecked(false);
                mRbMonth.setChecked(false);
                mRbQuarterly.setChecked(false);
                break;
            default:
                mRbSeven.setChecked(true);
                mRbToday.setChecked(false);
                mRbYesterday.setChecked(false);
                mRbThirty.setChecked(false);
                mRbWeek.setChecked(false);
                mRbMonth.setChecked(false);
                mRbQuarterly.setChecked(false);
                mRbCustomize.setChecked(false);
                setSevenData();
                break;
        }
        setTimeStr();
    }

    private void setTimeStr() {
        if (startTimeDate != null) {
            mTvStartTime.setText(DateUtils.dateToString(startTimeDate, "yyyy-MM-dd"));
        }
        if (endTimeDate != null) {
            mTvEndTime.setText(DateUtils.dateToString(endTimeDate, "yyyy-MM-dd"));
        }
    }

    private void setTodayData() {
        // A one-day range: both fields point at the same nowDate instance.
        startTimeDate = endTimeDate = nowDate;
    }

    private void setYesterdayData() {
        startTimeDate = DateUtils.nextDay(nowDate, -1);
        endTimeDate = startTimeDate;
    }

    private void setSevenData() {
        // Seven days including today, hence 6 days back. For example, with today the 10th the
        // range runs from the 4th to the 10th.
        endTimeDate = nowDate;
        startTimeDate = DateUtils.nextDay(endTimeDate, -6);
    }

    private void setThirtyData() {
        // Thirty days including today, hence 29 days back. For example, 30 June gives 1 June to 30
        // June.
        endTimeDate = nowDate;
        startTimeDate = DateUtils.nextDay(endTimeDate, -29);
    }

    private void setWeekyData() {
        Calendar calendar = Calendar.getInstance();
        // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7. The remap below turns it into a
        // Monday-based position, Monday 1 through Sunday 7.
        int week_of_month = calendar.get(Calendar.DAY_OF_WEEK);
        int first = week_of_month;
        if (week_of_month != 1) first -= 1;
        else first = 7;
        // Steps back to Monday. On a Wednesday (4), first becomes 3 and the start is 2 days back.
        // On a Sunday (1), first is 7 and the start is 6 days back.
        startTimeDate = DateUtils.nextDay(nowDate, -(first - 1));
        endTimeDate = nowDate;
    }

    private void setMonthData() {
        Calendar calendar = Calendar.getInstance();
        // Only the day of month is reset, so the start keeps the current time of day. The text
        // views show just yyyy-MM-dd.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        startTimeDate = calendar.getTime();
        endTimeDate = nowDate;
    }

    private void setQuarterly() {
        // Expects a month number from 1 to 12. The switch maps it to the first month of its
        // quarter as a zero-based Calendar.MONTH; for example, May (5) becomes 3, giving 1 April.
        // Any other value keeps the current month. Fixing the day at 1 keeps a 31st from spilling
        // into the next month when the month moves to a shorter one.
        int month = DateUtils.getToMonth();
        Calendar a = Calendar.getInstance();
        a.set(Calendar.DATE, 1);//把日期设置为当月第一天
        switch (month) {
            case 1:
            case 2:
            case 3:
                a.set(Calendar.MONTH, 0);//设置为1月
                break;
            case 4:
            case 5:
            case 6:
                a.set(Calendar.MONTH, 3);//设置为4月
                break;
            case 7:
            case 8:
            case 9:
                a.set(Calendar.MONTH, 6);//设置为7月
                break;
            case 10:
            case 11:
            case 12:
                a.set(Calendar.MONTH, 9);//设置为10月
                break;
        }
        startTimeDate = a.getTime();
        endTimeDate = nowDate;
    }

    private void showTimePicke() {
        // The dialog and its two listeners are built once and reused on later opens.
        if (dialogManage == null) {
            dialogManage = new ReportDateToDateDialog(this);
            dialogManage.setOnlyShow(false);
            dialogManage.setReturnListener(new AbstractCustomFieldDialog.ReturnListener() {
                @Override
                public void returnResult(String result) {
                    if (!TextUtils.isEmpty(result)) {
                        // The result is two dates joined by '-', start first. That is why the
                        // dialog value below uses the yyyy/MM/dd pattern rather than yyyy-MM-dd.
                        String[] date = result.split("-");
                        // Checks run in order, each through DateUtils.compareDate: the end against
                        // today, the start against the fixed earliest date, then the start against
                        // the end. The first failure shows a toast, and setChecked restores the
                        // previous preset and its dates.
                        if (!DateUtils.compareDate(date[1], DateUtils.dateToString(nowDate, "yyyy/MM/dd"))) {
                            showToast("结束日期不能超过今天");
                            setChecked();
                        }else if (DateUtils.compareDate(date[0],"2017/8/1")) {
                            showToast("开始日期不能小于2017/8/1");
                            setChecked();
                        } else if (!DateUtils.compareDate(date[0], date[1])) {
                            showToast("开始时间不能超过结束日期");
                            setChecked();
                        } else {
                            // Only a range that passes all three checks switches type to 7 and
                            // replaces the dates. An empty result changes nothing.
                            type = 7;
                            startTimeDate = DateUtils.stringtoDate(date[0], "yyyy/MM/dd");
                            endTimeDate = DateUtils.stringtoDate(date[1], "yyyy/MM/dd");
                            setTimeStr();
                        }
                    }
                }
            });
            dialogManage.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Re-syncs the radios with type whenever the dialog closes. If a valid custom
                    // pick has already set type to 7, customize stays checked; otherwise the
                    // earlier preset is checked again and its dates are recomputed.
                    setChecked();
                }
            });
        }
        // Created once with the date_to_date type. Its value is refreshed on each open, when both
        // dates exist, so the dialog starts from the range currently shown.
        if (mCfData == null) {
            mCfData = new CustomField();
            mCfData.type = "date_to_date";
        }
        if (startTimeDate != null && endTimeDate != null) {
            mCfData.value = DateUtils.dateToString(startTimeDate, "yyyy/MM/dd") + "-" + DateUtils.dateToString(endTimeDate, "yyyy/MM/dd");
        }
        dialogManage.updateData(mCfData);
        dialogManage.showDialog();
    }
    /**
     * Notifies the NBS instrumentation before delegating to super. The lifecycle overrides below
     * follow the same notify-then-super order, except onRestart, which brackets super with begin
     * and end calls.
     */
    protected void onPostCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.onPostCreateEvent(this.getClass().getName());
        super.onPostCreate(savedInstanceState);
    }
    protected void onPostResume() {
        NBSAppInstrumentation.onPostResumeEvent(this.getClass().getName());
        super.onPostResume();
    }
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
    }
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
    }
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

}
