/*
 * Plots per-hour values as one filled cubic line over 24 hourly points, fed by an EventBus event
 * that carries a list of ReportRequestTime records. onEvent keeps the list and calls refreshData.
 * refreshData builds one entry per hour, creates the chart data on first use or swaps the values
 * into the existing set afterwards, and rescales the left axis. initView must have run before
 * refreshData, because refreshData uses mChart and markerView. onCallBack is registered with the
 * marker and fills the marker text by looking up the tapped hour in the same stored list.
 */
package com.talvelor.ai.report.view;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.talvelor.ai.R;
import com.talvelor.ai.application.EweiDeskInfo;
import com.talvelor.ai.constants.ReportValue;
import com.talvelor.ai.entity.EventBusNotify;
import com.talvelor.ai.entity.report.ReportRequestTime;
import com.talvelor.ai.widget.ReportMarkerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatChannelTimeView extends BaseReportView implements ReportMarkerView.CallBack {

    private LineChart     mChart;
    private ReportMarkerView markerView;

    /**
     * Rebuilt on every non-empty refresh with exactly 24 entries, at x positions 0 to 23.
     */
    private ArrayList<Entry> mListEntrys;
    /**
     * Holds the last list received from the event; refreshData and onCallBack both read it, so
     * tapped values come from the latest data.
     */
    private List<ReportRequestTime> reportRequestTimeList;

    public static ChatChannelTimeView newInstance() {
        ChatChannelTimeView scoreStatView = new ChatChannelTimeView();
        Bundle args = new Bundle();
        scoreStatView.setArguments(args);
        return scoreStatView;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusNotify vo) {
        // Only events of this type carry the hour list; this view ignores all others.
        if (vo.type == 40035) {
            reportRequestTimeList = (List<ReportRequestTime>) vo.obj;
            refreshData();
        }
    }

    private void refreshData() {
        // Clearing removes the chart data, so the next non-empty refresh goes through the creation
        // branch again and re-attaches the marker callback.
        if (reportRequestTimeList == null || reportRequestTimeList.size() == 0) {
            mChart.clear();
            return;
        }

        mListEntrys = new ArrayList<>();
        String dateStr;
        // Every hour from 0 to 23 becomes a point even when the list has no record for it; a
        // missing hour plots as 0.
        for (int x = 0; x < 24; x++) {
            int y = 0;
            // Record names are matched as two-digit strings: x = 7 gives "07", while x = 15 gives
            // "15".
            if (x < 10) {
                dateStr = String.format("0%1$d", x);
            } else {
                dateStr = "" + x;
            }

            // hour 0 may also be reported as "24"
            for (ReportRequestTime entity : reportRequestTimeList) {
                // For x = 0 the first record in list order named "00" or "24" wins; every other
                // hour needs an exact name match.
                if (x == 0 && (dateStr.equals(entity.name) || "24".equals(entity.name))) {
                    y = entity.value;
                    break;
                }
                if (dateStr.equals(entity.name)) {
                    y = entity.value;
                    break;
                }
            }
            mListEntrys.add(new Entry(x, y));
        }

        LineDataSet set1;
        // Reuses the existing data set so the styling and marker callback from the first build
        // stay in place; both notify calls make the chart recompute its bounds for the new values.
        if (mChart.getData() != null && mChart.getData().getDataSetCount() > 0) {
            set1 = (LineDataSet) mChart.getData().getDataSetByIndex(0);
            set1.setValues(mListEntrys);
            mChart.getData().notifyDataChanged();
            mChart.notifyDataSetChanged();
        } else {
            set1 = new LineDataSet(mListEntrys, "耗时");
            // create a dataset and give it a type
            set1.setColor(EweiDeskInfo.getResources().getColor(R.color.et_hint_text));
            set1.setLineWidth(1f);
            set1.setCircleColor(EweiDeskInfo.getResources().getColor(R.color.et_hint_text));
            set1.setCircleRadius(1.5f);
            set1.setFillColor(Color.rgb(240, 238, 70));
            set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            set1.setDrawValues(true);
            set1.setDrawValues(false);
            set1.setDrawFilled(true);
            set1.setFillColor(EweiDeskInfo.getResources().getColor(R.color.chat_info_title));
            set1.setAxisDependency(YAxis.AxisDependency.LEFT);

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1); // add the data sets

            // create a data object with the data sets
            LineData data = new LineData(dataSets);

            // set data
            mChart.setData(data);

            // The callback is wired only when the data is first created, which is the first moment
            // the marker has points to report.
            markerView.setCallBack(this);
        }

        // The axis top is set 20% above the largest value, e.g. a yMax of 50 gives 50 + 10 = 60;
        // when every hour is 0 it falls back to 30 so the axis keeps a usable range.
        float max = 30.0f;
        if(set1.getYMax() != 0) {
            max = set1.getYMax() + (set1.getYMax() / 5);
        }
        YAxis yAxis = mChart.getAxisLeft();
        yAxis.setAxisMaximum(max);

        mChart.invalidate();
        // Resets any zoom or pan so the whole 24-hour range shows after new data arrives.
        mChart.fitScreen();
    }
    // 只显示图表
    @Override
    public boolean canScrollVertically(int direction) {
        return false;
    }
    @Override
    protected int getLayout() {
        return R.layout.report_line_chart_view;
    }


    @Override
    protected void getData() {
    }

    @Override
    protected void initView(View view) {
        mChart = view.findViewById(R.id.report_line_chart);
        mChart.getDescription().setEnabled(false);

        mChart.setBackgroundColor(Color.WHITE);
        mChart.setDrawGridBackground(false);
        mChart.setScaleEnabled(false);
        mChart.setTouchEnabled(true);
        mChart.setNoDataText("无数据");

        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisMinimum(0.0f);
        xAxis.setGranularity(1.0f);
        xAxis.setLabelCount(13);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The modulo keeps the label index inside HOURS_DISTRIBUTION for any x value the
                // axis asks about.
                return ReportValue.HOURS_DISTRIBUTION[((int) value % ReportValue.HOURS_DISTRIBUTION.length)];
            }
        });

        YAxis yAxis = mChart.getAxisLeft();
        yAxis.removeAllLimitLines(); // reset all limit lines to avoid overlapping lines
        // Placeholder top that refreshData replaces with one derived from the data.
        yAxis.setAxisMaximum(200f);
        yAxis.setAxisMinimum(0f);
        yAxis.enableGridDashedLine(10f, 10f, 0f);
        yAxis.setDrawZeroLine(false);
        // limit lines are drawn behind data (and not on top)
        yAxis.setDrawLimitLinesBehindData(true);

        mChart.getAxisRight().setEnabled(false);

        mChart.animateX(2500);  // 绘制x轴的动画
        mChart.getLegend().setForm(Legend.LegendForm.LINE);

        // The marker is bound to this chart here, but it has no callback until refreshData first
        // builds the data.
        markerView = new ReportMarkerView((getActivity()));
        markerView.setChartView(mChart);
        mChart.setMarker(markerView);
    }

    @Override
    public void onCallBack(float x, String y) {

        // Truncates the tapped x to the same integer hour index that refreshData used when
        // plotting.
        int px = (int) x;
        String dateStr;
        int value = 0;
        // As in refreshData, hour 0 is looked up as "00" or "24", so the tapped value matches
        // the plotted one.
        if (px < 10) {
            dateStr = String.format("0%1$d", px);
        } else {
            dateStr = "" + px;
        }
        // With no stored list, the marker shows 0 for the tapped hour.
        if (reportRequestTimeList != null && reportRequestTimeList.size() > 0) {
            for (ReportRequestTime entity : reportRequestTimeList) {
                if (dateStr.equals(entity.name) || (px == 0 && "24".equals(entity.name))) {
                    value = entity.value;
                    break;
                }
            }
        }
        //这里表示点击节点后显示的数据数据值
        String ss = "分布时间："+ px +"时\n会话数量："+value;
        markerView.getTvContent().setText(ss);
    }


}
