/*
 * A list widget that combines pull-down refresh through a SwipeRefreshLayout, load-more when the
 * user drags up past the last row, and swappable placeholder views for no-network, no-data and
 * loading states. Touches reach dispatchTouchEvent first, which records the press and current Y
 * for canLoadMore. The ListView's own scroll and touch listeners then gate the refresh gesture and
 * drive a rubber-band drag when load-more is off. Callers register an OnLoadListener, receive
 * onLoadMore or onRefresh, and must call stopLoad afterwards so the footer is removed and the drag
 * positions reset.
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

import com.talvelor.ai.R;

/**
 * The inflated FrameLayout is this layout's child, and the no-network view is inserted beside it
 * at index 0. The loading view goes inside the FrameLayout instead, so the two placeholders are
 * removed from different parents.
 */
public class NetWorkListNoPadding extends LinearLayout {
    //判断列表是否处于加载中
    private boolean isLoading;
    //是否开启加载更多
    private boolean pullLoad;
    //是否可以下拉刷新
    private boolean pullRefresh;
    //包含下拉刷新列表的根布局
    private FrameLayout myView;
    //listView下拉刷新
    private SwipeRefreshLayout swipeRefreshView;
    /**
     * Inner list found in the inflated layout; most public methods delegate to it.
     */
    private ListView netListView;
    /**
     * Receives load-more and refresh callbacks; a null argument to the setter is ignored, so a
     * listener once set cannot be cleared.
     */
    private OnLoadListener mOnLoadListener;
    //加载更多时利用此footerView默认不添加单击listView时会调用footerView选项
    private final View mFooterView;

    /**
     * Minimum upward drag, in pixels, that canLoadMore accepts as a deliberate pull.
     */
    private final int mScaledTouchSlop;

    /**
     * Press and latest Y from dispatchTouchEvent; their difference is the drag length compared
     * with the touch slop.
     */
    private float mDownY;
    private float mUpY;
    //此布局网络异常和ListView无数据时显示的界面
    private NetWorkView mwNetWorkView;
    private View lodingView;
    private TextView tbLoadingMsg;
    //是否显示无网络和无数据的View
    private boolean isNetWorkViewShow;
    // 是否显示加载中界面
    private boolean isShowLoading;
    /**
     * When false, the touch listener skips the rubber-band drag entirely.
     */
    private boolean isAnimation =true;

    public NetWorkListNoPadding(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated without a root and then added, so the XML root's own layout params are not
        // applied here.
        myView = (FrameLayout) inflate(getContext(), R.layout.widget_networklist_no_padding, null);
        addView(myView);
        // A single footer instance is reused for every load-more cycle and added or removed as
        // loading starts and stops.
        mFooterView = inflate(getContext(), R.layout.view_footer, null);
        mScaledTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        // The list must already be found before the attributes are applied, so invalidateView
        // looks it up first.
        invalidateView(context.obtainStyledAttributes(attrs, R.styleable.NetWorkList));
    }

    private void invalidateView(TypedArray typedArray) {
        //初始化SwipeRefreshLayout(下拉刷新)
        swipeRefreshView = (SwipeRefreshLayout) findViewById(R.id.sr_widget_networklsit);
        swipeRefreshView.setProgressBackgroundColorSchemeResource(android.R.color.white);
        swipeRefreshView.setColorSchemeResources(R.color.colorAccent,
                R.color.colorPrimary,
                R.color.colorPrimaryDark);
        //获取ListView对象
        netListView = (ListView) findViewById(R.id.list_widget_networklsit);
        // Installed before the attributes are read, so setPullRefreshEnable below can already rely
        // on the scroll listener to re-enable refresh at the top.
        setListViewOnScroll();
        if (typedArray != null) {
            //获取分隔线背景颜色
            int divColor = typedArray.getColor(0, getResources().getColor(R.color.trans));
            //获取分隔线高度
            double divHeight = typedArray.getDimension(1, 0);
            //获取点击背景颜色
            int selecColor = typedArray.getColor(4, getResources().getColor(R.color.trans));
            //平滑滚动条是否可用
            boolean fastScroll = typedArray.getBoolean(5, true);
            //下拉刷新是否可用
            boolean refresh = typedArray.getBoolean(3, true);
            //上拉加载是否可用
            boolean loadMore = typedArray.getBoolean(2, true);
            //设置点击背景颜色
            netListView.setSelector(new ColorDrawable(selecColor));
            //设置分隔线颜色
            netListView.setDivider(new ColorDrawable(divColor));
            //设置分隔线高度
            netListView.setDividerHeight((int) divHeight);
            //设置平滑滚动条是否可用
            netListView.setSmoothScrollbarEnabled(fastScroll);
            //设置上拉加载是否可用
            setPullLoadEnable(loadMore);
            //设置下拉刷新是否可用
            setPullRefreshEnable(refresh);
            // Recycled only inside the null check, after every attribute has been read.
            typedArray.recycle();
        }
    }

    private void setListViewOnScroll() {
        netListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Load-more can start when a fling settles at the bottom, as well as during a drag
                // in dispatchTouchEvent; isLoading inside canLoadMore keeps the two paths from
                // firing twice.
                if (canLoadMore() && pullLoad) {
                    loadData();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                //这里主要是针对下拉刷新处理ListView的滚动问题
                //获取ListView第一个索引
                View firstView = view.getChildAt(firstVisibleItem);
                //如果第一项索引位置是0 并且他的位置处于0 ，
                if (firstVisibleItem == 0 && (firstView == null || firstView.getTop() == 0)) {
                    // Refresh follows the user setting only while the list rests at its top, so a
                    // downward drag mid-list scrolls the list rather than starting a refresh.
                    swipeRefreshView.setEnabled(pullRefresh);
                } else {
                    swipeRefreshView.setEnabled(false);
                }
            }
        });
        // Rubber-band effect: when load-more is disabled and the user drags up at the bottom, the
        // whole widget is moved with the finger and sprung back on release.
        netListView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                // Touches are ignored while the spring-back animation runs, so the saved rest
                // position is not overwritten mid-animation.
                if (animationFinish&&isAnimation) {
                    if (action==MotionEvent.ACTION_DOWN){
                        y = event.getY();
                    }else if (action==MotionEvent.ACTION_UP){
                        y = 0;
                        if (isNeedAnimation()) {
                            animation();
                        }
                    }else if (action==MotionEvent.ACTION_MOVE){
                        // A y of 0 means no previous sample, so the first move after a release
                        // yields a delta of 0.
                        float preY = y == 0 ? event.getY() : y;
                        float nowY = event.getY();
                        int deltaY = (int) (preY - nowY);
                        y=nowY;
                        // Same bottom-and-slop test as load-more, but only used when loading is
                        // off.
                        if (canLoadMore()&&!pullLoad) {
                            if (normal.isEmpty()) {
                                // The first qualifying move only records the rest position; the
                                // widget starts moving on the next sample.
                                normal.set(getLeft(), getTop(), getRight(), getBottom());
                            } else {
                                // Moves by half the finger delta for a resisting feel; a finger
                                // going from 500 to 460 gives deltaY 40 and shifts the widget up
                                // by 20 pixels.
                                layout(getLeft(), getTop() - deltaY / 2, getRight(), getBottom() - deltaY / 2);
                            }
                        }
                    }
                }
                // Always returns false so the ListView still scrolls and handles clicks normally.
                return false;
            }
        });
    }
    public void setAnimation(boolean animation){
       this.isAnimation=animation;
    }
    /**
     * Last touch Y seen by the rubber-band listener, reset to 0 on release.
     */
    private float y;
    private Rect normal = new Rect();//矩形(这里只是个形式，用矩形的四个属性保存布局的上下左右四个位置)
    /**
     * Cleared when the spring-back starts and set again when it ends.
     */
    private boolean animationFinish = true;

    /**
     * 回弹动画
     */
    public void animation() {
        // Animates from the current offset to the saved top; if the widget sits 20 pixels above
        // rest, the delta is +20 and it slides down 20.
        TranslateAnimation ta = new TranslateAnimation(0, 0, 0, normal.top - getTop());
        ta.setDuration(200);
        ta.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                animationFinish = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                clearAnimation();
                // The animation only moves the drawing, so the real layout is restored to the
                // saved bounds before the rect is cleared.
                layout(normal.left, normal.top, normal.right, normal.bottom);
                normal.setEmpty();
                animationFinish = true;
            }
        });
        startAnimation(ta);
    }

    public boolean isNeedAnimation() {
        // An empty rect means no drag has been recorded, so there is nothing to spring back.
        return !normal.isEmpty();
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Recorded here, before children handle the event, so the values exist even when
                // the list consumes the touch.
                mDownY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                // The up value is the touch Y, so canLoadMore compares the press position against
                // the release position, the drag length.
                mUpY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                mUpY = event.getY();
                // Each move sample re-checks the condition, so load-more fires as soon as the drag
                // passes the slop, before the finger lifts.
                if (canLoadMore() && pullLoad) {
                    loadData();
                }
            default:
                break;
        }
        // Recording the values never consumes the event; normal dispatch always continues.
        return super.dispatchTouchEvent(event);
    }

    private boolean canLoadMore() {
        //滑动到最底部
        boolean isBottom = netListView != null && netListView.getAdapter() != null
                && netListView.getLastVisiblePosition() == (netListView.getAdapter().getCount() - 1);
        // Example: pressing at 800 and moving to 760 gives 40; with a slop of 24 that counts as an
        // upward drag, while any downward drag gives a negative value and fails.
        boolean isSlidingToLast = mDownY - mUpY >= mScaledTouchSlop;
        //判断上滑动的距离大于了默认的滚动距离
        return isSlidingToLast && isBottom && !isLoading;
    }

    private void loadData() {
        // Without a listener nothing happens, so the footer is not shown and isLoading stays
        // false.
        if (mOnLoadListener != null) {
            //设置状态
            setLoading(true);
            mOnLoadListener.onLoadMore();
        }
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
        if (isLoading) {
            // Adding the footer makes the last row visible as a progress indicator and extends the
            // list count by one.
            netListView.addFooterView(mFooterView);
        } else {
            netListView.removeFooterView(mFooterView);
            // Zeroing both positions makes the next drag distance 0, so load-more cannot fire
            // again until a new press.
            mDownY = 0;
            mUpY = 0;
        }
    }

    /**
     * 设置列表事件
     */
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        netListView.setOnItemClickListener(listener);
    }

    /**
     * 向ListView中放入适配器
     */
    public void setAdapter(BaseAdapter adapter) {
        //移除
        if (netListView.getFooterViewsCount() > 0) {
            netListView.removeFooterView(mFooterView);
        }
        // Adding a footer before setAdapter makes the ListView wrap the adapter, which lets
        // setLoading add and remove the footer later; it is removed at once so it stays hidden
        // until loading begins.
        netListView.addFooterView(mFooterView);
        netListView.setAdapter(adapter);
        netListView.removeFooterView(mFooterView);
    }

    /**
     * 设置上拉加载是否可用
     */
    public void setPullLoadEnable(boolean enable) {
        pullLoad = enable;
    }


    /**
     * 设置下拉刷新是否可用
     */
    public void setPullRefreshEnable(boolean enable) {
        pullRefresh = enable;
        // Null only if called before construction finishes; the flag is still kept for the scroll
        // listener.
        if (swipeRefreshView != null)
            swipeRefreshView.setEnabled(pullRefresh);
    }

    /**
     * 当调用stopLoad()此方法时，停止刷新和加载更多，
     * 结束SwipeRefreshLayout和ListView的状态
     * 并且移除ListView页尾
     */
    public void stopLoad() {
        if (swipeRefreshView != null) {
            swipeRefreshView.setRefreshing(false);
        }
        // Clears both refresh and load-more states in one call.
        setLoading(false);
    }

    public int getCount() {
        if (netListView != null) {
            // Includes header and footer rows, not only the adapter's items.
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
            // A visible loading placeholder is removed first, so the two placeholders never show
            // together.
            myView.removeView(lodingView);
            isShowLoading = false;
        }
        if (!isNetWorkViewShow) {
            if (swipeRefreshView != null)
                swipeRefreshView.setVisibility(GONE);
            // Inserted at index 0 of this layout and sized from the current height of the list
            // container; the flag prevents adding it twice.
            addView(getNetWorkView().getView(), 0, getNetWorkView().getParams(myView.getHeight()));
        }
        // Type 0 is what the no-network variant passes; showNoData passes its own type through
        // instead.
        getNetWorkView().updateView(0);
        requestLayout();
        isNetWorkViewShow = true;
    }

    public void setNoNetClickListener(OnClickListener listener) {
        if (listener != null) {
            getNetWorkView().setListener(listener);
        }
    }

    public void showNoNetWork(OnClickListener listener, String msg) {
        setNoNetClickListener(listener);
        showNoNetWork();
        // The message is set after the view is shown, so it replaces whatever updateView put in
        // place.
        showNetMsg(msg);
    }

    public void showNoData(int type) {
        if (isShowLoading) {
            if (myView != null && lodingView != null) {
                myView.removeView(lodingView);
            }
            isShowLoading = false;
        }
        if (!isNetWorkViewShow) {
            if (swipeRefreshView != null)
                swipeRefreshView.setVisibility(GONE);
            addView(getNetWorkView().getView(), 0, getNetWorkView().getParams(myView.getHeight()));
        }
        // Runs even when the placeholder is already showing, so a repeated call can switch the
        // type.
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
            if (myView != null && lodingView != null) {
                myView.removeView(lodingView);
            }
            isShowLoading = false;
        }
        if (isNetWorkViewShow) {
            // Removed from this layout, matching where showNoNetWork and showNoData added it.
            removeView(getNetWorkView().getView());
            if (swipeRefreshView != null)
                swipeRefreshView.setVisibility(VISIBLE);
        }
        // Reset unconditionally so a later show call adds the view again.
        isNetWorkViewShow = false;
    }

    private NetWorkView getNetWorkView() {
        // Created lazily on first use and then reused for every show and hide.
        if (mwNetWorkView == null) mwNetWorkView = new NetWorkView(getContext());
        return mwNetWorkView;
    }

    public void setOnLoadListener(OnLoadListener mOnLoadListener) {
        // Null is ignored, so an earlier listener and its click handlers stay active.
        if (mOnLoadListener == null) return;
        this.mOnLoadListener = mOnLoadListener;
        swipeRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                NetWorkListNoPadding.this.mOnLoadListener.onRefresh();
            }
        });
        // Replaces any click listener set earlier through setNoNetClickListener; the show methods
        // that take a listener install theirs later and override this one.
        getNetWorkView().setListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NetWorkListNoPadding.this.mOnLoadListener.onRefresh();
            }
        });
    }

    public void showLoadingDialog() {
        showLoadingDialog(null);
    }

    public void showLoadingDialog(String msg) {
        if (!isShowLoading && !isNetWorkViewShow) {
            // Skipped when the list already has rows, so reloads over existing data do not cover
            // it with a spinner.
            if (netListView != null && netListView.getAdapter() != null
                    && netListView.getAdapter().getCount() > 0) return;
            if (lodingView == null) {
                lodingView = inflate(getContext(), R.layout.comm_progress_dialog, null);
                tbLoadingMsg =  lodingView.findViewById(R.id.tv_loading_msg);
            }
            // Returns without setting isShowLoading if the layout lacks the message view, so a
            // later call tries again.
            if (lodingView == null || tbLoadingMsg == null) return;
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            lodingView.setLayoutParams(params);
            isShowLoading = true;
            // Added to the list container, which centers it over the list through the FrameLayout
            // gravity.
            myView.addView(lodingView);
            if (tbLoadingMsg != null) {
                tbLoadingMsg.setVisibility(VISIBLE);
            }
            if (!TextUtils.isEmpty(msg)) {
                tbLoadingMsg.setText(msg);
            } else {
                tbLoadingMsg.setText("数据加载中...");
            }
        }
    }

    public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener longListener) {
        if (netListView != null) {
            netListView.setOnItemLongClickListener(longListener);
        }
    }

    public void addViewHeader(View view) {
        // Delegates directly to the ListView, so header rows add to getCount and to the position
        // test in canLoadMore.
        netListView.addHeaderView(view);
    }

    /**
     * Callers implement both callbacks and must call stopLoad when the work finishes, or isLoading
     * stays true and load-more never fires again.
     */
    public interface OnLoadListener {
        /**
         * 上拉加载更多
         */
        void onLoadMore();

        /**
         * 下拉刷新
         */
        void onRefresh();
    }
}
