/*
 * Logs the action of each broadcast it receives and changes nothing in the guard services.
 */
package com.talvelor.ai.push.guard;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.talvelor.ai.utility.LogUtils;

/**
 * 守护推送服务
 */
public class PushGuardReceiver extends BroadcastReceiver {

    private static final String TAG = PushGuardReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtils.i(TAG, "onReceive: "+intent.getAction());

    }
}
