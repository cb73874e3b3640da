/*
 * Stand-in for the Huawei HMS Agent (com.huawei.android.hms.agent), written for this project: there
 * is no HMS service here. connect() always succeeds (result 0) and keeps the application context of
 * the activity it is given (it may be null); destroy() disconnects. All results come through the
 * handlers on the main Looper. The push token is a random UUID made once and kept for the process.
 * While connected:
 *   Push.getToken hands the token to its handler (0, TokenResult) and, when connect had a context,
 *     also broadcasts it to the app's own package the way the push service does:
 *     action com.huawei.android.push.intent.REGISTRATION, extra "device_token" (String)
 *     (PushReceiver turns it into onToken);
 *   Push.getPushState answers 0 and, with a context, broadcasts
 *     action com.huawei.intent.action.PUSH_STATE, extra "push_state" = true (-> onPushState).
 * When not connected they answer RESULT_NOT_CONNECTED and send nothing. checkUpdate finds nothing to
 * update (0); enableReceiveNotifyMsg keeps the flag and answers 0.
 */
package com.huawei.android.hms.agent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.huawei.android.hms.agent.common.handler.CheckUpdateHandler;
import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.android.hms.agent.push.handler.EnableReceiveNotifyMsgHandler;
import com.huawei.android.hms.agent.push.handler.GetPushStateHandler;
import com.huawei.android.hms.agent.push.handler.GetTokenHandler;
import com.huawei.hms.support.api.push.PushReceiver;
import com.huawei.hms.support.api.push.TokenResult;

import java.util.UUID;

public final class HMSAgent {

    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_NOT_CONNECTED = -1;

    private static final String TOKEN = UUID.randomUUID().toString();
    private static boolean sConnected;
    private static Context sContext;

    private HMSAgent() {
    }

    public static void connect(Activity activity, final ConnectHandler handler) {
        synchronized (HMSAgent.class) {
            sConnected = true;
            if (activity != null) {
                sContext = activity.getApplicationContext();
            }
        }
        if (handler != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    handler.onConnect(RESULT_SUCCESS);
                }
            });
        }
    }

    /**
     * The activity is not used here, while the real agent uses it to show its update dialog.
     */
    public static void checkUpdate(Activity activity, final CheckUpdateHandler handler) {
        if (handler != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    handler.onResult(RESULT_SUCCESS, null);
                }
            });
        }
    }

    public static synchronized void destroy() {
        sConnected = false;
        sContext = null;
    }

    private static synchronized boolean isConnected() {
        return sConnected;
    }

    private static synchronized Context getContext() {
        return sContext;
    }

    /** Runs the runnable on the main Looper, where the app expects HMS results. */
    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private static void sendBroadcast(Intent intent) {
        Context context = getContext();
        if (context != null) {
            intent.setPackage(context.getPackageName());
            context.sendBroadcast(intent);
        }
    }

    public static final class Push {

        private static boolean sReceiveNotifyMsg;

        private Push() {
        }

        public static void enableReceiveNotifyMsg(boolean enable, final EnableReceiveNotifyMsgHandler handler) {
            synchronized (Push.class) {
                // Nothing reads this flag, so notification messages are not turned on or off as
                // the real agent does.
                sReceiveNotifyMsg = enable;
            }
            if (handler != null) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        handler.onResult(RESULT_SUCCESS);
                    }
                });
            }
        }

        public static void getToken(final GetTokenHandler handler) {
            final boolean connected = isConnected();
            if (connected) {
                Intent intent = new Intent(PushReceiver.ACTION_TOKEN);
                intent.putExtra(PushReceiver.EXTRA_DEVICE_TOKEN, TOKEN);
                sendBroadcast(intent);
            }
            if (handler != null) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (connected) {
                            handler.onResult(RESULT_SUCCESS, new TokenResult(TOKEN));
                        } else {
                            handler.onResult(RESULT_NOT_CONNECTED, null);
                        }
                    }
                });
            }
        }

        public static void getPushState(final GetPushStateHandler handler) {
            final boolean connected = isConnected();
            if (connected) {
                Intent intent = new Intent(PushReceiver.ACTION_PUSH_STATE);
                intent.putExtra(PushReceiver.EXTRA_PUSH_STATE, true);
                sendBroadcast(intent);
            }
            if (handler != null) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        handler.onResult(connected ? RESULT_SUCCESS : RESULT_NOT_CONNECTED, null);
                    }
                });
            }
        }
    }
}
