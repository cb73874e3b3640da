/*
 * Manages engineers on three swipeable tabs, in this order: the engineer list, the service desk
 * list, and the accounts waiting for activation. onCreate sets the layout first, because both
 * initControl and initViewPager look up views in it. initControl registers this activity as the
 * click listener for the header's search, position and back views, and onClick opens global search
 * or the location screen, or closes the activity. initViewPager builds the fragments in the same
 * order as the tab titles and connects the tab strip to the ViewPager.
 */
package com.talvelor.ai.engineer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.talvelor.ai.R;
import com.talvelor.ai.base.BaseActivity;
import com.talvelor.ai.base.BaseFragment;
import com.talvelor.ai.base.adapter.MyFragmentPageAdapter;
import com.talvelor.ai.engineer.fragment.EngineerListFragment;
import com.talvelor.ai.engineer.fragment.ServiceDeskFragment;
import com.talvelor.ai.globalnotify.GlobalSearchActivity;
import com.talvelor.ai.widget.NavigationTabStrip;

import java.util.ArrayList;
import java.util.List;

/**
 * 客服管理（客服、客服组、待激活账号）
 */
public class EngineerManageActivity extends BaseActivity implements View.OnClickListener {
    public NBSTraceUnit _nbs_trace;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        // Both init calls below depend on views from this layout, so they must run after it is
        // set.
        setContentView(R.layout.fragment_main_engineer);
        initControl();
        initViewPager();
        NBSTraceEngine.exitMethod();
    }

    /**
     * 初始化控件
     */
    private void initControl() {
        TextView tvTitle = (TextView) findViewById(R.id.tv_cmn_blp_title);
        tvTitle.setText("客服管理");
        ImageView ivSearch = findViewById(R.id.iv_cmn_bsn_search);
        // Each view given this listener here needs a matching case in onClick; a view without a
        // listener never reaches that switch.
        ivSearch.setOnClickListener(this);
        ImageView ivPosition = (ImageView) findViewById(R.id.iv_cmn_blp_pos);
        ivPosition.setOnClickListener(this);
        ImageView ivBack = findViewById(R.id.ll_cmn_blp_back);
        ivBack.setOnClickListener(this);
    }

    /**
     * 初始化滑动标签
     */
    private void initViewPager() {
        NavigationTabStrip navigationTabStrip = findViewById(R.id.nts_manage_engineer);
        // The strip is set to the first tab here, and the pager is set to item 0 later on, so both
        // start on the same page.
        navigationTabStrip.setTabIndex(0, true);
        navigationTabStrip.setTitles(new String[]{"客服", "客服组", "待激活账号"});
        // Each fragment's position must match its title's position in the titles array above,
        // because tab i shows listFrg entry i.
        List<BaseFragment> listFrg = new ArrayList<>();
        listFrg.add(EngineerListFragment.newInstance(false));       //客服
        listFrg.add(ServiceDeskFragment.newInstance());             //客服组
        // The same fragment class serves two tabs, and the boolean selects the variant: false for
        // the engineer list and true for the accounts waiting for activation.
        listFrg.add(EngineerListFragment.newInstance(true));        //待激活客服
        ViewPager cmViewPage = findViewById(R.id.vp_cm_detail);
        // The child fragments are managed through the activity's support fragment manager.
        cmViewPage.setAdapter(new MyFragmentPageAdapter(getSupportFragmentManager(), listFrg));
        // The strip is attached only after the pager has its adapter, so the adapter's pages are
        // already there when the two are linked.
        navigationTabStrip.setViewPager(cmViewPage);
        cmViewPage.setCurrentItem(0);
    }

    /**
     * 点击监听事件
     */
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.iv_cmn_bsn_search:
                startActivity(new Intent(this, GlobalSearchActivity.class));
                break;
            case R.id.iv_cmn_blp_pos:
                startActivity(new Intent(this, LocationActivity.class));
                break;
            case R.id.ll_cmn_blp_back:
                finish();
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Each lifecycle override reports its event to the instrumentation library and still calls
     * through to the matching super method.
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
