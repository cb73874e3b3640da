/*
 * Turns the JSON payload of a push into app actions. resolveInfo converts emoji codes and parses a
 * MultiPush, then drops it unless it has a type and belongs to the signed-in user. It routes by
 * the trimmed type. Ticket events raise an EventBus event and a ticket notification. Chat events
 * go to the open UI through ChatHandle while the app is in the foreground, and to a counted chat
 * notification otherwise. ticket_change updates post the changed IDs on the EventBus, and any type
 * not listed is ignored.
 */
package com.talvelor.ai.push;

import android.content.Context;
import android.text.TextUtils;

import com.talvelor.ai.R;
import com.talvelor.ai.application.EweiDeskInfo;
import com.talvelor.ai.chat.ChatHandle;
import com.talvelor.ai.entity.EventBusNotify;
import com.talvelor.ai.entity.MultiPush;
import com.talvelor.ai.entity.PushProvider;
import com.talvelor.ai.entity.User;
import com.talvelor.ai.utility.GsonUtils;
import com.talvelor.ai.utility.LogUtils;
import com.talvelor.ai.utility.Utils;
import com.talvelor.ai.widget.emoji.EmojiUtils;

import org.greenrobot.eventbus.EventBus;

public class PushMessageDao {

    private static final String TAG = PushMessageDao.class.getSimpleName();
    /**
     * Created once, eagerly; the private constructor leaves getInstance as the only way in, so
     * every caller shares emojiUtils.
     */
    private static final PushMessageDao OUR_INSTANCE = new PushMessageDao();
    private EmojiUtils emojiUtils;

    public static PushMessageDao getInstance() {
        return OUR_INSTANCE;
    }

    private PushMessageDao() {
    }

    public void resolveInfo(Context context, String data) {
        if (TextUtils.isEmpty(data) || context == null) {
            return;
        }
        LogUtils.i(TAG, "数据: " + data);

        // Built with the first Context seen and reused after that.
        if (emojiUtils == null) {
            emojiUtils = new EmojiUtils(context);
        }
        // The whole raw payload goes through systemCode2emoji before parsing, so every string
        // field, description included, comes from the converted text.
        data = emojiUtils.systemCode2emoji(data);

        MultiPush multiPush = GsonUtils.parsingHttpToT(data, MultiPush.class);
        // The pushed userId is compared as a decimal string with EweiDeskInfo.getUserId(), so a
        // push for user 7 is dropped unless the stored ID is exactly "7".
        if (multiPush == null
                || TextUtils.isEmpty(multiPush.type)
                || !EweiDeskInfo.getUserId().equals(String.valueOf(multiPush.userId))) {
            return;
        }
        // Trimming first lets " chat_message " match its case below; NotificationUtils also takes
        // the trimmed type for the channel and the sound.
        multiPush.type = multiPush.type.trim();
        switch (multiPush.type) {
            case "ticket_comment":
            case "ticket_receive_to_engineer":
            case "ticket_receive_to_service_desk":
            case "ticket_assign_to_engineer":
            case "ticket_assign_to_service_desk":
            case "ticket_pending":
            case "ticket_solved":
                EweiDeskInfo.setNotifyToggle(true);
                EventBusNotify msg = new EventBusNotify();
                msg.type = 5001;
                EventBus.getDefault().post(msg);
                new NotificationUtils(context).showNotification(context.getString(R.string.app_name), multiPush.description, multiPush);
                break;
            case "chat_request":
            case "chat_message":
            case "chat_warning":
            case "chat_assign":
            case "chat_invite":
            case "chat_transfer":
                // Chat pushes are handled in the app while it is in the foreground; otherwise they
                // become a notification that leads back to the chats (ChatPushReceiver).
                if (Utils.isForeground(EweiDeskInfo.getDeskApplication())) {
                    doChatPush(context, multiPush);
                } else {
                    // Counting under targetId matches the notify ID used on the next line, so
                    // clearNftIdList can cancel this notification later.
                    NotificationUtils.addNftId(multiPush.targetId);
                    new NotificationUtils(context).showChatNotification(context.getString(R.string.app_name), multiPush.description, multiPush.targetId, multiPush);
                }
                break;
            case "ticket_change":
                // A ticket_change is posted only when its change type is update and it carries at
                // least one ticket ID; all others are dropped.
                if (!TextUtils.isEmpty(multiPush.changeType) && multiPush.ticketIds != null && multiPush.ticketIds.size() > 0) {
                    if ("update".equals(multiPush.changeType)) {
                        EventBusNotify messageEvent = new EventBusNotify();
                        messageEvent.type = 20011;
                        messageEvent.obj = multiPush.ticketIds;
                        EventBus.getDefault().post(messageEvent);
                    }
                }
                break;
        }

    }

    private void doChatPush(Context context, MultiPush chatPush) {
        // When Utils.isHasMainActivity reports false the push is dropped, and no notification is
        // shown for it either.
        boolean isRunning = Utils.isHasMainActivity(context);
        if (!isRunning) {
            return;
        }

        PushProvider mPush = new PushProvider();
        mPush.chatId = chatPush.targetId;
        mPush.description = chatPush.description;
        mPush.user = new User();
        // Push types are renamed to the names ChatHandle.doPush receives. Invite and transfer also
        // carry the pushing userId as the invited user list plus a mode string, and a chat request
        // starts with usableChatCount 0.
        switch (chatPush.type) {
            case "chat_request":
                mPush.type = "request_chat";
                mPush.usableChatCount = 0;
                break;
            case "chat_invite":
                mPush.type = "chat_invite";
                mPush.inviteChatMode = "invite";
                mPush.invitedUserIds = String.valueOf(chatPush.userId);
                break;
            case "chat_transfer":
                mPush.type = chatPush.type;
                mPush.inviteChatMode = "transfer";
                mPush.invitedUserIds = String.valueOf(chatPush.userId);
                break;
            case "chat_message":
                mPush.type = "chat_message";
                break;
            case "chat_warning":
                mPush.type = "chat_time_out_warning";
                break;
            case "chat_assign":
                mPush.type = "pre_chat_assign";
                break;
            default:
                mPush.type = chatPush.type;
                break;
        }

        // 界面跳转
        ChatHandle.getInstance().doPush(context, mPush);
    }

}
