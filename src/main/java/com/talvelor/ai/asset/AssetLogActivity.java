/*
 * Shows the lifecycle log of an asset received in the "asset_detail_info" extra, fetched from
 * AssetService in pages of THIS_COUNT_NUM. isGetData blocks overlapping requests. mPage is the
 * next page to fetch and moves forward only after resolveData applies a page. An empty or failed
 * first page switches the list to its message views instead of rows. The lifecycle overrides only
 * report to the NetworkBench agent.
 */
package com.talvelor.ai.asset;

import android.os.Bundle;
import android.view.View;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.talvelor.ai.R;
import com.talvelor.ai.asset.adapter.AssetLogListAdapter;
import com.talvelor.ai.base.BaseActivity;
import com.talvelor.ai.entity.Page;
import com.talvelor.ai.entity.asset.AssetDetail;
import com.talvelor.ai.entity.asset.AssetLogListResult;
import com.talvelor.ai.service.AssetService;
import com.talvelor.ai.service.base.EweiCallBack;
import com.talvelor.ai.widget.NetWorkList;

/***
 *
 * 资产生命周期
 */
public class AssetLogActivity extends BaseActivity implements NetWorkList.OnLoadListener {

    /**
     * Rows asked for in each page request.
     */
    private static final int THIS_COUNT_NUM = 30;

    public NBSTraceUnit _nbs_trace;

    /**
     * 传递过来的资产详情信息
     */
    private AssetDetail assetDetail;

    /**
     * 生命周期列表
     */
    private NetWorkList mAssetLogList;

    /**
     * 资产生命周期列表适配器
     */
    private AssetLogListAdapter logListAdapter;

    /**
     * 当前请求的页数
     */
    private int mPage = 1;

    /**
     * 是否正在获取数据
     */
    private boolean isGetData = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asset_log);
        // Without the asset the screen closes at once, so later methods can use assetDetail.id.
        assetDetail = (AssetDetail) getIntent().getSerializableExtra("asset_detail_info");
        if (assetDetail == null) {
            showToast("资产信息错误，请重试！");
            finish();
            NBSTraceEngine.exitMethod();
            return;
        }
        initControl();
        requestAssetLogList();
        NBSTraceEngine.exitMethod();
    }

    /**
     * 初始化控件
     */
    private void initControl() {
        initTitle("生命周期");
        mAssetLogList = (NetWorkList) findViewById(R.id.xlv_xlistview_asset_log_list);
        // Load-more stays off until resolveData receives a page not marked empty.
        mAssetLogList.setPullLoadEnable(false);
        logListAdapter = new AssetLogListAdapter(this);
        mAssetLogList.setAdapter(logListAdapter);
        mAssetLogList.setOnLoadListener(this);
        // Retrying goes through onRefresh, so when idle it restarts at page 1.
        mAssetLogList.setNoNetClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                onRefresh();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void onLoadMore() {
        requestAssetLogList();
    }

    /**
     * 取消当前加载效果
     */
    private void cancelLoad() {
        isGetData = false;
        mAssetLogList.stopLoad();
    }

    @Override
    public void onRefresh() {
        // Resetting only when idle keeps a running request's page number; requestAssetLogList then
        // drops the call with a toast.
        if (!isGetData) {
            mPage = 1;
        }
        requestAssetLogList();
    }

    /**
     * 请求获取资产生命周期列表
     */
    private void requestAssetLogList() {
        // A call made while a request is running is dropped with a toast and not queued.
        if (isGetData) {
            showToast("正在获取数据，请稍等！");
            return;
        }
        isGetData = true;
        AssetService.getInstance().listAssetLog(assetDetail.id, new Page(mPage, THIS_COUNT_NUM), new EweiCallBack.RequestListener<AssetLogListResult>() {
            @Override
            public void requestInfo(AssetLogListResult obj, boolean sucessed, boolean isEnd) {
                // Cleared before any branch, so the next request is allowed even when the result
                // is dropped.
                cancelLoad();
                if (mPage == 1) {
                    if (!sucessed || obj == null) {
                        mAssetLogList.showNoNetWork();
                        // Returning here keeps the failure view and leaves mPage at 1 for the
                        // retry.
                        return;
                    }
                    // For an empty first page resolveData is skipped, so mPage stays 1 and
                    // load-more keeps its earlier state.
                    if (obj.empty) {
                        mAssetLogList.showNoData(2);
                        mAssetLogList.showNetMsg("暂无生命周期数据");
                    } else {
                        mAssetLogList.hideNetWork();
                        resolveData(obj);
                    }
                } else {
                    // A failed later page is ignored without advancing mPage, so load-more asks
                    // for the same page again.
                    if (obj == null || obj.list == null) {
                        return;
                    }
                    resolveData(obj);
                }
            }
        });
    }

    /**
     * 对返回的资产生命周期列表结果进行处理
     *
     * @param obj 资产生命周期列表结果
     */
    private void resolveData(AssetLogListResult obj) {
        if (obj == null)
            return;
        if (obj.empty) {
            mAssetLogList.setPullLoadEnable(false);
        } else {
            mAssetLogList.setPullLoadEnable(true);
        }
        // mPage is still the number of the page just received; page 1 goes through addList and
        // later pages through appendList.
        if (mPage == 1) {
            if (logListAdapter != null) {
                logListAdapter.addList(obj.list);
            }
        } else {
            if (logListAdapter != null) {
                logListAdapter.appendList(obj.list);
            }
        }
        // Advanced only after a page is applied, e.g. after page 1 is shown, the next load-more
        // asks for page 2.
        mPage++;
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
