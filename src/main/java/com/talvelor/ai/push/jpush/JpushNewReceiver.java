/*
 * Receives JPush SDK callbacks for custom messages, arriving notifications, registration and
 * command results, and only logs them. Each override first runs the base JPushMessageReceiver
 * handling and then writes the payload to the log. Message objects are serialized to JSON with
 * GsonUtils, while the registration ID is logged as a plain string. Nothing is stored or
 * forwarded.
 */
package com.talvelor.ai.push.jpush;

import android.content.Context;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.talvelor.ai.utility.GsonUtils;
import com.talvelor.ai.utility.LogUtils;

public class JpushNewReceiver extends JPushMessageReceiver {

    private static final String TAG = JpushNewReceiver.class.getSimpleName();

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        super.onMessage(context, customMessage);
        LogUtils.i(TAG, "onMessage:" + GsonUtils.toJson(customMessage));
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageArrived(context, notificationMessage);
        LogUtils.i(TAG, "onNotifyMessageArrived:" + GsonUtils.toJson(notificationMessage));
    }

    @Override
    public void onRegister(Context context, String s) {
        super.onRegister(context, s);
        LogUtils.i(TAG, "onRegister:" + s);
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        super.onCommandResult(context, cmdMessage);
        LogUtils.i(TAG, "onCommandResult:" + GsonUtils.toJson(cmdMessage));
    }

}
