/*
 * Searches tickets by a keyword and links the asset passed in the Intent to the ticket the user
 * picks. A search click or pull-to-refresh resets to page 1 and calls requestTicketList, which
 * refuses overlapping requests through isGetData, asks AssetService for one page and hands results
 * to resolveData, where the page counter advances. Tapping a row opens a confirm dialog;
 * confirming calls relateTicket, which on success returns RESULT_OK and closes the screen. mPage
 * and isGetData are the paging state shared by these calls.
 */
package com.talvelor.ai.asset;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.talvelor.ai.R;
import com.talvelor.ai.asset.adapter.AssetRelatedTicketListAdapter;
import com.talvelor.ai.base.BaseActivity;
import com.talvelor.ai.entity.Page;
import com.talvelor.ai.entity.asset.AssetDetail;
import com.talvelor.ai.entity.asset.AssetTicket;
import com.talvelor.ai.entity.asset.AssetTicketList;
import com.talvelor.ai.service.AssetService;
import com.talvelor.ai.service.base.EweiCallBack;
import com.talvelor.ai.widget.ClearEditText;
import com.talvelor.ai.widget.NetWorkList;
import com.talvelor.ai.widget.dialog.ComAlertDialog;

/**
 * 关联到历史工单列表界面
 */
public class AssetRelatedTicketActivity extends BaseActivity implements NetWorkList.OnLoadListener,
AdapterView.OnItemClickListener {

    public NBSTraceUnit _nbs_trace;

    private ClearEditText mClearEdit;
    private TextView mTvSearch;
    private NetWorkList mTicketList;
    private AssetRelatedTicketListAdapter mTicketListAdapter;

    /**
     * Next page to request, starting at 1; resolveData increments it after each page it stores.
     */
    private int mPage = 1;
    /**
     * Page size sent with every search.
     */
    private int mCount = 20;
    /**
     * True while a list request is in flight; set just before the call and cleared in cancelLoadUI
     * when its callback runs.
     */
    private boolean isGetData = false;

    private AssetDetail assetDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asset_ticket_related);

        assetDetail = (AssetDetail) getIntent().getSerializableExtra("asset_detail_info");

        if (assetDetail == null) {
            showToast("资产信息错误，请重试！");
            finish();
            NBSTraceEngine.exitMethod();
            return;
        }

        initControl();
        NBSTraceEngine.exitMethod();
    }

    private void initControl() {
        initTitle("关联历史工单");
        mTicketList = (NetWorkList) findViewById(R.id.xlv_xlistview_list);
        mTicketList.setPullLoadEnable(false);
        mTicketListAdapter = new AssetRelatedTicketListAdapter(this);
        mTicketList.setAdapter(mTicketListAdapter);
        mTicketList.setOnLoadListener(this);
        mTicketList.setOnItemClickListener(this);

        mClearEdit = findViewById(R.id.cet_ticket_list_key);
        mTvSearch = findViewById(R.id.tv_ticket_search);
        mTvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                onRefresh();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // Starts with a prompt instead of a list, since nothing is fetched until a keyword is
        // entered.
        mTicketList.showNoData(3);
        mTicketList.showNetMsg("请输入相应关键字查询工单");

    }

    @Override
    public void onLoadMore() {
        requestTicketList();
    }


    private void cancelLoadUI() {
        isGetData = false;
        mTicketList.stopLoad();
    }

    @Override
    public void onRefresh() {
        // The page is reset only when no request is running; if one is, requestTicketList shows a
        // wait toast and returns, leaving the running page untouched.
        if (!isGetData) {
            mPage = 1;
        }
        requestTicketList();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSActionInstrumentation.onItemClickEnter(view, position, this);
        AssetTicket ticket = (AssetTicket) parent.getAdapter().getItem(position);
        // Null items are ignored, so no dialog opens for them.
        if (ticket != null) {
            showTicketDialog(ticket);
        }
        NBSActionInstrumentation.onItemClickExit();
    }

    private ComAlertDialog relateDialog;

    private void showTicketDialog(final AssetTicket ticket) {
        // The dialog is built once; its title and confirm listener are replaced on every call, so
        // confirming always acts on the ticket last tapped.
        if (relateDialog == null) {
            relateDialog = new ComAlertDialog(this)
                    .setCancelText("取消")
                    .setConfirmText("确定");
        }
        String ticketTitle;
        ticketTitle = ticket.subject;
        // Subjects longer than 10 characters are cut to their first 10 plus "...", e.g. a
        // 15-character subject shows 10 characters and the ellipsis; shorter or empty subjects are
        // used as they are.
        if (!TextUtils.isEmpty(ticket.subject) && ticket.subject.length() > 10) {
            ticketTitle = ticket.subject.substring(0, 10) + "...";
        }

        relateDialog.setTitleName("是否要将此资产关联至工单“" + ticketTitle + "”？");
        relateDialog.setConfirmClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                relateDialog.dismiss();
                relateTicket(ticket.id);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        relateDialog.show();

    }

    private void relateTicket(Integer ticketId) {
        showLoadingDialog("");
        // On failure the screen stays open so the user can pick again; on success RESULT_OK is set
        // without result data.
        AssetService.getInstance().relateTicket(assetDetail.id, ticketId, new EweiCallBack.RequestListener() {
            @Override
            public void requestInfo(Object obj, boolean netResult, boolean ec) {
                hideLoadingDialog();
                if (netResult) {
                    showToast("关联成功！");
                    setResult(RESULT_OK);
                    finish();
                } else {
                    showToast("关联失败，请重试！");
                }
            }
        });
    }

    private void requestTicketList() {
        if (isGetData) {
            showToast("正在获取数据，请稍等！");
            return;
        }
        // An empty keyword clears the adapter and restores the prompt without contacting the
        // server, leaving isGetData false.
        String key = mClearEdit.getText().toString();
        if (TextUtils.isEmpty(key)) {
            mTicketListAdapter.removeAll();
            mTicketListAdapter.notifyDataSetChanged();
            mTicketList.showNoData(3);
            mTicketList.showNetMsg("请输入相应关键字查询工单");
            return;
        }

        // Set before the call so a second refresh or load-more while waiting is refused.
        isGetData = true;

        AssetService.getInstance().listTicketsByKey(key, new Page(mPage, mCount), new EweiCallBack.RequestListener<AssetTicketList>() {
            @Override
            public void requestInfo(AssetTicketList records, boolean netResult, boolean ec) {
                // Loading state is cleared before any result checks, so every callback, failures
                // included, releases the isGetData guard.
                cancelLoadUI();
                // For page 1 a failure or empty result shows a message; for later pages failures
                // and empty pages are dropped without notice and mPage is not advanced, so the
                // next load-more asks for the same page again.
                if (mPage == 1) {
                    if (netResult && records != null) {
                        if (records.recordCount == 0 || records.list == null || records.list.size() == 0) {
                            mTicketList.showNoData(2);
                            mTicketList.showNetMsg("未找到相应工单");
                        } else {
                            mTicketList.hideNetWork();
                            resolveData(records);
                        }
                    } else {// 网络错误提示
                        mTicketList.showNoNetWork();
                    }
                } else {// 正常情况、保存数据
                    if (records != null && records.list != null && records.list.size() > 0) {
                        resolveData(records);
                    }
                }
            }
        });

    }

    private void resolveData(AssetTicketList records) {
        if (records == null) {
            return;
        }
        // Load-more is enabled only when the result's empty flag is true, and disabled otherwise.
        if (!records.empty) {
            mTicketList.setPullLoadEnable(false);
        } else {
            mTicketList.setPullLoadEnable(true);
        }

        // Page 1 goes to addList and later pages to appendList; mPage then moves on, e.g. after
        // page 1 is stored the next load-more asks for page 2.
        if (mPage == 1) {
            if (mTicketListAdapter != null) {
                mTicketListAdapter.addList(records.list);
            }
        } else {
            if (mTicketListAdapter != null) {
                mTicketListAdapter.appendList(records.list);
            }
        }
        mPage++;

    }

    /**
     * These lifecycle overrides only report each stage to the tracing instrumentation around the
     * superclass call.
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
