/*
 * Bar chart fragment that shows chat counts per service catalog. Data arrives as an EventBus
 * notification of type 40036 on the main thread and is kept in reportChatServiceCatalogList.
 * refreshData then turns it into one bar per catalog, placed at x equal to its list index. The
 * X-axis formatter and the marker callback both read that same list by index to show names and
 * counts, so bars and labels stay aligned with it. initView configures the chart and the marker,
 * and refreshData depends on both.
 */
package com.talvelor.ai.report.view;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.talvelor.ai.entity.EventBusNotify;
import com.talvelor.ai.entity.report.ReportChatServiceCatalog;
import com.talvelor.ai.widget.ReportMarkerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatCatalogView extends BaseReportView implements ReportMarkerView.CallBack {

    /**
     * This holds the last list received. The axis formatter and the marker callback read it later,
     * so replacing it changes their text on the next draw.
     */
    private List<ReportChatServiceCatalog> reportChatServiceCatalogList;
    private ArrayList<BarEntry> mListEntrys;
    private BarChart mChart;
    private ReportMarkerView markerView;

    public static ChatCatalogView newInstance() {
        ChatCatalogView fragment = new ChatCatalogView();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Other notification types are ignored. The payload is cast unchecked, so type 40036 must
     * carry a list of ReportChatServiceCatalog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusNotify notify) {
        switch (notify.type) {
            // 服务目录报表数据
            case 40036:
                reportChatServiceCatalogList = (List<ReportChatServiceCatalog>) notify.obj;
                refreshData();
                break;
        }
    }


    private void refreshData() {
        // Null or empty input clears the chart so the no-data text shows. It returns before the
        // formatter could take a modulo by a zero list size.
        if (reportChatServiceCatalogList == null || reportChatServiceCatalogList.size() == 0) {
            mChart.clear();
            return ;
        }

        mListEntrys = new ArrayList<>();
        for (int i = 0; i < reportChatServiceCatalogList.size(); i++) {
            // X is the list index, which the formatter and onCallBack map back to the catalog. Y
            // is that catalog's chat count.
            mListEntrys.add(new BarEntry(i, (float) reportChatServiceCatalogList.get(i).chatCount));
        }

        BarDataSet set1;
        // An existing data set is reused: its entries are swapped, and both the data and the chart
        // are told to recompute their bounds.
        if (mChart.getData() != null && ((BarData) mChart.getData()).getDataSetCount() > 0) {
            set1 = (BarDataSet) ((BarData) mChart.getData()).getDataSetByIndex(0);
            set1.setValues(mListEntrys);
            ((BarData) mChart.getData()).notifyDataChanged();
            mChart.notifyDataSetChanged();
        } else {
            set1 = new BarDataSet(mListEntrys, "数量");
            set1.setDrawIcons(false);
            set1.setDrawValues(false);

            set1.setColors(new int[] {EweiDeskInfo.getResources().getColor(R.color.et_hint_text)});

            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);
            BarData data = new BarData(dataSets);
            data.setValueTextSize(10f);
            data.setBarWidth(0.9f);

            mChart.setData(data);

            // The marker callback is set only when the data set is first built, which also happens
            // again after a clear has removed the data.
            markerView.setCallBack(this);
        }
        // The axis top gets about 20% headroom plus one, so a highest bar of 50 gives 50 + 10 + 1
        // = 61. When every count is zero it falls back to 30.
        Float maxTime = 30f;
        if (set1.getYMax() != 0) {
            maxTime = set1.getYMax() + set1.getYMax() / 5 + 1;
        }
        mChart.getAxisLeft().setAxisMaximum(maxTime);
        // A new formatter is installed on every refresh. It wraps the axis value modulo the list
        // size, then clamps negatives to the first entry.
        mChart.getXAxis().setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                int index = (int) value % reportChatServiceCatalogList.size();
                index = index < 0 ? 0 : index;
                String text = reportChatServiceCatalogList.get(index).serviceCatalogName;
                // Names longer than MAX_STR_LENGTH keep their first three characters, so "Billing"
                // becomes "Bil...". Null or empty names pass through unchanged.
                if (!TextUtils.isEmpty(text) && text.length() > MAX_STR_LENGTH) {
                    text = text.substring(0, MAX_STR_LENGTH) + "...";
                }

                return text;
            }
        });

        mChart.invalidate();
        // fitScreen resets any viewport zoom so that all bars are in view.
        mChart.fitScreen();
    }

    @Override
    protected void initView(View view) {
        mChart = (BarChart) view.findViewById(R.id.report_bar_chart);
        mChart.getDescription().setEnabled(false);

        mChart.setBackgroundColor(Color.WHITE);

        mChart.setDrawGridBackground(false);
        mChart.setDrawBarShadow(false);

        mChart.setHighlightFullBarEnabled(false);

        // Scaling is off, but touch stays on so taps still highlight bars and open the marker.
        mChart.setScaleEnabled(false);
        mChart.setTouchEnabled(true);

        mChart.setNoDataText("无数据");

        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // Granularity 1 keeps one label per whole bar index.
        xAxis.setGranularity(1f);

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setLabelCount(8, false);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setSpaceTop(15f);
        // The baseline is fixed at zero, while the maximum is set on each refresh.
        leftAxis.setAxisMinimum(0f);

        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setEnabled(false);

        markerView = new ReportMarkerView(getActivity());

        // set the markerView
        markerView.setChartView(mChart);
        mChart.setMarker(markerView);
    }

    @Override
    public void onCallBack(float index, String text) {
        // The highlight x is truncated to the bar index. The size check skips the text when the
        // index is not within the current list.
        int intIndex = (int)index;
        if (reportChatServiceCatalogList != null && intIndex < reportChatServiceCatalogList.size()) {
            markerView.getTvContent().setText("服务目录：" + reportChatServiceCatalogList.get(intIndex).serviceCatalogName
                    + "\n会话数量：" + reportChatServiceCatalogList.get(intIndex).chatCount);
        }
    }

    /**
     * This is empty because data is pushed in through onEvent rather than fetched here.
     */
    @Override
    protected void getData() {

    }

    @Override
    protected int getLayout() {
        return R.layout.report_bar_chart_view;
    }

    @Override
    public boolean canScrollVertically(int i) {
        return false;
    }
}
