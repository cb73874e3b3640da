/*
 * Stand-in for the MPAndroidChart library, written for this project: the data sets a chart shows,
 * with the largest x over all of them and the settings for the value labels.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

public abstract class ChartData<T extends IDataSet<? extends Entry>> {

    protected List<T> mDataSets;

    private float mXMax;

    private float mValueTextSize;
    private int mValueTextColor;
    private PercentFormatter mValueFormatter;

    public ChartData(List<T> dataSets) {
        mDataSets = dataSets != null ? dataSets : new ArrayList<T>();
        calcMinMax();
    }

    public List<T> getDataSets() {
        return mDataSets;
    }

    public int getDataSetCount() {
        return mDataSets.size();
    }

    public T getDataSetByIndex(int index) {
        if (index < 0 || index >= mDataSets.size()) {
            return null;
        }
        return mDataSets.get(index);
    }

    /** To be called after entries were changed in place: works out all bounds again. */
    public void notifyDataChanged() {
        for (T set : mDataSets) {
            set.calcMinMax();
        }
        calcMinMax();
    }

    protected void calcMinMax() {
        boolean any = false;
        mXMax = 0f;
        for (T set : mDataSets) {
            if (set.getEntryCount() == 0) {
                continue;
            }
            if (!any) {
                mXMax = set.getXMax();
                any = true;
            } else {
                mXMax = Math.max(mXMax, set.getXMax());
            }
        }
    }

    public float getXMax() {
        return mXMax;
    }

    /**
     * The entry a highlight names: the first entry with the highlight's x in the data set at its
     * index, or null.
     */
    public Entry getEntryForHighlight(Highlight highlight) {
        // This stub matches only x, while the library also requires the highlight's y to match
        // unless it is NaN.
        T set = getDataSetByIndex(highlight.getDataSetIndex());
        if (set == null) {
            return null;
        }
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            if (e.getX() == highlight.getX()) {
                return e;
            }
        }
        return null;
    }

    /** Turns the value labels of every data set on or off. */
    public void setDrawValues(boolean enabled) {
        for (T set : mDataSets) {
            set.setDrawValues(enabled);
        }
    }

    /**
     * This stub keeps the size on the data, while the library passes it, like the colour and
     * formatter, to every data set.
     */
    public void setValueTextSize(float size) {
        mValueTextSize = size;
    }

    public void setValueTextColor(int color) {
        mValueTextColor = color;
    }

    public void setValueFormatter(PercentFormatter formatter) {
        mValueFormatter = formatter;
    }
}
