/*
 * Shows the engineers taking part in a chat in a grid that can't be tapped, using the participant
 * list and handling engineer passed as intent extras. The participant whose user matches the
 * handling engineer is moved to the front before the list goes to the adapter. initView runs
 * before initData so the adapter exists when the list is added.
 */
package com.talvelor.ai.chat;

import android.os.Bundle;
import android.widget.GridView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.talvelor.ai.R;
import com.talvelor.ai.base.BaseActivity;
import com.talvelor.ai.chat.adapter.ChatEngineerAdapter;
import com.talvelor.ai.entity.ChatParticipant;
import com.talvelor.ai.entity.Engineer;
import com.talvelor.ai.utility.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明：客服查看会话参与客服
 */

public class ChatEngineersActivity extends BaseActivity {
    public NBSTraceUnit _nbs_trace;
    private GridView gvChatEngineer;
    private ChatEngineerAdapter chatEngineerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_detail_engineers);
        initView();
        initData();
        NBSTraceEngine.exitMethod();
    }

    private void initView() {
        initTitle("会话参与客服");
        chatEngineerAdapter = new ChatEngineerAdapter(this);
        gvChatEngineer = (GridView) findViewById(R.id.gv_chat_engineer);
        gvChatEngineer.setAdapter(chatEngineerAdapter);
        // Disabling the grid blocks taps, since it only displays participants.
        gvChatEngineer.setEnabled(false);
    }

    private void initData() {
        Engineer dealEngineer = (Engineer) getIntent().getSerializableExtra("chat_info_deal_engineer");
        // Callers must supply the chat_info_engineers extra, because the loop below iterates it
        // directly.
        List<ChatParticipant> engineers = (List<ChatParticipant>) getIntent().getSerializableExtra("chat_info_engineers");
        List<ChatParticipant> datas=new ArrayList<>();
        for (ChatParticipant entity : engineers) {
            // A match is inserted at index 0, so participants A, B and C with B handling become B,
            // A, C; if several match, the last one ends up first.
            if (dealEngineer != null && dealEngineer.user!=null &&Utils.equals(entity.user!=null?entity.user.id:"", dealEngineer.user.id)) {
                datas.add(0, entity);
            }else {
                datas.add(entity);
            }
        }
        chatEngineerAdapter.addList(datas);
    }

    /**
     * Lifecycle overrides below only report to the performance monitor around the super calls.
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
