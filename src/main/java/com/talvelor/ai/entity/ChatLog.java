package com.talvelor.ai.entity;

import java.io.Serializable;

/**
 * A single chat message or event log entry.
 */
public class ChatLog implements Serializable {
    private static final long serialVersionUID = -2527311453673084901L;
    public Integer id;
    public Integer chatId;
    public Integer questionId;
    public String uid;
    public Integer userId;
    public User user; // visitorId 不为空则为用户发出的 ,否则为客服发出的
    public String content; // 如果是文字信息，其文字内容
    /**
     * Values other than text mark system events; file messages carry their data in attachment.
     */
    public String type; // chat_member_create_log 表示用户进入聊天
    // //chat_member_queued_log表示排队
    // chat_ticket_create_log表示进入创建工单流程
    // chat_ticket_link_log表示无需创建，关联工单
    // text 为文本。
    public Attachment attachment; // 文件类型 (类型为file)
    public String createdAt;
    public String operate; // 操作：上线 ：user_online, 下线 : user_offline
    public String msgAddress;
    public String msgLatitude;
    public String msgLongitude;
    public boolean isPublic; // 是否公开
    /**
     * Local storage marker recording which side sent the message; it defaults to 0, meaning our
     * own.
     */
    public int sendmsg = 0; // 数据库类型 0为自己发的消息 1为对方发的消息
}
