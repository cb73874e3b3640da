/*
 * Collects free-text feedback, appends device details to it, and sends it through ConfigService,
 * closing the screen only when the send succeeds. onCreate caches the logged-in user once.
 * initControl routes the title bar's submit button to onClick. onClick checks the text, builds a
 * Feedback and hands it to sendFeedback, whose callback closes the loading dialog and then either
 * finishes or shows a failure toast. The remaining lifecycle overrides report each stage to the
 * NBS instrumentation before or after calling super.
 */
package com.talvelor.ai.personal;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.talvelor.ai.R;
import com.talvelor.ai.application.EweiDeskInfo;
import com.talvelor.ai.application.EweiSettingConfig;
import com.talvelor.ai.base.BaseActivity;
import com.talvelor.ai.entity.Engineer;
import com.talvelor.ai.entity.Feedback;
import com.talvelor.ai.service.ConfigService;
import com.talvelor.ai.service.base.EweiCallBack;
import com.talvelor.ai.utility.Utils;

/**
 * 意见反馈
 */
public class MineFeedbackActivity extends BaseActivity implements View.OnClickListener {
    public NBSTraceUnit _nbs_trace;
    private EditText mEtContent;

    private Engineer nowUserInfo;   // 当前登录用户信息

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the whole creation, including layout inflation
        // and the user lookup, falls inside the trace that exitMethod closes at the end.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_feedback);

        nowUserInfo = EweiDeskInfo.getUserInfo();

        initControl();
        NBSTraceEngine.exitMethod();
    }

    /**
     * 初始化控件
     */
    private void initControl() {
        initTitle("意见反馈", "finish");
        // Taps on this title button are delivered to this class's onClick, whose only handled id
        // is tv_common_finish.
        setFinishClick("提交", this);
        mEtContent = (EditText) findViewById(R.id.et_feedback_content);
    }

    @Override
    public void onClick(View v) {
        // Every path out of onClick must reach onClickEventExit to balance this call, which is why
        // the early return below repeats it.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.tv_common_finish:
                hideSoftKeyboard();
                // 提交
                String feedbackStr = mEtContent.getText().toString();
                // Only a truly empty string is rejected; the text is not trimmed, so input made
                // only of spaces is sent.
                if (TextUtils.isEmpty(feedbackStr)) {
                    showToast("请输入反馈内容");
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }

                Feedback feedback = new Feedback();
                feedback.title = "Android App意见反馈";
                // nowUserInfo is read once in onCreate; contact fields are filled only when it and
                // its user are present.
                if (nowUserInfo != null && nowUserInfo.user != null) {
                    feedback.email = nowUserInfo.user.email;
                    feedback.mobilePhone = nowUserInfo.user.mobilePhone;
                }
                // The body is the user's text, a blank line, and then one labelled line each for
                // Build.MANUFACTURER, Build.PRODUCT, the two version strings joined with no
                // separator, and Build.VERSION.RELEASE. The first break is \r\n\r\n, while the
                // later lines use \n alone.
                feedback.content = String.format("%1$s\r\n\r\n设备信息: \n手机品牌：%2$s \n手机型号：%3$s \nApp版本：%4$s \nAndroid版本：%5$s", feedbackStr, Build.MANUFACTURER, Build.PRODUCT, Utils.getVersion(this) + EweiSettingConfig.getVersionName(), Build.VERSION.RELEASE);

                sendFeedback(feedback);
                break;

        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * 发送意见反馈请求
     */
    private void sendFeedback(Feedback feedback) {
        // This dialog is closed only inside the callback, so it stays up until the request reports
        // back, whatever the outcome.
        showLoadingDialog(null);
        ConfigService.getInstance().sendFeedback(feedback, new EweiCallBack.RequestListener() {
            @Override
            public void requestInfo(Object result, boolean isSucceed, boolean cancel) {
                hideLoadingDialog();
                if (isSucceed) {
                    showToast("意见反馈成功！");
                    // Finishing happens only on success, so after a failure the typed text stays
                    // in place for another try.
                    finish();
                } else {
                    showToast("意见反馈失败！");
                }
            }
        });
    }

    @Override
    protected void onPostCreate(Bundle bundle) {
        NBSAppInstrumentation.onPostCreateEvent(getClass().getName());
        super.onPostCreate(bundle);
    }

    @Override
    protected void onPostResume() {
        NBSAppInstrumentation.onPostResumeEvent(getClass().getName());
        super.onPostResume();
    }

    @Override
    protected void onRestart() {
        // Restart is bracketed by begin and end calls around super, while resume and post-create
        // only mark their start.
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
