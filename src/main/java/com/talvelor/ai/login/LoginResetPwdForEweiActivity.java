/*
 * Resets the password of an account on a chosen provider host. On creation it saves the provider
 * extra as the host, prefills the username and asks ProviderService whether SMS is available,
 * which sets the account hint. Tapping the code link opens a verification-code dialog; a
 * successful send disables the link for a 60-second countdown. The begin button checks the code,
 * account and passwords locally, then sends a ResetPassword through AccountService. On success it
 * saves host, username and password and returns to the login screen; the back key is swallowed, so
 * the back-to-login link is the only way out.
 */
package com.talvelor.ai.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import com.talvelor.ai.entity.ResetPassword;
import com.talvelor.ai.service.AccountService;
import com.talvelor.ai.service.ProviderService;
import com.talvelor.ai.service.base.EweiCallBack;
import com.talvelor.ai.utility.Utils;
import com.talvelor.ai.widget.VerificationCodeDialog;

public class LoginResetPwdForEweiActivity extends BaseActivity implements View.OnClickListener, EweiCallBack.RequestListener, VerificationCodeDialog.RequestListener {

    public NBSTraceUnit _nbs_trace;
    private EditText mEtCode;
    private TextView mTvGetCode;
    private EditText mEtPwd;
    private EditText mEtPwdAgain;
    private EditText mEtUsername;
    /**
     * Cooldown for the get-code link: 60,000 ms in total with a tick every 1,000 ms. The link is
     * disabled while it runs, so a second send cannot start it again before onFinish re-enables
     * it.
     */
    private TimeCount mTimeCount = new TimeCount(60 * 1000, 1 * 1000);
    private Button mBtnBegin;
    private String mUserName;
    private String mProvider;
    /**
     * Created on first use in resetPassword and reused by later attempts; every field is
     * overwritten before each request.
     */
    private ResetPassword resetPassword;
    private VerificationCodeDialog verificationCodeDialog;
    private TextView mTvBackLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login_reset_pwd_for_ewei);
        mUserName = EweiDeskInfo.getmUserName();
        mProvider = getIntent().getStringExtra("provider");
        // The provider extra goes into shared host state before checkSmsInfo calls
        // ProviderService; if the intent has no such extra, getStringExtra gives null here.
        EweiDeskInfo.setmHost(mProvider);

        // The activity is passed as the listener and implements both callback interfaces, so send
        // results arrive in one of the two requestInfo overloads below.
        verificationCodeDialog = new VerificationCodeDialog(this, 1, this);

        initControl();

        // Must follow initControl, because the callback writes the hint on mEtUsername.
        checkSmsInfo();
        NBSTraceEngine.exitMethod();
    }

    private void initControl() {
        mEtCode = (EditText) findViewById(R.id.et_reset_code);
        mTvGetCode = (TextView) findViewById(R.id.tv_reset_code);
        mTvGetCode.setOnClickListener(this);
        mEtPwd = (EditText) findViewById(R.id.et_reset_pwd);
        mEtPwdAgain = (EditText) findViewById(R.id.et_reset_pwd_again);
        mEtUsername = (EditText) findViewById(R.id.et_reset_username);
        mEtUsername.setText(mUserName);
        mBtnBegin = (Button) findViewById(R.id.btn_reset_begin);
        mBtnBegin.setOnClickListener(this);

        mTvBackLogin = (TextView) findViewById(R.id.tv_back_login);
        mTvBackLogin.setOnClickListener(this);
    }

    private void checkSmsInfo() {
        showLoadingDialog(null);
        ProviderService.getInstance().getProviderSmsInfo(new EweiCallBack.RequestListener<ProvideSmsInfo>() {
            @Override
            public void requestInfo(ProvideSmsInfo data, boolean isSucess, boolean isNext) {
                hideLoadingDialog();
                // On failure or null data only a toast is shown, and the field keeps the hint from
                // the layout.
                if (!isSucess || data == null) {
                    showToast("获取服务商信息失败，请重试！");
                    return;
                }
                // Both conditions are needed: SMS notify switched on with a count of 0 still gives
                // the email-only hint.
                if (data.isOpenSmsNotify && data.availableSmsCount > 0) {
                    //开通短信的客户
                    mEtUsername.setHint("手机号 / 邮箱");
                } else {
                    mEtUsername.setHint("邮箱");
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Each early return calls onClickEventExit itself, so enter and exit stay paired on every
        // path.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.tv_reset_code:
                // Read again on each tap, so edits made after the prefill are used and the field's
                // value overwrites the one from EweiDeskInfo.
                mUserName = mEtUsername.getText().toString().trim();
                if (TextUtils.isEmpty(mUserName)) {
                    showToast("请输入账号！");
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                requestVerfCode();
                break;
            case R.id.btn_reset_begin:

                String code = mEtCode.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    showToast("请输入验证码！");
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }

                String pwd = mEtPwd.getText().toString();
                String pwdAgain = mEtPwdAgain.getText().toString();
                mUserName = mEtUsername.getText().toString().trim();
                if (TextUtils.isEmpty(mUserName)) {
                    showToast("请输入账号！");
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                // The account must pass Utils.isEmail or Utils.isMobileNO; the empty branches only
                // accept it, and anything else stops here.
                if (Utils.isEmail(mUserName)) {

                } else if (Utils.isMobileNO(mUserName)) {

                } else {
                    showToast("请输入正确账号！");
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }

                if (TextUtils.isEmpty(pwd)) {
                    showToast("请输入密码！");
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }

                // Accepted lengths run from 6 to 32 inclusive: 5 or 33 characters are rejected,
                // while 6 and 32 pass.
                if ((pwd.length() < 6) || (pwd.length() > 32)) {
                    showToast("密码长度不能小于6位,大于32位！");
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }

                // Runs only after the length check, so the mismatch toast only appears when the
                // first entry has a valid length.
                if (!Utils.equals(pwd, pwdAgain)) {
                    showToast("两次输入密码不一致！");
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }

                resetPassword(pwd, code);

                break;
            case R.id.tv_back_login:
                // Explicit navigation back to host selection, needed because onKeyDown consumes
                // the back key.
                Intent intent = new Intent(this, LoginSelectEweiActivity.class);
                startActivity(intent);
                finish();
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Result of a code send: success disables the link and starts the cooldown, while failure only
     * shows a toast and leaves the link enabled.
     */
    @Override
    public void requestInfo(Object info, boolean isSuccess, boolean isNext) {
        hideLoadingDialog();
        if (isSuccess) {
            mTvGetCode.setEnabled(false);
            mTimeCount.start();//开始计时
            showToast("验证码发送成功");
        } else {
            showToast(" 验证码发送失败");
        }
    }

    @Override
    public void requestInfo(boolean isDownloadFinished) {
        hideLoadingDialog();
        if (isDownloadFinished) {
            mTvGetCode.setEnabled(false);
            mTimeCount.start();//开始计时
            showToast("验证码发送成功");
        }
    }

    /**
     * 请求验证码
     */
    private void requestVerfCode() {
        // An email address sets the dialog's message type to true; any other account sets it to
        // false, because no mobile check is made on this path.
        if (Utils.isEmail(mUserName)) {
            verificationCodeDialog.setCodeMsgType(true);
        } else {
            verificationCodeDialog.setCodeMsgType(false);
        }
        verificationCodeDialog.show(mUserName);
    }

    /**
     * 重置密码
     *
     * @param pwd
     */
    private void resetPassword(final String pwd, String verifyCode) {

        if (resetPassword == null) {
            resetPassword = new ResetPassword();
        }
        resetPassword.username = mUserName;
        resetPassword.password = pwd;
        resetPassword.verifyCode = verifyCode;
        showLoadingDialog(null);
        // On success the new password is written to shared prefs under user_pwd, host and username
        // are stored, and LoginForEweiActivity starts with FLAG_ACTIVITY_CLEAR_TOP. If that screen
        // is already in the stack, this flag brings it forward and removes the activities above
        // it.
        AccountService.getInstance().resetPassword(resetPassword, new EweiCallBack.RequestListener() {
            @Override
            public void requestInfo(Object data, boolean isSucess, boolean isNext) {
                // A failed reset only hides the loading dialog; the entered fields stay for
                // another try.
                if (!isSucess) {
                    hideLoadingDialog();
                    return;
                }
                showToast("重置密码成功，正在重新登录！");
                EweiDeskInfo.setmHost(mProvider);
                EweiDeskInfo.setmUserName(mUserName);
                EweiDeskInfo.getmSharedPrefs().setParam("user_pwd", pwd);
                Intent intent = new Intent(LoginResetPwdForEweiActivity.this, LoginForEweiActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed; every other key returns false without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return false;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // This hook and the other lifecycle overrides below report to the instrumentation agent
        // before, or around, the super call.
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

    /**
     * Inner class so the timer can update mTvGetCode directly.
     */
    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // Re-enables the link and restores its label once the full 60 s have passed.
            mTvGetCode.setEnabled(true);
            mTvGetCode.setText("获取验证码");
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Integer division gives whole seconds: 59,400 ms left shows as "59s".
            mTvGetCode.setText(String.format("%1$ds", millisUntilFinished / 1000));
        }
    }

}
