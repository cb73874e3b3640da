/*
 * Serializable pairing of a string value with the CustomField it fills in.
 */
package com.talvelor.ai.entity;

import java.io.Serializable;

/**
 *  工单的自定义字段
 */
public class TicketCustomField implements Serializable
{
    private static final long serialVersionUID = -7160712549400614147L;
    public String value;
    public CustomField  customField;
}
