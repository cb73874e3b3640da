/*
 * Shows a bar chart of ticket counts, one bar per ReportTicketServiceCatalog in the order
 * received. Each type 40020 notification replaces result and calls refreshData. refreshData scales
 * the counts down when they are large, creates or refills the bar set, and sets the y ceiling.
 * X-axis labels and the tap marker both index back into result by bar position, so result must
 * keep the same order as the entries.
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
import com.talvelor.ai.entity.report.ReportTicketServiceCatalog;
import com.talvelor.ai.widget.ReportMarkerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TicketCatalogView extends BaseReportView implements ReportMarkerView.CallBack {
    private ReportMarkerView markerView;

    private BarChart mChart;

    /**
     * Rebuilt as a new list on every refresh, with bar i taken from result.get(i).
     */
    private ArrayList<BarEntry> mListEntrys;

    private List<ReportTicketServiceCatalog> result;

    public static TicketCatalogView newInstance() {
        TicketCatalogView fragment = new TicketCatalogView();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.report_bar_chart_view;
    }

    @Override
    protected void initView(View view) {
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
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(7);


        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setLabelCount(8, false);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setSpaceTop(15f);
        leftAxis.setAxisMinimum(0f);

        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setEnabled(false);

        markerView = new ReportMarkerView(getActivity());
        markerView.setChartView(mChart);
        mChart.setMarker(markerView);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusNotify notify) {
        if (notify.type == 40020) {
            result = (List<ReportTicketServiceCatalog>) notify.obj;
            refreshData();
        }
    }

    private void refreshData() {
        if (result == null || result.size() == 0) {
            mChart.clear();
            return;
        }

        // minNum ends up as the largest ticketCount; starting at -1 lets a list of zero counts
        // still yield 0.
        int minNum = -1;
        for (ReportTicketServiceCatalog d : result) {
            if (d.ticketCount > minNum) {
                minNum = d.ticketCount;
            }
        }
        boolean isTenThousand = false;
        // Scaling starts only above 10000, so a maximum of exactly 10000 stays unscaled, while
        // 25000 switches every bar to units of 1000.
        if(minNum > 10000) {
            isTenThousand = true;
        }

        int num = isTenThousand ? 1000 : 1;

        mListEntrys = new ArrayList<>();

        for (int i = 0; i < result.size(); i++) {
            // Integer division truncates when scaled, e.g. 1500 tickets plot as 1.
            mListEntrys.add(new BarEntry(i, result.get(i).ticketCount / num));
        }



        float maxY = 30f;

        BarDataSet set1;

        if (mChart.getData() != null &&
                mChart.getData().getDataSetCount() > 0) {
            set1 = (BarDataSet) mChart.getData().getDataSetByIndex(0);
            set1.setValues(mListEntrys);
            mChart.getData().notifyDataChanged();
            mChart.notifyDataSetChanged();

        } else {
            set1 = new BarDataSet(mListEntrys, "数量");

            set1.setDrawIcons(false);

            set1.setDrawValues(false);
            set1.setColors(new int[] {EweiDeskInfo.getResources().getColor(R.color.client_view)});

            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);

            BarData data = new BarData(dataSets);
            data.setValueTextSize(10f);
            // A width of 0.9 of each x step leaves a small gap between neighbouring bars.
            data.setBarWidth(0.9f);

            mChart.setData(data);

            // Set only on first creation, so marker text is supplied by onCallBack for every later
            // refresh as well.
            markerView.setCallBack(this);
        }

        // Adds one fifth of headroom, e.g. a highest bar of 25 gives 30; with all bars at 0 the
        // ceiling stays at 30.
        if(set1.getYMax() != 0){
            maxY = set1.getYMax() + set1.getYMax() / 5;
        }
        mChart.getAxisLeft().setAxisMaximum(maxY);
        // The flag lets the formatter label the axis to match the divided counts.
        mChart.getAxisLeft().setValueFormatter(getAxisYNumberValueFormatter(isTenThousand));
        mChart.getXAxis().setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The modulo keeps any axis value inside the list and negatives fall back to 0,
                // e.g. with 4 items the value 5 maps to 1 and -1 maps to 0.
                int a = (int) value % result.size();
                int b = a < 0 ? 0 : a;
                String catalogName = result.get(b).serviceCatalogName;
                // Names longer than three characters are cut to their first three plus "...";
                // empty or null names are returned unchanged.
                if(!TextUtils.isEmpty(catalogName) && catalogName.length() > 3) {
                    catalogName = catalogName.substring(0, 3) + "...";
                }
                return catalogName;
            }
        });
        mChart.invalidate();
        mChart.fitScreen();
    }

    @Override
    protected void getData() {

    }

    @Override
    public void onCallBack(float x, String entry) {
        // The truncated x is the bar's position in result, and the size check skips positions past
        // its end.
        int i = (int) x;
        if(result != null && result.size() > i) {
            // Shows the full catalog name and the unscaled ticketCount, not the truncated label or
            // the divided bar height.
            markerView.getTvContent().setText("服务目录：" + result.get(i).serviceCatalogName + "\n" + "工单数量：" + result.get(i).ticketCount);
        }
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return false;
    }
}
