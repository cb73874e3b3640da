/*
 * Shows how long chats waited for a first response as a five-bar chart. initView configures the
 * chart and creates the marker, so it must run before any event arrives, since refreshData uses
 * both. An EventBus event of type 40032 carries the five bucket counts, which refreshData plots at
 * x = 0..4. The first refresh builds the dataset and registers this view as the marker's callback;
 * later refreshes swap the values into that same dataset. onCallBack turns the bar at x into
 * marker text using the same label array as the x-axis formatter.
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
import com.talvelor.ai.entity.report.ReportChatResponseDistribution;
import com.talvelor.ai.widget.ReportMarkerView;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description:会话质量 -- 响应首次回复时间分布
 */
public class ChatQualityResponseView extends BaseReportView implements ReportMarkerView.CallBack {

    private BarChart mChart;
    /**
     * Rebuilt from scratch on every refresh, with one entry per response-time bucket.
     */
    private ArrayList<BarEntry> listEntrys;
    /**
     * Created in initView; its text view is rewritten in onCallBack.
     */
    private ReportMarkerView markerView;

    /**
     * Arguments are an empty Bundle, so the view needs nothing from its caller to be built.
     */
    public static ChatQualityResponseView newInstance() {
        ChatQualityResponseView fragment = new ChatQualityResponseView();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs on the main thread because refreshData touches chart views directly; other event types
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusNotify eventBusNotify) {
        if (eventBusNotify.type == 40032) {
            // The payload is cast without a check, so type 40032 must always carry a
            // ReportChatResponseDistribution.
            refreshData((ReportChatResponseDistribution) eventBusNotify.obj);
        }
    }

    private void refreshData(ReportChatResponseDistribution info) {
        // The x index of each entry is the index into CHAT_RESPONSE_TIME_DISTRIBUTION used by the
        // axis formatter and onCallBack, so this add order must match the label order.
        listEntrys = new ArrayList<>();
        listEntrys.add(new BarEntry(0, info.less15s));
        listEntrys.add(new BarEntry(1, info.in15S30S));
        listEntrys.add(new BarEntry(2, info.in30S45S));
        listEntrys.add(new BarEntry(3, info.in45S1M));
        listEntrys.add(new BarEntry(4, info.more1M));

        BarDataSet set1;
        // Reusing the dataset keeps its styling; notifyDataChanged recomputes the data's min/max
        // and notifyDataSetChanged makes the chart recompute its axes from them.
        if (mChart.getData() != null &&
                mChart.getData().getDataSetCount() > 0) {
            set1 = (BarDataSet) mChart.getData().getDataSetByIndex(0);
            set1.setValues(listEntrys);
            mChart.getData().notifyDataChanged();
            mChart.notifyDataSetChanged();
        } else {
            set1 = new BarDataSet(listEntrys, "数量");
            set1.setDrawIcons(false);
            set1.setDrawValues(false);
            set1.setColors(new int[]{EweiDeskInfo.getResources().getColor(R.color.et_hint_text)});
            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);
            BarData data = new BarData(dataSets);
            data.setValueTextSize(10f);
            data.setBarWidth(0.9f);
            mChart.setData(data);
            // The callback is set only here, when the data is first built, so the marker has
            // nothing to call before the first refresh.
            markerView.setCallBack(this);
        }
        //这里顶部留点余量，看上去舒服一点点
        float max = 0;
        // Adds 20% headroom, e.g. a tallest bar of 50 gives an axis maximum of 60; when every bar
        // is 0 the axis uses 30 so it still has a usable range.
        if (set1.getYMax() != 0) {
            max = set1.getYMax() + set1.getYMax() / 5;
        } else {
            max = 30;
        }
        mChart.getAxisLeft().setAxisMaximum(max);
        mChart.invalidate();
        // Resets any zoom or pan so the new bars are shown in full.
        mChart.fitScreen();
    }

    @Override
    protected void initView(View rootView) {
        mChart = rootView.findViewById(R.id.report_bar_chart);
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
        // A granularity of 1 keeps labels on whole x values, which are the bucket indexes.
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(12);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The modulo keeps the index inside the label array, e.g. with 5 labels, x = 6
                // reads label 1.
                return ReportValue.CHAT_RESPONSE_TIME_DISTRIBUTION[(int) value % ReportValue.CHAT_RESPONSE_TIME_DISTRIBUTION.length];
            }
        });

        YAxis left = mChart.getAxisLeft();
        left.setLabelCount(8, false);
        left.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        left.setSpaceTop(15f);
        // Bars start at zero so their heights are comparable.
        left.setAxisMinimum(0f);

        YAxis right = mChart.getAxisRight();
        right.setEnabled(false);

        // Uses the host activity as context, so this needs the fragment attached.
        markerView = new ReportMarkerView(getActivity());
        // set the markerview
        markerView.setChartView(mChart);
        mChart.setMarker(markerView);
    }

    @Override
    protected int getLayout() {
        return R.layout.report_bar_chart_view;
    }

    @Override
    protected void getData() {
    }

    @Override
    public void onCallBack(float xValue, String dataText) {
        // An x past the label array returns early and leaves the previous marker text in place.
        if ((int) xValue >= ReportValue.CHAT_RESPONSE_TIME_DISTRIBUTION.length) {
            return;
        }
        // The bar's value comes in as text; it is parsed and shown as a whole count, e.g. "12.0"
        // shows 12.
        Float value = Float.parseFloat(dataText);
        markerView.getTvContent().setText("分布时间：" + ReportValue.CHAT_RESPONSE_TIME_DISTRIBUTION[(int) xValue] + "\n会话数量：" + value.intValue());
    }

    /**
     * 子view是否可以竖直滚动
     */
    @Override
    public boolean canScrollVertically(int direction) {
        return false;
    }
}
