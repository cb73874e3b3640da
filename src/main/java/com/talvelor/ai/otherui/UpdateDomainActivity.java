/*
 * Lets the user change the account's subdomain: the field is prefilled from the "subdomain" extra
 * and shown next to the fixed suffix. The title's confirm button opens a dialog showing the full
 * domain, and confirming there runs validation and sends the update request. The format is checked
 * with Utils.isURLDomain, and the length must be 4 to 32 characters; the request is sent only
 * after both pass. On success the stored host becomes subdomain plus "." plus suffix and the app
 * returns to the login screen; on failure the loading dialog just closes.
 */
package com.talvelor.ai.otherui;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.talvelor.ai.R;
import com.talvelor.ai.application.EweiDeskInfo;
import com.talvelor.ai.application.EweiSettingConfig;
import com.talvelor.ai.base.BaseActivity;
import com.talvelor.ai.service.ProviderService;
import com.talvelor.ai.service.base.EweiCallBack;
import com.talvelor.ai.utility.Utils;

/**
 * 类说明：修改子域名 
 */
public class UpdateDomainActivity extends BaseActivity {
    public NBSTraceUnit _nbs_trace;
    private EditText mEtSubdomain;
    private TextView mTvSubdomainEnd;
    /**
     * Both bounds are inclusive: "abcd" (4 characters) passes, while "abc" or a 33-character name
     * gets the length toast.
     */
    private static final int DOMAIN_MIN_LENGTH = 4;
    private static final int DOMAIN_MAX_LENGTH = 32;
    private String mSubDomain;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_domain);
        
        mSubDomain = getIntent().getStringExtra("subdomain");
        initControl();
        NBSTraceEngine.exitMethod();
    }
    
    private void initControl() {
        initTitle("更换域名", "finish");
        setFinishClick("确定", new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                String domain = mEtSubdomain.getText().toString();
                // Only emptiness is checked here, so text of spaces alone still reaches the
                // confirm dialog; the real checks run after confirmation.
                if (TextUtils.isEmpty(domain)) {
                    showToast("请输入子域名！");
                } else {
                    showUpdateDomainConfirmDialog(domain);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        
        mTvSubdomainEnd = (TextView)findViewById(R.id.et_ud_subdomain_end);
        mTvSubdomainEnd.setText(EweiSettingConfig.getSuffix());
        
        mEtSubdomain = (EditText)findViewById(R.id.et_ud_subdomain);
        mEtSubdomain.setText(mSubDomain);
        
    }
    
    /**
     * 方法说明：修改子域名确认框
     */
    private void showUpdateDomainConfirmDialog(final String domain) {
        // A new dialog is built on each tap of the title button rather than reused.
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        View mView = getLayoutInflater().inflate(R.layout.dialog_update_subdomain_confirm, null);
        dialog.setView(mView);
        dialog.show();
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_clearedittext_bk);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // The dialog is the display width minus 160 pixels, so a 1080-pixel screen gives a
        // 920-pixel dialog.
        params.width = Utils.getDisplayWidth(this) - 160;
        dialog.getWindow().setAttributes(params);
        
        TextView mTvDomain = (TextView)mView.findViewById(R.id.tv_usc_domain);
        // The user confirms the full resulting domain, which is the subdomain, a dot and the suffix.
        mTvDomain.setText(domain + "." + EweiSettingConfig.getSuffix());
        
        TextView tv_cancel = (TextView)mView.findViewById(R.id.tv_usc_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View clickedView) {
                NBSActionInstrumentation.onClickEventEnter(clickedView, this);
                // Cancel only closes the dialog and sends nothing.
                dialog.cancel();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        TextView tv_confirm = (TextView)mView.findViewById(R.id.tv_usc_confirm);
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View clickedView) {
                NBSActionInstrumentation.onClickEventEnter(clickedView, this);
                // Validation runs inside updateProviderDomain, so an invalid domain still closes
                // the dialog and then shows a toast.
                updateProviderDomain(domain);
                dialog.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }
    
    /**
     * 方法说明：更换域名
     */
    private void updateProviderDomain(final String domain) {
        
        // The format is checked before the length, so a malformed two-character entry gets the
        // format message, not the length one.
        if (!Utils.isURLDomain(domain)){
            showToast("请输入正确的域名");
            return;
        }
        
        if (domain.length() >= DOMAIN_MIN_LENGTH && domain.length() <= DOMAIN_MAX_LENGTH) {
            showLoadingDialog(null);
            ProviderService.getInstance()
                           .updateProviderDomain(domain, new EweiCallBack.RequestListener() {
                               
                               @Override
                               public void requestInfo(Object result, boolean isSuccess, boolean isCoexistence) {
                                   // The loading dialog is hidden on both outcomes; a failed
                                   // request shows no message.
                                   hideLoadingDialog();
                                   if (isSuccess) {
                                       // The stored host is built the same way as the text shown
                                       // in the confirm dialog.
                                       EweiDeskInfo.setmHost(domain + "." + EweiSettingConfig.getSuffix());
                                       showToast("域名修改成功");
                                       EweiDeskInfo.getDeskApplication().finishAllToLoginActivity();
                                       
                                   }
                               }
                           });
        } else {
            showToast("域名长度为" + DOMAIN_MIN_LENGTH + "到" + DOMAIN_MAX_LENGTH + "位");
        }
        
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
        // The restart hooks run before and after super.onRestart.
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
