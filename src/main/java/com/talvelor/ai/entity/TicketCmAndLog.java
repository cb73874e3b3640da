/*
 * BaseEntity subclass combining a chat, a comment, a list of TicketOperation entries, a user, a
 * creation time and a terminal-equipment flag.
 */
package com.talvelor.ai.entity;

import com.talvelor.ai.base.entity.BaseEntity;

import java.util.List;

public class TicketCmAndLog extends BaseEntity {
    public Chat chat;
    public boolean haveTerminalEquipment;
    public TicketComment ticketComment;
    public List<TicketOperation> operations;
    public User user;
    public String createdAt;
}
