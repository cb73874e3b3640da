/*
 * Stand-in for the JPush SDK (cn.jpush.android), written for this project: the service the SDK
 * keeps its connection in. The stand-in has no connection to keep: the service does nothing and
 * cannot be bound.
 */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
