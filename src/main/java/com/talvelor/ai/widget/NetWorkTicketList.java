/*
 * Wraps a ListView in a SwipeRefreshLayout, both inflated into a FrameLayout child, and adds
 * several behaviours: pull-to-refresh, load-more when the user drags up on the last row, a bounce
 * that moves the whole widget when load-more is off, a centered loading overlay, and a NetWorkView
 * placeholder for no-network or no-data states. Touch positions recorded in dispatchTouchEvent
 * feed canLoadMore. Both the scroll listener and the move handler consult canLoadMore before
 * loadData marks isLoading and calls OnLoadListener.onLoadMore. Callers end a refresh or load with
 * stopLoad. The flags isNetWorkViewShow and isShowLoading decide when the placeholder and overlay
 * are added or removed.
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

public class NetWorkTicketList extends LinearLayout {


    /**
     * The requested pull-to-refresh setting; onScroll applies it to swipeRefreshView only while
     * the list sits at its top.
     */
    private boolean pullRefresh;
    private SwipeRefreshLayout swipeRefreshView;
    private OnLoadListener mOnLoadListener;
    /**
     * When true, an upward drag that reaches the last row requests more data; when false, the same
     * drag produces the bounce in the touch listener instead.
     */
    private boolean pullLoad;
    private ListView netListView;

    private TextView tbLoadingMsg;             // 加载文字提示语
    private View lodingView;
    private NetWorkView mwNetWorkView;
    /**
     * Whether the placeholder and loading overlay are attached, so the show and hide methods add
     * or remove each view only when needed.
     */
    private boolean isNetWorkViewShow;
    private boolean isShowLoading;

    /**
     * Last finger y seen by the bounce handler; 0 means no gesture is being tracked and is
     * restored on ACTION_UP.
     */
    private float y;
    private boolean isAnimation = true;
    /**
     * Resting bounds of this widget captured when a bounce starts; empty when no bounce is in
     * progress, which is what isNeedAnimation tests.
     */
    private Rect normal = new Rect();
    /**
     * False while the return animation runs, so the bounce handler ignores touches until the
     * widget is back in place.
     */
    private boolean animationFinish = true;

    public NetWorkTicketList(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The inflated layout is added before invalidateView, so findViewById on this widget can
        // reach the swipe layout and list inside it.
        myView = (FrameLayout) View.inflate(getContext(), R.layout.widget_networklist_ticket,null);

        addView(myView);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NetWorkList);
        invalidateView(typedArray);

    }

    private void invalidateView(TypedArray typedArray) {
        swipeRefreshView = findViewById(R.id.sr_widget_networklsit);
        swipeRefreshView.setProgressBackgroundColorSchemeResource(android.R.color.white);
        swipeRefreshView.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.colorPrimaryDark);

        netListView = findViewById(R.id.list_widget_networklsit);
        // Listeners are installed before attributes are read, so pullLoad and pullRefresh are
        // still false here.
        setListViewOnScroll();

        // Attributes are read by their index in the NetWorkList styleable: 0 is divider color, 1
        // divider height, 2 pull-load, 3 pull-refresh, 4 selector color and 5 smooth scrollbar.
        // Without a TypedArray, both pull features stay off.
        if (typedArray != null) {
            int divider = typedArray.getColor(0,
                    getResources().getColor(R.color.trans));
            double dividerSize = typedArray.getDimension(1, 0.0f);

            int select = typedArray.getColor(4, getResources().getColor(R.color.trans));
            boolean smoothbar = typedArray.getBoolean(5, true);
            boolean pulllrefresh = typedArray.getBoolean(3, true);
            boolean pullload = typedArray.getBoolean(2, true);
            netListView.setSelector(new ColorDrawable(select));
            netListView.setDivider(new ColorDrawable(divider));
            // The dimension is cut to whole pixels, so a size of 1.5 becomes 1.
            netListView.setDividerHeight((int) dividerSize);
            netListView.setSmoothScrollbarEnabled(smoothbar);
            setPullLoadEnable(pullload);
            // swipeRefreshView is already found here, so this also enables or disables the
            // SwipeRefreshLayout directly.
            setPullRefreshEnable(pulllrefresh);
            typedArray.recycle();              //调用recycle()方法来回收
        }

    }

    /**
     * 监听类滑动监听
     */
    private void setListViewOnScroll() {
        netListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // A change of scroll state, such as a fling ending on the last row after an upward
                // drag, can also trigger load-more under the same checks as the move handler.
                if (canLoadMore() && pullLoad) {
                    loadData();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                View firstView = view.getChildAt(firstVisibleItem);
                // Refresh is allowed only while the first row is at the top edge; elsewhere the
                // SwipeRefreshLayout is disabled so a downward pull scrolls the list instead of
                // refreshing.
                if (firstVisibleItem == 0 && (firstView == null || firstView.getTop() == 0)) {
                    swipeRefreshView.setEnabled(pullRefresh);
                } else {
                    swipeRefreshView.setEnabled(false);
                }
            }
        });
        netListView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Runs only when bouncing is enabled and no return animation is running; it always
                // returns false so the ListView still handles every event itself.
                if (animationFinish && isAnimation) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            y = event.getY();
                            break;
                        case MotionEvent.ACTION_MOVE:
                            // If no ACTION_DOWN was recorded, for example because it arrived
                            // during the return animation, the first move seeds y so its offset is
                            // 0.
                            if (y == 0)
                                y = event.getY();
                            float preY = y;//记录触屏坐标
                            float nowY = event.getY();
                            // A positive offset means the finger moved up. For example, y going
                            // from 500 to 480 gives offset 20, and the widget is laid out 10
                            // pixels higher.
                            int offset = (int) (preY - nowY);
                            y = nowY;
                            // canLoadMore reads mDownY and mUpY, which dispatchTouchEvent on this
                            // widget updated for this same event before passing it down to the
                            // list.
                            if (canLoadMore() && !pullLoad) {
                                // The first qualifying move only records the resting bounds; later
                                // moves shift top and bottom by half the finger travel.
                                if (normal.isEmpty()) {
                                    normal.set(getLeft(), getTop(), getRight(), getBottom());
                                } else {
                                    layout(getLeft(), getTop() - offset / 2, getRight(), getBottom() - offset / 2);
                                }
                            }
                            break;
                        case MotionEvent.ACTION_UP:
                            // A recorded rest position means the widget was dragged, so it is
                            // animated back.
                            y = 0;//手指离开屏幕初始化触屏坐标
                            if (isNeedAnimation())
                                animation();
                            break;
                    }
                }
                return false;
            }
        });
    }

    /**
     * 设置是否使用动画
     */
    public void setAnimation(boolean bl) {
        // Turning it off blocks new bounce drags; an animation already running still finishes and
        // restores the layout.
        isAnimation = bl;
    }

    /**
     * Slides the widget by normal.top - getTop() over 200 ms; when the animation ends it lays the
     * widget out at the saved bounds and clears them, so the next drag captures fresh bounds.
     */
    public void animation() {
        TranslateAnimation ta = new TranslateAnimation(0, 0, 0, normal.top - getTop());
        ta.setDuration(200);
        ta.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                animationFinish = false;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The animation is cleared before the real layout move, so the translation is not
                // applied again on top of the restored position.
                clearAnimation();
                layout(normal.left, normal.top, normal.right, normal.bottom);
                normal.setEmpty();
                animationFinish = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        startAnimation(ta);
    }

    //是否拉动了包裹的内容View
    public boolean isNeedAnimation() {
        return !normal.isEmpty();
    }

    /**
     * Field initializers run after the LinearLayout super constructor, so getContext() is
     * available here. This single footer instance is the one that setAdapter and setLoading add
     * and remove.
     */
    private final View mFooterView = View.inflate(getContext(), R.layout.view_footer, null);
    /**
     * Minimum upward finger travel, in device pixels, that counts as a load-more drag.
     */
    private final int mScaledTouchSlop = ViewConfiguration.get(getContext())
            .getScaledTouchSlop(); // 滑动最小距离

    /**
     * Set through setLoading; while true, canLoadMore returns false, so no second onLoadMore is
     * requested before stopLoad.
     */
    private boolean isLoading;       // 标记是否正在加载

    /**
     * Finger y at ACTION_DOWN and at the latest move or release; their difference tells
     * canLoadMore how far the finger went up.
     */
    private float mDownY, mUpY;

    private FrameLayout myView;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Positions are stored before super.dispatchTouchEvent, so the list's touch listener sees
        // current values, and a move can start load-more without waiting for a scroll state
        // change.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                // This stores the touch's ev.getY() position. The needDown test in canLoadMore
                // compares against this value.
                mUpY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                mUpY = ev.getY();
                if (canLoadMore() && pullLoad) {
                    loadData();
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /** 判断是否可以加载更多
     *
     */

    private boolean canLoadMore() {
        // 需要滑动一段距离
        boolean needDown = mDownY - mUpY >= mScaledTouchSlop;
        // 最后item处于显示状态
        boolean needLoad = netListView != null
                && netListView.getAdapter() != null
                && netListView.getLastVisiblePosition() == netListView.getAdapter().getCount()-1;
        // Example: down at 800 and a move to 760 with a slop of 24 gives 40 >= 24. If the last
        // adapter position is visible and no load is running, the result is true. The adapter from
        // getAdapter includes header and footer rows once the list has wrapped it.
        return needDown && needLoad && !isLoading;
    }

    private void loadData() {
        // With no listener nothing happens and isLoading stays false, so the check can pass again
        // on the next event.
        if (mOnLoadListener != null) {
            // Marking loading first adds the footer and blocks re-entry before the listener runs.
            setLoading(true);
            mOnLoadListener.onLoadMore();
        }
    }

    public void setLoading(boolean isLoading) {
        this.isLoading = isLoading;
        if (isLoading) {
            // Every call with true adds the footer; repeated adds are prevented only by
            // canLoadMore checking isLoading.
            netListView.addFooterView(mFooterView);
        } else {
            netListView.removeFooterView(mFooterView);
            // With both positions at 0, needDown stays false until a new ACTION_DOWN, so a
            // finished load is not followed at once by another from the old gesture's values.
            mDownY =  0;
            mUpY = 0;
        }
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        netListView.setOnItemClickListener(listener);
    }

    public void setAdapter(BaseAdapter adapter) {

        // A footer still attached from an earlier load is taken off first.
        if (netListView.getFooterViewsCount() > 0)
            netListView.removeFooterView(mFooterView);

        // Adding a footer before setAdapter makes ListView wrap the adapter, so footers can be
        // added later, which older Android versions require; it is removed at once so the list
        // starts without the loading row.
        netListView.addFooterView(mFooterView);
        netListView.setAdapter(adapter);
        netListView.removeFooterView(mFooterView);
    }

    public void setPullLoadEnable(boolean enable) {
        // Only the flag changes; it is read at the next touch or scroll event.
        pullLoad = enable;
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefresh = enable;
        if (swipeRefreshView != null)
            swipeRefreshView.setEnabled(enable);
    }

    /**
     * Ends both kinds of request: it hides the refresh spinner, then removes the footer and resets
     * the drag positions through setLoading(false).
     */
    public void stopLoad() {
        if (swipeRefreshView != null) {
            swipeRefreshView.setRefreshing(false);
        }
        setLoading(false);
    }

    public int getCount() {
        // ListView.getCount includes header and footer rows, so this can differ from the adapter's
        // data count.
        if (netListView != null)
            return netListView.getCount();
        return 0;

    }

    public ListView getListView() {
        return netListView;
    }

    /**
     * 显示断网 并添加 网络连接监听
     * @param onClickListener
     */
    public void showNoNetWork(OnClickListener onClickListener) {
        setNoNetClickListener(onClickListener);
        showNoNetWork();
    }

    public void showNoNetWork() {
        // An open loading overlay is removed first so it does not cover the placeholder.
        if (isShowLoading) {
            myView.removeView(lodingView);
            isShowLoading = false;
        }
        if (!isNetWorkViewShow) {
            if (swipeRefreshView != null) {
                swipeRefreshView.setVisibility(GONE);
            }
            // The placeholder goes at index 0 of this LinearLayout, before the FrameLayout whose
            // list is now hidden. Its height is myView's current height, or it fills the parent if
            // myView has not been laid out; NetWorkView keeps the first params it builds.
            addView(getNetWorkView().getView(), 0, getNetWorkView().getParams(myView.getHeight()));
        }
        // Kind 0 is the network-error look; it is reapplied even when the placeholder is already
        // shown, which also resets its button and progress bar.
        getNetWorkView().updateView(0);
        requestLayout();
        isNetWorkViewShow = true;
    }

    public void setNoNetClickListener(OnClickListener onClickListener) {
        // A null listener is ignored, keeping any existing one such as the refresh listener from
        // setOnLoadListener; a non-null one replaces it.
        if (onClickListener != null)
            getNetWorkView().setListener(onClickListener);
    }

    /**
     * 显示断网 并添加 网络连接监听 以及 自定义字体
     * @param onClickListener
     * @param msg
     */
    public void showNoNetWork(OnClickListener onClickListener,String msg) {
        setNoNetClickListener(onClickListener);
        showNoNetWork();
        // The message is set after showNoNetWork because updateView(0) overwrites the text with
        // its default.
        showNetMsg(msg);
    }

    /**
     * 没有数据的显示的样式
     * @param type_bg 显示的样式，取值见 NetWorkView.updateView
     */
    public void showNoData(int type_bg){
        if (isShowLoading) {
            if (myView != null && lodingView != null) {
                myView.removeView(lodingView);

            }
            isShowLoading = false;
        }
        if (!isNetWorkViewShow) {
            if (swipeRefreshView != null) {
                swipeRefreshView.setVisibility(GONE);
            }
            addView(getNetWorkView().getView(), 0, getNetWorkView().getParams(myView.getHeight()));
        }
        // A type_bg outside 0 to 3 keeps the previous image and text but still resets the button
        // to visible.
        getNetWorkView().updateView(type_bg);
        requestLayout();
        isNetWorkViewShow = true;
    }

    /**
     * 显示没有数据 并添加没有数据的提示的文字
     * @param type_bg
     * @param msg
     */
    public void showNoData(int type_bg,String msg){
        showNoData(type_bg);
        // Set after showNoData because updateView replaces the message with the default for
        // type_bg.
        showNetMsg(msg);
    }
    /** 显示自定义的提示文字
     *
     * @param msg
     */
    public void showNetMsg(String msg){
        getNetWorkView().setMsg(msg);
    }

    /**
     * 隐藏contentview 所有占位view
     */
    public void hideNetWork() {
        if (isShowLoading) {
            if (myView != null && lodingView != null) {
                myView.removeView(lodingView);
            }
            isShowLoading = false;
        }
        // The saved flag decides whether removal is attempted, and the list is made visible again
        // only in that case.
        if (isNetWorkViewShow) {
            removeView(getNetWorkView().getView());
            if (swipeRefreshView != null) {
                swipeRefreshView.setVisibility(VISIBLE);
            }
        }
        isNetWorkViewShow = false;
    }

    /**
     * Created on first use and reused, so its listener, layout params and current state persist
     * across show and hide calls.
     */
    private NetWorkView getNetWorkView() {
        if (mwNetWorkView == null) {
            mwNetWorkView = new NetWorkView(getContext());
        }
        return mwNetWorkView;
    }



    /**
     * onRefresh is called by the swipe gesture and by the placeholder button; onLoadMore is called
     * from loadData.
     */
    public interface OnLoadListener {
        void onRefresh();

        void onLoadMore();
    }

    public void setOnLoadListener(OnLoadListener mOnLoadListener) {
        // A null listener is ignored, leaving any earlier listener and callbacks in place.
        if(mOnLoadListener==null)
            return;
        this.mOnLoadListener = mOnLoadListener;
        swipeRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                NetWorkTicketList.this.mOnLoadListener.onRefresh();
            }
        });
        // The placeholder button also refreshes. This replaces any listener set earlier through
        // showNoNetWork or setNoNetClickListener, and those replace this one if called later.
        getNetWorkView().setListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                NetWorkTicketList.this.mOnLoadListener.onRefresh();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }



    public void showLoadingDialog() {
        showLoadingDialog(null);
    }

    public void showLoadingDialog(String msg) {
        // The overlay appears only when neither it nor the placeholder is showing and the list has
        // no rows; any row, header rows included, keeps it hidden.
        if (!isShowLoading && !isNetWorkViewShow) {
            if (null != netListView && null != netListView.getAdapter()) {
                int itemCount = netListView.getAdapter().getCount();
                if (itemCount > 0) {
                    return;
                }
            }
            // Inflated once and reused; later calls only re-add it to myView and set its text.
            if (lodingView == null) {
                /**
                 * 加载时的提示样式
                 */
                lodingView = View.inflate(getContext(), R.layout.comm_progress_dialog, null);
                tbLoadingMsg = (TextView) lodingView.findViewById(R.id.tv_loading_msg);
            }
            if (lodingView != null && tbLoadingMsg != null) {
                FrameLayout.LayoutParams loadingParam = new FrameLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                loadingParam.gravity = Gravity.CENTER;
                lodingView.setLayoutParams(loadingParam);
                isShowLoading = true;

                // Added to the FrameLayout so it is centered over the list rather than laid out as
                // a row of this LinearLayout.
                myView.addView(lodingView);
                if (tbLoadingMsg != null)
                    tbLoadingMsg.setVisibility(View.VISIBLE);
                // A null or empty msg falls back to the default loading text.
                if (TextUtils.isEmpty(msg)) {
                    tbLoadingMsg.setText("数据加载中...");
                } else {
                    tbLoadingMsg.setText(msg);
                }
            }
        }
    }


    /**
     * 添加长按事件
     * @param mOnItemLongClickListener
     */
    public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener mOnItemLongClickListener){
        if (netListView != null) {
            netListView.setOnItemLongClickListener(mOnItemLongClickListener);
        }
    }
    public void addViewHeader(View view){
        netListView.addHeaderView(view);
    }

}
