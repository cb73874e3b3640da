/*
 * Shows the notification screen: a pager with two pages, the message list first and the
 * announcement list second, switched by a tab strip bound to the pager. On creation it first turns
 * the global notify flag off and posts an event about it on the EventBus, then builds the views,
 * then clears the notification id list kept by NotificationUtils. The remaining lifecycle
 * overrides only report each stage to the tracing agent before or after calling the superclass.
 */
package com.talvelor.ai.globalnotify;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.talvelor.ai.R;
import com.talvelor.ai.application.EweiDeskInfo;
import com.talvelor.ai.base.BaseActivity;
import com.talvelor.ai.base.BaseFragment;
import com.talvelor.ai.base.adapter.MyFragmentPageAdapter;
import com.talvelor.ai.entity.EventBusNotify;
import com.talvelor.ai.personal.MineTicketInfoActivity;
import com.talvelor.ai.push.NotificationUtils;
import com.talvelor.ai.widget.NavigationTabStrip;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 消息通知Activity （tab：notify。消息、公告）
 */
public class GlobalNotifyActivity extends BaseActivity {

    public NBSTraceUnit _nbs_trace;
    private NavigationTabStrip mNtsTabStrip;
    private ViewPager mPager;
    private NotifyMessageFragment mMessageFragment; //消息列表
    private NotifyNoticeFragment mNoticeFragment;   //公告列表

    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notify_category);
        clearNotifyToggle();
        initView();
        NotificationUtils.clearNftIdList( this );
        NBSTraceEngine.exitMethod();
    }

    /**
     * 清除消息通知
     */
    private void clearNotifyToggle() {
        // The flag is reset before the event is posted, so a subscriber that reads EweiDeskInfo
        // when it receives type 5002 already sees false.
        EweiDeskInfo.setNotifyToggle(false);
        EventBusNotify mNotify = new EventBusNotify();
        mNotify.type = 5002;
        EventBus.getDefault().post(mNotify);
    }

    /**
     * 初始化View
     */
    private void initView() {
        // The second argument names the right-hand title action, whose click handler is registered
        // just below and opens MineTicketInfoActivity.
        initTitle("通知", "set");
        setSetClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                startActivity(new Intent(GlobalNotifyActivity.this, MineTicketInfoActivity.class));
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        mNtsTabStrip = (NavigationTabStrip) findViewById( R.id.nts_manage_global_notify );   //标签
        // Tab 0 is selected before the pager is attached, which matches setCurrentItem(0) below,
        // so the tab and the page start aligned.
        mNtsTabStrip.setTabIndex(0, true);
        // Titles must follow the order in which fragments are added to the list: index 0 is the
        // message list and index 1 the announcement list.
        mNtsTabStrip.setTitles(new String[]{"通知", "公告"});

        //添加内容
        mMessageFragment = new NotifyMessageFragment();
        mNoticeFragment = new NotifyNoticeFragment();
        List<BaseFragment> list = new ArrayList<>();
        list.add(mMessageFragment);
        list.add(mNoticeFragment);
        mPager = (ViewPager) findViewById(R.id.vp_nc_detail);
        // The adapter shows the fragments in list order, so adding or reordering fragments here
        // needs the same change in the titles array above.
        mPager.setAdapter(new MyFragmentPageAdapter(getSupportFragmentManager(), list));
        // Binding the strip to the pager keeps the selected tab and the visible page in step
        // whether the user taps or swipes.
        mNtsTabStrip.setViewPager(mPager);
        mPager.setCurrentItem(0);   //设置Tab开始显示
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
