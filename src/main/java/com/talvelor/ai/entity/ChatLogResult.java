/*
 * A page of chat history entries with one flag used for paging.
 */
package com.talvelor.ai.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Chat页面历史聊天信息
 *
 */
public class ChatLogResult implements Serializable {
    private static final long serialVersionUID = 4498625813303599740L;

    public boolean empty; // 是否有下一页
    public List<ChatLog> list;
}
