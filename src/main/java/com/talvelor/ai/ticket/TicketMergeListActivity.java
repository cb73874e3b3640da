/*
 * Lets the user pick a target ticket into which the ticket from the launch intent is merged. A
 * priority list from the custom-field cache must be loaded first. Paged searches then fill the
 * list, and typed text triggers a debounced new search. Each page has its priority values replaced
 * by display names and the current ticket removed before it reaches the adapter. Tapping a row
 * opens a confirmation dialog, and confirming calls the merge service, closing with RESULT_OK on
 * success. The isGetData and refreshPending flags keep at most one search in flight and replay a
 * refresh asked for during one.
 */
package com.talvelor.ai.ticket;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.talvelor.ai.R;
import com.talvelor.ai.application.EweiDeskInfo;
import com.talvelor.ai.base.BaseActivity;
import com.talvelor.ai.cache.CustomFieldCache;
import com.talvelor.ai.entity.CustomField;
import com.talvelor.ai.entity.NameValue;
import com.talvelor.ai.entity.Ticket;
import com.talvelor.ai.entity.TicketListResult;
import com.talvelor.ai.service.TicketService;
import com.talvelor.ai.service.base.EweiCallBack;
import com.talvelor.ai.ticket.adapter.TicketListAdapter;
import com.talvelor.ai.utility.GsonUtils;
import com.talvelor.ai.utility.LogUtils;
import com.talvelor.ai.utility.ToastUtils;
import com.talvelor.ai.utility.Utils;
import com.talvelor.ai.widget.ClearEditText;
import com.talvelor.ai.widget.NetWorkList;
import com.talvelor.ai.widget.dialog.ComAlertDialog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * @Description 合并工单查找工单
 */
public class TicketMergeListActivity extends BaseActivity implements TextWatcher,
        NetWorkList.OnLoadListener, AdapterView.OnItemClickListener {

    private static final String TAG = TicketMergeListActivity.class.getSimpleName();
    public NBSTraceUnit _nbs_trace;

    private Ticket mTicket;
    private NetWorkList mTicketList;
    private TicketListAdapter mTicketListAdapter;

    /**
     * Fields requested for each ticket in the search results; passed unchanged to every search.
     */
    private String includeFields = "no,deleted,updatedAt,priority,id,createdAt,subject,user.id,user.name,requester.id,requester.name,serviceDesk.id,serviceDesk.name,updatedAt,status,engineer.user,engineer.id,workflowTemplate.id,workflowTemplate.name";
    /**
     * Next page number to request. onRefresh resets it to 1, and resolveData increments it after
     * each page is shown.
     */
    private int mPage = 1;
    /**
     * Page size. A page with fewer tickets than this is treated as the last one and turns off
     * pull-to-load.
     */
    private int mCount = 20;

    /**
     * Priority options as name/value pairs. An empty list means they are not loaded yet, which
     * requestCustomFieldList checks before searching.
     */
    private List<NameValue> mPriorityList = new ArrayList<>();
    /**
     * True while a search request is outstanding. requestTicketList sets it, and cancelLoadUI
     * clears it when the callback arrives.
     */
    private boolean isGetData = false;
    /**
     * Set when onRefresh is called during a running search. The callback then discards that result
     * and starts a fresh first-page search instead.
     */
    private boolean refreshPending = false;
    private String searchKey = "";
    private ClearEditText mClearEdit;
    /**
     * Runs the debounced search by reading the trimmed box text into searchKey and restarting from
     * page one. Clearing the box therefore returns to the default filter.
     */
    private Runnable searchRunnable = new Runnable() {
        @Override
        public void run() {
            searchKey = mClearEdit.getText().toString().trim();
            onRefresh();
        }
    };
    private Handler searchHandler = new Handler();
    private ComAlertDialog deleteDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_merge_ticketlist);

        // Ticket being merged away. Later code reads its id without a null check, so callers must
        // supply this extra.
        mTicket = (Ticket) getIntent().getSerializableExtra("ticket_info");
        initControl();
        NBSTraceEngine.exitMethod();
    }

    private void initControl() {
        initTitle("合并工单搜索");

        mTicketList = (NetWorkList) this.findViewById(R.id.xlv_xlistview_list);
        mTicketList.setPullLoadEnable(false);
        mTicketListAdapter = new TicketListAdapter(this);
        mTicketList.setAdapter(mTicketListAdapter);
        mTicketList.setOnLoadListener(this);
        mTicketList.setOnItemClickListener(this);
        // The no-network view's click retries the whole load, including the priority-list check,
        // not just the search.
        mTicketList.setNoNetClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                requestCustomFieldList();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        mClearEdit = (ClearEditText) findViewById(R.id.cet_ticket_list_key);
        mClearEdit.addTextChangedListener(this);
        // Initial load happens here. If the field cache has no ticket fields yet, it shows the
        // no-network view instead.
        requestCustomFieldList();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {


    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Removing the pending runnable before reposting it debounces typing: keys typed less than
        // 600 ms apart yield one search, 600 ms after the last key.
        searchHandler.removeCallbacks(searchRunnable);
        searchHandler.postDelayed(searchRunnable, 600);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onLoadMore() {

        // Pull-to-load requests mPage, which resolveData has already advanced past the last shown
        // page.
        requestTicketList();

    }

    /**
     * DESCRIPTION:请求completed
     */
    private void cancelLoadUI() {
        // Must run before any new request, since requestTicketList refuses to start while
        // isGetData is true.
        isGetData = false;
        mTicketList.stopLoad();
    }

    @Override
    public void onRefresh() {
        // A refresh during a search is remembered rather than dropped. The running request's
        // callback calls this method again once isGetData is cleared.
        if (isGetData) {
            refreshPending = true;
            return;
        }
        mPage = 1;
        requestTicketList();
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSActionInstrumentation.onItemClickEnter(view, position, this);
        Ticket ticket = (Ticket) parent.getAdapter().getItem(position);
        if (ticket != null) {
            showMergeTicketDialog(ticket);
        }
        NBSActionInstrumentation.onItemClickExit();
    }

    private void showMergeTicketDialog(final Ticket ticket) {
        // The dialog is built once and reused. Only its title and confirm listener change per tap,
        // so the listener always merges the most recently tapped ticket.
        if (deleteDialog == null) {
            deleteDialog =
                    new ComAlertDialog(TicketMergeListActivity.this).setCancelText("取消").setConfirmText("合并");
        }
        deleteDialog.setTitleName("合并之后，当前工单的所有内容将被转移到目标工单#" + ticket.no + "，当前工单将被删除，是否继续？");
        deleteDialog.setConfirmClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                mergeTicket(ticket.id);
                deleteDialog.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        deleteDialog.show();

    }

    private void mergeTicket(int targetTicketId) {
        // Merging a ticket into itself is rejected locally with a toast, before any request is
        // sent.
        if (Utils.equals(targetTicketId, mTicket.id)) {
            showToast("不能合并当前工单！");
            return;
        }
        showLoadingDialog(null);
        // The current ticket is the source and the tapped one the target. On success the launch
        // intent is returned with RESULT_OK and the screen closes; on failure the screen stays
        // open.
        TicketService.getInstance().mergeTicket(mTicket.id, targetTicketId,
                new EweiCallBack.RequestListener() {
                    @Override
                    public void requestInfo(Object paramObj, boolean success, boolean mulIsChannelMess) {
                        hideLoadingDialog();
                        if (success) {
                            showToast("合并工单成功");
                            setResult(RESULT_OK, getIntent());
                            finish();

                        } else {
                            showToast("合并工单失败");
                        }
                    }
                });
    }

    /**
     * DESCRIPTION: 联网请求 工单列表
     */
    private void requestTicketList() {
        // A second request while one is running is dropped, not queued; onRefresh defers itself
        // until the running request returns.
        if (isGetData) {
            ToastUtils.showToast("正在获取数据，请稍等！");
            return;
        }
        // With no search key, the filter limits results to pending and open tickets of the
        // engineer id from EweiDeskInfo. With a key, it searches five statuses with no engineer
        // limit.
        String filter = "";
        if (TextUtils.isEmpty(searchKey)) {
            filter = String.format("{\"engineer\":{\"id\":%1$s},\"statusIn\":[\"pending\",\"open\"]}",
                    EweiDeskInfo.getEngineerID());
        } else {
            filter = "{\"statusIn\":[\"new\",\"assigned\",\"solved\",\"pending\",\"open\"]}";
        }
        // Set before the request so that a second call is refused until cancelLoadUI runs in the
        // callback.
        isGetData = true;
        mTicketList.showLoadingDialog();
        TicketService.getInstance().searchTicketList(searchKey, mPage, mCount, filter, includeFields,
                new EweiCallBack.RequestListener<TicketListResult>() {

                    @Override
                    public void requestInfo(TicketListResult paramObj, boolean success,
                                            boolean mulIsChannelMess) {
                        // Cleared first so the onRefresh call just below is not deferred again.
                        // The result for the old key is then dropped without being shown.
                        cancelLoadUI();
                        if (refreshPending) {
                            refreshPending = false;
                            onRefresh();
                            return;
                        }
                        // On the first page, an empty or failed response changes the list's status
                        // view. On later pages, an empty response is ignored, leaving earlier rows
                        // and the pull-to-load state as they were.
                        if (mPage == 1) {
                            if (success && paramObj != null) {

                                // A total of zero and an empty ticket list both count as no
                                // results and show the empty-state message, which names the search
                                // key when there is one.
                                if (paramObj._total == 0 || paramObj.tickets == null
                                        || paramObj.tickets.size() == 0) {
                                    // 置空
                                    mTicketList.showNoData(2);
                                    String msg = TextUtils.isEmpty(searchKey) ? "未找到相应工单" : "未找到“" + searchKey + "”相关的工单";
                                    mTicketList.showNetMsg(msg);


                                } else {

                                    mTicketList.hideNetWork();
                                    resolveData(paramObj);
                                }
                            } else {
                                // A failed first page, or a success with a null body, shows the
                                // no-network view, whose click calls requestCustomFieldList again.
                                mTicketList.showNoNetWork();
                            }
                        } else {
                            if (paramObj == null || paramObj.tickets == null
                                    || paramObj.tickets.size() <= 0) {

                            } else {
                                resolveData(paramObj);
                            }
                        }

                    }
                });
    }

    private void requestCustomFieldList() {

        // Already-loaded priorities skip the cache. Otherwise the cache is read and the search
        // starts. If neither holds, no search is made.
        if (mPriorityList != null && mPriorityList.size() != 0) {// 已经加载过数据
            requestTicketList();
            return;
        } else if (CustomFieldCache.getInstance().isGetTicketField()) {
            setPriorityList(CustomFieldCache.getInstance().getTicketFields());
            requestTicketList();
            return;
        }
        mTicketList.showNoNetWork();
    }

    /**
     * Only the first field whose system key is priority is used, and its options JSON is parsed
     * into name/value pairs. On malformed JSON the error is logged and the previous list is kept.
     * A null field list changes nothing.
     */
    private void setPriorityList(List<CustomField> fields) {
        if (fields == null) {
            return;
        }
        TypeToken<List<NameValue>> mNameValue =
                new TypeToken<List<NameValue>>() {
                };
        for (CustomField field : fields) {
            if (!TextUtils.isEmpty(field.systemFieldKey) && "priority".equals(field.systemFieldKey)) {
                try {
                    Gson gson = GsonUtils.getGsonUtils();
                    Type type = mNameValue.getType();
                    mPriorityList =
                            (List<NameValue>) NBSGsonInstrumentation.fromJson(gson, field.customFieldOptions,
                                    type);
                } catch (JsonSyntaxException e) {
                    LogUtils.e(TAG, e.toString());
                }
                break;
            }
        }
    }

    /**
     * DESCRIPTION:处理相关的业务
     */
    private void resolveData(TicketListResult result) {
        if (result == null) {
            return;
        }
        replacePriorityContent(result.tickets);
        // Paging is judged before the current ticket is removed. A full page of 20 that contains
        // it shows 19 rows yet still turns on pull-to-load, while 13 rows turn it off.
        if (result.tickets != null && result.tickets.size() < mCount) {
            mTicketList.setPullLoadEnable(false);
        } else {
            mTicketList.setPullLoadEnable(true);
        }
        // Only the first ticket whose id matches the one being merged is removed, so that ticket
        // is not offered as a merge target.
        for (Iterator<Ticket> it = result.tickets.iterator(); it.hasNext(); ) {
            Ticket ticket = it.next();
            if (Utils.equals(ticket.id, mTicket.id)) {
                it.remove();
                break;
            }
        }

        // Emptiness is checked again because removing the current ticket can empty a first page
        // that held only that ticket. The empty list is still passed to addList.
        if (mPage == 1) {
            if (result.tickets.isEmpty()) {
                // 置空
                mTicketList.showNoData(2);
                String msg = TextUtils.isEmpty(searchKey) ? "未找到相应工单" : "未找到“" + searchKey + "”相关的工单";
                mTicketList.showNetMsg(msg);


            }
            if (mTicketListAdapter != null) {
                mTicketListAdapter.addList(result.tickets);
            }
        } else {
            // Later pages go to appendList, adding to the rows already shown.
            if (mTicketListAdapter != null) {
                mTicketListAdapter.appendList(result.tickets);
            }
        }
        // Advanced only after a page is handed to the adapter, so an empty or failed later page is
        // requested again on the next pull.
        mPage++;
    }

    /**
     * Replaces each ticket's priority value with the matching option's name. For example, a ticket
     * whose priority equals an option's value "v1" gets that option's name "n1". Tickets with no
     * matching value keep the raw value.
     */
    private void replacePriorityContent(List<Ticket> tickets) {
        if (mPriorityList == null || tickets == null) {
            return;
        }
        for (Ticket ticket : tickets) {
            for (NameValue priority : mPriorityList) {
                if (Utils.equals(priority.value, ticket.priority)) {
                    ticket.priority = priority.name;
                }
            }
        }
    }

    /**
     * These lifecycle overrides report to the tracing agent and then delegate to the superclass;
     * the screen's own logic does not depend on them.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.onPostCreateEvent(getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onPostResume() {
        NBSAppInstrumentation.onPostResumeEvent(getClass().getName());
        super.onPostResume();
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

}
