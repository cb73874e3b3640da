/*
 * Stand-in for the MPAndroidChart library, written for this project: what a chart and its data
 * read from one data set (a series of entries).
 */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface IDataSet<T extends Entry> {

    int getEntryCount();

    T getEntryForIndex(int index);

    String getLabel();

    void setDrawValues(boolean enabled);

    /** Works out the largest x and y again from the current entries. */
    void calcMinMax();

    float getXMax();

    float getYMax();
}
