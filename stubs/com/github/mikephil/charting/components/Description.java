/*
 * Stand-in for the MPAndroidChart library, written for this project: the description text of a
 * chart, which the reports only switch off.
 */
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
