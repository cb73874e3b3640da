/*
 * Draws a vertical picker from a WheelViewAdapter and turns it by touch. All motion goes through
 * doScroll, which moves mScrollingOffset and steps mCurrentItem whenever the offset passes half an
 * item. Drags call it directly, while flings and snap-backs run on an OverScroller whose positions
 * computeScroll turns into deltas. mScrollMode tells computeScroll which animation is running: a
 * finished fling is followed by justify, and a finished justify by finishScrolling, which zeroes
 * the offset and tells listeners the turn is over. The item height is measured once from item 0
 * and cached until the data changes.
 */
package com.talvelor.ai.widget.datetimeview;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择控件
 * <p>
 * A vertical picker: it shows a few items of its adapter with the current one in the middle
 * between two lines. Dragging or flinging turns the wheel (the item that ends in the middle
 * becomes current), tapping an item above or below turns the wheel to it. Scrolling listeners hear
 * of the start and end of a turn made by the user.
 */
public class WheelView extends View {

    private static final int DEFAULT_VISIBLE_ITEMS = 5;
    private static final int SCROLL_DURATION = 300;

    /**
     * These modes tell computeScroll which scroller animation it is driving: none, a fling after a
     * released drag, or a short scroll that snaps an item into the middle.
     */
    private static final int MODE_NONE = 0;
    private static final int MODE_FLING = 1;
    private static final int MODE_JUSTIFY = 2;

    private WheelViewAdapter mViewAdapter;
    private int mCurrentItem = 0;
    private int mVisibleItems = DEFAULT_VISIBLE_ITEMS;
    private int mItemHeight = 0;
    // How far the items are moved from their resting place; positive is downwards.
    private float mScrollingOffset = 0;
    /**
     * This flag is true from the first movement past the touch slop (or a tap that turns the
     * wheel) until finishScrolling, so each turn sends one start event and one end event.
     */
    private boolean mIsScrollingPerformed;

    private final OverScroller mScroller;
    private int mScrollMode = MODE_NONE;
    /**
     * This is the scroller position at the last computeScroll. Every animation starts from 0, so
     * the difference to the new position is the step handed to doScroll.
     */
    private int mLastScrollY;
    private VelocityTracker mVelocityTracker;
    private float mLastTouchY;
    private float mDownY;
    private final int mTouchSlop;
    private final int mMinimumFlingVelocity;
    private final int mMaximumFlingVelocity;

    private final float mDensity;
    private final Paint mLinePaint = new Paint();
    private final GradientDrawable mTopShadow;
    private final GradientDrawable mBottomShadow;
    // Item views, one per drawn row, handed back to the adapter for reuse.
    private View[] mItemViews = new View[0];

    private final List<OnWheelScrollListener> mScrollingListeners = new ArrayList<OnWheelScrollListener>();

    /**
     * Any change the adapter reports goes through onDataChanged, so the current item is clamped
     * and the height is measured again.
     */
    private final DataSetObserver mDataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            onDataChanged();
        }

        @Override
        public void onInvalidated() {
            onDataChanged();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mScroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinimumFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaximumFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        mDensity = context.getResources().getDisplayMetrics().density;

        mLinePaint.setColor(Color.parseColor("#DDDDDD"));
        mLinePaint.setStrokeWidth(Math.max(1, mDensity));
        // The rows away from the middle fade into the background.
        int[] shadowColors = {0xEEFFFFFF, 0x00FFFFFF};
        mTopShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, shadowColors);
        mBottomShadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, shadowColors);
    }

    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        // Unregistering the old adapter keeps its later changes from reaching this view.
        if (mViewAdapter != null) {
            mViewAdapter.unregisterDataSetObserver(mDataObserver);
        }
        mViewAdapter = viewAdapter;
        if (mViewAdapter != null) {
            mViewAdapter.registerDataSetObserver(mDataObserver);
        }
        // This runs even when the adapter is null, so the current item drops to 0 and the view is
        // measured again.
        onDataChanged();
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    /**
     * Makes index the current item at once. An index out of range is ignored.
     */
    public void setCurrentItem(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            return;
        }
        // Any fling or snap-back in progress is stopped first; if one was running, listeners get
        // the end of the turn.
        stopScrolling();
        mScrollingOffset = 0;
        mCurrentItem = index;
        invalidate();
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        mScrollingListeners.add(listener);
    }

    private int getItemsCount() {
        return mViewAdapter == null ? 0 : mViewAdapter.getItemsCount();
    }

    /**
     * After new items the current item stays if it still exists, else the last item is taken.
     */
    private void onDataChanged() {
        int count = getItemsCount();
        // Example: current item 9 and a new count of 5 give item 4; a count of 0 gives 0.
        if (mCurrentItem >= count) {
            mCurrentItem = Math.max(0, count - 1);
        }
        // Clearing the cached height makes the next measure or draw measure item 0 of the new
        // data.
        mItemHeight = 0;
        requestLayout();
        invalidate();
    }

    private int getItemHeight() {
        if (mItemHeight > 0) {
            return mItemHeight;
        }
        int height = 0;
        if (getItemsCount() > 0) {
            // Only item 0 is measured, with no size limit, and its height is used for every row.
            View view = mViewAdapter.getItem(0, null, null);
            if (view != null) {
                view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = view.getMeasuredHeight();
            }
        }
        // 16dp of spacing is added and 40dp is the minimum. At density 2 a 40px item gives max(40
        // + 32, 80) = 80px, and a 60px item gives 92px.
        mItemHeight = Math.max(height + (int) (16 * mDensity), (int) (40 * mDensity));
        return mItemHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: 80px rows, 5 visible items and 10px padding at top and bottom ask for 420px.
        // The parent's spec can still change this through resolveSize.
        int height = getItemHeight() * mVisibleItems + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int itemHeight = getItemHeight();
        int width = getWidth();
        int contentWidth = width - getPaddingLeft() - getPaddingRight();
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        int count = getItemsCount();

        if (count > 0 && contentWidth > 0) {
            // One extra row is drawn beyond the visible half on each side, so rows sliding in at
            // the edges are already drawn. With 5 visible items half is 3, so 7 rows (k = -3..3)
            // are drawn.
            int half = mVisibleItems / 2 + 1;
            if (mItemViews.length != half * 2 + 1) {
                mItemViews = new View[half * 2 + 1];
            }
            for (int k = -half; k <= half; k++) {
                int index = mCurrentItem + k;
                if (index < 0 || index >= count) {
                    continue;
                }
                int slot = k + half;
                // Each slot passes back the view it got last time so the adapter can reuse it. A
                // slot holds whichever item sits at that distance from the middle.
                View view = mViewAdapter.getItem(index, mItemViews[slot], null);
                if (view == null) {
                    continue;
                }
                mItemViews[slot] = view;
                view.measure(MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
                // Rows sit itemHeight apart around the middle and all shift by the scroll offset;
                // with offset +30 every row is drawn 30px lower.
                float rowCenter = centerY + k * itemHeight + mScrollingOffset;
                int save = canvas.save();
                canvas.translate(getPaddingLeft(), rowCenter - view.getMeasuredHeight() / 2f);
                view.draw(canvas);
                canvas.restoreToCount(save);
            }
        }

        // The shadows cover the space above and below the middle row, reaching from each edge to
        // the selection lines.
        int shadowHeight = (int) (centerY - itemHeight / 2f);
        if (shadowHeight > 0) {
            mTopShadow.setBounds(0, 0, width, shadowHeight);
            mTopShadow.draw(canvas);
            mBottomShadow.setBounds(0, getHeight() - shadowHeight, width, getHeight());
            mBottomShadow.draw(canvas);
        }
        canvas.drawLine(0, centerY - itemHeight / 2f, width, centerY - itemHeight / 2f, mLinePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, width, centerY + itemHeight / 2f, mLinePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false makes the view take no part in the gesture, so no velocity tracker is
        // created.
        if (!isEnabled() || getItemsCount() == 0) {
            return false;
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                ViewParent parent = getParent();
                if (parent != null) {
                    // This keeps a scrolling parent from taking over the vertical drag.
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                if (mScrollMode != MODE_NONE) {
                    // Catching the turning wheel continues the same turn.
                    mScroller.forceFinished(true);
                    // mIsScrollingPerformed and the offset are left as they are, so a release
                    // without a fling snaps this turn into place and ends it.
                    mScrollMode = MODE_NONE;
                }
                mDownY = event.getY();
                mLastTouchY = mDownY;
                break;
            case MotionEvent.ACTION_MOVE:
                float y = event.getY();
                // Movement within the touch slop still counts as a tap. Movement before the slop
                // is passed is not applied, because mLastTouchY follows the finger all along.
                if (!mIsScrollingPerformed && Math.abs(y - mDownY) > mTouchSlop) {
                    startScrolling();
                }
                if (mIsScrollingPerformed) {
                    doScroll(y - mLastTouchY);
                }
                mLastTouchY = y;
                break;
            case MotionEvent.ACTION_UP:
                if (mIsScrollingPerformed) {
                    // Velocity is in pixels per second, capped at the system maximum; positive
                    // means the finger moved down.
                    mVelocityTracker.computeCurrentVelocity(1000, mMaximumFlingVelocity);
                    int velocityY = (int) mVelocityTracker.getYVelocity();
                    if (Math.abs(velocityY) > mMinimumFlingVelocity) {
                        mLastScrollY = 0;
                        // The fling starts at 0 with bounds so wide that the scroller never stops
                        // on them; doScroll and isAtEnd enforce the wheel's ends instead.
                        mScroller.fling(0, 0, 0, velocityY, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
                        mScrollMode = MODE_FLING;
                        postInvalidateOnAnimation();
                    } else {
                        justify();
                    }
                } else {
                    // No drag happened, so the release is treated as a tap at its y position.
                    onTap(event.getY());
                }
                recycleVelocityTracker();
                break;
            case MotionEvent.ACTION_CANCEL:
                recycleVelocityTracker();
                if (mIsScrollingPerformed) {
                    justify();
                }
                break;
            default:
                break;
        }
        return true;
    }

    private void onTap(float y) {
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // This counts rows away from the middle, rounded: with 80px rows, a tap 100px below the
        // middle gives 1, and 130px gives 2 (1.625 rounds up).
        int items = Math.round((y - centerY) / getItemHeight());
        int count = getItemsCount();
        int index = mCurrentItem + items;
        if (index < 0 || index >= count) {
            return;
        }
        playSoundEffect(android.view.SoundEffectConstants.CLICK);
        if (items != 0) {
            // Turns the wheel until the tapped item is in the middle.
            startScrolling();
            mLastScrollY = 0;
            // The distance is negative for a row below the middle: moving the items up that many
            // rows brings the tapped row to the centre, and doScroll advances the current item on
            // the way.
            mScroller.startScroll(0, 0, 0, -items * getItemHeight(), SCROLL_DURATION);
            mScrollMode = MODE_JUSTIFY;
            postInvalidateOnAnimation();
        }
    }

    @Override
    public void computeScroll() {
        if (mScrollMode == MODE_NONE) {
            return;
        }
        // The scroller gives absolute positions; only the change since the last frame is applied.
        if (mScroller.computeScrollOffset()) {
            int currY = mScroller.getCurrY();
            int delta = currY - mLastScrollY;
            mLastScrollY = currY;
            if (delta != 0) {
                doScroll(delta);
            }
            // A fling that has reached the first or last item is cut short instead of pressing
            // against the clamped end.
            if (mScrollMode == MODE_FLING && isAtEnd()) {
                mScroller.forceFinished(true);
            }
        }
        if (mScroller.isFinished()) {
            // After a fling the wheel still sits between items, so justify starts the snap-back;
            // after a snap-back the turn is over.
            if (mScrollMode == MODE_FLING) {
                justify();
            } else {
                finishScrolling();
            }
        } else {
            postInvalidateOnAnimation();
        }
    }

    /**
     * Moves the items by delta pixels, changing the current item each time one passes the
     * middle. The wheel stops half an item past its first or last item.
     */
    private void doScroll(float delta) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        int itemHeight = getItemHeight();
        // Example with 80px rows: offset 0, current 5 and delta +100 give offset 100, which is
        // past 40, so current becomes 4 and offset 20. Dragging down brings earlier items into the
        // middle.
        float offset = mScrollingOffset + delta;
        int current = mCurrentItem;
        while (offset > itemHeight / 2f && current > 0) {
            current--;
            offset -= itemHeight;
        }
        while (offset < -itemHeight / 2f && current < count - 1) {
            current++;
            offset += itemHeight;
        }
        // At item 0 or the last item the loops cannot step further, so the offset is held within
        // half an item; for example, a +100 drag at item 0 leaves offset 40.
        offset = Math.max(-itemHeight / 2f, Math.min(offset, itemHeight / 2f));
        mScrollingOffset = offset;
        mCurrentItem = current;
        invalidate();
    }

    private boolean isAtEnd() {
        float limit = getItemHeight() / 2f;
        // This is true only when the clamp in doScroll has pinned the offset at the matching end.
        return (mCurrentItem == 0 && mScrollingOffset >= limit)
                || (mCurrentItem == getItemsCount() - 1 && mScrollingOffset <= -limit);
    }

    /**
     * Brings the current item exactly to the middle.
     */
    private void justify() {
        // Less than a pixel off counts as centred, so no animation starts and the turn ends now.
        if (Math.abs(mScrollingOffset) < 1) {
            mScrollingOffset = 0;
            finishScrolling();
            invalidate();
            return;
        }
        mLastScrollY = 0;
        // This scrolls by minus the offset over 300ms: an offset of 30 moves the items 30px up,
        // back to rest.
        mScroller.startScroll(0, 0, 0, Math.round(-mScrollingOffset), SCROLL_DURATION);
        mScrollMode = MODE_JUSTIFY;
        postInvalidateOnAnimation();
    }

    private void startScrolling() {
        if (!mIsScrollingPerformed) {
            mIsScrollingPerformed = true;
            // The listeners are iterated over a copy, so a listener may add or remove listeners
            // during the call without a ConcurrentModificationException.
            for (OnWheelScrollListener listener : new ArrayList<OnWheelScrollListener>(mScrollingListeners)) {
                listener.onScrollingStarted(this);
            }
        }
    }

    private void finishScrolling() {
        mScrollMode = MODE_NONE;
        // The offset is zeroed in every case, so an ended turn always draws the current item
        // exactly in the middle.
        mScrollingOffset = 0;
        invalidate();
        if (mIsScrollingPerformed) {
            mIsScrollingPerformed = false;
            for (OnWheelScrollListener listener : new ArrayList<OnWheelScrollListener>(mScrollingListeners)) {
                listener.onScrollingFinished(this);
            }
        }
    }

    private void stopScrolling() {
        // Only an animation counts here; a drag in progress (mode none) is left alone.
        if (mScrollMode != MODE_NONE) {
            mScroller.forceFinished(true);
            finishScrolling();
        }
    }

    private void recycleVelocityTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }
}
