/*
 * Pie chart fragment that shows chat counts per channel. An EventBus notification of type 40034
 * delivers a list of ReportChatVia to refreshData. refreshData builds one slice per channel
 * carrying its ReportChatVia as entry data, flags slices below a share threshold, and tops up the
 * colour list so every slice has a colour. initView configures the chart and builds the colour
 * palette, which refreshData reads and extends. Tapping a slice reads the entry data back and
 * shows the channel name and count in a toast.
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
import com.talvelor.ai.entity.report.ReportChatVia;
import com.talvelor.ai.utility.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatChannelDisView extends BaseReportView {

    private ArrayList<PieEntry> mListEntrys;

    private PieChart mChart;
    /**
     * The palette is shared across refreshes, and slice i takes colour i. Random colours added for
     * extra channels stay in the list for later data.
     */
    private ArrayList<Integer> colors;

    public static ChatChannelDisView newInstance() {
        ChatChannelDisView fragment = new ChatChannelDisView();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusNotify notify) {
        switch (notify.type) {
            // 会话渠道报表数据
            case 40034:
                // The payload is cast unchecked, and only type 40034 is handled.
                List<ReportChatVia> viaList = (List<ReportChatVia>) notify.obj;
                refreshData(viaList);
                break;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.report_pie_chart_view;
    }

    private void refreshData(List<ReportChatVia> viaList) {
        // Null or empty input clears the chart so the no-data text shows instead of stale slices.
        if (viaList == null || viaList.size() == 0) {
            mChart.clear();
            return ;
        }

        mListEntrys = new ArrayList<>();
        int total = 0;
        for (ReportChatVia reportChatVia : viaList) {
            // This sums the counts over all channels to form the base for the share threshold.
            total += reportChatVia.countChat;
        }
        // 占比低于5%的渠道不显示标签
        int m = total / 20;

        // m is total / 20 using integer division, a 5% cutoff. With a total of 200, m is 10, so a
        // channel with 9 gets false and one with 10 gets true. Any total below 20 gives m 0, so
        // every entry gets true.
        for (ReportChatVia reportChatVia : viaList) {
            boolean isZero = true;
            if (reportChatVia.countChat < m) {
                isZero = false;
            }
            // The flag is passed as the third PieEntry argument. setData then attaches the
            // ReportChatVia that the selection listener reads back.
            PieEntry entry = new PieEntry(reportChatVia.countChat, reportChatVia.channel_name, isZero);
            entry.setData(reportChatVia);
            mListEntrys.add(entry);
        }

        // Random colours are added only when there are more channels than palette colours. The
        // list never shrinks, so a later, shorter list reuses the leading colours.
        if (colors.size() < viaList.size()) {
            int c = viaList.size() - colors.size();
            for (int i = 0; i < c; i++) {
                colors.add(Utils.getRandomColor());
            }
        }

        // When a data set already exists, its entries and colours are replaced and both data and
        // chart recompute, without building a new data set.
        if (mChart.getData() != null && mChart.getData().getDataSetCount() > 0) {
            PieDataSet set1 = (PieDataSet) mChart.getData().getDataSetByIndex(0);
            set1.setValues(mListEntrys);
            set1.setColors(colors);

            mChart.getData().notifyDataChanged();
            mChart.notifyDataSetChanged();
        } else {
            PieDataSet pieDataSet = new PieDataSet(mListEntrys, "");
            pieDataSet.setSliceSpace(0f);
            pieDataSet.setSelectionShift(5f);

            pieDataSet.setColors(colors);

            // Slice labels sit outside the slices and are joined to them by black value lines.
            pieDataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
            pieDataSet.setValueLineColor(Color.BLACK);
            pieDataSet.setValueLinePart1Length(0.6f);
            pieDataSet.setValueLineColor(Color.BLACK);

            PieData pieData = new PieData(pieDataSet);
            // Percent formatting pairs with setUsePercentValues in initView, while
            // setDrawValues(false) below keeps value text off the slices.
            pieData.setValueFormatter(new PercentFormatter());
            pieData.setValueTextSize(8f);
            pieData.setValueTextColor(Color.BLACK);

            pieData.setDrawValues(false);

            mChart.setData(pieData);

            // The listener is attached only when the data set is first built. It reads the
            // ReportChatVia stored by setData, preferring channel_name and falling back to channel
            // when the name is empty.
            mChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                @Override
                public void onValueSelected(Entry e, Highlight h) {
                    ReportChatVia reportChatVia = ((ReportChatVia)e.getData());
                    if (reportChatVia != null) {
                        String channelName = "";
                        if (!TextUtils.isEmpty(reportChatVia.channel_name)) {
                            channelName = reportChatVia.channel_name;
                        } else {
                            channelName = reportChatVia.channel;
                        }
                        showToast("渠道名：" + channelName + "\n会话数：" + reportChatVia.countChat);
                    }
                }

                @Override
                public void onNothingSelected() {

                }
            });
            // Passing null with callListener true clears any highlight and notifies the listener,
            // which reaches the empty onNothingSelected.
            mChart.highlightValue(null, true);
        }

        mChart.invalidate();
    }

    @Override
    protected void initView(View view) {
        mChart = (PieChart) view.findViewById(R.id.report_pie_chart);

        mChart.setExtraOffsets(5, 5, 5, 5);

        mChart.setDragDecelerationFrictionCoef(0.95f);
        mChart.setDrawCenterText(false);
        mChart.getDescription().setEnabled(false);

        mChart.setRotationAngle(0);

        mChart.setNoDataText("无数据");

        // enable rotation of the chart by touch
        mChart.setRotationEnabled(true);
        mChart.setHighlightPerTapEnabled(true);

        mChart.setDrawEntryLabels(true);

        mChart.animateY(1000, Easing.EasingOption.EaseInOutQuad);

        Legend l = mChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);
        l.setXEntrySpace(7f);
        l.setYEntrySpace(1f);
        l.setYOffset(0f);
        // The legend settings above have no visible effect while the legend stays disabled.
        l.setEnabled(false);

        mChart.setEntryLabelColor(Color.BLACK);
        mChart.setEntryLabelTextSize(8f);

        mChart.setUsePercentValues(true);
        mChart.setDrawHoleEnabled(true);
        mChart.setHoleColor(Color.TRANSPARENT);
        mChart.setTransparentCircleColor(Color.TRANSPARENT);
        mChart.setTransparentCircleAlpha(110);
        // The hole and the transparent circle share the same radius and a transparent colour, so
        // the chart draws as a plain ring.
        mChart.setHoleRadius(40f);
        mChart.setTransparentCircleRadius(40f);

        // The colours must exist before the first refresh, because refreshData reads colors.size()
        // without a null check.
        initColors();
    }

    /**
     * The palette combines the library's five colour templates in order and then adds holo blue.
     * Its length sets how many channels get fixed colours before random ones are added.
     */
    private void initColors() {
        colors = new ArrayList<>();

        for (int c : ColorTemplate.VORDIPLOM_COLORS) {
            colors.add(c);
        }

        for (int c : ColorTemplate.JOYFUL_COLORS) {
            colors.add(c);
        }

        for (int c : ColorTemplate.COLORFUL_COLORS) {
            colors.add(c);
        }

        for (int c : ColorTemplate.LIBERTY_COLORS) {
            colors.add(c);
        }

        for (int c : ColorTemplate.PASTEL_COLORS) {
            colors.add(c);
        }

        colors.add(ColorTemplate.getHoloBlue());
    }

    /**
     * This is empty because channel data arrives through onEvent instead.
     */
    @Override
    protected void getData() {

    }

    @Override
    public boolean canScrollVertically(int i) {
        return false;
    }
}
