/*
 * Settings screen of the personal section: each of its seven rows either starts a sub-settings
 * activity or, for clear-cache and logout, first shows a confirmation action sheet. onCreate
 * inflates the layout before initControl, which looks the views up by id and so needs them to
 * exist. Clearing the cache empties CacheManager and deletes the directory from
 * CacheUtils.getPath(). Logout stops location, the WebSocket service and push, asks AccountService
 * to log out, and in the callback clears the saved password, location flag and tokens and returns
 * the app to login.
 */
package com.talvelor.ai.personal;

import android.content.Intent;
import android.os.Bundle;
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
import com.talvelor.ai.application.EweiAssetInfo;
import com.talvelor.ai.application.EweiDeskInfo;
import com.talvelor.ai.base.BaseActivity;
import com.talvelor.ai.push.MyPushManager;
import com.talvelor.ai.service.AccountService;
import com.talvelor.ai.service.WebSocketService;
import com.talvelor.ai.service.base.CacheManager;
import com.talvelor.ai.service.base.EweiCallBack;
import com.talvelor.ai.utility.CacheUtils;
import com.talvelor.ai.utility.FileUtil;
import com.talvelor.ai.utility.Utils;
import com.talvelor.ai.widget.ActionSheetDialog;

import java.io.File;

/**
 * 设置
 *
 */
public class MineSetupActivity extends BaseActivity implements View.OnClickListener {

    public NBSTraceUnit _nbs_trace;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and ends with exitMethod after initControl, so the
        // traced span covers inflation and view binding.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_setup);
        initControl();
        NBSTraceEngine.exitMethod();
    }

    /**
     * Row containers used only as click targets, all routed to this activity's onClick.
     */
    private LinearLayout mLLSetupMsg, mLLSetupLoction, mLLChangeProvider, mLLClearcache, mLLOutline, mLLUpdate,
            mLLGeneral;
    private TextView mTvCurVer;
    private ImageView mIvUpdatePoint;

    private void initControl () {
        initTitle("设置");
        mLLSetupMsg = (LinearLayout) findViewById(R.id.ll_mine_setup_msg);
        mLLSetupLoction = (LinearLayout) findViewById(R.id.ll_mine_setup_loction);
        mLLChangeProvider = (LinearLayout) findViewById(R.id.ll_mine_setup_change_provider);
        mLLClearcache = (LinearLayout) findViewById(R.id.ll_mine_setup_clearcache);
        mLLOutline = (LinearLayout) findViewById(R.id.ll_mine_setup_outline);
        mLLUpdate = (LinearLayout) findViewById(R.id.ll_mine_setup_update);

        mTvCurVer = (TextView) findViewById(R.id.tv_mine_cu_curversion);
        // For example, a version string of 2.3.1 from Utils.getVersion renders as 当前版本：V2.3.1.
        mTvCurVer.setText(String.format("当前版本：V%1$s", Utils.getVersion(this)));

        mLLGeneral = (LinearLayout) findViewById(R.id.ll_mine_setup_general);
        mLLGeneral.setOnClickListener(this);

        mLLSetupLoction.setOnClickListener(this);
        mLLSetupMsg.setOnClickListener(this);
        mLLChangeProvider.setOnClickListener(this);
        mLLClearcache.setOnClickListener(this);
        mLLOutline.setOnClickListener(this);
        mLLUpdate.setOnClickListener(this);

        mIvUpdatePoint = (ImageView) findViewById(R.id.iv_main_set_update_point);
        // The caller passes a View visibility constant under "is_need_update"; without the extra
        // the default View.GONE hides the update dot, so it shows only when a caller sends
        // View.VISIBLE.
        mIvUpdatePoint.setVisibility(getIntent().getIntExtra("is_need_update", View.GONE));
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // An id outside the seven rows falls through the switch and does nothing, while the
        // instrumentation enter and exit calls still bracket it.
        switch (v.getId()){
            case R.id.ll_mine_setup_msg:
                startActivity(new Intent(this, MinePreferenceActivity.class));
                break;
            case R.id.ll_mine_setup_loction:
                startActivity(new Intent(this, MinePrivacySetupActivity.class));
                break;
            case R.id.ll_mine_setup_change_provider:
                startActivity(new Intent(this, MineChangeProviderActivity.class));
                break;
            case R.id.ll_mine_setup_clearcache:
                clearCache();
                break;
            case R.id.ll_mine_setup_outline:
                logout();
                break;
            case R.id.ll_mine_setup_update:
                startActivity(new Intent(this, MineCheckUpdateActivity.class));
                break;
            case R.id.ll_mine_setup_general:
                startActivity(new Intent(this, MineGeneralSetupActivity.class));
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void clearCache () {
        // Nothing is deleted until the user taps the orange item; tapping outside or cancelling
        // only closes the sheet.
        new ActionSheetDialog(this).builder().setCanceledOnTouchOutside(true)
                .setCancelable(true).setTitle("清除所有缓存信息")
                .addSheetItem("清除缓存", ActionSheetDialog.SheetItemColor.Orange, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // CacheManager is cleared before the directory is deleted, and the toast
                        // follows unconditionally because neither call's outcome is checked.
                        CacheManager.getInstance().removeAllCache();
                        FileUtil.deleteDir(new File(CacheUtils.getPath()));
                        showToast("清除成功！");
                    }
                }).show();
    }

    private void logout () {
        // Same confirmation pattern as clearCache; requestLogout runs only from the sheet item.
        new ActionSheetDialog(this).builder().setCanceledOnTouchOutside(true)
                .setCancelable(true).setTitle("退出当前账号将清除本账号所有缓存信息")
                .addSheetItem("退出登录", ActionSheetDialog.SheetItemColor.Orange, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        requestLogout();
                    }
                }).show();
    }

    private void requestLogout () {
        // Local teardown comes before the network call: the loading dialog is shown, location is
        // stopped, the WebSocket service is stopped only when EweiDeskInfo holds one, and push is
        // stopped.
        showLoadingDialog(null);
        stopLocClient();
        if (EweiDeskInfo.getWsService() != null) {
            stopService(new Intent(this, WebSocketService.class));
        }
        MyPushManager.getInstance(getApplicationContext()).stopPush();
        AccountService.getInstance().requestLogout(new EweiCallBack.RequestListener() {
            @Override
            public void requestInfo(Object result, boolean isSuccess, boolean isCache) {
                // result, isSuccess and isCache are all ignored, so the password, location flag
                // and both tokens are cleared and the app returns to login whether or not the
                // server request succeeded.
                hideLoadingDialog();
                EweiDeskInfo.getmSharedPrefs().remove("user_pwd");
                EweiDeskInfo.getDeskApplication().finishAllToLoginActivity();
                EweiDeskInfo.clearIsOpenLoction();
                EweiDeskInfo.removeToken();
                // MineSetupActivity.this is needed because a plain this inside the anonymous
                // listener would refer to the listener.
                EweiAssetInfo.removeToken(MineSetupActivity.this);
            }
        });
    }

    /**
     * The lifecycle overrides from here on report each event to the tracing instrumentation and
     * otherwise defer to BaseActivity; onRestart wraps super between begin and end calls.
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
