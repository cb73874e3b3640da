/*
 * Loads the user's mobile alert config, shows it in four toggles plus a detail section, and saves
 * the whole config after every change. The toggles write straight into mConfig, updateExtend
 * redraws the dependent rows, and saveConfig sends the same object to the server and, on success,
 * hands it to ChatHandle. Quiet hours count as on when both bounds are non-empty and differ.
 * Switching them on sets 22:00 to 08:00, and tapping the time row opens
 * MinePreferenceDndTimeActivity, whose result replaces both bounds and is saved. All toggle
 * listeners are detached while the screen is filled from mConfig.
 */
package com.talvelor.ai.personal;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.talvelor.ai.R;
import com.talvelor.ai.application.EweiDeskInfo;
import com.talvelor.ai.base.BaseActivity;
import com.talvelor.ai.chat.ChatHandle;
import com.talvelor.ai.constants.MineValue;
import com.talvelor.ai.entity.UserMobileConfig;
import com.talvelor.ai.service.EngineerService;
import com.talvelor.ai.service.base.EweiCallBack;

/**
 * 消息提醒设置
 * The phone's alert settings of the user (notify, sound, vibrate, quiet hours), saved on the
 * server as they change and handed to ChatHandle, which rings by them. "工单通知项" opens the
 * choice of ticket events that notify me (MineTicketInfoActivity).
 */
public class MinePreferenceActivity extends BaseActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {

    /**
     * Quiet hours when they are first switched on.
     */
    private static final String DEFAULT_QUIET_FROM = "2000-01-01 22:00:00";
    /**
     * Only the time of day matters here; the date part is a fixed day, in the same form
     * MinePreferenceDndTimeActivity returns.
     */
    private static final String DEFAULT_QUIET_TO = "2000-01-01 08:00:00";

    private ToggleButton mTbNotifyOn;
    private ToggleButton mTbSoundOn;
    private ToggleButton mTbVibrateOn;
    private ToggleButton mTbQuietTime;
    private LinearLayout mLLExtend;
    private LinearLayout mLLQuietInfo;
    private TextView mTvQuietTime;
    private TextView mTvNotifyMsg;

    /**
     * Stays null until the server answers; no toggle listener is set before that.
     */
    private UserMobileConfig mConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_preference);
        initControl();
        requestConfig();
    }

    private void initControl() {
        initTitle("消息提醒");

        mTbNotifyOn = (ToggleButton) findViewById(R.id.tb_mine_pref_notifyOn);
        mTbSoundOn = (ToggleButton) findViewById(R.id.tb_mine_pref_soundOn);
        mTbVibrateOn = (ToggleButton) findViewById(R.id.tb_mine_pref_vibrateOn);
        mTbQuietTime = (ToggleButton) findViewById(R.id.tb_mine_pref_quiettime);
        mLLExtend = (LinearLayout) findViewById(R.id.ll_mine_pref_extend);
        mLLQuietInfo = (LinearLayout) findViewById(R.id.tb_mine_pref_info);
        mTvQuietTime = (TextView) findViewById(R.id.tv_mine_pref_content);
        mTvNotifyMsg = (TextView) findViewById(R.id.tv_mine_pref_notify_msg);

        findViewById(R.id.ll_mine_pref_ticket).setOnClickListener(this);
        mLLQuietInfo.setOnClickListener(this);
        // Both sections stay hidden until a config arrives, so no unknown values are ever shown.
        mLLExtend.setVisibility(View.GONE);
        mLLQuietInfo.setVisibility(View.GONE);
    }

    /**
     * 获取提醒设置；有缓存时先显示缓存，再显示服务器数据
     */
    private void requestConfig() {
        showLoadingDialog(null);
        EngineerService.getInstance().requestUserMobileConfig(EweiDeskInfo.getUserId(),
                new EweiCallBack.RequestListener<UserMobileConfig>() {
                    @Override
                    public void requestInfo(UserMobileConfig config, boolean isSuccess, boolean isFinish) {
                        // The listener can be called more than once, first with cached data and
                        // then with server data; the dialog closes only on the final call.
                        if (isFinish) {
                            hideLoadingDialog();
                        }
                        // Each non-null result replaces mConfig and redraws the screen, so server
                        // data overwrites the cached copy shown before it.
                        if (config != null) {
                            mConfig = config;
                            updateControl();
                        } else if (isFinish && mConfig == null) {
                            showToast("获取消息提醒设置失败");
                        }
                    }
                });
    }

    private static boolean hasQuietTime(UserMobileConfig config) {
        // Equal bounds, e.g. 22:00 to 22:00, count as no window; MinePreferenceDndTimeActivity
        // refuses to return such a pair.
        return !TextUtils.isEmpty(config.quietFrom) && !TextUtils.isEmpty(config.quietTo)
                && !config.quietFrom.equals(config.quietTo);
    }

    /**
     * 显示设置；先去掉监听，避免显示时触发保存
     */
    private void updateControl() {
        // Without this, setChecked would call onCheckedChanged and save mConfig back to the server
        // merely for displaying it.
        mTbNotifyOn.setOnCheckedChangeListener(null);
        mTbSoundOn.setOnCheckedChangeListener(null);
        mTbVibrateOn.setOnCheckedChangeListener(null);
        mTbQuietTime.setOnCheckedChangeListener(null);

        mTbNotifyOn.setChecked(mConfig.notifyOn);
        mTbSoundOn.setChecked(mConfig.soundOn);
        mTbVibrateOn.setChecked(mConfig.vibrateOn);
        // The quiet toggle is derived from the bounds, not from a stored flag.
        mTbQuietTime.setChecked(hasQuietTime(mConfig));
        updateExtend();

        mTbNotifyOn.setOnCheckedChangeListener(this);
        mTbSoundOn.setOnCheckedChangeListener(this);
        mTbVibrateOn.setOnCheckedChangeListener(this);
        mTbQuietTime.setOnCheckedChangeListener(this);
    }

    private void updateExtend() {
        // When notifications are off, the sound, vibrate and quiet rows are hidden, but their
        // values stay in mConfig and are saved unchanged.
        mLLExtend.setVisibility(mConfig.notifyOn ? View.VISIBLE : View.GONE);
        mTvNotifyMsg.setText(mConfig.notifyOn ? "新消息到达时，按以下设置提醒"
                : "关闭后，将不再收到新消息的声音和振动提醒");
        boolean quiet = hasQuietTime(mConfig);
        mLLQuietInfo.setVisibility(quiet ? View.VISIBLE : View.GONE);
        // For example, the bounds "2000-01-01 22:00:00" and "2000-01-01 08:00:00" make the row
        // read "22:00 - 08:00".
        mTvQuietTime.setText(quiet ? MinePreferenceDndTimeActivity.toHourMinute(mConfig.quietFrom)
                + " - " + MinePreferenceDndTimeActivity.toHourMinute(mConfig.quietTo) : "");
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Listeners are attached only by updateControl after mConfig is set; this check keeps any
        // earlier call from touching a null config.
        if (mConfig == null) {
            return;
        }
        switch (buttonView.getId()) {
            case R.id.tb_mine_pref_notifyOn:
                mConfig.notifyOn = isChecked;
                break;
            case R.id.tb_mine_pref_soundOn:
                mConfig.soundOn = isChecked;
                break;
            case R.id.tb_mine_pref_vibrateOn:
                mConfig.vibrateOn = isChecked;
                break;
            case R.id.tb_mine_pref_quiettime:
                if (isChecked) {
                    mConfig.quietFrom = DEFAULT_QUIET_FROM;
                    mConfig.quietTo = DEFAULT_QUIET_TO;
                } else {
                    // Empty bounds mean no quiet window (ChatHandle.isQuietTime).
                    mConfig.quietFrom = "";
                    mConfig.quietTo = "";
                }
                break;
            default:
                // An unknown view neither redraws nor saves.
                return;
        }
        // Every change redraws and saves the whole config at once, with no batching, so quick
        // toggles send one request each.
        updateExtend();
        saveConfig();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_mine_pref_ticket:
                startActivity(new Intent(this, MineTicketInfoActivity.class));
                break;
            case R.id.tb_mine_pref_info:
                // The time row is hidden until a config loads; this check also keeps a null config
                // out of the extras.
                if (mConfig != null) {
                    Intent intent = new Intent(this, MinePreferenceDndTimeActivity.class);
                    intent.putExtra("quietFrom", mConfig.quietFrom);
                    intent.putExtra("quietTo", mConfig.quietTo);
                    startActivityForResult(intent, MineValue.REQUEST_DND_TIME);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result replaces both bounds. updateControl is used so the quiet toggle follows the
        // new bounds without firing a save of its own, and then one explicit save follows.
        if (resultCode == RESULT_OK && requestCode == MineValue.REQUEST_DND_TIME && data != null && mConfig != null) {
            mConfig.quietFrom = data.getStringExtra("quietFrom");
            mConfig.quietTo = data.getStringExtra("quietTo");
            updateControl();
            saveConfig();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 保存提醒设置，成功后聊天提醒立即按新设置执行
     */
    private void saveConfig() {
        // This is the same instance as mConfig, so the success callback passes ChatHandle that
        // object, including any edits made while the request was running.
        final UserMobileConfig config = mConfig;
        EngineerService.getInstance().saveUserMobileConfig(config, EweiDeskInfo.getUserId(),
                new EweiCallBack.RequestListener() {
                    @Override
                    public void requestInfo(Object data, boolean isSuccess, boolean isFinish) {
                        if (isSuccess) {
                            ChatHandle.updateConfig(config);
                        } else {
                            // On failure the screen keeps the new values; nothing is rolled back,
                            // and ChatHandle is not updated.
                            showToast("消息提醒设置失败");
                        }
                    }
                });
    }
}
