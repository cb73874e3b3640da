/*
 * Serializable timeline entry: when it happened, the operator and target users, and status and
 * operation types with their value strings; targetSericeDesk is typed as User.
 */
package com.talvelor.ai.entity;

import java.io.Serializable;

public class TicketTimeAxis implements Serializable {

    public String createdAt;
    public User operator;
    public User targetUser;
    public User targetSericeDesk;
    public String ticketStatus;
    public String operateType;
    public String ticketStatusValue;
    public String operateTypeValue;
}
