/*
 * Shows the outcome of a registration: the company name, the service address without its scheme,
 * and the stored user name. The company and address come from a ProviderRegisterResult passed as
 * the "register_success" extra, and the user name comes from EweiDeskInfo. onCreate binds the
 * views in initControl before initData fills them, because initData writes to those fields. The
 * begin button stores the registration url as the host, sets the first-login flag and asks the
 * application to finish activities back to the login screen. registerResult stays in a field
 * because the click handler needs its url after setup.
 */
package com.talvelor.ai.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.talvelor.ai.R;
import com.talvelor.ai.application.EweiDeskInfo;
import com.talvelor.ai.base.BaseActivity;
import com.talvelor.ai.entity.ProviderRegisterResult;

/**
 * 注册成功
 */
public class RegisterSuccessActivity extends BaseActivity implements View.OnClickListener {

    public NBSTraceUnit _nbs_trace;
    private TextView mTvCompany;
    private TextView mTvUrl;
    private TextView mTvUsername;
    private Button mBtnConfirm;
    private ProviderRegisterResult registerResult;
    private String mUserName;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_success);

        initControl();
        initData();
        NBSTraceEngine.exitMethod();
    }

    private void initControl() {

        mTvCompany = (TextView) findViewById(R.id.tv_reg_company);
        mTvUsername = (TextView) findViewById(R.id.tv_reg_username);
        mTvUrl = (TextView) findViewById(R.id.tv_reg_url);

        mBtnConfirm = (Button) findViewById(R.id.btn_reg_begin);
        mBtnConfirm.setOnClickListener(this);
    }

    private void initData() {
        mUserName = EweiDeskInfo.getmUserName();
        // The launching code must supply this extra, because providerRegisterInfo and url are read
        // from it straight away.
        registerResult = (ProviderRegisterResult) getIntent().getSerializableExtra(
                "register_success");
        mTvCompany.setText(registerResult.providerRegisterInfo.providerName);
        // A null or empty url leaves the address view as the layout defines it.
        if (!TextUtils.isEmpty(registerResult.url)) {
            mTvUrl.setText(registerResult.url.replace("http://", "").replace("https://", ""));
        }
        mTvUsername.setText(mUserName);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.btn_reg_begin:
                // The full url, scheme included, is stored as the host. This and the first-login
                // flag are set before returning to login.
                EweiDeskInfo.setmHost(registerResult.url);
                EweiDeskInfo.setIsFirstLogin(true);

                EweiDeskInfo.getDeskApplication().finishAllToLoginActivity();
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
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
