/*
 * Serializable update record naming a ticket, from and to strings, nullable
 * activitiWorkflowTemplateId, engineerId and serviceDeskId, plus an accompanying TicketComment.
 */
package com.talvelor.ai.entity;

import java.io.Serializable;

public class TicketUpdate implements Serializable
{
    public Integer id;
    public Integer ticketId;
    public String from;
    public String to;
    public Integer activitiWorkflowTemplateId;
    public Integer engineerId;
    public Integer serviceDeskId;

    public TicketComment ticketComment;
}
