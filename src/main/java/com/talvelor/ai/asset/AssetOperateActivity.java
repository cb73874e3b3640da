/*
 * Lets the user record a check-in or check-out for one asset passed in the launching Intent, then
 * submits it through AssetService and returns RESULT_OK when the request succeeds. onCreate reads
 * the asset and its system custom fields, picks out the "location" and "deliverType" field
 * definitions in updateFields, derives isAssetUnused from the asset status and fills the form in
 * initData. The isAssetUnused flag is the shared state: refreshTypeFields, the description dialog
 * and operateAsset all branch on it to choose between the location field with the "unuse"
 * operation and the deliver-type field with the "inuse" operation. The type dialog can change the
 * flag later, which relabels and refills the description row.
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
import com.talvelor.ai.entity.NameValue;
import com.talvelor.ai.entity.asset.AssetDetail;
import com.talvelor.ai.entity.asset.AssetLog;
import com.talvelor.ai.service.AssetService;
import com.talvelor.ai.service.base.EweiCallBack;
import com.talvelor.ai.utility.DateUtils;
import com.talvelor.ai.utility.GsonUtils;
import com.talvelor.ai.utility.Utils;
import com.talvelor.ai.widget.customfielddialog.AbstractCustomFieldDialog;
import com.talvelor.ai.widget.customfielddialog.DateTimeDialog;
import com.talvelor.ai.widget.customfielddialog.OptionDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 出入库界面
 */
public class AssetOperateActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = AssetOperateActivity.class.getSimpleName();

    public NBSTraceUnit _nbs_trace;

    private TextView mTvAssetTitleDescription;
    private TextView mTvAssetFieldOperatedAt;
    private TextView mTvAssetFieldType;
    private TextView mTvAssetFieldDescription;
    /**
     * Editable inputs for the operator name, address and remark; their current text is copied into
     * the AssetLog only when the form is submitted in operateAsset.
     */
    private EditText mTvAssetFieldOperateName;
    private EditText mTvAssetFieldAddress;
    private EditText mTvAssetFieldRemark;

    /**
     * Dialogs are created on the first click and reused afterwards, so each listener is attached
     * once.
     */
    private DateTimeDialog dateTimeDialog;
    private OptionDialog typeDialog;
    private OptionDialog descDialog;


    /**
     * Asset passed in by the caller; only its id and status are read here.
     */
    private AssetDetail assetDetail;
    /**
     * System custom fields of assets; updateFields scans this list for the location and
     * deliver-type definitions.
     */
    public List<CustomField> assetSystemCustomFields;
    /**
     * The launching screen must supply both keys in the list, because refreshTypeFields and the
     * dialogs read title, required, notes and defaultValue from these objects directly.
     */
    private CustomField mDeliverTypeFields;
    private CustomField mLocationFields;
    /**
     * True when the asset status is anything other than "unused"; while true the form shows 入库 and
     * uses the location field, otherwise 出库 and the deliver-type field.
     */
    private boolean isAssetUnused;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_asset_operate);
        initControl();

        assetDetail = (AssetDetail) getIntent().getSerializableExtra("asset_detail_info");
        assetSystemCustomFields = (List<CustomField>) getIntent().getSerializableExtra("asset_custom_fields_info");

        // A missing asset ends the screen at once, with the trace closed before returning so the
        // instrumentation sees a matching start and exit.
        if (assetDetail == null) {
            showToast("参数错误！");
            finish();
            NBSTraceEngine.exitMethod();
            return;
        }

        // Must run before initData, since refreshTypeFields reads the two field definitions stored
        // here.
        updateFields();

        // Example: status "inused" gives true and the check-in form; status "unused" gives false
        // and the check-out form.
        isAssetUnused = !Utils.equals(assetDetail.status, "unused");

        initData();
        NBSTraceEngine.exitMethod();
    }

    private void initData() {
        // Defaults the operation time to now and the operator to the signed-in user; both stay
        // editable.
        mTvAssetFieldOperatedAt.setText(DateUtils.getNow());

        mTvAssetFieldOperateName.setText(EweiDeskInfo.getUserInfo().getUserName());

        refreshTypeFields();
    }

    private void refreshTypeFields() {

        if (isAssetUnused) {
            mTvAssetFieldType.setText("入库");
            // Required fields get a trailing "*" on their label; the description row takes the
            // field's notes as hint and its default value as text, replacing any earlier choice
            // whenever the type changes.
            mTvAssetTitleDescription.setText(mLocationFields.required ? mLocationFields.title + "*" : mLocationFields.title);
            mTvAssetFieldDescription.setHint(mLocationFields.notes);
            mTvAssetFieldDescription.setText(mLocationFields.defaultValue);
        } else {
            mTvAssetFieldType.setText("出库");
            mTvAssetTitleDescription.setText(mDeliverTypeFields.required ? mDeliverTypeFields.title + "*" : mDeliverTypeFields.title);
            mTvAssetFieldDescription.setHint(mDeliverTypeFields.notes);
            mTvAssetFieldDescription.setText(mDeliverTypeFields.defaultValue);
        }

    }

    /**
     * Entries with an empty key are skipped and keys other than the two cases are ignored; if a
     * key appears twice, the later entry wins.
     */
    private void updateFields() {
        for (CustomField customField : assetSystemCustomFields) {

            if (TextUtils.isEmpty(customField.systemFieldKey) || TextUtils.isEmpty(customField.systemFieldKey)) continue;

            switch (customField.systemFieldKey) {
                case "location":
                    mLocationFields = customField;
                    break;
                case "deliverType":
                    mDeliverTypeFields = customField;
                    break;
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()){
            case R.id.tv_asset_field_operate_at:

                // The time dialog is seeded on every click with the current label text, so it
                // opens at the last chosen value, and its result is written straight back to that
                // label.
                if (dateTimeDialog == null) {
                    dateTimeDialog = new DateTimeDialog(this);
                    dateTimeDialog.setOnlyShow(false);
                    dateTimeDialog.setReturnListener(new AbstractCustomFieldDialog.ReturnListener() {
                        @Override
                        public void returnResult(String value) {
                            mTvAssetFieldOperatedAt.setText(value);
                        }
                    });
                }
                CustomField customField = new CustomField();
                customField.title = "变更时间";
                customField.value = mTvAssetFieldOperatedAt.getText().toString();
                dateTimeDialog.updateData(customField);
                dateTimeDialog.showDialog();

                break;
            case R.id.tv_asset_field_operate_type:
                // Options map 入库 to "unused" and 出库 to "inused"; the preselected value comes from
                // isAssetUnused only when the dialog is first created, because cf is built once
                // with it.
                if (typeDialog == null) {
                    CustomField cf = new CustomField();
                    cf.title = "状态";
                    List<NameValue> options = new ArrayList<>();
                    options.add(new NameValue("入库", "unused"));
                    options.add(new NameValue("出库", "inused"));
                    cf.customFieldOptions = GsonUtils.toJson(options);
                    cf.value = isAssetUnused ? "unused" : "inused";
                    typeDialog = new OptionDialog(this);
                    typeDialog.setOnlyShow(false);
                    typeDialog.updateData(cf);
                    typeDialog.setReturnValueListener(new AbstractCustomFieldDialog.ReturnValueListener() {
                        @Override
                        public void returnResult(String value, String valueName) {

                            // An empty choice keeps the current state; otherwise the flag becomes
                            // true only when the returned valueName is "unused", and
                            // refreshTypeFields then swaps the label, hint and default text of the
                            // description row.
                            if (TextUtils.isEmpty(value)) {
                                showToast("请选择出 / 入状态");
                            } else {
                                mTvAssetFieldType.setText(value);
                                isAssetUnused = Utils.equals(valueName, "unused");
                                refreshTypeFields();
                            }

                        }
                    });
                }
                typeDialog.showDialog();

                break;
            case R.id.tv_asset_field_description:
                if (descDialog == null) {
                    descDialog = new OptionDialog(this);
                    descDialog.setOnlyShow(false);
                    descDialog.setReturnListener(new AbstractCustomFieldDialog.ReturnListener() {
                        @Override
                        public void returnResult(String value) {
                            // The required check uses whichever field matches the flag at the
                            // moment the user returns, so an empty result for a required field
                            // shows "请选择" plus its title and leaves the text unchanged.
                            boolean required;
                            String title;
                            if (isAssetUnused) {
                                required = mLocationFields.required;
                                title = mLocationFields.title;
                            } else {
                                required = mDeliverTypeFields.required;
                                title = mDeliverTypeFields.title;
                            }

                            if (required && TextUtils.isEmpty(value)) {
                                showToast(String.format("请选择%1$s", title));
                            } else {
                                mTvAssetFieldDescription.setText(value);
                            }
                        }
                    });
                }

                // The current row text is written into the active field object's value before
                // updateData, so the dialog receives the present choice as the field value.
                if (isAssetUnused) {
                    mLocationFields.value = mTvAssetFieldDescription.getText().toString();
                    descDialog.updateData(mLocationFields);
                } else {
                    mDeliverTypeFields.value = mTvAssetFieldDescription.getText().toString();
                    descDialog.updateData(mDeliverTypeFields);
                }

                descDialog.showDialog();
                break;
            case R.id.tv_common_finish:
                operateAsset();
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Builds an AssetLog carrying a nested AssetDetail with only the id and the changed
     * properties; an empty or all-blank operator name stops here before anything is sent.
     */
    private void operateAsset() {
        AssetLog assetLog = new AssetLog();
        assetLog.asset = new AssetDetail();
        assetLog.asset.id = assetDetail.id;

        String name = mTvAssetFieldOperateName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToast("请输入负责人");
            return;
        }
        assetLog.operaterName = name;
        assetLog.asset.userName = name;

        // Time and address are written both to the log and to the nested asset, while the remark
        // goes only on the log.
        assetLog.asset.usedAt = mTvAssetFieldOperatedAt.getText().toString();
        assetLog.operatedAt = mTvAssetFieldOperatedAt.getText().toString();
        assetLog.asset.address = mTvAssetFieldAddress.getText().toString();
        assetLog.address = mTvAssetFieldAddress.getText().toString();
        assetLog.remark = mTvAssetFieldRemark.getText().toString();


        assetLog.description = mTvAssetFieldDescription.getText().toString();

        // The description text becomes the location for a check-in (operateType "unuse", status
        // "unused") or the deliverType for a check-out (operateType "inuse", status "inused").
        if (isAssetUnused) {
            assetLog.operateType = "unuse";
            assetLog.asset.location = assetLog.description;

            assetLog.asset.status = "unused";
        } else {
            assetLog.operateType = "inuse";
            assetLog.asset.deliverType = assetLog.description;
            assetLog.asset.status = "inused";

        }

        // The loading dialog is hidden in the callback whatever the outcome; on failure the screen
        // stays open with the form as entered.
        showLoadingDialog("");

        AssetService.getInstance().assetOperate(assetLog, new EweiCallBack.RequestListener() {
            @Override
            public void requestInfo(Object obj, boolean netResult, boolean ec) {
                hideLoadingDialog();

                if (netResult) {
                    // Passes the launching Intent back as result data, so the caller receives its
                    // own extras with RESULT_OK.
                    setResult(RESULT_OK, getIntent());
                    finish();
                }

            }
        });
    }

    private void initControl() {
        // The finish button gets this class as its listener; onClick submits the form when the
        // clicked id is R.id.tv_common_finish.
        initTitle("出 / 入库登记", "finish");
        setFinishClick("完成", this);
        mTvAssetTitleDescription = findViewById(R.id.tv_asset_titile_description);
        mTvAssetFieldOperatedAt = findViewById(R.id.tv_asset_field_operate_at);
        mTvAssetFieldType = findViewById(R.id.tv_asset_field_operate_type);
        mTvAssetFieldDescription = findViewById(R.id.tv_asset_field_description);

        mTvAssetFieldOperateName = findViewById(R.id.et_asset_field_operater_name);
        mTvAssetFieldAddress = findViewById(R.id.et_asset_field_address);
        mTvAssetFieldRemark = findViewById(R.id.et_asset_field_remark);


        // Only the three picker rows are clickable; the EditTexts take typed input directly.
        mTvAssetFieldOperatedAt.setOnClickListener(this);
        mTvAssetFieldType.setOnClickListener(this);
        mTvAssetFieldDescription.setOnClickListener(this);
    }

    /**
     * The lifecycle overrides below only report each stage to the tracing instrumentation around
     * the superclass call.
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
