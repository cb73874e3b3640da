package com.talvelor.ai.push.guard;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.IBinder;

import com.google.common.util.concurrent.ThreadFactoryBuilder;
import com.talvelor.ai.push.MyPushManager;
import com.talvelor.ai.utility.LogUtils;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * The partner of FirstGuardService: each one sends a heartbeat and restarts the other when that
 * heartbeat stops.
 */
public class MainGuardService extends Service {

    public ScheduledExecutorService scheduExec;

    private static final String TAG = MainGuardService.class.getSimpleName();

    private Handler handler;

    // 另一个service是否活着
    private volatile boolean isFirstServiceLive;
    private volatile boolean isOpenPush;

    private int startServiceNum;

    private BroadcastReceiver myNetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            //接收到定时发送的广播，证明心跳正常
            if (GuardUtils.GUARD_ACTION_FIRST.equals(intent.getAction())) {
                isFirstServiceLive = true;
                // A heartbeat resets the restart budget.
                startServiceNum = 0;
            } else if (GuardUtils.GUARD_ACTION_STATE_CHANGE.equals(intent.getAction())) {
                isOpenPush = GuardUtils.getIsOpenPush();
            }
        }
    };
    private final Runnable RefreshTask = new Runnable() {
        @Override
        public void run() {
            sendBroadcast(GuardUtils.INTENT_MAIN);
        }
    };

    private final Runnable RefreshLiveTask = new Runnable() {
        @Override
        public void run() {
            if (isOpenPush) {
                //检测服务是否启动
                MyPushManager.getInstance(MainGuardService.this).checkPush();
                //需要判断是否已经启动另一个服务了
                if (!isFirstServiceLive && startServiceNum < GuardUtils.MAX_START_SERVICE) {
                    startServiceNum++;
                    LogUtils.i(TAG, "RefreshLiveTask.....尝试启动FirstGuardService");
                    getApplicationContext().startService(new Intent(MainGuardService.this, FirstGuardService.class));
                } else {
                    // Cleared so the next check needs a new heartbeat.
                    isFirstServiceLive = false;
                }
                //保活，显示悬浮窗
                if (!MyWindowManager.isWindowShowing()) {
                    // Posted to the main-thread handler because this runs on a pool thread.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            MyWindowManager.createSmallWindow(getApplicationContext());
                        }
                    });
                }
            }

        }
    };

    private IntentFilter mFilter;

    private IntentFilter getmFilter() {

        if (mFilter == null) {
            mFilter = new IntentFilter();
            mFilter.addAction(GuardUtils.GUARD_ACTION_FIRST);
            mFilter.addAction(GuardUtils.GUARD_ACTION_STATE_CHANGE);
        }

        return mFilter;
    }

    //初始化线程池
    private void buildThreadPool() {
        ThreadFactory namedThreadFactory = new ThreadFactoryBuilder()
                .setNameFormat("main-guard-pool-%d").build();
        scheduExec = new ScheduledThreadPoolExecutor(2, namedThreadFactory);
        // Heartbeat every 500 ms, the action FirstGuardService listens for.
        scheduExec.scheduleWithFixedDelay(RefreshTask, 0, GuardUtils.SEND_BROADCAST_TIME, TimeUnit.MILLISECONDS);
        // Liveness check every 1000 ms, about two heartbeats per window.
        scheduExec.scheduleWithFixedDelay(RefreshLiveTask, 0, GuardUtils.RECEIVE_TIME, TimeUnit.MILLISECONDS);
    }


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public void onCreate() {
        LogUtils.i(TAG, "onCreate: ");
        if (handler == null) {
            handler = new Handler();
        }
        buildThreadPool();
        // Registered on the application context, matching the unregister in onDestroy.
        getApplicationContext().registerReceiver(myNetReceiver, getmFilter());
        // Treated as alive at start to avoid a restart before the first heartbeat.
        isFirstServiceLive = true;
        isOpenPush = GuardUtils.getIsOpenPush();
        //检测服务是否开启
        if (!GuardUtils.isServiceAlive(this, FirstGuardService.class.getName())) {
            LogUtils.i(TAG, "onCreate: 启动FirstGuardService");
            startService(new Intent(this, FirstGuardService.class));
        }
    }

    @Override
    public void onDestroy() {
        LogUtils.i(TAG, "onDestroy");
        // The pool stops with this service; a new one starts in onCreate. With push on, the
        // partner restarts this service once the heartbeat stops. Unlike FirstGuardService, no
        // restart of the partner and no alarm is set here.
        if (isOpenPush) {
            sendBroadcast(new Intent("com.ewei.guard.pushguard"));
        }
        if (scheduExec != null) {
            scheduExec.shutdown();
            scheduExec = null;
        }
        if (MyWindowManager.isWindowShowing()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    MyWindowManager.removeSmallWindow(getApplicationContext());
                }
            });
        }
        getApplicationContext().unregisterReceiver(myNetReceiver);
        isFirstServiceLive = false;
        super.onDestroy();
    }
}
