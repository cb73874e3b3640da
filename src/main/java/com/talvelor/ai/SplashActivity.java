/*
 * Shows a full-screen launch screen with a logo and a name, then after a fixed delay opens either
 * the main screen or the login screen. onCreate sets the window up, fills the views in initView
 * and schedules navigation in initData. The chosen Runnable starts the next activity and finishes
 * this one. The logo and name start from built-in defaults and are replaced by a stored provider
 * name and logo when a stored OEM config parses and is open. The other lifecycle overrides report
 * the class name to tracing hooks around the superclass calls.
 */
package com.talvelor.ai;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.talvelor.ai.application.EweiDeskInfo;
import com.talvelor.ai.application.EweiPermission;
import com.talvelor.ai.entity.OEMConfig;
import com.talvelor.ai.login.LoginActivity;
import com.talvelor.ai.utility.CopyRightUtils;
import com.talvelor.ai.utility.GsonUtils;
import com.talvelor.ai.utility.OemUtils;
import com.talvelor.ai.utility.PicUtil;
import com.talvelor.ai.utility.Utils;

public class SplashActivity extends Activity {

    public NBSTraceUnit _nbs_trace;

    /**
     * Set to this in onCreate; both Runnables start activities and finish through it, so it must
     * be assigned before initData posts them.
     */
    private SplashActivity splashActivity;

    private ImageView splashLogo;

    private TextView splashName;

    private String mUserName;

    private String mUserPwd;

    // 跳转到主界面
    private Runnable mainRunnable = new Runnable() {
        @Override
        public void run() {
            Intent intent = new Intent(splashActivity, MainActivity.class);
            splashActivity.startActivity(intent);
            // Finishing removes the splash from the back stack, so pressing back on the next
            // screen does not return here.
            splashActivity.finish();
        }
    };

    // 跳转到登录界面
    private Runnable splashRunnable = new Runnable() {
        @Override
        public void run() {
            Intent intent = new Intent(splashActivity, LoginActivity.class);
            splashActivity.startActivity(intent);
            splashActivity.finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        // 去除标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 全屏设置
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The no-title request above has to come before setContentView, because window features
        // cannot be requested once content has been added.
        super.onCreate(savedInstanceState);
        splashActivity = this;
        setContentView(R.layout.activity_splash);
        // initView runs before initData, so the logo and name are on screen for the whole delay.
        initView();
        initData();
        NBSTraceEngine.exitMethod();
    }

    /**
     * Chooses the destination once. The main screen needs a stored token, a non-empty saved
     * password from shared preferences under "user_pwd", and a true result from
     * EweiPermission.isHasPermission(); if any of these is missing, the user goes to login. Either
     * way the move happens 1500 ms later.
     */
    private void initData() {
        // 获取上次登录成功的用户名
        mUserName = EweiDeskInfo.getmUserName();
        if (!TextUtils.isEmpty(mUserName)) {
            EweiDeskInfo.setmUserName(mUserName);
        }
        // 获取上次登录成功的密码
        mUserPwd = (String) EweiDeskInfo.getmSharedPrefs().getParam(
                "user_pwd", "");
        // For example, a stored token with an empty saved password still routes to the login
        // screen.
        if (!TextUtils.isEmpty(EweiDeskInfo.getmToken()) && !TextUtils.isEmpty(mUserPwd)
                && EweiPermission.isHasPermission()) {
            // The Handler is created on the main thread during onCreate, so the posted Runnable
            // runs on the main looper after 1500 ms.
            new Handler().postDelayed(mainRunnable, 1500);
        } else {
            new Handler().postDelayed(splashRunnable, 1500);

        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Image caches held by PicUtil are cleared once the splash is destroyed, after the
        // superclass teardown.
        PicUtil.clearImgCaches();
    }

    /**
     * @description 根据版本设置启动界面的Logo和应用名称
     */
    private void initView() {
        splashLogo = (ImageView) findViewById(R.id.ewei_splash_logo);
        splashName = (TextView) findViewById(R.id.ewei_splash_name);
        // 根据版本设置Logo图标
        splashLogo.setImageResource(OemUtils.getSplashLogo(this));
        // The built-in logo and this fixed name are shown first and stay unless the OEM branch
        // below replaces them.
        splashName.setText("演示客服");
        if (Utils.equals("publicVersion", "publicVersion")) {
            // 如果配置了OEM则加载配置的OEM
            String mOemConfig = EweiDeskInfo.getmSharedPrefs()
                    .getParam("oem_config", "").toString();
            // An empty stored config, a parse that returns null, or a config whose open flag is
            // false all leave the defaults in place.
            if (!TextUtils.isEmpty(mOemConfig)) {
                OEMConfig mOem = GsonUtils.parsingHttpToT(mOemConfig, OEMConfig.class);
                if (mOem != null) {
                    if (mOem.open) {
                        String mLoginTitle = (String) EweiDeskInfo.getmSharedPrefs()
                                .getParam("provider_name", "");
                        String mLoginLogo = (String) EweiDeskInfo.getmSharedPrefs()
                                .getParam("provider_logo", "");
                        // A non-empty provider logo is loaded through PicUtil, with the built-in
                        // logo resource passed along with it. An empty one keeps the resource set
                        // above; an empty provider name likewise keeps the default name.
                        if (!TextUtils.isEmpty(mLoginLogo)) {
                            // 加载OEM后显示的Logo
                            PicUtil.loadImage(splashLogo, OemUtils.getSplashLogo(this),
                                    mLoginLogo, false);
                        }
                        if (!TextUtils.isEmpty(mLoginTitle)) {
                            // OEM配置的名称
                            splashName.setText(mLoginTitle);
                        }
                    }
                }
            }
        }
        // 加载版权信息
        CopyRightUtils.getInstance(this).showCopyRight();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // Each lifecycle override below reports the class name to the tracing hooks before calling
        // the superclass. onRestart also reports the end of the restart after the superclass call.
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
