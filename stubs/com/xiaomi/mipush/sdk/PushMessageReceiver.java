/*
 * Stand-in for the Xiaomi MiPush SDK (com.xiaomi.mipush.sdk), written for this project: the base
 * receiver that turns the SDK's broadcast into callbacks. It reads (list the action in the
 * subclass's <receiver> intent-filter in AndroidManifest.xml):
 *   action com.xiaomi.mipush.RECEIVE_MESSAGE, String extra "type" choosing the callback:
 *     "pass_through"          -> onReceivePassThroughMessage(context, MiPushMessage)
 *     "notification_arrived"  -> onNotificationMessageArrived(context, MiPushMessage)
 *     "notification_clicked"  -> onNotificationMessageClicked(context, MiPushMessage)
 *     "message"               -> onReceiveMessage(context, MiPushMessage)
 *     "command"               -> onReceiveRegisterResult(context, MiPushCommandMessage) when the
 *                                command is MiPushClient.COMMAND_REGISTER, then, for every command,
 *                                onCommandResult(context, MiPushCommandMessage)
 *   message extras: "content", "topic", "alias" (String)
 *   command extras: "command" (String), "command_arguments" (ArrayList<String>, String[] or one
 *                   String), "result_code" (int or long, 0 = ErrorCode.SUCCESS, also when absent),
 *                   "reason" (String)
 * Other actions and types are ignored. MiPushClient.registerPush sends the "command" broadcast for
 * the registration. The callbacks do nothing here; subclasses override them.
 */
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public abstract class PushMessageReceiver extends BroadcastReceiver {

    public static final String ACTION_RECEIVE_MESSAGE = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    public static final String EXTRA_TYPE = "type";
    public static final String TYPE_PASS_THROUGH = "pass_through";
    public static final String TYPE_NOTIFICATION_ARRIVED = "notification_arrived";
    public static final String TYPE_NOTIFICATION_CLICKED = "notification_clicked";
    public static final String TYPE_MESSAGE = "message";
    public static final String TYPE_COMMAND = "command";
    public static final String EXTRA_CONTENT = "content";
    public static final String EXTRA_TOPIC = "topic";
    public static final String EXTRA_ALIAS = "alias";
    public static final String EXTRA_COMMAND = "command";
    public static final String EXTRA_COMMAND_ARGUMENTS = "command_arguments";
    public static final String EXTRA_RESULT_CODE = "result_code";
    public static final String EXTRA_REASON = "reason";

    /**
     * In this stub, onReceive reads the callback's data from plain string extras and calls the
     * callbacks at once on the receiver's own thread; the SDK's receiver instead hands the
     * broadcast to its own service, and its callbacks run off the main thread.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ACTION_RECEIVE_MESSAGE.equals(intent.getAction())) {
            return;
        }
        String type = intent.getStringExtra(EXTRA_TYPE);
        if (TYPE_COMMAND.equals(type)) {
            MiPushCommandMessage message = readCommand(intent);
            if (MiPushClient.COMMAND_REGISTER.equals(message.getCommand())) {
                onReceiveRegisterResult(context, message);
            }
            onCommandResult(context, message);
            return;
        }
        MiPushMessage message = new MiPushMessage(intent.getStringExtra(EXTRA_CONTENT),
                intent.getStringExtra(EXTRA_TOPIC), intent.getStringExtra(EXTRA_ALIAS));
        if (TYPE_PASS_THROUGH.equals(type)) {
            onReceivePassThroughMessage(context, message);
        } else if (TYPE_NOTIFICATION_ARRIVED.equals(type)) {
            onNotificationMessageArrived(context, message);
        } else if (TYPE_NOTIFICATION_CLICKED.equals(type)) {
            onNotificationMessageClicked(context, message);
        } else if (TYPE_MESSAGE.equals(type)) {
            onReceiveMessage(context, message);
        }
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onReceiveMessage(Context context, MiPushMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    private static MiPushCommandMessage readCommand(Intent intent) {
        Bundle extras = intent.getExtras();
        List<String> arguments = null;
        long resultCode = ErrorCode.SUCCESS;
        if (extras != null) {
            Object value = extras.get(EXTRA_COMMAND_ARGUMENTS);
            if (value instanceof List) {
                arguments = new ArrayList<String>();
                for (Object item : (List<?>) value) {
                    arguments.add(item == null ? null : item.toString());
                }
            } else if (value instanceof String[]) {
                arguments = Arrays.asList((String[]) value);
            } else if (value instanceof String) {
                arguments = Collections.singletonList((String) value);
            }
            Object code = extras.get(EXTRA_RESULT_CODE);
            if (code instanceof Number) {
                resultCode = ((Number) code).longValue();
            } else if (code instanceof String) {
                try {
                    resultCode = Long.parseLong(((String) code).trim());
                } catch (NumberFormatException e) {
                    resultCode = -1;
                }
            }
        }
        return new MiPushCommandMessage(intent.getStringExtra(EXTRA_COMMAND), arguments, resultCode,
                intent.getStringExtra(EXTRA_REASON));
    }
}
