/*
 * Stand-in for the JPush SDK (cn.jpush.android), written for this project: the base receiver for
 * "this app was woken" notices. The stand-in wakes nothing, so nothing sends one; a broadcast to the
 * subclass (e.g. action cn.jpush.android.intent.WakedReceiver, int extra "wake_type") is turned into
 * onWake(context, wakeType), which by default passes on to onWake(wakeType).
 */
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class WakedResultReceiver extends BroadcastReceiver {

    public static final String EXTRA_WAKE_TYPE = "wake_type";

    @Override
    public void onReceive(Context context, Intent intent) {
        onWake(context, intent.getIntExtra(EXTRA_WAKE_TYPE, 0));
    }

    public void onWake(Context context, int wakeType) {
        onWake(wakeType);
    }

    public void onWake(int wakeType) {
    }
}
