/*
 * Plots, for each date in BaseReportActivity's shared date list, the number of evaluations on the
 * left axis and the average score on the right axis of one line chart, and fills the marker text
 * for a touched point. An event delivered on the main thread stores its payload in
 * increasingTendency and calls refreshData, which rebuilds both entry lists, reuses the chart's
 * data sets when present or creates them otherwise, then rescales the axes. initView must run
 * before any event arrives, since refreshData and onCallBack use mChart and markerView. The marker
 * calls onCallBack with an x position, which is mapped back to the same date list to recompute the
 * figures shown.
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
 * 评价数量 / 平均得分
 */
public class ClientSroceReportView extends BaseReportView implements ReportMarkerView.CallBack {
    private LineChart mChart;
    private LineDataSet mLdsEvaluation;
    private LineDataSet mLdsScore;
    /**
     * Reused across refreshes and cleared in place before each rebuild; each holds one entry per
     * date, with x being the date's index in dateListInfo.
     */
    private ArrayList<Entry> evaluationEntrys = new ArrayList<>();
    private ArrayList<Entry> scoreEntrys = new ArrayList<>();
    /**
     * Last payload received; onCallBack reads it again so the marker shows the same totals that
     * were plotted.
     */
    private ReportIncreasingTendency increasingTendency;
    private ReportMarkerView markerView;

    /**
     * Creates the view with an empty argument bundle; no arguments are read from it in this class.
     */
    public static ClientSroceReportView newInstance() {
        ClientSroceReportView clientAverageTimeReportView = new ClientSroceReportView();
        Bundle bundle = new Bundle();
        clientAverageTimeReportView.setArguments(bundle);
        return clientAverageTimeReportView;
    }


    /**
     * Runs on the main thread so the chart is touched from the UI thread; any other notify type is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusNotify notify) {
        switch (notify.type) {
            case 40044:
                increasingTendency = (ReportIncreasingTendency) notify.obj;
                refreshData();
                break;
        }
    }


    private void refreshData() {
        // A missing or empty list on either side clears the chart, so the no-data text shows
        // instead of stale lines.
        if (increasingTendency == null || increasingTendency.evaluateList == null || increasingTendency.evaluateList.size() == 0
                || increasingTendency.scoreList == null || increasingTendency.scoreList.size() == 0) {
            mChart.clear();
            return;
        }

        // X values are indexes into dateListInfo, and the base view's formatter turns them into
        // labels.
        mChart.getXAxis().setValueFormatter(getAxisValueFormatter());
        mChart.getXAxis().setAxisMinimum(0f);

        evaluationEntrys.clear();
        scoreEntrys.clear();

        // Walks the shared date list so every date gets a point; dates absent from a list keep
        // zero, and if names repeat the first match wins.
        for (int i = 0; i < BaseReportActivity.dateListInfo.size(); i++) {
            String dateInfo = BaseReportActivity.dateListInfo.get(i);

            int evaluation = 0;
            for (int j = 0; j < increasingTendency.evaluateList.size(); j++) {
                //这段时间到是否相同
                if (dateInfo.equals(increasingTendency.evaluateList.get(j).name)) {
                    evaluation = increasingTendency.evaluateList.get(j).value;
                    break;
                }
            }

            float score = 0;
            for (int j = 0; j < increasingTendency.scoreList.size(); j++) {//这段时间到是否相同
                if (dateInfo.equals(increasingTendency.scoreList.get(j).name)) {
                    score = increasingTendency.scoreList.get(j).value;
                    break;
                }
            }


            // Average is total score divided by count, e.g. a score of 45 over 10 evaluations
            // gives 4.5; zero evaluations leaves 0 rather than dividing by zero.
            float averageScore = (int) 0;
            if (evaluation != 0) {
                averageScore = 1.0f * score / evaluation;
            }

            evaluationEntrys.add(new Entry(i, evaluation));
            scoreEntrys.add(new Entry(i, averageScore));
        }

        // After the first build the existing sets are updated in place: index 0 is the evaluation
        // set and 1 the score set, the order they are added below; both notify calls make the
        // chart recompute its bounds.
        if (mChart.getData() != null && mChart.getData().getDataSetCount() > 0) {
            mLdsEvaluation = (LineDataSet) mChart.getData().getDataSetByIndex(0);
            mLdsEvaluation.setValues(evaluationEntrys);

            mLdsScore = (LineDataSet) mChart.getData().getDataSetByIndex(1);
            mLdsScore.setValues(scoreEntrys);
            mChart.getData().notifyDataChanged();
            mChart.notifyDataSetChanged();
        } else {
            // First build: counts are tied to the left axis and averages to the right, so each
            // axis can be scaled on its own afterwards.
            mLdsEvaluation = new LineDataSet(evaluationEntrys, "评价数");
            mLdsEvaluation.setLineWidth(1f);
            mLdsEvaluation.setCircleRadius(1.5f);
            mLdsEvaluation.setColor(EweiDeskInfo.getResources().getColor(R.color.suspended));
            mLdsEvaluation.setCircleColor(EweiDeskInfo.getResources().getColor(R.color.suspended));
            mLdsEvaluation.setDrawValues(false);
            mLdsEvaluation.setAxisDependency(YAxis.AxisDependency.LEFT);


            mLdsScore = new LineDataSet(scoreEntrys, "评分");
            mLdsScore.setLineWidth(1f);
            mLdsScore.setCircleRadius(1.5f);
            mLdsScore.setColor(EweiDeskInfo.getResources().getColor(R.color.ticket_quality_sla_1));
            mLdsScore.setCircleColor(EweiDeskInfo.getResources().getColor(R.color.ticket_quality_sla_1));
            mLdsScore.setDrawValues(false);
            mLdsScore.setAxisDependency(YAxis.AxisDependency.RIGHT);


            ArrayList<ILineDataSet> sets = new ArrayList<>();
            sets.add(mLdsEvaluation);
            sets.add(mLdsScore);

            LineData lineData = new LineData(sets);
            mChart.setData(lineData);


            // The marker callback is wired only here, so onCallBack runs only once a data set
            // exists.
            markerView.setCallBack(this);
        }

        // Left axis top is the highest count plus a fifth, e.g. a max of 10 gives 12; when every
        // count is zero it falls back to 30 so the axis still has a range.
        float limit = 30f;
        if (mLdsEvaluation.getYMax() != 0) {
            limit = (float) (mLdsEvaluation.getYMax() + mLdsEvaluation.getYMax() / 5.0f);
        }

        mChart.getAxisLeft().setAxisMaximum(limit);
        // The right axis is fixed at 5 whatever the averages are.
        mChart.getAxisRight().setAxisMaximum(5);


        // invalidate redraws with the new data, and fitScreen resets any zoom or pan so all dates
        // show.
        mChart.invalidate();
        mChart.fitScreen();
    }


    @Override
    protected int getLayout() {
        return R.layout.report_line_chart_view;
    }

    /**
     * Styles the chart once; scaling is off but touch stays on so a tap can show the marker, and
     * the 200 maxima on both Y axes are overwritten on every refresh.
     */
    @Override
    protected void initView(View view) {

        mChart = view.findViewById(R.id.report_line_chart);
        mChart.getDescription().setEnabled(false);
        mChart.setBackgroundColor(Color.WHITE);
        mChart.setDrawGridBackground(false);
        mChart.setScaleEnabled(false);
        mChart.setTouchEnabled(true);
        mChart.setNoDataText("无数据");


        XAxis xAxis = mChart.getXAxis();

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisMinimum(0f);
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(8);

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.removeAllLimitLines();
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

        Legend legend = mChart.getLegend();
        legend.setForm(Legend.LegendForm.LINE);

        // The marker is created here and gets its text from onCallBack.
        markerView = new ReportMarkerView(getActivity());

        markerView.setChartView(mChart);
        mChart.setMarker(markerView);
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return false;
    }

    /**
     * Empty because data arrives through onEvent instead.
     */
    @Override
    protected void getData() {
    }

    @Override
    public void onCallBack(float position, String dateInfo) {
        // The marker position is truncated to a date index; an index past the end of the date list
        // returns without changing the marker text.
        int index = (int) position;
        if (index >= BaseReportActivity.dateListInfo.size()) {
            return;
        }

        String date = BaseReportActivity.dateListInfo.get(index);


        int evaluation = 0;
        float score = 0;

        // Recomputes the figures by date name instead of reading the chart entries, with the same
        // zero defaults and averaging as refreshData, e.g. 3 evaluations scoring 12 shows 4.0.
        if (increasingTendency != null) {
            for (int j = 0; j < increasingTendency.evaluateList.size(); j++) {
                //这段时间到是否相同
                if (date.equals(increasingTendency.evaluateList.get(j).name)) {
                    evaluation = increasingTendency.evaluateList.get(j).value;
                    break;
                }
            }

            for (int j = 0; j < increasingTendency.scoreList.size(); j++) {//这段时间到是否相同
                if (date.equals(increasingTendency.scoreList.get(j).name)) {
                    score = increasingTendency.scoreList.get(j).value;
                    break;
                }
            }

        }

        float averageScore = (int) 0;
        if (evaluation != 0) {
            averageScore = 1.0f * score / evaluation;
        }

        markerView.getTvContent().setText("日期时间：" + date + "\n评价数量：" + evaluation + "\n平均得分：" + averageScore);


    }
}
