/*
 * Stand-in for the MPAndroidChart library, written for this project: turns an axis value into the
 * label text shown for it.
 */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public interface IAxisValueFormatter {

    String getFormattedValue(float value, AxisBase axis);
}
