/*
 * Wraps both touch entry points of ViewPager, so an IllegalArgumentException thrown while handling
 * an event is dropped for that event only.
 */
package com.talvelor.ai.widget.media.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager for the media preview. A zoomable page can hand the pager a multi-touch event whose
 * pointer index is no longer valid; ViewPager then throws IllegalArgumentException, which is
 * swallowed here so that pinching an image does not crash the preview.
 */
public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Returning false means the pager does not take this event, so the gesture goes on
            // reaching the page under it.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
