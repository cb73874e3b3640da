/*
 * Stand-in for the MPAndroidChart library, written for this project: the left or right y axis of
 * a bar, line or combined chart.
 */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    /** The side a y axis is on, and the axis a data set is plotted against. */
    public enum AxisDependency {
        LEFT, RIGHT
    }

    public enum YAxisLabelPosition {
        OUTSIDE_CHART
    }

    private final AxisDependency mAxisDependency;
    private YAxisLabelPosition mPosition;
    private boolean mDrawZeroLine;
    private float mSpaceTop;

    public YAxis(AxisDependency dependency) {
        mAxisDependency = dependency;
    }

    public void setPosition(YAxisLabelPosition position) {
        mPosition = position;
    }

    public void setDrawZeroLine(boolean enabled) {
        mDrawZeroLine = enabled;
    }

    public void setSpaceTop(float percent) {
        mSpaceTop = percent;
    }
}
