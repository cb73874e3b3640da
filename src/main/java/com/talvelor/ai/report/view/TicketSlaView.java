/*
 * Drives three ring-shaped pie charts from one ReportTicketSla object, each showing a rate as a
 * filled slice against the rest of 100. initView finds the charts and seeds each with a two-entry
 * data set of zeros. When an event of type 40021 arrives on the main thread, refreshData writes
 * each rate into its ring and centre text. The chart fields are only assigned in initView, so
 * events must arrive after it has run.
 */
package com.talvelor.ai.report.view;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.talvelor.ai.R;
import com.talvelor.ai.application.EweiDeskInfo;
import com.talvelor.ai.entity.EventBusNotify;
import com.talvelor.ai.entity.report.ReportTicketSla;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * desc:标准统计报告
 */

public class TicketSlaView extends BaseReportView{
    private PieChart mPcChartQualified;
    private PieChart mPcChartResponse;
    private PieChart mPcChartSolved;

    public static TicketSlaView newInstance() {
        TicketSlaView view = new TicketSlaView();
        view.setArguments(new Bundle());
        return view;
    }

    /**
     * Only type 40021 is acted on; its payload is cast to ReportTicketSla, and other types are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusNotify notify) {
        switch (notify.type) {
            case 40021:
                refreshData((ReportTicketSla)notify.obj);
                break;
            default:
                break;
        }
    }

    /**
     * Each ring pairs one field of the report with the colour set given to that chart in initView.
     */
    private void refreshData(ReportTicketSla slaList) {
        refreshPieData(mPcChartQualified, COLOR_BLUE, slaList.qualifiedRate);
        refreshPieData(mPcChartResponse, COLOR_LIGHT_YELLOW, slaList.respondQualifiedRate);
        refreshPieData(mPcChartSolved, COLOR_LIGHT_RED, slaList.solvedQualifiedRate);
    }

    /**
     * A rate of 65 gives slices of 65 and 35, filling 65 percent of the ring. The centre text is
     * set first so it shows on either branch. Without a data set the chart is built from these two
     * values; otherwise the existing entries are changed in place and their colours are kept.
     */
    private void refreshPieData(PieChart chart, int[] color, float value) {
        chart.setCenterText(DECIMAL_FORMAT.format(value));
        if (chart.getData() == null || chart.getData().getDataSetCount() <= 0) {
            initData(chart, color, value, 100 - value);
            return;
        }

        PieDataSet dataSet = (PieDataSet) chart.getData().getDataSet();
        dataSet.getEntryForIndex(0).setY(value);
        dataSet.getEntryForIndex(1).setY(100 - value);
        // The data must recompute its totals before the chart recalculates its layout; invalidate
        // then redraws with the new slice sizes.
        chart.getData().notifyDataChanged();
        chart.notifyDataSetChanged();
        chart.invalidate();
    }

    @Override
    protected int getLayout() {
        return R.layout.report_sla_chart_view;
    }

    /**
     * Fetches nothing; the charts change only through onEvent.
     */
    @Override
    protected void getData() {
    }

    @Override
    protected void initView(View view) {
        mPcChartQualified = view.findViewById(R.id.report_chart_sla_standard);
        mPcChartResponse = view.findViewById(R.id.report_chart_sla_response);
        mPcChartSolved = view.findViewById(R.id.report_chart_sla_deal);

        // Colour pairs are applied only when a data set is built, so these must match the pairs
        // refreshData passes.
        initPieChart(mPcChartQualified, COLOR_BLUE);
        initPieChart(mPcChartResponse, COLOR_LIGHT_YELLOW);
        initPieChart(mPcChartSolved, COLOR_LIGHT_RED);
    }

    private void initPieChart(PieChart chart, int[] color) {

        //设置pieChart图表基本属性
        chart.setHoleRadius(70f);
        chart.setDrawHoleEnabled(true);
        chart.setUsePercentValues(false);
        chart.setExtraOffsets(0f, 0f, 0f, 0f);
        chart.setDrawEntryLabels(false);// 不绘制条目标签
        chart.setTouchEnabled(false);//禁用触摸
        // Starting at 270 degrees places the first slice, the rate, at the top of the ring.
        chart.setRotationAngle(270f);
        chart.setRotationEnabled(true);
        chart.setDrawCenterText(true);//设置PieChart内部绘制文本

        //设置pieChart图表Y轴动画
        chart.animateY(1400, Easing.EasingOption.EaseInOutQuad);

        Description description = chart.getDescription();//设置pieChart右下角字体描述内容
        description.setEnabled(false);//是否隐藏描述内容

        //获取pieChart图例
        Legend l = chart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);
        l.setEnabled(false);//是否显示颜色块代表的含义

        // Seeding two zero entries means the first refresh normally updates in place rather than
        // rebuilding.
        initData(chart, color, 0, 0);
    }


    /**
     * Entry 0 takes value1 in the colour of resource color[0] and entry 1 takes value2 in
     * color[1], so color must hold at least two resource ids. Values are not drawn because
     * setDrawValues is false.
     */
    private void initData(PieChart chart, int[] color, float value1, float value2) {
        ArrayList<PieEntry> entries = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();

        colors.add(EweiDeskInfo.getResources().getColor(color[0]));
        entries.add(new PieEntry(value1));
        colors.add(EweiDeskInfo.getResources().getColor(color[1]));
        entries.add(new PieEntry(value2));

        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setColors(colors);
        dataSet.setValueLinePart1OffsetPercentage(80f);//切片文字距离边缘的距离
        dataSet.setValueLinePart1Length(0.2f);
        dataSet.setValueLinePart2Length(0.4f);
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

        dataSet.setDrawValues(false);

        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.BLACK);
        // setData replaces any earlier data set before highlights are cleared and the chart
        // redrawn.
        chart.setData(data);

        // undo all highlights
        chart.highlightValues(null);
        //刷新图表
        chart.invalidate();
    }

    /**
     * Always returns false, whatever the direction.
     */
    @Override
    public boolean canScrollVertically(int direction) {
        return false;
    }
}
