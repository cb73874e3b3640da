/*
 * Lets the user bind or replace the email address or phone number on their account. They first
 * request a verification code for the typed value, then submit that code to be checked. onCreate
 * builds the code dialog, wires the views, and fills the texts from the launch intent extras,
 * whose isEmail flag steers both the code request and the check call. When the dialog reports that
 * a code was sent, through requestInfo, a 60-second countdown disables the code button; editing
 * the account field ends it early. A successful check returns RESULT_OK with the new account
 * written into the launching intent under "mine_account_info".
 */
package com.talvelor.ai.personal;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.talvelor.ai.base.BaseActivity;
import com.talvelor.ai.service.AccountService;
import com.talvelor.ai.service.base.EweiCallBack;
import com.talvelor.ai.utility.Utils;
import com.talvelor.ai.widget.VerificationCodeDialog;

/**
 * <p/>
 * 修改绑定注册信息
 *
 */
public class MineAccountBindingActivity extends BaseActivity implements View.OnClickListener, VerificationCodeDialog.RequestListener {

    public NBSTraceUnit _nbs_trace;
    private EditText mEtBingdingAccount, mEtBingCode;
    private TextView mTvBingdingTitle, mTvBingdingInfo, mTvNowUsername;
    private Button mBtMineBing, mBtnBingdingCode;
    /**
     * Set once from the "mine_account_is_email" extra; the default is false, so a missing extra
     * means phone mode.
     */
    private boolean isEmail;//是邮箱还是手机
    /**
     * Given this activity as its RequestListener, so the requestInfo(boolean) override below is
     * the callback it reports to.
     */
    private VerificationCodeDialog verificationCodeDialog;//获取验证码的Dialog

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_account_bingding);
        // Created before initControl, so it exists by the time any click can reach it.
        verificationCodeDialog = new VerificationCodeDialog(MineAccountBindingActivity.this, 2, this);
        initControl();
        initData();
        NBSTraceEngine.exitMethod();
    }

    private void initControl() {
        initTitle("账号绑定");
        mTvBingdingTitle = (TextView) findViewById(R.id.et_mine_bingding_title);
        mEtBingdingAccount = (EditText) findViewById(R.id.et_mine_bingding_account);
        mEtBingCode = (EditText) findViewById(R.id.et_mine_bing_code);
        mTvBingdingInfo = (TextView) findViewById(R.id.tv_mine_bing_info);
        mTvNowUsername = (TextView) findViewById(R.id.tv_mine_bing_now_username);
        mBtMineBing = (Button) findViewById(R.id.btn_mine_bing);
        mBtnBingdingCode = (Button) findViewById(R.id.btn_mine_bing_code);
        mBtMineBing.setOnClickListener(this);
        mTvBingdingInfo.setOnClickListener(this);
        mBtnBingdingCode.setOnClickListener(this);
        mEtBingdingAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit to the account cancels a running countdown and calls onFinish directly,
                // because cancel alone does not fire it. This re-enables the code button so a code
                // can be requested for the new value. The null check covers edits after onDestroy
                // has cleared the timer.
                if (null != mTimeCount) {
                    mTimeCount.cancel();
                    mTimeCount.onFinish();
                }
            }
        });
    }

    private void initData() {

        isEmail = getIntent().getBooleanExtra("mine_account_is_email", false);
        String info = getIntent().getStringExtra("mine_account_info");
        boolean isChange = getIntent().getBooleanExtra("mine_account_is_change", false);

        if (isEmail) {
            mTvBingdingTitle.setText("邮箱");
            mEtBingdingAccount.setHint("请输入邮箱地址");
        } else {
            mTvBingdingTitle.setText("手机号");
            mEtBingdingAccount.setHint("请输入手机号");
        }

        // When binding, the passed info prefills the field. When changing, the field starts empty
        // and info is shown as the current value instead.
        if (!isChange) {
            mEtBingdingAccount.setText(info);
        }

        // The two flags pick one of four text sets. For example, isEmail=true and isChange=false
        // gives the bind-email title and hides the current-value line.
        if (isEmail && isChange) {
            mTvTitle.setText("更换邮箱");
            mTvNowUsername.setText("当前邮箱地址：" + info);
            mTvBingdingInfo.setText("更换邮箱后，下次登录即可使用新邮箱地址");
        } else if (isEmail && !isChange) {
            mTvTitle.setText("绑定邮箱");
            mTvNowUsername.setVisibility(View.GONE);
            mTvBingdingInfo.setText("绑定邮箱后，下次登录即可使用新邮箱地址");
        } else if (!isEmail && isChange) {
            mTvTitle.setText("更换手机");
            mTvNowUsername.setText("当前手机号：" + info);
            mTvBingdingInfo.setText("更换手机后，下次登录即可使用新手机号");
        } else {
            mTvTitle.setText("绑定手机");
            mTvNowUsername.setVisibility(View.GONE);
            mTvBingdingInfo.setText("绑定手机后，下次登录即可使用新手机号");
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.btn_mine_bing:
                String emailPhone = mEtBingdingAccount.getText().toString();
                String codeStr = mEtBingCode.getText().toString();
                // Only the code is checked for emptiness here; the account string is sent exactly
                // as typed.
                if (TextUtils.isEmpty(codeStr)) {
                    showToast("请输入验证码！");
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                if (isEmail) {
                    checkVerifyCodeEmail(emailPhone, codeStr);
                } else {
                    checkVerifyCodePhone(emailPhone, codeStr);
                }
                break;
            case R.id.btn_mine_bing_code:
                String bingdingAccountStr = mEtBingdingAccount.getText().toString();
                if (TextUtils.isEmpty(bingdingAccountStr)) {
                    showToast("账号不能为空！");
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                // In email mode, a value that fails Utils.isEmail is then tested as a mobile
                // number. setCodeMsgType receives true only on the email path.
                if (isEmail && Utils.isEmail(bingdingAccountStr)) {
                    verificationCodeDialog.setCodeMsgType(true);
                    verificationCodeDialog.show(bingdingAccountStr);
                } else if (Utils.isMobileNO(bingdingAccountStr)) {
                    verificationCodeDialog.setCodeMsgType(false);
                    verificationCodeDialog.show(bingdingAccountStr);
                } else {
                    showToast("请输入正确的账号！");
                }
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * 检验验证码是否正确
     *
     * @param emailStr
     * @param codeStr
     */
    private void checkVerifyCodeEmail(final String emailStr, String codeStr) {
        // The loading dialog shown here is hidden in the callback whether the check succeeds or
        // fails.
        showLoadingDialog(null);
        AccountService.getInstance().checkBindingEmail(emailStr, codeStr, new EweiCallBack.RequestListener() {
            @Override
            public void requestInfo(Object result, boolean isSuccess, boolean isLoading) {
                hideLoadingDialog();
                if (isSuccess) {
                    showToast("验证成功！");
                    // The verified address is put into this activity's own launch intent, which is
                    // then returned as the result. The caller therefore reads the new value under
                    // the same key it sent.
                    getIntent().putExtra("mine_account_info", emailStr);
                    setResult(RESULT_OK, getIntent());
                    finish();
                } else {
                    showToast("验证失败！");
                }
            }
        });
    }

    /**
     * Same flow as checkVerifyCodeEmail but for phone numbers; on failure it only hides the
     * loading dialog and the screen stays open.
     */
    private void checkVerifyCodePhone(final String mobileStr, String codeStr) {
        showLoadingDialog(null);
        AccountService.getInstance().checkBindingPhone(mobileStr, codeStr, new EweiCallBack.RequestListener() {
            @Override
            public void requestInfo(Object result, boolean isSuccess, boolean isLoading) {
                hideLoadingDialog();
                if (isSuccess) {
                    showToast("验证成功！");
                    getIntent().putExtra("mine_account_info", mobileStr);
                    setResult(RESULT_OK, getIntent());
                    finish();
                }
            }
        });
    }


    /**
     * Called by verificationCodeDialog after a code request. On success it starts the countdown
     * and disables the button, which stays disabled until TimeCount.onFinish runs.
     */
    @Override
    public void requestInfo(boolean ifSuccess) {
        hideLoadingDialog();
        if (ifSuccess) {
            //show time count
            mTimeCount.start();
            mBtnBingdingCode.setEnabled(false);
        }
    }


    /**
     * Turns the code button into a seconds display while running. Being an inner class, it updates
     * the activity's button directly.
     */
    private  class  TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) { //时间间隔
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {//计时完毕时触发
            mBtnBingdingCode.setEnabled(true);
            mBtnBingdingCode.setText("获取验证码");
        }

        @Override
        public void onTick(long millisUntilFinished) { //计时过程显示
            // Integer division gives whole seconds; for example, 59500 ms left shows "59s".
            mBtnBingdingCode.setText(String.format("%1$ds", millisUntilFinished / 1000));
        }
    }

    /**
     * 60000 ms total with 1000 ms ticks. It is built with the instance, before onCreate, so the
     * text watcher and requestInfo can rely on it being non-null until onDestroy.
     */
    private TimeCount mTimeCount = new TimeCount(60000, 1000);

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the timer and resets the button, then nulls the field so the watcher's null
        // check skips any later edits.
        if (null != mTimeCount) {
            mTimeCount.cancel();
            mTimeCount.onFinish();
            mTimeCount = null;
        }

    }

    /**
     * This and the lifecycle overrides below report each event to the tracing agent, then delegate
     * to the superclass.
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
