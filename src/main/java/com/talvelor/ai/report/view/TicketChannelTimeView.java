/*
 * Plots ticket counts for each hour of the day as a single filled line over x positions 0 to 23,
 * refreshed by EventBus notifications of type 40019. The received list is kept in
 * reportRequestTimeList so that refreshData and the marker callback onCallBack can both look up an
 * hour's value by matching its name. Hour names are written as "0" for midnight, "01" to "09"
 * zero-padded, and "10" to "23" plain. initView must run first because refreshData uses mChart and
 * markerView, and the marker callback is attached only when the data set is first built.
 */
package com.talvelor.ai.report.view;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.talvelor.ai.R;
import com.talvelor.ai.application.EweiDeskInfo;
import com.talvelor.ai.constants.ReportValue;
import com.talvelor.ai.entity.EventBusNotify;
import com.talvelor.ai.entity.report.ReportRequestTime;
import com.talvelor.ai.widget.ReportMarkerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 渠道耗时
 */

public class TicketChannelTimeView extends BaseReportView implements ReportMarkerView.CallBack{

    private LineChart mChart;//数据折线图

    private ArrayList<Entry> mListEntrys;

    private ReportMarkerView markerView;

    /**
     * Records from the last event, holding raw unscaled counts; shared by refreshData for plotting
     * and by onCallBack for the marker text.
     */
    private List<ReportRequestTime> reportRequestTimeList;

    public static TicketChannelTimeView newInstance() {
        TicketChannelTimeView instance = new TicketChannelTimeView();
        Bundle bundle = new Bundle();
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    protected int getLayout() {
        return R.layout.report_line_chart_view;
    }

    @Override
    protected void initView(View view) {
        // 图形显示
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
        // Asks for 13 labels across 24 hourly points, so roughly every other hour is labeled.
        xAxis.setLabelCount(13);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The x value is used as an index into the hour label table, taken modulo its
                // length so an x past the end wraps around instead of indexing out of bounds.
                return ReportValue.HOURS_DISTRIBUTION[(int) value%ReportValue.HOURS_DISTRIBUTION.length];
            }
        });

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

        // The marker appears on a tapped point, and its text is filled in by onCallBack once the
        // callback has been registered.
        markerView = new ReportMarkerView(getActivity());
        markerView.setChartView(mChart);
        mChart.setMarker(markerView);

    }

    /**
     * Ignores the incoming label and rebuilds the hour name from x with the same padding rule used
     * in refreshData. For example, x 7 gives "07", x 0 gives "0" and x 15 gives "15". The count
     * shown is the raw record value, not divided by the thousands unit, and an hour with no record
     * shows 0.
     */
    @Override
    public void onCallBack(float x, String label) {
        int time = (int) x;
        if(time<10&&time!=0){
            label = String.format("0%1$d", time);
        }else {
            label = time +"";
        }
        int size = 0;
        if(reportRequestTimeList != null && reportRequestTimeList.size() > 0){
            for(ReportRequestTime requestTime:reportRequestTimeList){
                if(label.equals(requestTime.name)){
                    size = requestTime.value;
                    break;
                }
            }
        }

        markerView.getTvContent().setText("分布时间："+time+"时"+ "\n工单数量："+size);
    }

    @Override
    protected void getData() {

    }

    @Override
    public boolean canScrollVertically(int direction) {
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusNotify notify) {
        // The list is stored before refreshing, so the marker callback sees the same data that was
        // plotted; the cast to List<ReportRequestTime> is unchecked.
        if (notify.type == 40019) {
            reportRequestTimeList = (List<ReportRequestTime>) notify.obj;
            refreshData();
        }
    }
    private void refreshData() {
        // A null or empty list clears the chart so its no-data text is shown.
        if(reportRequestTimeList == null || reportRequestTimeList.size() == 0){
            mChart.clear();
            return;
        }
        // Finds the largest hourly count to decide whether the axis switches to thousands.
        int max = -1;
        for(ReportRequestTime timeEntity:reportRequestTimeList){
            if(timeEntity.value>max){
                max = timeEntity.value;
            }
        }
        boolean showK = false;
        // Counts above 10000 are plotted in thousands. With a maximum of 25000, an hour of 12345
        // becomes 12 after integer division.
        if(max>10000){
            showK = true;
        }
        int unit = showK?1000:1;
        mListEntrys = new ArrayList<>();
        // Always produces exactly 24 entries, one per hour; an hour missing from the list plots as
        // 0, and a record whose name matches no hour is never plotted.
        for(int i=0;i<24;i++){
            String name = "";
            if(i<10&&i!=0){
                name = String.format("0%1$d", i);
            }else {
                name = i +"";
            }
            int size = 0;
            for(ReportRequestTime timeEntity:reportRequestTimeList){
                if(name.equals(timeEntity.name)){
                    size = timeEntity.value;
                    break;
                }
            }
            Entry entry = new Entry(i,size/unit);
            mListEntrys.add(entry);
        }
        LineDataSet set;
        // create a dataset and give it a type
        if (mChart.getData() != null && ((LineData) mChart.getData()).getDataSetCount() > 0) {
            set = (LineDataSet) ((LineData) mChart.getData()).getDataSetByIndex(0);
            set.setValues(mListEntrys);
            ((LineData) mChart.getData()).notifyDataChanged();
            mChart.notifyDataSetChanged();
        }else {
            // First build: styles the line and then registers this view as the marker callback.
            set = new LineDataSet(mListEntrys, "耗时");
            set.setColor(EweiDeskInfo.getResources().getColor(R.color.client_view));
            set.setLineWidth(1f);
            set.setCircleColor(EweiDeskInfo.getResources().getColor(R.color.client_view));
            set.setCircleRadius(1.5f);
            set.setFillColor(Color.rgb(240, 238, 70));
            set.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            set.setDrawValues(true);
            set.setDrawValues(false);
            set.setDrawFilled(true);
            set.setFillColor(EweiDeskInfo.getResources().getColor(R.color.chat_info_title));
            set.setAxisDependency(YAxis.AxisDependency.LEFT);
            List<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
            dataSets.add(set); // add the datasets
            // create a data object with the datasets
            LineData data = new LineData(dataSets);

            // set data
            mChart.setData(data);
            markerView.setCallBack(this);
        }
        // Y axis top: 30 when every hour is zero, otherwise the largest plotted value plus 20
        // percent, so a peak of 50 gives 60. setValues has already updated the set's maximum on
        // the reuse path.
        float maxValue = 30f;
        if(set.getYMax()!=0){
            maxValue = set.getYMax()+set.getYMax()/5;
        }
        mChart.getAxisLeft().setAxisMaximum(maxValue);
        // The formatter from the base class gets the same showK flag that was used to scale the
        // entries.
        mChart.getAxisLeft().setValueFormatter(getAxisYNumberValueFormatter(showK));
        mChart.invalidate();
        // Resets any zoom or pan so the new data is shown in full.
        mChart.fitScreen();
    }

}
