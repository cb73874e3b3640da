/*
 * Draws three daily count lines over the shared day list BaseReportActivity.dateListInfo, fed by
 * an EventBus event that carries ReportChatNumber records. onEvent stores the list and calls
 * refreshData. refreshData walks the day list, picks each day's record and builds three
 * index-aligned entry lists. It then creates three styled data sets, or replaces the values of the
 * existing three. A point's x value is its index in the day list, and onCallBack uses that index
 * to find the day again, so both methods rely on the list staying the same between refresh and
 * tap.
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
import com.talvelor.ai.entity.report.ReportChatNumber;
import com.talvelor.ai.report.BaseReportActivity;
import com.talvelor.ai.widget.ReportMarkerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatNumReportView extends BaseReportView implements ReportMarkerView.CallBack {

    private LineChart     mChart;
    private ReportMarkerView markerView;

    /**
     * Holds the last list received from the event; refreshData and onCallBack both read it.
     */
    private List<ReportChatNumber> reportChatNumberList;

    public static ChatNumReportView newInstance() {
        ChatNumReportView scoreStatView = new ChatNumReportView();
        Bundle args = new Bundle();
        scoreStatView.setArguments(args);
        return scoreStatView;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusNotify vo) {
        // Only this event type carries the daily count list; all others are ignored here.
        if (vo.type == 40030) {
            reportChatNumberList = (List<ReportChatNumber>) vo.obj;
            refreshData();
        }
    }

    private void refreshData() {
        // Clearing removes the data sets, so the next non-empty list rebuilds all three and
        // re-attaches the marker callback.
        if (reportChatNumberList == null || reportChatNumberList.size() == 0) {
            mChart.clear();
            return;
        }

        // The formatter from the base view and the axis minimum of 0 are applied again on every
        // refresh, not only at setup.
        mChart.getXAxis().setValueFormatter(getAxisValueFormatter());
        mChart.getXAxis().setAxisMinimum(0.0f);
        ArrayList<Entry> values1 = new ArrayList<>(); // 请求
        ArrayList<Entry> values2 = new ArrayList<>(); // 接通
        ArrayList<Entry> values3 = new ArrayList<>(); // 响应
        int max = 0;
        // There is one point per entry in the shared day list, so a day with no record still plots
        // as 0 on all three lines.
        for (int i = 0; i < BaseReportActivity.dateListInfo.size(); i++) {
            String day = BaseReportActivity.dateListInfo.get(i);
            int request = 0, undistributed = 0,distributed = 0;
            // The first record whose day string equals the list entry is used; any later record
            // for the same day is ignored.
            for (int j = 0; j < reportChatNumberList.size(); j++) {
                if (day.equals(reportChatNumberList.get(j).day)) {
                    request = reportChatNumberList.get(j).requestCount;
                    undistributed = reportChatNumberList.get(j).realResponseCount;
                    distributed = reportChatNumberList.get(j).responseCount;
                    break;
                }
            }

            // max tracks the largest of all three counts across all days, so a single axis top
            // fits every line.
            if (request > max) {
                max = request;
            }
            if (undistributed > max) {
                max = undistributed;
            }
            if (distributed > max) {
                max = distributed;
            }

            // The three lists stay index-aligned: position i in each one is the same day.
            values1.add(new Entry(i, request)); // add one entry per day
            values2.add(new Entry(i, distributed)); // add one entry per day
            values3.add(new Entry(i, undistributed)); // add one entry per day
        }

        // The top is the largest count plus 10, e.g. a max of 42 gives 52; all-zero data falls
        // back to 30.
        float top = 30.0f;
        if (max != 0) {
            top = max + 10.0f;
        }

        YAxis yAxis = mChart.getAxisLeft();
        yAxis.setAxisMaximum(top);

        // The update branch expects data sets at indices 0, 1 and 2, in the same order the
        // creation branch adds them.
        if (mChart.getData() != null && mChart.getData().getDataSetCount() > 0) {
            ((LineDataSet) mChart.getData().getDataSetByIndex(0)).setValues(values1);
            ((LineDataSet) mChart.getData().getDataSetByIndex(1)).setValues(values2);
            ((LineDataSet) mChart.getData().getDataSetByIndex(2)).setValues(values3);
            mChart.getData().notifyDataChanged();
            mChart.notifyDataSetChanged();
        } else {
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            // The third argument is a colour resource id, resolved to a colour inside
            // makeLineDataSet.
            LineDataSet set1 = makeLineDataSet(values1, "请求",R.color.ticket_quality_sla_1);
            LineDataSet set2 = makeLineDataSet(values2, "接通",R.color.closed);
            LineDataSet set3 = makeLineDataSet(values3, "响应",R.color.suspended);
            dataSets.add(set1); // add the data sets
            dataSets.add(set2); // add the data sets
            dataSets.add(set3); // add the data sets

            // create a data object with the data sets
            LineData data = new LineData(dataSets);
            mChart.setData(data);

            markerView.setCallBack(this);
        }
        // refresh
        mChart.invalidate();
        mChart.fitScreen();
    }

    /**
     * Applies the style shared by all three lines: the same resolved colour for the line and its
     * point circles, a thin line, small circles, and no value text over the points.
     */
    private LineDataSet makeLineDataSet(ArrayList<Entry> values, String name,int color) {
        // create a dataset and give it a type
        LineDataSet set = new LineDataSet(values, name);
        set.setLineWidth(1f);
        set.setCircleRadius(1.5f);
        set.setColor(EweiDeskInfo.getResources().getColor(color));
        set.setCircleColor(EweiDeskInfo.getResources().getColor(color));

        set.setDrawValues(false);
        return set;
    }

    // 只显示图表
    @Override
    public boolean canScrollVertically(int direction) {
        return false;
    }
    @Override
    protected int getLayout() {
        return R.layout.report_line_chart_view;
    }


    @Override
    protected void getData() {
    }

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
        xAxis.setAxisMinimum(0.0f);
        xAxis.setGranularity(1.0f);//设置坐标轴间隔
        xAxis.setLabelCount(7);

        YAxis yAxis = mChart.getAxisLeft();
        yAxis.removeAllLimitLines(); // reset all limit lines to avoid overlapping lines
        // Placeholder top that refreshData replaces with one fitted to the data.
        yAxis.setAxisMaximum(200f);
        yAxis.setAxisMinimum(0f);
        yAxis.enableGridDashedLine(10f, 10f, 0f);
        yAxis.setDrawZeroLine(false);
        // limit lines are drawn behind data (and not on top)
        yAxis.setDrawLimitLinesBehindData(true);

        mChart.getAxisRight().setEnabled(false);

        mChart.getLegend().setForm(Legend.LegendForm.LINE);

        // The marker is bound to this chart here, but it gets its callback only when refreshData
        // first creates the data.
        markerView = new ReportMarkerView((getActivity()));
        markerView.setChartView(mChart);
        mChart.setMarker(markerView);
    }

    @Override
    public void onCallBack(float x, String y) {

        int px = (int) x;
        // Ignores taps whose index falls past the shared day list, so the get call below stays in
        // range.
        if (px >= BaseReportActivity.dateListInfo.size()) {
            return;
        }
        String dateStr = BaseReportActivity.dateListInfo.get(px);
        int request = 0, undistributed = 0,distributed = 0;
        // Uses the same first-match lookup as refreshData, so the marker shows the counts that
        // were plotted for that day; with no stored list, every count shows 0.
        if (reportChatNumberList != null && reportChatNumberList.size() > 0) {
            for (int j = 0; j < reportChatNumberList.size(); j++) {
                if (dateStr.equals(reportChatNumberList.get(j).day)) {
                    request = reportChatNumberList.get(j).requestCount;
                    undistributed = reportChatNumberList.get(j).realResponseCount;
                    distributed = reportChatNumberList.get(j).responseCount;
                    break;
                }
            }
        }
        //这里表示点击节点后显示的数据数据值
        String ss = "会话时间："+ dateStr
                +"\n会话请求："+ request
                +"\n接通数量："+ distributed
                +"\n响应数量："+ undistributed
                ;
        markerView.getTvContent().setText(ss);
    }


}
