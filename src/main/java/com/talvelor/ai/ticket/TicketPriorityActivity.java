/*
 * Lets the user choose one priority from a list passed in the intent, with the current priority
 * handed to the adapter. On confirm, the choice goes straight back to the caller when no ticket id
 * was given. Otherwise it is saved to that ticket through the priority service and returned only
 * after the save succeeds. The required flag picks which adapter click method handles row taps,
 * and an unchanged choice skips the request.
 */
package com.talvelor.ai.ticket;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.talvelor.ai.entity.NameValue;
import com.talvelor.ai.service.TicketService;
import com.talvelor.ai.service.base.EweiCallBack;
import com.talvelor.ai.ticket.adapter.TicketPriorityListAdapter;
import com.talvelor.ai.utility.Utils;

import java.util.List;

/**
 * DESCRIPTION: 优先级
 */
public class TicketPriorityActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        View.OnClickListener {
    private static final String TAG = "PriorityActivity";
    public NBSTraceUnit _nbs_trace;

    private ListView mLvPriority;
    private String mTicketId;

    /**
     * Priority passed in as current. It is compared against the choice so that an unchanged update
     * can be skipped.
     */
    private NameValue mPriority;
    private List<NameValue> mPriorityList;

    private TicketPriorityListAdapter mPriorityListAdapter;
    private boolean isRequired;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_priority);
        mPriority = (NameValue) getIntent().getSerializableExtra("priority");
        mPriorityList = (List<NameValue>) getIntent().getSerializableExtra("priorityList");
        // An empty or missing ticket id puts the screen in pick-only mode, where the choice is
        // returned without any server call.
        mTicketId = getIntent().getStringExtra("ticketId");
        // Defaults to false when the caller passes no flag.
        isRequired = getIntent().getBooleanExtra("required", false);
        initControl();
        NBSTraceEngine.exitMethod();
    }

    private void initControl() {
        initTitle("优先级", "finish");
        setFinishClick("确定", this);
        mLvPriority = (ListView) this.findViewById(R.id.lv_ticket_priority_list);
        mPriorityListAdapter = new TicketPriorityListAdapter(this, mPriority);
        mPriorityListAdapter.addList(mPriorityList);
        mLvPriority.setAdapter(mPriorityListAdapter);
        mLvPriority.setOnItemClickListener(this);
        // With no current priority, the adapter's click is applied to the first row, so confirming
        // straight away picks it.
        if (mPriority == null) {
            mPriorityListAdapter.clickItem(0);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSActionInstrumentation.onItemClickEnter(view, position, this);
        // For required fields, taps go to the adapter's clickItemRequired instead of clickItem.
        if (isRequired) {
            mPriorityListAdapter.clickItemRequired(position);
        } else {
            mPriorityListAdapter.clickItem(position);
        }
        NBSActionInstrumentation.onItemClickExit();
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.tv_common_finish:
                NameValue clickItem = mPriorityListAdapter.getclickItem();

                // No selection is returned as an item with empty name and value rather than null,
                // so the caller always receives a NameValue.
                if (clickItem == null) {
                    clickItem = new NameValue();
                    clickItem.name = "";
                    clickItem.value = "";
                }

                if (TextUtils.isEmpty(mTicketId)) {
                    setResult(RESULT_OK, getIntent().putExtra("priority", clickItem));
                    finish();
                } else {
                    updatePriority(clickItem);
                }

                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void updatePriority(final NameValue clickItem) {
        // An unchanged non-empty value finishes without a request and without setting a result. An
        // empty value is always sent, even when the current priority is also empty.
        if (!TextUtils.isEmpty(clickItem.value) && mPriority != null
                && Utils.equals(clickItem.value, mPriority.value)) {
            finish();
            return;
        }

        // The result intent is prepared before the request, so the callback returns the same item
        // that was sent.
        final Intent intent = getIntent().putExtra("priority", clickItem);
        showLoadingDialog(null);
        TicketService.getInstance().updatePriority(mTicketId, clickItem.value, new EweiCallBack.RequestListener() {
            @Override
            public void requestInfo(Object paramObj, boolean success, boolean mulIsChannelMess) {
                hideLoadingDialog();
                // On failure the screen stays open, so confirm can be tapped again.
                if (success) {
                    showToast("更新工单优先级成功");

                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    showToast("更新工单优先级失败");
                }
            }
        });
    }

    /**
     * These lifecycle overrides report to the tracing agent and then delegate to the superclass;
     * the selection logic does not depend on them.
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
