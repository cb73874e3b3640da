/*
 * Draws two lines on one chart for a client group: the evaluation count for each date on the left
 * axis, and the score value divided by that count on the right axis. initView sets up the chart
 * and its marker once. Each onEvent of type 40042 stores the payload and calls refreshData, which
 * builds one point per entry of the shared BaseReportActivity.dateListInfo. After the first load,
 * refreshData reuses the existing datasets. Payload dates are matched to that list by exact string
 * equality, so both must use the same date text. Tapping a point makes the marker call onCallBack,
 * which works out the same figures for that date.
 */
package com.talvelor.ai.report.view;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.talvelor.ai.R;
import com.talvelor.ai.application.EweiDeskInfo;
import com.talvelor.ai.entity.EventBusNotify;
import com.talvelor.ai.entity.report.ReportIncreasingTendency;
import com.talvelor.ai.report.BaseReportActivity;
import com.talvelor.ai.widget.ReportMarkerView;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 客户组绩效趋势
 */

public class ClientGroupSroceReportView extends BaseReportView implements ReportMarkerView.CallBack {

    /**
     * 折线图控件
     */
    private LineChart mChart;
    /**
     * 评价数
     */
    private LineDataSet mLdsEvaluation;
    /**
     * 评分
     */
    private LineDataSet mLdsScore;
    /**
     * 图表点击显示
     */
    private ReportMarkerView markerView;

    /**
     * Gives each new view an empty arguments Bundle, so it carries no parameters.
     */
    public static ClientGroupSroceReportView newInstance() {
        ClientGroupSroceReportView fragment = new ClientGroupSroceReportView();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.report_line_chart_view;
    }

    //报表数据
    private ReportIncreasingTendency increasingTendency;

    //评价数
    private ArrayList<Entry> evaluationEntrys = new ArrayList<>();
    //评分
    private ArrayList<Entry> scoreEntrys = new ArrayList<>();

    @Override
    protected void getData() {

    }

    /**
     * Only event type 40042 is handled and all others are ignored. Its obj must be a
     * ReportIncreasingTendency, or the cast throws ClassCastException. The MAIN thread mode runs
     * chart updates on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusNotify event) {
        switch (event.type) {
            case 40042://平均评分评价数
                increasingTendency = (ReportIncreasingTendency) event.obj;
                refreshData();
                break;
        }
    }

    private void refreshData() {
        // A missing payload, or an empty evaluation or score list, clears the chart so it shows
        // its no-data text. mChart must already be set by initView when this runs.
        if (increasingTendency == null || increasingTendency.evaluateList == null || increasingTendency.evaluateList.size() == 0 ||
                increasingTendency.scoreList == null || increasingTendency.scoreList.size() == 0) {
            mChart.clear();
            return;

        }
        // The x labels come from the base class formatter and are reapplied on each refresh, so
        // they follow the current date list.
        mChart.getXAxis().setValueFormatter(getAxisValueFormatter());
        mChart.getXAxis().setAxisMinimum(0f);

        // Both entry lists are reused across refreshes and emptied here, so points from a previous
        // payload do not stay on the chart.
        evaluationEntrys.clear();
        scoreEntrys.clear();

        // The x value of each point is its index in dateListInfo. A date with no matching payload
        // entry is plotted as 0 on both lines.
        for (int i = 0; i < BaseReportActivity.dateListInfo.size(); i++) {
            //日期
            String time = BaseReportActivity.dateListInfo.get(i);
            //评价数
            int reportEvaluate = 0;
            // Only the first entry whose name equals the date is used, so later duplicates are
            // ignored.
            for (int n = 0; n < increasingTendency.evaluateList.size(); n++) {
                if (time.equals(increasingTendency.evaluateList.get(n).name)) {
                    reportEvaluate = increasingTendency.evaluateList.get(n).value;
                    break;
                }
            }
            //评分
            float value = 0f;
            for (int n = 0; n < increasingTendency.scoreList.size(); n++) {
                if (time.equals(increasingTendency.scoreList.get(n).name)) {
                    value = increasingTendency.scoreList.get(n).value;
                    break;
                }
            }
            // Divides the score value by the evaluation count. For example, a score value of 45
            // with 10 evaluations plots 4.5. A count of 0 plots 0 instead of dividing by zero.
            value = reportEvaluate != 0 ? value * 1.0f / reportEvaluate : 0f;
            evaluationEntrys.add(new Entry(i, reportEvaluate));
            scoreEntrys.add(new Entry(i, value));
        }


        // On later refreshes the two datasets are updated in place. Index 0 must be the evaluation
        // line and index 1 the score line, which is the order the else branch adds them.
        if (mChart.getData() != null && mChart.getData().getDataSetCount() > 0) {
            mLdsEvaluation = (LineDataSet) mChart.getData().getDataSetByIndex(0);
            mLdsEvaluation.setValues(evaluationEntrys);

            mLdsScore = (LineDataSet) mChart.getData().getDataSetByIndex(1);
            mLdsScore.setValues(scoreEntrys);

            mChart.getData().notifyDataChanged();
            mChart.notifyDataSetChanged();
        } else {

            mLdsEvaluation = new LineDataSet(evaluationEntrys, "评价数");
            mLdsEvaluation.setLineWidth(1f);
            mLdsEvaluation.setCircleRadius(1.5f);
            mLdsEvaluation.setColor(EweiDeskInfo.getResources().getColor(R.color.suspended));
            mLdsEvaluation.setCircleColor(EweiDeskInfo.getResources().getColor(R.color.suspended));
            mLdsEvaluation.setDrawValues(false);

            // The evaluation counts are scaled against the left axis, whose maximum is recomputed
            // below.
            mLdsEvaluation.setAxisDependency(YAxis.AxisDependency.LEFT);

            mLdsScore = new LineDataSet(scoreEntrys, "评分");
            mLdsScore.setLineWidth(1f);
            mLdsScore.setCircleRadius(1.5f);
            mLdsScore.setColor(EweiDeskInfo.getResources().getColor(R.color.ticket_quality_sla_1));
            mLdsScore.setCircleColor(EweiDeskInfo.getResources().getColor(R.color.ticket_quality_sla_1));
            mLdsScore.setDrawValues(false);

            // The scores use the right axis, so their small values are not flattened against the
            // count scale.
            mLdsScore.setAxisDependency(YAxis.AxisDependency.RIGHT);

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(mLdsEvaluation);
            dataSets.add(mLdsScore);

            LineData data = new LineData(dataSets);
            mChart.setData(data);

            // The marker callback is registered only when the datasets are first created.
            markerView.setCallBack(this);

        }
        // Leaves 20% headroom above the highest count. A peak of 50 gives an axis maximum of 60.
        // When every count is 0, the axis maximum is 30.
        float y = 0f;
        if (mLdsEvaluation.getYMax() != 0f) {
            y = mLdsEvaluation.getYMax() + mLdsEvaluation.getYMax() / 5f;
        } else {
            y = 30f;
        }
        mChart.getAxisLeft().setAxisMaximum(y);
        // The right axis maximum is fixed at 5 whatever the data holds.
        mChart.getAxisRight().setAxisMaximum(5);
        mChart.invalidate();// 刷新

        // Resets any zoom or pan so the whole rebuilt series is visible.
        mChart.fitScreen();

    }


    @Override
    protected void initView(View view) {
        // Must run before any event reaches refreshData, because that method uses mChart and
        // markerView without a null check.
        mChart = view.findViewById(R.id.report_line_chart);
        // no description text
        mChart.getDescription().setEnabled(false);
        // 设置背景色
        mChart.setBackgroundColor(Color.WHITE);

        // 不绘制网格背景
        mChart.setDrawGridBackground(false);

        // disable scaling
        mChart.setScaleEnabled(false);

        mChart.setTouchEnabled(true);
        //设置无数据时显示的文字
        mChart.setNoDataText("无数据");

        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisMinimum(0f);
        // A granularity of 1 keeps x labels on whole indices, so each label lines up with one
        // entry of dateListInfo.
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(8);

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.removeAllLimitLines();
        // These starting maxima of 200 are only placeholders: refreshData replaces the left one
        // and sets the right one to 5.
        leftAxis.setAxisMaximum(200f);
        leftAxis.setAxisMinimum(0f);
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setDrawZeroLine(false);
        leftAxis.setDrawLimitLinesBehindData(true);

        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.removeAllLimitLines();
        rightAxis.setAxisMaximum(200f);
        rightAxis.setAxisMinimum(0f);
        rightAxis.enableGridDashedLine(10f, 10f, 0f);
        rightAxis.setDrawZeroLine(false);
        rightAxis.setDrawLimitLinesBehindData(true);

        mChart.animateX(2500);

        mChart.getLegend().setForm(Legend.LegendForm.LINE);

        // The marker is created here, and refreshData later registers this view as its callback.
        markerView = new ReportMarkerView(getActivity());
        markerView.setChartView(mChart);
        mChart.setMarker(markerView);

    }

    @Override
    public void onCallBack(float x, String value) {
        // The tapped x value is truncated to a date index. An index beyond the date list leaves
        // the marker text unchanged.
        int position = (int)x;
        if(position >= BaseReportActivity.dateListInfo.size()){
            return;
        }
        String time = BaseReportActivity.dateListInfo.get(position);
        int evaluate = 0;
        float score = 0f;
        // With no payload yet, the marker shows a count of 0 and a score of 0. Otherwise it
        // repeats the first-match lookups from refreshData.
        if (increasingTendency != null) {
            for (int n = 0; n < increasingTendency.evaluateList.size(); n++) {
                if (time.equals(increasingTendency.evaluateList.get(n).name)) {
                    evaluate = increasingTendency.evaluateList.get(n).value;
                    break;
                }
            }
            //评分
            for (int n = 0; n < increasingTendency.scoreList.size(); n++) {
                if (time.equals(increasingTendency.scoreList.get(n).name)) {
                    score = increasingTendency.scoreList.get(n).value;
                    break;
                }
            }
            // Uses the same division as refreshData, so the marker agrees with the plotted score,
            // including 0 when the count is 0.
            score = evaluate != 0 ? score * 1.0f / evaluate : 0f;
        }
        markerView.getTvContent().setText("日期时间：" + time + "\n" + "评价数量：" + evaluate + "\n" + "平均得分：" + score);

    }


    /**
     * Always returns false, telling callers that this view cannot scroll vertically in either
     * direction.
     */
    @Override
    public boolean canScrollVertically(int direction) {
        return false;
    }
}
