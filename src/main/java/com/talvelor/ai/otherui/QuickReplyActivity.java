/*
 * Lets the user pick a stored quick reply by searching and paging through the current engineer's
 * list, then hands the chosen text back to the caller. requestQuickReplyList sends one page
 * request for the text in the search box, and its callback writes the page into the adapter
 * through resolveData, which advances mPage. Load-more and pull-to-refresh from the list, and a
 * debounced search from the text field, all go through that one request method. They share
 * isGetData and mRequestId so that only the newest response is applied. Picking an item sets
 * RESULT_OK with the reply in the "reply" extra of the launching intent and closes the screen.
 */
package com.talvelor.ai.otherui;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.talvelor.ai.R;
import com.talvelor.ai.application.EweiDeskInfo;
import com.talvelor.ai.base.BaseActivity;
import com.talvelor.ai.entity.QuickReply;
import com.talvelor.ai.entity.QuickReplyResult;
import com.talvelor.ai.otherui.adapter.QuickReplyListAdapter;
import com.talvelor.ai.service.TicketService;
import com.talvelor.ai.service.base.EweiCallBack;
import com.talvelor.ai.widget.ClearEditText;
import com.talvelor.ai.widget.NetWorkList;

/**
 * @ClassName: QuickReplyActivity.java
 * @Description: 快捷回复
 **/
public class QuickReplyActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        NetWorkList.OnLoadListener, TextWatcher {
    public NBSTraceUnit _nbs_trace;

    private NetWorkList mQrListView;
    private QuickReplyListAdapter mQuickReplyAdapter;
    /**
     * Next page to request, counting from 1. Refresh and search set it back to 1, and it advances
     * only after a page has been applied.
     */
    private int mPage = 1;
    /**
     * Page size sent to the service. It is also the threshold that tells resolveData a short page
     * is the last one.
     */
    private int mCount = 20;
    private ClearEditText mClearEdit;
    /**
     * Guards against overlapping requests; while a request is in flight, load-more and refresh
     * calls are dropped, and a search supersedes it.
     */
    private boolean isGetData = false;
    /**
     * Incremented for each request sent. A callback whose captured id no longer matches belongs to
     * a superseded request and is ignored.
     */
    private int mRequestId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_reply);
        initControl();
        // Loads the first page with an empty search key as soon as the views are set up.
        requestQuickReplyList();
        NBSTraceEngine.exitMethod();
    }

    private void initControl() {
        initTitle("快捷回复");
        mQrListView = (NetWorkList) findViewById(R.id.ptr_quick_reply);
        mClearEdit = (ClearEditText) findViewById(R.id.cet_quick_reply_key);
        mClearEdit.addTextChangedListener(this);
        mQuickReplyAdapter = new QuickReplyListAdapter(this);
        mQrListView.setAdapter(mQuickReplyAdapter);
        mQrListView.setOnItemClickListener(this);
        mQrListView.setOnLoadListener(this);
    }

    private void requestQuickReplyList() {
        if (isGetData) {
            return;
        }
        isGetData = true;
        // The key is captured when the request is sent, so the no-result message names the text
        // actually searched, even if the box has changed since.
        final String searchKey = mClearEdit.getText().toString();
        final int requestId = ++mRequestId;
        if (mQrListView != null) {
            mQrListView.showLoadingDialog();
        }
        TicketService.getInstance().requestQuickReplyList(
                EweiDeskInfo.getEngineerID(), mPage, mCount, searchKey,
                new EweiCallBack.RequestListener<QuickReplyResult>() {

                    @Override
                    public void requestInfo(QuickReplyResult json, boolean suc,
                            boolean isCache) {
                        // Returns before clearing isGetData, because the flag now belongs to the
                        // newer request, which clears it itself.
                        if (requestId != mRequestId) {
                            return;
                        }
                        if (mQrListView != null) {
                            mQrListView.stopLoad();
                        }
                        isGetData = false;
                        if (mQrListView == null) {
                            return;
                        }
                        // mPage is read when the reply arrives. It still matches the page
                        // requested, because only resolveData moves it, overlapping requests are
                        // blocked, and a search that resets it also invalidates the older reply.
                        if (mPage == 1) {
                            if (suc && json != null) {
                                // On a first page, the result's empty flag chooses between the
                                // no-data message and showing the list. The message names the
                                // search key when there is one.
                                if (json.empty) {
                                    if (!TextUtils.isEmpty(searchKey)) {
                                        mQrListView.showNoData(
                                                2,
                                                "未找到\""
                                                        + searchKey
                                                        + "\"相关快捷回复");
                                    } else {
                                        mQrListView.showNoData(
                                                2,
                                                "当前无快捷回复");
                                    }
                                } else {
                                    mQrListView.hideNetWork();
                                    resolveData(json);
                                }
                            } else if (mQrListView != null) {
                                // A failed or null first page replaces the list area with the
                                // no-network view.
                                mQrListView.showNoNetWork();
                            }
                        } else {
                            // A later page is applied only if it holds items. A failure or an
                            // empty page leaves mPage unchanged, so the next load-more asks for
                            // the same page again.
                            if (json != null && json.list != null
                                    && json.list.size() > 0) {
                                resolveData(json);
                            }
                        }
                    }

                });
    }

    private void resolveData(QuickReplyResult json) {
        // With mCount 20, a page of 20 items keeps load-more enabled and a page of 7 disables it.
        // A null list takes the else branch and leaves it enabled.
        if (null != json.list && json.list.size() < mCount) {
            mQrListView.setPullLoadEnable(false);
        } else {
            mQrListView.setPullLoadEnable(true);
        }
        // The first page goes through addList and later pages through appendList. mPage then moves
        // on, so after page 1 is applied it becomes 2.
        if (mPage == 1) {
            mQuickReplyAdapter.addList(json.list);
        } else {
            mQuickReplyAdapter.appendList(json.list);
        }
        mPage++;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        NBSActionInstrumentation.onItemClickEnter(view, position, this);
        QuickReply item = (QuickReply) parent.getAdapter().getItem(position);
        if (item != null) {
            // The reply travels back in the same intent that started this screen. Nothing is
            // returned and the screen stays open if the item is null.
            getIntent().putExtra("reply", item.content);
            setResult(RESULT_OK, getIntent());
            finish();
        }
        NBSActionInstrumentation.onItemClickExit();
    }

    @Override
    public void onLoadMore() {
        requestQuickReplyList();
    }

    /**
     * A refresh while a request is in flight is dropped by isGetData and keeps mPage, so the
     * pending reply is still handled as the page it asked for.
     */
    @Override
    public void onRefresh() {
        if (!isGetData) {
            mPage = 1;
        }
        requestQuickReplyList();
    }

    @Override
    protected void onDestroy() {
        // A response that arrives after this point sees the nulled list view and skips its
        // updates.
        super.onDestroy();
        // Drops a pending debounced search so its runnable cannot request after the screen is torn
        // down.
        searchHandler.removeCallbacks(searcRunnable);
        if (mQuickReplyAdapter != null) {
            mQuickReplyAdapter.removeAll();
            mQuickReplyAdapter = null;
        }
        if (mQrListView != null) {
            mQrListView.removeAllViews();
            mQrListView = null;
        }
    }

    @Override
    public void afterTextChanged(Editable e) {

    }

    @Override
    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
            int arg3) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int befer, int count) {
        // Debounces typing: each change restarts a 600 ms wait, so a search runs only after input
        // pauses. Callbacks still pending are removed in onDestroy.
        searchHandler.removeCallbacks(searcRunnable);
        searchHandler.postDelayed(searcRunnable, 600);
    }

    private Runnable searcRunnable = new Runnable() {

        @Override
        public void run() {
            // Resets paging and clears isGetData so a search always sends a request, even while
            // one is in flight. The new request id then makes the older reply be dropped.
            mPage = 1;
            isGetData = false;
            requestQuickReplyList();
        }
    };
    /**
     * Created while the activity is constructed, so it posts to that thread's looper, which is the
     * main thread for an activity.
     */
    private Handler searchHandler = new Handler();

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // This override and the ones below only report each lifecycle event to the NBS agent
        // around the superclass call.
        NBSAppInstrumentation.onPostCreateEvent(this.getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onPostResume() {
        NBSAppInstrumentation.onPostResumeEvent(this.getClass().getName());
        super.onPostResume();
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
    }

    @Override
    protected void onStop() {
        // Reports the stop before the superclass runs, mirroring the start report in onStart.
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
