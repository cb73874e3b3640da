/*
 * Shows a combined chart for each date in BaseReportActivity.dateListInfo. Bars for grabCount use
 * the left axis, and a line for scaled averageResponseMinutes uses the right axis. Each type 4001
 * notification replaces reportResponses and triggers refreshData, which builds both entry lists in
 * step, creates or refills the two data sets, and sets each axis ceiling from its own data set.
 * Tapping a point calls back into onCallBack, which looks up the raw values for that date.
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

public class ServiceDeskSpeedReportView extends BaseReportView implements ReportMarkerView.CallBack{

    private ReportMarkerView markerView;
    private List<ReportResponse> reportResponses;

    /**
     * Both lists are cleared and refilled together on each refresh, so they always hold one entry
     * per date at the same x index.
     */
    private ArrayList<Entry> entryResponse = new ArrayList<>();
    private ArrayList<BarEntry> entrieGrab = new ArrayList<>();

    /**
     * Kept as fields because the axis ceilings and the new CombinedData below read them after
     * either branch has run.
     */
    private LineDataSet mLdsResponse;
    private BarDataSet mDbsGrab;

    private CombinedChart mChart;

    public static ServiceDeskSpeedReportView newInstance() {
        ServiceDeskSpeedReportView fragment = new ServiceDeskSpeedReportView();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.report_combined_chart_view;
    }

    @Override
    protected void initView(View view) {
        mChart = (CombinedChart) view.findViewById(R.id.report_combined_chart);

        mChart.getDescription().setEnabled(false);
        mChart.setBackgroundColor(Color.WHITE);
        mChart.setDrawGridBackground(false);
        mChart.setDrawBarShadow(false);
        mChart.setHighlightFullBarEnabled(false);
        mChart.setScaleEnabled(false);
        mChart.setTouchEnabled(true);
        mChart.setNoDataText("无数据");

        // draw bars behind lines
        mChart.setDrawOrder(new CombinedChart.DrawOrder[]{
                CombinedChart.DrawOrder.BAR, CombinedChart.DrawOrder.LINE
        });

        Legend l = mChart.getLegend();
        l.setWordWrapEnabled(true);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);

        // The right axis carries the response-time line and the left axis carries the grab-count
        // bars, each with its own maximum.
        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setDrawGridLines(false);
        rightAxis.setAxisMinimum(0f);
        rightAxis.setLabelCount(7);

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setDrawGridLines(false);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setLabelCount(7);

        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisMinimum(0f);

        xAxis.setGranularity(1f);
        xAxis.setLabelCount(7);

        markerView = new ReportMarkerView(getActivity());
        markerView.setChartView(mChart);
        mChart.setMarker(markerView);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusNotify notify) {
        if (notify.type == 4001) {
            reportResponses = (List<ReportResponse>) notify.obj;
            refreshData();
        }
    }

    private void refreshData() {
        if (reportResponses == null || reportResponses.size() == 0) {
            mChart.clear();
            return;
        }
        entryResponse.clear();
        entrieGrab.clear();

        // 获取最大时间
        int minTime = -1;
        for (ReportResponse d : reportResponses) {
            if (d.averageResponseMinutes > minTime) {
                minTime = d.averageResponseMinutes;
            }
        }
        int ratioInt = doAnalysisTimeData(minTime);
        // A date with no matching response gets 0 for both series; only the response time is
        // divided by ratioInt, and grabCount is plotted as is.
        for (int i = 0; i < BaseReportActivity.dateListInfo.size(); i++) {
            String date = BaseReportActivity.dateListInfo.get(i);
            int y = 0;
            int g = 0;
            for (int j = 0; j < reportResponses.size(); j++) {
                if (date.equals(reportResponses.get(j).days)) {
                    // Integer division truncates, so a 59-minute average with a divisor of 60
                    // plots as 0.
                    y = reportResponses.get(j).averageResponseMinutes / ratioInt;
                    g = reportResponses.get(j).grabCount;
                    break;
                }
            }
            entryResponse.add(new Entry(i, y));
            entrieGrab.add(new BarEntry(i, g));
        }

        // Reusing the existing sets keeps their styling; only the entry values are replaced.
        if(mChart.getData() != null && mChart.getData().getDataSetCount() > 0){
            mLdsResponse = (LineDataSet) mChart.getCombinedData().getLineData().getDataSetByIndex(0);
            mDbsGrab = (BarDataSet) mChart.getCombinedData().getBarData().getDataSetByIndex(0);
            mLdsResponse.setValues(entryResponse);
            mDbsGrab.setValues(entrieGrab);
            mChart.getData().notifyDataChanged();
            mChart.notifyDataSetChanged();
        }else {
            mLdsResponse = new LineDataSet(entryResponse, "速度");
            mLdsResponse.setColor(EweiDeskInfo.getResources().getColor(R.color.sla_yellow));
            mLdsResponse.setLineWidth(1f);
            mLdsResponse.setCircleColor(EweiDeskInfo.getResources().getColor(R.color.sla_yellow));
            mLdsResponse.setCircleRadius(1.5f);
            mLdsResponse.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            mLdsResponse.setDrawValues(false);
            mLdsResponse.setAxisDependency(YAxis.AxisDependency.RIGHT);

            mDbsGrab = new BarDataSet(entrieGrab, "次数");
            mDbsGrab.setColor(EweiDeskInfo.getResources().getColor(R.color.client_view));
            mDbsGrab.setDrawValues(false);
            mDbsGrab.setAxisDependency(YAxis.AxisDependency.LEFT);

            // Registered only when the data sets are first created, so the marker's text is filled
            // by onCallBack from then on.
            markerView.setCallBack(this);
        }

        mChart.getXAxis().setValueFormatter(getAxisValueFormatter());
        mChart.getXAxis().setAxisMinimum(0f);
        // Default ceiling of 30, used when every response value is 0; otherwise one eighth of
        // headroom is added, e.g. a line maximum of 40 gives 45.
        float maxR = 30f;

        if(mLdsResponse.getYMax() != 0){
            maxR = mLdsResponse.getYMax() + mLdsResponse.getYMax() / 8;
        }
        mChart.getAxisRight().setAxisMaximum(maxR);
        // Starts from the right-axis ceiling, so when every grab count is 0 both axes share the
        // same scale; otherwise bars get their own headroom, e.g. 16 becomes 18.
        float maxL = maxR;
        if(mDbsGrab.getYMax() != 0){
            maxL = mDbsGrab.getYMax() + mDbsGrab.getYMax() / 8;
        }
        mChart.getAxisLeft().setAxisMaximum(maxL);
        // Only the right axis is given the time formatter with the same ratioInt used to scale the
        // line; the left axis shows plain counts.
        mChart.getAxisRight().setValueFormatter(getAxisYTimeValueFormatter(ratioInt));
        // A fresh CombinedData wraps the same data-set objects on every refresh, including the
        // reuse branch, so the chart always holds exactly one line set and one bar set.
        CombinedData data = new CombinedData();
        data.setData(new LineData(mLdsResponse));
        data.setData(new BarData(mDbsGrab));
        mChart.setData(data);
        // Pads a quarter step past the highest x in either series so the last bar and point are
        // not clipped.
        mChart.getXAxis().setAxisMaximum(data.getXMax() + 0.25f);
        mChart.getData().notifyDataChanged();

        // let the chart know it's data changed
        mChart.notifyDataSetChanged();

        mChart.invalidate();
    }

    @Override
    protected void getData() {

    }

    @Override
    public void onCallBack(float x, String entry) {
        // The x value is truncated to an index into dateListInfo and checked against its size
        // before lookup.
        int i = (int) x;

        if(i >= BaseReportActivity.dateListInfo.size()) {
            return;
        }
        String date = BaseReportActivity.dateListInfo.get(i);

        int pricess = 0;
        int grabb = 0;
        if(reportResponses != null && reportResponses.size() != 0){
            for (int j = 0; j < reportResponses.size(); j++) {
                if(date.equals(reportResponses.get(j).days)){

                    pricess = reportResponses.get(j).averageResponseMinutes;
                    grabb = reportResponses.get(j).grabCount;
                    break;
                }
            }
        }

        // Shows the raw grab count and unscaled average minutes, or 0 for both when no response
        // matches the date.
        markerView.getTvContent().setText("日期时间：" + date + "\n" + "抢单数量：" + grabb + "\n" + "平均时间：" + pricess + "分");
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return false;
    }
}
