/*
 * Turns wheel positions into number labels: the count comes from the width of the range and each
 * text is built when asked for, so no list of items is kept. Every setter notifies the data
 * observers, so an attached wheel reads the count and texts again.
 */
package com.talvelor.ai.widget.datetimeview;

import android.content.Context;

/**
 * Wheel adapter for the whole numbers from a minimum to a maximum, each shown with an optional
 * format (e.g. "%02d") and label (e.g. "月") after it. Item 0 is the minimum.
 */
public class NumericWheelAdapter extends AbstractWheelTextAdapter {

    private int minValue;
    /**
     * Starting at -1 with minValue 0 gives max(0, -1 - 0 + 1) = 0, so an adapter with no data has
     * no items.
     */
    private int maxValue = -1;
    private String format;
    private String label;

    public NumericWheelAdapter(Context context) {
        super(context);
    }

    /**
     * Numbers from minValue to maxValue, shown with the format.
     */
    public void setData(int minValue, int maxValue, String format) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
        notifyDataChangedEvent();
    }

    /**
     * Numbers from minValue to maxValue, shown as they are.
     */
    public void setValue(int minValue, int maxValue) {
        setData(minValue, maxValue, null);
    }

    /**
     * Text put after each number.
     */
    public void setLabel(String label) {
        this.label = label;
        notifyDataChangedEvent();
    }

    @Override
    public CharSequence getItemText(int index) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        int value = minValue + index;
        // With format "%02d" and value 7 the text is "07"; String.format uses the default locale.
        String text = format != null ? String.format(format, value) : Integer.toString(value);
        return label != null ? text + label : text;
    }

    @Override
    public int getItemsCount() {
        // Example: 1 to 12 gives 12 items, and a reversed range such as 5 to 3 gives -1, which is
        // clamped to 0.
        return Math.max(0, maxValue - minValue + 1);
    }
}
