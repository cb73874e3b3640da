/*
 * Receives callbacks from the MiPush SDK. Pass-through messages are the only ones whose content
 * goes to PushMessageDao.resolveInfo; notification arrivals and plain messages are only logged,
 * and clicks use the SDK's default handling. A successful registration passes the first returned
 * argument to MyPushManager.setOnline, a failed one calls runPush, and other command results are
 * only logged.
 */
package com.talvelor.ai.push;

import android.content.Context;
import android.text.TextUtils;

import com.xiaomi.mipush.sdk.ErrorCode;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;
import com.talvelor.ai.utility.LogUtils;

import java.util.List;

public class XiaomiPushReceiver extends PushMessageReceiver {

    private static final String TAG = XiaomiPushReceiver.class.getSimpleName();

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        // The payload goes to resolveInfo before any logging; resolveInfo itself returns at once
        // on empty content.
        PushMessageDao.getInstance().resolveInfo(context, message.getContent());
        LogUtils.i(TAG, "onReceivePassThroughMessage is called. " + message.toString());
        LogUtils.i(TAG, "getContent: " + message.getContent());
        // Logs the topic if there is one, otherwise the alias; a message with both shows only the
        // topic.
        if (!TextUtils.isEmpty(message.getTopic())) {
            LogUtils.i(TAG, "getTopic: " + message.getTopic());
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            LogUtils.i(TAG, "getAlias: " + message.getAlias());
        }
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        LogUtils.i(TAG, "onReceivePassThroughMessage is called. " + message.toString());
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // The first command argument, or null when the list is missing or empty; after a
        // successful register it is handed to setOnline together with the provider label given on
        // that call.
        String cmdArg1 = (arguments != null && arguments.size() > 0) ? arguments.get(0) : null;
        if (MiPushClient.COMMAND_REGISTER.equals(command)) {
            if (message.getResultCode() == ErrorCode.SUCCESS) {
                LogUtils.i(TAG, "cmdArg1   " + cmdArg1);
                MyPushManager.getInstance(context).setOnline(cmdArg1, "Xiaomi");
            } else {
                // A failed registration calls runPush on MyPushManager instead of reporting the
                // client online.
                MyPushManager.getInstance(context).runPush();
                LogUtils.i(TAG, "message.getResultCode()   " + message.getResultCode());
            }
        } else {
            LogUtils.i(TAG, "cmdArg1   " + message.getReason());
        }
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        // Leaves the click to the SDK base class; no app routing happens here.
        super.onNotificationMessageClicked(context, message);
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        // Only logs; the content of a notification message is not passed to resolveInfo.
        LogUtils.i(TAG, "onReceivePassThroughMessage is called. " + message.toString());
        LogUtils.i(TAG, "getContent: " + message.getContent());
        if (!TextUtils.isEmpty(message.getTopic())) {
            LogUtils.i(TAG, "getTopic: " + message.getTopic());
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            LogUtils.i(TAG, "getAlias: " + message.getAlias());
        }
    }

    @Override
    public void onReceiveMessage(Context context, MiPushMessage message) {
        // Only logs, in the same way as notification arrivals; nothing is routed to resolveInfo.
        LogUtils.i(TAG, "onReceivePassThroughMessage is called. " + message.toString());
        LogUtils.i(TAG, "getContent: " + message.getContent());
        if (!TextUtils.isEmpty(message.getTopic())) {
            LogUtils.i(TAG, "getTopic: " + message.getTopic());
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            LogUtils.i(TAG, "getAlias: " + message.getAlias());
        }
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        // Logs only: for each known command it writes the first argument on success or the result
        // code on failure, and the reason for any other command. The online state is reported in
        // onReceiveRegisterResult, not here.
        LogUtils.v(TAG, "onCommandResult is called. " + message.toString());
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // Each argument stays null unless the list is long enough, so a result with one argument
        // gives cmdArg2 null.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        if (MiPushClient.COMMAND_REGISTER.equals(command)) {
            if (message.getResultCode() == ErrorCode.SUCCESS) {
                LogUtils.i(TAG, "cmdArg1: " + cmdArg1);
            } else {
                LogUtils.i(TAG, "getResultCode: " + message.getResultCode());
            }
        } else if (MiPushClient.COMMAND_SET_ALIAS.equals(command)) {
            if (message.getResultCode() == ErrorCode.SUCCESS) {
                LogUtils.i(TAG, "cmdArg1: " + cmdArg1);
            } else {
                LogUtils.i(TAG, "getResultCode: " + message.getResultCode());
            }
        } else if (MiPushClient.COMMAND_UNSET_ALIAS.equals(command)) {
            if (message.getResultCode() == ErrorCode.SUCCESS) {
                LogUtils.i(TAG, "cmdArg1: " + cmdArg1);
            } else {
                LogUtils.i(TAG, "getResultCode: " + message.getResultCode());
            }
        } else if (MiPushClient.COMMAND_SET_ACCOUNT.equals(command)) {
            if (message.getResultCode() == ErrorCode.SUCCESS) {
                LogUtils.i(TAG, "cmdArg1: " + cmdArg1);
            } else {
                LogUtils.i(TAG, "getResultCode: " + message.getResultCode());
            }
        } else if (MiPushClient.COMMAND_UNSET_ACCOUNT.equals(command)) {
            if (message.getResultCode() == ErrorCode.SUCCESS) {
                LogUtils.i(TAG, "cmdArg1: " + cmdArg1);
            } else {
                LogUtils.i(TAG, "getResultCode: " + message.getResultCode());
            }
        } else if (MiPushClient.COMMAND_SUBSCRIBE_TOPIC.equals(command)) {
            if (message.getResultCode() == ErrorCode.SUCCESS) {
                LogUtils.i(TAG, "cmdArg1: " + cmdArg1);
            } else {
                LogUtils.i(TAG, "getResultCode: " + message.getResultCode());
            }
        } else if (MiPushClient.COMMAND_UNSUBSCRIBE_TOPIC.equals(command)) {
            if (message.getResultCode() == ErrorCode.SUCCESS) {
                LogUtils.i(TAG, "cmdArg1: " + cmdArg1);
            } else {
                LogUtils.i(TAG, "getResultCode: " + message.getResultCode());
            }
        } else if (MiPushClient.COMMAND_SET_ACCEPT_TIME.equals(command)) {
            if (message.getResultCode() == ErrorCode.SUCCESS) {
                // Set-accept-time is the only command whose success log includes the second
                // argument.
                LogUtils.i(TAG, "cmdArg1: " + cmdArg1 + ",cmdArg2:" + cmdArg2);
            } else {
                LogUtils.i(TAG, "getResultCode: " + message.getResultCode());
            }
        } else {
            LogUtils.i(TAG, "message.getReason(): " + message.getReason());
        }
    }
}
