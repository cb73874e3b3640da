/*
 * Starts a password reset for an account given as an email or mobile number. The account's
 * providers are looked up first; with exactly one, an email goes straight to LoginResetPwdActivity
 * while a mobile number first needs that provider to have SMS notification enabled and SMS left,
 * and with several the whole list goes to LoginForgetPwdMoreActivity. The account name is shared
 * with other screens through EweiDeskInfo, read on create to prefill the field and written back
 * when the lookup starts. The SMS check takes no domain argument, so the chosen domain is written
 * to EweiDeskInfo as the host before it is sent.
 */
package com.talvelor.ai.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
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
import com.talvelor.ai.entity.ProvideSmsInfo;
import com.talvelor.ai.entity.ProviderListResult;
import com.talvelor.ai.service.AdminService;
import com.talvelor.ai.service.ProviderService;
import com.talvelor.ai.service.base.EweiCallBack;
import com.talvelor.ai.utility.Utils;
import com.talvelor.ai.widget.dialog.ComAlertDialog;

public class LoginForgetPwdActivity extends BaseActivity implements View.OnClickListener {

    public NBSTraceUnit _nbs_trace;
    private TextView mTvBackLogin;
    private EditText mEtUserName;
    private Button mBtnReset;
    private String mUserName;
    private ComAlertDialog alertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_forget_pwd);
        // Read before initControl so that the field can be prefilled with it.
        mUserName = EweiDeskInfo.getmUserName();
        initControl();
        NBSTraceEngine.exitMethod();
    }

    private void initControl() {
        mBtnReset = (Button) findViewById(R.id.btn_reset_newpwd);
        mBtnReset.setOnClickListener(this);
        mTvBackLogin = (TextView) findViewById(R.id.tv_back_login);
        mTvBackLogin.setOnClickListener(this);
        mEtUserName = (EditText) findViewById(R.id.et_login_email);
        if (!TextUtils.isEmpty(mUserName))
            mEtUserName.setText(mUserName);
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view,this);
        switch (view.getId()) {
            case R.id.btn_reset_newpwd:
                // Empty input and input that Utils judges neither email nor mobile number get
                // different toasts; only a valid account leads to the provider lookup.
                String account = mEtUserName.getText().toString();
                if (TextUtils.isEmpty(account))
                    showToast("请输入账号");
                else if (Utils.isEmail(account) || Utils.isMobileNO(account)) {
                    requestProviderUrls();
                } else showToast("请输入正确账号");
                break;
            case R.id.tv_back_login:
                // Returns to LoginActivity and finishes this screen.
                startActivity(new Intent(this, LoginActivity.class));
                finish();
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void requestProviderUrls() {
        mUserName = mEtUserName.getText().toString();
        if (TextUtils.isEmpty(mUserName))
            showToast("请输入账号");
        else if (Utils.isEmail(mUserName) || Utils.isMobileNO(mUserName)) {
            // The name is stored before the request, so it is kept even if the lookup then fails.
            EweiDeskInfo.setmUserName(mUserName);
            showLoadingDialog("获取工作台地址...");
            AdminService.getInstance().getProviderUrls(mUserName, new EweiCallBack.RequestListener<ProviderListResult>() {
                @Override
                public void requestInfo(ProviderListResult result, boolean success, boolean isCache) {
                    hideLoadingDialog();
                    // A failed request asks the user to try again; a successful reply with a null
                    // or empty provider list means no provider was found for the account.
                    if (success) {
                        if (result != null && result.providers != null && result.providers.size() > 0) {
                            Intent intent = new Intent();
                            // With one provider, a mobile number such as an 11-digit phone goes to
                            // checkSmsInfo with that domain, and an email opens the reset screen
                            // directly.
                            if (result.providers.size() == 1) {//账号只存在一家服务商
                                if (Utils.isMobileNO(mUserName)) {//手机号重置密码，需要检测服务器剩余短信数量
                                    checkSmsInfo(result.providers.get(0).domain);
                                } else {
                                    startToLoginResetPwd(result.providers.get(0).domain);
                                }
                            } else {//账号有多服务商，重置密码，选择服务商
                                // With two or more providers the whole result is passed as the
                                // "providerList" extra, and this screen finishes, unlike the
                                // single-provider path.
                                intent.setClass(LoginForgetPwdActivity.this, LoginForgetPwdMoreActivity.class);
                                intent.putExtra("providerList", result);
                                startActivity(intent);
                                finish();
                            }
                        } else {
                            showToast("未找当前账号服务商");
                        }
                    } else {
                        showToast("获取失败，请重新获取");
                    }
                }
            });
        } else {
            showToast("请输入正确账号");
        }
    }

    private void checkSmsInfo(final String domain) {
        // The host is set before the request and stays set even if the check fails.
        EweiDeskInfo.setmHost(domain);
        showLoadingDialog(null);
        ProviderService.getInstance().getProviderSmsInfo(new EweiCallBack.RequestListener<ProvideSmsInfo>() {
            @Override
            public void requestInfo(ProvideSmsInfo result, boolean success, boolean isCache) {
                hideLoadingDialog();
                if (success && result != null) {
                    // The reset is refused if SMS notification is off or the count is zero or
                    // less; for example, notification on with 0 SMS left still shows the failure
                    // dialog.
                    if (!result.isOpenSmsNotify || result.availableSmsCount <= 0) {
                        showSmsFailure();
                    } else {
                        startToLoginResetPwd(domain);
                    }
                } else {
                    showToast("获取服务商信息失败，请重试！");
                }
            }
        });
    }

    private void showSmsFailure() {
        // The dialog is built on first use and reused by later failures.
        if (alertDialog == null) {
            alertDialog = new ComAlertDialog(this)
                    .setTitleName("您的企业剩余短信不足，请联系管理员")
                    .setConfirmClickDismiss()
                    .hideCancelText();
        }
        alertDialog.show();
    }

    private void startToLoginResetPwd(String domain) {
        Intent intent = new Intent();
        intent.setClass(LoginForgetPwdActivity.this, LoginResetPwdActivity.class);
        intent.putExtra("provider", domain);
        // This screen is not finished, so it stays below the reset screen on the back stack.
        startActivity(intent);
    }

    // swallows the back key; every other key is left unhandled
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    /**
     * This and the following lifecycle overrides report each event to the NBS instrumentation
     * before or around the call to super.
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
