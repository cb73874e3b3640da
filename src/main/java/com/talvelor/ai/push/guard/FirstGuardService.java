package com.talvelor.ai.push.guard;

import android.app.AlarmManager;
import android.app.PendingIntent;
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
 * 第一个守护服务
 */
public class FirstGuardService extends Service {

    public ScheduledExecutorService scheduExec;

    private static final String TAG = FirstGuardService.class.getSimpleName();

    private Handler handler;

    // 另一个service是否活着
    private volatile boolean isMainServiceLive;
    private volatile boolean isOpenPush;

    /**
     * Number of start attempts since the last heartbeat; it resets to 0 on each heartbeat.
     */
    private int startServiceNum;

    /**
     * Runs on the main thread, while the flags it writes are read from pool threads, hence the
     * volatile fields.
     */
    private final BroadcastReceiver myNetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            //接收到定时发送的广播，证明心跳正常
            if (GuardUtils.GUARD_ACTION_MAIN.equals(intent.getAction())) {
                isMainServiceLive = true;
                startServiceNum = 0;
            } else if (GuardUtils.GUARD_ACTION_STATE_CHANGE.equals(intent.getAction())) {
                isOpenPush = GuardUtils.getIsOpenPush();
            }
        }
    };
    private final Runnable RefreshTask = new Runnable() {
        @Override
        public void run() {
            sendBroadcast(GuardUtils.INTENT_FIRST);
        }
    };

    private final Runnable RefreshLiveTask = new Runnable() {
        @Override
        public void run() {
            if (isOpenPush) {
                //检测服务是否启动
                MyPushManager.getInstance(FirstGuardService.this).checkPush();
                //需要判断是否已经启动另一个服务了
                if (!isMainServiceLive && startServiceNum < GuardUtils.MAX_START_SERVICE) {
                    startServiceNum++;
                    getApplicationContext().startService(new Intent(FirstGuardService.this, MainGuardService.class));
                } else {
                    // A heartbeat must arrive again before the next check, or the other service
                    // counts as dead.
                    isMainServiceLive = false;// 重置标志位，等待下一次心跳
                }
                //保活，显示悬浮窗
                if (!MyWindowManager.isWindowShowing()) {
                    // The window is created through the main-thread handler because this task runs
                    // on a pool thread.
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

    //初始化线程池
    private void buildThreadPool() {
        ThreadFactory namedThreadFactory = new ThreadFactoryBuilder()
                .setNameFormat("first-guard-pool-%d").build();
        // Two threads let the heartbeat broadcast and the liveness check run without waiting on
        // each other.
        scheduExec = new ScheduledThreadPoolExecutor(2, namedThreadFactory);
        // Starts at once and then sends this service's heartbeat every SEND_BROADCAST_TIME (500
        // ms) after the previous send ends.
        scheduExec.scheduleWithFixedDelay(RefreshTask, 0, GuardUtils.SEND_BROADCAST_TIME, TimeUnit.MILLISECONDS);
        // Checks every RECEIVE_TIME (1000 ms), so about two heartbeats from the other service fall
        // into each check window.
        scheduExec.scheduleWithFixedDelay(RefreshLiveTask, 0, GuardUtils.RECEIVE_TIME, TimeUnit.MILLISECONDS);
    }


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it kills the process.
        return START_STICKY;
    }

    @Override
    public void onCreate() {
        LogUtils.i(TAG, "onCreate: ");
        if (handler == null) {
            handler = new Handler();
        }
        buildThreadPool();
        // The receiver is registered on the application context and must be unregistered on that
        // same context in onDestroy.
        getApplicationContext().registerReceiver(myNetReceiver, getmFilter());
        // Assumes the other service is alive at start, so the first check does not try to restart
        // it before any heartbeat could arrive.
        isMainServiceLive = true;
        isOpenPush = GuardUtils.getIsOpenPush();
        //检测服务是否开启
        if (!GuardUtils.isServiceAlive(this, MainGuardService.class.getName())) {
            LogUtils.i(TAG, "onCreate: MainGuardService");
            startService(new Intent(this, MainGuardService.class));
        }
    }

    @Override
    public void onDestroy() {
        LogUtils.i(TAG, "onDestroy: ");
        // The pool stops with this service; a new one starts in onCreate. When push is on, both
        // services plus an alarm one second later are used to bring this service back.
        if (isOpenPush) {
            sendBroadcast(new Intent("com.ewei.guard.pushguard"));
            getApplicationContext().startService(new Intent(this, MainGuardService.class));
            Intent intent = new Intent(getApplicationContext(), FirstGuardService.class);
            PendingIntent pi = PendingIntent.getService(getApplicationContext(), 0, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            AlarmManager alarm = (AlarmManager) getApplicationContext().getSystemService(Context.ALARM_SERVICE);
            // FLAG_CANCEL_CURRENT replaces any pending restart alarm, so repeated destroys leave
            // only one.
            alarm.set(AlarmManager.RTC, System.currentTimeMillis() + 1000, pi);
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
        isMainServiceLive = false;
        super.onDestroy();
    }

    private IntentFilter mFilter;

    //接收另一个service的live广播和状态广播
    private IntentFilter getmFilter() {
        if (mFilter == null) {
            mFilter = new IntentFilter();
            mFilter.addAction(GuardUtils.GUARD_ACTION_MAIN);
            mFilter.addAction(GuardUtils.GUARD_ACTION_STATE_CHANGE);
        }
        return mFilter;
    }

}
