/*
 * Inflates a marker layout holding one TextView and passes each touched entry to the callback
 * before the base class measures the box, so text the callback sets decides the box size.
 */
package com.talvelor.ai.widget;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.talvelor.ai.R;

/**
 * 报表图表的数值提示框
 * <p>
 * The box a report chart shows over a touched value. The report view that owns the chart fills
 * the text: on each touch its {@link CallBack} gets the entry's x (the index of the bar or date)
 * and y, and sets the text through getTvContent(). The box sits centred above the value.
 */
public class ReportMarkerView extends MarkerView {

    private TextView tvContent;
    private CallBack mCallBack;

    public ReportMarkerView(Context context) {
        super(context, R.layout.custom_marker_view_layout);
        tvContent = (TextView) findViewById(R.id.tvContent);
    }

    public void setCallBack(CallBack callBack) {
        this.mCallBack = callBack;
    }

    public TextView getTvContent() {
        return tvContent;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Without a callback, or for a null entry, the text stays as last set.
        if (mCallBack != null && e != null) {
            mCallBack.onCallBack(e.getX(), String.valueOf(e.getY()));
        }
        // Measures the box again for the new text.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Shifts the box left by half its width and up by its full height: an 80 by 40 box gets
        // (-40, -40), so its bottom centre sits on the value.
        return new MPPointF(-(getWidth() / 2f), -getHeight());
    }

    public interface CallBack {
        /**
         * @param x    the x value of the touched entry
         * @param text its y value as text
         */
        void onCallBack(float x, String text);
    }
}
