/*
 * Collects a maintenance record for one asset and submits it to the server. The asset arrives as a
 * serialized intent extra under "asset_detail_info"; without it the screen shows a toast and
 * finishes. Tapping the time field opens a reused date-time picker that writes its result back
 * into the field. The title bar's finish button runs repairAsset, which validates the form, builds
 * an AssetLog of type "maintenance" and sends it through AssetService; a successful submit returns
 * RESULT_OK with the launching intent and closes the screen. Most of the remaining lifecycle
 * overrides only report events to the NetworkBench agent around the superclass call.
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
import com.talvelor.ai.base.BaseActivity;
import com.talvelor.ai.entity.CustomField;
import com.talvelor.ai.entity.asset.AssetDetail;
import com.talvelor.ai.entity.asset.AssetLog;
import com.talvelor.ai.service.AssetService;
import com.talvelor.ai.service.base.EweiCallBack;
import com.talvelor.ai.utility.DateUtils;
import com.talvelor.ai.utility.Utils;
import com.talvelor.ai.widget.customfielddialog.AbstractCustomFieldDialog;
import com.talvelor.ai.widget.customfielddialog.DateTimeDialog;

public class AssetRepairActivity extends BaseActivity implements View.OnClickListener{

    private static final String TAG = AssetRepairActivity.class.getSimpleName();
    public NBSTraceUnit _nbs_trace;
    /**
     * Asset passed in by the caller; repairAsset reads only its id.
     */
    private AssetDetail assetDetail;

    //维修登记
    private DateTimeDialog dateTimeDialog;
    private EditText mTvAssetRepairInfo;
    private EditText mTvAssetRepairReason;
    private EditText mTvAssetRepairAmount;
    private EditText mTvAssetRepairOperateName;
    /**
     * Not typed into: initControl fills it with the current time, and the picker's result replaces
     * it.
     */
    private TextView mTvAssetRepairTime;
    private EditText mTvAssetRepairRemark;

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_asset_repair);
        // The views are bound before the extra is checked, so they exist even if the screen
        // finishes straight away.
        initControl();
        assetDetail = (AssetDetail) getIntent().getSerializableExtra("asset_detail_info");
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
        // Only the finish button and the time field are handled; any other click just reaches the
        // exit call below.
        switch (v.getId()){
            case R.id.tv_common_finish://完成按钮
                repairAsset();
                break;
            case R.id.tv_asset_field_repair_time:
                if (dateTimeDialog==null) {
                    dateTimeDialog=new DateTimeDialog(AssetRepairActivity.this);
                    dateTimeDialog.setOnlyShow(false);
                    dateTimeDialog.setReturnListener(new AbstractCustomFieldDialog.ReturnListener() {
                        @Override
                        public void returnResult(String value) {
                            mTvAssetRepairTime.setText(value);
                        }
                    });
                }
                // The dialog is reseeded on every open with the field's current text, so it starts
                // from the time last chosen.
                CustomField customField2 = new CustomField();
                customField2.title = "维修时间";
                customField2.value = mTvAssetRepairTime.getText().toString();
                dateTimeDialog.updateData(customField2);
                dateTimeDialog.showDialog();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * 登记维修
     */
    private void repairAsset(){
        AssetLog assetLog = new AssetLog();
        // A fresh AssetDetail carrying only the id makes the request reference the asset rather
        // than resend its whole record.
        assetLog.asset = new AssetDetail();
        assetLog.asset.id = assetDetail.id;
        assetLog.operaterName = mTvAssetRepairOperateName.getText().toString().trim();
        // Checks stop at the first missing required field, the operator name before the content;
        // nothing is sent and no loading dialog appears.
        if(TextUtils.isEmpty(assetLog.operaterName)){
            showToast("请输入报修人");
            return;
        }
        assetLog.content = mTvAssetRepairInfo.getText().toString().trim();
        if(TextUtils.isEmpty(assetLog.content)){
            showToast("请输入维修内容");
            return;
        }
        // Time, remark and reason are optional and are sent trimmed, possibly as empty strings.
        assetLog.operatedAt = mTvAssetRepairTime.getText().toString().trim();
        assetLog.remark = mTvAssetRepairRemark.getText().toString().trim();
        assetLog.operateType = "maintenance";
        assetLog.reason = mTvAssetRepairReason.getText().toString().trim();

        // Amount is optional; an empty value leaves expense unset. A given value needs a whole
        // part of 0 or 1 to 9 digits without a leading zero, plus an optional dot and 1 or 2
        // decimals: "1500.5" passes, while "01.5", "12.345" and "1234567890" get the format toast.
        String amount = mTvAssetRepairAmount.getText().toString().trim();
        if (!TextUtils.isEmpty(amount)) {
            if (!TextUtils.isEmpty(amount) && !Utils.isValidity(amount, "^(0|[1-9][0-9]{0,8})(\\.[0-9]{1,2})?$")) {
                showToast("资产金额格式不正确");
                return;
            }
            // The pattern has already been matched, so Double.valueOf gets a plain decimal string.
            assetLog.expense = Double.valueOf(amount);
        }

        // Shown before the asynchronous call; the callback hides it whatever the outcome.
        showLoadingDialog("");

        AssetService.getInstance().assetOperate(assetLog, new EweiCallBack.RequestListener() {
            @Override
            public void requestInfo(Object data, boolean submitState, boolean resultState) {
                hideLoadingDialog();
                // Only submitState is checked; otherwise the screen stays open with the entered
                // values still in place.
                if(submitState){
                    setResult(RESULT_OK,getIntent());
                    finish();
                }

            }
        });
    }

    private void initControl(){
        initTitle("维修登记", "finish");

        // Makes this activity the finish button's listener; onClick tells that button apart by
        // tv_common_finish.
        setFinishClick("完成",AssetRepairActivity.this);

        mTvAssetRepairTime = (TextView) findViewById(R.id.tv_asset_field_repair_time);
        mTvAssetRepairRemark = (EditText) findViewById(R.id.et_asset_field_repair_remark);
        mTvAssetRepairOperateName = (EditText) findViewById(R.id.et_asset_field_repair_name);
        mTvAssetRepairAmount = (EditText) findViewById(R.id.et_asset_field_repair_amount);
        mTvAssetRepairReason = (EditText) findViewById(R.id.et_asset_field_repair_reason);
        mTvAssetRepairInfo = (EditText) findViewById(R.id.et_asset_field_repair_info);

        mTvAssetRepairTime.setOnClickListener(this);

        // Defaults to now, so a submit without opening the picker records the current time.
        mTvAssetRepairTime.setText(DateUtils.getNow());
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
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

}
