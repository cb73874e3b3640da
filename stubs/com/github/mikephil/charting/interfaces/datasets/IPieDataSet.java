/*
 * Stand-in for the MPAndroidChart library, written for this project: the type of a pie chart's
 * data set.
 */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.PieEntry;

/**
 * Empty here, while MPAndroidChart's IPieDataSet declares pie getters such as getSliceSpace.
 */
public interface IPieDataSet extends IDataSet<PieEntry> {
}
