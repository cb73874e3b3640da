/*
 * Runs the agent sign-in screen. It fills the workspace-domain field from a provider list carried
 * by the launching intent, then on confirm checks the agreement box, the domain and the password.
 * It then runs a chain of callbacks: it stores the host, trades the credentials for a login code,
 * and trades that code for a token and account IDs. Next it fetches OEM config, provider info and
 * permissions. Only a non-empty permission set opens the main screen and closes this one. Login
 * state is written through EweiDeskInfo setters at each step, with the host stored before the
 * first request is sent.
 */
package com.talvelor.ai.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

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
import com.talvelor.ai.entity.ProviderUrlInfo;
import com.talvelor.ai.login.adapter.LoginHistoryListAdapter;
import com.talvelor.ai.service.AccountService;
import com.talvelor.ai.service.ConfigService;
import com.talvelor.ai.service.ProviderService;
import com.talvelor.ai.service.base.EweiCallBack;
import com.talvelor.ai.utility.CopyRightUtils;
import com.talvelor.ai.utility.Utils;

import java.util.ArrayList;
import java.util.List;

public class LoginStartActivity extends BaseActivity implements View.OnClickListener {

    private EditText mEtProviderDomain, mEtUserName, mEtPwd;
    private TextView mTvForgetPwd, mTvRegister;
    private ImageView mIvDomainHistoryDropDown;
    private Button mConfirm;
    /**
     * Created only in initHistoryProviderDomain, so it exists only when the intent carried at
     * least one domain; otherwise the drop-down icon is disabled and its click case is not
     * reached.
     */
    private PopupWindow dropDownPop;
    private LoginHistoryListAdapter mLoginHistoryListAdapter;
    /**
     * Captured from the form on confirm and read later inside the asynchronous callbacks; the
     * password is also saved to shared preferences once a token response arrives with an engineer
     * ID.
     */
    private String mUserName, mUserPwd;
    private TextView mTvService, mTvServicePrivate;
    private CheckBox cb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_start);
        initControl();
    }

    private void initControl() {
        mTvServicePrivate = (TextView) findViewById(R.id.tv_login_service_private);
        mTvServicePrivate.setOnClickListener(this);
        mEtUserName = (EditText) findViewById(R.id.et_login_username);
        mEtPwd = (EditText) findViewById(R.id.et_login_pwd);
        mTvForgetPwd = (TextView) findViewById(R.id.tv_login_forget_pwd);
        mTvForgetPwd.setOnClickListener(this);
        mTvRegister = (TextView) findViewById(R.id.tv_login_register);
        mTvRegister.setOnClickListener(this);

        mEtProviderDomain = (EditText) findViewById(R.id.et_provider_domain);
        mEtPwd = (EditText) findViewById(R.id.et_login_pwd);
        mTvForgetPwd = (TextView) findViewById(R.id.tv_login_forget_pwd);
        mTvForgetPwd.setOnClickListener(this);

        mIvDomainHistoryDropDown = (ImageView) findViewById(R.id.iv_provider_domain_dropdown);
        mIvDomainHistoryDropDown.setOnClickListener(this);

        mConfirm = (Button) findViewById(R.id.btn_login_confirm);
        mConfirm.setOnClickListener(this);
        cb = (CheckBox) findViewById(R.id.cb);
        // Pre-fills the user name field from the value EweiDeskInfo already holds, so a returning
        // user only needs the password.
        mUserName = EweiDeskInfo.getmUserName();
        mEtUserName.setText(mUserName);
        List<String> domainHistory = new ArrayList<>();
        // A missing extra leaves the history empty; otherwise each provider adds its domain in
        // list order, and the first one becomes the default selection.
        ProviderListResult pList = (ProviderListResult) getIntent().getSerializableExtra("provider_list");
        if (pList != null) {
            for (ProviderUrlInfo pui : pList.providers) {
                domainHistory.add(pui.domain);
            }
        }
        // With no domains there is nothing to drop down, so the icon is disabled instead of
        // building an empty popup.
        if (domainHistory.size() > 0) {
            initHistoryProviderDomain(domainHistory);
        } else {
            mIvDomainHistoryDropDown.setEnabled(false);
        }


        mTvService = (TextView) findViewById(R.id.tv_login_service);
        mTvService.setOnClickListener(this);
        LinearLayout ll_login_terms_of_service = (LinearLayout) findViewById(R.id.ll_login_terms_of_service);
        if (!Utils.equals("publicVersion", "publicVersion")) {
            ll_login_terms_of_service.setVisibility(View.INVISIBLE);
        }
        CopyRightUtils.getInstance(this).showLogoInfo();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_login_forget_pwd:
                // The trimmed field text replaces the stored user name before the next screen
                // opens, so it sees what was typed here rather than an older value.
                mUserName = mEtUserName.getText().toString().trim();
                EweiDeskInfo.clearUserName();
                EweiDeskInfo.setmUserName(mUserName);
                startActivity(new Intent(this, LoginForgetPwdActivity.class));
                break;
            case R.id.tv_login_register:
                mUserName = mEtUserName.getText().toString().trim();
                EweiDeskInfo.clearUserName();
                EweiDeskInfo.setmUserName(mUserName);
                startActivity(new Intent(this, RegisterProviderActivity.class));
                break;
            case R.id.iv_provider_domain_dropdown:
                // The same icon both opens and closes the list; the popup takes the domain field's
                // current width so the rows line up under it.
                if (!dropDownPop.isShowing()) {
                    dropDownPop.setWidth(mEtProviderDomain.getWidth());
                    dropDownPop.showAsDropDown(mEtProviderDomain);
                } else {
                    dropDownPop.dismiss();
                }
                break;
            case R.id.btn_login_confirm:
                // Checks run in a fixed order: agreement box, then domain, then password, and the
                // first failure shows a toast and stops. The user name is trimmed but not checked
                // for emptiness, and the password is taken exactly as typed.
                if (!cb.isChecked()) {
                    showToast("请确认用户协议和隐私协议是否选中");
                    return;
                }
                if (TextUtils.isEmpty(mEtProviderDomain.getText().toString())) {
                    showToast("请选择工作台地址");
                    return;
                }
                mUserName = mEtUserName.getText().toString().trim();
                mUserPwd = mEtPwd.getText().toString();
                if (TextUtils.isEmpty(mUserPwd)) {
                    showToast("请输入密码");
                    return;
                }
                // The chosen domain is stored as the host before any request starts.
                EweiDeskInfo.setmHost(mEtProviderDomain.getText().toString());
                // This dialog stays up until one of the callbacks in the request chain hides it.
                showLoadingDialog(null);
                requestLoginCode();
                break;
            case R.id.tv_login_service:
                Intent intent = new Intent(this, TermsOfServiceActivity.class);
                intent.putExtra("title", "用户协议");
                intent.putExtra("url", "https://www.helpdesk.example/UserAgreement/");
                startActivity(intent);
                break;
            case R.id.tv_login_service_private:
                Intent incent = new Intent(this, TermsOfServiceActivity.class);
                incent.putExtra("title", "隐私协议");
                incent.putExtra("url", "https://www.helpdesk.example/Privacy-agreement/");
                startActivity(incent);
                break;

        }
    }

    private void initHistoryProviderDomain(List<String> historyList) {
        dropDownPop = new PopupWindow(this);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.include_provider_domain_history,
                null);
        dropDownPop.setContentView(layout);
        // An empty bitmap drawable gives the popup a background that draws nothing, so only the
        // inflated list is visible.
        dropDownPop.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        ListView historyListView = (ListView) layout.findViewById(R.id.lv_history_list);
        mLoginHistoryListAdapter = new LoginHistoryListAdapter(this, historyList);
        historyListView.setAdapter(mLoginHistoryListAdapter);
        mLoginHistoryListAdapter.notifyDataSetChanged();
        historyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking a domain fills the field and clears the password, so a password typed
                // for one workspace is not submitted with another.
                String data = (String) mLoginHistoryListAdapter.getItem(position);
                mEtProviderDomain.setText(data);
                mEtPwd.setText("");
                dropDownPop.dismiss();
            }
        });
        // The first row is built and measured with unspecified constraints to learn a row height
        // for sizing the popup; the caller guarantees at least one entry.
        View listItem = mLoginHistoryListAdapter.getView(0, null, historyListView);
        listItem.measure(0, 0);    //计算子项view 的宽高
        int itemHeight = listItem.getMeasuredHeight();
        // The height fits the rows up to five. For example, 3 domains with 60-pixel rows give 180,
        // and 8 domains cap at 5 rows, giving 300. If measuring yields 0, fixed heights of 170 or
        // 360 are used instead.
        if (historyList.size() < 5) {
            if (itemHeight != 0) {
                dropDownPop.setHeight(itemHeight * historyList.size());
            } else {
                dropDownPop.setHeight(170);
            }
        } else {
            if (itemHeight != 0) {
                dropDownPop.setHeight(itemHeight * 5);
            } else {
                dropDownPop.setHeight(360);
            }
        }
        // The first domain is pre-selected, so confirm can succeed without opening the list.
        mEtProviderDomain.setText(historyList.get(0));
    }


    /**
     * 获取供应商信息
     */
    private void requestProviderInfo() {
        ProviderService.getInstance().getProviderInfo(new EweiCallBack.RequestListener<ProviderInfo>() {
            @Override
            public void requestInfo(ProviderInfo info, boolean fromCache, boolean isRefresh) {
                // A null response is ignored. The analytics profile sign-in is sent only outside
                // debug builds, after the provider has been stored.
                if (info != null) {
                    EweiDeskInfo.setProvider(info);

                    if (!EweiSettingConfig.isDebug()) {
                        MobclickAgent.onProfileSignIn(EweiDeskInfo.getProviderID(), EweiDeskInfo.getUserId() + "");
                    }
                }
            }
        });
    }

    /**
     * 获取登录码
     */
    private void requestLoginCode() {
        AccountService.getInstance().requestLoginCode(mUserName, mUserPwd, new EweiCallBack.RequestListener<LoginCode>() {
            @Override
            public void requestInfo(LoginCode info, boolean fromCache, boolean isRefresh) {
                // A null or empty code ends the flow with only the dialog hidden; no toast is
                // shown here.
                if (info == null || TextUtils.isEmpty(info.code)) {
                    hideLoadingDialog();
                    return;
                }
                // The user name is stored only once the server has issued a code for it.
                EweiDeskInfo.setmUserName(mUserName);
                requestToken(info.code);
            }
        });
    }

    /**
     * 获取用户权限列表
     *
     * @param id 客服ID
     */
    private void getUserPermissions(String id) {
        // The dialog is shown again because requestToken hid it just before calling here.
        showLoadingDialog("获取账户权限");
        ConfigService.getInstance().getUserPermissions(false, id, new EweiCallBack.RequestListener<Permission>() {
            @Override
            public void requestInfo(Permission info, boolean fromCache, boolean isRefresh) {
                hideLoadingDialog();
                // An empty or missing permission set leaves the user on this screen with no
                // message and the dialog hidden.
                if (info == null || info.permission == null || info.permission.isEmpty()) {
                    return;
                }
                EweiPermission.setPermission(info);
                Intent intent = new Intent(LoginStartActivity.this, MainActivity.class);
                startActivity(intent);
                // Finishing removes the login screen from the back stack, so Back from the main
                // screen does not return here.
                finish();
            }
        });
    }

    /**
     * 获取密钥
     *
     * @param codeKey 登录码
     */
    private void requestToken(String codeKey) {
        AccountService.getInstance().requestToken(codeKey, new EweiCallBack.RequestListener<LoginInfo>() {
            @Override
            public void requestInfo(LoginInfo info, boolean fromCache, boolean isRefresh) {
                // The dialog is hidden first so every branch below, including both toasts, leaves
                // it closed.
                hideLoadingDialog();
                if (info != null) {
                    // A response without an engineer ID is treated as a customer account and
                    // rejected before any credentials are stored.
                    if (info.engineer_id == null || TextUtils.isEmpty(info.engineer_id.toString())) {
                        showToast("您使用的是客户帐号，本APP仅提供给客服使用！");
                        return;
                    }
                    EweiDeskInfo.setEngineerID(info.engineer_id.toString());
                    EweiDeskInfo.setUserId(info.user_id.toString());
                    EweiDeskInfo.setmToken(info.token);
                    EweiDeskInfo.getmSharedPrefs().setParam("user_pwd", mUserPwd);
                    // The OEM config, provider info and permission requests are started one after
                    // another without waiting on each other. Only the permission callback
                    // navigates, so opening the main screen does not wait for the other two.
                    ConfigService.getInstance().requestOEMConfig();
                    requestProviderInfo();
                    getUserPermissions(info.engineer_id.toString());

                } else {
                    showToast("登录失败，请重新登录！");
                }
            }
        });
    }

}
