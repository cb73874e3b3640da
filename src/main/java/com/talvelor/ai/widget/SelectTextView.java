/*
 * Makes text selectable from every constructor, so instances built in code and from XML behave
 * alike.
 */
package com.talvelor.ai.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView for property values whose text can be selected and copied with a long press.
 */
public class SelectTextView extends AppCompatTextView {

    public SelectTextView(Context context) {
        super(context);
        init();
    }

    public SelectTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SelectTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Selectable text also makes the view focusable and long-clickable, which brings up the
        // copy menu.
        setTextIsSelectable(true);
    }
}
