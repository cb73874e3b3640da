/*
 * Shows a paged list of engineers filtered by {"status":1} in multi-select mode, and returns the
 * checked engineers to the caller. onCreate reads the preselected list and the protected service
 * desk id from the intent before initControl, because initControl seeds the adapter with that
 * list. Paging state (mPage, mCount, mTotal) is shared across the methods: onRefresh, onLoadMore
 * and the item-click flow set mPage, requestEngineerList sends it, and resolveData records the
 * total and chooses whether to replace or append rows. Tapping the finish button puts the
 * adapter's checked engineers back into the "engineer_list" extra with RESULT_OK.
 */
package com.talvelor.ai.engineer;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.talvelor.ai.R;
import com.talvelor.ai.base.BaseActivity;
import com.talvelor.ai.base.adapter.BaseListSelectAdapter;
import com.talvelor.ai.engineer.adapter.EngineerListAdapter;
import com.talvelor.ai.entity.Engineer;
import com.talvelor.ai.entity.EngineerListResult;
import com.talvelor.ai.service.EngineerService;
import com.talvelor.ai.service.base.EweiCallBack;
import com.talvelor.ai.widget.NetWorkList;

import java.io.Serializable;
import java.util.List;

/**
 * 多选客服列表
 */
public class EngineerListMultiselectActivity extends BaseActivity implements View.OnClickListener, NetWorkList.OnLoadListener, AdapterView.OnItemClickListener {
    public NBSTraceUnit _nbs_trace;
    /**
     * Comma-separated field paths sent with every search to limit the returned fields; onItemClick
     * reads defaultServiceDesk.id, so that path must stay in this list.
     */
    private String includeFields = "id,countChat,countTicket,user.name,user.status,user.id,user.email,user.photo.id,user.photo.contentUrl,defaultServiceDesk.name,defaultServiceDesk.id";
    private NetWorkList mEngrList;
    private EngineerListAdapter mEngrListAdapter;
    /**
     * mPage is 1-based, mCount is the page size, and mTotal is the total from the last parsed
     * result, which stays 0 until a load succeeds.
     */
    private int mPage = 1;
    private int mCount = 20;
    private int mTotal = 0;
    private List<Engineer> mListEng;                //传入的已选客服
    private int mfirstServicedeskId;                //首选客服组Id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_engineer_list_multiselect);
        // Null when the caller passes no list; initControl checks for that before seeding the
        // adapter.
        mListEng = (List<Engineer>) getIntent().getSerializableExtra("engineer_list");
        // Defaults to 0 when the extra is missing, and onItemClick compares every tapped
        // engineer's desk id against it.
        mfirstServicedeskId = getIntent().getIntExtra("first_servicedesk", 0);
        initControl();
        requestEngineerList();
        NBSTraceEngine.exitMethod();
    }

    /**
     * 点击监听事件
     */
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.tv_common_finish:
                List<Engineer> engineerList = mEngrListAdapter.getMultiselect();
                // The launching intent is reused, so any other extras the caller sent go back with
                // the result under the same keys.
                Intent intent = getIntent();
                intent.putExtra("engineer_list", (Serializable) engineerList);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * 下啦刷新
     */
    @Override
    public void onRefresh() {
        // Going back to page 1 makes resolveData replace the rows instead of appending them.
        mPage = 1;
        requestEngineerList();
    }


    private void cancelLoadUI() {
        mEngrList.stopLoad();
    }

    /**
     * 上啦加载
     */
    @Override
    public void onLoadMore() {
        // Example with mCount 20: on page 2, 40 rows have been requested; a total of 45 loads page
        // 3, while a total of 40 falls through to the next branch.
        if (mPage * mCount < mTotal) {  //请求数据小于总数
            mPage++;
            requestEngineerList();
        } else if (mTotal > 0) {
            // Everything is loaded, so the footer is stopped after a one-second delay rather than
            // at once.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    cancelLoadUI();// 停止刷新和加载更多
                }
            }, 1000);
        } else {
            // mTotal of 0 means no load has succeeded yet, so paging restarts from page 1.
            mPage = 1;
            requestEngineerList();
        }
    }

    /**
     * 初始化控件
     */
    private void initControl() {
        initTitle("添加客服", "finish");
        setFinishClick(this);

        mEngrList = (NetWorkList) findViewById(R.id.xlv_engineer_list);
        // Load-more stays off until resolveData sees a total larger than one page.
        mEngrList.setPullLoadEnable(false);
        mEngrList.setOnItemClickListener(this);

        mEngrListAdapter = new EngineerListAdapter(this);
        mEngrListAdapter.setmType(BaseListSelectAdapter.SelectType.Multiple);
        // The passed-in engineers go to the adapter before it is attached to the list.
        if (mListEng != null)
            mEngrListAdapter.addListCT(mListEng);
        mEngrList.setAdapter(mEngrListAdapter);
        mEngrList.setOnLoadListener(this);
    }

    /**
     * 请求客服列表数据
     */
    private void requestEngineerList() {
        mEngrList.showLoadingDialog();
        // Sends an empty keyword, the current page and page size, a status filter of 1, and the
        // field list.
        EngineerService.getInstance().searchEngineerList("", mPage, mCount, "{\"status\":1}", includeFields, new EweiCallBack.RequestListener<EngineerListResult>() {
            @Override
            public void requestInfo(EngineerListResult pResult, boolean pSuc, boolean pNetErr) {
                // Loading indicators stop on every outcome, including failure.
                cancelLoadUI();
                // A failure on page 1 shows a full-page state; a failure on a later page keeps the
                // rows already shown.
                if (mPage == 1) {
                    if (pSuc && pResult != null) {
                        if (pResult._total == 0) {      //请求数据总数为0
                            mEngrList.showNoData(2);
                        } else {
                            mEngrList.hideNetWork();
                            resolveData(pResult);
                        }

                    } else { //请求数据失败
                        mEngrList.showNoNetWork();
                    }
                } else {
                    // Later pages check only for a non-null result, not pSuc.
                    if (pResult != null) {
                        resolveData(pResult);
                    } else {
                        // Example: if page 3 fails, mPage returns to 2, so the next onLoadMore
                        // finds 2*20 < mTotal and asks for page 3 again.
                        mPage--;
                    }
                }
            }
        });
    }

    /**
     * 解析请求数据
     *
     * @param pResult：请求数据实项类
     */
    private void resolveData(EngineerListResult pResult) {
        mTotal = pResult._total;
        // Example with mCount 20: a total of 20 disables load-more and a total of 21 enables it;
        // onLoadMore then works out when the last page has been reached.
        if (mTotal <= mCount) {   //实际数据数量小于或等于显示数量
            mEngrList.setPullLoadEnable(false);
        } else {                    //实际数据数量大于显示数量
            mEngrList.setPullLoadEnable(true);
        }
        if (mPage == 1) {
            mEngrListAdapter.addList(pResult.engineers);
        } else {
            mEngrListAdapter.appendList(pResult.engineers);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
        NBSActionInstrumentation.onItemClickEnter(view, i, this);
        // The item is read through the AdapterView's own adapter at position i, the same position
        // that setCheck receives below.
        Engineer engineer = (Engineer) adapterView.getAdapter().getItem(i);

        if (engineer != null) {
            // An engineer whose default desk matches the protected desk cannot be toggled and only
            // triggers a toast; any other engineer is toggled.
            if (mfirstServicedeskId == engineer.defaultServiceDesk.id.intValue()) {
                showToast("不能移除首选客服组为该客服组客服");
            } else {
                mEngrListAdapter.setCheck(i);
            }
        }
        NBSActionInstrumentation.onItemClickExit();
    }

    /**
     * Each lifecycle override reports its event to the instrumentation library and also calls the
     * matching super method.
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
