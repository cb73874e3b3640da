/*
 * Search screen with a title bar and a vertical list of Question items shown through
 * KnowledgeAdapter, under a search header view. onCreate builds the list first and then wires the
 * title bar's back button. Each lifecycle override reports its event to the performance-tracing
 * library around the call to super.
 */
package com.talvelor.ai.knowledge.search;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.talvelor.ai.R;
import com.talvelor.ai.base.BaseActivity;
import com.talvelor.ai.entity.Question;
import com.talvelor.ai.home.adapter.KnowledgeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @describtion: 搜索页面
 **/
public class KnowledgeSearchAcitivty extends BaseActivity {

    /**
     * Trace unit field used by the tracing library's instrumentation for this activity.
     */
    public NBSTraceUnit _nbs_trace;
    private RecyclerView mRvSearch;
    private KnowledgeAdapter mAdapter;
    /**
     * The adapter is built on this same list instance, so the adapter displays whatever this list
     * holds.
     */
    private List<Question> mDataList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate, and NBSTraceEngine.exitMethod at the end of
        // onCreate closes it, so the whole setup is measured.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_knowledge_search);
        mRvSearch = findViewById(R.id.re_knowledge);
        mRvSearch.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new KnowledgeAdapter(R.layout.fragment_main_home_knowledge_item,mDataList);
        mAdapter.addHeaderView(getLayoutInflater().inflate(R.layout.header_knowledge_search_rv,null));


        // The adapter is attached to mRvSearch here, so the list and header are shown.
        mRvSearch.setAdapter(mAdapter);
        // Must run after setContentView, because findViewById needs the inflated title bar views.
        initControl();
        NBSTraceEngine.exitMethod();
    }

    private void initControl() {
        TextView contentView = findViewById(R.id.tv_cmn_bss_title);
        contentView.setText("搜索");

        LinearLayout tv_back = (LinearLayout) findViewById(R.id.ll_cmn_bss_back);
        // The back area only calls finish, closing this screen and returning to the previous one.
        tv_back.setOnClickListener(view -> finish());
    }

    private void getData() {

    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.onPostCreateEvent(this.getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onPostResume() {
        NBSAppInstrumentation.onPostResumeEvent(this.getClass().getName());
        super.onPostResume();
    }

    @Override
    protected void onRestart() {
        // The begin and end calls bracket super.onRestart so the tracer times just the restart.
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
