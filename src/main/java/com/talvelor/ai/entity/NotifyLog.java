package com.talvelor.ai.entity;

import java.io.Serializable;

/**
 * 消息通知实体类
 *
 */
public class NotifyLog implements Serializable {


    private static final long serialVersionUID = 4520747263512881785L;

    public Integer id;                // int 必填 消息id
    public String type;            // string 必填 消息类型  AddTicketReplyHint：添加回复   AddTicketHint：添加工单    AddTicketResponsiblePerson ：添加负责人
    public String  createdAt;            // string 必填
    public User   operater;              // NotifyUser 必填 操作人
    public boolean isRead;
    public Integer targetId;

    public User user;            // NotifyUser 必填
    public String message;          // string 必填 消息内容


    public Integer userId;       // int 必填 所属用户


    /**
     * Any non-zero value counts as read, and a null argument throws NullPointerException on
     * unboxing.
     */
    public void setRead(Integer read) {
        isRead = read != 0;
    }



}
