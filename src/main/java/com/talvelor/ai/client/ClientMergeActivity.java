/*
 * Lets the user pick another client to merge the current client into; the current client's id
 * comes in as "value_hide_client". requestClientList fills a paged search list: results arrive in
 * requestInfo, and resolveData puts them into the adapter. mPage is the shared cursor, reset to 1
 * for a new search and advanced after each page is applied. The current client is removed from
 * each page so it cannot be its own target. Tapping a row asks for confirmation, then mergeClient
 * calls the service and, on success, returns RESULT_OK and closes.
 */
package com.talvelor.ai.client;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.talvelor.ai.R;
import com.talvelor.ai.application.EweiDeskInfo;
import com.talvelor.ai.base.BaseActivity;
import com.talvelor.ai.client.adapter.ClientMergeListAdapter;
import com.talvelor.ai.entity.ClientListResult;
import com.talvelor.ai.entity.User;
import com.talvelor.ai.service.ClientService;
import com.talvelor.ai.service.base.EweiCallBack;
import com.talvelor.ai.utility.Utils;
import com.talvelor.ai.widget.ClearEditText;
import com.talvelor.ai.widget.NetWorkList;
import com.talvelor.ai.widget.dialog.ComAlertDialog;

import java.util.Iterator;

/**
 * 描述：合并客户
 */
public class ClientMergeActivity extends BaseActivity implements TextWatcher, AdapterView.OnItemClickListener, NetWorkList.OnLoadListener, EweiCallBack.RequestListener<ClientListResult>, View.OnClickListener {
    private static final String TAG = ClientMergeActivity.class.getSimpleName();

    /**
     * Sent with every list request as the set of fields to include for each customer.
     */
    private static final String INCLUDE_FIELDS = "id,photo.contentUrl,photo.id,name,nickname,email,mobilePhone,phone,contactEmail,contactMobilePhone";

    public NBSTraceUnit _nbs_trace;

    private NetWorkList mClientSearchList;

    private TextView mTvSearchBtn;

    private ClearEditText mCetClientSearch;

    /**
     * mPage is the next page to fetch, counting from 1, mCount is the page size, and mTotal is the
     * server total from the latest response, used to decide whether more pages exist.
     */
    private int mPage = 1;
    private int mCount = 30;
    private int mTotal = 0;

    private ClientMergeListAdapter mergeListAdapter;

    /**
     * Id of the client being merged away, or -1 if the extra is missing; it is both the merge
     * source and the row filtered out of every page.
     */
    private int hideClientId;

    private ComAlertDialog comAlertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client_merge);

        hideClientId = getIntent().getIntExtra("value_hide_client", -1);

        initControl();

        requestClientList("");
        NBSTraceEngine.exitMethod();
    }

    private void initControl() {
        initTitle("合并到", "only");

        mCetClientSearch = (ClearEditText) findViewById(R.id.ce_merge_search_info);
        mCetClientSearch.addTextChangedListener(this);
        mTvSearchBtn = (TextView) findViewById(R.id.tv_merge_search_btn);
        mTvSearchBtn.setOnClickListener(this);
        mClientSearchList = (NetWorkList) findViewById(R.id.nwl_merge_search_list);
        mergeListAdapter = new ClientMergeListAdapter(this);
        mClientSearchList.setAdapter(mergeListAdapter);
        mClientSearchList.setOnLoadListener(this);
        mClientSearchList.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSActionInstrumentation.onItemClickEnter(view, position, this);
        User user = (User) parent.getAdapter().getItem(position);
        if (user != null) {
            showMergeClientDialog(user);
        }
        NBSActionInstrumentation.onItemClickExit();
    }

    // 展示合并客户对话框
    private void showMergeClientDialog(final User user) {
        // The dialog is built once and reused; the confirm listener is replaced on each call so it
        // always merges into the last user tapped.
        if (comAlertDialog == null) {
            comAlertDialog = new ComAlertDialog(this);
            comAlertDialog.setConfirmText("合并").setCancelText("取消");
        }
        String clientName = !TextUtils.isEmpty(user.name) ? user.name : user.nickname;
        comAlertDialog.setTitleName(5, "合并之后，当前客户所有工单、会话将被转移到 " + clientName + "，当前客户将被删除，是否继续？");

        comAlertDialog.setConfirmClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                mergeClient(String.valueOf(user.id));
                comAlertDialog.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        comAlertDialog.show();

    }

    // 合并客户
    private void mergeClient(String toCustomerId) {
        showLoadingDialog(null);
        // The source is this screen's client and the target is the tapped user.
        String fromCustomerId = String.valueOf(hideClientId);

        ClientService.getInstance().mergeClient(toCustomerId, fromCustomerId, new EweiCallBack.RequestListener() {
            @Override
            public void requestInfo(Object object, boolean success, boolean isFinish) {
                hideLoadingDialog();
                // On failure only the loading dialog goes away and the screen stays open for
                // another try; on success the caller gets RESULT_OK with no data.
                if (success) {
                    showToast("合并客户成功");
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Only an emptied box triggers a request, which reloads the unfiltered first page; typed
        // text waits for the search button or a pull.
        if (TextUtils.isEmpty(charSequence.toString())) {
            mPage = 1;
            requestClientList("");
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void onRefresh() {
        mPage = 1;

        String tempKey = mCetClientSearch.getText().toString();
        requestClientList(tempKey);
    }

    //取消上拉下拉状态
    private void cancelLoadUI() {
        mClientSearchList.stopLoad();
    }

    @Override
    public void onLoadMore() {
        // Load-more keeps mPage as resolveData left it, one past the last page applied.
        String tempKey = mCetClientSearch.getText().toString();
        requestClientList(tempKey);
    }

    // 请求客户列表
    private void requestClientList(String keyword){
        // The blocking dialog appears only for a first page; later pages rely on the list's own
        // load state, which cancelLoadUI stops.
        if(mPage == 1){
            showLoadingDialog("");
        }

        // Limits results to valid customers of the current engineer; the id goes in unquoted, so
        // an id of 42 gives {"valid":true, "engineerId":42}.
        String filter = String.format("{\"valid\":true, \"engineerId\":%1$s}", EweiDeskInfo.getEngineerID());
        ClientService.getInstance().getClientList(mPage, mCount, keyword, filter, INCLUDE_FIELDS, this);
    }

    // 解析数据
    private void resolveData(ClientListResult clientListResult) {
        mTotal = clientListResult._total;
        // 底部加载更多布局锁
        if (clientListResult.customers != null) {
            // Load-more is turned off when the page is short or the fetched pages already cover
            // the total. With mCount 30 and mTotal 65: page 1 gives 30<65, so it stays on; page 2
            // gives 60<65, so it stays on; page 3 returns 5 rows, so it turns off.
            if (clientListResult.customers.size() < mCount || mPage * mCount >= mTotal) {
                mClientSearchList.setPullLoadEnable(false);
            } else {
                mClientSearchList.setPullLoadEnable(true);
            }
        } else {
            mClientSearchList.setPullLoadEnable(true);
        }

        // 从列表中移除当前客户
        Iterator it = clientListResult.customers != null ? clientListResult.customers.iterator() : null;
        while (it != null && it.hasNext()){
            int id = ((User)it.next()).id;
            if (Utils.equals(id + "", hideClientId) )
            {
                it.remove();
                break;
            }
        }

        // Page 1 replaces the adapter contents and later pages append; mPage then advances so the
        // next load-more asks for the following page.
        if (mPage == 1) {
            mergeListAdapter.addList(clientListResult.customers);
        } else {
            mergeListAdapter.appendList(clientListResult.customers);
        }
        mPage++;
    }

    @Override
    public void requestInfo(ClientListResult clientListResult, boolean isSuccess, boolean isFinish) {
        cancelLoadUI();
        hideLoadingDialog();

        // mPage is still the page just requested, because resolveData increments it only after
        // applying the rows.
        if (mPage == 1) {
            if (isSuccess && clientListResult != null) {
                // A zero total shows the empty state and leaves mPage at 1, so the next request
                // starts from the first page again.
                if (clientListResult._total == 0) {
                    mClientSearchList.showNoData(2);
                } else {
                    mClientSearchList.hideNetWork();
                    resolveData(clientListResult);
                }
            } else {
                mClientSearchList.showNoNetWork();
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
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.tv_merge_search_btn:
                // 搜索按钮
                mPage = 1;
                requestClientList(mCetClientSearch.getText().toString());
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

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
