/*
 * Receives JPush wake-up results and logs the wake type from both onWake overloads, the one with a
 * Context and the one without, after calling the base implementation.
 */
package com.talvelor.ai.push.jpush;

import android.content.Context;

import cn.jpush.android.service.WakedResultReceiver;

import com.talvelor.ai.utility.LogUtils;

public class JpushWakedResultReceiver extends WakedResultReceiver {

    private static final String TAG = JpushWakedResultReceiver.class.getSimpleName();

    @Override
    public void onWake(int wakeType) {
        super.onWake(wakeType);
        LogUtils.i(TAG, "onWakeL" + wakeType);
    }

    @Override
    public void onWake(Context context, int wakeType) {
        super.onWake(context, wakeType);
        LogUtils.i(TAG, "onWakeL" + wakeType);
    }
}
