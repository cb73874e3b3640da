/*
 * Handles a tap on a ticket notification from NotificationUtils.showNotification by reading the
 * MultiPush back from the intent. With the app process and main activity alive it opens the target
 * screen at once. With the process alive but no main activity it stores a push flag and brings the
 * app task forward or relaunches the app. With no process it stores the flag and launches the app.
 * ticket_comment pushes lead to the global notification screen and also cancel the counted chat
 * notifications.
 */
package com.talvelor.ai.push;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.talvelor.ai.application.EweiDeskInfo;
import com.talvelor.ai.entity.MultiPush;
import com.talvelor.ai.globalnotify.GlobalNotifyActivity;
import com.talvelor.ai.ticket.TicketActivity;
import com.talvelor.ai.utility.LogUtils;
import com.talvelor.ai.utility.Utils;

import java.util.List;

public class TicketPushReceiver extends BroadcastReceiver {
    private static final String TAG = "TicketPushReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        MultiPush multiPush = (MultiPush) intent.getSerializableExtra("chat_info_notification");
        if (Utils.isAppAlive(context, "com.talvelor.ai")) {
            LogUtils.i(TAG, "onReceive:isAppAlive ");
            if (Utils.isHasMainActivity(context)) {
                LogUtils.i(TAG, "onReceive:isHasMainActivity ");
                if ("ticket_comment".equals(multiPush.type)) {
                    LogUtils.i(TAG, "onReceive:GlobalNotifyActivity ");
                    // The incoming intent is reused, so its MultiPush extra travels on to the
                    // activity. NEW_TASK is needed because the receiver's Context is not an
                    // activity, and setFlags replaces any earlier flags.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setClass(context, GlobalNotifyActivity.class);
                    context.startActivity(intent);
                    NotificationUtils.clearNftIdList(context);
                } else {
                    LogUtils.i(TAG, "onReceive:TicketActivity ");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("ticketId", String.valueOf(multiPush.targetId));
                    intent.putExtra("ticket_frompush", true);
                    intent.setClass(context, TicketActivity.class);
                    context.startActivity(intent);
                }
            } else {
                LogUtils.i(TAG, "onReceive:noMainActivity ");
                if ("ticket_comment".equals(multiPush.type)) {
                    // With no main activity to open a screen, the target is stored in EweiDeskInfo
                    // instead: flag 1 for a comment push, or flag 2 together with the ticket ID.
                    EweiDeskInfo.setTicketPushFlag(context.getApplicationContext(), 1);
                    NotificationUtils.clearNftIdList(context);
                } else {
                    EweiDeskInfo.setTicketPushFlag(context.getApplicationContext(), 2);
                    EweiDeskInfo.setTicketId(context, multiPush.targetId);
                }
                ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                // Looks through up to 100 running tasks and brings forward the first one whose top
                // activity belongs to this package, returning without a fresh launch.
                List<ActivityManager.RunningTaskInfo> appTask = activityManager.getRunningTasks(100);
                for (ActivityManager.RunningTaskInfo runningTaskInfo : appTask) {
                    if (runningTaskInfo.topActivity.getPackageName().equals(context.getPackageName())) {
                        activityManager.moveTaskToFront(runningTaskInfo.id, 0);
                        return;
                    }
                }
                // 没有找到运行的activity,重新启动
                Intent appIntent = context.getPackageManager().getLaunchIntentForPackage("com.talvelor.ai");
                // NEW_TASK together with RESET_TASK_IF_NEEDED starts or resumes the app's task
                // from its launcher entry.
                appIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                context.startActivity(appIntent);
            }
        } else {
            LogUtils.i(TAG, "onReceive:launchIntent ");
            // Stores the same flags as the branch above; with no process running, a fresh launch
            // is the only way in.
            if ("ticket_comment".equals(multiPush.type)) {
                EweiDeskInfo.setTicketPushFlag(context.getApplicationContext(), 1);
                NotificationUtils.clearNftIdList(context);
            } else {
                EweiDeskInfo.setTicketPushFlag(context.getApplicationContext(), 2);
                EweiDeskInfo.setTicketId(context, multiPush.targetId);
            }
            Intent appIntent = context.getPackageManager().getLaunchIntentForPackage("com.talvelor.ai");
            appIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            context.startActivity(appIntent);
        }
    }

}
