/*
 * Shows five bucket counts as one bar chart, fed by an EventBus event that carries a
 * ReportChatSolvedDistribution object. onEvent passes that object straight to refreshData.
 * refreshData turns the fields less5M, in5M10M, in10M30M, in30M1H and more1H into bars at x
 * positions 0 to 4, creates the data set on first use or swaps the values afterwards, and rescales
 * the left axis. The x-axis labels and the marker text both index
 * ReportValue.CHAT_SOLVED_TIME_DISTRIBUTION by bar position. initView must run first, because it
 * sets mChart and markerView.
 */
package com.talvelor.ai.report.view;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.talvelor.ai.R;
import com.talvelor.ai.application.EweiDeskInfo;
import com.talvelor.ai.constants.ReportValue;
import com.talvelor.ai.entity.EventBusNotify;
import com.talvelor.ai.entity.report.ReportChatSolvedDistribution;
import com.talvelor.ai.widget.ReportMarkerView;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatQualityDealView extends BaseReportView implements ReportMarkerView.CallBack {

    private BarChart mChart;
    private ReportMarkerView markerView;

    /**
     * Rebuilt on every refresh with exactly five bars.
     */
    private ArrayList<BarEntry> listEntrys;


    public static ChatQualityDealView newInstance() {
        ChatQualityDealView scoreStatView = new ChatQualityDealView();
        Bundle args = new Bundle();
        scoreStatView.setArguments(args);
        return scoreStatView;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusNotify vo) {
        // Unlike the line views, this view stores no record list; onCallBack reads the tapped
        // bar's own value instead.
        if (vo.type == 40033) {
            refreshData((ReportChatSolvedDistribution)vo.obj);
        }
    }


    private void refreshData(ReportChatSolvedDistribution reportChatSolvedDistribution) {
        listEntrys = new ArrayList<>();
        // This order fixes the x positions 0 to 4, which must line up with the label array used by
        // the axis formatter and by onCallBack.
        listEntrys.add(new BarEntry(0, reportChatSolvedDistribution.less5M));
        listEntrys.add(new BarEntry(1, reportChatSolvedDistribution.in5M10M));
        listEntrys.add(new BarEntry(2, reportChatSolvedDistribution.in10M30M));
        listEntrys.add(new BarEntry(3, reportChatSolvedDistribution.in30M1H));
        listEntrys.add(new BarEntry(4, reportChatSolvedDistribution.more1H));

        BarDataSet set1;
        // Reuses the existing set so its colour and the marker callback stay in place; both notify
        // calls make the chart recompute its bounds.
        if (mChart.getData() != null && mChart.getData().getDataSetCount() > 0) {
            set1 = (BarDataSet) mChart.getData().getDataSetByIndex(0);
            set1.setValues(listEntrys);
            mChart.getData().notifyDataChanged();
            mChart.notifyDataSetChanged();

        } else {
            set1 = new BarDataSet(listEntrys, "数量");
            set1.setDrawIcons(false);
            set1.setDrawValues(false);
            set1.setColors(EweiDeskInfo.getResources().getColor(R.color.et_hint_text));

            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);

            BarData data = new BarData(dataSets);
            data.setValueTextSize(10f);
            // A bar width of 0.9 of the one-unit spacing leaves a small gap between neighbouring
            // bars.
            data.setBarWidth(0.9f);

            mChart.setData(data);

            markerView.setCallBack(this);
        }

        // Gives 20% headroom above the tallest bar, e.g. a tallest bar of 25 gives 25 + 5 = 30;
        // when all bars are 0 it falls back to 30.
        float max = 30.0f;
        if(set1.getYMax() != 0) {
            max = set1.getYMax() + (set1.getYMax() / 5);
        }

        mChart.getAxisLeft().setAxisMaximum(max);
        mChart.invalidate();
        mChart.fitScreen();
    }
    // 只显示图表
    @Override
    public boolean canScrollVertically(int direction) {
    return false;
    }
    @Override
    protected int getLayout()
    {
        return R.layout.report_bar_chart_view;
    }

    @Override
    protected void getData()
    {

    }


    @Override
    protected void initView(View view)
    {
        mChart = view.findViewById(R.id.report_bar_chart);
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
        xAxis.setGranularity(1.0f);
        xAxis.setLabelCount(12);

        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The modulo keeps the label index inside the array for any x value the axis asks
                // about.
                return ReportValue.CHAT_SOLVED_TIME_DISTRIBUTION[((int) value % ReportValue.CHAT_SOLVED_TIME_DISTRIBUTION.length)];
            }
        });

        YAxis yAxis = mChart.getAxisLeft();
        yAxis.setLabelCount(8, false);
        yAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        yAxis.setSpaceTop(15f);
        yAxis.setAxisMinimum(0f);

        mChart.getAxisRight().setEnabled(false);

        markerView = new ReportMarkerView((getActivity()));
        markerView.setChartView(mChart);
        mChart.setMarker(markerView);
    }

    @Override
    public void onCallBack(float x, String y) {
        int px = (int) x;
        // Ignores taps past the label array, so the label lookup below cannot go out of bounds.
        if (px >= ReportValue.CHAT_SOLVED_TIME_DISTRIBUTION.length) {
            return;
        }
        // The value arrives as text; parsing it and taking intValue turns, for example, "12.0"
        // into 12 for display.
        Float fy = Float.parseFloat(y);

        //这里表示点击节点后显示的数据数据值
        String ss = "分布时间："+ ReportValue.CHAT_SOLVED_TIME_DISTRIBUTION[px] +"\n会话数量："+fy.intValue();
        markerView.getTvContent().setText(ss);
    }


}
