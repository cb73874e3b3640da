/*
 * Draws the titles, the red dots and the moving underline itself in onDraw, with no child views.
 * mTabIndex decides which title is coloured, while mIndicatorPosition, a fractional tab index,
 * places the line. The pager listener updates both as pages scroll and settle, then forwards each
 * event to the outside listener. A tap, judged by touch slop in onTouchEvent, becomes setTabIndex,
 * which moves the pager and lets its scroll events carry the line.
 */
package com.talvelor.ai.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.talvelor.ai.R;

/**
 * 标签栏
 * <p>
 * A row of equally wide tab titles with a line under the selected one. Tied to a ViewPager it
 * follows the pages as they scroll and switches the page when a title is tapped; a listener set
 * with setOnPageChangeListener gets the pager's page events through the strip. A title can carry a
 * red dot (setTitlesTip) to show that its page has news.
 */
public class NavigationTabStrip extends View {

    private static final int COLOR_INACTIVE = Color.parseColor("#999999");
    private static final int COLOR_TIP = Color.parseColor("#F44336");

    private final Paint mTitlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTipPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private String[] mTitles = new String[0];
    /**
     * Parallel to mTitles; setTitles keeps both the same length.
     */
    private boolean[] mTips = new boolean[0];
    private int mTabIndex;
    // Where the line is drawn, in tabs; it lies between two tabs while the pager scrolls.
    private float mIndicatorPosition;
    private int mActiveColor;

    private float mDensity;
    private int mTouchSlop;
    /**
     * Where the touch went down, compared with the lift to tell a tap from a swipe.
     */
    private float mDownX;
    private float mDownY;

    private ViewPager mViewPager;
    private ViewPager.OnPageChangeListener mOnPageChangeListener;

    private final ViewPager.OnPageChangeListener mPagerListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Dragging from page 1 halfway to page 2 gives 1.5, so the line sits between those
            // tabs.
            mIndicatorPosition = position + positionOffset;
            invalidate();
            if (mOnPageChangeListener != null) {
                mOnPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // The title colour changes at once, while the line keeps following the scroll.
            mTabIndex = position;
            invalidate();
            if (mOnPageChangeListener != null) {
                mOnPageChangeListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // On settling the line snaps to the current page, dropping any fractional leftover.
            if (state == ViewPager.SCROLL_STATE_IDLE && mViewPager != null) {
                mIndicatorPosition = mViewPager.getCurrentItem();
                invalidate();
            }
            if (mOnPageChangeListener != null) {
                mOnPageChangeListener.onPageScrollStateChanged(state);
            }
        }
    };

    public NavigationTabStrip(Context context) {
        this(context, null);
    }

    public NavigationTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavigationTabStrip(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mDensity = context.getResources().getDisplayMetrics().density;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The primary colour serves both the selected title and the line.
        mActiveColor = ContextCompat.getColor(context, R.color.colorPrimary);

        mTitlePaint.setTextAlign(Paint.Align.CENTER);
        // Title size is 15 sp, scaled by the user's font scale.
        mTitlePaint.setTextSize(15 * context.getResources().getDisplayMetrics().scaledDensity);
        mIndicatorPaint.setColor(mActiveColor);
        mTipPaint.setColor(COLOR_TIP);
    }

    /**
     * Sets the tab titles; red dots already set stay on the tabs that still exist.
     */
    public void setTitles(String... titles) {
        mTitles = titles == null ? new String[0] : titles;
        // Dots are kept by index: with three dots and two new titles, the first two remain.
        boolean[] tips = new boolean[mTitles.length];
        System.arraycopy(mTips, 0, tips, 0, Math.min(mTips.length, tips.length));
        mTips = tips;
        requestLayout();
        invalidate();
    }

    /**
     * Selects a tab and, when a pager is tied, shows its page (scrolling to it unless force).
     */
    public void setTabIndex(int index, boolean force) {
        if (index < 0) {
            return;
        }
        mTabIndex = index;
        // The pager is moved only when it is on another page; without force it animates and the
        // line follows through onPageScrolled.
        if (mViewPager != null && mViewPager.getCurrentItem() != index) {
            mViewPager.setCurrentItem(index, !force);
        }
        // A forced jump or an untied strip puts the line straight on the tab.
        if (force || mViewPager == null) {
            mIndicatorPosition = index;
        }
        invalidate();
    }

    /**
     * Ties the strip to the pager, which should already have its adapter. The strip takes the
     * pager's current page as the selected tab.
     */
    public void setViewPager(ViewPager viewPager) {
        // Removing the listener from the old pager leaves only one pager driving the strip; null
        // unties it.
        if (mViewPager == viewPager) {
            return;
        }
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(mPagerListener);
        }
        mViewPager = viewPager;
        if (mViewPager != null) {
            mViewPager.addOnPageChangeListener(mPagerListener);
            mTabIndex = mViewPager.getCurrentItem();
            mIndicatorPosition = mTabIndex;
        }
        invalidate();
    }

    /**
     * Listener for the page events of the tied pager.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mOnPageChangeListener = listener;
    }

    /**
     * Shows or hides the red dot on a tab.
     */
    public void setTitlesTip(int index, boolean show) {
        // Indexes outside the titles set by setTitles are ignored, so dots must be set after the
        // titles.
        if (index < 0 || index >= mTips.length) {
            return;
        }
        mTips[index] = show;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is fixed at 44 dp plus padding; width comes from the spec alone.
        int height = (int) (44 * mDensity) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = mTitles.length;
        if (count == 0) {
            return;
        }
        float left = getPaddingLeft();
        // Example: 300 px of content and 3 titles give tabs of 100 px, so tab 1 centres its title
        // at left + 150.
        float tabWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) count;
        float top = getPaddingTop();
        float bottom = getHeight() - getPaddingBottom();

        Paint.FontMetrics fm = mTitlePaint.getFontMetrics();
        // ascent is negative, so this baseline centres the text's ascent-to-descent box between
        // top and bottom.
        float baseline = (top + bottom) / 2 - (fm.ascent + fm.descent) / 2;
        float tipRadius = 3 * mDensity;
        for (int i = 0; i < count; i++) {
            String title = mTitles[i] == null ? "" : mTitles[i];
            float centerX = left + tabWidth * i + tabWidth / 2;
            mTitlePaint.setColor(i == mTabIndex ? mActiveColor : COLOR_INACTIVE);
            canvas.drawText(title, centerX, baseline, mTitlePaint);
            if (mTips[i]) {
                float textRight = centerX + mTitlePaint.measureText(title) / 2;
                // The dot, 3 dp in radius, starts 2 dp past the end of the title, and its top
                // lines up with the text's ascent.
                canvas.drawCircle(textRight + tipRadius + 2 * mDensity, baseline + fm.ascent + tipRadius,
                        tipRadius, mTipPaint);
            }
        }

        float indicatorWidth = tabWidth / 2;
        float indicatorHeight = 2 * mDensity;
        // The line is half a tab wide, centred in the tab at mIndicatorPosition and 2 dp high on
        // the bottom edge: at 1.5 with 100 px tabs its left is 150 + 25 = 175.
        float indicatorLeft = left + tabWidth * mIndicatorPosition + (tabWidth - indicatorWidth) / 2;
        canvas.drawRect(indicatorLeft, bottom - indicatorHeight, indicatorLeft + indicatorWidth, bottom,
                mIndicatorPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled strip or one without titles leaves touches to View.
        if (!isEnabled() || mTitles.length == 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                // Claiming the down makes the up come here.
                return true;
            case MotionEvent.ACTION_UP:
                // A lift more than the touch slop away in either direction is a swipe and selects
                // nothing.
                if (Math.abs(event.getX() - mDownX) > mTouchSlop || Math.abs(event.getY() - mDownY) > mTouchSlop) {
                    return true;
                }
                float tabWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) mTitles.length;
                // The tapped tab is the x within the content divided by the tab width; the current
                // tab is not selected again.
                int index = (int) ((event.getX() - getPaddingLeft()) / tabWidth);
                if (index >= 0 && index < mTitles.length && index != mTabIndex) {
                    playSoundEffect(android.view.SoundEffectConstants.CLICK);
                    setTabIndex(index, false);
                }
                return true;
            default:
                return true;
        }
    }
}
