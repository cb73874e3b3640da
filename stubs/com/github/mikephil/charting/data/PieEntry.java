/*
 * Stand-in for the MPAndroidChart library, written for this project: one pie slice; its value is
 * the y of the entry, with an optional slice label and attached object.
 */
package com.github.mikephil.charting.data;

public class PieEntry extends Entry {

    private String mLabel;

    public PieEntry(float value) {
        super(0f, value);
    }

    public PieEntry(float value, String label, Object data) {
        super(0f, value);
        mLabel = label;
        setData(data);
    }

    public String getLabel() {
        return mLabel;
    }
}
