/*
 * Serializable pair holding one engineer's id and a count of tickets for that engineer.
 */
package com.talvelor.ai.entity;

import java.io.Serializable;

public class EngineerTicketCount implements Serializable {
    public int engineerId;
    public int count;
}
