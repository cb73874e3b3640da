/*
 * Handles a tap on a chat notification. It first clears the stored notification id for the chat's
 * target. It then brings the app to the user in one of three ways, depending on whether the app
 * process is alive and whether it is already in the foreground.
 */
package com.talvelor.ai.push;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.talvelor.ai.SplashActivity;
import com.talvelor.ai.application.EweiDeskInfo;
import com.talvelor.ai.entity.EventBusNotify;
import com.talvelor.ai.entity.MultiPush;
import com.talvelor.ai.utility.Utils;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 点击会话消息通知的接收广播
 */
public class ChatPushReceiver extends BroadcastReceiver {
    private static final String TAG = ChatPushReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        // The extra may be absent. In that case no notification id is removed, and the event type
        // below falls back to 30010.
        final MultiPush multiPush = (MultiPush) intent.getSerializableExtra("chat_info_notification");
        if (null != multiPush) {
            NotificationUtils.removeNftId(multiPush.targetId);
        }
        // Alive but in the background: resurface the existing task. Not alive: cold-launch below.
        // Alive and in the foreground: nothing beyond the id removal happens.
        if (Utils.isAppAlive(context, "com.talvelor.ai") && !Utils.isForeground(EweiDeskInfo.getDeskApplication())) {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // 获得当前运行的task
            List<ActivityManager.RunningTaskInfo> taskList = activityManager.getRunningTasks(100);
            // The first of up to 100 running tasks whose top activity belongs to this package is
            // chosen. Later matches are ignored because of the return.
            for (ActivityManager.RunningTaskInfo rti : taskList) {
                if (rti.topActivity.getPackageName().equals(context.getPackageName())) {
                    EventBusNotify eventBusNotify = new EventBusNotify();
                    // A push of type "request_chat" posts 3009; any other push, or a missing
                    // extra, posts 30010. The event is posted before the task is moved to the
                    // front.
                    if (null != multiPush && Utils.equals(multiPush.type, "request_chat")) {
                        eventBusNotify.type = 3009;
                    } else {
                        eventBusNotify.type = 30010;
                    }
                    EventBus.getDefault().post(eventBusNotify);
                    activityManager.moveTaskToFront(rti.id, 0);
                    return;
                }
            }
            // Reached only when no running task belongs to this package, so the splash screen is
            // started in a new task instead.
            Intent intent1 = new Intent(context, SplashActivity.class);
            intent1.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent1);
        } else if (!Utils.isAppAlive(context, "com.talvelor.ai")) {
            // The launch intent is taken from the package manager for the app's own package, so
            // the normal launcher entry point starts.
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage("com.talvelor.ai");
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            context.startActivity(launchIntent);
        }
    }
}
