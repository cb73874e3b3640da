/*
 * Shows and edits one service desk as a three-row form (name, engineers, joint service desks)
 * built on a FormLineAdapter. With no "servicedesk_info" extra the screen creates a new desk: it
 * restores a draft from the cache and writes the draft back in onPause until creation succeeds. An
 * existing desk opens read-only, and the finish button first switches it into edit mode and then
 * submits it. Picker screens started for result write their selections into mServiceDesk and the
 * matching adapter row. getServiceDesk validates the form and builds the payload that both server
 * calls send.
 */
package com.talvelor.ai.engineer;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.talvelor.ai.R;
import com.talvelor.ai.application.EweiPermission;
import com.talvelor.ai.base.BaseActivity;
import com.talvelor.ai.entity.Engineer;
import com.talvelor.ai.entity.ServiceDesk;
import com.talvelor.ai.entity.ServiceDeskProperty;
import com.talvelor.ai.service.EngineerService;
import com.talvelor.ai.service.base.EweiCallBack;
import com.talvelor.ai.utility.CacheUtils;
import com.talvelor.ai.utility.GsonUtils;
import com.talvelor.ai.utility.Utils;
import com.talvelor.ai.widget.form.FormLineAdapter;
import com.talvelor.ai.widget.form.FormType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ServiceDeskPropertiesActivity extends BaseActivity implements View.OnClickListener, FormLineAdapter.IReturnClickData<ServiceDeskProperty> {
    /**
     * Together with CACHE_NAME this names the one draft slot that onCreate reads, onPause writes
     * and a successful creation deletes.
     */
    private static final String CACHE_PATH = "/servicedeskactivity";
    private static final String CACHE_NAME ="ServiceDeskActivity";
    public NBSTraceUnit _nbs_trace;
    private ListView mLvProperty;

    private FormLineAdapter<ServiceDeskProperty> mPropertyAdapter;

    /**
     * Working copy of the desk, non-null once onCreate ends. Pickers store engineers and joint
     * desks here directly, but the name is read back from the adapter row.
     */
    private ServiceDesk mServiceDesk;

    /**
     * True when no desk was passed in. It selects the title, what the finish button does and
     * whether onPause saves a draft.
     */
    private boolean mIsNew = false;

    /**
     * Sets each row's editable flag and whether the engineer picker may open. It starts true for a
     * new desk and false for an existing one, and the finish button and a successful update flip
     * it.
     */
    private boolean isEdit = true;

    /**
     * Set only once the server confirms creation, so the onPause that follows finish() does not
     * rewrite the draft that was just deleted.
     */
    private boolean isCreatSuccess = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_servicedesk_properties);
        mServiceDesk = (ServiceDesk) getIntent().getSerializableExtra("servicedesk_info");
        String getCacheSDInfo = CacheUtils.getCache(CACHE_NAME, CACHE_PATH);
        if (mServiceDesk == null)
        {
            mIsNew = true;
            // The draft is consulted only for a new desk. An empty cache or a draft that fails to
            // parse falls through to a blank ServiceDesk.
            if (!TextUtils.isEmpty(getCacheSDInfo))
            {
                mServiceDesk = GsonUtils.parsingHttpToT(getCacheSDInfo,ServiceDesk.class);
            }
            if (mServiceDesk == null)
            {
                mServiceDesk = new ServiceDesk();
            }
        }
        else
        {
            mIsNew = false;
            isEdit = false;
        }
        initControl();
        fillFixedFields();
        // Set up front so the caller receives RESULT_OK even if the user leaves without saving.
        setResult(RESULT_OK);
        NBSTraceEngine.exitMethod();
    }

    private void initControl() {
        initTitle(mIsNew ? "新建客服组" : "客服组资料","finish");
        if (!mIsNew)
        {
            // Without the "service_desk_update" permission the finish button is hidden, and since
            // only that button turns on isEdit, the existing desk stays read-only.
            if (!EweiPermission.isHasPermission("service_desk_update"))
            {
                mTvFinish.setVisibility(View.INVISIBLE);
            }
            else
            {
                setFinishClick("编辑",this);
            }
        }
        else {
            // For a new desk the button keeps its default label, and a click goes straight to
            // newServiceDesk.
            setFinishClick(this);
        }
        mLvProperty = (ListView) findViewById(R.id.lv_sd_list);
        mPropertyAdapter = new FormLineAdapter<>(this);
        mLvProperty.setAdapter(mPropertyAdapter);
        // Row clicks come back to onClickData.
        mPropertyAdapter.setReturnClickData(this);
    }

    /**
     * Holds the fixed rows and is cleared before each fill so rows are not duplicated.
     */
    private List<ServiceDeskProperty> sdFFList = new ArrayList<>();
    private void fillFixedFields() {
        if (sdFFList.size() > 0)
        {
            sdFFList.clear();
        }
        if (mServiceDesk == null)
        {
            mServiceDesk = new ServiceDesk();
        }
        ServiceDeskProperty ffName = new ServiceDeskProperty();
        ffName.name = "客服组名称";
        ffName.notes = "请输入客服组名称";
        ffName.content = mServiceDesk.name;
        ffName.fieldKey = "servicedesk_name";
        ffName.isTextInfo = true;
        ffName.required = true;
        ffName.formType = FormType.EDITTEXT;
        sdFFList.add(ffName);

        ServiceDeskProperty ffEngineers = new ServiceDeskProperty();
        ffEngineers.name = "添加客服";
        ffEngineers.content = mServiceDesk.name;
        ffEngineers.fieldKey = "servicedesk_engineer";
        ffEngineers.isTextInfo = false;
        ffEngineers.required = false;
        ffEngineers.value = mServiceDesk.engineers;
        ffEngineers.formType = FormType.TAGLIST;
        sdFFList.add(ffEngineers);

        ServiceDeskProperty ffJoint = new ServiceDeskProperty();
        ffJoint.name = "协同客服组";
        ffJoint.notes = "请选择协同客服组";
        // The content is set only when at least one joint desk exists, so three desks give the
        // count text with 3, and zero leaves the content unset.
        if (mServiceDesk.jointServiceDesks != null && mServiceDesk.jointServiceDesks.size() > 0)
        {
            ffJoint.content = String.format("已选择 %1$d个协同客服组",mServiceDesk.jointServiceDesks.size());
        }
        ffJoint.fieldKey = "joint_servicedesk";
        ffJoint.isTextInfo = false;
        ffJoint.required = false;
        ffJoint.formType = FormType.TEXT;
        sdFFList.add(ffJoint);

        mPropertyAdapter.addList(sdFFList);
        updateFillFixedFields();
    }

    private void updateFillFixedFields()
    {
        // Editability is recomputed on every row. The name row stays locked for a default desk
        // even in edit mode.
        for (ServiceDeskProperty ffProperty : mPropertyAdapter.getList())
        {
            ffProperty.editable = isEdit;
            if (Utils.equals(ffProperty.fieldKey,"servicedesk_name")
                    && mServiceDesk.getDefault())
            {
                ffProperty.editable = false;
            }
        }
        // Redraws the rows so the new editable flags take effect.
        mPropertyAdapter.notifyDataSetChanged();
    }
    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.tv_common_finish:
                // Closes the keyboard before the form is validated or the mode changes.
                hideSoftKeyboard();

                // New desk: create it. Existing read-only desk: switch to edit mode and relabel
                // the button. Existing desk being edited: submit it. On success updateServiceDesk
                // flips the mode back.
                if (mIsNew)
                {
                    newServiceDesk();
                }
                else if (!isEdit)
                {
                    isEdit = !isEdit;
                    mTvFinish.setText("确定");
                    updateFillFixedFields();
                }
                else
                {
                    updateServiceDesk();
                }

                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode)
        {
            case KeyEvent.KEYCODE_BACK:
                // Back returns RESULT_OK and closes the screen itself.
                setResult(RESULT_OK);
                finish();
                break;
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled pickers are ignored, so data is read only on RESULT_OK.
        if (resultCode == RESULT_OK)
        {
            switch (requestCode)
            {
                case 66:
                    // Request code 66 is the engineer picker started from onClickData. Its full
                    // list replaces the desk's engineers and is pushed into the tag row by key.
                    List<Engineer> engineers = (List<Engineer>) data.getSerializableExtra("engineer_list");
                    mServiceDesk.engineers = engineers;
                    mPropertyAdapter.updataValue("servicedesk_engineer",engineers);
                    break;
                case 65:
                    // Request code 65 is the joint-desk picker. The row text is recomputed, and
                    // becomes an empty string when the list is null or empty, so clearing the
                    // selection also clears the old count.
                    List<ServiceDesk> sdList = (List<ServiceDesk>) data.getSerializableExtra("servicedesk");
                    mServiceDesk.jointServiceDesks = sdList;
                    String content = "";
                    if (mServiceDesk.jointServiceDesks != null && mServiceDesk.jointServiceDesks.size() > 0)
                    {
                        content = String.format("已选择 %1$d个协同客服组",mServiceDesk.jointServiceDesks.size());
                    }
                    mPropertyAdapter.updataResult("joint_servicedesk",content);
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPause() {
        // Only an unsaved new desk is drafted. The name is taken from the adapter because the
        // typed text lives there, while engineers and joint desks are already in mServiceDesk.
        if (!isCreatSuccess && mIsNew)
        {
            mServiceDesk.name = mPropertyAdapter.getContentForKey("servicedesk_name");
            Gson gson = GsonUtils.getGsonUtils();
            CacheUtils.writeToCache(!(gson instanceof Gson) ? gson.toJson(mServiceDesk)
                    : NBSGsonInstrumentation.toJson(gson, mServiceDesk),CACHE_NAME,CACHE_PATH);
        }
        super.onPause();
    }

    private void newServiceDesk()
    {
        // Null means the form failed validation, and nothing is sent.
        final ServiceDesk tempSdInfo = getServiceDesk();
        if (tempSdInfo == null)
            return;

        showLoadingDialog(null);

        EngineerService.getInstance().createServiceDesk(tempSdInfo, new EweiCallBack.RequestListener<ServiceDesk>() {
            @Override
            public void requestInfo(ServiceDesk serviceDesk, boolean isSuccess, boolean isOutTime) {
                hideLoadingDialog();
                // Success also requires a returned id. Otherwise the dialog just closes and the
                // form and cached draft remain.
                if (isSuccess && serviceDesk != null && serviceDesk.id != null)
                {
                    // The draft is deleted and the flag set before finish(), whose onPause would
                    // otherwise cache the form again.
                    CacheUtils.deleteCache(CACHE_NAME,CACHE_PATH);
                    isCreatSuccess = true;
                    // The server id is copied onto the submitted payload, which is then opened in
                    // the detail screen. That payload carries only engineer and joint-desk ids.
                    tempSdInfo.id = serviceDesk.id;

                    Intent intent = new Intent(ServiceDeskPropertiesActivity.this,ServiceDeskDetailActivity.class);
                    intent.putExtra("servicedesk_info",tempSdInfo);
                    startActivity(intent);

                    finish();
                }
            }
        });
    }

    private void updateServiceDesk()
    {
        final ServiceDesk tempSdInfo = getServiceDesk();
        if (tempSdInfo == null)
        {
            return;
        }

        showLoadingDialog(null);
        EngineerService.getInstance().updateServiceDesk(tempSdInfo, new EweiCallBack.RequestListener() {
            @Override
            public void requestInfo(Object o, boolean isSuccess, boolean isOutTime) {
                hideLoadingDialog();
                if (isSuccess)
                {
                    setResult(RESULT_OK);
                    // isEdit was true to reach this call, so the toggle returns the screen to
                    // read-only and the label goes back to the edit text.
                    isEdit = !isEdit;
                    mTvFinish.setText("编辑");
                    showToast("修改客服组成功");
                    updateFillFixedFields();
                }
            }
        });
    }

    public ServiceDesk getServiceDesk()
    {
        // Returns null when the adapter's check of the rows fails, and both callers stop there.
        if (!mPropertyAdapter.checkPropertyInfo())
        {
            return null;
        }
        // A fresh object is sent instead of mServiceDesk. Engineers and joint desks are reduced to
        // id-only copies.
        ServiceDesk tempSdInfo = new ServiceDesk();
        if (mServiceDesk.id != null)
        {
            tempSdInfo.id = mServiceDesk.id;
        }
        tempSdInfo.name = mPropertyAdapter.getContentForKey("servicedesk_name");
        // Engineers stay null when none are selected, whereas jointServiceDesks is always sent as
        // a list, empty when there are none.
        if (mServiceDesk.engineers != null && mServiceDesk.engineers.size() > 0)
        {
            tempSdInfo.engineers = new ArrayList<>();
            for (Engineer engineer : mServiceDesk.engineers)
            {
                Engineer tempEngineer = new Engineer();
                tempEngineer.id = engineer.id;
                tempSdInfo.engineers.add(tempEngineer);
            }
        }
        tempSdInfo.jointServiceDesks = new ArrayList<>();
        if (mServiceDesk.jointServiceDesks != null && mServiceDesk.jointServiceDesks.size() > 0)
        {
            for (ServiceDesk serviceDesk : mServiceDesk.jointServiceDesks)
            {
                ServiceDesk tempSD = new ServiceDesk();
                tempSD.id = serviceDesk.id;
                tempSdInfo.jointServiceDesks.add(tempSD);
            }
        }
        return  tempSdInfo;
    }

    @Override
    public void onClickData(ServiceDeskProperty t, int position) {
        // Rows without a field key are ignored.
        if (t == null || TextUtils.isEmpty(t.fieldKey))
        {
            return;
        }

        switch (t.fieldKey)
        {
            case "servicedesk_engineer":
                // The engineer picker opens only in edit mode.
                if (!isEdit) {
                    return;
                }
                Intent engineerIntent = new Intent(this, EngineerListMultiselectActivity.class);
                engineerIntent.putExtra("engineer_list", (Serializable) mServiceDesk.engineers);
                // Passes the current desk id, which is null for a desk not yet created.
                engineerIntent.putExtra("first_servicedesk", mServiceDesk.id);
                startActivityForResult(engineerIntent, 66);
                break;
            case "joint_servicedesk":
                // In read-only mode the joint picker still opens when there are joint desks to
                // view. The "isedit" extra passes the mode along to the picker.
                if ((mServiceDesk.jointServiceDesks == null || mServiceDesk.jointServiceDesks.size() <= 0)
                        && !isEdit) {
                    return;
                }

                Intent sdIntent = new Intent(this, ServiceDeskActivity.class);
                sdIntent.putExtra("ischeck", true);
                sdIntent.putExtra("ismulti", true);
                sdIntent.putExtra("isedit", isEdit);
                sdIntent.putExtra("servicedesk_info", (Serializable) mServiceDesk.jointServiceDesks);
                startActivityForResult(sdIntent, 65);
                break;
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // Reports the lifecycle event to the monitoring agent before the platform handles it.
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
        // The begin and end calls bracket super.onRestart so the agent can measure the restart.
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
        // The agent's state monitor is told the activity started before super.onStart, and the
        // stop is reported the same way below.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
