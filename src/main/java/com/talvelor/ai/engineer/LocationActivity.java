/*
 * Screen that embeds a TicketHandlerLocationFragment under a fixed title, placing it in the
 * layout's xlv_client_frame container. onCreate creates the fragment before initControl, which
 * needs it for the transaction; the remaining overrides only report lifecycle events to the
 * tracing agent around the superclass calls.
 */
package com.talvelor.ai.engineer;

import android.os.Bundle;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.talvelor.ai.R;
import com.talvelor.ai.base.BaseActivity;
import com.talvelor.ai.ticket.fragment.TicketHandlerLocationFragment;

public class LocationActivity extends BaseActivity {
    public NBSTraceUnit _nbs_trace;
    private TicketHandlerLocationFragment mLocationFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thirtyday_client_list);
        // Created before initControl because the transaction there adds this instance.
        mLocationFragment = new TicketHandlerLocationFragment();
        initControl();
        NBSTraceEngine.exitMethod();
    }

    private void initControl() {
        initTitle("客服管理");
        // replace removes whatever fragment the container already holds, such as one restored by
        // super.onCreate after recreation, so only this new instance remains.
        getSupportFragmentManager().beginTransaction().replace(R.id.xlv_client_frame, mLocationFragment).commit();
    }

    /**
     * Tracing hook runs before the superclass call.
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
