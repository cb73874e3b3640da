/*
 * Defines the chat module's constants as public static final values, with no methods or state.
 * They cover cache keys, request codes, chat types and statuses, chat log and push event names,
 * identity types, operation log names, quit types and reply codes. Several groups reuse the same
 * string, and some int groups overlap in value, so a value alone does not always show which group
 * it came from.
 */
package com.talvelor.ai.constants;

public class ChatValue {

    /**
     * Every CHAT_INFO_ key holds a different string, so none of them overwrites another when they
     * are used as keys in one map.
     */
    public static final String CHAT_INFO_CACHE_POOL = "chat_info_cache_pool";
    public static final String CHAT_INFO_CHAT = "chat_info_chat";
    public static final String CHAT_INFO_CHATID = "chat_info_chatid";
    public static final String CHAT_INFO_USERID = "chat_info_userid";
    public static final String CHAT_INFO_ISCLOSE = "chat_info_isclose";
    public static final String CHAT_INFO_TICKET = "chat_info_ticket";
    public static final String CHAT_INFO_ISLEADER = "chat_info_isleader";
    public static final String CHAT_INFO_HANDLER_ID = "chat_info_handler_id";
    public static final String CHAT_INFO_ENGINEERS = "chat_info_engineers";
    public static final String CHAT_INFO_CONCURRENT = "chat_info_concurrent";
    public static final String CHAT_INFO_SEAT_SET = "chat_info_seat_set";
    public static final String CHAT_INFO_NOTIFICATION = "chat_info_notification";

    public static final String CHAT_INFO_DEAL_ENGINEER = "chat_info_deal_engineer";


    /**
     * The eleven request codes take every value from 11 to 21 exactly once, though they are not
     * declared in numeric order. A new code must avoid all of these values to keep switch cases
     * unique.
     */
    public static final int REQUEST_CHAT_MY = 13;
    public static final int REQUEST_CHAT_DETAIL = 19;
    public static final int REQUEST_CHAT_ASSIGN = 11;
    public static final int REQUEST_CHAT_ACCEPT = 12;
    public static final int REQUEST_CHAT_TRANSFER = 15;
    public static final int REQUEST_CHAT_INVITE = 14;
    public static final int REQUEST_CHAT_TICKET = 18;
    public static final int REQUEST_CHAT_FORCE_TRANSFER = 17;
    public static final int REQUEST_CHAT_FORCE_JOIN = 16;
    public static final int REQUEST_CHAT_CONCURRENT = 20;
    public static final int REQUEST_CHAT_SEAT_SET = 21;
    public static final String CHAT_TYPE_MY = "my";
    public static final String CHAT_TYPE_MONITOR = "monitor";
    public static final String CHAT_TYPE_WAIT = "wait";

    /**
     * The four statuses are distinct strings, and "closed" and "canceled" are separate values, so
     * a check for one status does not cover the other.
     */
    public static final String CHAT_STATUS_NEW = "new";

    public static final String CHAT_STATUS_OPEN = "open";
    public static final String CHAT_STATUS_CLOSED = "closed";

    public static final String CHAT_STATUS_CANCELED = "canceled";

    //日志类型
    public static final String TYPE_CHATLOG_LOG = "log";
    public static final String TYPE_CHATLOG_TEXT = "text";
    public static final String TYPE_CHATLOG_IMAGE = "image";
    public static final String TYPE_CHATLOG_KNOWLEDGE = "knowledge";
    public static final String TYPE_CHATLOG_FILE = "file";
    public static final String TYPE_CHATLOG_VIDEO = "video";
    public static final String TYPE_CHATLOG_HTML = "html";
    public static final String TYPE_CHATLOG_LOCATION = "location";
    public static final String TYPE_CHATLOG_AUDIO = "audio";


    //推送事件
    public static final String PUSH_CHAT_INVITE = "chat_invite";
    public static final String PUSH_CHAT_ASSIGN = "chat_assign";
    public static final String PUSH_CHAT_LOG_DELETE = "chat_log_delete";
    public static final String PUSH_CHAT_TRANSFER = "chat_transfer";
    public static final String PUSH_CHAT_MESSAGE = "chat_message";
    public static final String PUSH_CHAT_REQUEST = "chat_request";
    public static final String PUSH_FORCE_TRANSFER = "force_transfer";
    public static final String PUSH_PRE_CHAT_ASSIGN = "pre_chat_assign";
    public static final String PUSH_CHAT_TIME_OUT_WARNING = "chat_time_out_warning"; //超时提醒--聊天超时提醒
    public static final String PUSH_CHAT_WARNING = "chat_warning"; //关闭提醒

    public static final String PUSH_CHATLOG_CHAT_INVITE = "chat_invite";
    /**
     * OPERATE_LOG_CLOSE_CHAT and CHAT_API_QUIT_CLOSE also hold "close_chat", and
     * OPERATE_LOG_JOIN_CHAT holds the same "join_chat" as PUSH_CHATLOG_JOIN_CHAT. These names are
     * therefore interchangeable whenever they are compared by value.
     */
    public static final String PUSH_CHATLOG_CLOSE = "close_chat";
    public static final String PUSH_CHATLOG_JOIN_CHAT = "join_chat";
    public static final String PUSH_CHATLOG_INVITE = "invite";

    public static final String PUSH_CHATLOG_REQUEST = "request_chat";
    public static final String PUSH_CHATLOG_TRANSFER = "transfer";
    public static final String PUSH_CHATLOG_CHAT_TRANSFER = "chat_transfer";

    public static final String PUSH_CHATLOG_NOTICE = "chat_new_notice";
    public static final String PUSH_CHATLOG_TIME_OUT_WARNING = "response_chat_time_out_warning"; //超时提醒--聊天记录
    public static final String PUSH_CHATLOG_WARNING = "warning";


    //实体类型
    public static final String CHAT_IDENTITY_CUSTOMER = "customer";
    public static final String CHAT_IDENTITY_HANDLER = "handler";
    public static final String CHAT_IDENTITY_LEADER = "leader";
    public static final String CHAT_IDENTITY_PARTNER = "partner";


    //会话日志类型
    public static final String OPERATE_LOG_ACCEPT_CHAT = "accept_chat";
    public static final String OPERATE_LOG_TRANSFER_CHAT = "transfer_chat";
    public static final String OPERATE_LOG_FORCE_JOIN_CHAT = "force_join_chat";
    public static final String OPERATE_LOG_RESPONSE_CHAT_INVITE = "response_chat_invite";
    public static final String OPERATE_LOG_REJECT_CHAT_INVITE = "reject_chat_invite";
    public static final String OPERATE_LOG_QUIT_CHAT = "quit_chat";
    public static final String OPERATE_LOG_CLOSE_CHAT = "close_chat";
    public static final String OPERATE_LOG_SYSTEM_CLOSED_CHAT = "system_closed_chat";
    public static final String OPERATE_LOG_INVITE_JOIN_CHAT = "invite_join_chat";
    public static final String OPERATE_LOG_CHAT_TO_TICKET = "chat_to_ticket";
    public static final String OPERATE_LOG_NO_REPLY_CHAT_INVITE = "no_reply_chat_invite";
    public static final String OPERATE_LOG_AUTO_INVITE = "auto_invite";
    public static final String OPERATE_LOG_UPDATE_USER = "update_user";
    public static final String OPERATE_LOG_JOIN_CHAT = "join_chat";
    public static final String OPERATE_LOG_LOG_DELETE = "log_delete";
    public static final String OPERATE_LOG_REQUEST_REMOTE_DESK = "request_remote_desk";
    public static final String OPERATE_LOG_ACCEPT_REMOTE_DESK = "accept_remote_desk";
    public static final String OPERATE_LOG_REJECT_REMOTE_DESK = "reject_remote_desk";
    public static final String OPERATE_LOG_CANCEL_REMOTE_DESK = "cancel_remote_desk";
    public static final String OPERATE_LOG_REQUEST_VIDEO_CALL = "request_video_call";
    public static final String OPERATE_LOG_ACCEPT_VIDEO_CALL = "accept_video_call";
    public static final String OPERATE_LOG_REJECT_VIDEO_CALL = "reject_video_call";
    public static final String OPERATE_LOG_CANCEL_VIDEO_CALL = "cancel_video_call";
    public static final String OPERATE_LOG_REMOTE_DESK_START = "remote_desk_start";
    public static final String OPERATE_LOG_REMOTE_DESK_END = "remote_desk_end";


    /**
     * 退出会话类型
     */
    public static final String CHAT_API_QUIT_CLOSE = "close_chat";
    public static final String CHAT_API_QUIT_GO_TICKET = "go_ticket";
    public static final String CHAT_API_QUIT_COMPLETED = "completed";


    /**
     * TYPE_CHAT_REPLY_ and MSG_CHAT_REPLY_ both use 0, 1 and 2, so an int from one group looks
     * like a valid value of the other. An unset int field defaults to 0, which reads as
     * TYPE_CHAT_REPLY_OPERATE or MSG_CHAT_REPLY_DEFAULT.
     */
    public static final int TYPE_CHAT_REPLY_OPERATE = 0;
    public static final int TYPE_CHAT_REPLY_LEFT = 1;
    public static final int TYPE_CHAT_REPLY_RIGHT = 2;


    public static final int MSG_CHAT_REPLY_DEFAULT = 0;
    public static final int MSG_CHAT_REPLY_FAILURE = 1;
    public static final int MSG_CHAT_REPLY_PROCESSING = 2;

}
