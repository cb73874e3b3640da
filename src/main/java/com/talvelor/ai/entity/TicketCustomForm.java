/*
 * Serializable form holding creation and update times and a list of TicketFields.
 */
package com.talvelor.ai.entity;

import java.io.Serializable;
import java.util.List;

public class TicketCustomForm implements Serializable
{
    private static final long serialVersionUID = -5333231046297396590L;
    public String createdAt;
    public String updatedAt;
    public List<TicketFields> customFormFields;
}
