/*
 * Plots daily chat-group counts as a filled line chart over the date range kept in
 * BaseReportActivity.dateListInfo. An EventBus event of type 40041 delivers the server's per-day
 * list, which is stored and then aligned to that shared date list: one point per date, with x as
 * the date's index and y as the matching day's value, or 0 if the day is missing. When the largest
 * count is over 10,000, values are plotted in thousands and the left-axis formatter is told so.
 * The marker callback looks up counts in the same stored list and date list, so both must stay in
 * step with what was plotted.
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
 * Description:聊天记录 --> 对话组数趋势分析
 */
public class ClientGroupNumReportView extends BaseReportView implements ReportMarkerView.CallBack {

    private LineChart mChart;
    private ReportMarkerView markerView;
    /**
     * Reused across refreshes and cleared at the start of each one.
     */
    private ArrayList<Entry> entryData = new ArrayList<>();
    /**
     * The last list received, kept so the marker can look up raw counts after plotting.
     */
    private List<ReportRequestTime> reportRequestTimeList;

    public static ClientGroupNumReportView newInstance() {
        ClientGroupNumReportView fragment = new ClientGroupNumReportView();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusNotify eventBusNotify) {
        if (eventBusNotify.type == 40041) {
            // Unchecked cast: type 40041 must always carry a List of ReportRequestTime.
            reportRequestTimeList = (List<ReportRequestTime>) eventBusNotify.obj;
            refreshData();
        }
    }

    private void refreshData() {
        // An empty or null list clears the chart, which then shows its no-data text; with the data
        // gone, the next refresh rebuilds the dataset and registers the marker callback again.
        if (reportRequestTimeList == null || reportRequestTimeList.size() == 0) {
            mChart.clear();
            return;
        }
        // The x formatter and minimum are set again on every refresh, not only in initView.
        mChart.getXAxis().setValueFormatter(getAxisValueFormatter());
        mChart.getXAxis().setAxisMinimum(0f);
        entryData.clear();
        //拿出最大值
        int maxValue = -1;
        for (ReportRequestTime info : reportRequestTimeList) {
            if (info.value > maxValue) {
                maxValue = info.value;
            }
        }
        boolean isK = false;
        int unit = 1;
        // Above 10,000 values switch to thousands, e.g. a maximum of 25,000 plots 25; integer
        // division drops the remainder, so 1,999 plots as 1.
        if (maxValue > 10 * 1000) {
            isK = true;
            unit = 1000;
        }
        // Only dates in the shared list get a point; list items whose name matches no date are
        // never plotted.
        for (int i = 0; i < BaseReportActivity.dateListInfo.size(); i++) {
            String dayTime = BaseReportActivity.dateListInfo.get(i);
            int dayTimeVaule = 0;
            // A linear search for each date, taking the first item whose name equals it.
            for (int j = 0; j < reportRequestTimeList.size(); j++) {
                if (dayTime.equals(reportRequestTimeList.get(j).name)) {
                    dayTimeVaule = reportRequestTimeList.get(j).value / unit;
                    break;
                }
            }
            entryData.add(new Entry(i, dayTimeVaule));
        }

        LineDataSet set;
        // Reuses the existing dataset so its styling is kept, then makes the data and chart
        // recompute their bounds.
        if (mChart.getData() != null &&
                mChart.getData().getDataSetCount() > 0) {
            set = (LineDataSet) mChart.getData().getDataSetByIndex(0);
            set.setValues(entryData);
            mChart.getData().notifyDataChanged();
            mChart.notifyDataSetChanged();
        } else {
            set = new LineDataSet(entryData, "数量");
            set.setColor(EweiDeskInfo.getResources().getColor(R.color.ticket_quality_sla_1));
            set.setLineWidth(1f);
        
            set.setCircleColor(EweiDeskInfo.getResources().getColor(R.color.ticket_quality_sla_1));

            set.setCircleRadius(1.5f);

            set.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            set.setDrawValues(false);
            set.setDrawFilled(true);
            set.setFillColor(EweiDeskInfo.getResources().getColor(R.color.ticket_quality_sla_2));
            set.setAxisDependency(YAxis.AxisDependency.LEFT);
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set);

            // create a data object with the datasets
            LineData data = new LineData(dataSets);
            mChart.setData(data);
            // Registered only when the dataset is first built.
            markerView.setCallBack(this);
        }
        float max = 0;

        // Adds one eighth of headroom, e.g. a peak of 40 gives an axis maximum of 45; all-zero
        // data falls back to 30.
        if (set.getYMax() != 0) {
            max = set.getYMax() + set.getYMax() / 8;
        } else {
            max = 30;
        }
        mChart.getAxisLeft().setAxisMaximum(max);
        // Labels are told whether the plotted values are in thousands.
        mChart.getAxisLeft().setValueFormatter(getAxisYNumberValueFormatter(isK));
        mChart.invalidate();
        mChart.fitScreen();
    }

    @Override
    protected void initView(View rootView) {
        mChart = rootView.findViewById(R.id.report_line_chart);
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
        xAxis.setLabelCount(7);

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.removeAllLimitLines(); // reset all limit lines to avoid overlapping lines
        // A placeholder maximum until the first refresh sets one from the data.
        leftAxis.setAxisMaximum(200f);
        leftAxis.setAxisMinimum(0f);
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setDrawZeroLine(false);

        // limit lines are drawn behind data (and not on top)
        leftAxis.setDrawLimitLinesBehindData(true);

        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setEnabled(false);

        mChart.getLegend().setForm(Legend.LegendForm.LINE);

       // Uses the host activity as context, so the fragment must be attached.
       markerView = new ReportMarkerView(getActivity());
        // set the markerview
        markerView.setChartView(mChart);
        mChart.setMarker(markerView);
    }

    @Override
    protected int getLayout() {
        return R.layout.report_line_chart_view;
    }

    @Override
    protected void getData() {
    }

    @Override
    public void onCallBack(float xValue, String dataText) {
        // The marker takes the date at x from dateListInfo, as the points are placed, and shows
        // that day's count from the server list (0 when missing); the shown count is the raw
        // value, not divided by unit.
        int position = (int) xValue;
        // The check skips a tap that comes before any list arrives or at an x beyond the date
        // list; the old marker text then stays.
        if (reportRequestTimeList != null && position < BaseReportActivity.dateListInfo.size()) {
            String dayTime = BaseReportActivity.dateListInfo.get(position);
            int count = 0;
            for (ReportRequestTime info : reportRequestTimeList) {
                if (dayTime.equals(info.name)) {
                    count = info.value;
                    break;
                }
            }
            markerView.getTvContent().setText("时间：" + dayTime + "\n组数：" + count);
        }

    }

    /**
     * 子view是否可以竖直滚动
     */
    @Override
    public boolean canScrollVertically(int direction) {
        return false;
    }


}
