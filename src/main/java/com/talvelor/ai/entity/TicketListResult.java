/*
 * Serializable page of Ticket objects with primitive _page, _count and _total that default to 0.
 */
package com.talvelor.ai.entity;

import java.io.Serializable;
import java.util.List;

public class TicketListResult implements Serializable
{

    private static final long serialVersionUID = 5447949841958377836L;
    public List<Ticket> tickets;
   public int _page, _count, _total;

}
