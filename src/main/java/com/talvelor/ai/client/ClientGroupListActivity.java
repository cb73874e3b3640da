/*
 * Hosts a customer group list fragment, either as a plain list or, when the intent's isCheck flag
 * is true, as a picker with a search box that filters the list on every text change. In picker
 * mode, a user with customer_group_create gets a 新建 button if isLicenceRight also returns false;
 * the button opens the group properties screen, and a RESULT_OK from that screen is passed
 * straight back to this screen's caller. The title comes from the viewTitle extra and defaults to
 * 所属客户组.
 */
package com.talvelor.ai.client;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.talvelor.ai.R;
import com.talvelor.ai.application.EweiPermission;
import com.talvelor.ai.application.EweiProviderLicenseCheck;
import com.talvelor.ai.base.BaseActivity;
import com.talvelor.ai.client.fragment.ClientGroupListFragment;
import com.talvelor.ai.widget.ClearEditText;

public class ClientGroupListActivity extends BaseActivity implements TextWatcher {
    public NBSTraceUnit _nbs_trace;

    private LinearLayout mLLSearch;
    private ClearEditText mClearEdit;

    private ClientGroupListFragment mClientGroupListFragment;

    private String mTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clientgroup_list);

        mTitle = getIntent().getStringExtra("viewTitle");

        // 模式判断，是否是选择客户组
        boolean isCheck = getIntent().getBooleanExtra("isCheck", false);
        mClientGroupListFragment = ClientGroupListFragment.newInstance("", isCheck);

        mLLSearch = (LinearLayout) findViewById(R.id.ll_clientgroup_search);
        mClearEdit = (ClearEditText) findViewById(R.id.cet_clientgroup_key);
        // The search bar is hidden outside picker mode, and the watcher is attached only in picker
        // mode, so onTextChanged never fires for a plain list.
        if (!isCheck) {
            mLLSearch.setVisibility(View.GONE);
        } else {
            mClearEdit.addTextChangedListener(this);
        }
        if (TextUtils.isEmpty(mTitle)) {
            mTitle = "所属客户组";
        }

        // Without the 新建 button the title bar is set up by the one-argument initTitle.
        if (isCheck && EweiPermission.isHasPermission("customer_group_create") && !EweiProviderLicenseCheck.isLicenceRight()) {
            initTitle(mTitle, "finish");
            setFinishClick("新建", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    Intent intent = new Intent(ClientGroupListActivity.this, ClientGroupPropertiesActivity.class);
                    // The properties screen receives the isCheckBack flag, and request code 3102
                    // marks its result for forwarding in onActivityResult.
                    intent.putExtra("isCheckBack", true);
                    startActivityForResult(intent, 3102);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        } else {
            initTitle(mTitle);
        }

        // The fragment built above is placed in the frame, and text changes call
        // searchClientGroupList on this same instance.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.xlv_clientgroup_frame, mClientGroupListFragment).commit();
        NBSTraceEngine.exitMethod();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the whole field rather than the changed span, so each keystroke re-searches with
        // the full current key; after clearing, that key is empty.
        String searchKey = mClearEdit.getText().toString();
        mClientGroupListFragment.searchClientGroupList(searchKey);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK for request 3102 is handled: its data intent becomes this screen's
        // result, and the screen closes so the caller receives the new group directly.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 3102:
                    setResult(RESULT_OK, data);
                    finish();
                    break;
            }
        }
    }

    /**
     * The lifecycle overrides from here on only report each stage to the tracing agent around the
     * normal super call.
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
