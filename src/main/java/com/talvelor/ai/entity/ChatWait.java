/*
 * Pairs a chat with the notification object that came with it.
 */
package com.talvelor.ai.entity;

import java.io.Serializable;

public class ChatWait implements Serializable {
    private static final long serialVersionUID = -2293020077037110620L;
    public Chat chat;
    public Notifications notification;


}
