/*
 * Shows the cached engineer profile's email and phone and lets the user change the password or
 * bind or change either contact. onCreate builds the views, and initData reads the cached profile
 * and sets the labels. A click opens the binding screen with request code 10 for email or 11 for
 * phone. onActivityResult writes the returned value into the matching row and asks the server for
 * a fresh profile. The other lifecycle overrides only report events to the NBS agent around their
 * calls to super.
 */
package com.talvelor.ai.personal;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.talvelor.ai.R;
import com.talvelor.ai.application.EweiDeskInfo;
import com.talvelor.ai.base.BaseActivity;
import com.talvelor.ai.entity.Engineer;
import com.talvelor.ai.service.EngineerService;
import com.talvelor.ai.service.base.EweiCallBack;

/**
 * 我的账号页面
 */
public class MineAccountActivity extends BaseActivity implements View.OnClickListener {
    public NBSTraceUnit _nbs_trace;
    private LinearLayout mLLChangePwd;
    private TextView mTvEmail;
    private TextView mTvPhone;
    private LinearLayout mLLBingEmail;
    private LinearLayout mLLBingPhone;
    private TextView mTvBingEmailMsg;
    private TextView mTvBingPhoneMsg;
    private ImageView mIvPhone;
    private ImageView mIvEmail;
    /**
     * Read from the app-wide cache in initData and replaced when getUserInfo's callback returns.
     * It may be null, so each use checks it first.
     */
    private Engineer mUserInfo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and ends after the views and data are set up, so
        // the trace covers the whole setup.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_account);
        // Sets RESULT_OK with the launching intent in advance, so the caller gets that result
        // whenever this screen finishes, unless a later call replaces it.
        setResult(RESULT_OK, this.getIntent());
        // initControl must run first because initData writes into the views it looks up.
        initControl();
        initData();
        NBSTraceEngine.exitMethod();
    }

    private void initControl() {
        initTitle("账号与安全");
        mLLChangePwd = (LinearLayout) findViewById(R.id.mine_setup_change_pwd);
        mTvEmail = (TextView) findViewById(R.id.et_mine_email);
        mTvPhone = (TextView) findViewById(R.id.et_mine_phone);
        mLLBingEmail = (LinearLayout) findViewById(R.id.ll_mine_bing_info_email);
        mLLBingPhone = (LinearLayout) findViewById(R.id.ll_mine_bing_info_phone);
        mTvBingEmailMsg = (TextView) findViewById(R.id.tv_mine_bing_info_email_msg);
        mTvBingPhoneMsg = (TextView) findViewById(R.id.tv_mine_bing_info_phone_msg);

        mIvPhone = (ImageView) findViewById(R.id.iv_mine_bing_info_phone);
        mIvEmail = (ImageView) findViewById(R.id.iv_mine_bing_info_email);

        mLLBingEmail.setOnClickListener(this);
        mLLBingPhone.setOnClickListener(this);
        mLLChangePwd.setOnClickListener(this);
    }

    private void initData() {
        mUserInfo = EweiDeskInfo.getUserInfo();
        // Each value is shown only when the profile, its user and the value all exist. Missing
        // data leaves the layout's default text.
        if (null != mUserInfo && null != mUserInfo.user && !TextUtils.isEmpty(mUserInfo.user.email)) {
            mTvEmail.setText(mUserInfo.user.email);
        }
        if (null != mUserInfo && null != mUserInfo.user && !TextUtils.isEmpty(mUserInfo.user.mobilePhone)) {
            mTvPhone.setText(mUserInfo.user.mobilePhone);
        }

        // The defaults treat both contacts as bound, with change labels and both icons hidden. The
        // check below overrides them.
        mTvBingEmailMsg.setText("更换邮箱");
        mTvBingPhoneMsg.setText("更换手机");
        mIvPhone.setVisibility(View.GONE);
        mIvEmail.setVisibility(View.GONE);
        // As in the checks above, missing user info is allowed here and is treated as an unbound
        // email.
        if (null == mUserInfo || null == mUserInfo.user || !mUserInfo.user.getEmailExamined()) {
            mTvBingEmailMsg.setText("未绑定");
            mIvEmail.setVisibility(View.VISIBLE);
        } else if (!mUserInfo.user.getMobilePhoneExamined()) {
            mTvBingPhoneMsg.setText("未绑定");
            mIvPhone.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.mine_setup_change_pwd:
                startActivity(new Intent(MineAccountActivity.this, MineChangePasswordActivity.class));
                break;
            case R.id.ll_mine_bing_info_email:
                Intent emailIntent = new Intent(this, MineAccountBindingActivity.class);
                emailIntent.putExtra("mine_account_is_email", true);
                // Tells the binding screen whether this changes an already examined email. A
                // missing profile counts as a first binding. The text now shown is passed as the
                // current value.
                emailIntent.putExtra("mine_account_is_change", null != mUserInfo && null != mUserInfo.user && mUserInfo.user.getEmailExamined());
                emailIntent.putExtra("mine_account_info", mTvEmail.getText().toString());
                // Request code 10 marks the email flow, and onActivityResult uses it to update the
                // email row.
                startActivityForResult(emailIntent, 10);
                break;
            case R.id.ll_mine_bing_info_phone:
                Intent phoneIntent = new Intent(this, MineAccountBindingActivity.class);
                phoneIntent.putExtra("mine_account_is_email", false);
                phoneIntent.putExtra("mine_account_is_change", null != mUserInfo && null != mUserInfo.user && mUserInfo.user.getMobilePhoneExamined());
                phoneIntent.putExtra("mine_account_info", mTvPhone.getText().toString());
                // Request code 11 marks the phone flow, which onActivityResult matches.
                startActivityForResult(phoneIntent, 11);
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled result or one with no data changes nothing, and super is still called below
        // either way.
        if (resultCode == RESULT_OK && null != data) {
            String userName = data.getStringExtra("mine_account_info");
            // The returned value is stored as the app's user name in both flows. A fresh profile
            // is then requested, but the rows below update at once without waiting for it.
            EweiDeskInfo.setmUserName(userName);
            getUserInfo();
            switch (requestCode) {
                case 10:
                    mTvBingEmailMsg.setText("更换绑定");
                    mTvEmail.setText(userName);
                    mIvEmail.setVisibility(View.GONE);
                    break;
                case 11:
                    mTvPhone.setText(userName);
                    mTvBingPhoneMsg.setText("更换绑定");
                    mIvPhone.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void getUserInfo() {
        EngineerService.getInstance().getEngineerInfo(
                EweiDeskInfo.getEngineerID(),
                new EweiCallBack.RequestListener<Engineer>() {
                    @Override
                    public void requestInfo(final Engineer engineer, boolean isLocal, boolean isFull) {
                        // A null engineer keeps the old profile and cache. Otherwise both the
                        // field and the app-wide copy are replaced, though the shown labels are
                        // not redrawn here.
                        if (null != engineer) {
                            mUserInfo = engineer;
                            EweiDeskInfo.setUserInfo(mUserInfo);
                        }
                    }
                });
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.onPostCreateEvent(this.getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onPostResume() {
        NBSAppInstrumentation.onPostResumeEvent(this.getClass().getName());
        super.onPostResume();
    }
    @Override
    protected void onRestart() {
        // Restart is wrapped in begin and end markers so the agent can time the call to super.
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }
    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
    }
    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
