/*
 * Serializable page of ServiceDesk objects with boxed _count, _page and _total that may each be
 * null.
 */
package com.talvelor.ai.entity;

import java.io.Serializable;
import java.util.List;

public class ServiceDeskResult implements Serializable
{
    private static final long serialVersionUID = 8540049425425302165L;
    public List<ServiceDesk> serviceDesks;
    public Integer _count, _page, _total;
}
