/*
 * Lets the user edit a ticket description passed in by the caller, and hands it back only when it
 * has changed. onCreate reads the text from the "ticket_description" extra, and initControl puts
 * it in the edit box and wires the title bar's save action to onClick. onClick then compares the
 * edited text with the original to choose between a plain finish and a RESULT_OK reply.
 */
package com.talvelor.ai.ticket;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.talvelor.ai.R;
import com.talvelor.ai.base.BaseActivity;
import com.talvelor.ai.utility.Utils;

public class TicketDescriptionActivity extends BaseActivity implements View.OnClickListener {
    public NBSTraceUnit _nbs_trace;

    /**
     * Original description from the launching intent, and the baseline that onClick compares
     * against; it is null when the extra is absent.
     */
    private String mText;
    private EditText mEtDescript;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_descript);
        mText = getIntent().getStringExtra("ticket_description");
        initControl();
        NBSTraceEngine.exitMethod();
    }

    private void initControl() {
        //titleBar
        initTitle("描述", "finish");
        setFinishClick("保存", this);

        mEtDescript = (EditText) findViewById(R.id.et_ticket_descript);
        mEtDescript.setText(mText);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Only the view with id tv_common_finish is handled; clicks from any other view just pass
        // through the instrumentation calls.
        switch (v.getId()) {
            case R.id.tv_common_finish:
                hideSoftKeyboard(mEtDescript);
                String description = mEtDescript.getText().toString();
                // An unchanged text finishes without setResult, so the caller gets the default
                // cancelled result and keeps its own value.
                if (Utils.equals(description, mText)) {
                    finish();
                } else {
                    // Reuses the launching intent, so the reply carries its original extras, with
                    // "ticket_description" overwritten by the edited text.
                    setResult(RESULT_OK, getIntent().putExtra("ticket_description", description));
                    finish();
                }
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    protected void onPostCreate(Bundle bundle) {
        NBSAppInstrumentation.onPostCreateEvent(getClass().getName());
        super.onPostCreate(bundle);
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
        // onStart and onStop report the activity to an application state monitor before calling
        // super; the other lifecycle overrides only add tracing calls around super.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
