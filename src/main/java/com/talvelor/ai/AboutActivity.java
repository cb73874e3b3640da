/*
 * Shows the about screen. Its two text links each open TermsOfServiceActivity with a "title" extra
 * and a "url" extra that name the agreement page to load. Each lifecycle override first reports
 * the event, keyed by class name, to the performance tracing agent and then hands off to the base
 * class, so new overrides should keep that order.
 */
package com.talvelor.ai;

import android.content.Intent;
import android.os.Bundle;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.talvelor.ai.base.BaseActivity;
import com.talvelor.ai.login.TermsOfServiceActivity;

/**
 * 关于页面
 */
public class AboutActivity extends BaseActivity{
    public NBSTraceUnit _nbs_trace;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before any setup and is closed by exitMethod at the end, so all the work
        // in between, including layout inflation, is timed; an early return added here would leave
        // the trace open.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        initTitle("设置");
        
        // Both links build the same kind of intent and differ only in the title extra and page
        // address, so the receiving screen must read both extras.
        findViewById(R.id.tv_login_service_private).setOnClickListener(v -> {
            Intent intent = new Intent(AboutActivity.this, TermsOfServiceActivity.class);
            intent.putExtra("title", "隐私协议");
            intent.putExtra("url", "https://www.chatdesk.example/Privacy-agreement/");
            startActivity(intent);
        });

        findViewById(R.id.tv_login_service).setOnClickListener(v -> {
            Intent intent = new Intent(AboutActivity.this, TermsOfServiceActivity.class);
            intent.putExtra("title", "用户协议");
            intent.putExtra("url", "https://www.chatdesk.example/UserAgreement/");
            startActivity(intent);
        });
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
        // The begin and end calls bracket super.onRestart, so the restart is measured around the
        // base class work.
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
