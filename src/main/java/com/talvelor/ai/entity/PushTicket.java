/*
 * Push payload for a ticket event: a type plus ticket, log, comment and user ids, all held as
 * Integers that are null when unset.
 */
package com.talvelor.ai.entity;

import java.io.Serializable;

public class PushTicket implements Serializable {

    private static final long serialVersionUID = -3192282989946615744L;
    public String type;
    public Integer ticketId;
    public Integer ticketLogId;
    public Integer ticketCommentId;
    public Integer userId;
}
