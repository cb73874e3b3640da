/*
 * Shows the ticket list for one view, with a title, a live filter box and shortcuts to global
 * search and notifications. initControl builds a TicketListFragment from the "viewId" and
 * "viewType" extras, places it in the frame and wires the title bar. Each edit of the filter box
 * goes straight to the fragment's searchList, and a RESULT_OK answer to request 12 tells the
 * fragment to refresh through updateTurn.
 */
package com.talvelor.ai.ticket;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.talvelor.ai.R;
import com.talvelor.ai.application.EweiDeskInfo;
import com.talvelor.ai.base.BaseActivity;
import com.talvelor.ai.globalnotify.GlobalNotifyActivity;
import com.talvelor.ai.globalnotify.GlobalSearchActivity;
import com.talvelor.ai.ticket.fragment.TicketListFragment;
import com.talvelor.ai.widget.ClearEditText;

public class TicketListActivity extends BaseActivity implements View.OnClickListener, TextWatcher {
    public NBSTraceUnit _nbs_trace;

    private ImageView mIvGlobalSearch, mIvGlobalNotify, mIvGlobalToggle;
    private ClearEditText mClearEdit;

    /**
     * Created once in initControl; onTextChanged and onActivityResult both call into it, so they
     * rely on initControl having run first.
     */
    private TicketListFragment ticketListFragment;
    private String mViewId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_ticketlist);
        initControl();
        NBSTraceEngine.exitMethod();
    }

    private void initControl() {

        mViewId = getIntent().getStringExtra("viewId");
        String viewType = getIntent().getStringExtra("viewType");

        ticketListFragment = TicketListFragment.newInstanceFromView(mViewId, viewType);
        // replace rather than add, so the frame holds only this fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.xlv_ticket_frame, ticketListFragment).commit();

        //返回（关闭界面）
        LinearLayout mLLBack = (LinearLayout) findViewById(R.id.ll_cmn_bsn_back);
        mLLBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                NBSActionInstrumentation.onClickEventEnter(arg0, this);
                TicketListActivity.this.finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        //设置标题
        String title = getIntent().getStringExtra("viewTitle");
        TextView mTvTitle = (TextView) findViewById(R.id.tv_cmn_bsn_title);
        mTvTitle.setText(title);

        //搜索
        mIvGlobalSearch = (ImageView) findViewById(R.id.iv_cmn_bsn_search);
        mIvGlobalSearch.setOnClickListener(this);
        //通知
        mIvGlobalNotify = (ImageView) findViewById(R.id.iv_cmn_bsn_notify);
        mIvGlobalNotify.setOnClickListener(this);

        mIvGlobalToggle = (ImageView) findViewById(R.id.iv_cmn_bsn_toggle);
        // The toggle icon's visibility is read from EweiDeskInfo.isNotifyToggle() once, at
        // creation; no click listener is set on it here.
        if (EweiDeskInfo.isNotifyToggle()) {
            mIvGlobalToggle.setVisibility(View.VISIBLE);
        } else {
            mIvGlobalToggle.setVisibility(View.GONE);
        }
        mClearEdit = (ClearEditText) findViewById(R.id.cet_ticket_list_key);
        // The activity itself is the watcher, so onTextChanged below receives every edit of the
        // filter box.
        mClearEdit.addTextChangedListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        Intent intent;
        switch (v.getId()) {
            case R.id.iv_cmn_bsn_search:
                intent = new Intent(this, GlobalSearchActivity.class);
                intent.putExtra("type", "ticket");
                startActivity(intent);
                break;
            case R.id.iv_cmn_bsn_notify:
                intent = new Intent(this, GlobalNotifyActivity.class);
                startActivity(intent);
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 12 with RESULT_OK refreshes the list. super runs first, so the base class
        // still dispatches the result as usual.
        if (resultCode == RESULT_OK && requestCode == 12) {
            ticketListFragment.updateTurn();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Reads the box rather than the callback's charSequence and sends it untrimmed, once per
        // edit, with no debounce. Clearing the box sends an empty string.
        String key = mClearEdit.getText().toString();
        ticketListFragment.searchList(key);
    }

    @Override
    public void afterTextChanged(Editable editable) {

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
        // onStart and onStop report to the application state monitor before calling super; the
        // other lifecycle overrides only add tracing calls around super.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
