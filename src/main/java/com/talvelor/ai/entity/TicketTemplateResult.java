/*
 * Serializable wrapper for a list of TicketTemplate and a primitive recordCount that is kept
 * separately from the list size.
 */
package com.talvelor.ai.entity;

import java.io.Serializable;
import java.util.List;

public class TicketTemplateResult implements Serializable
{

    private static final long serialVersionUID = -1960929346959070411L;

    public List<TicketTemplate> list;
    public  int recordCount;

}
