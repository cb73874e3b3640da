/*
 * Pairs a view id with its ticket count; the two-argument constructor stores both as given, and
 * the no-argument one leaves both null.
 */
package com.talvelor.ai.entity;

import java.io.Serializable;

/**
 * (页面上的数字,显示有多少工单)
 */
public class TicketViewCount implements Serializable {
    public Integer viewId;
    public Integer ticketCount;

    public TicketViewCount(Integer viewId, Integer ticketCount) {
        this.viewId = viewId;
        this.ticketCount = ticketCount;
    }
    public TicketViewCount(){}
}
