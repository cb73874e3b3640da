/*
 * Serializable wrapper around a single TicketMetric, with no serialVersionUID declared.
 */
package com.talvelor.ai.entity;

import java.io.Serializable;

public class TicketMetricResult implements Serializable {
    public TicketMetric ticketMetric;
}
