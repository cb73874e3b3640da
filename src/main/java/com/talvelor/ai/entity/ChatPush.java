/*
 * A pushed chat event: its type, chat id, reason, transfer source and target engineers, and a log
 * uid.
 */
package com.talvelor.ai.entity;

import java.io.Serializable;

public class ChatPush implements Serializable {
    public String type;
    public int chatId;
    public String reason;
    public int transferFromEngineerId;
    public int transferToEngineerId;
    public String chat_log_uid;
}
