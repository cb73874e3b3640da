/*
 * Runs company sign-up. The get-code link checks the mobile number and opens a picture captcha
 * dialog; a correct captcha sends an SMS code and starts a 60-second countdown. The next button
 * validates every field, has the SMS code checked, then registers the company and hands the result
 * to RegisterSuccessActivity. Each captcha picture is tied to the uid sent with the SMS request,
 * so the uid must belong to the picture last shown.
 */
package com.talvelor.ai.login;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.talvelor.ai.R;
import com.talvelor.ai.application.EweiDeskInfo;
import com.talvelor.ai.application.EweiHttpAddress;
import com.talvelor.ai.base.BaseActivity;
import com.talvelor.ai.constants.MineValue;
import com.talvelor.ai.entity.ProviderRegisterInfo;
import com.talvelor.ai.entity.ProviderRegisterResult;
import com.talvelor.ai.service.AdminService;
import com.talvelor.ai.service.base.EweiCallBack;
import com.talvelor.ai.utility.Utils;

import java.util.UUID;

/**
 * 企业注册
 * Started from the login screens. The mobile number gets an SMS code after a picture captcha;
 * the code is checked, then the company is registered through AdminService (which encrypts the
 * form) and RegisterSuccessActivity shows the result.
 */
public class RegisterProviderActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The host AdminService talks to; the registration captcha is served beside its endpoints.
     */
    private static final String ADMIN_HOST = "https://admin.helpdesk.example";

    private EditText mEtUsername;
    private EditText mEtCode;
    private TextView mTvGetCode;
    private EditText mEtProviderName;
    private EditText mEtRealname;
    private EditText mEtPwd;
    private EditText mEtPwdAgain;
    private CheckBox mCbAgree;
    private Button mBtnNext;

    /**
     * Only one captcha dialog exists at a time; showCaptchaDialog dismisses an open one before
     * creating another.
     */
    private AlertDialog mCaptchaDialog;
    /**
     * Uid of the picture last requested; requestSmsCode sends it with the typed text.
     */
    private String mCaptchaUid;

    /**
     * Sixty seconds with one-second ticks; created with the activity, so start and cancel always
     * have an object.
     */
    private TimeCount mTimeCount = new TimeCount(60000, 1000);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        initControl();
    }

    private void initControl() {
        mEtUsername = (EditText) findViewById(R.id.et_reg_username);
        mEtCode = (EditText) findViewById(R.id.et_reg_code);
        mTvGetCode = (TextView) findViewById(R.id.tv_reg_code);
        mEtProviderName = (EditText) findViewById(R.id.et_reg_provider_name);
        mEtRealname = (EditText) findViewById(R.id.et_reg_provider_realname);
        mEtPwd = (EditText) findViewById(R.id.et_reg_pwd);
        mEtPwdAgain = (EditText) findViewById(R.id.et_reg_pwd_again);
        mCbAgree = (CheckBox) findViewById(R.id.cb);
        mBtnNext = (Button) findViewById(R.id.btn_reg_next);

        // The login screens store what was typed there; a mobile number is carried over.
        String userName = EweiDeskInfo.getmUserName();
        // Only a value that passes the mobile check is copied, so any other login name leaves the
        // field empty.
        if (Utils.isMobileNO(userName)) {
            mEtUsername.setText(userName);
        }

        mTvGetCode.setOnClickListener(this);
        mBtnNext.setOnClickListener(this);
        findViewById(R.id.tv_reg_login).setOnClickListener(this);
        findViewById(R.id.tv_login_service).setOnClickListener(this);
        findViewById(R.id.tv_login_service_private).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_reg_code:
                // The number is checked before the dialog opens, so the captcha never appears for
                // an invalid number.
                String mobile = mEtUsername.getText().toString().trim();
                if (!Utils.isMobileNO(mobile)) {
                    showToast("请输入正确的手机号码！");
                    return;
                }
                showCaptchaDialog(mobile);
                break;
            case R.id.btn_reg_next:
                checkAndRegister();
                break;
            case R.id.tv_reg_login:
                // Going back to login just closes this screen.
                finish();
                break;
            case R.id.tv_login_service:
                Intent serviceIntent = new Intent(this, TermsOfServiceActivity.class);
                serviceIntent.putExtra("title", "用户协议");
                serviceIntent.putExtra("url", "https://www.company.example/UserAgreement/");
                startActivity(serviceIntent);
                break;
            case R.id.tv_login_service_private:
                Intent privateIntent = new Intent(this, TermsOfServiceActivity.class);
                privateIntent.putExtra("title", "隐私协议");
                privateIntent.putExtra("url", "https://www.company.example/Privacy-agreement/");
                startActivity(privateIntent);
                break;
        }
    }

    /**
     * 图形验证码，通过后发送短信验证码
     */
    private void showCaptchaDialog(final String mobile) {
        // Dismissing the earlier dialog keeps repeated taps from stacking dialogs.
        if (mCaptchaDialog != null && mCaptchaDialog.isShowing()) {
            mCaptchaDialog.dismiss();
        }
        mCaptchaDialog = new AlertDialog.Builder(this).create();
        View view = getLayoutInflater().inflate(R.layout.dialog_verification_code, null);
        mCaptchaDialog.setView(view);
        mCaptchaDialog.show();

        final EditText etCode = (EditText) view.findViewById(R.id.et_code_info);
        final ImageView ivCode = (ImageView) view.findViewById(R.id.iv_dialog_code_img);
        TextView tvMsg = (TextView) view.findViewById(R.id.tv_dialog_code_msg);
        // The number shown is fixed when the dialog opens; later edits to the field don't change
        // where the SMS goes.
        tvMsg.setText(String.format("短信验证码将发送至 %1$s", mobile));
        loadCaptcha(ivCode);

        view.findViewById(R.id.ll_dialog_code_change).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadCaptcha(ivCode);
            }
        });
        view.findViewById(R.id.tv_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCaptchaDialog.dismiss();
            }
        });
        // Confirm leaves the dialog open; requestSmsCode closes it only on success.
        view.findViewById(R.id.tv_dialog_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String captcha = etCode.getText().toString().trim();
                if (TextUtils.isEmpty(captcha)) {
                    showToast("请输入图形验证码！");
                    return;
                }
                requestSmsCode(mobile, captcha, ivCode);
            }
        });
    }

    /**
     * 换一张图形验证码：每张图对应一个新的uid
     */
    private void loadCaptcha(ImageView ivCode) {
        // A fresh uid per picture: removing the dashes leaves 32 hex characters, which go at the
        // end of the captcha address.
        mCaptchaUid = UUID.randomUUID().toString().replace("-", "");
        // Both caches are bypassed so the picture always comes from the server.
        Glide.with(this).load(ADMIN_HOST + EweiHttpAddress.EWEI_REG_GET_CAPTCHA_CODE + mCaptchaUid)
                .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivCode);
    }

    private void requestSmsCode(String mobile, String captcha, final ImageView ivCode) {
        showLoadingDialog(null);
        AdminService.getInstance().getRegisterVCode(mobile, captcha, mCaptchaUid, new EweiCallBack.RequestListener() {
            @Override
            public void requestInfo(Object data, boolean isSuccess, boolean isFinish) {
                hideLoadingDialog();
                if (isSuccess) {
                    if (mCaptchaDialog != null) {
                        mCaptchaDialog.dismiss();
                    }
                    // The link is disabled for the countdown; TimeCount.onFinish turns it back on.
                    mTvGetCode.setEnabled(false);
                    mTimeCount.start();
                    showToast("验证码发送成功");
                } else {
                    // A used or wrong captcha is not valid again.
                    loadCaptcha(ivCode);
                }
            }
        });
    }

    private void checkAndRegister() {
        final String mobile = mEtUsername.getText().toString().trim();
        final String code = mEtCode.getText().toString().trim();
        final String providerName = mEtProviderName.getText().toString().trim();
        final String realname = mEtRealname.getText().toString().trim();
        final String pwd = mEtPwd.getText().toString();
        // Passwords are not trimmed, so spaces count as characters and must match in both fields.
        String pwdAgain = mEtPwdAgain.getText().toString();

        // Checks run in screen order and stop at the first failure, so only one toast shows at a
        // time.
        if (!Utils.isMobileNO(mobile)) {
            showToast("请输入正确的手机号码！");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            showToast("请输入验证码！");
            return;
        }
        if (TextUtils.isEmpty(providerName)) {
            showToast("请输入企业名称！");
            return;
        }
        if (TextUtils.isEmpty(realname)) {
            showToast("请输入姓名！");
            return;
        }
        if (!Utils.isPassWord(pwd)) {
            showToast("密码为6-16位字母、数字或符号！");
            return;
        }
        if (!Utils.equals(pwd, pwdAgain)) {
            showToast("两次输入密码不一致！");
            return;
        }
        if (!mCbAgree.isChecked()) {
            showToast("请阅读并同意用户协议和隐私协议");
            return;
        }

        // The loading dialog stays up through both requests; a failed check or the register
        // callback hides it.
        hideSoftKeyboard();
        showLoadingDialog(null);
        AdminService.getInstance().checkRegisterVCode(code, mobile, new EweiCallBack.RequestListener<ProviderRegisterInfo>() {
            @Override
            public void requestInfo(ProviderRegisterInfo info, boolean isSuccess, boolean isFinish) {
                // Registration is sent only after the server accepts the SMS code; the returned
                // info is not used.
                if (isSuccess) {
                    registerProvider(providerName, mobile, pwd, realname, code);
                } else {
                    hideLoadingDialog();
                }
            }
        });
    }

    private void registerProvider(final String providerName, final String mobile, final String pwd,
                                  String realname, String code) {
        AdminService.getInstance().registerProvider(providerName, mobile, pwd, realname, code,
                new EweiCallBack.RequestListener<ProviderRegisterResult>() {
                    @Override
                    public void requestInfo(ProviderRegisterResult result, boolean isSuccess, boolean isFinish) {
                        hideLoadingDialog();
                        // A failure or empty result leaves the form as it is for another try.
                        if (!isSuccess || result == null) {
                            return;
                        }
                        // A missing info object or name is filled from the form, so the success
                        // screen always gets the company name.
                        if (result.providerRegisterInfo == null) {
                            result.providerRegisterInfo = new ProviderRegisterInfo();
                        }
                        if (TextUtils.isEmpty(result.providerRegisterInfo.providerName)) {
                            result.providerRegisterInfo.providerName = providerName;
                        }
                        // The new account logs in on the login screen that the success screen
                        // returns to.
                        EweiDeskInfo.setmUserName(mobile);
                        EweiDeskInfo.getmSharedPrefs().setParam("user_pwd", pwd);

                        Intent intent = new Intent(RegisterProviderActivity.this, RegisterSuccessActivity.class);
                        intent.putExtra(MineValue.REGISTER_SUCCESS, result);
                        startActivity(intent);
                        // Closing this screen keeps back from the success screen from returning to
                        // a filled form.
                        finish();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks that would touch the views of a destroyed activity; an open
        // dialog is dismissed so its window does not leak.
        mTimeCount.cancel();
        if (mCaptchaDialog != null && mCaptchaDialog.isShowing()) {
            mCaptchaDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Drives the countdown text in the get-code link; mTimeCount is its only instance.
     */
    private class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division floors the seconds: 59600 ms left shows 59s.
            mTvGetCode.setText(String.format("%1$ds", millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            // After the full minute the link is enabled again and its label restored.
            mTvGetCode.setEnabled(true);
            mTvGetCode.setText("获取验证码");
        }
    }
}
