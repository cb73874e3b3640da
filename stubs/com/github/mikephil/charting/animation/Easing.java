/*
 * Stand-in for the MPAndroidChart library, written for this project: the easing choices the report
 * charts pass to animateY. The stand-in charts do not animate, so an option is only a name.
 */
package com.github.mikephil.charting.animation;

public class Easing {

    public enum EasingOption {
        /**
         * The library's enum lists many more easing options; this stub keeps just this one.
         */
        EaseInOutQuad
    }
}
