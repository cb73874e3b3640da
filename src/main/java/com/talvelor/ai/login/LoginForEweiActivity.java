/*
 * Signs an account in with a user name and password in two network steps: a login code is
 * requested for the credentials and then exchanged for a token, after which provider info, OEM
 * config and user permissions are requested, and MainActivity opens once a non-empty permission
 * list arrives. Credentials come either from the form when the next button is clicked or, in
 * setData, from the name held in EweiDeskInfo and the password stored under "user_pwd"; in the
 * second case login starts at once if a host is also set. The fields mUserName and mUserPwd carry
 * the credentials from whichever entry point into the request callbacks.
 */
package com.talvelor.ai.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.umeng.analytics.MobclickAgent;
import com.talvelor.ai.MainActivity;
import com.talvelor.ai.R;
import com.talvelor.ai.application.EweiDeskInfo;
import com.talvelor.ai.application.EweiPermission;
import com.talvelor.ai.application.EweiSettingConfig;
import com.talvelor.ai.base.BaseActivity;
import com.talvelor.ai.entity.LoginCode;
import com.talvelor.ai.entity.LoginInfo;
import com.talvelor.ai.entity.Permission;
import com.talvelor.ai.entity.ProviderInfo;
import com.talvelor.ai.service.AccountService;
import com.talvelor.ai.service.ConfigService;
import com.talvelor.ai.service.ProviderService;
import com.talvelor.ai.service.base.EweiCallBack;
import com.talvelor.ai.utility.Utils;

public class LoginForEweiActivity extends BaseActivity implements View.OnClickListener {

    public NBSTraceUnit _nbs_trace;
    private EditText mEtUserName;
    private EditText mEtPwd;
    private Button mBtnLoginNext;
    private TextView mTvForgetPwd, mTvLoginForEwei;
    /**
     * Holds the credentials that doLogin and requestLoginCode send; setData fills it from storage
     * and onClick from the form, so one of them must run before doLogin.
     */
    private String mUserName;
    private String mUserPwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and exits after setData, so the trace covers
        // layout, view setup and any automatic login that setData starts.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_for_ewei);
        initView();
        // Must follow initView, because setData writes into the EditTexts that initView looks up,
        // and its setText on the name field fires the watcher added there.
        setData();
        NBSTraceEngine.exitMethod();
    }

    private void initView() {
        mTvLoginForEwei = (TextView) findViewById(R.id.tv_login_for_ewei);
        mTvLoginForEwei.setOnClickListener(this);
        mEtUserName = (EditText) findViewById(R.id.et_login_username);
        mEtPwd = (EditText) findViewById(R.id.et_login_pwd);
        mBtnLoginNext = (Button) findViewById(R.id.btn_login_next);
        mBtnLoginNext.setOnClickListener(this);
        // Right after inflation the name field holds only what the layout gives it; a stored name
        // set later by setData enables the button through the watcher instead.
        if (!TextUtils.isEmpty(mEtUserName.getText().toString()))
            mBtnLoginNext.setEnabled(true);
        mTvForgetPwd = (TextView) findViewById(R.id.tv_login_forget_pwd);
        mTvForgetPwd.setOnClickListener(this);
        mEtUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Button state follows the name field only; an empty password is caught on click
                // instead.
                if (TextUtils.isEmpty(editable.toString()))
                    mBtnLoginNext.setEnabled(false);
                else mBtnLoginNext.setEnabled(true);
            }
        });
    }

    private void setData() {
        mUserName = EweiDeskInfo.getmUserName();
        if (!TextUtils.isEmpty(mUserName)) {
            mEtUserName.setText(mUserName);
            EweiDeskInfo.setmUserName(mUserName);
        }
        // The "" default makes a missing entry count as empty, so no automatic login happens until
        // a password has been saved.
        mUserPwd = (String) EweiDeskInfo.getmSharedPrefs().getParam("user_pwd", "");
        if (!TextUtils.isEmpty(mUserPwd)) {
            mEtPwd.setText(mUserPwd);
        }

        // log in automatically when host, user name and password are all stored
        if (!TextUtils.isEmpty(EweiDeskInfo.getmHost())
                && !TextUtils.isEmpty(mUserName) && !TextUtils.isEmpty(mUserPwd)) {
            // Runs during onCreate with no click, using the name and password read just above.
            doLogin();
        }
    }

    private void doLogin() {
        // Both values must be non-empty; otherwise nothing happens and no loading dialog is shown.
        if (!TextUtils.isEmpty(mUserName) && !TextUtils.isEmpty(mUserPwd)) {
            showLoadingDialog("正在加载...");
            requestLoginCode();
        }
    }

    private void requestLoginCode() {
        // Only the result is checked, not the success flag: a non-empty code moves on to
        // requestToken, which hides the dialog itself, while a null result or empty code hides the
        // dialog and ends the login with no message.
        AccountService.getInstance().requestLoginCode(mUserName, mUserPwd, new EweiCallBack.RequestListener<LoginCode>() {
            @Override
            public void requestInfo(LoginCode result, boolean success, boolean isCache) {
                if (result != null && !TextUtils.isEmpty(result.code))
                    requestToken(result.code);
                else hideLoadingDialog();
            }
        });
    }

    private void getUserPermissions(String engineerId) {
        // A second loading dialog is shown here; on reply it is hidden, and only a non-empty
        // permission list leads on to MainActivity, otherwise the screen stays as it is.
        showLoadingDialog("获取账户权限");
        ConfigService.getInstance().getUserPermissions(false, engineerId, new EweiCallBack.RequestListener<Permission>() {
            @Override
            public void requestInfo(Permission result, boolean success, boolean isCache) {
                hideLoadingDialog();
                if (result != null && result.permission != null && !result.permission.isEmpty()) {
                    EweiPermission.setPermission(result);
                    startActivity(new Intent(LoginForEweiActivity.this, MainActivity.class));
                    // Finishing removes the login screen from the back stack once MainActivity is
                    // started.
                    finish();
                }
            }
        });
    }

    private void requestToken(String code) {
        AccountService.getInstance().requestToken(code, new EweiCallBack.RequestListener<LoginInfo>() {
            @Override
            public void requestInfo(LoginInfo result, boolean success, boolean isCache) {
                // Hidden before the branches below, since getUserPermissions shows its own dialog.
                hideLoadingDialog();
                if (result != null) {
                    // A null or empty engineer_id means a customer account; a toast is shown and
                    // nothing is stored or requested.
                    if (result.engineer_id == null || TextUtils.isEmpty(result.engineer_id.toString())) {
                        showToast("您使用的是客户帐号，本APP仅提供给客服使用！");
                    } else {
                        EweiDeskInfo.setEngineerID(result.engineer_id.toString());
                        EweiDeskInfo.setUserId(result.user_id.toString());
                        EweiDeskInfo.setmToken(result.token);
                        // The password is saved only here, after a token is issued for an engineer
                        // account, so a later start of this screen can log in automatically
                        // through setData.
                        EweiDeskInfo.getmSharedPrefs().setParam("user_pwd", mUserPwd);
                        // EweiDeskInfo already holds the engineer ID, user ID and token when these
                        // three requests are sent; none waits for another, and MainActivity can
                        // open before the OEM config or provider info has arrived.
                        ConfigService.getInstance().requestOEMConfig();
                        requestProviderInfo();
                        getUserPermissions(result.engineer_id.toString());
                    }
                } else {
                    showToast("登录失败，请重新登录！");
                }

            }
        });
    }

    private void requestProviderInfo() {
        ProviderService.getInstance().getProviderInfo(new EweiCallBack.RequestListener<ProviderInfo>() {
            @Override
            public void requestInfo(ProviderInfo result, boolean success, boolean isCache) {
                if (result != null) {
                    EweiDeskInfo.setProvider(result);
                    // The sign-in is reported to MobclickAgent only outside debug mode, with the
                    // provider ID and the user ID turned into a string by concatenation.
                    if (!EweiSettingConfig.isDebug()) {
                        MobclickAgent.onProfileSignIn(EweiDeskInfo.getProviderID(), "" + EweiDeskInfo.getUserId());
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view,this);
        switch (view.getId()) {
            case R.id.btn_login_next:
                // Values typed into the form replace any stored ones; the name is not trimmed
                // here, unlike the forgot-password path.
                mUserName = mEtUserName.getText().toString();
                mUserPwd = mEtPwd.getText().toString();
                if (TextUtils.isEmpty(mUserName))
                    showToast("请输入账号");
                else if (TextUtils.isEmpty(mUserPwd))
                    showToast("请输入密码");
                else if (Utils.isEmail(mUserName) || Utils.isMobileNO(mUserName)) {
                    EweiDeskInfo.setmUserName(mUserName);
                    showLoadingDialog(null);
                    doLogin();
                } else showToast("请输入正确账号");
                break;
            case R.id.tv_login_for_ewei:
                // Switches to LoginSelectEweiActivity and closes this screen.
                startActivity(new Intent(this, LoginSelectEweiActivity.class));
                finish();
                break;
            case R.id.tv_login_forget_pwd:
                mUserName = mEtUserName.getText().toString().trim();
                // The stored name is cleared and set again to the trimmed field text before
                // LoginResetPwdForEweiActivity opens with the current host as its "provider"
                // extra.
                EweiDeskInfo.clearUserName();
                EweiDeskInfo.setmUserName(mUserName);
                Intent intent = new Intent();
                intent.setClass(this, LoginResetPwdForEweiActivity.class);
                intent.putExtra("provider", EweiDeskInfo.getmHost());
                startActivity(intent);
                finish();
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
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
