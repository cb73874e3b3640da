/*
 * Form that adds a maintenance record to the asset received in the "asset_detail_info" extra. The
 * Done button hides the keyboard and calls saveMaintenance. That method builds an
 * AssetMaintenanceLog from the typed text, the asset and the current user, and sends it through
 * AssetService. On success the screen returns RESULT_OK and closes; on failure it shows a toast
 * and stays open with the text kept.
 */
package com.talvelor.ai.asset;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.talvelor.ai.R;
import com.talvelor.ai.application.EweiDeskInfo;
import com.talvelor.ai.base.BaseActivity;
import com.talvelor.ai.entity.asset.AssetDetail;
import com.talvelor.ai.entity.asset.AssetMaintenanceLog;
import com.talvelor.ai.service.AssetService;
import com.talvelor.ai.service.base.EweiCallBack;

/**
 * 添加资产维护记录
 */
public class AssetMaintenanceActivity extends BaseActivity {

    public NBSTraceUnit _nbs_trace;

    private AssetDetail assetDetail;

    private EditText mEtDescript;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asset_maintenance);
        // Without the asset the screen closes before the form is set up, so saveMaintenance can
        // rely on assetDetail.
        assetDetail = (AssetDetail) getIntent().getSerializableExtra("asset_detail_info");
        if (assetDetail == null) {
            showToast("资产信息错误，请重试！");
            finish();
            NBSTraceEngine.exitMethod();
            return;
        }
        initControl();
        NBSTraceEngine.exitMethod();
    }

    /**
     * 初始化控件
     */
    private void initControl() {
        mEtDescript = (EditText) findViewById(R.id.et_asset_maintenance);
        initTitle("添加维护记录", "finish");
        setFinishClick("完成", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The keyboard is hidden before validation, so it closes even when the text is
                // rejected.
                hideSoftKeyboard(mEtDescript);
                saveMaintenance();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * 添加维护记录
     */
    private void saveMaintenance() {
        String nowString = mEtDescript.getText().toString();
        // TextUtils.isEmpty only checks length, so text made only of spaces passes.
        if (TextUtils.isEmpty(nowString)) {
            showToast("维护记录不能为空！");
            return;
        }
        AssetMaintenanceLog assetMaintenanceLog = new AssetMaintenanceLog();
        assetMaintenanceLog.content = nowString;
        assetMaintenanceLog.asset = assetDetail;
        // The author is the logged-in user from EweiDeskInfo.
        assetMaintenanceLog.user = EweiDeskInfo.getUserInfo().user;
        // The dialog has no message and is hidden first thing in the callback, whatever the
        // result.
        showLoadingDialog("");
        AssetService.getInstance().saveMaintenance(assetMaintenanceLog, new EweiCallBack.RequestListener() {
            @Override
            public void requestInfo(Object obj, boolean sucessed, boolean isEnd) {
                hideLoadingDialog();
                if (sucessed) {
                    showToast("添加成功！");
                    // RESULT_OK tells a caller that used startActivityForResult that a record was
                    // added.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    // The screen stays open with the text intact, so Done can be pressed again.
                    showToast("添加失败，请重试！");
                }
            }
        });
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
