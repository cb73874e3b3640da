/*
 * Stand-in for the MPAndroidChart library, written for this project: ready-made colour palettes
 * that the pie reports use for their slices (the colour values are this project's own choice).
 */
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public class ColorTemplate {

    /** Soft, light tones. */
    public static final int[] VORDIPLOM_COLORS = {
            Color.rgb(190, 230, 165), Color.rgb(255, 245, 160), Color.rgb(255, 210, 150),
            Color.rgb(150, 215, 240), Color.rgb(255, 160, 160)
    };
    /** Warm, lively tones. */
    public static final int[] JOYFUL_COLORS = {
            Color.rgb(215, 80, 130), Color.rgb(250, 150, 20), Color.rgb(245, 200, 90),
            Color.rgb(105, 175, 130), Color.rgb(50, 140, 200)
    };
    /** Strong, saturated tones. */
    public static final int[] COLORFUL_COLORS = {
            Color.rgb(190, 40, 50), Color.rgb(240, 120, 30), Color.rgb(240, 190, 0),
            Color.rgb(80, 150, 70), Color.rgb(40, 90, 160)
    };
    /** Muted blue-green tones. */
    public static final int[] LIBERTY_COLORS = {
            Color.rgb(205, 235, 230), Color.rgb(145, 200, 195), Color.rgb(110, 165, 175),
            Color.rgb(120, 140, 160), Color.rgb(70, 105, 130)
    };
    /** Pale, greyed tones. */
    public static final int[] PASTEL_COLORS = {
            Color.rgb(70, 120, 170), Color.rgb(200, 110, 110), Color.rgb(170, 190, 110),
            Color.rgb(150, 120, 170), Color.rgb(120, 180, 190)
    };

    /** Android's light holo blue. */
    public static int getHoloBlue() {
        return Color.rgb(51, 181, 229);
    }
}
