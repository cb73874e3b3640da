/*
 * Edits the enterprise's name and phone and its contact person's name and phone. It starts from a
 * ProviderInfo passed as the ProviderInfo intent extra, or from an empty one, and fills the four
 * fields. The title bar's finish action sends the edited values to ProviderService. On success it
 * returns RESULT_OK with the original intent, posts an EventBusNotify of type 30024 for
 * subscribers, and closes.
 */
package com.talvelor.ai.personal;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.talvelor.ai.R;
import com.talvelor.ai.base.BaseActivity;
import com.talvelor.ai.entity.EventBusNotify;
import com.talvelor.ai.entity.ProviderInfo;
import com.talvelor.ai.service.ProviderService;
import com.talvelor.ai.service.base.EweiCallBack;

import org.greenrobot.eventbus.EventBus;

public class MineEnterpriseInfoActivity extends BaseActivity {

    private EditText mEtEnterpriseName;
    private EditText mEtEnterprisePhone;
    private EditText mEtContactName;
    private EditText mEtContactPhone;

    private ProviderInfo mProInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_enterprise_info);

        // Without the extra, an empty ProviderInfo is used, so the field reads in initControl
        // always have an object.
        mProInfo = (ProviderInfo) getIntent().getSerializableExtra("ProviderInfo");
        if(mProInfo == null)
            mProInfo = new ProviderInfo();
        initControl();
    }

    private void initControl() {
        initTitle("企业信息", "finish");
        setFinishClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateEnterpriseInfo();
            }
        });
        mEtEnterpriseName = findViewById(R.id.et_mine_ep_info);
        mEtEnterprisePhone = findViewById(R.id.et_mine_ep_phone);
        mEtContactName = findViewById(R.id.et_mine_ep_contact_name);
        mEtContactPhone = findViewById(R.id.et_mine_ep_contact_phone);
        mEtEnterpriseName.setText(mProInfo.name);
        mEtEnterprisePhone.setText(mProInfo.phone);
        mEtContactName.setText(mProInfo.contactName);
        // The contact phone falls back to the enterprise phone only when it is null; an empty
        // string is shown as is.
        String contactPhone = mProInfo.contactPhone==null?mProInfo.phone:mProInfo.contactPhone;
        mEtContactPhone.setText(contactPhone);
    }

    /**
     * 修改企业信息
     */
    private void updateEnterpriseInfo(){
        //企业信息
        mProInfo = new ProviderInfo();
        // A fresh object is built, so only these four edited fields go into the request. Any other
        // values from the passed-in object are not carried over.
        mProInfo.name = mEtEnterpriseName.getText().toString();
        mProInfo.phone = mEtEnterprisePhone.getText().toString();

        mProInfo.contactName = mEtContactName.getText().toString();
        mProInfo.contactPhone = mEtContactPhone.getText().toString();

        showLoadingDialog(null);
        ProviderService.getInstance().updateEnterpriseInfo(mProInfo, new EweiCallBack.RequestListener() {
            @Override
            public void requestInfo(Object result, boolean isSuccess, boolean isNetRequest) {
                hideLoadingDialog();
                // On failure the dialog is hidden and the screen stays open; no message is shown
                // from here.
                if(isSuccess){
                    showToast("修改企业信息成功");
                    hideSoftKeyboard();
                    setResult(Activity.RESULT_OK, getIntent());

                    EventBusNotify notify = new EventBusNotify();
                    notify.type = 30024;
                    EventBus.getDefault().post(notify);
                    finish();
                }
            }
        });
    }
}
