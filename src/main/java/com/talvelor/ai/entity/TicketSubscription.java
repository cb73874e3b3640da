/*
 * Serializable holder of a single primitive ticketId, which defaults to 0.
 */
package com.talvelor.ai.entity;

import java.io.Serializable;

public class TicketSubscription implements Serializable {

    public int ticketId;
}
