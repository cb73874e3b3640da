/*
 * Client-management screen: a ViewPager holds a client list, a client-group list and, only for
 * users with the customer_blacklist_manage permission, a blacklist tab, all switched by a
 * NavigationTabStrip. Header clicks open the global notification screen, open global search scoped
 * to the visible tab, or close the screen. A toggle icon follows EweiDeskInfo.isNotifyToggle on
 * every start and, while the activity is registered, follows EventBus notifications. Results from
 * child screens go to the matching fragment so it can refresh one entry.
 */
package com.talvelor.ai.client;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.umeng.analytics.MobclickAgent;
import com.talvelor.ai.R;
import com.talvelor.ai.application.EweiDeskInfo;
import com.talvelor.ai.application.EweiPermission;
import com.talvelor.ai.application.EweiSettingConfig;
import com.talvelor.ai.base.BaseActivity;
import com.talvelor.ai.base.BaseFragment;
import com.talvelor.ai.base.adapter.MyFragmentPageAdapter;
import com.talvelor.ai.client.fragment.ClientGroupListFragment;
import com.talvelor.ai.client.fragment.ClientListFragment;
import com.talvelor.ai.entity.EventBusNotify;
import com.talvelor.ai.globalnotify.GlobalNotifyActivity;
import com.talvelor.ai.globalnotify.GlobalSearchActivity;
import com.talvelor.ai.widget.NavigationTabStrip;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 客户管理页面
 */
public class ClientManageActivity extends BaseActivity implements View.OnClickListener {
    public NBSTraceUnit _nbs_trace;

    private ViewPager mPager;

    /**
     * All three fragment references are kept so onActivityResult can forward ids; the blacklist
     * fragment is created even when its tab is not shown.
     */
    private ClientListFragment mClientListFragment;

    private ClientListFragment mBlackListFragment;

    private ClientGroupListFragment mClientGroupListFragment;

    private ImageView mIvGlobalToggle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        // onDestroy undoes this registration; without the unregister call, the bus would keep
        // delivering to a destroyed activity.
        EventBus.getDefault().register(this);
        setContentView(R.layout.fragment_main_client);

        initControl();
        initViewPager();
        NBSTraceEngine.exitMethod();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        // Sets the icon from the stored flag on each start; after that, onEvent keeps it current.
        if (EweiDeskInfo.isNotifyToggle()) {
            mIvGlobalToggle.setVisibility(View.VISIBLE);
        } else {
            mIvGlobalToggle.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusNotify event) {
        // Only event types 5001 (show the icon) and 5002 (hide it) are handled; every other type
        // is ignored. MAIN thread mode delivers on the UI thread, which the view change needs.
        switch (event.type) {
            case 5001:
                mIvGlobalToggle.setVisibility(View.VISIBLE);
                break;
            case 5002:
                mIvGlobalToggle.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 添加页面控件点击事件监听方法
     *
     * @param v 被点击的控件
     */
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.iv_cmn_bsn_notify:
                startActivity(new Intent(this, GlobalNotifyActivity.class));
                break;
            case R.id.iv_cmn_bsn_search:
                // Index 1 is always the client-group tab because initViewPager adds fragments in a
                // fixed order; the clients tab and the blacklist tab at index 2 both search with
                // type "client".
                if (mPager.getCurrentItem() == 1) {
                    Intent intent = new Intent(this, GlobalSearchActivity.class);
                    intent.putExtra("type", "clientgroup");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, GlobalSearchActivity.class);
                    intent.putExtra("type", "client");
                    startActivity(intent);
                }
                break;
            case R.id.ll_cmn_bsn_back:
                finish();
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * 回调方法
     *
     * @param requestCode 请求码
     * @param resultCode  响应码
     * @param data        返回数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are forwarded: code 3100 returns a "userId" for the client list
        // and 3108 a "ugId" for the group list; the blacklist fragment never gets updates here.
        // super is still called so fragments can receive their own results.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 3100:
                    String userId = data.getStringExtra("userId");
                    mClientListFragment.updateClientList(userId);
                    break;
                case 3108:
                    String ugId = data.getStringExtra("ugId");
                    mClientGroupListFragment.updateClientGroupList(ugId);
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void initControl() {
        TextView tvTitle = (TextView) findViewById(R.id.tv_cmn_bsn_title);
        tvTitle.setText("客户管理");
        ImageView ivSearch = (ImageView) findViewById(R.id.iv_cmn_bsn_search);
        ivSearch.setOnClickListener(this);
        ImageView ivNotify = (ImageView) findViewById(R.id.iv_cmn_bsn_notify);
        ivNotify.setOnClickListener(this);
        mIvGlobalToggle = (ImageView) findViewById(R.id.iv_cmn_bsn_toggle);
        LinearLayout llBack = (LinearLayout) findViewById(R.id.ll_cmn_bsn_back);
        llBack.setOnClickListener(this);
    }

    private void initViewPager() {
        NavigationTabStrip navigationTabStrip = (NavigationTabStrip) findViewById(R.id.nts_manage_client);
        // Marks the first tab before titles and pager are attached; setCurrentItem(0) at the end
        // keeps the pager on the same page.
        navigationTabStrip.setTabIndex(0, true);

        mClientListFragment = ClientListFragment.newInstance("", "", false);
        mClientGroupListFragment = ClientGroupListFragment.newInstance("", false);
        mBlackListFragment = ClientListFragment.newInstance("", "", true);

        // List order sets the page indices (0 clients, 1 groups, 2 blacklist) and must match the
        // titles passed to setTitles; onClick relies on index 1.
        List<BaseFragment> fragments = new ArrayList<>();
        fragments.add(mClientListFragment);
        fragments.add(mClientGroupListFragment);
        if (EweiPermission.isHasPermission("customer_blacklist_manage")) {
            navigationTabStrip.setTitles(new String[]{"客户", "客户组", "黑名单"});
            fragments.add(mBlackListFragment);
        } else {
            navigationTabStrip.setTitles(new String[]{"客户", "客户组"});
        }

        mPager = (ViewPager) findViewById(R.id.vp_cm_detail);
        MyFragmentPageAdapter mAdapter = new MyFragmentPageAdapter(getSupportFragmentManager(), fragments);
        mPager.setAdapter(mAdapter);

        navigationTabStrip.setViewPager(mPager);
        mPager.setCurrentItem(0);
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // Analytics run only outside debug builds; onPageStart here and onPageEnd in onPause use
        // the same page name and the same guard, so every start has a matching end.
        if (!EweiSettingConfig.isDebug()) {
            MobclickAgent.onPageStart("ClientManage"); // 统计页面
            MobclickAgent.onResume(this); //记录时长
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!EweiSettingConfig.isDebug()) {
            MobclickAgent.onPageEnd("ClientManage");
            MobclickAgent.onPause(this);
        }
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
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

}
