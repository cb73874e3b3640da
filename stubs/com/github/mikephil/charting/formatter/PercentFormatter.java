/*
 * Stand-in for the MPAndroidChart library, written for this project: formats a value label as a
 * percentage with one decimal, e.g. 12.345 gives "12.3 %".
 */
package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;

public class PercentFormatter {

    private final DecimalFormat mFormat;

    /**
     * Unlike MPAndroidChart's PercentFormatter, this class implements no formatter interface.
     */
    public PercentFormatter() {
        mFormat = new DecimalFormat("###,###,##0.0");
    }

    public String getFormattedValue(float value) {
        return mFormat.format(value) + " %";
    }
}
