/*
 * Keeps a CometD-style channel session alive over a WebSocket inside a bound Android service.
 * connect() opens the socket, onOpen sends a handshake, and the handshake reply stores the client
 * id, starts a 25 s heartbeat, registers the long connection through AccountService and calls the
 * listener. Each inbound frame is routed by the channel of its first element: meta replies update
 * the subscription list or trigger a retry, and any other channel is forwarded as raw JSON to the
 * Handler registered for it. onClose drives reconnection, first with short growing delays and then
 * with one 60 s retry, unless isClose marks a deliberate shutdown.
 */
package com.talvelor.ai.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;

import com.google.common.util.concurrent.ThreadFactoryBuilder;
import com.google.gson.reflect.TypeToken;
import com.talvelor.ai.application.EweiDeskInfo;
import com.talvelor.ai.application.EweiSettingConfig;
import com.talvelor.ai.entity.CometdInfo;
import com.talvelor.ai.entity.CometdRsp;
import com.talvelor.ai.entity.EventBusNotify;
import com.talvelor.ai.utility.GsonUtils;
import com.talvelor.ai.utility.LogUtils;
import com.talvelor.ai.utility.Utils;
import com.talvelor.ai.widget.autobahn.WebSocket;
import com.talvelor.ai.widget.autobahn.WebSocketConnection;
import com.talvelor.ai.widget.autobahn.WebSocketConnectionHandler;
import com.talvelor.ai.widget.autobahn.WebSocketException;
import com.talvelor.ai.widget.autobahn.WebSocketOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import org.apache.http.message.BasicNameValuePair;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 长轮训websocket服务代码<br>
 */

public class WebSocketService extends Service {
    private final static String TAG = WebSocketService.class.getSimpleName();
    /**
     * onClose retries while reconnectNum <= 20 and increments it each time, so there are 21 quick
     * retries (counter 1..21) before the long back-off takes over.
     */
    private final static int MAX_RECONNECT = 20;// 最大重连20次「若连接断开」
    /*握手消息*/
    private static final String CHATCHANNEL_HANDSHAKE = "/meta/handshake";
    /*长轮训连接消息*/
    private static final String CHATCHANNEL_CONNECT = "/meta/connect";
    /*订阅消息*/
    private static final String CHATCHANNEL_SUBSCRIBE = "/meta/subscribe";
    /*取消订阅消息*/
    private static final String CHATCHANNEL_UNSUBSCRIBE = "/meta/unsubscribe";
    /**
     * In-process clients get the service instance through this binder.
     */
    private final Binder mBinder = new LocalBinder();
    private WebSocket mConnection;// 「websocket连接器」
    private WebSocketOptions wso;// 「websocket配置」
    private String wsUri;// 「websocket地址」
    /**
     * Holds the last serialized outgoing frame and is overwritten by every send.
     */
    private String msgStr;// 「消息内容」

    /*key-为「消息类型」;value-为「该消息的接收器」*/
    private Map<String, Handler> mSubscribeHandler = new HashMap<>();
    /*当前订阅的消息*/
    private volatile List<String> mSubscriptions = new ArrayList<>();
    /**
     * Static, so it is shared by all instances. The handshake reply sets it and disconnect() nulls
     * it; the timed heartbeat only sends while it is non-empty.
     */
    private static volatile String mClientId;// 「握手返回的客户端id」
    private WebSocketListener mWebSocketListener;
    /**
     * Last parsed inbound batch; it is reset to null before each parse, so a frame that fails to
     * parse is dropped.
     */
    private List<CometdInfo> cometdInfos;
    /**
     * Inbound frames are JSON arrays, so they are parsed as a list.
     */
    private static final TypeToken<List<CometdInfo>> TT_COMETDINFO = new TypeToken<List<CometdInfo>>() {
    };
    /**
     * sentHandshake replaces this object. Subscribe and unsubscribe then mutate its channel,
     * clientId and subscription fields, so the handshake's user field goes out with them too.
     */
    private CometdRsp ciHandshake = new CometdRsp();// 「握手报文」
    /**
     * Built once with the connect channel; only clientId is refreshed on each send.
     */
    private CometdRsp ciHeartbeat;// 「心跳报文」
    /**
     * True after a deliberate close (destroy or a non-wifi event); it blocks every automatic
     * reconnect path.
     */
    private boolean isClose = false;//是否手动关闭长连接
    /**
     * Set while a long delayed retry is pending. It stops another retry from being stacked and
     * suppresses the per-message heartbeat; only reTyrRunnable clears it.
     */
    private volatile boolean isReconnect = false;//是否正在重连中
    /**
     * Gates subscribe requests and the timed heartbeat; it is false from close until the next
     * handshake reply.
     */
    private boolean onHandShakeSuccess = false;
    /**
     * Created on handshake success and shut down and nulled when the heartbeat stops.
     */
    public ScheduledExecutorService scheduExec;
    /**
     * Drives the quick-retry delay and is reset only by reTyrRunnable.
     */
    private int reconnectNum = 0;//重连次数
    @Override
    public IBinder onBind(Intent intent) {
        LogUtils.i(TAG, "onBind()");
        // The push URL is read only here, so connect() uses whatever value was set at bind time.
        wsUri = EweiSettingConfig.getEweiPushUrls();
        if (mSubscribeHandler == null) {
            mSubscribeHandler = new HashMap<>();
        }
        if (mSubscriptions == null) {
            mSubscriptions = new ArrayList<>();
        }
        EventBus.getDefault().register(this);
        return mBinder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed.
        return Service.START_STICKY;
    }

    @Override
    public void onDestroy() {
        mSubscribeHandler.clear();
        mSubscriptions.clear();
        // isClose is set before disconnect() so that the resulting onClose does not schedule a
        // reconnect.
        isClose = true;
        msgStr = null;
        onHandShakeSuccess = false;
        mWebSocketListener = null;
        disconnect();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        LogUtils.i(TAG, "onDestroy()");
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(EventBusNotify result) {
        // Event 1006 carries a Boolean in obj: true reconnects, false closes on purpose and
        // suppresses auto-reconnect.
        switch (result.type) {
            case 1006:
                boolean isWifi = (boolean) result.obj;
                if (isWifi) {
                    isClose = false;
                    connect();
                } else {
                    isClose = true;
                    disconnect();
                }
                break;
        }
    }

    /**
     * 本地binder类
     */
    public class LocalBinder extends Binder {
        public WebSocketService getService() {
            return WebSocketService.this;
        }
    }

    /**
     * 设置「聊天消息回调」
     *
     * @param listener 握手成功回调
     */
    public void setWebSocketListener(WebSocketListener listener) {
        this.mWebSocketListener = listener;
    }

    /**
     * 添加订阅频道
     *
     * @param channel 渠道channel
     * @param handler 渠道消息handler
     */
    public void addSubscribeHandler(String channel, Handler handler) {
        // An empty channel or a null handler is ignored.
        if (TextUtils.isEmpty(channel) || handler == null) {
            return;
        }
        /*增加「频道接收器」*/
        if (mSubscribeHandler.containsKey(channel)) {
            setSubscribeHandler(channel, handler);
        } else {
            // Either way a subscribe request follows, but sentSubscribe drops it before the
            // handshake succeeds, so a channel added earlier is only stored.
            mSubscribeHandler.put(channel, handler);
        }
        /*发出订阅请求*/
        sentSubscribe(channel);
    }

    /**
     * 移除订阅频道
     *
     * @param channel 渠道channel
     */
    public void removeSubscribeHandler(String channel) {
        // The unsubscribe frame goes out only if the socket is connected and the channel is in
        // mSubscriptions, but the handler is removed regardless.
        if (mSubscribeHandler.containsKey(channel)) {
            sentUnsubscribe(channel);
            mSubscribeHandler.remove(channel);
        }
    }

    /**
     * 设置「处理器」
     *
     * @param channel 频道
     * @param handler 处理器
     */
    public void setSubscribeHandler(String channel, Handler handler) {
        // Only replaces an existing entry; an unknown channel is ignored.
        if (mSubscribeHandler.containsKey(channel)) {
            mSubscribeHandler.remove(channel);
            mSubscribeHandler.put(channel, handler);
        }
    }

    /**
     * WebSocket「websocket配置」
     *
     * @return 配置
     */
    public WebSocketOptions getWsOptions() {
        // Built once and cached: 64 KiB frame and message payload limits, a 6 s socket connect
        // timeout and a 5 s library reconnect interval.
        if (wso == null) {
            wso = new WebSocketOptions();
            wso.setMaxFramePayloadSize(64 * 1024);
            wso.setMaxMessagePayloadSize(64 * 1024);
            wso.setReceiveTextMessagesRaw(false);
            wso.setTcpNoDelay(true);
            wso.setSocketConnectTimeout(6 * 1000);
            wso.setValidateIncomingUtf8(true);
            wso.setMaskClientFrames(true);
            wso.setReconnectInterval(5 * 1000);
        }
        return wso;
    }

    /**
     * 建立「websocket连接」
     */
    public void connect() {
        // The same connection object is reused across reconnects.
        if (mConnection == null) {
            mConnection = new WebSocketConnection();
        }
        try {
            // Origin and Referer both carry the desk host.
            List<BasicNameValuePair> list = new ArrayList<>();/*header头*/
            list.add(new BasicNameValuePair("Origin", EweiDeskInfo.getmHost()));
            list.add(new BasicNameValuePair("Referer", EweiDeskInfo.getmHost()));
            list.add(new BasicNameValuePair("User-Agent", Utils.getAndroidSystemInfo(this)));
            mConnection.connect(wsUri, connectionHandler, getWsOptions(), list);
            LogUtils.i(TAG, "wsUri: " + wsUri);
        } catch (WebSocketException e) {
            // A failed connect is only logged, and nothing here schedules a retry.
            LogUtils.i(TAG, "connect(): " + e.toString());
        }
    }

    /**
     * 手动 关闭连接，mClientId要clear
     */
    private void disconnect() {
        // The server-side long connection is removed while mClientId is still set, the heartbeat
        // is stopped, and only then is the id cleared and the socket closed.
        removLongConn();
        stopHeartBeatRunnable();
        if (mConnection != null) {
            mClientId = null;
            mConnection.disconnect();
            LogUtils.i(TAG, "disconnect()");
        }
    }

    WebSocketConnectionHandler connectionHandler = new WebSocketConnectionHandler() {
        @Override
        public void onOpen() {
            LogUtils.i(TAG, "onOpen()");
            // A successful open clears the deliberate-close flag before handshaking.
            isClose = false;
            sentHandshake();
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onTextMessage(String msg) {/*接收到消息*/
            LogUtils.i(TAG, "onTextMessage(): " + msg);
            cometdInfos = null;
            try {
                cometdInfos = GsonUtils.getGsonUtils().fromJson(msg, TT_COMETDINFO.getType());
            } catch (Exception e) {
                LogUtils.i(TAG, "Exception: " + e.toString());
            }
            // Only the first element of the array decides routing.
            if (cometdInfos == null || cometdInfos.isEmpty()) return;
            String channel = cometdInfos.get(0).channel;// 「消息频道」
            String subscription = cometdInfos.get(0).subscription;
            boolean successful = cometdInfos.get(0).successful;
            if (TextUtils.isEmpty(channel)) {
                return;
            }
            switch (channel) {
                case CHATCHANNEL_HANDSHAKE://握手消息
                    mClientId = cometdInfos.get(0).clientId;
                    onHandShakeSuccess = true;
                    starHeartBeatRunnable();
                    createLongConn();
                    if (mWebSocketListener != null) {
                        mWebSocketListener.onHandShakeSuccess();
                    }
                    break;
                case CHATCHANNEL_CONNECT:
                    // A failed connect reply triggers one 20 s delayed retry; isReconnect keeps a
                    // second retry from being queued.
                    if (!successful && !isReconnect) {
                        isReconnect = true;
                        disconnect();
                        // new Handler() binds to the Looper of the thread running this callback.
                        new Handler().postDelayed(reTyrRunnable, 20 * 1000);
                    }
                    break;
                case CHATCHANNEL_SUBSCRIBE:
                    // sentSubscribe already adds the channel before the reply, so a confirmation
                    // usually finds it present.
                    if (successful && !mSubscriptions.contains(subscription)) {
                        mSubscriptions.add(subscription);
                    }
                    break;
                case CHATCHANNEL_UNSUBSCRIBE:
                    if (successful && mSubscriptions.contains(subscription)) {
                        mSubscriptions.remove(subscription);
                    }
                    break;
                default://其他消息
                    /*分别进行消息分发对应的「频道接收器」*/
                    if (mSubscribeHandler != null && mSubscribeHandler.containsKey(channel)) {
                        Handler handler = mSubscribeHandler.get(channel);
                        Message message = new Message();
                        message.what = 0;
                        message.obj = msg;
                        if (handler != null) {
                            handler.sendMessage(message);
                        }
                    }
                    break;
            }
            // Besides the 25 s timer, every inbound frame is answered with a connect heartbeat
            // unless a long retry is pending.
            if(!isReconnect){
                sentHeartBeat();
            }
        }

        @Override
        public void onRawTextMessage(byte[] payload) {
            super.onRawTextMessage(payload);
        }

        @Override
        public void onBinaryMessage(byte[] payload) {
            super.onBinaryMessage(payload);
        }

        @Override
        public void onClose(int code, String reason) {
            LogUtils.i(TAG, "onClose():" + code + ",reason" + reason);
            onHandShakeSuccess = false;
            stopHeartBeatRunnable();
            // Code 7 is treated as a reconnect in progress: it posts 1004 and clears the
            // subscription list without scheduling anything.
            if (code == 7) {/*正在重连中*/
                EventBusNotify notify = new EventBusNotify();
                notify.type = 1004;
                EventBus.getDefault().post(notify);
                LogUtils.i(TAG, "重连进行中...");
                mSubscriptions.clear();
            } else if (!isClose && reconnectNum <= MAX_RECONNECT) {
                /*此时需要重连消息通道*/
                EventBusNotify notify = new EventBusNotify();
                notify.type = 1004;
                EventBus.getDefault().post(notify);
                reconnectNum++;
                // The delay grows linearly, so the third retry waits 3 × 1000 + 1 = 3001 ms and
                // the 21st waits 21001 ms. isClose is checked again when the retry fires.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isClose) {
                            connect();
                        }
                    }
                }, reconnectNum * 1000 + 1);
            } else if (!isClose && !isReconnect) {
                /*此时需要重连消息通道*/
                EventBusNotify notify = new EventBusNotify();
                notify.type = 1004;
                EventBus.getDefault().post(notify);
                isReconnect = true;
                // Once the quick retries are used up, a single 60 s retry is queued, and
                // reTyrRunnable then resets the counters.
                new Handler().postDelayed(reTyrRunnable, 60 * 1000);
            }
        }
    };
    /*重置重连状态并重新连接*/
    private Runnable reTyrRunnable = new Runnable() {
        @Override
        public void run() {
            // Clearing both flags restarts the whole back-off sequence from a 1001 ms delay.
            isReconnect = false;
            reconnectNum = 0;
            if (!isClose) {
                connect();
            }
        }
    };

    /**
     * 发送「握手请求」
     */
    private void sentHandshake() {
        // If the socket is down it reconnects instead, and the handshake is then sent from onOpen.
        if (!mConnection.isConnected()) {
            connect();
        } else {
            onHandShakeSuccess = false;
            ciHandshake = new CometdRsp();
            ciHandshake.channel = CHATCHANNEL_HANDSHAKE;
            // Both ids are parsed as int, so a non-numeric user or provider id throws
            // NumberFormatException here.
            CometdRsp.UserBean userBean = new CometdRsp.UserBean(Integer.parseInt(EweiDeskInfo.getUserId()), Integer.parseInt
                    (EweiDeskInfo.getProviderID()));
            ciHandshake.user = userBean;
            msgStr = GsonUtils.getGsonUtils().toJson(ciHandshake);
            // Every outbound message is wrapped in a one-element JSON array.
            mConnection.sendTextMessage("[" + msgStr + "]");
            LogUtils.i(TAG, "sentHandshake(): [" + msgStr + "]");
        }
    }

    /**
     * 订阅监听「渠道消息」,此处可以订阅多条消息
     *
     * @param subscription 订阅消息
     */
    private void sentSubscribe(String subscription) {
        // Requires an open socket and a finished handshake; otherwise the call does nothing.
        if (subscription == null || mConnection == null || !mConnection.isConnected() || !onHandShakeSuccess) {
            return;
        }
        ciHandshake.channel = CHATCHANNEL_SUBSCRIBE;
        ciHandshake.clientId = mClientId;
        ciHandshake.subscription = subscription;/*订阅消息*/
        msgStr = GsonUtils.getGsonUtils().toJson(ciHandshake);
        mConnection.sendTextMessage("[" + msgStr + "]");/*发送订阅*/
        LogUtils.i(TAG, "sentSubscribe(): [" + msgStr + "]");
        // The channel is recorded before the server confirms it.
        if (!mSubscriptions.contains(subscription)) {
            mSubscriptions.add(subscription);
        }
    }

    /**
     * 取消连接「渠道消息」
     *
     * @param subscription 取消订阅的消息
     */
    private void sentUnsubscribe(String subscription) {
        // Unlike subscribe, unsubscribe does not wait for the handshake flag.
        if (subscription == null || mConnection == null || !mConnection.isConnected()) {
            return;
        }
        if (mSubscriptions.contains(subscription)) {
            ciHandshake.channel = CHATCHANNEL_UNSUBSCRIBE;
            ciHandshake.clientId = mClientId;
            ciHandshake.subscription = subscription;/*取消订阅的消息*/
            msgStr = GsonUtils.getGsonUtils().toJson(ciHandshake);
            mConnection.sendTextMessage("[" + msgStr + "]");/*发送取消订阅*/
            LogUtils.i(TAG, "sentUnsubscribe(): [" + msgStr + "]");
            mSubscriptions.remove(subscription);
        }
    }

    /**
     * 发送连接「心跳」请求
     */
    private void sentHeartBeat() {
        // Sends on mConnection without a connection check.
        if (ciHeartbeat == null) {
            ciHeartbeat = new CometdRsp();
            ciHeartbeat.channel = CHATCHANNEL_CONNECT;
        }
        ciHeartbeat.clientId = mClientId;
        msgStr = GsonUtils.getGsonUtils().toJson(ciHeartbeat);
        mConnection.sendTextMessage("[" + msgStr + "]");
        LogUtils.i(TAG, "sentHeartBeat(): [" + msgStr + "]");
    }

    /**
     * The executor uses one named thread and runs the task immediately, then every 25 s after each
     * run ends.
     */
    private void starHeartBeatRunnable() {
        if (scheduExec == null) {
            ThreadFactory namedThreadFactory = new ThreadFactoryBuilder().setNameFormat("websocket-pool-%d").build();
            scheduExec = new ScheduledThreadPoolExecutor(1, namedThreadFactory);
        }
        scheduExec.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                if (onHandShakeSuccess && !TextUtils.isEmpty(mClientId)) {
                    sentHeartBeat();
                    LogUtils.i(TAG, "TimerRun().....");
                }
            }
        }, 0, 25 * 1000, TimeUnit.MILLISECONDS);
    }

    private void stopHeartBeatRunnable() {
        if (scheduExec != null) {
            // shutdown() cancels the periodic task, and nulling the field makes the next handshake
            // build a new executor.
            scheduExec.shutdown();
            scheduExec = null;
        }
    }

    private void removLongConn() {
        // The server is told to drop the connection only when both the client id and the user id
        // are known.
        if (!TextUtils.isEmpty(mClientId) && !TextUtils.isEmpty(EweiDeskInfo.getUserId())) {
            AccountService.getInstance().removLongConn(mClientId);
        }

    }

    private void createLongConn() {
        if (!TextUtils.isEmpty(mClientId) && !TextUtils.isEmpty(EweiDeskInfo.getUserId())) {
            EventBusNotify notify = new EventBusNotify();
            // Before registering the client id with AccountService, a 1003 event with false is
            // posted.
            notify.type = 1003;
            notify.obj = false;
            EventBus.getDefault().post(notify);
        AccountService.getInstance().createLongConn(mClientId, EweiDeskInfo.getUserId(),null);
        }

    }

    /**
     * 「聊天消息回调」监听
     */
    public interface WebSocketListener {
        /**
         * Invoked from the handshake branch of onTextMessage, on the socket callback thread.
         */
        void onHandShakeSuccess();
    }
}
