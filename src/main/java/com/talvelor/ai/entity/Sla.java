/*
 * Serializable pair of an id and a name; TicketMetric references it through its sla field.
 */
package com.talvelor.ai.entity;

import java.io.Serializable;

public class Sla implements Serializable {
    public int id;
    public String name;
}
