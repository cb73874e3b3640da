/*
 * Lays out adapter items end to end in one row and scrolls by shifting their positions, not by
 * View scrolling. A data change sets mDataChanged; the next measure or layout rebuilds one child
 * per position in fillItemViews, then onLayout computes the limit mMaxX and places the children.
 * Drags and flings move the offset through scrollToX and the OverScroller, and taps map a child
 * back to its position.
 */
package com.talvelor.ai.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

/**
 * 横向列表
 * <p>
 * An AdapterView that puts its items side by side in one row and scrolls them sideways by drag or
 * fling. Tapping an item calls the OnItemClickListener. Every item has a view at all times, which
 * suits the short lists it is used for (the service catalogue path).
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter mAdapter;
    /**
     * True when the children no longer match the adapter; only fillItemViews clears it.
     */
    private boolean mDataChanged = true;
    // How far the row is scrolled, in pixels from its start.
    private int mCurrentX;
    /**
     * Largest offset: total item width minus content width, never below 0; set only in onLayout.
     */
    private int mMaxX;
    private int mSelectedPosition = INVALID_POSITION;
    private int mPendingSelection = INVALID_POSITION;
    /**
     * One child per adapter position, in order, so a list index is the position; the tap handler
     * relies on this.
     */
    private final List<View> mItemViews = new ArrayList<View>();
    private final OverScroller mScroller;
    private final GestureDetector mGestureDetector;

    private final DataSetObserver mDataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            mDataChanged = true;
            requestLayout();
            invalidate();
        }

        @Override
        public void onInvalidated() {
            mDataChanged = true;
            requestLayout();
            invalidate();
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new OverScroller(context);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Stops a running fling so a finger holds the row still.
                mScroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX is the previous x minus the current x, so a 30 px drag to the left at
                // offset 100 asks for 130, which is then clamped to mMaxX. The parent is told not
                // to intercept so a vertical scroller keeps out of the drag.
                ViewParent parent = getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                scrollToX(mCurrentX + (int) distanceX);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Velocity is negated because a leftward fling must increase the offset;
                // computeScroll advances it within 0..mMaxX.
                mScroller.fling(mCurrentX, 0, (int) -velocityX, 0, 0, mMaxX, 0, 0);
                postInvalidateOnAnimation();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Child hit rects share the event's coordinates, so the first child containing the
                // point is the tapped item.
                Rect rect = new Rect();
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    child.getHitRect(rect);
                    if (rect.contains((int) e.getX(), (int) e.getY())) {
                        int position = mItemViews.indexOf(child);
                        if (position >= 0 && mAdapter != null) {
                            playSoundEffect(android.view.SoundEffectConstants.CLICK);
                            performItemClick(child, position, mAdapter.getItemId(position));
                        }
                        break;
                    }
                }
                return true;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The new adapter starts at offset 0 with no old views to reuse.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mDataObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mDataObserver);
        }
        mCurrentX = 0;
        mDataChanged = true;
        removeAllViewsInLayout();
        mItemViews.clear();
        requestLayout();
        invalidate();
    }

    @Override
    public View getSelectedView() {
        if (mSelectedPosition >= 0 && mSelectedPosition < mItemViews.size()) {
            return mItemViews.get(mSelectedPosition);
        }
        return null;
    }

    /**
     * Scrolls the row so that the item at position is in view. A position past the end means the
     * last item, so a large number scrolls to the end of the row.
     */
    @Override
    public void setSelection(int position) {
        // While children are stale or missing their bounds are unknown, so the position waits for
        // onLayout.
        if (position < 0) {
            return;
        }
        if (mDataChanged || mItemViews.isEmpty()) {
            mPendingSelection = position;
            requestLayout();
            return;
        }
        // Example: content width 300, offset 0, an item from 250 to 350. Since 350 > 300, the row
        // scrolls to 50 and the item's right edge meets the content edge. An item to the left is
        // brought to the left edge, and a visible one leaves the offset alone.
        int index = Math.min(position, mItemViews.size() - 1);
        mSelectedPosition = index;
        View child = mItemViews.get(index);
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        // The item's place in the row, independent of the current scroll.
        int childStart = child.getLeft() - getPaddingLeft() + mCurrentX;
        int childEnd = childStart + child.getWidth();
        if (childEnd - mCurrentX > viewWidth) {
            scrollToX(childEnd - viewWidth);
        } else if (childStart < mCurrentX) {
            scrollToX(childStart);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mDataChanged) {
            fillItemViews();
        }
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int childHeightSpec = heightMode == MeasureSpec.UNSPECIFIED
                ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                : MeasureSpec.makeMeasureSpec(Math.max(0, MeasureSpec.getSize(heightMeasureSpec)
                - getPaddingTop() - getPaddingBottom()), MeasureSpec.AT_MOST);
        int maxChildHeight = 0;
        for (View child : mItemViews) {
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            // A positive fixed width is kept; otherwise the child takes its natural width, since
            // the row may be wider than the view.
            int childWidthSpec = lp != null && lp.width > 0
                    ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(childWidthSpec, childHeightSpec);
            maxChildHeight = Math.max(maxChildHeight, child.getMeasuredHeight());
        }
        // Height is the tallest item plus padding; width ignores the items and comes from the
        // spec.
        int height = maxChildHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Data may change after measuring, so the rebuild is repeated and measured against the
        // size just assigned.
        if (mDataChanged) {
            fillItemViews();
            measure(MeasureSpec.makeMeasureSpec(right - left, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(bottom - top, MeasureSpec.EXACTLY));
        }
        // Example: three items of 120 px give 360. With 300 px of content width mMaxX is 60, and a
        // shrunk list pulls the offset back within it.
        int totalWidth = 0;
        for (View child : mItemViews) {
            totalWidth += child.getMeasuredWidth();
        }
        mMaxX = Math.max(0, totalWidth - (right - left - getPaddingLeft() - getPaddingRight()));
        if (mCurrentX > mMaxX) {
            mCurrentX = mMaxX;
        }
        positionItemViews();
        // Cleared before setSelection so a selection that succeeds now is not replayed on the next
        // layout.
        if (mPendingSelection != INVALID_POSITION) {
            int position = mPendingSelection;
            mPendingSelection = INVALID_POSITION;
            setSelection(position);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The row sees every touch for scrolling and taps; the items still get theirs.
        boolean handled = super.dispatchTouchEvent(ev);
        handled |= mGestureDetector.onTouchEvent(ev);
        return handled;
    }

    @Override
    public void computeScroll() {
        // Each fling step is clamped by scrollToX, and frames are requested until the scroller
        // finishes.
        if (mScroller.computeScrollOffset()) {
            scrollToX(mScroller.getCurrX());
            if (!mScroller.isFinished()) {
                postInvalidateOnAnimation();
            }
        }
    }

    /**
     * Rebuilds the item views from the adapter, reusing the old view at each position.
     */
    private void fillItemViews() {
        mDataChanged = false;
        List<View> oldViews = new ArrayList<View>(mItemViews);
        removeAllViewsInLayout();
        mItemViews.clear();
        if (mAdapter == null) {
            return;
        }
        int count = mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            // Reuse is by position only, whatever the item type; the adapter decides whether to
            // keep the offered view.
            View convertView = i < oldViews.size() ? oldViews.get(i) : null;
            View child = mAdapter.getView(i, convertView, this);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            if (params == null) {
                params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
            }
            // addViewInLayout adds without requesting another layout, as this runs inside measure
            // or layout.
            addViewInLayout(child, -1, params, true);
            mItemViews.add(child);
        }
        // A selection past the new end is dropped.
        if (mSelectedPosition >= count) {
            mSelectedPosition = INVALID_POSITION;
        }
    }

    private void positionItemViews() {
        // Off-screen items are laid out too, just outside the visible part.
        int x = getPaddingLeft() - mCurrentX;
        int top = getPaddingTop();
        for (View child : mItemViews) {
            int width = child.getMeasuredWidth();
            child.layout(x, top, x + width, top + child.getMeasuredHeight());
            x += width;
        }
    }

    private void scrollToX(int x) {
        // Only moves the existing children; no new measure.
        int newX = Math.max(0, Math.min(x, mMaxX));
        if (newX != mCurrentX) {
            mCurrentX = newX;
            positionItemViews();
            invalidate();
        }
    }
}
