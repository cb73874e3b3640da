/*
 * Shows four donut charts for chat quality: the average score and three rates (evaluated, solved,
 * solved on first contact). Each chart always holds exactly two slices, the value and the rest up
 * to its total, which is 5 for the score and 100 for the rates. initView seeds every chart with
 * two zero slices, so refreshes normally only rewrite the Y values of those slices. An EventBus
 * event of type 40031 carries the ReportQuality that drives all four charts at once, and each
 * chart's centre text shows its value.
 */
package com.talvelor.ai.report.view;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatQualityScoreView extends BaseReportView {

    /**
     * Scaled out of 5; the other three charts are scaled out of 100.
     */
    private PieChart mPcChartScore;
    private PieChart mPcChartEvaluation;
    private PieChart mPcChartSolution;
    private PieChart mPcChartSolve;

    public static ChatQualityScoreView newInstance() {
        ChatQualityScoreView fragment = new ChatQualityScoreView();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs on the main thread because the refresh updates chart views; other event types are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusNotify eventBusNotify) {
        if (eventBusNotify.type == 40031) {
            refreshData((ReportQuality) eventBusNotify.obj);
        }
    }

    @Override
    protected void initView(View rootView) {
        mPcChartScore = rootView.findViewById(R.id.report_chart_quality_score);
        mPcChartEvaluation = rootView.findViewById(R.id.report_chart_quality_evaluation);
        mPcChartSolve = rootView.findViewById(R.id.report_chart_quality_solve);
        mPcChartSolution = rootView.findViewById(R.id.report_chart_quality_solution);
        // Each chart is paired with a two-colour array: the first colour paints the value slice
        // and the second paints the remainder.
        initPieChart(mPcChartScore,COLOR_RED);
        initPieChart(mPcChartEvaluation,COLOR_YELLOW);
        initPieChart(mPcChartSolve,COLOR_BLUE);
        initPieChart(mPcChartSolution,COLOR_LIGHT_YELLOW);
    }

    @Override
    protected int getLayout() {
        return R.layout.report_chat_quality_chart_view;
    }

    @Override
    protected void getData() {
    }

    /**
     * The score goes through its own method because its total is 5, not 100.
     */
    private void refreshData(ReportQuality info) {
        refreshScoreData(info.getAvgScore());
        refreshPieData(mPcChartEvaluation,COLOR_YELLOW,info.getEvaluateRate());
        refreshPieData(mPcChartSolve,COLOR_BLUE,info.getSolvedRate());
        refreshPieData(mPcChartSolution,COLOR_LIGHT_YELLOW,info.getOnceSolvedRate());

    }

    /**
     * Styles the chart and starts its entry animation, then seeds two zero slices through initData
     * so later refreshes find a dataset to update.
     */
    private void initPieChart(PieChart pieChart,int[] color ) {
        pieChart.setHoleRadius(70f);// 半径
        pieChart.setDrawHoleEnabled(true);
        pieChart.setUsePercentValues(false);
        pieChart.setExtraOffsets(0, 0, 0, 0);// 饼状图距离边缘的间隙
        pieChart.setDrawEntryLabels(false);// 是否绘制饼状图中文字
        pieChart.setTouchEnabled(false);// 禁止触屏
        // 270 degrees starts the first slice at the top of the ring.
        pieChart.setRotationAngle(270);// 初始旋转角度
        // 可以手动旋转
        pieChart.setRotationEnabled(true);
        // 显示中间文字
        pieChart.setDrawCenterText(true);
        pieChart.setNoDataText("没有数据");
        // 数据改变时动画的执行效果

        pieChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);

        pieChart.getDescription().setEnabled(false);
        Legend legend = pieChart.getLegend();
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        legend.setOrientation(Legend.LegendOrientation.VERTICAL);
        legend.setDrawInside(false);
        legend.setEnabled(false);

        // Seeding with 0 and 0 gives a two-entry dataset without any real values yet.
        initData(pieChart,color,0f,0f);
    }


    /**
     * colors holds colour resource ids and needs at least two of them; value1 gets colors[0] and
     * value2 gets colors[1].
     */
    private void initData(PieChart pieChart, int[] colors,float value1, float value2) {
        ArrayList<PieEntry> yVals = new ArrayList<>();
        ArrayList<Integer> colorList = new ArrayList<>();
        colorList.add(EweiDeskInfo.getResources().getColor(colors[0]));
        yVals.add(new PieEntry(value1));
        colorList.add(EweiDeskInfo.getResources().getColor(colors[1]));
        yVals.add(new PieEntry(value2));

        PieDataSet dataSet = new PieDataSet(yVals, "");
        dataSet.setColors(colorList);
        dataSet.setValueLinePart1OffsetPercentage(80.f);
        dataSet.setValueLinePart1Length(0.2f);
        dataSet.setValueLinePart2Length(0.4f);
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

        dataSet.setDrawValues(false);
        PieData pieData = new PieData(dataSet);
        pieData.setValueFormatter(new PercentFormatter());
        pieData.setValueTextSize(11f);
        pieData.setValueTextColor(Color.BLACK);

        // Replaces whatever data the chart held before.
        pieChart.setData(pieData);

        // undo all highlights
        pieChart.highlightValues(null);
        pieChart.invalidate();
    }

    /**
     * Expects a percentage, e.g. 72.5 gives slices of 72.5 and 27.5.
     */
    private void refreshPieData(PieChart pieChart,int[] colors,float value) {
        //设置中间文本
        pieChart.setCenterText(DECIMAL_FORMAT.format(value));

        if (pieChart.getData() != null &&
                pieChart.getData().getDataSetCount() > 0) {
            // Entries 0 and 1 exist here because initData always builds exactly two.
            PieDataSet dataSet = (PieDataSet) pieChart.getData().getDataSet();
            dataSet.getEntryForIndex(0).setY(value);
            dataSet.getEntryForIndex(1).setY(100 - value);
            pieChart.getData().notifyDataChanged();
            pieChart.notifyDataSetChanged();
            pieChart.invalidate();
        } else {
            // Only reached if the chart has lost its data; it is then rebuilt with the same
            // two-slice layout.
            initData(pieChart,colors,value, 100 - value);
        }
    }

    /**
     * Same two-slice scheme out of 5, e.g. an average of 4.2 gives slices of 4.2 and 0.8.
     */
    private void  refreshScoreData(float avgScore) {
        //设置中间文本
        mPcChartScore.setCenterText(DECIMAL_FORMAT.format(avgScore));
        if (mPcChartScore.getData() != null &&
                mPcChartScore.getData().getDataSetCount() > 0) {
            PieDataSet dataSet = (PieDataSet) mPcChartScore.getData().getDataSet();
            dataSet.getEntryForIndex(0).setY(avgScore);
            dataSet.getEntryForIndex(1).setY(5 - avgScore);
            mPcChartScore.getData().notifyDataChanged();
            mPcChartScore.notifyDataSetChanged();
            mPcChartScore.invalidate();
        } else {
            // Uses COLOR_RED, the same colours initView gave this chart, so a rebuilt chart looks
            // the same.
            initData(mPcChartScore,COLOR_RED,avgScore, 5 - avgScore);
        }
    }

    /**
     * 子view是否可以竖直滚动
     */
    @Override
    public boolean canScrollVertically(int direction) {
        return false;
    }
}
