/*
 * Serializable wrapper around one TicketCustomForm; it declares no serialVersionUID.
 */
package com.talvelor.ai.entity;

import java.io.Serializable;

public class TicketFieldResult implements Serializable
{
    public TicketCustomForm ticketCustomForm;
}
