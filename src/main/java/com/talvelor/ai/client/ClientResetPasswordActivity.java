/*
 * Resets a client's password. onCreate requires a User with an id from the intent, the 确定 title
 * button validates the typed password, and resetPassword sends it with the mail and SMS choices to
 * ClientService, closing with RESULT_OK on success.
 */
package com.talvelor.ai.client;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ToggleButton;

import com.talvelor.ai.R;
import com.talvelor.ai.base.BaseActivity;
import com.talvelor.ai.entity.User;
import com.talvelor.ai.service.ClientService;
import com.talvelor.ai.service.base.EweiCallBack;
import com.talvelor.ai.widget.PasteEditText;

/**
 * 重置客户密码
 * Started from ClientDetailActivity with the client under "userInfo". The new password can be sent
 * to the client by mail and by SMS; each channel is offered only when the client has that address.
 */
public class ClientResetPasswordActivity extends BaseActivity implements View.OnClickListener {

    private PasteEditText mEtPassword;
    private ToggleButton mTbEmail;
    private ToggleButton mTbPhone;

    private User mUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client_reset_password);

        // A missing client or one without an id closes the screen before any view is set up, so
        // initControl never sees a null mUser.
        mUser = (User) getIntent().getSerializableExtra("userInfo");
        if (mUser == null || mUser.id == null) {
            showToast("客户信息不存在");
            finish();
            return;
        }
        initControl();
    }

    private void initControl() {
        initTitle("重置密码", "finish");
        setFinishClick("确定", this);

        mEtPassword = (PasteEditText) findViewById(R.id.et_client_password_info);
        mTbEmail = (ToggleButton) findViewById(R.id.tb_client_password_email);
        mTbPhone = (ToggleButton) findViewById(R.id.tb_client_password_phone);

        boolean hasEmail = !TextUtils.isEmpty(mUser.email);
        boolean hasPhone = !TextUtils.isEmpty(mUser.mobilePhone);
        // Mail starts checked when there is an address; SMS starts unchecked even when a number
        // exists, so it is sent only when the engineer turns it on.
        mTbEmail.setChecked(hasEmail);
        mTbEmail.setEnabled(hasEmail);
        mTbPhone.setChecked(false);
        mTbPhone.setEnabled(hasPhone);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The 确定 button set up by setFinishClick reaches onClick with this id.
            case R.id.tv_common_finish:
                String password = mEtPassword.getText().toString();
                if (TextUtils.isEmpty(password)) {
                    showToast("请输入新密码！");
                    return;
                }
                // Length counts chars: 6 to 32 pass, so a 5-character entry is rejected and a
                // 6-character one accepted.
                if (password.length() < 6 || password.length() > 32) {
                    showToast("密码长度不能小于6位,大于32位！");
                    return;
                }
                hideSoftKeyboard(mEtPassword);
                resetPassword(password);
                break;
        }
    }

    private void resetPassword(String password) {
        showLoadingDialog(null);
        // Toggles are read at send time; a disabled toggle was left unchecked in initControl, so a
        // channel without an address is never requested.
        ClientService.getInstance().resetClientPwd(password, mUser.id, mTbEmail.isChecked(),
                mTbPhone.isChecked(), new EweiCallBack.RequestListener() {
                    @Override
                    public void requestInfo(Object data, boolean isSuccess, boolean isFinish) {
                        hideLoadingDialog();
                        // On failure the screen stays open with the typed password for another
                        // try.
                        if (isSuccess) {
                            showToast("重置密码成功");
                            setResult(RESULT_OK);
                            finish();
                        }
                    }
                });
    }
}
