package com.talvelor.ai.personal;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvelor.ai.R;
import com.talvelor.ai.application.EweiAssetInfo;
import com.talvelor.ai.application.EweiDeskInfo;
import com.talvelor.ai.base.BaseActivity;
import com.talvelor.ai.service.WebSocketService;
import com.talvelor.ai.widget.ActionSheetDialog;
import com.talvelor.ai.widget.dialog.ComAlertDialog;

public class MineChangeProviderActivity extends BaseActivity implements View.OnClickListener{

    private EditText mEtDomain;
    private EditText mEtPwd;
    private TextView mTvUserName;
    private TextView mTvSubmit;

    private ActionSheetDialog actionSheetDialog;
    private ComAlertDialog comAlertDialog;

    /**
     * Both values are captured on every submit click and read later by the confirmation listener,
     * so they always hold what the last click validated.
     */
    private String domainStr;
    private String mPwdStr;

    private LinearLayout mLLDomainContent;
    private LinearLayout mLLPwdContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_change_provider);

        initControl();

    }

    private void initControl(){
        initTitle("切换企业");

        mTvUserName = findViewById(R.id.tv_mine_cp_name);
        mTvUserName.setText(EweiDeskInfo.getmUserName());

        mEtDomain = findViewById(R.id.et_mine_cp_domain);
        String domain = EweiDeskInfo.getmHost();
        // replace removes every occurrence of either scheme prefix, not just a leading one, so the
        // field shows the bare host form that the user edits and submits back to setmHost.
        if(domain.contains("http://") || domain.contains("https://")){
            domain = domain.replace("http://", "");
            domain = domain.replace("https://", "");
        }

        mEtDomain.setText(domain);
        mEtPwd = findViewById(R.id.et_mine_cp_pwd);

        mTvSubmit = findViewById(R.id.tv_mine_cp_submit);
        mTvSubmit.setOnClickListener(this);

        mLLDomainContent = findViewById(R.id.ll_mine_cp_domain_content);
        mLLPwdContent = findViewById(R.id.ll_mine_cp_pwd_content);
    }

    /**
     * Created on first use and reused, so both validation messages share one dialog instance.
     */
    public ComAlertDialog getComAlertDialog(){
        if(comAlertDialog == null)
            comAlertDialog = new ComAlertDialog(this);
        return comAlertDialog;
    }

    /**
     * Built only once; the listener refers to the activity's fields rather than copying them, so a
     * later submit with new values is still honoured when the item is tapped.
     */
    public ActionSheetDialog getActionSheetDialog() {
        if(actionSheetDialog == null){
            actionSheetDialog = new ActionSheetDialog(this)
                    .builder()
                    .setCanceledOnTouchOutside(true)
                    .setCancelable(true);

            actionSheetDialog
                    .setTitle("切换账号将清除本企业相关缓存信息")
                    .addSheetItem("切换企业", ActionSheetDialog.SheetItemColor.Red,
                            new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    //记住密码
                                    EweiDeskInfo.getmSharedPrefs().setParam("user_pwd", mPwdStr);
                                    // The service is stopped only when EweiDeskInfo holds a
                                    // reference to it; otherwise there is nothing to stop.
                                    if(EweiDeskInfo.getWsService() != null)
                                        MineChangeProviderActivity.this.stopService(new Intent(MineChangeProviderActivity.this, WebSocketService.class));
                                    // The new host is stored before the tokens are removed and
                                    // before the activity stack is unwound to the login screen.
                                    EweiDeskInfo.setmHost(domainStr);
                                    EweiDeskInfo.removeToken();
                                    EweiDeskInfo.clearIsOpenLoction();
                                    EweiAssetInfo.removeToken(MineChangeProviderActivity.this);
                                    EweiDeskInfo.getDeskApplication().finishAllToLoginActivity();
                                }
                            });
        }
        return actionSheetDialog;
    }

    @Override
    public void onClick(View v) {
        // The domain is checked first, and the password is checked only if the domain passed, so
        // at most one message appears. For example, with both fields empty, the domain panel turns
        // to the warning colour and the message asks for the domain. Because isCorrect is already
        // false, the password panel takes the else branch and is reset to the normal colour.
        if(v.getId() == R.id.tv_mine_cp_submit){
            hideSoftKeyboard();
            boolean isCorrect = true;
            domainStr = mEtDomain.getText().toString().trim();
            if(TextUtils.isEmpty(domainStr)){
                getComAlertDialog().onlyShowMessage("请填写\"工作台域名\"");
                isCorrect = false;
                mLLDomainContent.setBackgroundResource(R.color.property_warning_bg);
            }else
                mLLDomainContent.setBackgroundResource(R.color.text_btn);
            mPwdStr = mEtPwd.getText().toString().trim();
            if(isCorrect && TextUtils.isEmpty(mPwdStr)){
                getComAlertDialog().onlyShowMessage("请填写\"密码\"");
                isCorrect = false;
                mLLPwdContent.setBackgroundResource(R.color.property_warning_bg);
            }else
                mLLPwdContent.setBackgroundResource(R.color.text_btn);
            if(!isCorrect)
                return;
            // Reached only when both trimmed fields are non-empty.
            getActionSheetDialog().show();
        }
    }
}
