/*
 * Ticket count for one priority level, with both values kept as strings.
 */
package com.talvelor.ai.entity.report;

import java.io.Serializable;

/**
 * 优先级相关信息
 */

public class ReportTicketPriority implements Serializable {


    /**
     * Sets priority and count only; rate stays 0.0 until assigned.
     */
    public ReportTicketPriority(String priority, String ticketCount) {
        this.priority = priority;
        this.ticketCount = ticketCount;
    }
    /** 优先级 */
    public String priority;

    /** 工单数 */
    public String ticketCount;

    public double rate;
}
