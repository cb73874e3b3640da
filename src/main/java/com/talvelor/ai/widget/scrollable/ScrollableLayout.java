/*
 * Keeps a header above a full-height scrolling child and splits one vertical gesture between the
 * two by moving its own scroll offset. The last child is measured to the layout's full inner
 * height, so after layout its top offset equals the header height, which becomes mMaxScroll and
 * bounds every scroll and fling to 0..mMaxScroll. onInterceptTouchEvent decides when the layout
 * takes a drag from the content. onTouchEvent then moves the offset and starts flings that
 * computeScroll plays out. The two handlers share mIsDragging and the last touch position.
 */
package com.talvelor.ai.widget.scrollable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.OverScroller;

/**
 * 可折叠头部的滚动布局
 * <p>
 * A vertical layout whose last child (the scrolling content, e.g. a tab strip with a ViewPager of
 * lists) is made as tall as the layout itself, while the children above it form a header. Dragging
 * up first scrolls the header out of sight; once it is gone the content gets the gesture. Dragging
 * down scrolls the content first, and the header comes back only when the content is at its top,
 * which the {@link CanScrollVerticallyDelegate} reports.
 */
public class ScrollableLayout extends LinearLayout {

    /**
     * May stay null; the content then counts as unable to scroll, so a downward drag brings the
     * header back whenever it is partly hidden.
     */
    private CanScrollVerticallyDelegate mCanScrollVerticallyDelegate;
    private final OverScroller mScroller;
    private final int mTouchSlop;
    private final int mMinimumVelocity;
    private final int mMaximumVelocity;
    /**
     * Obtained lazily on the first touch event that reaches onTouchEvent, and recycled on UP or
     * CANCEL.
     */
    private VelocityTracker mVelocityTracker;
    private float mLastY;
    /**
     * The slop and direction tests measure from the down position, not from the previous move
     * event.
     */
    private float mDownX;
    private float mDownY;
    private boolean mIsDragging;
    /**
     * Header height in pixels as found in onLayout; zero until the first layout and with no
     * children.
     */
    private int mMaxScroll;

    public ScrollableLayout(Context context) {
        this(context, null);
    }

    public ScrollableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mScroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinimumVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaximumVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    public void setCanScrollVerticallyDelegate(CanScrollVerticallyDelegate delegate) {
        mCanScrollVerticallyDelegate = delegate;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        // The content fills the whole layout, so with the header scrolled away it is all in view.
        View content = getChildAt(count - 1);
        // Example: a layout 800 px tall with no padding or margins measures the content at exactly
        // 800, so header plus content overflow and the content sits below the visible area.
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        LayoutParams lp = (LayoutParams) content.getLayoutParams();
        int childWidthSpec = getChildMeasureSpec(widthMeasureSpec,
                getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin, lp.width);
        // Only the last child is re-measured; the layout keeps the height that LinearLayout
        // measured for itself.
        content.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(
                Math.max(0, height - lp.topMargin - lp.bottomMargin), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        int count = getChildCount();
        if (count == 0) {
            mMaxScroll = 0;
        } else {
            View content = getChildAt(count - 1);
            LayoutParams lp = (LayoutParams) content.getLayoutParams();
            // Example: a 200 px header, zero top padding and no content margin put the content top
            // at 200, so mMaxScroll is 200.
            mMaxScroll = Math.max(0, content.getTop() - lp.topMargin - getPaddingTop());
        }
        // If a new layout shrank the header, the current offset could lie beyond the range, so it
        // is pulled back to the new limit.
        if (getScrollY() > mMaxScroll) {
            scrollTo(0, mMaxScroll);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mLastY = ev.getY();
                mIsDragging = false;
                // A new touch stops a running fling, so the finger catches the moving header.
                if (!mScroller.isFinished()) {
                    mScroller.abortAnimation();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                float dx = ev.getX() - mDownX;
                // Example: with a slop of 16, a move 20 px up and 5 px sideways is steep enough,
                // and it is taken while the header can still scroll away.
                if (Math.abs(dy) > mTouchSlop && Math.abs(dy) > Math.abs(dx) && shouldScrollSelf(dy)) {
                    mIsDragging = true;
                    mLastY = ev.getY();
                    // From here on, parents above this layout no longer take the gesture.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    // Returning true sends the rest of the gesture to onTouchEvent, and the child
                    // receives a cancel.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsDragging = false;
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Events arrive here either after an intercept or when no child consumed the down event.
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getY();
                mDownY = ev.getY();
                if (!mScroller.isFinished()) {
                    mScroller.abortAnimation();
                }
                // Claiming the down event is what makes later move and up events come here.
                return true;
            case MotionEvent.ACTION_MOVE:
                float y = ev.getY();
                // The flag may already be set by the intercept, so the slop is checked only for
                // gestures that began here.
                if (!mIsDragging && Math.abs(y - mDownY) > mTouchSlop) {
                    mIsDragging = true;
                }
                if (mIsDragging) {
                    // A finger moving up gives a negative difference, so the offset grows and the
                    // header hides. Example: offset 100, finger 30 px up, giving 130, clamped to
                    // mMaxScroll.
                    scrollTo(0, clamp(getScrollY() - (int) (y - mLastY)));
                }
                // The last position is updated even before dragging starts, so the first drag step
                // does not jump by the whole slop distance.
                mLastY = y;
                return true;
            case MotionEvent.ACTION_UP:
                // Velocity is in pixels per second and is capped at the system maximum.
                mVelocityTracker.computeCurrentVelocity(1000, mMaximumVelocity);
                int velocityY = (int) mVelocityTracker.getYVelocity();
                if (mIsDragging && Math.abs(velocityY) > mMinimumVelocity) {
                    // The velocity is negated because an upward fling must raise the offset. Its
                    // bounds stop the fling at the header range, and the remaining speed is not
                    // passed to the content.
                    mScroller.fling(0, getScrollY(), 0, -velocityY, 0, 0, 0, mMaxScroll);
                    // Schedules the frame whose computeScroll moves the offset.
                    postInvalidateOnAnimation();
                }
                recycleVelocityTracker();
                mIsDragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                recycleVelocityTracker();
                mIsDragging = false;
                return true;
            default:
                return true;
        }
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            // Clamped again because mMaxScroll may change while a fling runs.
            scrollTo(0, clamp(mScroller.getCurrY()));
            if (!mScroller.isFinished()) {
                postInvalidateOnAnimation();
            }
        }
    }

    @Override
    public boolean canScrollVertically(int direction) {
        if (direction < 0) {
            // The layout counts as scrollable if either the header or the content can still move,
            // so parents see the combined range.
            return getScrollY() > 0 || contentCanScroll(direction);
        }
        return getScrollY() < mMaxScroll || contentCanScroll(direction);
    }

    /**
     * @param dy the finger's way since it went down; negative is upwards
     */
    private boolean shouldScrollSelf(float dy) {
        if (dy < 0) {
            // Upwards: the header goes first.
            return getScrollY() < mMaxScroll;
        }
        // Downwards: the content goes first, then the header comes back.
        return getScrollY() > 0 && !contentCanScroll(-1);
    }

    private boolean contentCanScroll(int direction) {
        // A missing delegate counts as content that cannot scroll.
        return mCanScrollVerticallyDelegate != null && mCanScrollVerticallyDelegate.canScrollVertically(direction);
    }

    private int clamp(int y) {
        return Math.max(0, Math.min(y, mMaxScroll));
    }

    private void recycleVelocityTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }
}
