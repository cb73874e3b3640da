/*
 * A LinearLayout that inflates a frame holding a SwipeRefreshLayout around a ListView, and adds
 * pull-to-refresh, load-more at the list bottom, an overscroll bounce, and overlays for loading,
 * no network and no data. dispatchTouchEvent records the finger's down and current Y, canLoadMore
 * turns them into a pull-up-at-bottom test, and the scroll and move handlers then call loadData,
 * which adds the footer and calls the listener. stopLoad or setLoading(false) removes the footer
 * and clears the recorded positions. The flags isShowLoading and isNetWorkViewShow decide which
 * overlay is present. loadData does nothing until setOnLoadListener has supplied a listener.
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

/**
 * 用于统一单列ListView上下拉控件
 */

public class NetWorkList extends LinearLayout {

    /**
     * Root frame inflated from the widget layout; it holds the refresh view, and the loading
     * overlay is added to it.
     */
    private FrameLayout myView;

    private SwipeRefreshLayout swipeRefreshView;    //下拉刷新
    private ListView netListView;                   //可刷新的单列ListView

    private boolean pullLoad;           //是否允许加载更多
    private boolean pullRefresh;        //是否允许下拉刷新

    private OnLoadListener mOnLoadListener;

    private boolean isNetWorkViewShow; // 无网络提示界面显示的标志
    private boolean isShowLoading; // 显示加载界面的标志

    private View lodingView;
    private TextView tbLoadingMsg;

    private NetWorkView mwNetWorkView;

    public NetWorkList(Context context, AttributeSet attrs) {
        super(context, attrs);
        myView = (FrameLayout) View.inflate(getContext(), R.layout.widget_networklist, null);
        addView(myView);
        // Attributes are read before the constructor returns, so the pull flags and list styling
        // are set from XML.
        invalidateView(context.obtainStyledAttributes(attrs, R.styleable.NetWorkList));
    }

    private void invalidateView(TypedArray mTypedArray) {
        // Both views must be found before setListViewOnScroll, because its listeners use
        // netListView and swipeRefreshView.
        swipeRefreshView = myView.findViewById(R.id.sr_widget_networklsit);
        swipeRefreshView.setProgressBackgroundColorSchemeResource(android.R.color.white);
        swipeRefreshView.setColorSchemeResources(R.color.colorAccent,
                R.color.colorPrimary, R.color.colorPrimaryDark);
        netListView = myView.findViewById(R.id.list_widget_networklsit);
        setListViewOnScroll();
        if (mTypedArray != null) { //对引用布局中的属性进行解析
            // Attributes are read by raw index 0 to 5, so these indexes must match the order of
            // entries in the NetWorkList styleable. Defaults are a transparent divider and
            // selector, a divider height of zero, smooth scrollbar on, and both pull modes on.
            int dividerColor = mTypedArray.getColor(0, getResources().getColor(R.color.trans));
            double dividerSize = mTypedArray.getDimension(1, 0);
            int selectorColor = mTypedArray.getColor(4, getResources().getColor(R.color.trans));
            boolean isSmoothScrollbar = mTypedArray.getBoolean(5, true);
            boolean isAddRefresh = mTypedArray.getBoolean(3, true);
            boolean isAddLoad = mTypedArray.getBoolean(2, true);
            netListView.setSelector(new ColorDrawable(selectorColor));
            netListView.setDivider(new ColorDrawable(dividerColor));
            // The dimension is cut to whole pixels, so 1.5px becomes a divider of 1.
            netListView.setDividerHeight((int) (dividerSize));
            netListView.setSmoothScrollbarEnabled(isSmoothScrollbar);
            setPullLoadEnable(isAddLoad);
            // Called after swipeRefreshView is assigned, so the enabled state is applied to it at
            // once.
            setPullRefreshEnable(isAddRefresh);
            mTypedArray.recycle();
        }
    }

    private void setListViewOnScroll() {
        netListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                // Any change of scroll state can also start loading more, using the same test as a
                // finger move.
                if (canLoadMore() && pullLoad) {
                    loadData();
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
                View firstVisibleItemView = absListView.getChildAt(i);
                // Refresh is only possible when the first item is at position 0 and its top edge
                // is at 0, or no child exists yet. Anywhere else it is disabled, so a downward
                // swipe scrolls the list instead.
                if (i == 0 && (firstVisibleItemView == null || firstVisibleItemView.getTop() == 0)) {
                    swipeRefreshView.setEnabled(pullRefresh);
                } else swipeRefreshView.setEnabled(false);
            }
        });
        // Drives the overscroll bounce. It always returns false, so the list still gets every
        // event and scrolls normally.
        netListView.setOnTouchListener(new OnTouchListener() {
            float y;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touches are ignored while the bounce-back is running or after
                // setAnimation(false).
                if (!animationFinish || !isAnimation) return false;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        y = event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // y is 0 after a release, so the first move without a recorded down uses
                        // its own position and gives a speed of 0.
                        float yMove = y == 0 ? event.getY() : y;
                        // Positive when the finger moves up: y=500 and a move to 480 gives 20, and
                        // the view is shifted up by 10.
                        int speedY = (int) (yMove - event.getY());
                        y = event.getY();
                        // The bounce happens only when pulling up at the bottom while load-more is
                        // turned off.
                        if (canLoadMore() && !pullLoad) {
                            // The first qualifying move saves the resting bounds, and later moves
                            // offset the layout by half the delta.
                            if (normal.isEmpty()) normal.set(getLeft(), getTop(), getRight(), getBottom());
                            else layout(getLeft(), getTop() - speedY / 2,
                                    getRight(), getBottom() - speedY / 2);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        y = 0;
                        // On release, the view bounces back only if bounds were saved during the
                        // drag.
                        if (isNeedAnimation()) animation();
                        break;
                }
                return false;
            }
        });
    }

    private boolean isAnimation = true;

    public void setAnimation(boolean animation) {
        isAnimation = animation;
    }

    /**
     * 回到原位
     */
    public void animation() {
        // Moves from the current spot to the saved top. If the view was pushed up by 30,
        // normal.top - getTop() is +30, so it slides down 30 over 200ms.
        TranslateAnimation mTanAnimation = new TranslateAnimation(0, 0, 0, normal.top - getTop());
        mTanAnimation.setDuration(200);
        mTanAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Blocks the touch handler until the bounce ends.
                animationFinish = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                clearAnimation();
                // The real layout is restored only after the animation ends, because a
                // TranslateAnimation moves only the drawing. Emptying normal lets the next drag
                // save fresh bounds.
                layout(normal.left, normal.top, normal.right, normal.bottom);
                normal.setEmpty();
                animationFinish = true;
            }
        });
        startAnimation(mTanAnimation);
    }

    private boolean animationFinish = true; // 控制执行完回弹动画后，再进行事件
    private Rect normal = new Rect(); // 恢复的正常布局位置

    public boolean isNeedAnimation() {
        return !normal.isEmpty();
    }

    /**
     * Field initializers run after super(), so getContext() is already valid here. The same footer
     * instance is added and removed on each load.
     */
    private final View mFooterView = View.inflate(getContext(), R.layout.view_footer, null);
    private final int mScaledTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();// 判定为滑动的最小距离
    private float mDownY, mUpY;

    //重写方法
    //得到当前Y的位置提高于点击事件
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Positions are recorded here, before child views see the event, so canLoadMore
                // works even when the list consumes the touch.
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                //滑动的时候
                mUpY = ev.getY();
                if (canLoadMore() && pullLoad) {
                    // While the finger moves, loading starts as soon as the pull-up-at-bottom test
                    // passes.
                    loadData();
                }
                break;
            case MotionEvent.ACTION_UP:
                // This stores the touch point. mDownY and mUpY feed the pull-up test in
                // canLoadMore().
                mUpY = ev.getY();
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 能否加载更多
     *
     * @return true:可以加载
     */
    private boolean canLoadMore() {
        boolean canLoad = false;
        boolean isBottom = false;
        // True when the finger has moved up by at least the touch slop: down at 800 and now at 750
        // with a slop of 24 gives 50, which passes.
        boolean isPullDown = mDownY - mUpY >= mScaledTouchSlop;  //如果上拉Down-UP 为负值 小于mScaledTouchSlop
        if (netListView != null && netListView.getAdapter() != null) {
            // 取最后一个能见的item
            isBottom = netListView.getLastVisiblePosition() == (netListView.getAdapter().getCount() - 1);
        }
        if (isPullDown && isBottom) {
            canLoad = true;
        }
        // isLoading prevents a second load while one is pending.
        return canLoad && !isLoading;
    }

    private boolean isLoading;//判断是否加载

    /**
     * 加载更多
     */
    private void loadData() {
        // Without a listener, isLoading stays false and no footer is shown.
        if (mOnLoadListener != null) {
            //加载中
            setLoading(true);
            mOnLoadListener.onLoadMore();
        }
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
        if (isLoading) {
            netListView.addFooterView(mFooterView);
        } else {
            netListView.removeFooterView(mFooterView);
            // Clearing both positions makes the next load need a fresh pull-up gesture.
            mDownY = 0;
            mUpY = 0;
        }
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        netListView.setOnItemClickListener(listener);
    }

    /**
     * 防止因为重新设置Adapter导致下啦加载消失
     *
     * @param adapter 适配器
     */
    public void setAdapter(BaseAdapter adapter) {
        if (netListView.getFooterViewsCount() > 0) {//判断脚View 是否存在
            netListView.removeFooterView(mFooterView);
        }
        // The footer is added before setAdapter so the list wraps the adapter and setLoading can
        // add and remove the footer later. It is then removed, so it appears only while loading.
        netListView.addFooterView(mFooterView);
        netListView.setAdapter(adapter);
        netListView.removeFooterView(mFooterView);
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoad = enable;
    } //是否可以上拉

    public void setPullRefreshEnable(boolean enable) {
        pullRefresh = enable;
        if (swipeRefreshView != null) {
            swipeRefreshView.setEnabled(pullRefresh);
        }
    } //是否下拉刷新

    /**
     * Ends both the refresh spinner and any load-more in progress.
     */
    public void stopLoad() {
        if (swipeRefreshView != null) {
            swipeRefreshView.setRefreshing(false);
        }                           //结束下啦加载
        setLoading(false);                              //上啦加载停止
    }

    public int getCount() {                          //获得当前Listview的数据量
        if (netListView != null) {
            // ListView.getCount includes header and footer rows.
            return netListView.getCount();
        } else return 0;
    }

    public ListView getListView() {
        return netListView;
    }

    /**
     * 显示无网络界面
     *
     * @param listener
     */
    public void showNoNetWork(View.OnClickListener listener) {
        setNoNetClickListener(listener);
        showNoNetWork();
    }

    /**
     * 显示无网络界面
     */
    public void showNoNetWork() {
        // The loading overlay is removed first, so the two overlays never show together.
        if (isShowLoading) {
            myView.removeView(lodingView);
            isShowLoading = false;
        }
        if (!isNetWorkViewShow) {
            if (swipeRefreshView != null) swipeRefreshView.setVisibility(View.GONE);
            // The network view goes at index 0 of this LinearLayout, sized from the frame's
            // current height, in place of the hidden refresh view. The flag stops it from being
            // added twice.
            addView(getNetWorkView().getView(), 0, getNetWorkView().getParams(myView.getHeight()));
        }
        // Calls updateView with 0; showNoData makes the same call with its caller's type.
        getNetWorkView().updateView(0);
        requestLayout();
        isNetWorkViewShow = true;
    }

    /**
     * 添加无网络监听事件
     *
     * @param listener
     */
    public void setNoNetClickListener(View.OnClickListener listener) {
        if (listener != null) {
            getNetWorkView().setListener(listener);
        }
    }

    /**
     * 显示无网络界面，并设置提示语
     *
     * @param listener
     * @param msg
     */
    public void showNoNetWork(View.OnClickListener listener,
                              String msg) {
        setNoNetClickListener(listener);
        showNoNetWork();
        // The message is set after the view is shown and updated.
        showNetMsg(msg);
    }

    /**
     * 显示无数据界面
     *
     * @param type 类型
     */
    public void showNoData(int type) {
        if (isShowLoading) {
            if (myView != null && lodingView != null)
                myView.removeView(lodingView);
            isShowLoading = false;
        }
        if (!isNetWorkViewShow) {
            if (swipeRefreshView != null) swipeRefreshView.setVisibility(View.GONE);
            addView(getNetWorkView().getView(), 0, getNetWorkView()
                    .getParams(myView.getHeight()));
        }
        getNetWorkView().updateView(type);
        requestLayout();
        isNetWorkViewShow = true;
    }

    /**
     * 显示无数据界面
     *
     * @param type 类型
     * @param msg  提示语
     */
    public void showNoData(int type, String msg) {
        showNoData(type);
        showNetMsg(msg);
    }

    /**
     * 显示无网络界面的提示语
     *
     * @param msg 提示语
     */
    public void showNetMsg(String msg) {
        getNetWorkView().setMsg(msg);
    }

    public void hideNetWork() {
        if (isShowLoading) {
            if (myView != null && lodingView != null)
                myView.removeView(lodingView);
            isShowLoading = false;
        }
        if (isNetWorkViewShow) {
            // Undoes showNoNetWork and showNoData: the network view is removed and the refresh
            // view made visible again.
            removeView(getNetWorkView().getView());
            if (swipeRefreshView != null) swipeRefreshView.setVisibility(View.VISIBLE);
        }
        isNetWorkViewShow = false;
    }

    private NetWorkView getNetWorkView() {
        // Created on first use and then shared by the show, hide and listener methods.
        if (mwNetWorkView == null) {
            mwNetWorkView = new NetWorkView(getContext());
        }
        return mwNetWorkView;
    }

    public interface OnLoadListener {
        void onRefresh();

        void onLoadMore();
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        // A null listener is ignored and the previous one kept.
        if (onLoadListener == null) return;
        this.mOnLoadListener = onLoadListener;
        swipeRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mOnLoadListener.onRefresh();
            }
        });
        // Tapping the network view also calls onRefresh. This replaces any listener set earlier
        // through setNoNetClickListener, and a later call to that method replaces this one.
        getNetWorkView().setListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The instrumentation enter and exit calls wrap the click handling.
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
        // The overlay appears only on an empty list with no other overlay, so it covers a first
        // load but not a reload of existing rows.
        if (isShowLoading || isNetWorkViewShow) return;
        if (netListView != null && netListView.getAdapter() != null && netListView.getAdapter().getCount() > 0)
            return;
        if (lodingView == null) {
            lodingView = View.inflate(getContext(), R.layout.comm_progress_dialog, null);
            tbLoadingMsg = lodingView.findViewById(R.id.tv_loading_msg);
        }
        if (lodingView == null || tbLoadingMsg == null)
            return;

        FrameLayout.LayoutParams mParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        mParams.gravity = Gravity.CENTER;
        lodingView.setLayoutParams(mParams);

        isShowLoading = true;
        // Added to the inner frame and centred over the list, unlike the network view, which goes
        // into the outer layout.
        myView.addView(lodingView);

        if (tbLoadingMsg != null) {
            tbLoadingMsg.setVisibility(View.VISIBLE);
        }
        // An empty or null message falls back to the default loading text.
        if (TextUtils.isEmpty(msg)) {
            tbLoadingMsg.setText("数据加载中...");
        } else {
            tbLoadingMsg.setText(msg);
        }
    }

    public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener listener) {
        if (netListView != null) {
            netListView.setOnItemLongClickListener(listener);
        }
    }

    public void addViewHeader(View view) {
        // Headers are added to the list directly, so they count toward positions in canLoadMore
        // and getCount.
        netListView.addHeaderView(view);
    }
}
