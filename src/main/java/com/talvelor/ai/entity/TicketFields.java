/*
 * Serializable entry pairing a CustomField with a primitive deleted flag and a nullable position.
 */
package com.talvelor.ai.entity;

import java.io.Serializable;

public class TicketFields implements Serializable
{
    private static final long serialVersionUID = -5333231046297396590L;
    public CustomField customField;
    public boolean deleted;
    public Integer position;

}
