/*
 * Holds the push switch, timing constants and heartbeat broadcast intents used by both guard
 * services. The switch is persisted as the existence of a marker file. Changing it broadcasts a
 * state-change intent so each service re-reads it.
 */
package com.talvelor.ai.push.guard;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import com.talvelor.ai.utility.EweiCacheFileUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * 守护推送服务
 */
public class GuardUtils {

    /**
     * Mirrors the marker file; getIsOpenPush overwrites it from the file on every call.
     */
    private static volatile Boolean isOpenPush;

    public static final int SEND_BROADCAST_TIME = 500;

    // 检测时间间隔，毫秒
    public static final int RECEIVE_TIME = 1000;
    public static final int MAX_START_SERVICE = 5;

    private static final File FILE_PUSH = new File(EweiCacheFileUtils.BASE_FILE_PATH, "isopenpush");

    //自定义广播
    public static final String GUARD_ACTION_MAIN = "ewei.guard.MainGuardService";
    public static final Intent INTENT_MAIN = new Intent(GUARD_ACTION_MAIN);
    public static final String GUARD_ACTION_FIRST = "ewei.guard.FirstGuardService";
    public static final Intent INTENT_FIRST = new Intent(GUARD_ACTION_FIRST);
    public static final String GUARD_ACTION_STATE_CHANGE = "ewei.guard.push_state_change";
    public static final Intent INTENT_PUSH_STATE_CHANGE = new Intent(GUARD_ACTION_STATE_CHANGE);

    /**
     * 服务是否存活.
     */
    public static boolean isServiceAlive(Context context, String serviceName) {
        boolean isWork = false;
        ActivityManager myManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the first 30 running services are searched, so a service past that point reads as
        // not alive.
        List<ActivityManager.RunningServiceInfo> runningService = myManager.getRunningServices(30);
        for (int i = 0; i < runningService.size(); i++) {
            if (serviceName.equals(runningService.get(i).service.getClassName())) {
                isWork = true;
                break;
            }
        }
        return isWork;
    }

    /**
     * 是否开启守护
     */
    public static boolean getIsOpenPush() {
        if (FILE_PUSH.exists()) {
            isOpenPush = true;
        } else {
            isOpenPush = false;
        }
        return isOpenPush;
    }

    public static void setIsOpenPush(Context context, boolean isOpen) {
        isOpenPush = isOpen;
        // If createNewFile fails, the field says true but the next getIsOpenPush reads false from
        // the file.
        if (isOpen && !FILE_PUSH.exists()) {
            try {
                FILE_PUSH.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (!isOpen && FILE_PUSH.exists()) {
            FILE_PUSH.delete();
        }
        // Sent on every path, even when the file already matched, so listeners always refresh.
        context.sendBroadcast(INTENT_PUSH_STATE_CHANGE);
    }
}
