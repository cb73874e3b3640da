package com.talvelor.ai.entity;

import java.io.Serializable;

/**
 * chat列表中的chat
 */
public class ChatParticipant implements Serializable {
    /**
     * Records how a user joined a chat: as visitor, assignee or engineer.
     */
    private static final long serialVersionUID = -5190979408734513406L;
    public Integer id;
    public String type;// 进线 visitor; 转接/邀请 assign; 座席 engineer
    public String createdAt;
    public String quitAt;// 离开时间 只有转接才有 ，其余为空未离开
    public Chat chat;
    public User user;

}
