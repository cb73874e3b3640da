/*
 * Takes the workspace address for the provider. The user picks https or http from an action sheet
 * and types a host, and the next button is enabled only while the host field is not empty. On
 * next, after the agreement checkbox is checked, the scheme and host are joined and stored as the
 * enter host, and ProviderService is asked for logo info. A reply with any of provider_name,
 * provider_logo or name moves on to LoginForEweiActivity; otherwise an alert reports the address
 * as invalid. Other links open the terms pages or return to LoginActivity, and the back key is
 * swallowed.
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
import android.widget.CheckBox;
import android.widget.EditText;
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
import com.talvelor.ai.entity.ProviderLogoInfo;
import com.talvelor.ai.service.ProviderService;
import com.talvelor.ai.service.base.EweiCallBack;
import com.talvelor.ai.utility.Utils;
import com.talvelor.ai.widget.ActionSheetDialog;
import com.talvelor.ai.widget.dialog.ComAlertDialog;

public class LoginSelectEweiActivity extends BaseActivity implements View.OnClickListener {

    public NBSTraceUnit _nbs_trace;
    private Button mBtnEweiNext;
    private EditText mEtEweiHost;
    private TextView mTvEweiHttp;
    private ActionSheetDialog actionHttpDialog;
    private LinearLayout mllCommonBack;
    private TextView mTvService;
    private TextView mTvServicePrivate;
    private CheckBox cb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_select_ewei);
        // initView must come first, because setData writes mTvEweiHttp.
        initView();//初始化控件
        setData();
        NBSTraceEngine.exitMethod();
    }


    private void initView() {
        mTvServicePrivate = (TextView) findViewById(R.id.tv_login_service_private);
        mTvServicePrivate.setOnClickListener(this);
        mTvEweiHttp = (TextView) findViewById(R.id.tv_login_ewei_http);
        mEtEweiHost = (EditText) findViewById(R.id.et_login_ewei_host);
        mBtnEweiNext = (Button) findViewById(R.id.btn_login_ewei_next);
        mllCommonBack =  (LinearLayout) findViewById(R.id.ll_common_back);
        mllCommonBack.setOnClickListener(this);

        mTvEweiHttp.setOnClickListener(this);
        mBtnEweiNext.setOnClickListener(this);
        // Only afterTextChanged acts, and it toggles the button on every edit. Before the first
        // edit, the button keeps the enabled state set by the layout.
        mEtEweiHost.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text, even spaces only, enables the button; requestProviderInfo
                // trims it again and rejects an empty result.
                if (TextUtils.isEmpty(s.toString())) {
                    mBtnEweiNext.setEnabled(false);
                } else {
                    mBtnEweiNext.setEnabled(true);
                }
            }
        });
        mTvService = (TextView) findViewById(R.id.tv_login_service);
        mTvService.setOnClickListener(this);

        cb = (CheckBox) findViewById(R.id.cb);

        LinearLayout mLlTerms = (LinearLayout) findViewById(R.id.ll_login_terms_of_service);
        if (!Utils.equals("publicVersion", "publicVersion")) {
            mLlTerms.setVisibility(View.INVISIBLE);
        }

    }

    private void setData() {
        String preHost = (String) EweiDeskInfo.getmSharedPrefs().getParam("provider_domain", "");
        mTvEweiHttp.setText("https://");
    }

    private void requestProviderInfo() {
        final String s = mTvEweiHttp.getText().toString().trim();
        String trim = mEtEweiHost.getText().toString().trim();
        if (TextUtils.isEmpty(trim)) {
            showToast("工作台地址不能为空");
            return;
        }
        final String str = s + trim;
        // Stored before the logo request is issued, and kept even if the reply later reports the
        // address as invalid.
        EweiDeskInfo.setEnterHost(str);
        ProviderService.getInstance().getProviderLogo(new EweiCallBack.RequestListener<ProviderLogoInfo>() {
            @Override
            public void requestInfo(ProviderLogoInfo data, boolean isSucess, boolean isNext) {
                if (isSucess && data != null) {
                    // A successful reply still counts as invalid when all three names are empty;
                    // one non-empty value is enough to continue.
                    if (TextUtils.isEmpty(data.provider_name) && TextUtils.isEmpty(data.provider_logo) && TextUtils.isEmpty(data.name)) {
                        ComAlertDialog comAlertDialog = new ComAlertDialog(LoginSelectEweiActivity.this);
                        comAlertDialog.onlyShowMessage("工作台地址无效，请联系您的企业管理员或项目负责人");
                        return;
                    }
                    Intent intent = new Intent(LoginSelectEweiActivity.this, LoginForEweiActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    ComAlertDialog comAlertDialog = new ComAlertDialog(LoginSelectEweiActivity.this);
                    comAlertDialog.onlyShowMessage("工作台地址无效，请联系您的企业管理员或项目负责人");
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.tv_login_ewei_http:
                showChangeHttp();
                break;
            case R.id.btn_login_ewei_next:

                // The agreement checkbox gates the request; break skips straight to
                // onClickEventExit.
                if (!cb.isChecked()) {
                    showToast("请确认用户协议和隐私协议是否选中");
                    break;
                }

                // Only an IllegalArgumentException thrown synchronously while building and sending
                // the request becomes the invalid-domain toast; results that arrive later go
                // through the callback instead.
                try {
                    requestProviderInfo();
                } catch (IllegalArgumentException e) {
                    showToast("域名不合法");
                }
                break;
            case R.id.ll_common_back:
                // Goes back to LoginActivity and finishes this screen, since the back key is
                // consumed.
                Intent i = new Intent(this, LoginActivity.class);
                startActivity(i);
                finish();
                break;
            case R.id.tv_login_service:
                // Both terms links open TermsOfServiceActivity with title and url extras, without
                // finishing this screen.
                Intent intent = new Intent(this, TermsOfServiceActivity.class);
                intent.putExtra("title", "用户协议");
                intent.putExtra("url", "https://www.vendor.example/UserAgreement/");
                startActivity(intent);
                break;
            case R.id.tv_login_service_private:
                Intent intent1 = new Intent(this, TermsOfServiceActivity.class);
                intent1.putExtra("title", "隐私协议");
                intent1.putExtra("url", "https://www.vendor.example/Privacy-agreement/");
                startActivity(intent1);
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void showChangeHttp() {
        // The sheet is built once and reused; each item only replaces the scheme label text.
        if (actionHttpDialog == null) {
            actionHttpDialog = new ActionSheetDialog(this).builder()
                    .setCanceledOnTouchOutside(true)
                    .setCancelable(true);
            actionHttpDialog.addSheetItem(new ActionSheetDialog.SheetItem("https (推荐)", ActionSheetDialog.SheetItemColor.Blue,
                    new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            mTvEweiHttp.setText("https://");
                        }
                    }));
            actionHttpDialog.addSheetItem(new ActionSheetDialog.SheetItem("http (不安全)", ActionSheetDialog.SheetItemColor.Black,
                    new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            mTvEweiHttp.setText("http://");
                        }
                    }));
        }
        actionHttpDialog.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed; other keys return false without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return false;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // Reports to the instrumentation agent before the super call, like the lifecycle hooks
        // that follow.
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
        // Start and stop are reported to the application state monitor before delegating to super.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

}
