/*
 * Stand-in for the MPAndroidChart library, written for this project: the view a chart shows for a
 * highlighted value. The chart hands it the entry when a value is highlighted.
 */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

public interface IMarker {

    /** Where the marker is put relative to the highlighted point. */
    MPPointF getOffset();

    /** Called with the highlighted entry before the marker is shown. */
    void refreshContent(Entry e, Highlight highlight);
}
