/*
 * Shows a row of round dots for the pages of the emoji panel. initIndicator builds them with the
 * first dot selected, and each page change calls playByStartPointToNext to move the highlight
 * between two dots. setDotState sets every dot's look, giving it a new oval background and a scale
 * of 1.3 or 1.
 */
package com.talvelor.ai.widget.emoji.keyboardview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 表情面板的页码指示点
 * <p>
 * One dot per emoji page in a centred row; the dot of the page on screen is darker and larger.
 */
public class EmojiIndicatorView extends LinearLayout {

    private static final int COLOR_SELECTED = Color.parseColor("#8F8F8F");
    private static final int COLOR_NORMAL = Color.parseColor("#D8D8D8");
    private static final float SCALE_SELECTED = 1.3f;
    private static final long ANIM_DURATION = 150;

    private int mDotSize;
    private int mDotMargin;

    public EmojiIndicatorView(Context context) {
        this(context, null);
    }

    public EmojiIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        float density = context.getResources().getDisplayMetrics().density;
        // Dots are 6dp with 4dp on both sides, so neighbouring dots are 8dp apart; at density 3 a
        // dot is 18px.
        mDotSize = (int) (6 * density);
        mDotMargin = (int) (4 * density);
        int padding = (int) (6 * density);
        setPadding(0, padding, 0, padding);
    }

    /**
     * Builds count dots, with the first one selected. Calling it again replaces the dots.
     */
    public void initIndicator(int count) {
        removeAllViews();
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams lp = new LayoutParams(mDotSize, mDotSize);
            lp.leftMargin = mDotMargin;
            lp.rightMargin = mDotMargin;
            dot.setLayoutParams(lp);
            // Dots are set without animation so the first page shows its state at once.
            setDotState(dot, i == 0, false);
            addView(dot);
        }
    }

    /**
     * Moves the selection from the dot of page startPosition to the dot of page nextPosition.
     * Positions outside the dots are skipped.
     */
    public void playByStartPointToNext(int startPosition, int nextPosition) {
        if (startPosition == nextPosition) {
            return;
        }
        // getChildAt returns null for an index outside the children, which is how out-of-range
        // pages are skipped.
        View start = getChildAt(startPosition);
        if (start != null) {
            setDotState(start, false, true);
        }
        View next = getChildAt(nextPosition);
        if (next != null) {
            setDotState(next, true, true);
        }
    }

    private void setDotState(View dot, boolean selected, boolean animate) {
        // A new drawable for each call means dots never share a background, so recolouring one
        // cannot change another.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
        dot.setBackground(drawable);
        float scale = selected ? SCALE_SELECTED : 1f;
        if (animate) {
            // Scaling is about the dot's centre by default and does not change layout, so a
            // selected dot grows 30% without moving its neighbours.
            dot.animate().scaleX(scale).scaleY(scale).setDuration(ANIM_DURATION).start();
        } else {
            dot.setScaleX(scale);
            dot.setScaleY(scale);
        }
    }
}
