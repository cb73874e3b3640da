/*
 * Marks one asset as scrapped after the user confirms. The asset comes from the
 * "asset_detail_info" intent extra; when it is missing the screen shows a toast and finishes. The
 * finish button requires a non-empty clearance reason, then shows a confirmation dialog whose
 * confirm button alone calls operateAsset. That method builds an AssetLog with operate type
 * "reject", asset status "scrapped" and the logged-in user as operator, and sends it through
 * AssetService; success returns RESULT_OK with the launching intent and closes the screen. The
 * time field uses a reused date-time picker, and most other lifecycle overrides only report to the
 * NetworkBench agent.
 */
package com.talvelor.ai.asset;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.talvelor.ai.R;
import com.talvelor.ai.application.EweiDeskInfo;
import com.talvelor.ai.base.BaseActivity;
import com.talvelor.ai.entity.CustomField;
import com.talvelor.ai.entity.asset.AssetDetail;
import com.talvelor.ai.entity.asset.AssetLog;
import com.talvelor.ai.service.AssetService;
import com.talvelor.ai.service.base.EweiCallBack;
import com.talvelor.ai.utility.DateUtils;
import com.talvelor.ai.widget.customfielddialog.AbstractCustomFieldDialog;
import com.talvelor.ai.widget.customfielddialog.DateTimeDialog;
import com.talvelor.ai.widget.dialog.ComAlertDialog;

public class AssetScrappedActivity extends BaseActivity implements View.OnClickListener{

    private static final String TAG = AssetScrappedActivity.class.getSimpleName();
    public NBSTraceUnit _nbs_trace;
    /**
     * Supplied by the caller; operateAsset copies only its id.
     */
    private AssetDetail assetDetail;

    //报废清理
    private DateTimeDialog dateTimeDialog;
    private EditText mTvAssetFieldInfo;
    private TextView mTvAssetFieldTime;
    private EditText mTvAssetFieldRemark;

    /**
     * Built on the first valid finish tap and reused afterwards, so its confirm listener is
     * attached only once.
     */
    private ComAlertDialog comAlertDialog;

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_asset_scrapped);
        initControl();
        assetDetail = (AssetDetail) getIntent().getSerializableExtra("asset_detail_info");
        // Without an asset there is nothing to scrap, so the user is told and the screen closes.
        if(assetDetail == null){
            showToast("参数错误！");
            finish();
        }
        NBSTraceEngine.exitMethod();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()){
            case R.id.tv_common_finish://完成按钮
                // The reason is checked before the dialog, so the confirmation never appears while
                // the reason is blank.
                if(TextUtils.isEmpty(mTvAssetFieldInfo.getText().toString().trim())){
                    showToast("请输入清理原因");
                    // This early return skips the exit call at the end of onClick, so the click
                    // event is closed here instead.
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                // The listener set here captures nothing from this click, so building the dialog
                // once stays correct for later taps.
                if(comAlertDialog == null){
                    comAlertDialog = new ComAlertDialog(AssetScrappedActivity.this);
                    comAlertDialog.setTitleName("报废后的资产将无法再使用，是否继续？");
                    comAlertDialog.setConfirmText("报废");
                    comAlertDialog.setCancelText("取消");
                    comAlertDialog.setConfirmClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // This inner click runs later as its own event, so it is instrumented
                            // separately from the outer one.
                            NBSActionInstrumentation.onClickEventEnter(v, this);
                            operateAsset();
                            comAlertDialog.dismiss();
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    });
                }
                // Shown on every valid tap; nothing is sent until the user picks the confirm
                // button.
                comAlertDialog.show();
                break;
            case R.id.tv_asset_field_scrapped_time:
                if (dateTimeDialog==null) {
                    dateTimeDialog=new DateTimeDialog(AssetScrappedActivity.this);
                    dateTimeDialog.setOnlyShow(false);
                    dateTimeDialog.setReturnListener(new AbstractCustomFieldDialog.ReturnListener() {
                        @Override
                        public void returnResult(String value) {
                            mTvAssetFieldTime.setText(value);
                        }
                    });
                }
                // Reseeded on every open with the field's current text, so the picker starts from
                // the time last chosen.
                CustomField customField = new CustomField();
                customField.title = "清理时间";
                customField.value = mTvAssetFieldTime.getText().toString();
                dateTimeDialog.updateData(customField);
                dateTimeDialog.showDialog();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * 报废
     */
    private void operateAsset(){
        AssetLog assetLog = new AssetLog();
        // A fresh AssetDetail carries only the id plus the new status instead of the whole record.
        assetLog.asset = new AssetDetail();
        assetLog.asset.id = assetDetail.id;
        // The status change travels inside the asset reference, alongside the "reject" operate
        // type set below.
        assetLog.asset.status = "scrapped";
        assetLog.reason = mTvAssetFieldInfo.getText().toString().trim();
        // The reason is trimmed, but remark and time are sent exactly as shown.
        assetLog.remark = mTvAssetFieldRemark.getText().toString();
        assetLog.operatedAt = mTvAssetFieldTime.getText().toString();
        assetLog.operateType = "reject";
        // The operator is the logged-in user, since this form has no field for it.
        assetLog.operaterName = EweiDeskInfo.getUserInfo().getUserName();

        // Shown before the asynchronous call and hidden in the callback whatever the result.
        showLoadingDialog("");

        AssetService.getInstance().assetOperate(assetLog, new EweiCallBack.RequestListener() {
            @Override
            public void requestInfo(Object data, boolean submitState, boolean resultState) {
                hideLoadingDialog();
                // Only submitState is checked; otherwise the screen stays open and the user can
                // confirm again.
                if(submitState){
                    setResult(RESULT_OK,getIntent());
                    finish();
                }
            }
        });
    }

    private void initControl(){
        initTitle("报废清理", "finish");

        // Makes this activity the finish button's listener; onClick tells that button apart by
        // tv_common_finish.
        setFinishClick("完成",AssetScrappedActivity.this);

        mTvAssetFieldTime = (TextView) findViewById(R.id.tv_asset_field_scrapped_time);
        mTvAssetFieldRemark = (EditText) findViewById(R.id.et_asset_field_scrapped_remark);
        mTvAssetFieldInfo = (EditText) findViewById(R.id.et_asset_field_scrapped_reason);

        mTvAssetFieldTime.setOnClickListener(this);

        // Defaults to now, so confirming without opening the picker records the current time.
        mTvAssetFieldTime.setText(DateUtils.getNow());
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
        // The restart is bracketed on both sides of super.onRestart so the agent can measure it.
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
        // Start and stop are reported before the superclass call so the agent tracks when this
        // screen is in the foreground.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

}
