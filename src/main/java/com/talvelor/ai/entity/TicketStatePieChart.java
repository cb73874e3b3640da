/*
 * Serializable set of seven int counters, one per ticket state, each 0 until assigned.
 */
package com.talvelor.ai.entity;

import java.io.Serializable;

public class TicketStatePieChart implements Serializable {
    public int news;//新建
    public int open;
    public int pending;
    public int solved;
    public int closed;
    public int suspended;
    public int deleted;
}
