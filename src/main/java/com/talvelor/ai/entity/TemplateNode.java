/*
 * Serializable node holding an id, a position and optional ServiceDesk and Engineer references.
 */
package com.talvelor.ai.entity;

import java.io.Serializable;

public class TemplateNode implements Serializable
{
    private static final long serialVersionUID = 6460587607443614170L;
    public Integer id;
    public Integer position;
    public ServiceDesk servicedesk;
    public Engineer engineer;
}
