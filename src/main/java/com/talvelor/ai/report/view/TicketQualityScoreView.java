/*
 * Drives five ring-shaped pie charts from one ReportQuality object, each ring showing a single
 * figure as a filled slice against a remainder slice. initView finds the charts and gives each a
 * two-entry data set of zeros, so later updates only rewrite entry values. When an event of type
 * 40012 arrives on the main thread, refreshData sends the average score to a ring whose full scale
 * is 5 and the four rates to rings whose full scale is 100, also writing each value as centre
 * text. onEvent relies on initView having run first, because the chart fields are only assigned
 * there.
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
import com.talvelor.ai.entity.report.ReportQuality;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * desc:质量统计报告
 */

public class TicketQualityScoreView extends BaseReportView {
    private PieChart mPcChartScore;
    private PieChart mPcChartEvaluation;
    private PieChart mPcChartSolve;
    private PieChart mPcChartSolution;
    private PieChart mPcChartSla;

    public static TicketQualityScoreView newInstance() {
        TicketQualityScoreView view = new TicketQualityScoreView();
        view.setArguments(new Bundle());
        return view;
    }

    /**
     * Only type 40012 is acted on, and its payload is cast to ReportQuality; every other type is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusNotify notify) {
        switch (notify.type) {
            case 40012:
                refreshData((ReportQuality) notify.obj);
                break;
            default:
                break;
        }
    }

    /**
     * A null report is replaced by a freshly constructed ReportQuality, so the rings are still
     * redrawn, with whatever that object's getters return.
     */
    private void refreshData(ReportQuality report) {
        if (report == null) {
            report = new ReportQuality();
        }

        // The score ring has its own method because its remainder is taken from 5, not 100.
        refreshScoreData(report.getAvgScore());

        refreshPieData(mPcChartEvaluation, COLOR_YELLOW, report.getEvaluateRate());
        refreshPieData(mPcChartSolve, COLOR_BLUE, report.getSolvedRate());
        refreshPieData(mPcChartSolution, COLOR_LIGHT_YELLOW, report.getOnceSolvedRate());
        refreshPieData(mPcChartSla, COLOR_LIGHT_RED, report.getQualifiedRate());
    }

    @Override
    protected int getLayout() {
        return R.layout.report_ticket_quality_chart_view;
    }

    /**
     * Fetches nothing; these charts change only when onEvent delivers a report.
     */
    @Override
    protected void getData() {
    }

    @Override
    protected void initView(View view) {
        mPcChartScore = view.findViewById(R.id.report_chart_quality_score);
        mPcChartEvaluation = view.findViewById(R.id.report_chart_quality_evaluation);
        mPcChartSolve = view.findViewById(R.id.report_chart_quality_solve);
        mPcChartSolution = view.findViewById(R.id.report_chart_quality_solution);
        mPcChartSla = view.findViewById(R.id.report_chart_quality_sla);

        // Each ring gets the same colour pair its refresh call passes later, because colours are
        // only applied when a data set is built in initData.
        initPieChart(mPcChartScore, COLOR_RED);
        initPieChart(mPcChartEvaluation, COLOR_YELLOW);
        initPieChart(mPcChartSolve, COLOR_BLUE);
        initPieChart(mPcChartSolution, COLOR_LIGHT_YELLOW);
        initPieChart(mPcChartSla, COLOR_LIGHT_RED);
    }


    private void initPieChart(PieChart chart, int[] color) {

        //设置pieChart图表基本属性
        chart.setHoleRadius(70f);
        // With a 70 percent hole the two slices draw as a ring, and the centre text sits inside
        // it.
        chart.setDrawHoleEnabled(true);
        chart.setUsePercentValues(false);
        chart.setExtraOffsets(0f, 0f, 0f, 0f);
        chart.setDrawEntryLabels(false);// 不绘制条目标签
        chart.setTouchEnabled(false);//禁用触摸
        chart.setRotationAngle(270f);
        chart.setRotationEnabled(true);
        chart.setDrawCenterText(true);//设置PieChart内部绘制文本
        chart.setNoDataText("没有数据");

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

        // Two zero entries give every ring a data set at once, so the refresh methods normally
        // take their in-place update branch instead of rebuilding.
        initData(chart, color, 0, 0);
    }


    /**
     * Builds a new two-entry data set: entry 0 holds value1 in the colour of resource color[0],
     * and entry 1 holds value2 in color[1], so color needs at least two elements. Slice values
     * stay hidden while setDrawValues is false.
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
        // setData replaces any earlier data set; highlights are then cleared and the chart
        // redrawn.
        chart.setData(data);

        // undo all highlights
        chart.highlightValues(null);
        //刷新图表
        chart.invalidate();
    }


    /**
     * Shows value against a remainder of 100 minus value, so 80 gives slices of 80 and 20 and
     * fills four fifths of the ring. The centre text is set before the branch so both paths show
     * it. Without a data set one is built; otherwise the two existing entries are rewritten in
     * place.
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
        // The data object recomputes its totals before the chart recalculates, and invalidate then
        // redraws; skipping a notify call leaves slices sized from the old values.
        chart.getData().notifyDataChanged();
        chart.notifyDataSetChanged();
        chart.invalidate();
    }


    /**
     * Same update as refreshPieData but fixed to the score ring with a scale of 5: a score of 4.2
     * gives slices of 4.2 and 0.8.
     */
    private void refreshScoreData(float value) {
        mPcChartScore.setCenterText(DECIMAL_FORMAT.format(value));
        if (mPcChartScore.getData() == null || mPcChartScore.getData().getDataSetCount() <= 0) {
            initData(mPcChartScore, COLOR_RED, value, 5 - value);
            return;
        }

        PieDataSet dataSet = (PieDataSet) mPcChartScore.getData().getDataSet();
        dataSet.getEntryForIndex(0).setY(value);
        dataSet.getEntryForIndex(1).setY(5 - value);
        mPcChartScore.getData().notifyDataChanged();
        mPcChartScore.notifyDataSetChanged();
        mPcChartScore.invalidate();
    }

    /**
     * Always reports that it cannot scroll vertically, whatever the direction.
     */
    @Override
    public boolean canScrollVertically(int direction) {
        return false;
    }
}
