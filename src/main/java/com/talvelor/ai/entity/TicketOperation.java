/*
 * Serializable record of one operation as from and to strings plus a type string.
 */
package com.talvelor.ai.entity;

import java.io.Serializable;

public class TicketOperation implements Serializable
{
    public String from;
    public String to;
    public String type;
}
