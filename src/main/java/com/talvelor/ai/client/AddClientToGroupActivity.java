/*
 * Presents a searchable, paged list of clients and hands the one the user picks back to the
 * caller. Typing, pull-to-refresh and load-more all go through requestClientList, which sends the
 * page held in mPage with a filter for the current engineer. Each request gets a sequence number,
 * so an answer is passed to requestInfo only if no newer request has started since. requestInfo
 * then picks the empty, error or data state, and resolveData fills the adapter and advances mPage.
 * Tapping a row returns that User with RESULT_OK and closes the screen.
 */
package com.talvelor.ai.client;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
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
import com.talvelor.ai.client.adapter.ClientToGroupAdapter;
import com.talvelor.ai.entity.ClientListResult;
import com.talvelor.ai.entity.User;
import com.talvelor.ai.service.ClientService;
import com.talvelor.ai.service.base.EweiCallBack;
import com.talvelor.ai.widget.ClearEditText;
import com.talvelor.ai.widget.NetWorkList;

/**
 * 添加客户到客户组界面
 */
public class AddClientToGroupActivity extends BaseActivity implements TextWatcher, AdapterView.OnItemClickListener,
        NetWorkList.OnLoadListener, EweiCallBack.RequestListener<ClientListResult> {
    /**
     * Comma-separated field paths sent with each list request to choose which client attributes
     * the server returns.
     */
    private static final String INCLUDE_FIELDS = "id,photo.contentUrl,photo.id,name,nickname,email,mobilePhone,phone," +
            "userGroup.id,userGroup.name,userGroup.createdAt,contactEmail,contactMobilePhone";
    public NBSTraceUnit _nbs_trace;
    private ClearEditText mCetClientSearch;
    private NetWorkList mClientList;
    private ClientToGroupAdapter mRequesterAdapter;
    /**
     * Next page to request, 1-based; set back to 1 by a new search or a refresh, and raised by
     * resolveData once a page has been applied.
     */
    private int mPage = 1;
    /**
     * Page size; resolveData also uses it to decide whether another page can exist.
     */
    private int mCount = 30;

    private int mTotal = 0;

    /**
     * Incremented for every request; only the response to the most recent request is applied.
     */
    private int mRequestSeq = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_requester);
        initControl();
        // The first load runs with an empty search key.
        requestClientList("");
        NBSTraceEngine.exitMethod();
    }

    private void initControl() {
        initTitle("选择客户", "only");
        mCetClientSearch = (ClearEditText) findViewById(R.id.cet_ticket_req_search);
        mCetClientSearch.addTextChangedListener(this);

        mClientList = (NetWorkList) findViewById(R.id.xlv_ticket_req_list);
        // Load-more stays off until resolveData finds that more pages remain.
        mClientList.setPullLoadEnable(false);
        mRequesterAdapter = new ClientToGroupAdapter(this);
        mClientList.setAdapter(mRequesterAdapter);
        mClientList.setOnLoadListener(this);
        mClientList.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSActionInstrumentation.onItemClickEnter(view, position, this);
        // The row's item is taken from the adapter; if it is null, nothing happens and the screen
        // stays open.
        User client = (User) parent.getAdapter().getItem(position);
        if (client != null) {
            // The launching intent is reused as the result, with the chosen User added under
            // "value_client_detail".
            Intent i = getIntent();
            i.putExtra("value_client_detail", client);
            setResult(RESULT_OK, i);
            finish();
        }
        NBSActionInstrumentation.onItemClickExit();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Every text change starts a fresh page-1 search; the sequence check in requestClientList
        // drops answers to earlier keystrokes.
        mPage = 1;
        requestClientList(s.toString());
    }

    @Override
    public void onRefresh() {
        mPage = 1;
        requestClientList(mCetClientSearch.getText().toString());
    }

    private void cancelLoadUI() {
        mClientList.stopLoad();
    }

    @Override
    public void onLoadMore() {
        // mPage is not reset here; it already points at the next page because resolveData advanced
        // it.
        requestClientList(mCetClientSearch.getText().toString());
    }

    private void requestClientList(String key) {
        mClientList.showLoadingDialog();
        // The engineer id is put into the JSON filter without quotes, so for id 42 the filter is
        // {"valid":true, "engineerId":42}.
        String filterExpression = String.format("{\"valid\":true, \"engineerId\":%1$s}", EweiDeskInfo.getEngineerID());
        // The number captured here is compared with the field when the answer arrives. A stale
        // answer is dropped and never reaches cancelLoadUI.
        final int seq = ++mRequestSeq;
        ClientService.getInstance().getClientList(mPage, mCount, key, filterExpression, INCLUDE_FIELDS,
                new EweiCallBack.RequestListener<ClientListResult>() {
                    @Override
                    public void requestInfo(ClientListResult clientListResult, boolean isSuccess, boolean isFinish) {
                        if (seq == mRequestSeq) {
                            AddClientToGroupActivity.this.requestInfo(clientListResult, isSuccess, isFinish);
                        }
                    }
                });
    }

    private void resolveData(ClientListResult clientListResult) {
        // Load-more is turned off if the page came back short, or if the pages so far cover the
        // total. Example: page 2, 30 per page, total 55 gives 60 >= 55, so it is turned off. A
        // null customers list turns it on.
        mTotal = clientListResult._total;
        if (clientListResult.customers != null) {
            if (clientListResult.customers.size() < mCount ||
                    mPage * mCount >= mTotal) {
                mClientList.setPullLoadEnable(false);
            } else {
                mClientList.setPullLoadEnable(true);
            }
        } else {
            mClientList.setPullLoadEnable(true);
        }

        // Page 1 replaces the adapter contents and later pages append to them; mPage then moves
        // forward by one.
        if (mPage == 1) {
            mRequesterAdapter.addList(clientListResult.customers);
        } else {
            mRequesterAdapter.appendList(clientListResult.customers);
        }
        mPage++;
    }

    @Override
    public void requestInfo(ClientListResult clientListResult, boolean isSuccess, boolean isFinish) {
        // On page 1, a failure or null result shows the no-network state, and a total of 0 shows
        // the no-data state (mode 2). Later pages ignore isSuccess: a non-null result is applied,
        // and null only shows a toast.
        cancelLoadUI();
        if (mPage == 1) {
            if (isSuccess && clientListResult != null) {
                if (clientListResult._total == 0) {
                    mClientList.showNoData(2);
                } else {
                    mClientList.hideNetWork();
                    resolveData(clientListResult);

                }
            } else {
                mClientList.showNoNetWork();
            }
        } else {
            if (clientListResult != null) {
                resolveData(clientListResult);
            } else {
                showToast("数据请求失败");
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // The remaining lifecycle overrides call the tracing instrumentation hooks first and then
        // the superclass method.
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
