/*
 * Plots one smoothed line of a client count per date. The data arrives as a list of
 * ReportRequestTime in event type 40043. refreshData lines the values up against the shared
 * BaseReportActivity.dateListInfo by exact name match, with unmatched dates plotted as 0. When the
 * largest value is above 10000, every plotted value is divided by 1000 with integer division, and
 * the left axis formatter is told about this scaling. After the first load the existing dataset is
 * updated in place. onCallBack answers marker taps with the date and the value from the list.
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
import com.talvelor.ai.entity.report.ReportRequestTime;
import com.talvelor.ai.report.BaseReportActivity;
import com.talvelor.ai.widget.ReportMarkerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 客户数量增长趋势
 */

public class ClientNumReportView extends BaseReportView implements ReportMarkerView.CallBack{

    /**
     * 折线图控件
     */
    private LineChart mChart;

    /**
     * 图表点击显示
     */
    private ReportMarkerView markerView ;
    /**
     * 折线图的线
     */
    private LineDataSet mLdsDataSet ;

    /**
     * Gives each new view an empty arguments Bundle, so it carries no parameters.
     */
    public static ClientNumReportView newInstance() {
        ClientNumReportView fragment = new ClientNumReportView();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected int getLayout() {
        return R.layout.report_line_chart_view;
    }

    /**
     * Holds the latest list from the event bus. refreshData and onCallBack both read it.
     */
    private List<ReportRequestTime> reportRequestTimeList;


    private ArrayList<Entry> entryData = new ArrayList<>();
    @Override
    protected void getData() {

    }

    /**
     * Only event type 40043 is handled. The unchecked cast assumes obj is a List of
     * ReportRequestTime, and a wrong element type would only fail when an element is read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusNotify event){
        switch (event.type){
            case 40043://客户数量增长趋势 数据
                reportRequestTimeList = (List<ReportRequestTime>) event.obj;
                refreshData();
                break;
        }
    }

    private void refreshData(){
        // A null or empty list clears the chart so it shows its no-data text. mChart must already
        // be set by initView.
        if(reportRequestTimeList ==null ||reportRequestTimeList.size() == 0){
           mChart.clear();
            return;

        }
        mChart.getXAxis().setValueFormatter(getAxisValueFormatter());
        mChart.getXAxis().setAxisMinimum(0f);

        entryData.clear();

        // max starts at -1, so any list value replaces it. A list whose values are all 10000 or
        // less is not scaled.
        int max = -1;
        for(ReportRequestTime model : reportRequestTimeList){
            if(model.value > max){
                max = model.value;
            }
        }

        // 数值过大时按千为单位显示
        boolean bl = max > 10000;
        // For example, a peak of 25000 sets div to 1000, and a value of 12345 is then plotted as
        // 12 because integer division drops the remainder. A peak of exactly 10000 leaves div at
        // 1.
        int div = bl ? 1000 : 1;
        for(int i = 0 ; i < BaseReportActivity.dateListInfo.size(); i++){
            //日期
            String time = BaseReportActivity.dateListInfo.get(i);
            //客户数量增长
            int value = 0;
            for(int n = 0 ; n < reportRequestTimeList.size(); n++){
                if(time.equals(reportRequestTimeList.get(n).name)){
                    // Only the first entry with a matching name is used, and its value is divided
                    // by div.
                    value = reportRequestTimeList.get(n).value / div;
                    break;
                }
            }
            entryData.add(new Entry(i,value));
        }

        // On later refreshes the single dataset at index 0 gets the new entries in place.
        if (mChart.getData() != null &&
                mChart.getData().getDataSetCount() > 0) {
            mLdsDataSet = (LineDataSet)mChart.getData().getDataSetByIndex(0);
            mLdsDataSet.setValues(entryData);

            mChart.getData().notifyDataChanged();
            mChart.notifyDataSetChanged();
        } else {
            // create a dataset
            mLdsDataSet = new LineDataSet(entryData, "数量");
            mLdsDataSet.setColor(EweiDeskInfo.getResources().getColor(R.color.sla_green));
            mLdsDataSet.setLineWidth(1f);
            mLdsDataSet.setCircleColor(EweiDeskInfo.getResources().getColor(R.color.sla_green));
            mLdsDataSet.setCircleRadius(1.5f);
            // Cubic Bezier mode draws a smoothed curve between the points instead of straight
            // segments.
            mLdsDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            mLdsDataSet.setDrawValues(false);
            mLdsDataSet.setDrawFilled(false);

            mLdsDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(mLdsDataSet);

            LineData data = new LineData(dataSets);
            mChart.setData(data);

            // The marker callback is registered only when the dataset is first created.
            markerView.setCallBack(this);
        }
        // Leaves 20% headroom above the highest point. A peak of 50 gives an axis maximum of 60,
        // and an all-zero series gives 30. The peak is the scaled value when div is 1000.
        float yAxisMaximum = 30f ;
        if(mLdsDataSet.getYMax() != 0f ){
            yAxisMaximum = mLdsDataSet.getYMax() + mLdsDataSet.getYMax() / 5f;
        }
        mChart.getAxisLeft().setAxisMaximum(yAxisMaximum);
        // The formatter is reapplied on every refresh, because the scaling flag can change from
        // one payload to the next.
        mChart.getAxisLeft().setValueFormatter(getAxisYNumberValueFormatter(bl));
        mChart.invalidate();// 刷新

        mChart.fitScreen();
    }

    @Override
    protected void initView(View view) {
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
        xAxis.setGranularity(1f);
        // A granularity of 1 keeps labels on whole date indices, and at most about seven labels
        // are shown.
        xAxis.setLabelCount(7);

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.removeAllLimitLines();
        // This 200 maximum is a placeholder that refreshData replaces with the computed maximum.
        leftAxis.setAxisMaximum(200f);
        leftAxis.setAxisMinimum(0f);
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setDrawZeroLine(false);
        leftAxis.setDrawLimitLinesBehindData(true);

        // Only the left axis is used, because the single dataset depends on it.
        mChart.getAxisRight().setEnabled(false);

        mChart.getLegend().setForm(Legend.LegendForm.LINE);

        // The marker is created here, and refreshData later registers this view as its callback.
        markerView = new ReportMarkerView(getActivity());
        markerView.setChartView(mChart);
        mChart.setMarker(markerView);

    }

    /**
     * Always returns false, telling callers that this view cannot scroll vertically in either
     * direction.
     */
    @Override
    public boolean canScrollVertically(int direction) {
        return false;
    }

    @Override
    public void onCallBack(float x, String value) {
        // The tapped x value is truncated toward zero to get a date index.
        int position = (int)x;
        // The marker takes the date from dateListInfo at the plotted position and shows the
        // unscaled value of its first matching server entry, or 0 when none matches.
        if(reportRequestTimeList!=null && position < BaseReportActivity.dateListInfo.size()) {
            String time = BaseReportActivity.dateListInfo.get(position);
            int number = 0;
            for(ReportRequestTime model : reportRequestTimeList){
                if(time.equals(model.name)){
                    number = model.value;
                    break;
                }
            }
            markerView.getTvContent().setText("时间：" + time + "\n" + "人数：" + number);
        }

    }
}
