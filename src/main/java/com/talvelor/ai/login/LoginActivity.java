/*
 * Drives sign-in for staff accounts. It restores a saved user name and password and, when both
 * exist, logs in automatically; otherwise it waits for the user to submit the form. A manual
 * submit first asks the admin service which provider hosts serve the account. It then either sets
 * the single host and runs the same login chain, or hands the list to a chooser screen. The login
 * chain is a series of callbacks: a login code is exchanged for a token, the token's ids and the
 * password are stored in EweiDeskInfo, OEM config and provider info are requested, and the
 * permissions result decides whether MainActivity opens.
 */
package com.talvelor.ai.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.talvelor.ai.entity.ProviderListResult;
import com.talvelor.ai.service.AccountService;
import com.talvelor.ai.service.AdminService;
import com.talvelor.ai.service.ConfigService;
import com.talvelor.ai.service.ProviderService;
import com.talvelor.ai.service.base.EweiCallBack;
import com.talvelor.ai.utility.LogUtils;
import com.talvelor.ai.utility.Utils;
import com.talvelor.ai.widget.dialog.ComAlertDialog;

/**
 * 登录页面
 *
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Log tag, also used for the ping log lines.
     */
    private static final String TAG = LoginActivity.class.getSimpleName();
    public NBSTraceUnit _nbs_trace;
    private TextView mTvHideBtn;
    private TextView mTvLoginForEwei;
    private EditText mEtUserName;
    private EditText mEtPwd;
    private Button mBtnLoginNext;
    private TextView mTvForgetPwd;
    private TextView mTvRegister;

    /**
     * Hold the credentials for the current login attempt; they are set from storage in setData or
     * from the fields on submit, and read by requestLoginCode and by requestToken, which persists
     * the password.
     */
    private String mUserName;//登录名
    private String mUserPwd;//密码
    private TextView mTvService;
    private TextView mTvServicePrivate;
    private CheckBox cb;
    /**
     * 是否切换网络
     */
    private boolean isSwitchNetwork;
    /**
     * Counts taps on the hidden view while the switch window is armed; together with
     * isSwitchNetwork it forms the tap sequence handled in onClick, and switchRunnable resets
     * both.
     */
    private int isSwitchNum = 0;

    /**
     * 连接超时的时间
     */
    private final static int CONNECT_ADMIN_TIMEOUT = 2000;
    /**
     * Built on the first unregistered-account result and reused for later ones.
     */
    private ComAlertDialog comAlertDialog;

    /**
     * Runs adminConnect off the main thread because Process.waitFor blocks until ping exits.
     */
    private Thread pingThread = new Thread(new Runnable() {
        @Override
        public void run() {
            adminConnect();
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The start and exit tracing calls bracket onCreate; initView must run before setData
        // because setData writes into the fields and may start the login.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initView();
        setData();
        NBSTraceEngine.exitMethod();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 初始化页面控件
     */
    private void initView() {
        mTvHideBtn = (TextView) findViewById(R.id.tv_login_hide_attributes);
        mTvHideBtn.setOnClickListener(this);
        mTvLoginForEwei = (TextView) findViewById(R.id.tv_login_for_ewei);
        mTvLoginForEwei.setOnClickListener(this);

        mEtUserName = (EditText) findViewById(R.id.et_login_username);
        mEtPwd = (EditText) findViewById(R.id.et_login_pwd);

        mBtnLoginNext = (Button) findViewById(R.id.btn_login_next);
        mBtnLoginNext.setOnClickListener(this);
        // Covers text already present before the watcher below is attached; the text that setData
        // sets later passes through the watcher instead.
        if (!TextUtils.isEmpty(mEtUserName.getText().toString())) {
            mBtnLoginNext.setEnabled(true);
        }

        mTvForgetPwd = (TextView) findViewById(R.id.tv_login_forget_pwd);
        mTvForgetPwd.setOnClickListener(this);

        mTvRegister = (TextView) findViewById(R.id.tv_login_register);
        mTvRegister.setOnClickListener(this);

        mEtUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the submit button enabled exactly when the user name is non-empty; the
                // password is checked only on click.
                if (TextUtils.isEmpty(s.toString())) {
                    mBtnLoginNext.setEnabled(false);
                } else {
                    mBtnLoginNext.setEnabled(true);

                }
            }
        });
        mTvService = (TextView) findViewById(R.id.tv_login_service);
        cb = (CheckBox) findViewById(R.id.cb);
        mTvService.setOnClickListener(this);
        mTvServicePrivate = (TextView) findViewById(R.id.tv_login_service_private);
        mTvServicePrivate.setOnClickListener(this);
        LinearLayout mTvTermsOfService = (LinearLayout) findViewById(R.id.ll_login_terms_of_service);
        if (!Utils.equals("publicVersion","publicVersion")) {
            //企业内部版本
            mTvTermsOfService.setVisibility(View.INVISIBLE);
        }

    }

    private void pingAdmin(){
        // The ping and a 2000 ms timer both end the check: whichever finishes first hides the
        // dialog, and a failed or timed-out check sends the user to LoginSelectEweiActivity.
        showLoadingDialog("网络监测中...");
        pingThread.start();
        killHandler.postDelayed(killRunnable,CONNECT_ADMIN_TIMEOUT);
    }
    private void adminConnect() {
        String pingStr = "ping -c 1 -W 2 " + EweiSettingConfig.getEweiAdminUrls().replace("http://", "");
        LogUtils.i(TAG, "pingStr:" + pingStr);
        try {
            Process p = Runtime.getRuntime().exec(pingStr);
            int status = p.waitFor();
            // Exit status 0 means a reply arrived; any other status counts as unreachable.
            isConnectAdmin = (status == 0);
            LogUtils.i(TAG, isConnectAdmin ? "成功----" : "失败----");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoadingDialog();
                    // Cancels the pending timeout so it cannot also act after this result.
                    killHandler.removeCallbacks(killRunnable);
                    if (!isConnectAdmin)
                    {
                        startActivity(new Intent(LoginActivity.this,LoginSelectEweiActivity.class));
                        LoginActivity.this.finish();
                    }
                }
            });
        } catch (Exception e) {

        }
    }
    /**
     * Written by the ping thread and read on the main thread, hence volatile.
     */
    private volatile boolean isConnectAdmin;
    private Runnable killRunnable = new Runnable() {
        @Override
        public void run() {
            hideLoadingDialog();
            // An interrupted waitFor throws, and adminConnect's catch absorbs it, so that thread
            // posts no second result.
            if (pingThread.isAlive())
                pingThread.interrupt();
            if (!isConnectAdmin)
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        startActivity(new Intent(LoginActivity.this, LoginSelectEweiActivity.class));
                        LoginActivity.this.finish();
                    }
                });
        }
    };
    /**
     * 初始化数据
     */
    private void setData() {
        // Restores the last user name; if it and the saved password are both non-empty, doLogin
        // starts the login chain without user input.
        mUserName = EweiDeskInfo.getmUserName();
        if (!TextUtils.isEmpty(mUserName)) {
            mEtUserName.setText(mUserName);
            EweiDeskInfo.setmUserName(mUserName);

        }
        // Password saved by requestToken after a successful token exchange; the empty default
        // means no auto-login.
        mUserPwd = (String) EweiDeskInfo.getmSharedPrefs().getParam("user_pwd", "");
        if (!TextUtils.isEmpty(mUserPwd)) {
            mEtPwd.setText(mUserPwd);
        }
        doLogin();
    }

    /**
     * Created with the no-argument constructor while the activity is built on the main thread, so
     * killRunnable runs there.
     */
    private Handler killHandler = new Handler();
    /**
     * 尝试登录
     */
    private void doLogin() {
        // Both values must be non-empty, otherwise nothing is requested and the form stays for
        // manual entry; called at startup and after a single provider host is chosen.
        if (!TextUtils.isEmpty(mUserName) && !TextUtils.isEmpty(mUserPwd)) {
            showLoadingDialog("正在加载...");
            requestLoginCode();
        }
    }

    /**
     * 请求 code
     */
    private void requestLoginCode() {
        // First step of the chain: a missing or empty code ends it quietly, only hiding the
        // loading dialog.
        AccountService.getInstance().requestLoginCode(mUserName, mUserPwd,new EweiCallBack.RequestListener<LoginCode>() {

            @Override
            public void requestInfo(LoginCode loginCode, boolean isSuccess, boolean isCache) {
                if (loginCode != null && !TextUtils.isEmpty(loginCode.code)) {
                    requestToken(loginCode.code);
                } else {
                    hideLoadingDialog();
                }
            }

        });

    }




    /**
     * 获取用户权限
     *
     * @param engineerId 人员ID
     */
    private void getUserPermissions(String engineerId) {
        // Last step: only a non-empty permission list stores the permissions and opens
        // MainActivity, finishing this screen; otherwise the user stays here with no message.
        showLoadingDialog("获取账户权限");
        ConfigService.getInstance().getUserPermissions(false, engineerId,new EweiCallBack.RequestListener<Permission>() {
            @Override
            public void requestInfo(Permission permissions, boolean isSuccess, boolean isCache) {
                hideLoadingDialog();
                if (permissions != null && permissions.permission != null && !permissions.permission.isEmpty()) {
                    EweiPermission.setPermission(permissions);
                    startActivity(new Intent(LoginActivity.this, MainActivity.class));
                    LoginActivity.this.finish();
                }
            }
        });
    }


    /**
     * 请求 token
     *
     * @param code code码
     */
    private void requestToken(String code) {
        // Exchanges the code for the token and the engineer and user ids.
        AccountService.getInstance().requestToken(code ,new EweiCallBack.RequestListener<LoginInfo>() {
            @Override
            public void requestInfo(LoginInfo token, boolean isSuccess, boolean isCache) {
                // Hidden here and shown again by getUserPermissions when the chain continues.
                hideLoadingDialog();
                if (token != null) {
                    // An account with no engineer id is treated as a customer account; the chain
                    // stops before anything is stored.
                    if (token.engineer_id == null || TextUtils.isEmpty(token.engineer_id.toString())) {
                        showToast("您使用的是客户帐号，本APP仅提供给客服使用！");
                        return;
                    }
                    EweiDeskInfo.setEngineerID(token.engineer_id.toString());
                    EweiDeskInfo.setUserId(token.user_id.toString());
                    EweiDeskInfo.setmToken(token.token);
                    // The password is persisted only after a valid staff token, which is what lets
                    // setData log in automatically on the next start.
                    EweiDeskInfo.getmSharedPrefs().setParam("user_pwd", mUserPwd);
                    // Config, provider info and permissions are requested independently; only the
                    // permissions result decides navigation, so provider info may arrive after
                    // MainActivity opens.
                    ConfigService.getInstance().requestOEMConfig();
                    requestProviderInfo();
                    getUserPermissions(token.engineer_id.toString());
                } else {
                    showToast("登录失败，请重新登录！");
                }
            }

        });
    }

    /**
     * 请求服务商信息
     */
    private void requestProviderInfo() {
        ProviderService.getInstance().getProviderInfo(new EweiCallBack.RequestListener<ProviderInfo>() {
            @Override
            public void requestInfo(ProviderInfo providerInfo, boolean isSuccess, boolean isCache) {
                if (providerInfo != null) {
                    EweiDeskInfo.setProvider(providerInfo);
                    // Analytics sign-in is skipped in debug builds; the user id is joined with an
                    // empty string to pass it as text.
                    if (!EweiSettingConfig.isDebug()) {
                        MobclickAgent.onProfileSignIn(EweiDeskInfo.getProviderID(), EweiDeskInfo.getUserId() + "");
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Every branch ends in break and reaches onClickEventExit, so new cases should not return
        // early.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.tv_login_hide_attributes:
            {
                    // Hidden gesture: the first tap arms a two-second window, the next ten taps
                    // raise isSwitchNum from 0 to 10, and a twelfth tap inside the window calls
                    // switchNetwork and disarms; if the window ends first, switchRunnable clears
                    // both fields.
                    if (!isSwitchNetwork) {
                        isSwitchNetwork = true;
                        new Handler().postDelayed(switchRunnable, 2000);
                    } else if (isSwitchNetwork && isSwitchNum < 10) {
                        isSwitchNum++;
                    } else if (isSwitchNetwork && isSwitchNum >= 10) {
                        //切换网络
                        EweiSettingConfig.switchNetwork();
                        isSwitchNetwork = false;
                        isSwitchNum = 0;
                    }
                }
                break;
            case R.id.tv_login_for_ewei:
                startActivity(new Intent(LoginActivity.this, LoginSelectEweiActivity.class));
                LoginActivity.this.finish();
                break;
            case R.id.btn_login_next:
                LogUtils.i("login",EweiSettingConfig.getEweiAdminUrls());
                // Reads fresh values, so any restored credentials are replaced by what is typed.
                mUserName = mEtUserName.getText().toString();
                mUserPwd = mEtPwd.getText().toString();
                // Checks run in order: agreement box, empty name, empty password, then the name
                // must look like an email or mobile number before any request is sent.
                if (!cb.isChecked()) {
                    showToast("请确认用户协议和隐私协议是否选中");
                } else if (TextUtils.isEmpty(mUserName)) {
                    showToast("请输入账号");
                } else if (TextUtils.isEmpty(mUserPwd)) {
                    showToast("请输入密码");
                } else if (Utils.isEmail(mUserName) || Utils.isMobileNO(mUserName)) {
                    EweiDeskInfo.setmUserName(mUserName);
                    showLoadingDialog(null);
                    // The host lookup comes before login because the login requests use the
                    // account's provider host.
                    requestProviderUrls();
                } else {
                    showToast("请输入正确账号");
                }
                break;
            case R.id.tv_login_forget_pwd:
                // Clears the stored user name, then stores the trimmed field text, so the next
                // screen sees what was typed, possibly empty.
                mUserName = mEtUserName.getText().toString().trim();
                EweiDeskInfo.clearUserName();
                EweiDeskInfo.setmUserName(mUserName);
                startActivity(new Intent(this, LoginForgetPwdActivity.class));
                LoginActivity.this.finish();
                break;
            case R.id.tv_login_register:
                mUserName = mEtUserName.getText().toString().trim();
                EweiDeskInfo.clearUserName();
                EweiDeskInfo.setmUserName(mUserName);
                // Unlike the forget-password path, this screen is not finished, so returning from
                // registration leads back here.
                startActivity(new Intent(this, RegisterProviderActivity.class));
                break;
            case R.id.tv_login_service:
                Intent mIntentService = new Intent(this, TermsOfServiceActivity.class);
                // TermsOfServiceActivity receives a title extra and a url extra.
                mIntentService.putExtra("title", "用户协议");
                mIntentService.putExtra("url", "https://www.company.example/UserAgreement/");
                startActivity(mIntentService);
                break;
            case R.id.tv_login_service_private:
                Intent mIntentServicePrivate = new Intent(this, TermsOfServiceActivity.class);
                mIntentServicePrivate.putExtra("title", "隐私协议");
                mIntentServicePrivate.putExtra("url", "https://www.company.example/Privacy-agreement/");
                startActivity(mIntentServicePrivate);
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * 获取账号对应的服务商地址
     */
    private void requestProviderUrls() {
        AdminService.getInstance().getProviderUrls(mUserName,new EweiCallBack.RequestListener<ProviderListResult>() {
            @Override
            public void requestInfo(ProviderListResult providerListResult, boolean isSuccess, boolean isCache) {
                hideLoadingDialog();
                // isSuccess with success false means the account is unknown and offers
                // registration; success with a null or empty provider list does nothing beyond
                // hiding the dialog.
                if (isSuccess && providerListResult != null) {
                    if (!providerListResult.success) {
                        showRegisterDialog();
                    } else if (providerListResult.providers != null && providerListResult.providers.size() > 0) {
                        // With one provider, its domain becomes the host and doLogin runs with the
                        // credentials read on click; with several, the whole result goes to
                        // LoginStartActivity under provider_list.
                        if (providerListResult.providers.size() == 1) {
                            EweiDeskInfo.setmHost(providerListResult.providers.get(0).domain);
                            doLogin();
                        } else {
                            Intent mIntent = new Intent(LoginActivity.this, LoginStartActivity.class);
                            mIntent.putExtra("provider_list", providerListResult);
                            startActivity(mIntent);
                            LoginActivity.this.finish();
                        }
                    }
                } else {
                    showToast("请求失败，请重新登录！");
                }
            }
        });
    }

    /**
     * 展示注册dialog
     */
    private void showRegisterDialog() {
        // The confirm handler reads the field when it is clicked, so the reused dialog always
        // registers the current text.
        if (comAlertDialog == null) {
            comAlertDialog = new ComAlertDialog(this);
            comAlertDialog.setTitleName("该账号还未注册")
                    .setConfirmText("企业注册").setCancelText("取消");
            comAlertDialog.setConfirmClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    mUserName = mEtUserName.getText().toString().trim();
                    EweiDeskInfo.setmUserName(mUserName);

                    startActivity(new Intent(LoginActivity.this, RegisterProviderActivity.class));
                    comAlertDialog.dismiss();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
        comAlertDialog.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true for the back key, consuming it so back does not leave the login screen;
        // other keys return false without calling super.
        return keyCode == KeyEvent.KEYCODE_BACK
                ;
    }
    /**
     * 切换网络的时间--2秒
     */
    private Runnable switchRunnable = new Runnable() {
        // Ends the two-second tap window started in onClick, discarding any partial count.
        @Override
        public void run() {
            isSwitchNetwork = false;
            isSwitchNum = 0;
        }
    };

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // These overrides only report lifecycle events to the tracing agent around the normal
        // super calls.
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
        // The begin and end calls bracket super.onRestart so the agent can time it.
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
