/*
 * Shows each channel's share of tickets as a pie chart, refreshed by EventBus notifications of
 * type 40018 delivered on the main thread. initView sets up the chart and fills the colors
 * palette, and refreshData relies on both, so initView must run before any event arrives.
 * refreshData turns the received list into pie entries, each carrying its source record. It builds
 * and styles the data set and selection listener on the first non-empty load, and only swaps
 * values and colors on later loads. Tapping a slice reads the attached record back and shows a
 * toast with the channel name and ticket count. getData is empty, so data reaches this view only
 * through onEvent.
 */
package com.talvelor.ai.report.view;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.talvelor.ai.R;
import com.talvelor.ai.entity.EventBusNotify;
import com.talvelor.ai.entity.report.ReportTicketVia;
import com.talvelor.ai.utility.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 渠道分布
 *
 */

public class TicketChannelDisView extends BaseReportView {

    private PieChart mChart;//饼状图

    private ArrayList<PieEntry> mListEntrys; //数据源

    /**
     * Slice colors in palette order. refreshData appends random colors when there are more
     * channels than entries, so the list only grows and later loads keep earlier random colors.
     */
    private ArrayList<Integer> colors;


    /**
     * The arguments Bundle is empty; the view takes no parameters and gets its data from events.
     */
    public static TicketChannelDisView newInstance() {
        TicketChannelDisView instance = new TicketChannelDisView();
        Bundle bundle = new Bundle();
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    protected int getLayout() {
        return R.layout.report_pie_chart_view;
    }

    @Override
    protected void initView(View view) {
        mChart = view.findViewById(R.id.report_pie_chart);
        mChart.setExtraOffsets(5, 5, 5, 5);
        mChart.setDragDecelerationFrictionCoef(0.95f);

        mChart.setDrawCenterText(false);
        mChart.getDescription().setEnabled(false);

        mChart.setRotationAngle(0);

        // enable rotation of the chart by touch
        mChart.setNoDataText("无数据");
        mChart.setRotationEnabled(true);
        mChart.setHighlightPerTapEnabled(true);
        mChart.setDrawEntryLabels(true);

        mChart.animateY(1000, Easing.EasingOption.EaseInOutQuad);

        Legend l = mChart.getLegend();

        // With the legend hidden, channel names appear only as entry labels on the slices and in
        // the tap toast.
        l.setEnabled(false);
        mChart.setTouchEnabled(true);
        mChart.setEntryLabelColor(Color.BLACK);
        mChart.setEntryLabelTextSize(8f);
        //百分比
        mChart.setUsePercentValues(true);
        mChart.setDrawHoleEnabled(true);
        mChart.setHoleColor(Color.TRANSPARENT);
        mChart.setTransparentCircleColor(Color.TRANSPARENT);
        mChart.setTransparentCircleAlpha(110);

        mChart.setHoleRadius(40f);
        mChart.setTransparentCircleRadius(40f);

        //init colors
        initColors();
    }

    /**
     * Builds the palette by concatenating five library color templates and then holo blue; a slice
     * takes the color at its index in this order.
     */
    private void initColors() {
        colors = new ArrayList<>();
        for (int c : ColorTemplate.VORDIPLOM_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.JOYFUL_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.COLORFUL_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.LIBERTY_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.PASTEL_COLORS)
            colors.add(c);

        colors.add(ColorTemplate.getHoloBlue());
    }

    /**
     * Intentionally empty: data is pushed in through onEvent instead of being fetched here.
     */
    @Override
    protected void getData() {

    }

    @Override
    public boolean canScrollVertically(int direction) {
        return false;
    }

    /**
     * Only type 40018 is handled and other types are ignored; obj is cast unchecked to a list of
     * ReportTicketVia, so a different payload would fail with ClassCastException.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusNotify notify) {
        switch (notify.type) {
            case 40018: //渠道分布
                List<ReportTicketVia> list = (List<ReportTicketVia>) notify.obj;
                refreshData(list);
                break;

        }

    }

    private void refreshData(List<ReportTicketVia> list) {
        // A null or empty list clears the chart so its no-data text shows, and any existing data
        // set is dropped.
        if (list == null || list.size() == 0) {
            mChart.clear();
            return;
        }
        mListEntrys = new ArrayList<>();
        // Sums all channels so a label threshold can be derived from the whole.
        int total = 0;
        for (ReportTicketVia entity : list) {
            total += entity.countTicket;
        }
        // slices below 5% of the total hide their label
        int showOut = total / 20;
        for (ReportTicketVia entity : list) {
            boolean showTag = true;
            if (entity.countTicket < showOut) {
                showTag = false;
            }
            PieEntry pieEntry = new PieEntry(entity.countTicket, entity.channel_name, showTag);
            // Attaching the record lets the selection listener recover the channel name and raw
            // count from the tapped entry.
            pieEntry.setData(entity);
            mListEntrys.add(pieEntry);

        }
        // Pads the palette so there are at least as many colors as channels, keeping the colors
        // from cycling and repeating within one chart.
        if (colors.size() < list.size()) {
            int len = list.size() - colors.size();
            for (int i = 0; i < len; i++) {
                colors.add(Utils.getRandomColor());
            }
        }
        // Later loads reuse the existing data set. Both the data and the chart must be notified so
        // totals and slice angles are recomputed for the new values.
        if (mChart.getData() != null && mChart.getData().getDataSetCount() > 0) {
            PieDataSet set = (PieDataSet) mChart.getData().getDataSetByIndex(0);
            set.setValues(mListEntrys);
            set.setColors(colors);
            mChart.getData().notifyDataChanged();
            mChart.notifyDataSetChanged();
        } else {
            // First load: labels are placed outside the slices with black connector lines, and
            // value text is turned off.
            PieDataSet dataSet = new PieDataSet(mListEntrys, "");
            dataSet.setSliceSpace(0f);
            dataSet.setSelectionShift(5f);
            dataSet.setColors(colors);
            dataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
            dataSet.setValueLineColor(Color.BLACK);
            dataSet.setValueLinePart1Length(0.6f);
            dataSet.setValueLineColor(Color.BLACK);
            PieData data = new PieData(dataSet);
            data.setValueFormatter(new PercentFormatter());
            data.setValueTextSize(8f);
            data.setValueTextColor(Color.BLACK);
            data.setDrawValues(false);
            mChart.setData(data);
            // Registered only when the data set is first built; the same listener keeps serving
            // later refreshes.
            mChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                @Override
                public void onValueSelected(Entry e, Highlight h) {
                    // Name fallback: channel_name, then channel, then the fixed unknown-channel
                    // text, so the toast never shows an empty name.
                    ReportTicketVia entity = (ReportTicketVia) e.getData();
                    if (entity != null) {
                        String tagName = entity.channel_name;
                        if (TextUtils.isEmpty(tagName)) {
                            tagName = entity.channel;
                        }
                        if (TextUtils.isEmpty(tagName)) {
                            tagName = "未知渠道";
                        }
                        showToast("渠道名：" + tagName + "\n工单数：" + entity.countTicket);
                    }
                }

                @Override
                public void onNothingSelected() {

                }
            });
            // Clears any highlighted slice. With the callback flag set, the listener gets
            // onNothingSelected, which does nothing.
            mChart.highlightValue(null, true);
        }

        mChart.invalidate();
    }
}
