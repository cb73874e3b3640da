/*
 * Shows two ring charts. The first shows an average score as a share of 5, and the second an
 * evaluation rate as a share of 100. Each chart has two slices: the value itself and the remainder
 * up to its maximum. initView first gives both charts zero-valued data through initPieChart and
 * initData. Event type 40045 then carries a ReportSatisfaction whose string fields are parsed to
 * floats. Because data already exists, refreshes normally update the two slices in place, and the
 * value is also shown as center text.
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
import com.talvelor.ai.entity.report.ReportSatisfaction;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 客户满意度评分
 */

public class ClientSatisfiedView extends BaseReportView {
    /**
     * Gives each new view an empty arguments Bundle, so it carries no parameters.
     */
    public static ClientSatisfiedView newInstance() {
        ClientSatisfiedView fragment = new ClientSatisfiedView();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected int getLayout() {
        return R.layout.report_client_satisfied_chart_view;
    }
    @Override
    protected void getData() {

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusNotify event){
        switch (event.type){
            case 40045://客户满意度评分数据
                // Only type 40045 is handled, and obj must be a ReportSatisfaction or the cast
                // throws ClassCastException.
                ReportSatisfaction satisfaction = (ReportSatisfaction) event.obj;
                refreshData(satisfaction);
                break;
        }
    }
    private void refreshData(ReportSatisfaction satisfaction) {
        // Float.parseFloat throws NumberFormatException for text that is not a number, and
        // NullPointerException for null. A failure in the first call stops the evaluation rate
        // chart from updating too.
        refreshScoreData(Float.parseFloat(satisfaction.getAvgScore()));
        // The color array is only used if the chart has no data yet and must be rebuilt.
        refreshPieData(mPcChartEvaluation,COLOR_YELLOW,Float.parseFloat(satisfaction.getEvaluateRate()));
    }

    /**
     * 平均评分
     */
    private PieChart mPcChartScore ;

    /**
     * 评价率
     */
    private PieChart mPcChartEvaluation ;
    @Override
    protected void initView(View view) {
        mPcChartScore = view.findViewById(R.id.report_client_satisfied_score);
        mPcChartEvaluation = view.findViewById(R.id.report_client_satisfied_evaluation);
        initPieChart(mPcChartScore,COLOR_RED);
        initPieChart(mPcChartEvaluation,COLOR_YELLOW);
    }

    /**
     * colors must have at least two entries: index 0 colors the value slice and index 1 colors the
     * remainder.
     */
    private void initPieChart(PieChart pieChart , int[] colors){
        // A hole radius of 70 percent turns the pie into a ring, leaving room for the center text.
        pieChart.setHoleRadius(70);

        pieChart.setDrawHoleEnabled(true);
        pieChart.setUsePercentValues(false);
        pieChart.setExtraOffsets(0,0,0,0);

        pieChart.setDrawEntryLabels(false);
        pieChart.setTouchEnabled(false);

        // A rotation of 270 degrees starts the first slice, the value, at the top of the chart.
        pieChart.setRotationAngle(270);
        pieChart.setRotationEnabled(true);
        pieChart.setDrawCenterText(true);

        pieChart.setNoDataText("没有数据");

        pieChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);

        Description description = pieChart.getDescription();
        description.setEnabled(false);

        Legend legend = pieChart.getLegend();
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        legend.setOrientation(Legend.LegendOrientation.VERTICAL);
        legend.setDrawInside(false);
        legend.setEnabled(false);
        // Starts with two zero slices, so the chart already has data and later refreshes update it
        // in place.
        initData(pieChart,colors,0,0);
    }
    /**
     * 平均评分
     */
    private void refreshScoreData(float value){
        // The value is formatted with the base class DECIMAL_FORMAT, and the remainder slice fills
        // the ring up to 5.
        mPcChartScore.setCenterText(DECIMAL_FORMAT.format(value));
        if(mPcChartScore.getData() !=null && mPcChartScore.getData().getDataSetCount() > 0){
            PieDataSet dataSet = (PieDataSet) mPcChartScore.getData().getDataSet();
            // Index 0 is the value slice and index 1 the remainder, the order initData adds them
            // in. For example, a score of 4.2 makes slices of 4.2 and 0.8.
            dataSet.getEntryForIndex(0).setY(value);
            dataSet.getEntryForIndex(1).setY(5-value);
            mPcChartScore.getData().notifyDataChanged();
            mPcChartScore.notifyDataSetChanged();
            mPcChartScore.invalidate();
        }else{
            initData(mPcChartScore,COLOR_RED,value,5-value);
        }
    }

    /**
     * 评价率
     */
    private void refreshPieData(PieChart pieCharts, int colors[], float value){
        // Treats the rate as a percentage from 0 to 100. A rate of 65 gives slices of 65 and 35.
        pieCharts.setCenterText(DECIMAL_FORMAT.format(value));
        if( pieCharts.getData() !=null &&  pieCharts.getData().getDataSetCount() > 0){
            PieDataSet dataSet = (PieDataSet)  pieCharts.getData().getDataSet();
            dataSet.getEntryForIndex(0).setY(value);
            dataSet.getEntryForIndex(1).setY(100-value);
            pieCharts.getData().notifyDataChanged();
            pieCharts.notifyDataSetChanged();
            pieCharts.invalidate();
        }else{
            initData( pieCharts,colors,value,100-value);
        }
    }

    /**
     * Builds a two-slice dataset. value is the first slice and leval the second, each colored from
     * the matching colors entry.
     */
    private void initData(PieChart pieChart , int[] colors , float value , float leval){

        ArrayList<PieEntry> entries1 = new ArrayList<>();
        ArrayList<Integer> colorList = new ArrayList<>();

        colorList.add(EweiDeskInfo.getResources().getColor(colors[0]));
        entries1.add(new PieEntry(value));

        colorList.add(EweiDeskInfo.getResources().getColor(colors[1]));
        entries1.add(new PieEntry(leval));

        PieDataSet pieDataSet = new PieDataSet(entries1, "");
        pieDataSet.setColors(colorList);
        pieDataSet.setValueLinePart1OffsetPercentage(80.f);
        pieDataSet.setValueLinePart1Length(0.2f);
        pieDataSet.setValueLinePart2Length(0.4f);
        pieDataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        //隐藏数值
        pieDataSet.setDrawValues(false);

        PieData pieData = new PieData(pieDataSet);
        pieData.setValueFormatter(new PercentFormatter());
        pieData.setValueTextSize(11f);
        pieData.setValueTextColor(Color.BLACK);
        pieChart.setData(pieData);

        // Clears any highlighted slice after new data is set.
        pieChart.highlightValues(null);
        pieChart.invalidate();
    }


    /**
     * Always returns false, telling callers that this view cannot scroll vertically in either
     * direction.
     */
    @Override
    public boolean canScrollVertically(int direction) {
        return false;
    }
}
