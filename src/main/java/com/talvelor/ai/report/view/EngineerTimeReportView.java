/*
 * Draws a line chart of total working minutes per day. Each notification of type 4003 replaces
 * reportResponses and calls refreshData. refreshData lines the responses up with the shared date
 * list in BaseReportActivity.dateListInfo, scales the minutes by a divisor from
 * doAnalysisTimeData, and creates the single data set or refills the existing one. When a point is
 * tapped, the marker calls onCallBack, which looks the date up again and shows the unscaled
 * minutes.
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
import com.talvelor.ai.entity.report.ReportProcess;
import com.talvelor.ai.report.BaseReportActivity;
import com.talvelor.ai.widget.ReportMarkerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EngineerTimeReportView extends BaseReportView implements ReportMarkerView.CallBack {
    private LineChart mChart;
    private ReportMarkerView markerView;

    private List<ReportProcess> reportResponses;
    /**
     * Reused list, cleared at the start of every refresh and refilled with exactly one entry per
     * date in dateListInfo.
     */
    private ArrayList<Entry> entryData = new ArrayList<>();

    /**
     * The arguments bundle stays empty; all chart data arrives later through onEvent.
     */
    public static EngineerTimeReportView newInstance() {
        EngineerTimeReportView fragment = new EngineerTimeReportView();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.report_line_chart_view;
    }

    @Override
    protected void initView(View rootView) {
        mChart = rootView.findViewById(R.id.report_line_chart);
        // no description
        mChart.getDescription().setEnabled(false);
        // background
        mChart.setBackgroundColor(Color.WHITE);
        mChart.setDrawGridBackground(false);
        // zoom
        mChart.setScaleEnabled(false);
        mChart.setTouchEnabled(true);

        mChart.setNoDataText("无数据");

        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisMinimum(0f);
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(7);

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.removeAllLimitLines(); // reset all limit lines to avoid overlapping lines
        // Placeholder ceiling only; refreshData replaces it with a value derived from the data on
        // every refresh.
        leftAxis.setAxisMaximum(200f);
        leftAxis.setAxisMinimum(0f);
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setDrawZeroLine(false);
        // limit lines are drawn behind data (and not on top)
        leftAxis.setDrawLimitLinesBehindData(true);
        mChart.getAxisRight().setEnabled(false);

        mChart.getLegend().setForm(Legend.LegendForm.LINE);

        // The marker's callback is not set here; refreshData registers this view only when it
        // first creates the data set.
        markerView = new ReportMarkerView(getActivity());
        markerView.setChartView(mChart);
        mChart.setMarker(markerView);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusNotify notify) {
        // Notifications of any other type are ignored; obj is cast unchecked to a list of
        // ReportProcess.
        if (notify.type == 4003) {
            reportResponses = (List<ReportProcess>) notify.obj;
            refreshData();
        }
    }

    private void refreshData() {
        // A null or empty list clears the chart so it falls back to its no-data text instead of
        // keeping stale points.
        if (reportResponses == null || reportResponses.size() == 0) {
            mChart.clear();
            return;
        }

        mChart.getXAxis().setValueFormatter(getAxisValueFormatter());
        mChart.getXAxis().setAxisMinimum(0f);

        entryData.clear();

        // 获取最大时间
        int minTime = -1;
        for (ReportProcess d : reportResponses) {
            if (d.totalWorkingMinutes > minTime) {
                minTime = d.totalWorkingMinutes;
            }
        }

        // The largest value picks the divisor, and the same divisor is later passed to the y-axis
        // formatter so labels stay consistent with the scaled entries.
        int ratioInt = doAnalysisTimeData(minTime);

        // X positions follow the order of dateListInfo, not the order of the responses, and a date
        // with no matching response plots 0. For example, dates [d0, d1, d2] with only d1 at 90
        // minutes and a divisor of 1 give (0,0), (1,90), (2,0).
        for (int i = 0; i < BaseReportActivity.dateListInfo.size(); i++) {
            String date = BaseReportActivity.dateListInfo.get(i);
            int y = 0;
            for (int j = 0; j < reportResponses.size(); j++) {
                if (date.equals(reportResponses.get(j).days)) {
                    // Integer division drops the remainder, e.g. 90 minutes with a divisor of 60
                    // plots as 1.
                    y = reportResponses.get(j).totalWorkingMinutes / ratioInt;
                    break;
                }
            }

            entryData.add(new Entry(i, y));
        }

        LineDataSet dataSet;
        // On later refreshes only the values are swapped, so colours and mode set below are kept;
        // both the data and the chart are notified so bounds are recomputed.
        if (mChart.getData() != null && mChart.getData().getDataSetCount() > 0) {
            dataSet = (LineDataSet) mChart.getData().getDataSetByIndex(0);
            dataSet.setValues(entryData);
            mChart.getData().notifyDataChanged();
            mChart.notifyDataSetChanged();
        } else {
            // create a dataset
            dataSet = new LineDataSet(entryData, "耗时");
            dataSet.setColor(EweiDeskInfo.getResources().getColor(R.color.client_view));
            dataSet.setLineWidth(1f);
            dataSet.setCircleColor(EweiDeskInfo.getResources().getColor(R.color.client_view));
            dataSet.setCircleRadius(1.5f);
            dataSet.setFillColor(Color.rgb(240, 238, 70));
            dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            dataSet.setDrawValues(true);
            dataSet.setDrawValues(false);

            dataSet.setDrawFilled(true);
            dataSet.setFillColor(EweiDeskInfo.getResources().getColor(R.color.chat_info_title));

            dataSet.setAxisDependency(YAxis.AxisDependency.LEFT);

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(dataSet); // add the datasets

            // create a data object with the datasets
            LineData data = new LineData(dataSets);

            // set data
            mChart.setData(data);

            // Registered once, together with the first data set, so taps only reach onCallBack
            // after data has been shown.
            markerView.setCallBack(this);
        }

        // Adds one eighth of headroom above the highest point, e.g. 80 becomes 90; if every point
        // is 0, a fixed ceiling of 30 is used instead.
        float maxY = dataSet.getYMax() != 0 ? dataSet.getYMax() + dataSet.getYMax() / 8 : 30f;
        mChart.getAxisLeft().setAxisMaximum(maxY);
        // Pads a quarter step past the last index so the last point is not drawn on the edge, e.g.
        // 7 dates give a maximum of 6.25.
        mChart.getXAxis().setAxisMaximum(dataSet.getXMax() + 0.25f);
        mChart.getAxisLeft().setValueFormatter(getAxisYTimeValueFormatter(ratioInt));

        mChart.invalidate();
        // Resets any viewport change so the full date range is visible after each refresh.
        mChart.fitScreen();
    }

    @Override
    protected void getData() {

    }

    @Override
    public void onCallBack(float x, String entry) {
        // The highlighted x is truncated to a date index and checked against dateListInfo, which
        // the points were built from.
        int i = (int) x;

        if(i >= BaseReportActivity.dateListInfo.size()) {
            return;
        }
        String date = BaseReportActivity.dateListInfo.get(i);

        int pricess = 0;
        if (reportResponses != null && reportResponses.size() != 0) {
            for (int j = 0; j < reportResponses.size(); j++) {
                if (date.equals(reportResponses.get(j).days)) {
                    pricess = reportResponses.get(j).totalWorkingMinutes;
                    break;
                }
            }
        }

        // Shows the raw totalWorkingMinutes, not the scaled y value, and shows 0 when no response
        // matches the date.
        markerView.getTvContent().setText("日期时间：" + date + "\n" + "累计时间：" + pricess + "分");
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return false;
    }
}
