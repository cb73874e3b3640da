/*
 * Shows how many tickets fall into each of twelve time buckets as a bar chart. It is refreshed
 * when an EventBus notification of type 40013 delivers a ReportResponseDistribution on the main
 * thread. initView configures the axes and installs a ReportMarkerView, and refreshData needs both
 * mChart and markerView to be set first. Tapping a bar makes the marker call onCallBack, which
 * writes the bucket label from ReportValue.TIME_DISTRIBUTION and the ticket count into the marker.
 * getData is empty because data arrives only through events.
 */
package com.talvelor.ai.report.view;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.talvelor.ai.R;
import com.talvelor.ai.application.EweiDeskInfo;
import com.talvelor.ai.constants.ReportValue;
import com.talvelor.ai.entity.EventBusNotify;
import com.talvelor.ai.entity.report.ReportResponseDistribution;
import com.talvelor.ai.widget.ReportMarkerView;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 工单响应时间分布
 */
public class TicketQualityResponseView extends BaseReportView implements ReportMarkerView.CallBack {
    private BarChart mChart;
    /**
     * Marker shown over a tapped bar. Its text is filled in by onCallBack.
     */
    private ReportMarkerView markerView;
    private ArrayList<BarEntry> listEntrys;


    public TicketQualityResponseView() {

    }

    public static TicketQualityResponseView newInstance() {
        TicketQualityResponseView fragment = new TicketQualityResponseView();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusNotify data) {
        switch (data.type) {
            case 40013:
                // Any other notification type is ignored. The cast assumes obj is a
                // ReportResponseDistribution.
                refreshData((ReportResponseDistribution) data.obj);
                break;
        }
    }

    private void refreshData(ReportResponseDistribution distribution) {
        // A null payload clears the chart, leaving its no-data text instead of stale bars.
        if (distribution == null) {
            mChart.clear();
            return;
        }
        // The twelve bars take x 0 to 11 in this order. The same x is later used by onCallBack to
        // index ReportValue.TIME_DISTRIBUTION.
        listEntrys = new ArrayList<>();
        listEntrys.add(new BarEntry(0f, distribution._1M));
        listEntrys.add(new BarEntry(1f, distribution._3M));
        listEntrys.add(new BarEntry(2f, distribution._5M));
        listEntrys.add(new BarEntry(3f, distribution._10M));
        listEntrys.add(new BarEntry(4f, distribution._30M));
        listEntrys.add(new BarEntry(5f, distribution._1H));
        listEntrys.add(new BarEntry(6f, distribution._4H));
        listEntrys.add(new BarEntry(7f, distribution._8H));
        listEntrys.add(new BarEntry(8f, distribution._24H));
        listEntrys.add(new BarEntry(9f, distribution._48H));
        listEntrys.add(new BarEntry(10f, distribution._72H));
        listEntrys.add(new BarEntry(11f, distribution._72HMore));


        BarDataSet barDataSet;
        // On later refreshes the existing data set gets the new entries, and both data and chart
        // are notified to recompute. Styling and the marker callback are applied only on the first
        // build.
        if (mChart.getData() != null && mChart.getData().getDataSetCount() > 0) {
            barDataSet = (BarDataSet) mChart.getData().getDataSetByIndex(0);
            barDataSet.setValues(listEntrys);
            mChart.getData().notifyDataChanged();
            mChart.notifyDataSetChanged();
        } else {
            barDataSet = new BarDataSet(listEntrys, "数量");
            barDataSet.setDrawIcons(false);
            barDataSet.setDrawValues(false);
            barDataSet.setColors(new int[]{EweiDeskInfo.getResources().getColor(R.color.client_view)});
            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(barDataSet);
            BarData data = new BarData(dataSets);
            data.setValueTextSize(10f);
            data.setBarWidth(0.9f);
            mChart.setData(data);
            markerView.setCallBack(this);
        }
        // The axis top is 20% above the tallest bar, so a maximum of 25 gives 30. If the tallest
        // bar is zero, a fixed top of 30 keeps the axis from collapsing.
        float max = 30f;
        if (barDataSet.getYMax() != 0) {
            max = barDataSet.getYMax() + barDataSet.getYMax() / 5;
        }
        mChart.getAxisLeft().setAxisMaximum(max);
        mChart.invalidate();
        // Resets zoom and pan so all twelve bars are visible after new data.
        mChart.fitScreen();

    }

    @Override
    protected int getLayout() {
        return R.layout.report_bar_chart_view;
    }

    @Override
    protected void initView(View root) {
        mChart = root.findViewById(R.id.report_bar_chart);
        mChart.getDescription().setEnabled(false);
        mChart.setBackgroundColor(Color.WHITE);
        mChart.setDrawGridBackground(false);
        mChart.setDrawBarShadow(false);
        mChart.setHighlightFullBarEnabled(false);
        mChart.setScaleEnabled(false);
        mChart.setTouchEnabled(true);
        mChart.setNoDataText("无数据");

        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // One label per whole x position, lining up with the twelve entries from refreshData.
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(12);
        xAxis.setValueFormatter(getAxisTimeValueFormatter());

        YAxis axisLeft = mChart.getAxisLeft();
        axisLeft.setLabelCount(8, false);
        axisLeft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        axisLeft.setSpaceTop(15f);
        // Starting at zero keeps bar heights proportional to the counts.
        axisLeft.setAxisMinimum(0f);

        YAxis axisRight = mChart.getAxisRight();
        axisRight.setEnabled(false);
        markerView = new ReportMarkerView(getActivity());
        markerView.setChartView(mChart);
        mChart.setMarker(markerView);

    }

    @Override
    protected void getData() {

    }

    @Override
    public void onCallBack(float xValue, String value) {
        // x is cut to an integer bar index. An index beyond the label array leaves the marker text
        // as it was.
        int index = (int) xValue;
        if (index >= ReportValue.TIME_DISTRIBUTION.length) {
            return;
        }
        // Parsing as a float and taking intValue shows "12.0" as 12. A non-numeric string throws
        // NumberFormatException.
        Float fValue = Float.parseFloat(value);
        markerView.getTvContent().setText("分布时间：" + ReportValue.TIME_DISTRIBUTION[index] + "\n工单数量：" + fValue.intValue());
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return false;
    }
}
