/*
 * Lists the documents attached to an asset received in the "asset_detail_info" extra, loading them
 * from AssetService in pages of MAX_COUNT. isGetData lets only one request run at a time, and
 * mPage holds the number of the next page to ask for. It moves forward only after a page reaches
 * the adapter. Page 1 goes through addList and later pages through appendList. Tapping an item
 * first asks the service for a download address for it, then opens AttachmentActivity with that
 * address. The lifecycle overrides only report to the NetworkBench agent around the super calls.
 */
package com.talvelor.ai.asset;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.talvelor.ai.R;
import com.talvelor.ai.asset.adapter.AssetFileAdapter;
import com.talvelor.ai.base.BaseActivity;
import com.talvelor.ai.entity.Attachment;
import com.talvelor.ai.entity.Page;
import com.talvelor.ai.entity.asset.AssetAttachmentList;
import com.talvelor.ai.entity.asset.AssetDetail;
import com.talvelor.ai.otherui.AttachmentActivity;
import com.talvelor.ai.service.AssetService;
import com.talvelor.ai.service.base.EweiCallBack;
import com.talvelor.ai.utility.ToastUtils;
import com.talvelor.ai.widget.NetWorkList;

/***
 *
 * 资产关联文档
 */
public class AssetFileActivity extends BaseActivity implements NetWorkList.OnLoadListener, AdapterView.OnItemClickListener {

    /**
     * Rows asked for in each page request.
     */
    private static final int MAX_COUNT = 30;

    public NBSTraceUnit _nbs_trace;

    /**
     * 传递过来的资产详情信息
     */
    private AssetDetail assetDetail;

    /**
     * 文件列表
     */
    private NetWorkList mFileList;

    private AssetFileAdapter mFileListAdapter;

    /**
     * 当前页数
     */
    private int mPage = 1;

    /**
     * Set when a request starts and cleared in cancelLoadUI when its callback arrives.
     */
    private boolean isGetData = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_xlist_list_asset);
        // Without the asset the screen closes before any view setup, so every later method can use
        // assetDetail.id.
        assetDetail = (AssetDetail) getIntent().getSerializableExtra("asset_detail_info");
        if (assetDetail == null) {
            showToast("资产信息错误，请重试！");
            finish();
            // Ends the trace on the early-return path too, so each startTracing is matched.
            NBSTraceEngine.exitMethod();
            return;
        }
        initControl();
        requestFileList();
        NBSTraceEngine.exitMethod();
    }

    /**
     * 初始化控件
     */
    private void initControl() {
        initTitle("资产文档");
        mFileList = (NetWorkList) findViewById(R.id.xlv_xlistview_list);
        // Load-more stays off until resolveData receives a page not marked empty.
        mFileList.setPullLoadEnable(false);
        mFileListAdapter = new AssetFileAdapter(this);
        mFileList.setAdapter(mFileListAdapter);
        mFileList.setOnLoadListener(this);
        mFileList.setOnItemClickListener(this);
        // Retrying from the no-network view keeps the current mPage rather than restarting at page
        // 1.
        mFileList.setNoNetClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                requestFileList();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void onRefresh() {
        // The page is reset only when idle; during a request requestFileList just shows a toast,
        // so the running request keeps its page number.
        if (!isGetData) {
            mPage = 1;
        }
        requestFileList();
    }

    /**
     * 取消加载数据页面
     */
    private void cancelLoadUI() {
        // Runs first in the callback, so the next request is allowed even when the result is
        // dropped.
        isGetData = false;
        mFileList.stopLoad();
    }

    @Override
    public void onLoadMore() {
        requestFileList();
    }

    /**
     * 请求资产关联文档列表
     */
    private void requestFileList() {
        // A call made while a request is running is dropped with a toast and not queued.
        if (isGetData) {
            ToastUtils.showToast("正在获取数据，请稍等！");
            return;
        }
        isGetData = true;
        mFileList.showLoadingDialog();
        // mPage is read when the request is sent, so a refresh that reset it to 1 asks for the
        // first page.
        AssetService.getInstance().listAttachmentByAssetId(assetDetail.id, new Page(mPage, MAX_COUNT), new EweiCallBack.RequestListener<AssetAttachmentList>() {
            @Override
            public void requestInfo(AssetAttachmentList obj, boolean sucessed, boolean isWhat) {
                cancelLoadUI();
                if (mPage == 1) {
                    if (!sucessed || obj == null) {
                        mFileList.showNoNetWork();
                    }
                    // recordCount of zero shows the empty message; any other result goes to
                    // resolveData, where an empty page turns load-more off.
                    if (obj != null && obj.recordCount == 0) {
                        mFileList.showNoData(2);
                        mFileList.showNetMsg("没有关联文档");
                    } else if (obj != null) {
                        mFileList.hideNetWork();
                        resolveData(obj);
                    }
                } else if (obj != null) {
                    resolveData(obj);
                }
            }
        });
    }

    /**
     * 解析数据列表
     *
     * @param obj 资产关联文档结果
     */
    private void resolveData(AssetAttachmentList obj) {
        // A missing list drops the page without advancing mPage or changing load-more.
        if (obj == null || obj.list == null) {
            return;
        }
        if (obj.empty) {
            mFileList.setPullLoadEnable(false);
        } else {
            mFileList.setPullLoadEnable(true);
        }
        // mPage still holds the number of the page just received, because it is only advanced
        // below.
        if (mPage == 1) {
            if (mFileListAdapter != null && obj.list != null) {
                mFileListAdapter.addList(obj.list);
            }
        } else {
            if (mFileListAdapter != null && obj.list != null) {
                mFileListAdapter.appendList(obj.list);
            }
        }
        // Advanced only after a page is applied, so a failed page is requested again with the same
        // number.
        mPage++;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSActionInstrumentation.onItemClickEnter(view, position, this);
        // The item is taken from the list's own adapter, so the position lines up with what was
        // tapped.
        Attachment item = (Attachment) parent.getAdapter().getItem(position);
        if (item != null) {
            getQiniuUrl(item);
        }
        NBSActionInstrumentation.onItemClickExit();
    }

    /**
     * 获取七牛地址
     *
     * @param attachment 附件
     */
    private void getQiniuUrl(final Attachment attachment) {
        if (attachment == null) {
            return;
        }
        // The dialog is hidden in the callback on every outcome.
        showLoadingDialog("获取资产信息");
        AssetService.getInstance().getQiniuUrl(attachment.contentUrl, attachment.fileName, new EweiCallBack.RequestListener<String>() {
            @Override
            public void requestInfo(String response, boolean sucessed, boolean isEnd) {
                hideLoadingDialog();
                // An empty answer only closes the dialog: nothing opens and no message is shown.
                if (!TextUtils.isEmpty(response)) {
                    // The attachment's contentUrl is replaced with the resolved address before it
                    // is sent to the viewer.
                    attachment.contentUrl = response;
                    Intent intent = new Intent(AssetFileActivity.this, AttachmentActivity.class);
                    intent.putExtra("attachment_info", attachment);
                    intent.putExtra("is_all_url", true);
                    intent.putExtra("isDelete", false);
                    startActivity(intent);
                }
            }
        });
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
