/*
 * Final reset step: the user requests a verification code, enters a new password twice and submits
 * it. onCreate takes the username from EweiDeskInfo and the domain from the "provider" extra, sets
 * that domain as host, and builds a VerificationCodeDialog with this activity as its listener. A
 * successful code send disables the get-code link and runs a 60-second TimeCount, which relabels
 * the link each second and re-enables it at the end. A successful reset saves the host, username
 * and password, then returns to LoginActivity with FLAG_ACTIVITY_CLEAR_TOP and finishes.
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
import com.talvelor.ai.entity.ResetPassword;
import com.talvelor.ai.service.AccountService;
import com.talvelor.ai.service.base.EweiCallBack;
import com.talvelor.ai.utility.Utils;
import com.talvelor.ai.widget.VerificationCodeDialog;

/**
 * 登录-重置密码
 */
public class LoginResetPwdActivity extends BaseActivity implements View.OnClickListener,EweiCallBack.RequestListener,VerificationCodeDialog.RequestListener {

	public NBSTraceUnit _nbs_trace;
	private TextView mTvUsername;
	private EditText mEtCode;
	private TextView mTvGetCode;
	private EditText mEtPwd;
	private EditText mEtPwdAgain;
	private Button mBtnBegin;
	private TextView mTvBackLogin;
	
	private String mUserName;
	private String mProvider;
	
	/**
	 * Counts down 60000 ms in 1000 ms steps. One instance lives for the activity and is restarted
	 * by start() after each successful send.
	 */
	private TimeCount mTimeCount = new TimeCount(60000, 1000);	
	private VerificationCodeDialog verificationCodeDialog;
	/**
	 * Built on first submit and reused; its fields are overwritten on every attempt.
	 */
	private ResetPassword resetPassword;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		NBSTraceEngine.startTracing(getClass().getName());
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login_reset_pwd);
		
		mUserName = EweiDeskInfo.getmUserName();		
		mProvider = getIntent().getStringExtra("provider");
		EweiDeskInfo.setmHost(mProvider);
		// The dialog gets this activity as its RequestListener, so its result comes back to
		// requestInfo(boolean).
		verificationCodeDialog = new VerificationCodeDialog(LoginResetPwdActivity.this,1,LoginResetPwdActivity.this);
		initControl();
		NBSTraceEngine.exitMethod();
	}
	
	private void initControl(){
		mEtCode = (EditText) findViewById(R.id.et_reset_code);		
		mTvGetCode = (TextView) findViewById(R.id.tv_reset_code);
		mTvGetCode.setOnClickListener(this);
		mEtPwd = (EditText) findViewById(R.id.et_reset_pwd);
		mEtPwdAgain = (EditText) findViewById(R.id.et_reset_pwd_again);		
		mTvUsername = (TextView) findViewById(R.id.et_reset_username);
		mTvUsername.setText(mUserName);
		mBtnBegin = (Button) findViewById(R.id.btn_reset_begin);
		mBtnBegin.setOnClickListener(this);
		mTvBackLogin = (TextView) findViewById(R.id.tv_back_login);
		mTvBackLogin.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		switch (v.getId()) {
		case R.id.tv_back_login:
			Intent reIntent = new Intent(this, LoginActivity.class);
			startActivity(reIntent);
			finish();			
			break;
		case R.id.tv_reset_code:
			requestVerfCode();			
			break;
		case R.id.btn_reset_begin:
			final String verifyCode = mEtCode.getText().toString();
			if(TextUtils.isEmpty(verifyCode)){
				showToast("\u8bf7\u8f93\u5165\u9a8c\u8bc1\u7801\uff01");
				// Each early return calls onClickEventExit itself, because returning skips the
				// call at the end of the method.
				NBSActionInstrumentation.onClickEventExit();
				return;
			}
			final String pwd = mEtPwd.getText().toString();
			final String repwd = mEtPwdAgain.getText().toString();
			if(TextUtils.isEmpty(pwd)){
				showToast("\u8bf7\u8f93\u5165\u5bc6\u7801\uff01");
				NBSActionInstrumentation.onClickEventExit();
				return;
			}
			// The bounds are inclusive: 6 and 32 characters pass, while 5 or 33 are rejected.
			if(pwd.length()<6||pwd.length()>32){
				showToast("\u5bc6\u7801\u957f\u5ea6\u4e0d\u80fd\u5c0f\u4e8e6\u4f4d,\u5927\u4e8e32\u4f4d\uff01");
				NBSActionInstrumentation.onClickEventExit();
				return;
			}
			if(!Utils.equals(pwd, repwd)){
				showToast("\u4e24\u6b21\u8f93\u5165\u5bc6\u7801\u4e0d\u4e00\u81f4\uff01");
				NBSActionInstrumentation.onClickEventExit();
				return;
			}
			resetPassword(pwd, verifyCode);
			break;
		}
		NBSActionInstrumentation.onClickEventExit();
	}

	/***
	 * 获取验证码
	 */
	@Override
	public void requestInfo(Object result, boolean isSuccess, boolean isFinish) {
		// On success the get-code link is disabled until TimeCount.onFinish, so no new code can be
		// requested during the countdown. Failure only shows a toast.
		hideLoadingDialog();
		if (isSuccess) {
			mTvGetCode.setEnabled(false);
			mTimeCount.start();
			showToast("\u9a8c\u8bc1\u7801\u53d1\u9001\u6210\u529f");
		} else {
			showToast(" \u9a8c\u8bc1\u7801\u53d1\u9001\u5931\u8d25");
		}
	}
	
	@Override
	public void requestInfo(boolean isSuccess) {
		hideLoadingDialog();
		if (isSuccess) {
			mTvGetCode.setEnabled(false);
			mTimeCount.start();
			showToast("\u9a8c\u8bc1\u7801\u53d1\u9001\u6210\u529f");
		}
	}

	private class TimeCount extends CountDownTimer {

		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onTick(long millisUntilFinished) {			
			// Integer division truncates, so 59999 ms or 59000 ms both show "59s".
			mTvGetCode.setText(String.format("%1$ds",
					millisUntilFinished / 1000));
		}

		@Override
		public void onFinish() {
			// At zero the link becomes clickable again and gets its original label back.
			mTvGetCode.setEnabled(true);
			mTvGetCode.setText("\u83b7\u53d6\u9a8c\u8bc1\u7801");
		}
	}
	private void requestVerfCode(){		
		// Email usernames set the code message type to true and all others to false, before the
		// dialog opens for that username.
		if(Utils.isEmail(mUserName)){
			verificationCodeDialog.setCodeMsgType(true);
		}else{
			verificationCodeDialog.setCodeMsgType(false);
		}
		verificationCodeDialog.show(mUserName);		
	}	
	
	private void resetPassword(final String pwd, String verifyCode) {
		if(resetPassword == null){
			resetPassword = new ResetPassword();
		}
		resetPassword.username = mUserName;
		resetPassword.password = pwd;
		resetPassword.verifyCode = verifyCode;
		showLoadingDialog(null);
		AccountService.getInstance().resetPassword(resetPassword, new EweiCallBack.RequestListener() {
			@Override
			public void requestInfo(Object result, boolean isSuccess, boolean isFinish) {
				// On failure only the loading dialog is hidden; no message is shown here and the
				// form keeps its input.
				if(isSuccess){
					showToast("\u91cd\u7f6e\u5bc6\u7801\u6210\u529f\uff0c\u6b63\u5728\u91cd\u65b0\u767b\u5f55\uff01");
					//保存信息：1.服务商；2.用户名；3.密码
					EweiDeskInfo.setmHost(mProvider);
					EweiDeskInfo.setmUserName(mUserName);
					// The new password is stored in shared preferences under "user_pwd", next to
					// the host and username set above.
					EweiDeskInfo.getmSharedPrefs().setParam(
							"user_pwd", pwd);
	
					//返回登录界面
					Intent loginIntent = new Intent(LoginResetPwdActivity.this,
							LoginActivity.class);
					// With CLEAR_TOP, if LoginActivity is already in the task, the activities
					// above it are cleared instead of a second copy being stacked.
					loginIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(loginIntent);					
					finish();
				}else{
					hideLoadingDialog();
				}
			}
		});
	}
	

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed, so leaving happens only through the back-to-login link or a
		// successful reset.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return false;
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		// Each lifecycle override reports to the NBS instrumentation before calling super.
		// onRestart also reports the end after super.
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
