/*
 * Stand-in for the Xiaomi MiPush SDK (com.xiaomi.mipush.sdk), written for this project: there is no
 * push server here. registerPush registers this device: its registration id is a random UUID made
 * once and kept for the process; getRegId returns it while registered (null before registerPush and
 * after unregisterPush). registerPush hands the result back the way the SDK does, as a broadcast
 * to the app's own package that PushMessageReceiver turns into onReceiveRegisterResult and
 * onCommandResult:
 *   action com.xiaomi.mipush.RECEIVE_MESSAGE, extras "type" = "command",
 *   "command" = COMMAND_REGISTER, "command_arguments" = [registration id] (ArrayList<String>),
 *   "result_code" = ErrorCode.SUCCESS (long)
 * The app id and key are not checked.
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.UUID;

public class MiPushClient {

    public static final String COMMAND_REGISTER = "register";
    /**
     * Only the register command is ever sent, because there are no setAlias, subscribe or
     * setAcceptTime methods as MiPushClient has.
     */
    public static final String COMMAND_SET_ALIAS = "set-alias";
    public static final String COMMAND_UNSET_ALIAS = "unset-alias";
    public static final String COMMAND_SET_ACCOUNT = "set-account";
    public static final String COMMAND_UNSET_ACCOUNT = "unset-account";
    public static final String COMMAND_SUBSCRIBE_TOPIC = "subscribe-topic";
    public static final String COMMAND_UNSUBSCRIBE_TOPIC = "unsubscribe-topic";
    public static final String COMMAND_SET_ACCEPT_TIME = "accept-time";

    private static final String REG_ID = UUID.randomUUID().toString();
    private static boolean sRegistered;

    private MiPushClient() {
    }

    public static void registerPush(Context context, String appId, String appKey) {
        synchronized (MiPushClient.class) {
            sRegistered = true;
        }
        ArrayList<String> arguments = new ArrayList<String>();
        arguments.add(REG_ID);
        Intent intent = new Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE);
        intent.putExtra(PushMessageReceiver.EXTRA_TYPE, PushMessageReceiver.TYPE_COMMAND);
        intent.putExtra(PushMessageReceiver.EXTRA_COMMAND, COMMAND_REGISTER);
        intent.putStringArrayListExtra(PushMessageReceiver.EXTRA_COMMAND_ARGUMENTS, arguments);
        intent.putExtra(PushMessageReceiver.EXTRA_RESULT_CODE, (long) ErrorCode.SUCCESS);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    public static synchronized void unregisterPush(Context context) {
        sRegistered = false;
    }

    public static synchronized String getRegId(Context context) {
        return sRegistered ? REG_ID : null;
    }
}
