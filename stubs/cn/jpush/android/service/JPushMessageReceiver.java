/*
 * Stand-in for the JPush SDK (cn.jpush.android), written for this project: the base receiver that
 * turns the SDK's broadcasts into callbacks. It reads these actions and extras (list the actions in
 * the subclass's <receiver> intent-filter in AndroidManifest.xml):
 *   cn.jpush.android.intent.REGISTRATION           extra cn.jpush.android.REGISTRATION_ID (String)
 *                                                   -> onRegister(context, registrationId)
 *                                                   (sent by JPushInterface.init)
 *   cn.jpush.android.intent.MESSAGE_RECEIVED        extras cn.jpush.android.MESSAGE (String),
 *                                                   cn.jpush.android.EXTRA (String, JSON)
 *                                                   -> onMessage(context, CustomMessage)
 *   cn.jpush.android.intent.NOTIFICATION_RECEIVED   extras cn.jpush.android.NOTIFICATION_ID (int),
 *                                                   cn.jpush.android.ALERT (String),
 *                                                   cn.jpush.android.EXTRA (String, JSON)
 *                                                   -> onNotifyMessageArrived(context, NotificationMessage)
 * Other actions are ignored. onCommandResult is never called, since the stand-in runs no commands
 * that report back. The callbacks do nothing here; subclasses override them.
 */
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {

    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(action)) {
            onRegister(context, intent.getStringExtra(JPushInterface.EXTRA_REGISTRATION_ID));
        } else if (ACTION_MESSAGE_RECEIVED.equals(action)) {
            onMessage(context, new CustomMessage(intent.getStringExtra(EXTRA_MESSAGE),
                    intent.getStringExtra(EXTRA_EXTRA)));
        } else if (ACTION_NOTIFICATION_RECEIVED.equals(action)) {
            onNotifyMessageArrived(context, new NotificationMessage(intent.getIntExtra(EXTRA_NOTIFICATION_ID, 0),
                    intent.getStringExtra(EXTRA_ALERT), intent.getStringExtra(EXTRA_EXTRA)));
        }
    }

    public void onRegister(Context context, String registrationId) {
    }

    public void onMessage(Context context, CustomMessage customMessage) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
    }

    public void onCommandResult(Context context, CmdMessage cmdMessage) {
    }
}
