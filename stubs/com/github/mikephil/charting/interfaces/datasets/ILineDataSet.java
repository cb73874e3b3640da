/*
 * Stand-in for the MPAndroidChart library, written for this project: the type of a line chart's
 * data set.
 */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

/**
 * Empty here, while MPAndroidChart's ILineDataSet declares line getters such as getMode.
 */
public interface ILineDataSet extends IDataSet<Entry> {
}
