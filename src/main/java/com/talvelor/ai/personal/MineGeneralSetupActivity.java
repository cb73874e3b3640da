/*
 * Lets the user pick a quality level (LOW, MEDIUM or HIGH) separately for images and for videos,
 * and stores each choice in shared preferences under a per-user key. initControl reads both saved
 * values, falling back to MEDIUM for images and LOW for videos, and shows them through
 * switchSetting. Tapping a row sets isOnClickImage and opens one shared action sheet, whose three
 * items call switchSetting. switchSetting both relabels a row and writes the value back. It takes
 * no row argument, so isOnClickImage must be set before every call; that flag is the only link
 * between the row tapped and the setting changed.
 */
package com.talvelor.ai.personal;

import android.os.Bundle;
import android.view.View;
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
import com.talvelor.ai.constants.MineValue;
import com.talvelor.ai.constants.MineValue.QualityParameter;
import com.talvelor.ai.utility.Utils;
import com.talvelor.ai.widget.ActionSheetDialog;

/**
 * 通用设置
 */
public class MineGeneralSetupActivity extends BaseActivity implements View.OnClickListener {
    public NBSTraceUnit _nbs_trace;
    private ActionSheetDialog actionSheetDialog;
    private LinearLayout mLLGeneralImage;
    private LinearLayout mLLGeneralVideo;
    private TextView mTvGeneralImage;
    private TextView mTvGeneralVideo;
    /**
     * Chooses both the label and the storage key that switchSetting acts on: true means the image
     * row, false the video row.
     */
    private boolean isOnClickImage;// 点击的是图片还是视频

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_general_setup);

        initControl();
        NBSTraceEngine.exitMethod();
    }

    /**
     * 初始化控件
     */
    private void initControl() {
        initTitle("通用设置");

        mLLGeneralImage = (LinearLayout) findViewById(R.id.ll_mine_general_image);
        mLLGeneralVideo = (LinearLayout) findViewById(R.id.ll_mine_general_video);
        mTvGeneralImage = (TextView) findViewById(R.id.tv_mine_general_image);
        mTvGeneralVideo = (TextView) findViewById(R.id.tv_mine_general_video);

        mLLGeneralImage.setOnClickListener(this);
        mLLGeneralVideo.setOnClickListener(this);

        //初始化图片显示状态
        String imageSettingKey = Utils.getMD5Name("quality_parameter_image" + EweiDeskInfo.getUserId());
        // The key passes a fixed prefix plus the user id through Utils.getMD5Name, so each
        // signed-in user keeps separate settings. switchSetting repeats the same derivation, and
        // the two must stay identical or saved values will not be found.
        QualityParameter imageParameter = EweiDeskInfo.getmSharedPrefs().getObject(imageSettingKey, QualityParameter.class);
        if (imageParameter == null) {
            imageParameter = QualityParameter.MEDIUM;        // 默认为高清
        }

        isOnClickImage = true;
        // switchSetting also writes the value back, so the default is stored on the first open
        // even if the user never picks anything.
        switchSetting(imageParameter);

        //初始化视频显示状态
        String videoSettingKey = Utils.getMD5Name("quality_parameter_video" + EweiDeskInfo.getUserId());
        QualityParameter videoParameter = EweiDeskInfo.getmSharedPrefs().getObject(videoSettingKey, QualityParameter.class);
        if (videoParameter == null) {
            videoParameter = QualityParameter.LOW;        // 默认为普通
        }

        // The flag must flip to false before this call so the label and key target the video row.
        // It then stays false until a row is tapped.
        isOnClickImage = false;
        switchSetting(videoParameter);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.ll_mine_general_image:
                isOnClickImage = true;
                showActionList();
                break;

            case R.id.ll_mine_general_video:
                isOnClickImage = false;
                showActionList();
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * 显示质量选择
     */
    private void showActionList() {
        // The sheet is built once and reused for both rows. Its item listeners do not record which
        // row opened it, so they depend on onClick setting isOnClickImage just before show.
        if (actionSheetDialog == null) {
            actionSheetDialog = new ActionSheetDialog(this).builder().setCanceledOnTouchOutside(true).setCancelable(true);
            actionSheetDialog.addSheetItem(new ActionSheetDialog.SheetItem("普通", ActionSheetDialog.SheetItemColor.Black,
                    new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            switchSetting(QualityParameter.LOW);
                        }
                    }));
            actionSheetDialog.addSheetItem(new ActionSheetDialog.SheetItem("高清", ActionSheetDialog.SheetItemColor.Black,
                    new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            switchSetting(QualityParameter.MEDIUM);
                        }
                    }));
            actionSheetDialog.addSheetItem(new ActionSheetDialog.SheetItem("超清", ActionSheetDialog.SheetItemColor.Black,
                    new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            switchSetting(QualityParameter.HIGH);
                        }
                    }));
        }
        actionSheetDialog.show();
    }

    /**
     * 切换音视频质量
     */
    private void switchSetting(QualityParameter qualityParameter) {
        // The row is chosen from the shared flag, not from the caller.
        TextView updateOptionTv = isOnClickImage ? mTvGeneralImage : mTvGeneralVideo;
        // 切换显示
        switch (qualityParameter) {
            // These label texts match the action sheet items, so the row shows the same word the
            // user tapped.
            case LOW:
                updateOptionTv.setText("普通");
                break;
            case MEDIUM:
                updateOptionTv.setText("高清");
                break;
            case HIGH:
                updateOptionTv.setText("超清");
                break;
        }
        // 写入本地
        if (isOnClickImage) {
            // Example: for user id 42 and an image choice of HIGH, the value is stored under
            // getMD5Name("quality_parameter_image42"), the same key initControl reads on the next
            // open.
            String imageSettingKey = Utils.getMD5Name("quality_parameter_image" + EweiDeskInfo.getUserId());
            EweiDeskInfo.getmSharedPrefs().setObject(imageSettingKey, qualityParameter);
        } else {
            // The video branch uses its own prefix, so image and video choices never overwrite
            // each other.
            String videoSettingKey = Utils.getMD5Name("quality_parameter_video" + EweiDeskInfo.getUserId());
            EweiDeskInfo.getmSharedPrefs().setObject(videoSettingKey, qualityParameter);
        }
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
        // Stop is reported to the application state monitor before super, mirroring onStart.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

}
