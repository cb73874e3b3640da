/*
 * Stand-in for the MPAndroidChart library, written for this project: a part of a chart (axis,
 * legend, description) that can be switched on or off.
 */
package com.github.mikephil.charting.components;

public abstract class ComponentBase {

    private boolean mEnabled = true;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }
}
