/*
 * Draws a pie chart of ticket counts per priority. It is refreshed whenever an EventBus
 * notification of type 40017 delivers a list of ReportTicketPriority rows on the main thread.
 * getData first fills mPriorityList with the defaults P1 to P5. Once the custom field cache holds
 * ticket fields, getData replaces that list with the options parsed from the "priority" field.
 * refreshData walks that list rather than the incoming rows, so the slices follow the configured
 * priority order. It also depends on initView having already set mChart and built the colors
 * palette.
 */
package com.talvelor.ai.report.view;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.talvelor.ai.R;
import com.talvelor.ai.cache.CustomFieldCache;
import com.talvelor.ai.entity.CustomField;
import com.talvelor.ai.entity.EventBusNotify;
import com.talvelor.ai.entity.NameValue;
import com.talvelor.ai.entity.report.ReportTicketPriority;
import com.talvelor.ai.utility.GsonUtils;
import com.talvelor.ai.utility.Utils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 工单优先级占比
 */
public class TicketPriorityView extends BaseReportView {
    private PieChart mChart;
    /**
     * Priorities shown as slices: each entry's value is matched against the incoming row's
     * priority, and its name becomes the slice label. fillCustomFields replaces the whole list.
     */
    private List<NameValue> mPriorityList = new ArrayList<>();
    private ArrayList<PieEntry> mListEntrys;
    /**
     * Slice palette built by initColors; refreshData appends random colors to it when it runs
     * short.
     */
    private ArrayList<Integer> colors;

    public TicketPriorityView() {

    }

    public static TicketPriorityView newInstance() {
        TicketPriorityView fragment = new TicketPriorityView();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusNotify data) {
        switch (data.type) {
            // Other notification types are ignored. The cast assumes obj holds a
            // List<ReportTicketPriority>.
            case 40017:
                refreshData((List<ReportTicketPriority>) data.obj);
                break;
        }
    }

    private void refreshData(List<ReportTicketPriority> object) {
        // Null or empty input clears the chart so it shows its no-data text instead of stale
        // slices.
        if (object == null || object.size() == 0) {
            mChart.clear();
            return;
        }
        // ticketCount is a string, so a non-numeric value makes parseInt throw
        // NumberFormatException and abandons the whole refresh.
        int sum = 0;
        for (ReportTicketPriority priority : object) {
            sum += Integer.parseInt(priority.ticketCount);
        }
        // slices below 5% of the total are flagged so their labels are hidden
        int limitData = sum / 20;
        mListEntrys = new ArrayList<>();
        // There is one entry per configured priority. A priority missing from the data becomes a
        // zero slice, rows whose priority matches no configured value are left out, and the first
        // matching row wins.
        for (int i = 0; i < mPriorityList.size(); i++) {
            String priorityName = mPriorityList.get(i).name;
            int value = 0;
            for (int j = 0; j < object.size(); j++) {
                if (Utils.equals(mPriorityList.get(i).value, object.get(j).priority)) {
                    value = Integer.parseInt(object.get(j).ticketCount);
                    break;
                }
            }
            PieEntry pieEntry = new PieEntry(value, priorityName, value < limitData ? false : true);
            // Carries the label and count to the selection listener, which shows them in a toast.
            pieEntry.setData(new ReportTicketPriority(priorityName, value + ""));
            mListEntrys.add(pieEntry);
        }

        // Adds just enough random colors to reach the row count. They stay in the list for later
        // refreshes.
        if (colors.size() < object.size()) {
            int offset = object.size() - colors.size();
            for (int i = 0; i < offset; i++) {
                colors.add(Utils.getRandomColor());
            }
        }

        // Later refreshes reuse the existing data set, swap in the new entries and notify both the
        // data and the chart so they recompute. The styling, listener and highlight reset in the
        // else branch run only on the first load.
        if (mChart.getData() != null && mChart.getData().getDataSetCount() > 0) {
            PieDataSet dataSet = (PieDataSet) mChart.getData().getDataSetByIndex(0);
            dataSet.setValues(mListEntrys);
            dataSet.setColors(colors);
            mChart.getData().notifyDataChanged();
            mChart.notifyDataSetChanged();
        } else {
            PieDataSet dataSet = new PieDataSet(mListEntrys, "");
            dataSet.setSliceSpace(0.0f);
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
            mChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                @Override
                public void onValueSelected(Entry e, Highlight h) {
                    // Reads back the ReportTicketPriority attached to the slice in refreshData.
                    // The toast is skipped if none is attached.
                    ReportTicketPriority priority = (ReportTicketPriority) e.getData();
                    if (priority != null) {
                        showToast("类型：" + priority.priority + "\n工单：" + priority.ticketCount);
                    }
                }

                @Override
                public void onNothingSelected() {

                }
            });
            // Clears any highlighted slice after the first data load.
            mChart.highlightValue(null, true);
        }
        // Redraws in both branches.
        mChart.invalidate();
    }

    @Override
    protected void initView(View root) {
        mChart = root.findViewById(R.id.report_pie_chart);
        mChart.setExtraOffsets(5, 5, 5, 5);
        mChart.setDragDecelerationFrictionCoef(0.95f);
        mChart.setDrawCenterText(false);
        mChart.getDescription().setEnabled(false);
        mChart.setRotationAngle(0);
        mChart.setNoDataText("无数据");
        mChart.setRotationEnabled(true);
        mChart.setHighlightPerTapEnabled(true);
        mChart.setDrawEntryLabels(true);
        mChart.animateY(1000, Easing.EasingOption.EaseInOutQuad);
        mChart.getLegend().setEnabled(false);
        mChart.setTouchEnabled(true);
        mChart.setEntryLabelColor(Color.BLACK);
        mChart.setEntryLabelTextSize(8f);
        // Slice values are computed as percentages of the total rather than as raw counts.
        mChart.setUsePercentValues(true);
        mChart.setDrawHoleEnabled(true);
        mChart.setHoleColor(Color.TRANSPARENT);
        mChart.setTransparentCircleColor(Color.TRANSPARENT);
        mChart.setTransparentCircleAlpha(110);
        mChart.setHoleRadius(40f);
        mChart.setTransparentCircleRadius(40f);
        // The palette must exist before the first refreshData, which reads its size and passes it
        // to the data set.
        initColors();
    }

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

    @Override
    protected int getLayout() {
        return R.layout.report_pie_chart_view;
    }

    @Override
    protected void getData() {
        // The defaults go in first, so they remain when the cache has no ticket fields yet or no
        // priority field parses.
        initDefaultPriority();
        CustomFieldCache customFieldCache = CustomFieldCache.getInstance();
        if (customFieldCache.isGetTicketField()) {
            fillCustomFields(customFieldCache.getTicketFields());
        }
    }

    private void initDefaultPriority() {
        mPriorityList.add(new NameValue("P1", "P1"));
        mPriorityList.add(new NameValue("P2", "P2"));
        mPriorityList.add(new NameValue("P3", "P3"));
        mPriorityList.add(new NameValue("P4", "P4"));
        mPriorityList.add(new NameValue("P5", "P5"));
    }

    private void fillCustomFields(List<CustomField> customFieldList) {
        for (CustomField field : customFieldList) {
            // Every field keyed "priority" is parsed, so if there are several, the last one that
            // parses successfully wins.
            if (!TextUtils.isEmpty(field.systemFieldKey) && "priority".equals(field.systemFieldKey)) {
                List<NameValue> options = parsingFixedOption(field.customFieldOptions);
                // A parse failure returns null, which leaves the current list in place.
                if (options != null) {
                    mPriorityList = options;
                }
            }
        }
    }

    /**
     * Parses a JSON array of NameValue objects with Gson. Malformed JSON is logged and yields
     * null.
     */
    private List<NameValue> parsingFixedOption(String options) {
        try {
            Type type = new TypeToken<List<NameValue>>() {
            }.getType();
            return GsonUtils.getGsonUtils().fromJson(options, type);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return false;
    }
}
