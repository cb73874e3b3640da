/*
 * Changes the logged-in user's password using three password fields with show/hide toggles.
 * Submitting asks for confirmation in an action sheet before anything is validated. The current
 * password is compared locally against the "user_pwd" value read from shared preferences once in
 * onCreate. submitPwd runs its checks in a fixed order and stops at the first failure with a
 * toast; only when all pass does updatePwd call the engineer service. On success the stored
 * "user_pwd" is replaced with the new password, so the local comparison holds the next time this
 * screen opens.
 */
package com.talvelor.ai.personal;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.talvelor.ai.R;
import com.talvelor.ai.application.EweiDeskInfo;
import com.talvelor.ai.base.BaseActivity;
import com.talvelor.ai.entity.Password;
import com.talvelor.ai.service.EngineerService;
import com.talvelor.ai.service.base.EweiCallBack;
import com.talvelor.ai.utility.Utils;
import com.talvelor.ai.widget.ActionSheetDialog;

public class MineChangePasswordActivity extends BaseActivity implements View.OnClickListener {

    public NBSTraceUnit _nbs_trace;
    /**
     * Each flag records whether its field currently shows plain text. It is flipped after every
     * click on its eye icon, so consecutive clicks alternate between masked and visible.
     */
    private boolean mCurPwdShow = false, mNewPwdShow = false, mCfmPwdShow = false;
    private EditText mEtCurPwd, mEtNewPwd, mEtCfmPwd;
    private ImageView mIvCurPwdShow, mIvNewPwdShow, mIvCfmPwdShow;
    private TextView mTvSubmit;
    /**
     * A snapshot of the stored password taken at creation; it is "" when nothing is stored.
     */
    private String mUserPwd;
    /**
     * Built on the first submit click and reused afterwards, so its single confirm item and
     * listener are added only once.
     */
    private ActionSheetDialog aSheetDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_change_password);
        mUserPwd = (String) EweiDeskInfo.getmSharedPrefs().getParam("user_pwd", "");
        initControl();
        NBSTraceEngine.exitMethod();
    }

    private void initControl() {
        initTitle("修改密码");
        mEtCurPwd = (EditText) findViewById(R.id.et_mine_curpwd);
        mEtNewPwd = (EditText) findViewById(R.id.et_mine_newpwd);
        mEtCfmPwd = (EditText) findViewById(R.id.et_mine_cfm_newpwd);
        mIvCurPwdShow = (ImageView) findViewById(R.id.iv_mine_curpwd_show);
        mIvNewPwdShow = (ImageView) findViewById(R.id.iv_mine_newpwd_show);
        mIvCfmPwdShow = (ImageView) findViewById(R.id.iv_mine_cfm_newpwd_show);
        mIvCurPwdShow.setOnClickListener(this);
        mIvNewPwdShow.setOnClickListener(this);
        mIvCfmPwdShow.setOnClickListener(this);
        mTvSubmit = (TextView) findViewById(R.id.tv_mine_cfm_btn);
        mTvSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.iv_mine_curpwd_show:
                // When the text is visible, this restores the masked text type and closed-eye
                // icon; otherwise it switches to the visible type. After either change the
                // selection is set to the end, so the cursor stays after the last character.
                if (mCurPwdShow) {
                    mIvCurPwdShow.setImageResource(R.mipmap.denglu_yanjing);
                    mEtCurPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    Editable et = mEtCurPwd.getText();
                    Selection.setSelection(et, et.length());
                } else {
                    mIvCurPwdShow.setImageResource(R.mipmap.denglu_yanjing_dianji);
                    mEtCurPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    Editable ab = mEtCurPwd.getText();
                    Selection.setSelection(ab, ab.length());

                }
                mCurPwdShow = !mCurPwdShow;
                break;

            // Same toggle pattern as the current-password field, driven by mNewPwdShow.
            case R.id.iv_mine_newpwd_show:
                if (mNewPwdShow) {
                    mIvNewPwdShow.setImageResource(R.mipmap.denglu_yanjing);
                    mEtNewPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    Editable et = mEtNewPwd.getText();
                    Selection.setSelection(et, et.length());
                } else {
                    mIvNewPwdShow.setImageResource(R.mipmap.denglu_yanjing_dianji);
                    mEtNewPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    Editable ab = mEtNewPwd.getText();
                    Selection.setSelection(ab, ab.length());

                }
                mNewPwdShow = !mNewPwdShow;
                break;

            // Same toggle pattern again, for the confirmation field.
            case R.id.iv_mine_cfm_newpwd_show:
                if (mCfmPwdShow) {
                    mIvCfmPwdShow.setImageResource(R.mipmap.denglu_yanjing);
                    mEtCfmPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    Editable et = mEtCfmPwd.getText();
                    Selection.setSelection(et, et.length());
                } else {
                    mIvCfmPwdShow.setImageResource(R.mipmap.denglu_yanjing_dianji);
                    mEtCfmPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    Editable ab = mEtCfmPwd.getText();
                    Selection.setSelection(ab, ab.length());

                }
                mCfmPwdShow = !mCfmPwdShow;
                break;

            case R.id.tv_mine_cfm_btn:
                if (aSheetDialog == null) {
                    aSheetDialog = new ActionSheetDialog(MineChangePasswordActivity.this).builder().setCanceledOnTouchOutside(true).setCancelable(true).setTitle("确定要修改登录密码吗");
                    aSheetDialog
                            .addSheetItem("确认修改", ActionSheetDialog.SheetItemColor.Red,
                                    new ActionSheetDialog.OnSheetItemClickListener() {
                                        @Override
                                        public void onClick(int which) {
                                            // Validation happens only after the user confirms in
                                            // the sheet; dismissing the sheet does nothing.
                                            submitPwd();
                                        }
                                    });
                }
                aSheetDialog.show();

                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Checks run in this order: current password present, current equals stored, new password
     * present, confirmation equals new, new length at least 6. All inputs are trimmed, so " abc123
     * " counts as "abc123". Example: new "abc12" with a matching confirmation passes the match
     * check but fails the length check, since 5 < 6.
     */
    private void submitPwd() {
        String curPwd = mEtCurPwd.getText().toString().trim();
        if (TextUtils.isEmpty(curPwd)) {

            showToast("请输入当前密码！");
            return;
        }

        // The current password is checked only against the stored snapshot; a mismatch returns
        // before any server call.
        if (!Utils.equals(curPwd, mUserPwd)) {
            showToast("当前密码不正确！");
            return;
        }

        String newPwd = mEtNewPwd.getText().toString().trim();
        if (TextUtils.isEmpty(newPwd)) {
            showToast("请输入新密码！");
            return;
        }
        String newPwdCheck = mEtCfmPwd.getText().toString().trim();
        if (!Utils.equals(newPwdCheck, newPwd)) {
            showToast("两次输入的新密码不一致！");
            return;
        }

        // Length is checked after the match, so a short pair that also differs reports the
        // mismatch message first.
        if (newPwd.length() < 6) {
            showToast("密码长度不能小于6位！");
            return;
        }
        final Password pwd = new Password();
        pwd.oldPassword = curPwd;
        pwd.newPassword = newPwd;
        updatePwd(pwd);
    }

    /* 修改密码 */
    private void updatePwd(final Password pwd) {
        showLoadingDialog(null);
        // Sends the old and new passwords with the engineer id from EweiDeskInfo. On failure only
        // the loading dialog is hidden and the screen stays open.
        EngineerService.getInstance().updatePwd(pwd, EweiDeskInfo.getEngineerID(), new EweiCallBack.RequestListener() {
            @Override
            public void requestInfo(Object object, boolean isSuccess, boolean isLoading) {
                hideLoadingDialog();

                if (isSuccess) {
                    showToast("修改密码成功");
                    // Stores the new password so the next visit's mUserPwd snapshot matches it.
                    EweiDeskInfo.getmSharedPrefs().setParam("user_pwd",pwd.newPassword);
                    finish();
                }
            }
        });
    }

    /**
     * This and the lifecycle overrides below report each event to the tracing agent, then delegate
     * to the superclass.
     */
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
