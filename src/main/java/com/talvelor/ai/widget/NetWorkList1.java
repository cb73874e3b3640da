/*
 * Wraps a pull-to-refresh ListView in a vertical layout that also manages a load-more footer, a
 * centred loading overlay and a swappable no-network/no-data panel. The constructor inflates the
 * frame that holds the refresh layout and list, then applies the styleable attributes. Touch
 * positions recorded in dispatchTouchEvent feed canLoadMore, which the scroll and touch listeners
 * use either to call the listener's onLoadMore or, when pull-load is off, to drag the whole widget
 * with a bounce-back. isLoading, isShowLoading and isNetWorkViewShow keep each extra view from
 * being added twice, and callers end a refresh or load with stopLoad.
 */
package com.talvelor.ai.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.talvelor.ai.R;

public class NetWorkList1 extends LinearLayout {

    private SwipeRefreshLayout swipeRefreshView;
    private ListView netListView;
    private final View mFooterView;
    /**
     * Minimum upward travel in pixels before a swipe counts as a request for more rows.
     */
    private final int mScaledTouchSlop;
    /**
     * Set on ACTION_DOWN and reset to 0 by setLoading(false); canLoadMore compares it with mUpY.
     */
    private float mDownY;
    private float mUpY;
    /**
     * True from loadData until setLoading(false); canLoadMore returns false meanwhile, so one
     * swipe cannot fire onLoadMore repeatedly.
     */
    private boolean isLoading;
    private boolean pullLoad;
    private boolean pullRefresh;
    private OnLoadListener mOnLoadListener;
    private FrameLayout myView;
    private View lodingView;
    private NetWorkView mwNetWorkView;
    public interface OnLoadListener {

        public void onRefresh();

        public void onLoadMore();
    }

    private boolean isShowLoading;
    private boolean isNetWorkViewShow;
    private TextView tbLoadingMsg;
    private boolean isAnimation = true;//开关 默认开启

    public NetWorkList1(Context context, AttributeSet attrs) {
        super(context, attrs);
        myView = (FrameLayout) inflate(getContext(), R.layout.widget_networklist, null);
        this.addView(myView);
        mFooterView = inflate(getContext(), R.layout.view_footer, null);
        mScaledTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        // The styleable attributes are read by position in invalidateView, so their order in the
        // NetWorkList declaration must match those indices.
        invalidateView(context.obtainStyledAttributes(attrs, R.styleable.NetWorkList));
    }

    private void invalidateView(TypedArray typedArray) {
        swipeRefreshView = (SwipeRefreshLayout) findViewById(R.id.sr_widget_networklsit);
        swipeRefreshView.setProgressBackgroundColorSchemeResource(android.R.color.white);
        swipeRefreshView.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.colorPrimaryDark);
        netListView = (ListView) findViewById(R.id.list_widget_networklsit);
        setListViewOnScroll();
        if (typedArray != null) {
            // Indices used here: 0 divider colour, 1 divider height, 2 load-more switch, 3 refresh
            // switch, 4 selector colour, 5 smooth scrollbar.
            int color = typedArray.getColor(0, getResources().getColor(R.color.trans));
            double dividerWidth = typedArray.getDimension(1, 0);
            int selectColor = typedArray.getColor(4, getResources().getColor(R.color.trans));
            boolean isSmoothScroll = typedArray.getBoolean(5, true);
            boolean scrollRefresh = typedArray.getBoolean(3, true);
            boolean scrollLoad = typedArray.getBoolean(2, true);

            netListView.setSelector(new ColorDrawable(selectColor));
            netListView.setDivider(new ColorDrawable(color));
            // The dimension is truncated toward zero, so 1.5 px becomes a 1 px divider.
            netListView.setDividerHeight((int) dividerWidth);
            netListView.setSmoothScrollbarEnabled(isSmoothScroll);
            setPullLoadEnable(scrollLoad);
            setPullRefreshEnable(scrollRefresh);
            typedArray.recycle();
        }
    }

    private void setListViewOnScroll() {
        netListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

                // Fires on any scroll-state change once the list's last row is visible after an
                // upward swipe, so a fling that reaches the end can start loading.
                if (canLoadMore() && pullLoad) {
                    loadData();
                }

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        netListView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false passes the event on untouched while a bounce is playing or the
                // effect is switched off.
                if (!animationFinish || isAnimation ==false) {
                    return false;
                }
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        y = event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // y is 0 after ACTION_UP; if a move arrives without a preceding down, it
                        // is seeded here so the first delta is 0 rather than the full Y.
                        if (y == 0) {
                            y = event.getY();
                        }
                        float nowY = event.getY();
                        // Positive when the finger moves up: from 300 to 290 gives m = 10.
                        int m = (int) (y - nowY);
                        y = nowY;
                        // The drag effect runs only at the list's end after an upward swipe with
                        // no load in progress, and only when load-more is disabled; otherwise the
                        // list scrolls normally.
                        if (!canLoadMore()) {
                            return false;
                        }
                        if (pullLoad) {
                            return false;
                        }
                        // The first qualifying move only records the resting bounds, so the
                        // animation has a position to return to.
                        if (normal.isEmpty()) {//是否是第一次触摸
                            normal.set(getLeft(), getTop(), getRight(), getBottom());
                        } else {
                            // Moves the whole widget by half the finger delta; m = 10 shifts it up
                            // 5 px, and m = 1 shifts it by 0 because of integer division.
                            layout(getLeft(), getTop() - m / 2, getRight(), getBottom() - m / 2);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        y = 0;
                        if (isNeedAnimation()) { //回弹
                            animation();
                        }
                        break;
                }
                // Always false, so the ListView still handles every event itself.
                return false;
            }
        });
    }

    public void setAnimation(boolean isAnimation) {
        this.isAnimation = isAnimation;
    }


    public void animation() {
        // Translates from the dragged position back to the recorded one: with normal.top 0 and
        // getTop() -30 it travels 30 px down over 200 ms.
        TranslateAnimation moveAnimation = new TranslateAnimation(0, 0, 0, normal.top - getTop());
        moveAnimation.setDuration((long) 200);
        moveAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                animationFinish = false;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Clearing the animation before calling layout keeps the view from jumping.
                // Emptying normal lets the next drag record fresh bounds and makes isNeedAnimation
                // false.
                clearAnimation();
                layout(normal.left, normal.top, normal.right, normal.bottom);
                normal.setEmpty();
                animationFinish = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        startAnimation(moveAnimation);

    }

    /**
     * Empty while the widget is at rest; holds its bounds once a drag starts.
     */
    private Rect normal = new Rect(); // 拖动前的原始位置
    /**
     * Last finger Y seen by the list's touch listener. 0 means no drag is being tracked.
     */
    private float y;
    /**
     * False while the bounce animation runs, which blocks new drags.
     */
    private boolean animationFinish = true;


    public boolean isNeedAnimation() {
        return !normal.isEmpty();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // This runs before the list's own touch listener is called through super, so mDownY and
        // mUpY are already current when that listener calls canLoadMore.
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                mUpY = ev.getY();
                if (canLoadMore() && pullLoad) {
                    loadData();
                }
                break;
            case MotionEvent.ACTION_UP:
                // This stores the event's Y, so mUpY is the finger position on release.
                mUpY = ev.getY();
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 是否可以加载更多, 条件是到了最底部, 且手指向上滑动
     */
    private boolean canLoadMore() {
        // For example, down at 500 and current at 470 is a 30 px upward swipe, which passes with a
        // 24 px slop.
        boolean condition1 = (mDownY - mUpY) >= mScaledTouchSlop;// 认为是向上滑动

        boolean condition2 = false;
        if (netListView != null && netListView.getAdapter() != null) {
            // True only while the final adapter position is on screen, so an empty adapter (count
            // 0, last position -1) also passes.
            condition2 = netListView.getLastVisiblePosition() == (netListView.getAdapter().getCount() - 1);
        }
        return condition1 && condition2 && !isLoading;
    }

    private void loadData() {

        if (mOnLoadListener != null) {
            // 加载更多
            setLoading(true);
            mOnLoadListener.onLoadMore();
        }

    }

    public void setLoading(boolean isLoading) {
        this.isLoading = isLoading;
        if (isLoading) {
            // The footer shows a loading row under the list until setLoading(false) or stopLoad
            // removes it.
            netListView.addFooterView(mFooterView);
        } else {
            netListView.removeFooterView(mFooterView);
            // Zeroing both Y values clears the stale swipe distance, so canLoadMore stays false
            // until a new gesture.
            mDownY = 0;
            mUpY = 0;
        }

    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        netListView.setOnItemClickListener(listener);
    }

    public void setAdapter(BaseAdapter adapter) {
        if (netListView.getFooterViewsCount() > 0) {
            netListView.removeFooterView(mFooterView);
        }
        // A footer is attached before setAdapter so the list wraps the adapter in a
        // header/footer-aware one, which lets setLoading add and remove the footer later. It is
        // then taken off so it stays hidden until loading starts.
        netListView.addFooterView(mFooterView);
        netListView.setAdapter(adapter);
        netListView.removeFooterView(mFooterView);
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoad = enable;
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefresh = enable;
        if (swipeRefreshView != null) {
            // A disabled SwipeRefreshLayout ignores the pull gesture, so onRefresh is not
            // triggered by swiping.
            swipeRefreshView.setEnabled(pullRefresh);
        }
    }

    /**
     * Ends both the refresh spinner and any load-more footer; call it after either callback
     * completes.
     */
    public void stopLoad() {
        if (swipeRefreshView != null) {
            swipeRefreshView.setRefreshing(false);
        }
        setLoading(false);
    }

    public int getCount() {
        if (netListView != null) {
            return netListView.getCount();
        }
        return 0;
    }

    public ListView getListView() {
        return netListView;
    }

    public void showNoNetWork(OnClickListener listener) {
        setNoNetClickListener(listener);
        showNoNetWork();
    }

    public void showNoNetWork() {
        if (isShowLoading) {
            myView.removeView(lodingView);
            isShowLoading = false;
        }
        if (!isNetWorkViewShow) {
            if (swipeRefreshView != null) {
                swipeRefreshView.setVisibility(View.GONE);
            }
            // The panel goes in front of the list frame in this LinearLayout, sized from the
            // frame's current height. The flag prevents a second copy from being added.
            addView(getNetWorkView().getView(), 0, getNetWorkView().getParams(myView.getHeight()));
        }
        // Type 0 is the state used for no network; showNoData passes its own type through the same
        // path.
        getNetWorkView().updateView(0);
        requestLayout();
        isNetWorkViewShow = true;
    }

    public void setNoNetClickListener(OnClickListener listener) {
        if (listener != null) {
            getNetWorkView().setListener(listener);
        }
    }

    public void showNoNetWork(OnClickListener listener, String netMsg) {
        setNoNetClickListener(listener);
        showNoNetWork();
        showNetMsg(netMsg);
    }

    public void showNoData(int type) {
        if (isShowLoading) {
            if (myView != null) {
                if (lodingView != null) {
                    myView.removeView(lodingView);
                }

            }
            isShowLoading = false;
        }
        if (!isNetWorkViewShow) {
            if (swipeRefreshView != null) {
                swipeRefreshView.setVisibility(View.GONE);
            }
            // Uses the same insertion as showNoNetWork; a repeat call only updates the type.
            addView(getNetWorkView().getView(), 0, getNetWorkView().getParams(myView.getHeight()));
        }
        getNetWorkView().updateView(type);
        requestLayout();
        isNetWorkViewShow = true;
    }


    public void showNoData(int type, String msg) {
        showNoData(type);
        showNetMsg(msg);
    }

    public void showNetMsg(String msg) {
        getNetWorkView().setMsg(msg);
    }

    public void hideNetWork() {
        if (isShowLoading) {
            if (myView != null) {
                if (lodingView != null) {
                    myView.removeView(lodingView);
                }
            }
            isShowLoading = false;
        }
        if (isNetWorkViewShow) {
            // Reverses showNoData/showNoNetWork by removing the panel and making the refresh
            // layout visible again.
            removeView(getNetWorkView().getView());
            if (swipeRefreshView != null) {
                swipeRefreshView.setVisibility(VISIBLE);
            }
        }
        isNetWorkViewShow = false;
    }

    private NetWorkView getNetWorkView() {
        if (mwNetWorkView == null) {
            // Created lazily, so one panel instance and its listener are reused across show and
            // hide cycles.
            mwNetWorkView = new NetWorkView(getContext());
        }
        return mwNetWorkView;
    }


    public void setOnLoadListener(OnLoadListener listener) {
        // A null listener is ignored and the previous one is kept.
        if (listener == null) {
            return;
        }
        mOnLoadListener = listener;

        swipeRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mOnLoadListener.onRefresh();
            }
        });
        // This replaces any click listener set earlier through setNoNetClickListener, so a tap on
        // the panel calls onRefresh. A later showNoNetWork(listener) replaces it again.
        getNetWorkView().setListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                mOnLoadListener.onRefresh();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

    }

    public void showLoadingDialog() {
        showLoadingDialog(null);
    }

    public void showLoadingDialog(String msg) {
        // The overlay never stacks, and it is not shown over the no-network panel.
        if (isShowLoading || isNetWorkViewShow) {
            return;
        }
        // Skipped when the list already has rows, so the overlay only covers an empty first load.
        if (netListView != null && netListView.getAdapter() != null && netListView.getAdapter().getCount() > 0) {
            return;
        }
        if (lodingView == null) {
            lodingView = inflate(getContext(), R.layout.comm_progress_dialog, null);
            tbLoadingMsg = (TextView) lodingView.findViewById(R.id.tv_loading_msg);
        }
        if (lodingView != null && tbLoadingMsg != null) {
            // Both -2 values are WRAP_CONTENT, and the overlay is centred inside the frame over
            // the list.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2);
            layoutParams.gravity = Gravity.CENTER;
            lodingView.setLayoutParams(layoutParams);
            isShowLoading = true;
            myView.addView(lodingView);
            if (tbLoadingMsg != null) {
                tbLoadingMsg.setVisibility(VISIBLE);
            }
            // A null or empty message falls back to the default loading text.
            if (TextUtils.isEmpty(msg)) {
                tbLoadingMsg.setText("数据加载中...");
            } else {
                tbLoadingMsg.setText(msg);
            }
        }
    }


    public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener listener) {
        if (netListView != null) {
            netListView.setOnItemLongClickListener(listener);
        }

    }

    public void addViewHeader(View v) {
        netListView.addHeaderView(v);
    }
}
