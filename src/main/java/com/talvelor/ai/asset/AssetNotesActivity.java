/*
 * Lists the maintenance notes of the asset passed in the intent, loading them through AssetService
 * in pages of 30. A single in-flight flag lets only one request run at a time, and each load,
 * refresh, retry or return from the add screen goes through requestMaintenanceList. Page 1 results
 * go through addList, and later pages go through appendList. The page counter moves forward only
 * after a page is resolved. Unless the asset status is "scrapped", the title bar offers "添加记录",
 * which opens AssetMaintenanceActivity and refreshes the list when it returns RESULT_OK.
 */
package com.talvelor.ai.asset;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.talvelor.ai.R;
import com.talvelor.ai.asset.adapter.AssetMaintenanceAdapter;
import com.talvelor.ai.base.BaseActivity;
import com.talvelor.ai.entity.Page;
import com.talvelor.ai.entity.asset.AssetDetail;
import com.talvelor.ai.entity.asset.AssetMaintenanceList;
import com.talvelor.ai.service.AssetService;
import com.talvelor.ai.service.base.EweiCallBack;
import com.talvelor.ai.utility.ToastUtils;
import com.talvelor.ai.utility.Utils;
import com.talvelor.ai.widget.NetWorkList;

/**
 * 备注记录
 */

public class AssetNotesActivity extends BaseActivity implements NetWorkList.OnLoadListener {

    public NBSTraceUnit _nbs_trace;
    private NetWorkList mMaintenanceList;
    private AssetMaintenanceAdapter mMaintenanceListAdapter;
    /**
     * One-based number of the next page to fetch; it advances only in resolveData, so a failed or
     * null response requests the same page again.
     */
    private int mPage = 1;
    private static final int MAX_COUNT = 30;
    /**
     * True from the moment a request is sent until its callback runs cancelLoadUI.
     */
    private boolean isGetData = false;
    private AssetDetail assetDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_xlist_list_asset);
        assetDetail = (AssetDetail) getIntent().getSerializableExtra("asset_detail_info");
        if (assetDetail == null) {
            showToast("资产信息错误，请重试！");
            finish();
            NBSTraceEngine.exitMethod();
            return;
        }
        initControl();
        // The first page is requested only after initControl has attached the adapter, because
        // resolveData writes into it.
        requestMaintenanceList();
        NBSTraceEngine.exitMethod();
    }

    private void initControl() {
        // Scrapped assets get a plain title with no add button, so no new records can be started
        // from here.
        if (assetDetail != null && !Utils.equals(assetDetail.status, "scrapped")) {
            initTitle("备注记录", "finish");
            setFinishClick("添加记录", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    Intent intent = new Intent(AssetNotesActivity.this, AssetMaintenanceActivity.class);
                    intent.putExtra("asset_detail_info", assetDetail);
                    // This request code must match the check in onActivityResult, or the list will
                    // not refresh after a record is added.
                    startActivityForResult(intent, 18670);//请求码
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        } else {
            initTitle("备注记录");
        }

        mMaintenanceList = (NetWorkList) findViewById(R.id.xlv_xlistview_list);
        // Load-more stays off until resolveData sees the first non-empty response.
        mMaintenanceList.setPullLoadEnable(false);
        mMaintenanceListAdapter = new AssetMaintenanceAdapter(this);
        mMaintenanceList.setAdapter(mMaintenanceListAdapter);
        mMaintenanceList.setOnLoadListener(this);

        mMaintenanceList.setNoNetClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                requestMaintenanceList();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void onRefresh() {
        // During a running request the page is not reset, and requestMaintenanceList then rejects
        // the call with a toast.
        if (!isGetData) {
            mPage = 1;
        }
        requestMaintenanceList();
    }

    /**
     * Runs first in every callback; skipping it would leave isGetData true and block every later
     * request.
     */
    private void cancelLoadUI() {
        isGetData = false;
        mMaintenanceList.stopLoad();
    }

    @Override
    public void onLoadMore() {
        requestMaintenanceList();

    }

    private void requestMaintenanceList() {
        if (isGetData) {
            ToastUtils.showToast("正在获取数据，请稍等！");
            return;
        }
        isGetData = true;
        mMaintenanceList.showLoadingDialog();
        AssetService.getInstance().listMaintenanceList(assetDetail.id, new Page(mPage, MAX_COUNT), new EweiCallBack.RequestListener<AssetMaintenanceList>() {
            @Override
            public void requestInfo(AssetMaintenanceList object, boolean success, boolean isEmpty) {
                cancelLoadUI();
                // On page 1, a failure or null shows the no-network view; then recordCount 0 shows
                // the empty message, and any other non-null result hides the error and fills the
                // list. Later pages that fail are dropped without a message.
                if (mPage == 1) {
                    if (!success || object == null) {
                        mMaintenanceList.showNoNetWork();
                    }
                    if (object != null && object.recordCount == 0) {
                        mMaintenanceList.showNoData(2);
                        mMaintenanceList.showNetMsg("没有维护记录");
                    } else if (object != null) {
                        mMaintenanceList.hideNetWork();
                        resolveData(object);
                    }
                } else if (object != null) {
                    resolveData(object);
                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the add screen refreshes, and onRefresh restarts at page 1
        // when no request is running.
        if (resultCode == Activity.RESULT_OK && requestCode == 18670) {
            if (mMaintenanceListAdapter != null) {
                onRefresh();
            }
        }
    }

    private void resolveData(AssetMaintenanceList list) {
        if (list == null || list.list == null) {
            return;
        }

        // The server's empty flag decides whether pulling for more is allowed.
        if (list.empty) {
            mMaintenanceList.setPullLoadEnable(false);
        } else {
            mMaintenanceList.setPullLoadEnable(true);
        }
        // For example, after the first page mPage becomes 2; load-more appends page 2 and sets it
        // to 3, and an idle refresh resets it to 1 so addList is used again.
        if (mPage == 1) {
            if (mMaintenanceListAdapter != null && list.list != null) {
                mMaintenanceListAdapter.addList(list.list);
            }
        } else {
            if (mMaintenanceListAdapter != null && list.list != null) {
                mMaintenanceListAdapter.appendList(list.list);
            }
        }
        mPage++;
    }

    /**
     * These overrides only report lifecycle events to the NBS monitor or instrumentation and
     * otherwise defer to the superclass.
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
