/*
 * Hosts one ClientListFragment whose listing the caller chooses: the "viewType" extra selects the
 * fragment variant and "viewTitle" becomes the screen title. The lifecycle overrides wrap the
 * superclass calls with tracing.
 */
package com.talvelor.ai.client;

import android.os.Bundle;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.talvelor.ai.R;
import com.talvelor.ai.base.BaseActivity;
import com.talvelor.ai.client.fragment.ClientListFragment;

public class ClientListActivity extends BaseActivity {
    public NBSTraceUnit _nbs_trace;

    private ClientListFragment mClientListFragment;

    private String mType;

    private String mTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thirtyday_client_list);

        // Either extra may be absent, and then null is passed on to newInstanceFormType and
        // initTitle; nothing here checks for it.
        mType = getIntent().getStringExtra("viewType");
        mTitle = getIntent().getStringExtra("viewTitle");
        mClientListFragment = ClientListFragment.newInstanceFormType(mType);

        initTitle(mTitle);
        // replace removes whatever fragment already sits in the xlv_client_frame container, so
        // each onCreate, including one after recreation, leaves exactly one list fragment there.
        getSupportFragmentManager().beginTransaction().replace(R.id.xlv_client_frame, mClientListFragment).commit();
        NBSTraceEngine.exitMethod();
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
        // onRestart puts begin and end tracing markers around the superclass call, while the other
        // overrides only mark the start.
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
