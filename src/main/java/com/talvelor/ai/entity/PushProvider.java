/*
 * Company-level push data: an id, type and change type, user name and ticket ids, a user and a
 * service desk, chat invite details, and chat message fields.
 */
package com.talvelor.ai.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 推送企业
 *
 */
public class PushProvider implements Serializable {

    private static final long serialVersionUID = -3192282989946615744L;

    public int id;

    public String type;
    public String changeType;
    public String userName;
    public List<Integer> ticketIds;
    public String description;

    public User user;
    public Role serviceDesk;
    public String content;
    public int usableChatCount;
    public String inviteChatMode;
    public String inviterName;
    public String invitedUserIds;

    public String firstMessage;
    public ChatLog chatLog;
    /**
     * This is a boxed Integer, so it stays null when unset, unlike the int id, which defaults to
     * 0.
     */
    public Integer chatId;
}
