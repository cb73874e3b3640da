/*
 * Hosts an engineer list (EngineerListFragment) and a position view
 * (TicketHandlerLocationFragment) in one container, switched by two icons in the title bar.
 * movePage finds or creates both fragments under fixed tags, hides both, then shows the chosen one
 * and swaps the icon images to mark it. initControl opens the list page first and hides the global
 * search row of the reused ticket-handler layout.
 */
package com.talvelor.ai.engineer;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.talvelor.ai.R;
import com.talvelor.ai.base.BaseActivity;
import com.talvelor.ai.engineer.fragment.EngineerListFragment;
import com.talvelor.ai.ticket.fragment.TicketHandlerLocationFragment;

/**
 * 客服列表
 */
public class EngineerListActivity extends BaseActivity implements View.OnClickListener {
    public NBSTraceUnit _nbs_trace;
    private LinearLayout mLLBack;
    private ImageView mIvList, mIvPos;
    private TextView mTvTitle;
    private EngineerListFragment mListFragment;
    /**
     * Cached fragment references; they are filled from the fragment manager by tag, or created,
     * the first time movePage runs.
     */
    private TicketHandlerLocationFragment mLocationFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        // The ticket-handler layout is reused; initControl sets its title to "客服" and hides the
        // search row.
        setContentView(R.layout.activity_ticket_handler);
        initControl();
        NBSTraceEngine.exitMethod();
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Back closes the screen; the two icons map to page 0 (list) and page 1 (position).
        switch (v.getId()) {
            case R.id.ll_cmn_blp_back:
                finish();
                break;
            case R.id.iv_cmn_blp_list:
                movePage(0);
                break;
            case R.id.iv_cmn_blp_pos:
                movePage(1);
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void initControl() {
        mLLBack = (LinearLayout) findViewById(R.id.ll_cmn_blp_back);
        mLLBack.setOnClickListener(this);
        mTvTitle = (TextView) findViewById(R.id.tv_cmn_blp_title);
        mTvTitle.setText("客服");
        mIvList = (ImageView) findViewById(R.id.iv_cmn_blp_list);
        mIvPos = (ImageView) findViewById(R.id.iv_cmn_blp_pos);
        mIvList.setOnClickListener(this);
        mIvPos.setOnClickListener(this);
        // The list page is shown first; this is also the call that first adds both fragments.
        movePage(0);
        findViewById(R.id.multiselect_global_search_ll).setVisibility(View.GONE);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 切换目标页面
     *
     * @param position 0:列表 1：位置
     */
    private void movePage(int position) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // After the activity is recreated, the fragment manager may already hold both fragments
        // while these fields are null, so they are looked up by tag before any new copy is added.
        if (mLocationFragment == null) {
            mLocationFragment = (TicketHandlerLocationFragment) getSupportFragmentManager().findFragmentByTag("mLocationFragment");
        }
        if (mListFragment == null) {
            mListFragment = (EngineerListFragment) getSupportFragmentManager().findFragmentByTag("mListFragment");
        }
        // Both fragments are hidden first, and a newly added one is also hidden, so only the one
        // shown below is visible after commit.
        if (mLocationFragment != null) {
            transaction.hide(mLocationFragment);
        } else {
            mLocationFragment = new TicketHandlerLocationFragment();
            transaction.add(R.id.xlv_change_fragment, mLocationFragment, "mLocationFragment");
            transaction.hide(mLocationFragment);
        }
        if (mListFragment != null) {
            transaction.hide(mListFragment);
        } else {
            mListFragment = EngineerListFragment.newInstance(false);
            transaction.add(R.id.xlv_change_fragment, mListFragment, "mListFragment");
            transaction.hide(mListFragment);
        }

        // Each branch marks its own icon with the "_xuanzhong" image and the other with the plain
        // one; a position other than 0 or 1 would leave both fragments hidden and the icons
        // unchanged.
        switch (position) {
            case 0://列表
                mIvList.setImageResource(R.mipmap.liebiaomoshi_xuanzhong);
                mIvPos.setImageResource(R.mipmap.weizhimoshi);
                transaction.show(mListFragment);
                break;

            case 1://位置
                mIvList.setImageResource(R.mipmap.liebiaomoshi);
                mIvPos.setImageResource(R.mipmap.weizhimoshi_xuanzhong);
                transaction.show(mLocationFragment);
                break;
        }
        // commit schedules the transaction, so the hide and show take effect on a later pass of
        // the main thread rather than inside this call.
        transaction.commit();
    }

    /**
     * These lifecycle overrides only report the event to the NBS instrumentation and then call
     * super.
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
