/*
 * Draws, for each date in BaseReportActivity's date list, the grab count as bars on the left axis
 * and the average response time as a cubic line on the right axis of one combined chart. An event
 * on the main thread stores the response list and calls refreshData. That method divides all times
 * by one value chosen from the largest time, fills both entry lists, updates or creates the data
 * sets, sets both axis maxima, then installs a new CombinedData. The marker calls onCallBack with
 * an x position that maps back to a date and shows the unscaled minutes and grab count. initView
 * must run before any event arrives.
 */
package com.talvelor.ai.report.view;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.talvelor.ai.R;
import com.talvelor.ai.application.EweiDeskInfo;
import com.talvelor.ai.entity.EventBusNotify;
import com.talvelor.ai.entity.report.ReportResponse;
import com.talvelor.ai.report.BaseReportActivity;
import com.talvelor.ai.widget.ReportMarkerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 技术回复耗时 / 抢单数量
 */
public class EngineerSpeedReportView extends BaseReportView implements ReportMarkerView.CallBack {
    private CombinedChart mChart;

    private LineDataSet mLdsResponse;
    private ArrayList<Entry> entryResponse = new ArrayList<>();

    private BarDataSet mDbsGrab;
    private ArrayList<BarEntry> entrieGrab = new ArrayList<>();

    /**
     * Last payload; onCallBack reads raw minutes from it, so the marker is not affected by the
     * divisor applied when plotting.
     */
    private List<ReportResponse> reportResponses;

    private ReportMarkerView markerView;


    /**
     * Creates the view with an empty argument bundle; no arguments are read from it in this class.
     */
    public static EngineerSpeedReportView newInstance() {
        EngineerSpeedReportView engineerSpeedReportView = new EngineerSpeedReportView();
        Bundle bundle = new Bundle();
        engineerSpeedReportView.setArguments(bundle);
        return engineerSpeedReportView;
    }


    /**
     * Other notify types are ignored; the cast is unchecked, so the payload must be a list of
     * ReportResponse.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusNotify notify) {
        switch (notify.type) {
            case 4002:
                reportResponses = (List<ReportResponse>) notify.obj;
                refreshData();
                break;
        }
    }


    private void refreshData() {
        // A null or empty list clears the chart and returns before any axis or data set is
        // touched.
        if (reportResponses == null || reportResponses.size() == 0) {
            mChart.clear();
            return;
        }


        mChart.getXAxis().setValueFormatter(getAxisValueFormatter());
        mChart.getXAxis().setAxisMinimum(0f);

        entryResponse.clear();
        entrieGrab.clear();

        // Largest average response time over all records, starting from -1 so an all-zero list
        // yields 0; it is passed to doAnalysisTimeData to get the divisor.
        int max = -1;
        for (ReportResponse rr : reportResponses) {
            if (rr.averageResponseMinutes > max) {
                max = rr.averageResponseMinutes;
            }
        }

        // Each plotted time is divided by this value with integer division, which truncates, e.g.
        // 125 minutes with a divisor of 60 plots 2; the same value is handed to the right-axis
        // formatter below.
        int time = doAnalysisTimeData(max);
        // One line point and one bar per date index, zero where no record's days matches; the
        // first matching record is used.
        for (int i = 0; i < BaseReportActivity.dateListInfo.size(); i++) {
            String dateInfo = BaseReportActivity.dateListInfo.get(i);

            int timeData = 0;
            int numData = 0;
            for (int j = 0; j < reportResponses.size(); j++) {//这段时间到是否相同
                if (dateInfo.equals(reportResponses.get(j).days)) {
                    timeData = reportResponses.get(j).averageResponseMinutes / time;
                    numData = reportResponses.get(j).grabCount;
                    break;
                }
            }

            entryResponse.add(new Entry(i, timeData));
            entrieGrab.add(new BarEntry(i, numData));
        }

        //数据不为空
        if (mChart.getData() != null && mChart.getData().getDataSetCount() > 0) {


            // Reuse path: the first line set and the first bar set are given the new entries in
            // place.
            mLdsResponse = (LineDataSet) mChart.getCombinedData().
                    getLineData().getDataSetByIndex(0);
            mLdsResponse.setValues(entryResponse);

            mDbsGrab = (BarDataSet) mChart.getCombinedData().getBarData().getDataSetByIndex(0);
            mDbsGrab.setValues(entrieGrab);

            mChart.getData().notifyDataChanged();
            mChart.notifyDataSetChanged();
        } else {
            //设置表格线数据
            mLdsResponse = new LineDataSet(entryResponse, "速度");
            // First build: the line follows the right axis and the bars the left, matching the two
            // maxima set below.
            mLdsResponse.setColor(EweiDeskInfo.getResources().getColor(R.color.sla_yellow));
            mLdsResponse.setLineWidth(1f);
            mLdsResponse.setCircleColor(EweiDeskInfo.getResources().getColor(R.color.sla_yellow));
            mLdsResponse.setCircleRadius(1.5f);
            mLdsResponse.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            mLdsResponse.setDrawValues(false);
            mLdsResponse.setAxisDependency(YAxis.AxisDependency.RIGHT);


            //设置状态柱状图属性
            mDbsGrab = new BarDataSet(entrieGrab, "次数");
            mDbsGrab.setColor(EweiDeskInfo.getResources().getColor(R.color.client_view));

            mDbsGrab.setDrawValues(false);
            mDbsGrab.setAxisDependency(YAxis.AxisDependency.LEFT);
            // The marker callback is wired only on the first build, so onCallBack runs only once
            // data exists.
            markerView.setCallBack(this);
        }

        // Right axis top is the largest scaled time plus an eighth, e.g. 16 gives 18; when all
        // times are zero it stays at 30.
        float maxLeft = 30f;

        if (mLdsResponse.getYMax() != 0) {
            maxLeft = mLdsResponse.getYMax() + mLdsResponse.getYMax() / 8f;
        }
        mChart.getAxisRight().setAxisMaximum(maxLeft);


        // Left axis top is the largest grab count plus an eighth; when every count is zero,
        // maxLeft keeps the value just used for the right axis.
        if (mDbsGrab.getYMax() != 0) {
            maxLeft = mDbsGrab.getYMax() + mDbsGrab.getYMax() / 8f;
        }
        mChart.getAxisLeft().setAxisMaximum(maxLeft);


        // A new CombinedData is built on both paths, wrapping the current line and bar sets in
        // fresh LineData and BarData, so sets updated in place also end up here.
        CombinedData combinedData = new CombinedData();


        combinedData.setData(new LineData(mLdsResponse));

        combinedData.setData(new BarData(mDbsGrab));


        mChart.setData(combinedData);
        // Leaves a quarter unit past the last index so the last bar has room at the right edge.
        mChart.getXAxis().setAxisMaximum(combinedData.getXMax() + 0.25f);

        // Right-axis labels come from a formatter built with the same divisor, since the line
        // holds divided values.
        mChart.getAxisRight().setValueFormatter(getAxisYTimeValueFormatter(time));
        mChart.getData().notifyDataChanged();
        mChart.notifyDataSetChanged();
        mChart.invalidate();
        mChart.fitScreen();
    }

    @Override
    protected int getLayout() {
        return R.layout.report_combined_chart_view;
    }

    @Override
    protected void initView(View view) {
        mChart = view.findViewById(R.id.report_combined_chart);
        mChart.getDescription().setEnabled(false);
        mChart.setBackgroundColor(Color.WHITE);
        mChart.setDrawGridBackground(false);
        mChart.setDrawBarShadow(false);
        mChart.setHighlightFullBarEnabled(false);
        mChart.setScaleEnabled(false);
        mChart.setTouchEnabled(true);
        mChart.setNoDataText("无数据");
        // Bars are drawn first so the line stays visible on top of them.
        mChart.setDrawOrder(new CombinedChart.DrawOrder[]{CombinedChart.DrawOrder.BAR, CombinedChart.DrawOrder.LINE});


        Legend l = mChart.getLegend();

        l.setWordWrapEnabled(true);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);


        // Both Y axes start at 0 with 7 labels; their maxima are set on every refresh.
        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setDrawGridLines(false);
        rightAxis.setAxisMinimum(0);
        rightAxis.setLabelCount(7);

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setDrawGridLines(false);
        leftAxis.setAxisMinimum(0);
        leftAxis.setLabelCount(7);


        XAxis xAxis = mChart.getXAxis();

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisMinimum(0f);
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(7);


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
        // returns without changing the text.
        int index = (int) position;
        if (index >= BaseReportActivity.dateListInfo.size()) {
            return;
        }


        String date = BaseReportActivity.dateListInfo.get(index);

        int timeData = 0;
        int numData = 0;
        // Shows raw averageResponseMinutes rather than the divided value that was plotted; a date
        // with no record shows zeros.
        if (reportResponses != null && reportResponses.size() != 0) {
            for (int j = 0; j < reportResponses.size(); j++) {//这段时间到是否相同
                if (date.equals(reportResponses.get(j).days)) {
                    timeData = reportResponses.get(j).averageResponseMinutes;
                    numData = reportResponses.get(j).grabCount;
                    break;
                }
            }
        }


        markerView.getTvContent().setText("日期时间：" + date + "\n抢单数量：" + numData + "\n平均时间：" + timeData + "分");

    }
}
