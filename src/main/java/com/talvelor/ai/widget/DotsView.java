/*
 * Declares a plain View subclass with the three standard constructors, each passing straight to
 * View, so it can be built in code or inflated from XML with or without a default style.
 */
package com.talvelor.ai.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Page dots shown under the report charts. The report layouts only place it; nothing sets a page
 * count, so it stays an empty view of the size the layout gives it.
 */
public class DotsView extends View {

    public DotsView(Context context) {
        super(context);
    }

    public DotsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DotsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
