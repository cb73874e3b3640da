/*
 * Shows every service desk in a list so the user can pick one to bind to a client group, then
 * returns the chosen desk to the caller. onCreate builds the list and adapter first, then starts
 * the desk request, whose callback fills the adapter when the response arrives. Tapping a row puts
 * that desk into the launching Intent as the result and closes the screen. The other lifecycle
 * overrides only add tracing calls around the superclass calls.
 */
package com.talvelor.ai.client;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.talvelor.ai.R;
import com.talvelor.ai.base.BaseActivity;
import com.talvelor.ai.client.adapter.ClientGroupSvcDeskAdapter;
import com.talvelor.ai.entity.ServiceDesk;
import com.talvelor.ai.entity.ServiceDeskResult;
import com.talvelor.ai.service.TicketService;
import com.talvelor.ai.service.base.EweiCallBack;

import java.util.List;

/**
 * 描述：客户组绑定客服组
 */
public class ClientGroupSvcDeskActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    public NBSTraceUnit _nbs_trace;

    private ListView mLvSvcDeskList;

    private ClientGroupSvcDeskAdapter mSvcDeskAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clientgroup_svcdesk_list);

        initControl();

        requestServiceDeskList();
        NBSTraceEngine.exitMethod();
    }

    /**
     * Must run before requestServiceDeskList, because the request callback writes into
     * mSvcDeskAdapter and needs it to be non-null.
     */
    private void initControl() {
        initTitle("绑定客服组");
        mLvSvcDeskList = (ListView) findViewById(R.id.lv_cg_svcdesk_list);
        mSvcDeskAdapter = new ClientGroupSvcDeskAdapter(this);
        mLvSvcDeskList.setAdapter(mSvcDeskAdapter);
        mLvSvcDeskList.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSActionInstrumentation.onItemClickEnter(view, position, this);
        // getItem may return null, hence the check; a null row leaves the screen open with no
        // result set.
        ServiceDesk serviceDesk = (ServiceDesk) mSvcDeskAdapter.getItem(position);
        if (serviceDesk != null) {
            // Reuses the launching Intent, so the caller gets its own extras back with the chosen
            // desk added under "svcDesk".
            setResult(RESULT_OK, getIntent().putExtra("svcDesk", serviceDesk));
            finish();
        }
        NBSActionInstrumentation.onItemClickExit();
    }

    private void requestServiceDeskList() {
        showLoadingDialog(null);
        // Asks for page 1 with Integer.MAX_VALUE as the page size and an empty keyword, so all
        // desks arrive in one page and this screen has no paging or load-more.
        TicketService.getInstance().requestServiceDeskList(1, Integer.MAX_VALUE, "", new EweiCallBack.RequestListener<ServiceDeskResult>() {
            @Override
            public void requestInfo(ServiceDeskResult result, boolean isSuccess, boolean isFinish) {
                // The dialog is hidden on every outcome; a null result leaves the list empty and
                // shows no error.
                hideLoadingDialog();
                if (result != null) {
                    List<ServiceDesk> serviceDesks = result.serviceDesks;

                    mSvcDeskAdapter.addList(serviceDesks);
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
