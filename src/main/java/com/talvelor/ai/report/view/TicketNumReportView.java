/*
 * Draws three lines of new, solved and deleted ticket counts over the dates in
 * BaseReportActivity.dateListInfo, refreshed by EventBus notifications of type 40011. The received
 * records are kept in result, and both refreshData and the marker callback onCallBack match dates
 * to records by the name field. The x position of each point is its date's index in dateListInfo.
 * The data sets live at fixed indices 0, 1 and 2 in the order new, solved, deleted, and the reuse
 * path depends on that order. initView must run before any event because refreshData uses mChart
 * and markerView.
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
import com.talvelor.ai.entity.report.ReportTicketNumber;
import com.talvelor.ai.report.BaseReportActivity;
import com.talvelor.ai.widget.ReportMarkerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 工单分布
 */

public class TicketNumReportView extends BaseReportView implements ReportMarkerView.CallBack {

    private LineChart mChart;//数据折线图

    /**
     * The three entry lists are reused across refreshes: they are cleared and refilled in place,
     * and the first build hands these same list objects to the data sets.
     */
    private ArrayList<Entry> entryNew = new ArrayList<Entry>();

    private ArrayList<Entry> entrySolved = new ArrayList<Entry>();

    private ArrayList<Entry> entryDelete = new ArrayList<Entry>();

    /**
     * Handles for the data sets at chart indices 0 (new), 1 (solved) and 2 (deleted).
     */
    private LineDataSet mLdsNew, mLdsSolved, mLdsDelete;

    private ReportMarkerView markerView;

    /**
     * Last received records with raw counts; the marker text reads from here so it shows unscaled
     * numbers.
     */
    private List<ReportTicketNumber> result;

    public static TicketNumReportView newInstance() {
        TicketNumReportView instance = new TicketNumReportView();
        Bundle bundle = new Bundle();
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    protected int getLayout() {
        return R.layout.report_line_chart_view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusNotify notify) {
        // Only type 40011 is handled; obj is cast unchecked to a list of ReportTicketNumber and
        // stored before the refresh.
        if(notify.type == 40011){
            result = (List<ReportTicketNumber>) notify.obj;
            refreshData();
        }
    }
    @Override
    protected void initView(View view) {
        mChart = view.findViewById(R.id.report_line_chart);
        mChart.setLogEnabled(true);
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
        // Asks for about seven x labels regardless of how many dates are plotted.
        xAxis.setLabelCount(7);

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.removeAllLimitLines(); // reset all limit lines to avoid overlapping lines
        // Temporary maximum; refreshData replaces it based on the data.
        leftAxis.setAxisMaximum(200f);
        leftAxis.setAxisMinimum(0f);
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setDrawZeroLine(false);

        // limit lines are drawn behind data (and not on top)
        leftAxis.setDrawLimitLinesBehindData(true);

        mChart.getAxisRight().setEnabled(false);

        mChart.animateX(2500);
        mChart.getLegend().setForm(Legend.LegendForm.LINE);

        markerView = new ReportMarkerView(getActivity());
        markerView.setChartView(mChart);
        mChart.setMarker(markerView);

    }

    public void refreshData() {
        // A null or empty list clears the chart so its no-data text shows.
        if(result == null || result.size() == 0){
            mChart.clear();
            return;
        }
        // The base class's x formatter is installed on every non-empty refresh rather than once in
        // initView.
        mChart.getXAxis().setValueFormatter(getAxisValueFormatter());
        mChart.getXAxis().setAxisMinimum(0f);
        entryNew.clear();
        entrySolved.clear();
        entryDelete.clear();
        // Largest of the three counts across all records, including records whose name is not in
        // the date list; above 10000 every value is plotted in thousands.
        int max = -1;
        for(ReportTicketNumber number:result){
            if (number.deletedTicketCount > max) {
                max =number.deletedTicketCount;
            }
            if (number.newTicketCount  > max) {
                max = number.newTicketCount ;
            }
            if (number.solvedTicketCount > max) {
                max =number.solvedTicketCount;
            }
        }
        boolean showK = false;
        if(max>10000){
            showK = true;
        }
        int unit = showK?1000:1;
        // Tracks the largest scaled value among the plotted dates only, which sets the y axis top.
        int axisMaxValue = 0;
        // One point per date in dateListInfo, in list order. A date with no matching record plots
        // 0 on all three lines, and a record for a date outside the list is not plotted.
        for(int i=0;i< BaseReportActivity.dateListInfo.size();i++){
            String date = BaseReportActivity.dateListInfo.get(i);
            int deleteNum = 0,addNum = 0,solveNum = 0;
            for(int j=0;j<result.size();j++){
                if(date.equals(result.get(j).name)){
                    // Integer division by unit truncates, so with the thousands unit a count of
                    // 1999 plots as 1.
                    deleteNum = result.get(j).deletedTicketCount/unit;
                    addNum = result.get(j).newTicketCount/unit;
                    solveNum = result.get(j).solvedTicketCount/unit;
                    break;
                }
            }

            if (deleteNum > axisMaxValue) {
                axisMaxValue = deleteNum;
            }
            if (addNum > axisMaxValue) {
                axisMaxValue = addNum;
            }
            if (solveNum > axisMaxValue) {
                axisMaxValue = solveNum;
            }

            entryNew.add(new Entry(i, addNum));
            entrySolved.add(new Entry(i, solveNum));
            entryDelete.add(new Entry(i, deleteNum));
        }
        // Y axis top: 30 when every plotted value is zero, otherwise the scaled maximum plus 10.
        // For example, a peak of 42 gives 52, and in thousands a peak of 15 gives 25.
        float maxValue = 30f;
        if(axisMaxValue!=0){
            maxValue = axisMaxValue + 10;
        }
        mChart.getAxisLeft().setAxisMaximum(maxValue);
        mChart.getAxisLeft().setValueFormatter(getAxisYNumberValueFormatter(showK));
        // create a dataset and give it a type
        if (mChart.getData() != null && ((LineData) mChart.getData()).getDataSetCount() > 0) {
            mLdsNew = (LineDataSet) ((LineData) mChart.getData()).getDataSetByIndex(0);
            mLdsNew.setValues(entryNew);
            mLdsSolved = (LineDataSet) ((LineData) mChart.getData()).getDataSetByIndex(1);
            mLdsSolved.setValues(entrySolved);
            mLdsDelete = (LineDataSet) ((LineData) mChart.getData()).getDataSetByIndex(2);
            mLdsDelete.setValues(entryDelete);
            ((LineData) mChart.getData()).notifyDataChanged();
            mChart.notifyDataSetChanged();
        } else {
            // First build: creates the three styled sets with value text off, then registers this
            // view as the marker callback.
            mLdsNew = new LineDataSet(entryNew, "新建");
            mLdsNew.setLineWidth(1f);
            mLdsNew.setCircleRadius(1.5f);
            mLdsNew.setColor(EweiDeskInfo.getResources().getColor(R.color.chat_view));
            mLdsNew.setCircleColor(EweiDeskInfo.getResources().getColor(R.color.chat_view));
            mLdsNew.setDrawValues(false);
            mLdsSolved = new LineDataSet(entrySolved, "完成");
            mLdsSolved.setLineWidth(1f);
            mLdsSolved.setCircleRadius(1.5f);
            mLdsSolved.setColor(EweiDeskInfo.getResources().getColor(R.color.client_view));
            mLdsSolved.setCircleColor(EweiDeskInfo.getResources().getColor(R.color.client_view));
            mLdsSolved.setDrawValues(false);

            mLdsDelete = new LineDataSet(entryDelete, "删除");
            mLdsDelete.setLineWidth(1f);
            mLdsDelete.setCircleRadius(1.5f);
            mLdsDelete.setColor(EweiDeskInfo.getResources().getColor(R.color.text_register));
            mLdsDelete.setCircleColor(EweiDeskInfo.getResources().getColor(R.color.text_register));
            mLdsDelete.setDrawValues(false);

            List<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
            dataSets.add(mLdsNew); // add the datasets
            dataSets.add(mLdsSolved); // add the datasets
            dataSets.add(mLdsDelete); // add the datasets
            // create a data object with the datasets
            LineData data = new LineData(dataSets);
            // set data
            mChart.setData(data);
            markerView.setCallBack(this);
        }
        mChart.invalidate();
        // Resets any zoom or pan so every date is visible after new data arrives.
        mChart.fitScreen();
    }

    @Override
    protected void getData() {

    }

    @Override
    public boolean canScrollVertically(int direction) {
        return false;
    }

    /**
     * The x value is used as an index into dateListInfo, and the record is looked up in result
     * by date name. A date with no match in result shows zero for all three counts. The size
     * check only prevents an out-of-range index.
     */
    @Override
    public void onCallBack(float xValue, String yValue) {
        int index = (int) xValue;
        if (result != null&&index<BaseReportActivity.dateListInfo.size()) {
            String date = BaseReportActivity.dateListInfo.get(index);
            int deleteNum = 0,addNum = 0,solveNum = 0;
            for(int j=0;j<result.size();j++){
                if(date.equals(result.get(j).name)){
                    deleteNum = result.get(j).deletedTicketCount;
                    addNum = result.get(j).newTicketCount;
                    solveNum = result.get(j).solvedTicketCount;
                    break;
                }
            }
            // Unlike the plotted entries, these counts are not divided by the thousands unit, so
            // the marker shows exact figures even when the axis is scaled.
            markerView.getTvContent().setText("新建：" + addNum + "\n完成：" + solveNum + "\n删除：" + deleteNum);
        }
    }
}
