/*
 * Single shared manager for push registration. It picks Xiaomi, Huawei or JPush from Build.BRAND,
 * and JPush is the fallback for any other brand. On Android 8 and later, the constructor creates
 * the notification channels. Each channel reports the push id it obtains to the server through
 * setOnline, and runPush also starts the guard service. Static flags and counters are shared by
 * startPush, setOnline and reTyrRunnable to limit and space out retries, and stopPush blocks
 * reporting until startPush runs again.
 */
package com.talvelor.ai.push;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.common.handler.CheckUpdateHandler;
import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.android.hms.agent.push.handler.GetPushStateHandler;
import com.huawei.android.hms.agent.push.handler.GetTokenHandler;
import com.huawei.hms.support.api.push.TokenResult;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.talvelor.ai.application.EweiDeskInfo;
import com.talvelor.ai.application.EweiHelpDeskApplication;
import com.talvelor.ai.push.guard.FirstGuardService;
import com.talvelor.ai.push.guard.GuardUtils;
import com.talvelor.ai.push.guard.MainGuardService;
import com.talvelor.ai.service.AccountService;
import com.talvelor.ai.service.base.EweiCallBack;
import com.talvelor.ai.utility.GsonUtils;
import com.talvelor.ai.utility.LogUtils;
import com.talvelor.ai.utility.Utils;

import java.util.List;

public class MyPushManager {
    private static final String TAG = MyPushManager.class.getSimpleName();
    public static final String PHONE_BRAND_XIAOMI = "Xiaomi";
    public static final String PHONE_BRAND_XIAOMI_1 = "xiaomi";
    public static final String PHONE_BRAND_JPUSH = "JPush";
    public static final String PHONE_BRAND_HUAWEI = "Huawei";
    public static final String PHONE_BRAND_HUAWEI_1 = "HUAWEI";
    private static final String XIAOMI_APP_ID = "YOUR_XIAOMI_APP_ID";
    private static final String XIAOMI_APP_KEY = "YOUR_XIAOMI_APP_KEY";
    /**
     * Lazily created singleton; getInstance is not synchronized.
     */
    private static MyPushManager ourInstance = null;
    private Context context;
    /**
     * Gate for setOnline. It is true while a report is in flight, and stopPush sets it true so
     * that late tokens are ignored. startPush clears it.
     */
    private static boolean isOnlineing = false;
    /**
     * Ensures that only one reTyrRunnable is pending, whether startPush or setOnline scheduled it.
     */
    private static volatile boolean isReRunnable = false;
    private static boolean isReTryStartPush = false;
    /**
     * Multiplier for the retry delays. It grows by one on each reset and is set to 0 after a
     * successful report.
     */
    private static int isReTryRunnable = 1;
    private int isReTryRun = 0;
    private int isReTryOnline = 0;
    /**
     * The first call must pass a non-null context, because the constructor calls
     * getApplicationContext on it. Later calls with a non-null context only swap the stored
     * context.
     */
    public static MyPushManager getInstance(Context context) {
        if (ourInstance==null){
            ourInstance = new MyPushManager(context);
        }else if (context!=null) {
            ourInstance.setContext(context);
        }
        return ourInstance;
    }

    private MyPushManager(Context context) {
        // The application context is kept so that this long-lived singleton does not hold an
        // Activity.
        this.context = context.getApplicationContext();
        // Channel creation failures are logged so that construction still succeeds.
        try {
            initChannel();
        } catch (Exception e) {
             LogUtils.i(TAG, e.toString());
        }
    }

    
    public void setContext(Context context) {
        this.context = context.getApplicationContext();
    }

    /*设置通知栏的 channel groups*/
    private static final String EWEI_GROUP_ID = "ewei_android_notify";
    private static final String EWEI_GROUP_NAME = "通知消息组";

    /*设置通知栏的 channels*/
    private static final String CHANNEL_EWEI_NOTIFY = "channel_ewei_notify";// 工单、消息到达通知
    private static final String CHANNEL_TICKET_RECEIVE = "channel_ticket_receive";// 工单到达通知
    private static final String CHANNEL_CHAT_ASSIGNED = "channel_chat_assigned";// 会话分派通知
    private static final String CHANNEL_CHAT_MESSAGE = "channel_chat_message"; // 会话消息通知
    private static final String CHANNEL_CHAT_NOTIFY = "channel_chat_notify"; // 会话通知提醒

    /**
     * Runs only on API 26 and later. The group is registered each time, but each channel is
     * created only when no channel with its id exists, so existing channels are left as they are.
     */
    private void initChannel() {
        // 适配 android 8.0 及以上的消息通知
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager mNotificationManager = (NotificationManager) context.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            // 创建 channel group
            if (mNotificationManager != null) {
                NotificationChannelGroup group = new NotificationChannelGroup(EWEI_GROUP_ID, EWEI_GROUP_NAME);
                mNotificationManager.createNotificationChannelGroup(group);
                /*工单到达的消息通道*/
                if (mNotificationManager.getNotificationChannel(CHANNEL_TICKET_RECEIVE) == null) {
                    NotificationChannel channel_ticket_receive = new NotificationChannel(CHANNEL_TICKET_RECEIVE, "工单到达通知", NotificationManager.IMPORTANCE_HIGH);
                    channel_ticket_receive.setGroup(EWEI_GROUP_ID);// 所属组名称
                    channel_ticket_receive.enableVibration(true);// 指定通道的通知是否应该振动
                    // Vibration pattern: wait 0 ms, vibrate 300 ms, then pause 500 ms.
                    channel_ticket_receive.setVibrationPattern(new long[]{0L, 300L, 500L}); //设置震动模式
                    channel_ticket_receive.setSound(Uri.parse("android.resource://com.talvelor.ai/2131689482"), Notification.AUDIO_ATTRIBUTES_DEFAULT);//设置铃声
                    mNotificationManager.createNotificationChannel(channel_ticket_receive);
                }
                /*会话消息*/
                if (mNotificationManager.getNotificationChannel(CHANNEL_CHAT_MESSAGE) == null) {
                    NotificationChannel channel_chat_message = new NotificationChannel(CHANNEL_CHAT_MESSAGE, "会话消息通知", NotificationManager.IMPORTANCE_HIGH);
                    channel_chat_message.setGroup(EWEI_GROUP_ID);
                    channel_chat_message.enableVibration(true);
                    channel_chat_message.setVibrationPattern(new long[]{0L, 300L, 500L});
                    channel_chat_message.setSound(Uri.parse("android.resource://com.talvelor.ai/2131689474"), Notification.AUDIO_ATTRIBUTES_DEFAULT);
                    mNotificationManager.createNotificationChannel(channel_chat_message);
                }
                /*工单、消息到达通知*/
                if (mNotificationManager.getNotificationChannel(CHANNEL_EWEI_NOTIFY) == null) {
                    // Unlike the other channels, this one gets no custom sound or vibration
                    // pattern.
                    NotificationChannel channel_ewei_notify = new NotificationChannel(CHANNEL_EWEI_NOTIFY, "消息到达通知", NotificationManager.IMPORTANCE_HIGH);//创建通道
                    channel_ewei_notify.setGroup(EWEI_GROUP_ID); //设置组名称
                    channel_ewei_notify.enableVibration(true);
                    mNotificationManager.createNotificationChannel(channel_ewei_notify);
                }
                /*会话分派通知*/
                if (mNotificationManager.getNotificationChannel(CHANNEL_CHAT_ASSIGNED) == null) {
                    NotificationChannel channel_chat_assigned = new NotificationChannel(CHANNEL_CHAT_ASSIGNED, "会话分派通知", NotificationManager.IMPORTANCE_HIGH);
                    channel_chat_assigned.setGroup(EWEI_GROUP_ID);
                    channel_chat_assigned.enableVibration(true);
                    channel_chat_assigned.setVibrationPattern(new long[]{0L, 300L, 500L});
                    channel_chat_assigned.setSound(Uri.parse("android.resource://com.talvelor.ai/2131689473"), Notification.AUDIO_ATTRIBUTES_DEFAULT);
                    mNotificationManager.createNotificationChannel(channel_chat_assigned);
                }
                /*会话通知提醒*/
                if (mNotificationManager.getNotificationChannel(CHANNEL_CHAT_NOTIFY) == null) {
                    NotificationChannel channel_chat_notify = new NotificationChannel(CHANNEL_CHAT_NOTIFY, "会话通知提醒", NotificationManager.IMPORTANCE_HIGH);
                    channel_chat_notify.setGroup(EWEI_GROUP_ID);
                    channel_chat_notify.enableVibration(true);
                    channel_chat_notify.setVibrationPattern(new long[]{0L, 300L, 500L});
                    channel_chat_notify.setSound(Uri.parse("android.resource://com.talvelor.ai/2131689475"), Notification.AUDIO_ATTRIBUTES_DEFAULT);
                    mNotificationManager.createNotificationChannel(channel_chat_notify);
                }
            }
        }
    }
    
    /**
     * Resets the attempt count so that a manual start gets the full set of immediate attempts
     * again.
     */
    public void runPush(){
        isReTryRun = 0;
        startPush();
        startService();
    }

    /**
     * Attempt counting works like this. Calls while isReTryRun is 0 to 10 register at once, which
     * makes 11 direct tries. Calls while it is 11 to 20 each retry after isReTryRunnable seconds;
     * with a multiplier of 1, that is 1000 ms. Beyond 20, a reset is scheduled after
     * isReTryRunnable * 6 s. The Handler binds to the calling thread's Looper, so this must run on
     * a thread that has one.
     */
    private void startPush(){
        isOnlineing = false;
        if (isReTryRun>20){
            if (!isReRunnable) {
                isReRunnable = true;
                new Handler().postDelayed(reTyrRunnable, isReTryRunnable * 6 * 1000);
            }
            return;
        }else if (isReTryRun > 10) {
            isReTryRun++;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // After any delayed retry, isReTryStartPush stays true, so checkPush and
                    // stopPush also act on JPush.
                    startPush();
                    isReTryStartPush = true;
                }
            }, isReTryRunnable * 1000);
            return;
        }
        isReTryRun++;

        String phoneBrand = Build.BRAND;

        LogUtils.i(TAG, "phoneBrand: "+phoneBrand);

        // Brand matching is exact and case-sensitive, so only the two listed spellings of each
        // brand select a vendor channel.
        switch (phoneBrand) {
            case PHONE_BRAND_XIAOMI: // 小米
            case PHONE_BRAND_XIAOMI_1: // 小米
                runXiaoMiPush();
                break;
            case PHONE_BRAND_HUAWEI: // 华为
            case PHONE_BRAND_HUAWEI_1: // 华为
                runHaweiPush();
                break;
            default: // 其他用jPush推送通道
                runJPush();
                break;
        }

    }

    
    /**
     * Calls startPush only when the selected channel reports that it is not registered. Once a
     * delayed retry has run, only JPush is checked.
     */
    public void checkPush(){
        if (isReTryStartPush) {
            checkJPush();
            return;
        }
        String phoneBrand = Build.BRAND;

        switch (phoneBrand) {
            case PHONE_BRAND_XIAOMI: // 小米
            case PHONE_BRAND_XIAOMI_1: // 小米
                checkXiaoMiPush();
                break;
            case PHONE_BRAND_HUAWEI: // 华为
            case PHONE_BRAND_HUAWEI_1: // 华为
                checkHaweiPush();
                break;
            default: // 其他用jPush推送通道
                checkJPush();
                break;
        }
    }

    private void checkXiaoMiPush(){
        // An empty Xiaomi registration id counts as not registered.
        if (TextUtils.isEmpty(MiPushClient.getRegId(context))) startPush();
    }


    private void checkHaweiPush(){
        HMSAgent.Push.getPushState(new GetPushStateHandler() {
            @Override
            public void onResult(int rtnCode, TokenResult tokenResult) {
                // Any nonzero state code from Huawei counts as a failure and triggers startPush.
                if (rtnCode!=0){
                    startPush();
                }
            }
        });
    }

    /**
     * 连接华为Push服务，成功后获取token并上报
     */
    private void runHaweiPush() {
        // Enables notification-bar messages before connecting; a null handler means the result is
        // not observed.
        HMSAgent.Push.enableReceiveNotifyMsg(true, null); // 开启接收通知栏消息

        HMSAgent.connect(EweiHelpDeskApplication.getLastActivity(), new ConnectHandler() {
            @Override
            public void onConnect(int resultCode) {
                LogUtils.i(TAG, "runHaweiPush--ResultCode:"+resultCode);
               // A failed connect is routed through checkHaweiPush, which restarts registration
               // only if the push state also reports failure.
               if (resultCode!=0) checkHaweiPush();
                else {
                    HMSAgent.Push.getToken(new GetTokenHandler() {
                        @Override
                        public void onResult(int rtnCode, TokenResult tokenResult) {
                            LogUtils.i(TAG, "getToken:"+GsonUtils.toJson(tokenResult));
                            // The token is reported only when the whole result chain is non-null
                            // and the token is non-empty.
                            if (tokenResult!=null&&tokenResult.getTokenRes()!=null&&!TextUtils.isEmpty(tokenResult.getTokenRes().getToken())){
                                setOnline(tokenResult.getTokenRes().getToken(), PHONE_BRAND_HUAWEI);
                            }
                        }
                    });
                    // The update check result is only logged.
                    HMSAgent.checkUpdate(EweiHelpDeskApplication.getLastActivity(), new CheckUpdateHandler() {
                        @Override
                        public void onResult(int rst, TokenResult tokenResult) {
                            LogUtils.i(TAG, "checkUpdate--rst:"+rst+",getToken="+GsonUtils.toJson(tokenResult));
                        }
                    });
                }

            }
        });
    }

    private void stopHaweiPush() {
        HMSAgent.destroy();
    }

    /**
     * Closing isOnlineing first makes any setOnline that arrives during or after shutdown return
     * at once. On non-Xiaomi and non-Huawei devices, stopJPush may run twice here; the
     * isPushStopped guard makes the second call a no-op.
     */
    public void stopPush(){
        isOnlineing = true;
        stopGuardService();
        if (isReTryStartPush){
            stopJPush();
        }
        String phoneBrand = Build.BRAND;
        switch (phoneBrand) {
            case PHONE_BRAND_XIAOMI: // 小米
            case PHONE_BRAND_XIAOMI_1: // 小米
                stopXiaoMiPush();
                break;
            case PHONE_BRAND_HUAWEI: // 华为
            case PHONE_BRAND_HUAWEI_1: // 华为
                stopHaweiPush();
                break;
            default: // 其他用jPush推送通道
                stopJPush();
                break;
        }
    }

    /**
     * 停止极光推送
     */
    private void stopJPush() {
        if (!JPushInterface.isPushStopped(context.getApplicationContext())) {
            JPushInterface.stopPush(context.getApplicationContext());
        }

    }

    /**
     * 初始化极光推送通道
     */
    private void runJPush() {
        // 开启debug功能让您看到应用内的相关日志
        JPushInterface.setDebugMode(true);
        // JPush初始化
        JPushInterface.init(context);
        // resumePush is needed because stopPush may have stopped JPush earlier.
        JPushInterface.resumePush(context);
        // If no registration id exists yet, nothing is reported here.
        if (!TextUtils.isEmpty(JPushInterface.getRegistrationID(context.getApplicationContext())))
            setOnline(JPushInterface.getRegistrationID(context.getApplicationContext()), PHONE_BRAND_JPUSH);
        // 设置消息通道属性
        JPushInterface.setChannel(context, CHANNEL_EWEI_NOTIFY);
        JPushInterface.setChannel(context, CHANNEL_TICKET_RECEIVE);
        JPushInterface.setChannel(context, CHANNEL_CHAT_MESSAGE);
    }



    private void checkJPush() {
        // Both conditions must hold: push is stopped and no registration id exists.
        if (JPushInterface.isPushStopped(context)&&TextUtils.isEmpty(JPushInterface.getRegistrationID(context))) {
            startPush();
        }
    }

    private void runXiaoMiPush() { // 注册小米push服务，非主进程时重新开始
        LogUtils.i(TAG, "runXiaoMiPush: "+context.getPackageName());
        // Registration happens only in the main process. Otherwise startPush is called again,
        // which consumes the attempt count until the delayed and reset paths take over.
        if (shouldInit()) {
            MiPushClient.registerPush(context, XIAOMI_APP_ID, XIAOMI_APP_KEY);
        }else startPush();
    }

    private void stopXiaoMiPush() {
        MiPushClient.unregisterPush(context);
    }

    /**
     * 判断当前是否运行在主进程
     */
    private boolean shouldInit() {
        ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = null;
        if (am != null) {
            processInfos = am.getRunningAppProcesses();
        }
        String mainProcessName = context.getPackageName();
        int myPid = android.os.Process.myPid();
        if (null != processInfos) {
            for (ActivityManager.RunningAppProcessInfo info : processInfos) {
                if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                    return true;
                }
            }
        }
        return false;
    }


   // 重试次数用尽后，延时重置计数并重新开始推送注册
   private Runnable reTyrRunnable = new Runnable() {
       @Override
       public void run() {
           isReRunnable = false;
           isReTryRunnable++;
           isReTryOnline = 0;
           isReTryRun = 0;
           startPush();
       }
   };
    /**
     * Allows up to 11 sends in a row, since isReTryOnline runs from 0 to 10. The failure that
     * takes the count to 11 schedules reTyrRunnable instead of sending again.
     */
    public void setOnline(final String pushId, final String noticeChannel) {
        if (isOnlineing) return;
        isOnlineing = true;
        if (isReTryOnline>10){
            if (!isReRunnable) {
                isReRunnable = true;
                new Handler().postDelayed(reTyrRunnable, isReTryRunnable * 6 * 1000);
            }
            isOnlineing = false;
            return;
        }
        // An empty id just reopens the gate and returns.
        if (TextUtils.isEmpty(pushId)) {
            isOnlineing = false;
            return;
        }
        LogUtils.i(TAG, noticeChannel+"---pushId: "+pushId);
        String serverKey;
        // The server key depends on the channel: the Xiaomi key, Huawei or JPush values read from
        // the manifest meta-data, or empty for any other channel name.
        switch (noticeChannel) {
            case PHONE_BRAND_XIAOMI: // 小米
            case PHONE_BRAND_XIAOMI_1: // 小米
                serverKey = XIAOMI_APP_KEY;
                break;
            case PHONE_BRAND_HUAWEI:
            case PHONE_BRAND_HUAWEI_1:
                serverKey = Utils.getMetaValue(context, "com.huawei.hms.client.appid");
                break;
            case PHONE_BRAND_JPUSH: // JPush
                serverKey = Utils.getMetaValue(context, "JPUSH_APPKEY");
                break;
            default:
                serverKey = "";
                break;
        }
        // Reporting requires a logged-in session token. This return leaves isOnlineing set.
        if (TextUtils.isEmpty(EweiDeskInfo.getmToken())) return;// 必须登录后才上报
        AccountService.getInstance().sendOnline(context, pushId, noticeChannel, serverKey, new EweiCallBack.RequestListener() {

            @Override
            public void requestInfo(Object result, boolean isSuccess, boolean isCache) {
                // The gate reopens before a retry, so the recursive setOnline below is not blocked
                // by itself.
                isOnlineing = false;
                if (isSuccess) {
                    isReTryOnline = 0;
                    isReTryRun = 0;
                    // Success clears every retry counter, including the delay multiplier.
                    isReTryRunnable = 0;
                }else {
                    isReTryOnline++;
                    // A failed send is retried immediately with the same id and channel.
                    setOnline(pushId, noticeChannel);
                }
            }
        });
    }

    
    /**
     * Records that push is enabled, then starts MainGuardService only if it is not already
     * running.
     */
    private void startService(){
        GuardUtils.setIsOpenPush(context,true);
        if (!GuardUtils.isServiceAlive(context, MainGuardService.class.getSimpleName())){
            context.startService(new Intent(context, MainGuardService.class));
        }
    }

    
    /**
     * Records that push is disabled and stops both guard services.
     */
    private void stopGuardService(){
        GuardUtils.setIsOpenPush(context,false);
        context.stopService(new Intent(context, MainGuardService.class));
        context.stopService(new Intent(context, FirstGuardService.class));

    }



}
