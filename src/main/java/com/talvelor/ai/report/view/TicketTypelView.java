/*
 * Draws a bar chart with one bar per ReportTicketType, labelled on the x axis by its name or by
 * "未分类" when the name is empty. An event of type 40015 stores the list and refreshData rebuilds
 * the entries and labels, scaling values down by 1000 when any exceeds 10000. The marker view
 * calls back into onCallBack with the touched bar index, which looks the item up in the same
 * stored list to show its name and unscaled count. listInfo is shared between refreshData and the
 * x-axis formatter, so labels always come from the latest refresh.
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
import com.talvelor.ai.entity.report.ReportTicketType;
import com.talvelor.ai.widget.ReportMarkerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * desc:工单类型统计报告
 */

public class TicketTypelView extends BaseReportView implements ReportMarkerView.CallBack {
    private BarChart mChart;
    private ReportMarkerView markerView;

    /**
     * Last list received from the bus; onCallBack reads it, so bar indices must stay aligned with
     * its order.
     */
    private List<ReportTicketType> reportTicketTypeList;
    private ArrayList<BarEntry> listEntrys;
    private ArrayList<String> listInfo;


    public static TicketTypelView newInstance() {
        TicketTypelView view = new TicketTypelView();
        view.setArguments(new Bundle());
        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusNotify notify) {
        switch (notify.type) {
            case 40015:
                // The payload is cast unchecked to a list of ReportTicketType and kept for marker
                // lookups.
                reportTicketTypeList = (List<ReportTicketType>) notify.obj;
                refreshData();
                break;
            default:
                break;
        }
    }


    private void refreshData() {
        // A null or empty list clears the chart, so its no-data text is shown instead of stale
        // bars.
        if (reportTicketTypeList == null || reportTicketTypeList.size() == 0) {
            mChart.clear();
            return;
        }

        // Starts at -1 so any count of 0 or more replaces it.
        int maxVal = -1;
        for (ReportTicketType bean : reportTicketTypeList) {
            if (bean.value > maxVal) {
                maxVal = bean.value;
            }
        }

        // 数值过大时按千为单位显示
        boolean flag = false;
        // The switch needs a maximum strictly above 10000: a maximum of 10000 keeps raw counts,
        // while 10001 switches to thousands.
        if (maxVal > 10000) {
            flag = true;
        }

        int div = flag ? 1000 : 1;
        listEntrys = new ArrayList<>();
        listInfo = new ArrayList<>();
        for (int i = 0; i < reportTicketTypeList.size(); i++) {
            if (TextUtils.isEmpty(reportTicketTypeList.get(i).name)) {
                listInfo.add("未分类");
            } else {
                listInfo.add(reportTicketTypeList.get(i).name);
            }
            // Integer division truncates, so a count of 25600 in thousand mode becomes a bar of
            // 25.
            listEntrys.add(new BarEntry(i, reportTicketTypeList.get(i).value / div));
        }

        BarDataSet set;
        // An existing data set gets its entries swapped in place, keeping its colour and settings;
        // only the first build creates the set and hooks up the marker callback.
        if (mChart.getData() != null && ((BarData) mChart.getData()).getDataSetCount() > 0) {
            set = (BarDataSet) ((BarData) mChart.getData()).getDataSetByIndex(0);
            set.setValues(listEntrys);
            ((BarData) mChart.getData()).notifyDataChanged();
            mChart.notifyDataSetChanged();
        } else {
            set = new BarDataSet(listEntrys, "数量");
            set.setDrawIcons(false);
            set.setColors(EweiDeskInfo.getResources().getColor(R.color.client_view));
            set.setDrawValues(false);
            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set);

            BarData data = new BarData(dataSets);
            data.setValueTextSize(8f);
            data.setBarWidth(0.9f);
            mChart.setData(data);

            markerView.setCallBack(this);
        }

        // Leaves 20 percent headroom above the tallest bar, so a maximum of 25 gives an axis top
        // of 30; when every bar is 0 the axis falls back to 30.
        float yMax = 30f;
        if (set.getYMax() != 0.0f) {
            yMax = (set.getYMax() + set.getYMax() / 5);
        }

        mChart.getAxisLeft().setAxisMaximum(yMax);
        // The y-axis formatter from the base class is given the same flag used for scaling, so
        // labels can match the thousand-unit bars.
        mChart.getAxisLeft().setValueFormatter(getAxisYNumberValueFormatter(flag));
        mChart.getXAxis().setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The cast applies before the modulo, so value 5 with three labels gives index 2,
                // and a negative result is clamped to the first label.
                int index = (int) value % listInfo.size();
                index = index < 0 ? 0 : index;
                return listInfo.get(index);
            }
        });

        mChart.invalidate();

        // Resets any zoom or pan so the rebuilt bars are shown whole.
        mChart.fitScreen();

    }

    @Override
    protected int getLayout() {
        return R.layout.report_bar_chart_view;
    }

    @Override
    protected void getData() {
    }

    @Override
    protected void initView(View view) {

        mChart = view.findViewById(R.id.report_bar_chart);
        mChart.getDescription().setEnabled(false);
        mChart.setBackgroundColor(Color.WHITE);
        mChart.setDrawGridBackground(false);
        mChart.setDrawBarShadow(false);
        mChart.setHighlightFullBarEnabled(false);
        // Scaling is off while touch stays on, so taps still select bars and show the marker.
        mChart.setScaleEnabled(false);
        mChart.setTouchEnabled(true);
        mChart.setNoDataText("无数据");

        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setLabelCount(8, false);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setSpaceTop(15f);
        // A fixed minimum of 0 keeps all bars rising from the baseline.
        leftAxis.setAxisMinimum(0);

        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setEnabled(false);

        // The marker is bound to the chart here; its callback is connected only once data first
        // exists in refreshData.
        markerView = new ReportMarkerView(getActivity());
        markerView.setChartView(mChart);
        mChart.setMarker(markerView);
    }

    @Override
    public void onCallBack(float index, String info) {
        int pos = (int) index;
        if (reportTicketTypeList != null && pos < reportTicketTypeList.size()) {
            String name = reportTicketTypeList.get(pos).name;
            if (TextUtils.isEmpty(name)) {
                name = "未分类";
            }
            markerView.getTvContent().setText("工单类型：" + name + "\n" + "工单数量：" + reportTicketTypeList.get(pos).value);
        }
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return false;
    }
}
