/*
 * Stand-in for the Huawei HMS push SDK (com.huawei.hms.support.api.push), written for this project:
 * the base receiver that turns the push service's broadcasts into callbacks. It reads these actions
 * and extras (list the actions in the subclass's <receiver> intent-filter in AndroidManifest.xml):
 *   com.huawei.android.push.intent.REGISTRATION  extra "device_token" (String, or UTF-8 byte[])
 *                                                -> onToken(context, token, extras)
 *                                                (sent by HMSAgent.Push.getToken)
 *   com.huawei.android.push.intent.RECEIVE       extra "msg_data" (byte[], or String sent as UTF-8)
 *                                                -> onPushMsg(context, bytes, extras)
 *   com.huawei.intent.action.PUSH_STATE          extra "push_state" (boolean)
 *                                                -> onPushState(context, state)
 *                                                (sent by HMSAgent.Push.getPushState)
 * extras is the intent's extras bundle (an empty one when the intent has none), so other extras such
 * as "belongId" reach the callback. Other actions are ignored. The callbacks do nothing here;
 * subclasses override them.
 */
package com.huawei.hms.support.api.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.nio.charset.StandardCharsets;

public abstract class PushReceiver extends BroadcastReceiver {

    public static final String ACTION_TOKEN = "com.huawei.android.push.intent.REGISTRATION";
    public static final String ACTION_PUSH_MESSAGE = "com.huawei.android.push.intent.RECEIVE";
    public static final String ACTION_PUSH_STATE = "com.huawei.intent.action.PUSH_STATE";
    public static final String EXTRA_DEVICE_TOKEN = "device_token";
    public static final String EXTRA_MSG_DATA = "msg_data";
    public static final String EXTRA_PUSH_STATE = "push_state";

    @Override
    public void onReceive(Context context, Intent intent) {
        // There is no onEvent here, so notification click events, which the SDK passes to onEvent,
        // reach no callback.
        String action = intent.getAction();
        Bundle extras = intent.getExtras() != null ? intent.getExtras() : new Bundle();
        if (ACTION_TOKEN.equals(action)) {
            byte[] token = readBytes(extras, EXTRA_DEVICE_TOKEN);
            onToken(context, token == null ? null : new String(token, StandardCharsets.UTF_8), extras);
        } else if (ACTION_PUSH_MESSAGE.equals(action)) {
            byte[] msg = readBytes(extras, EXTRA_MSG_DATA);
            onPushMsg(context, msg == null ? new byte[0] : msg, extras);
        } else if (ACTION_PUSH_STATE.equals(action)) {
            onPushState(context, extras.getBoolean(EXTRA_PUSH_STATE, false));
        }
    }

    public void onToken(Context context, String token, Bundle extras) {
    }

    /** Returns whether the message was consumed. */
    public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {
        return false;
    }

    public void onPushState(Context context, boolean pushState) {
    }

    private static byte[] readBytes(Bundle extras, String key) {
        Object value = extras.get(key);
        if (value instanceof byte[]) {
            return (byte[]) value;
        }
        if (value instanceof String) {
            return ((String) value).getBytes(StandardCharsets.UTF_8);
        }
        return null;
    }
}
