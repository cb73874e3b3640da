/*
 * Turns incoming push payloads into in-app alerts for a chat help desk. A main-looper Handler
 * takes JSON from messages with what 0, resolveInfo pulls out the first PushInfo's data, and
 * doPush passes it to procPushInfo while the app is in the foreground. procPushInfo switches on
 * the push type to ring or vibrate and post EventBusNotify events. For invites, transfers and
 * timeout warnings it also fetches matching Notifications and shows a dialog whose buttons accept
 * or reject the chat through ChatService. Ringing is throttled by a shared timestamp and gated by
 * a user mobile config kept in a static field, which is set through updateConfig or fetched lazily
 * on first need.
 */
package com.talvelor.ai.chat;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.talvelor.ai.MainActivity;
import com.talvelor.ai.R;
import com.talvelor.ai.application.EweiDeskInfo;
import com.talvelor.ai.application.EweiHelpDeskApplication;
import com.talvelor.ai.base.BaseActivity;
import com.talvelor.ai.entity.EventBusNotify;
import com.talvelor.ai.entity.NotificationResult;
import com.talvelor.ai.entity.Notifications;
import com.talvelor.ai.entity.PushInfo;
import com.talvelor.ai.entity.PushProvider;
import com.talvelor.ai.entity.UserMobileConfig;
import com.talvelor.ai.service.ChatService;
import com.talvelor.ai.service.EngineerService;
import com.talvelor.ai.service.base.EweiCallBack;
import com.talvelor.ai.utility.DateUtils;
import com.talvelor.ai.utility.GsonUtils;
import com.talvelor.ai.utility.LogUtils;
import com.talvelor.ai.utility.NotificationConfigUtils;
import com.talvelor.ai.utility.Utils;

import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChatHandle {

    private static final String TAG = ChatHandle.class.getSimpleName();
    private static ChatHandle instance = null;
    /**
     * Stays null until updateConfig or requestUserMobileConfig fills it. While it is null,
     * ringAndVibration ignores user preferences and always alerts.
     */
    private static UserMobileConfig mConfig; //用户的手机提醒配置
    /**
     * Epoch milliseconds of the latest ringAndVibration call, including calls it suppressed. Its
     * start value of 0 lets the first call through.
     */
    private static long lastTime = 0;
    /**
     * Throttle window for ringAndVibration, in milliseconds.
     */
    private static final int MAX_RING_TIME = 1500;
    /**
     * Created lazily in getHandler and bound to the main looper.
     */
    private Handler baseHandler;
    /**
     * The anonymous subclass keeps the full generic type, so Gson can deserialize the payload into
     * List<PushInfo<PushProvider>> rather than raw maps.
     */
    private static final TypeToken<List<PushInfo<PushProvider>>> TYPE_TOKEN = new TypeToken<List<PushInfo<PushProvider>>>() {
    };
    /**
     * Static, so any newly shown dialog can first dismiss the one shown before it. At most one
     * invite/transfer dialog is visible at a time.
     */
    private static AlertDialog chatAlertDialog;
    /**
     * Set while a config request is in flight, so repeated alerts do not start duplicate requests.
     */
    private static boolean isGetingConfig = false;

    /**
     * Returns the stored instance when it is set, otherwise a newly built ChatHandle. Throttling,
     * config and dialog state are static, so they are shared whichever object is returned.
     */
    public static synchronized ChatHandle getInstance() {
        return instance == null ? new ChatHandle() : instance;
    }

    /**
     * Synchronized, so two threads asking at once cannot create two handlers on the same object.
     */
    public synchronized Handler getHandler() {
        if (baseHandler == null) {
            // Uses the main looper so procPushInfo, and the dialog it may show, run on the UI
            // thread even when the message is sent from a push thread.
            baseHandler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    // Messages with any other what are ignored. For what 0, obj must be non-null
                    // because toString is called on it directly.
                    if (msg.what == 0) {
                        String data = msg.obj.toString();
                        LogUtils.i("doPush", "handleMessage: " + data);
                        PushProvider info = resolveInfo(data);
                        getInstance().doPush(EweiDeskInfo.getDeskApplication(), info);
                    }
                }
            };
        }
        return baseHandler;
    }

    /**
     * Null context or info is ignored. Pushes that arrive while Utils.isForeground reports false
     * are logged and then dropped here.
     */
    public void doPush(Context context, PushProvider info) {
        if (info == null || context == null) {
            return;
        }
        LogUtils.i(TAG, "doPush: " + GsonUtils.getGsonUtils().toJson(info));
        if (Utils.isForeground(context)) {
            procPushInfo(context, info);
        }
    }

    /**
     * Parses the JSON array and returns the data of its first element only; any later elements are
     * ignored. Malformed JSON is logged and gives null, as do an empty list and a first element
     * without data. doPush then returns early on that null.
     */
    private static PushProvider resolveInfo(String data) {
        List<PushInfo<PushProvider>> pushList = null;
        PushProvider info = null;
        try {
            pushList = GsonUtils.getGsonUtils().fromJson(data, TYPE_TOKEN.getType());
        } catch (JsonSyntaxException e) {
            LogUtils.e(TAG, e.toString());
        }
        if (pushList != null && pushList.size() > 0) {
            PushInfo<PushProvider> pushInfo = pushList.get(0);
            if (pushInfo.data != null) {
                info = pushInfo.data;
            }
        }
        return info;
    }

    /**
     * Dispatches on info.type. Unknown types and an empty type do nothing.
     */
    private void procPushInfo(Context context, PushProvider info) {
        if (info == null || context == null || TextUtils.isEmpty(info.type)) {
            return;
        }
        EventBusNotify eventBusNotify;
        switch (info.type) {
            case "request_chat": //请求会话
                // Rings only when usableChatCount is 0, but the 3009 event is posted in every case
                // so subscribers can refresh.
                if (info.usableChatCount == 0) {
                    ringAndVibration(context, "request_chat");
                }
                eventBusNotify = new EventBusNotify();
                eventBusNotify.type = 3009;
                EventBus.getDefault().post(eventBusNotify);
                break;
            case "chat_new_notice"://新消息提醒
                if (Utils.isForeground(context)) {
                    // Alerts only for a chat other than the one open now
                    // (ChatNewMsgPool.getNowChatId), and only when the sender's id differs from
                    // the logged-in user. A missing user is compared as "", so such messages still
                    // alert.
                    if (info.chatId != null && !Utils.equals(info.chatId, ChatNewMsgPool.getNowChatId()) &&
                            !Utils.equals(info.user == null ? "" : info.user.id, EweiDeskInfo.getUserId())) {
                        LogUtils.i(TAG, "procPushInfo: " + EweiDeskInfo.getUserId() + "," + (info.user == null ? "" : info.user.id));
                        ringAndVibration(context, "chat_new_notice");
                        eventBusNotify = new EventBusNotify();
                        eventBusNotify.type = 3008;
                        eventBusNotify.obj = info;
                        EventBus.getDefault().post(eventBusNotify);
                    }
                } else {
                    // Reached only if the foreground state changed after doPush checked it. This
                    // branch rings without the chat or sender filters.
                    ringAndVibration(context, "chat_new_notice");
                }
                break;
            case "chat_message"://聊天收到新消息
                if (Utils.isForeground(context)) {
                    // Unlike chat_new_notice, there is no sender check here, so the user's own
                    // messages in another chat also alert.
                    if (info.chatId != null && !Utils.equals(info.chatId, ChatNewMsgPool.getNowChatId())) {
                        ringAndVibration(context, "chat_new_notice");
                        eventBusNotify = new EventBusNotify();
                        eventBusNotify.type = 3008;
                        eventBusNotify.obj = info;
                        EventBus.getDefault().post(eventBusNotify);
                    }
                } else {
                    ringAndVibration(context, "chat_new_notice");
                }
                break;
            case "chat_invite"://邀请加入会话
                // The ring happens before the checks below, so every invite alerts, even one
                // addressed to a different user.
                ringAndVibration(context, "chat_new_notice");
                // A force_transfer invite only posts 30010; no notification lookup or dialog
                // follows.
                if ("force_transfer".equals(info.inviteChatMode)) {
                    eventBusNotify = new EventBusNotify();
                    eventBusNotify.type = 30010;
                    EventBus.getDefault().post(eventBusNotify);
                } else if (!TextUtils.isEmpty(EweiDeskInfo.getUserId()) && Utils.equals(EweiDeskInfo.getUserId(), info.invitedUserIds)) {
                    eventBusNotify = new EventBusNotify();
                    eventBusNotify.type = 30013;
                    EventBus.getDefault().post(eventBusNotify);

                    // inviteChatMode becomes the notification type to match, so a dialog appears
                    // only for notifications whose type equals that mode (for example "invite").
                    getChatNotification(context, info.inviteChatMode, String.valueOf(info.chatId), info.description);
                }
                break;
            case "chat_transfer"://转移(转接)会话
                ringAndVibration(context, "chat_new_notice");
                if (!TextUtils.isEmpty(EweiDeskInfo.getUserId()) && Utils.equals(EweiDeskInfo.getUserId(), info.invitedUserIds)) {
                    // Fetches notifications of type "transfer" for this chat so the accept/reject
                    // dialog can be shown.
                    getChatNotification(context, "transfer", String.valueOf(info.chatId), info.description);
                    eventBusNotify = new EventBusNotify();
                    eventBusNotify.type = 30013;
                    EventBus.getDefault().post(eventBusNotify);
                }
                break;
            case "chat_time_out_warning"://会话即将超时提醒
                // Uses the "request_chat" sound mapping, which selects the chat_assigned sound.
                ringAndVibration(context, "request_chat");
                // Passes info.id, not info.chatId, as the chat id. The "warning" lookup matches
                // notifications on chat id alone.
                getChatNotification(context, "warning", String.valueOf(info.id), "");

                eventBusNotify = new EventBusNotify();
                eventBusNotify.type = 30013;
                EventBus.getDefault().post(eventBusNotify);
                break;
            case "pre_chat_assign"://预分配线程
                ringAndVibration(context, "chat_new_notice");
                eventBusNotify = new EventBusNotify();
                eventBusNotify.type = 30010;
                EventBus.getDefault().post(eventBusNotify);
                break;
            case "close_chat"://结束会话
                eventBusNotify = new EventBusNotify();
                eventBusNotify.type = 30011;
                EventBus.getDefault().post(eventBusNotify);
                break;
            case "ticket_change"://工单更新
                // A missing change type or an empty ticket list ends processing. Only "update"
                // changes are forwarded, carrying the ticket id list as the event object.
                if (TextUtils.isEmpty(info.changeType) || info.ticketIds == null || info.ticketIds.size() <= 0) {
                    return;
                }
                if ("update".equals(info.changeType)) {
                    eventBusNotify = new EventBusNotify();
                    eventBusNotify.type = 20011;
                    eventBusNotify.obj = info.ticketIds;
                    EventBus.getDefault().post(eventBusNotify);
                }
                break;
        }
    }

    /**
     * Throttle: a call within 1500 ms of the previous call is suppressed but still moves lastTime
     * forward. For calls at 0, 1000 and 2000 ms, only the first alerts: at 2000 the gap is 1000
     * ms, measured from the suppressed call. Callers in this class pass only "request_chat" or
     * "chat_new_notice" as from.
     */
    private void ringAndVibration(Context context, String from) {
        long now = System.currentTimeMillis();
        if (now - lastTime < MAX_RING_TIME) {
            lastTime = now;
            return;
        }
        lastTime = now;
        // Falls back to normal mode when no AudioManager is available.
        int ringMode = AudioManager.RINGER_MODE_NORMAL;
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            ringMode = audioManager.getRingerMode();
        }
        int soundId = -1;

        // Silent mode has no case, so nothing sounds or vibrates.
        switch (ringMode) {
            case AudioManager.RINGER_MODE_VIBRATE:
                if (mConfig != null) {
                    // In vibrate mode, a loaded config must allow notifications and vibration and
                    // be outside quiet hours.
                    if (!isQuietTime(mConfig) && mConfig.vibrateOn && mConfig.notifyOn) {
                        long[] pattern = new long[]{0, 300, 500, 300};
                        NotificationConfigUtils.vibrate(context, pattern, false);
                    }
                } else {
                    // Without a config, starts the fetch and vibrates anyway rather than staying
                    // silent for this alert.
                    requestUserMobileConfig();
                    long[] pattern = new long[]{0, 300, 500, 300};
                    NotificationConfigUtils.vibrate(context, pattern, false);
                }
                break;
            case AudioManager.RINGER_MODE_NORMAL:
                if (mConfig != null) {
                    // In normal mode, a loaded config controls vibration and sound separately.
                    // Both also need notifyOn and must be outside quiet hours.
                    if (!isQuietTime(mConfig) && mConfig.notifyOn) {
                        if (mConfig.vibrateOn) {
                            long[] pattern = new long[]{0, 300, 500, 300};
                            NotificationConfigUtils.vibrate(context, pattern, false);
                        }
                        if (mConfig.soundOn) {
                            // Maps the caller's keyword to a sound resource. A keyword not listed
                            // leaves soundId at -1, which is still passed to startMedia.
                            switch (from) {
                                case "request_chat":
                                case "pre_chat_assign":
                                    soundId = R.raw.chat_assigned;
                                    break;
                                case "chat_new_notice":
                                case "chat_message":
                                    soundId = R.raw.chat_message_audio;
                                    break;
                                case "chat_time_out_warning":
                                case "chat_invite":
                                case "chat_transfer":
                                case "force_transfer":
                                case "invite":
                                case "warning":
                                case "transfer":
                                case "response_chat_time_out_warning":
                                    soundId = R.raw.chat_notify;
                                    break;
                            }
                            NotificationConfigUtils.startMedia(context, soundId);
                        }
                    }
                } else {
                    // Without a config, triggers the fetch and plays both vibration and the mapped
                    // sound as defaults.
                    requestUserMobileConfig();
                    long[] pattern = new long[]{0, 300, 500, 300};
                    NotificationConfigUtils.vibrate(context, pattern, false);
                    switch (from) {
                        case "request_chat":
                        case "pre_chat_assign":
                            soundId = R.raw.chat_assigned;
                            break;
                        case "chat_new_notice":
                        case "chat_message":
                            soundId = R.raw.chat_message_audio;
                            break;
                        case "chat_time_out_warning":
                        case "chat_invite":
                        case "chat_transfer":
                        case "force_transfer":
                        case "invite":
                        case "warning":
                        case "transfer":
                        case "response_chat_time_out_warning":
                            soundId = R.raw.chat_notify;
                            break;
                    }
                    NotificationConfigUtils.startMedia(context, soundId);
                }
                break;
        }
    }

    /**
     * 判断是否在免打扰时段内
     */
    private static boolean isQuietTime(UserMobileConfig config) {
        // Only the hour and minute of each time are compared, so the date parts of quietFrom,
        // quietTo and now have no effect. Empty bounds, or identical from and to strings, mean no
        // quiet period.
        String quietFrom = config.quietFrom;
        String quietTo = config.quietTo;
        if (!TextUtils.isEmpty(quietFrom) && !TextUtils.isEmpty(config.quietTo) && !quietFrom.equals(quietTo)) {
            Date fromTime = DateUtils.stringtoDate(quietFrom, "yyyy-MM-dd HH:mm:ss");
            Date toTime = DateUtils.stringtoDate(quietTo, "yyyy-MM-dd HH:mm:ss");
            Date now = DateUtils.stringtoDate(DateUtils.getNow(), "yyyy-MM-dd HH:mm:ss");
            int fromH = fromTime.getHours();
            int toH = toTime.getHours();
            int nowH = now.getHours();
            int fromM = fromTime.getMinutes();
            int toM = toTime.getMinutes();
            int nowM = now.getMinutes();
            // Minute bounds are strict. With from 22:30, to 07:15 and now 22:30, the result is
            // false. With now 22:31 it is true because nowM 31 > fromM 30. With now 07:15, toM 15
            // is not > 15, so it is false.
            if (fromH == nowH || toH == nowH) {//当前小时与开始或结束小时一致
                if (fromH == nowH && toH == nowH) {//开始时间和结束时间都和当前小时一致
                    if (nowM > fromM && toM > nowM) {
                        return true;
                    } else {
                        return false;
                    }
                } else {//开始时间和结束时间只有一个和当前小时一致
                    if (fromH == nowH) {//开始时间是否和当前时间一致
                        if (nowM > fromM) {
                            return true;
                        } else {
                            return false;
                        }
                    } else {
                        if (toM > nowM) {
                            return true;
                        } else {
                            return false;
                        }
                    }
                }
            } else {
                // When now lies in neither boundary hour, walks forward hour by hour from fromH,
                // wrapping 23 to 0, until toH. From 22 to 7 with now 3 it visits 23, 0, 1, 2, 3
                // and returns true. With now 12 it stops at 7 and returns false. When fromH equals
                // toH the loop never runs.
                while (fromH != toH) {
                    fromH = fromH == 23 ? 0 : (fromH + 1);
                    if (fromH == nowH) {
                        return true;
                    }
                }
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * 显示会话邀请和转接对话框
     */
    private void showChatlogDialog(Context context, final Notifications notifications) {
        // Shows the dialog on top of the last tracked activity. Nothing is shown on MainActivity,
        // ChatActivity or ChatDetailAcitivity, nor when no activity is tracked.
        if (EweiDeskInfo.getDeskApplication() == null || context == null) {
            return;
        }

        BaseActivity activity = EweiHelpDeskApplication.getLastActivity();
        if (activity == null || activity instanceof MainActivity || activity instanceof ChatActivity || activity instanceof ChatDetailAcitivity) {
            return;
        }

        // Dismisses any dialog still showing, so a later notification replaces an earlier one.
        if (chatAlertDialog != null && chatAlertDialog.isShowing()) {
            chatAlertDialog.dismiss();
        }

        chatAlertDialog = new AlertDialog.Builder(activity).create();
        View alertView = activity.getLayoutInflater().inflate(R.layout.dialog_chat_invite_transfer, null);
        chatAlertDialog.setView(alertView);

        chatAlertDialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_clearedittext_bk);
        WindowManager.LayoutParams lp = chatAlertDialog.getWindow().getAttributes();
        // Width is the display width minus 120 pixels, for example 1080 gives 960.
        lp.width = Utils.getDisplayWidth(activity) - 3 * 40; // 宽度

        chatAlertDialog.getWindow().setAttributes(lp);

        TextView mTvAlertTitle = (TextView) alertView.findViewById(R.id.tv_chat_dialog_title);
        TextView mTvAlertTopic = (TextView) alertView.findViewById(R.id.tv_chat_dialog_topic);
        final Chronometer mTvAlertTime = (Chronometer) alertView.findViewById(R.id.tv_chat_dialog_timer);
        final TextView mTvAlertClient = (TextView) alertView.findViewById(R.id.tv_chat_dialog_client);
        ImageView mTvAlertCancel = (ImageView) alertView.findViewById(R.id.tv_chat_dialog_cancel);
        TextView mTvAlertRecall = (TextView) alertView.findViewById(R.id.tv_chat_dialog_reject);
        TextView mTvAlertConfirm = (TextView) alertView.findViewById(R.id.tv_chat_dialog_agree);
        TextView mTvDetail = (TextView) alertView.findViewById(R.id.tv_chat_dialog_content);
        LinearLayout llActions = (LinearLayout) alertView.findViewById(R.id.ll_chat_dialog_handler);
        // The dialog is shown before the timer starts and the texts are filled, so the views are
        // already attached when updated.
        chatAlertDialog.show();

        // Resetting the base to now makes the chronometer count up from zero for this dialog.
        mTvAlertTime.setBase(SystemClock.elapsedRealtime());//计时器清零
        mTvAlertTime.start();
        mTvAlertCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mTvAlertTime.stop();
                chatAlertDialog.dismiss();
            }
        });

        mTvAlertTopic.setText(notifications.firstMessage);
        mTvAlertClient.setText(String.format("客户: %1$s", notifications.userName));

        // The notification type picks styling and text. For invite and transfer, an empty content
        // gets a default text that includes the chat id. Warning hides the reject button, matching
        // onRefuseChat, which has no warning case.
        switch (notifications.type) {
            case "invite"://会话邀请
                llActions.setBackgroundResource(R.drawable.shape_chat_list_item_lower);
                mTvDetail.setTextColor(EweiDeskInfo.getResources().getColor(R.color.text_button));
                if (TextUtils.isEmpty(notifications.content)) {
                    notifications.content = "邀请加入会话" + notifications.chatId;
                }
                mTvDetail.setText(String.format("%1$s: %2$s", notifications.operatorUserName, notifications.content));
                mTvAlertTitle.setText("会话邀请");
                break;
            case "transfer"://会话转接
                llActions.setBackgroundResource(R.drawable.shape_chat_list_item_lower);
                mTvDetail.setTextColor(EweiDeskInfo.getResources().getColor(R.color.text_button));
                if (TextUtils.isEmpty(notifications.content)) {
                    notifications.content = "转接会话" + notifications.chatId;
                }
                mTvDetail.setText(String.format("%1$s: %2$s", notifications.operatorUserName, notifications.content));
                mTvAlertTitle.setText("会话转接");
                break;
            case "warning":
                mTvAlertRecall.setVisibility(View.GONE);
                llActions.setBackgroundResource(R.drawable.shape_chat_list_item_warning);
                mTvDetail.setTextColor(EweiDeskInfo.getResources().getColor(R.color.chat_warning));
                // %1$d requires chatId to be an integer value.
                mTvDetail.setText(String.format("会话#%1$d异常告警，%2$s", notifications.chatId, notifications.content));
                mTvAlertTitle.setText("危险会话");
                break;
        }

        // Accepting runs the type-specific accept request against the activity the dialog is shown
        // on.
        mTvAlertConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onJoinChat(activity, notifications.type, notifications.chatId, notifications.id);
                chatAlertDialog.dismiss();
            }
        });

        // Rejecting sends the request without a callback, so its result is not observed.
        mTvAlertRecall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRefuseChat(notifications.type, notifications.chatId, notifications.id);
                chatAlertDialog.dismiss();
            }
        });

    }

    /**
     * 获取会话被邀请的Notifications
     */
    private void getChatNotification(final Context context, final String type, final String chatId, final String description) {
        // Skips the request when the app is in the background, because a dialog could not be
        // shown.
        if (!Utils.isForeground(context)) {
            return;
        }
        // Asks ChatService for notifications with arguments 1 and Integer.MAX_VALUE, then filters
        // them locally.
        ChatService.getInstance().getChatNotification(1, Integer.MAX_VALUE, new EweiCallBack.RequestListener<NotificationResult>() {
            @Override
            public void requestInfo(NotificationResult notificationResult, boolean isSuccess, boolean isCache) {

                if (isSuccess && notificationResult != null && notificationResult.notifications != null && notificationResult.notifications.size() > 0) {
                    // Every matching notification opens a dialog. Each one dismisses the previous,
                    // so with several matches only the last stays visible.
                    for (Notifications noticeAction : notificationResult.notifications) {
                        // Warning notifications match on chat id regardless of their type. Other
                        // types must match both type and chat id.
                        if ("warning".equals(type) && Utils.equals(chatId, noticeAction.chatId)) {
                            showChatlogDialog(context, noticeAction);
                        } else if (Utils.equals(type, noticeAction.type) && Utils.equals(chatId, noticeAction.chatId)) {
                            showChatlogDialog(context, noticeAction);
                        }
                    }
                }
            }
        });
    }

    /**
     * 愉快的接受
     */
    private void onJoinChat(BaseActivity thisActivity, String type, Integer chatId, final int notifyId) {
        // A notification without a chat id cannot be joined and is ignored.
        if (chatId == null) {
            return;
        }
        // Types other than invite, transfer and warning do nothing.
        switch (type) {
            case "invite"://接受会话邀请
                acceptInviteChat(thisActivity, chatId.toString(), notifyId);
                break;
            case "transfer"://接受会话转接
                acceptTransferChat(thisActivity, chatId.toString(), notifyId);
                break;
            case "warning"://接受危险会话
                acceptWarningChat(thisActivity, chatId.toString(), notifyId);
                break;
        }
    }

    /**
     * 残忍的拒绝
     */
    private void onRefuseChat(String type, Integer chatId, int notifyId) {
        // Only invite and transfer can be refused. A warning has no refuse action, and its dialog
        // hides that button.
        if (chatId == null) {
            return;
        }
        switch (type) {
            case "invite":
                ChatService.getInstance().rejectInviteChat(chatId.toString(), notifyId, null);
                break;
            case "transfer":
                ChatService.getInstance().rejectTransferChat(chatId.toString(), notifyId, null);
                break;
        }
    }

    /**
     * Shows a loading dialog and sends the accept request. On success it opens ChatActivity for
     * the chat and posts event 3003. The loading dialog is hidden whatever the outcome.
     */
    private void acceptInviteChat(final BaseActivity thisActivity, final String chatId, final int notifyId) {
        if (thisActivity != null) {
            thisActivity.showLoadingDialog(null);
        }

        // The chat id travels to ChatActivity as a String under the extra "chat_info_chatid".
        ChatService.getInstance().acceptInviteChat(chatId, notifyId, new EweiCallBack.RequestListener() {
            @Override
            public void requestInfo(Object o, boolean isSuccess, boolean isCache) {
                if (thisActivity != null) {
                    thisActivity.hideLoadingDialog();
                }
                if (isSuccess) {
                    Intent intent = new Intent(thisActivity, ChatActivity.class);
                    intent.putExtra("chat_info_chatid", chatId);
                    thisActivity.startActivity(intent);
                    EventBusNotify eventBusNotify = new EventBusNotify();
                    eventBusNotify.type = 3003;
                    EventBus.getDefault().post(eventBusNotify);
                }
            }
        });
    }

    /**
     * Same flow as acceptInviteChat, but accepts through ChatService.acceptWarningChat.
     */
    private void acceptWarningChat(final BaseActivity thisActivity, final String chatId, final int notifyId) {
        if (thisActivity != null) {
            thisActivity.showLoadingDialog(null);
        }

        ChatService.getInstance().acceptWarningChat(chatId, notifyId, new EweiCallBack.RequestListener() {
            @Override
            public void requestInfo(Object o, boolean isSuccess, boolean isCache) {

                if (thisActivity != null) {
                    thisActivity.hideLoadingDialog();
                }
                if (isSuccess) {
                    Intent intent = new Intent(thisActivity, ChatActivity.class);
                    intent.putExtra("chat_info_chatid", chatId);
                    thisActivity.startActivity(intent);
                    EventBusNotify eventBusNotify = new EventBusNotify();
                    eventBusNotify.type = 3003;
                    EventBus.getDefault().post(eventBusNotify);
                }
            }
        });
    }

    /**
     * Same flow as acceptInviteChat, but accepts through ChatService.acceptTransferChat.
     */
    private void acceptTransferChat(final BaseActivity thisActivity, final String chatId, final int notifyId) {
        if (thisActivity != null) {
            thisActivity.showLoadingDialog(null);
        }

        ChatService.getInstance().acceptTransferChat(chatId, notifyId, new EweiCallBack.RequestListener() {
            @Override
            public void requestInfo(Object o, boolean isSuccess, boolean isCache) {

                if (thisActivity != null) {
                    thisActivity.hideLoadingDialog();
                }
                if (isSuccess) {
                    Intent intent = new Intent(thisActivity, ChatActivity.class);
                    intent.putExtra("chat_info_chatid", chatId);
                    thisActivity.startActivity(intent);
                    EventBusNotify eventBusNotify = new EventBusNotify();
                    eventBusNotify.type = 3003;
                    EventBus.getDefault().post(eventBusNotify);
                }
            }
        });
    }

    /**
     * Replaces the shared static config. A null argument makes ringAndVibration fall back to
     * defaults and refetch.
     */
    public static void updateConfig(UserMobileConfig mConfig) {
        // The returned object is not used; only the static field assignment below has an effect.
        ChatHandle.getInstance();
        ChatHandle.mConfig = mConfig;
    }

    private void requestUserMobileConfig() {
        // Sends at most one request at a time, and none once a config is held.
        if (mConfig == null && !ChatHandle.isGetingConfig) {
            isGetingConfig = true;
            EngineerService.getInstance().requestUserMobileConfig(EweiDeskInfo.getUserId(), new EweiCallBack.RequestListener<UserMobileConfig>() {
                @Override
                public void requestInfo(UserMobileConfig userMobileConfig, boolean b, boolean b1) {
                    // Clears the guard whatever the result. A null result keeps the old config, so
                    // the next alert without one retries the fetch.
                    isGetingConfig = false;
                    if (userMobileConfig != null) {
                        ChatHandle.mConfig = userMobileConfig;
                    }
                }
            });
        }
    }

}
