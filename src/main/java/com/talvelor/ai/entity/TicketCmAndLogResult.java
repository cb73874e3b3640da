/*
 * Serializable page of TicketCmAndLog entries; its _page, _count and _total are primitive ints
 * that default to 0.
 */
package com.talvelor.ai.entity;

import java.io.Serializable;
import java.util.List;

public class TicketCmAndLogResult implements Serializable {
    private static final long serialVersionUID = -2875447926782679522L;

    public List<TicketCmAndLog> ticketLogs;
    public int _page, _count, _total;
}
