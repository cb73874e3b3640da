package com.talvelor.ai.entity;

import java.io.Serializable;

/**
 * Payload sent when a chat closes, along with its linked ticket.
 */
public class ChatFinishMessage implements Serializable {
    public int chatId;
    /**
     * Boxed because a chat may close with no ticket.
     */
    public Integer ticketId;
    public int ticketNo;
    public String ticketStatus;
    public String ticketSubject;
    public String closeAction;// 结束会话原因 ：	默认为空 , 可选 转接 , 工单关闭 , 工单解决 , 离线
}
