/*
 * Serializable page of TicketType entries with boxed _count, _page and _total that may be null.
 */
package com.talvelor.ai.entity;

import java.io.Serializable;
import java.util.List;

public class TicketTypeResult implements Serializable{
    private static final long serialVersionUID = -4693340134506526742L;

    public List<TicketType> ticketTypes;

    public Integer _count, _page, _total;
}
