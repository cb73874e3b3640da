/*
 * Stand-in for the JPush SDK (cn.jpush.android), written for this project: there is no push server
 * here. init() registers this device: it gets a registration id, a random UUID made once and kept
 * for the process, which getRegistrationID returns from then on (before init it returns ""), and
 * init announces it, as the SDK does, with the broadcast
 *   action cn.jpush.android.intent.REGISTRATION, extra cn.jpush.android.REGISTRATION_ID (String)
 * sent to the app's own package (the app's JpushReceiver and JPushMessageReceiver subclasses get it
 * when the manifest lists that action for them). Pushes are delivered by sending the broadcasts
 * described in JPushMessageReceiver. stopPush/resumePush/isPushStopped keep the stopped state;
 * setChannel and setDebugMode are kept and change nothing.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;

import java.util.UUID;

public class JPushInterface {

    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";

    private static final String REGISTRATION_ID = UUID.randomUUID().toString();
    private static boolean sRegistered;
    private static boolean sStopped;
    private static boolean sDebugMode;
    private static String sChannel;

    private JPushInterface() {
    }

    public static void setDebugMode(boolean debugMode) {
        sDebugMode = debugMode;
    }

    public static synchronized void init(Context context) {
        sRegistered = true;
        Intent intent = new Intent(ACTION_REGISTRATION_ID);
        intent.putExtra(EXTRA_REGISTRATION_ID, REGISTRATION_ID);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    /** The id init() registered, or "" before init. */
    public static synchronized String getRegistrationID(Context context) {
        return sRegistered ? REGISTRATION_ID : "";
    }

    /**
     * Only the flag is set; broadcasts sent after stopPush still reach the receivers, unlike the
     * SDK, which stops delivering pushes until resumePush.
     */
    public static synchronized void stopPush(Context context) {
        sStopped = true;
    }

    public static synchronized void resumePush(Context context) {
        sStopped = false;
    }

    public static synchronized boolean isPushStopped(Context context) {
        return sStopped;
    }

    public static synchronized void setChannel(Context context, String channel) {
        sChannel = channel;
    }
}
